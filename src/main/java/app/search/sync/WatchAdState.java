package app.search.sync;

/**
 * The "watch an ad to access" dialog's state: rewarded once the ad (or the no-ad path) granted the
 * reward; callback (a Function0) applies the theme; dialog is the BaseDialog shown.
 */
public final class WatchAdState {
    /**
     * The fields are typed Object, so readers must cast them to the types named above; rewarded
     * starts false.
     */
    public boolean rewarded;
    public Object dialog;
    public Object callback;
    public Object context;
}
