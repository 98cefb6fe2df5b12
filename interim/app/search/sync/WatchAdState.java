package app.search.sync;

/** Interim: the "watch an ad to unlock" dialog's state. Owner: themes. */
public final class WatchAdState {
    public boolean rewarded;
    public Object dialog;
    public Object callback;
    public Object context;
}
