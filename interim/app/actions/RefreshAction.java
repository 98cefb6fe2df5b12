package app.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Interim: kind 6 (after the rewarded ad) and kind 12 (pull to refresh the themes). Owner: themes. */
public final class RefreshAction implements Function0<Unit>, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public RefreshAction(int kind, Object first) {
        this(first, kind, null);
    }

    public RefreshAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    @Override
    public void onRefresh() {
    }
}
