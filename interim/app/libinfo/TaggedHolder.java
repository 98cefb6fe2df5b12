package app.libinfo;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Interim: kind 19, the theme grid dialog's binding. Owner: lib (app/libinfo/TaggedHolder.java). */
public final class TaggedHolder {
    public final int kind;
    public Object payload;

    public TaggedHolder(LinearLayout root, SwipeRefreshLayout refresh, RelativeLayout header) {
        this.kind = 19;
        this.payload = refresh;
    }
}
