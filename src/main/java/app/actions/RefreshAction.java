package app.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aris.hacker.launcher.view.progress.VerticalLineProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks switched on kind (smallest form): kind 8, a vertical bar that reached its value moves
 * on to the next random one; kind 9, a status card's terminal frame that has opened; kind 6 (after
 * the rewarded ad) and kind 12 (pull to refresh the themes) belong to the theme store.
 */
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
        if (kind == 8) {
            ((VerticalLineProgressView) first).animateBar(0, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onRefresh() {
    }
}
