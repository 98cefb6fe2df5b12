package app.libinfo;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * One class serving many roles: kind picks which role an instance plays, and payload holds that
 * role's state. Kind 19 is the select-theme dialog's binding; the library kinds stay out of the
 * build (TaggedHolderLibraryKinds.java).
 */
public final class TaggedHolder {

    public final int kind;
    public Object payload;

    /**
     * Only the refresh layout is kept; the other two views are not stored.
     */
    public TaggedHolder(LinearLayout linearLayout, SwipeRefreshLayout swipeRefreshLayout, RelativeLayout relativeLayout) {
        this.kind = 19;
        payload = swipeRefreshLayout;
    }
}
