package app.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aris.hacker.launcher.view.progress.VerticalLineProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Done callbacks switched on kind (smallest form for the widget cards): kind 8, a vertical bar that
 * reached its value moves on to the next random one; kind 9, a status card's terminal frame that
 * has opened. Kinds 6 (after the rewarded ad) and 12 (pull to refresh the themes) are the themes'
 * (as home's interim stand-in has them).
 */
public final class RefreshAction implements Function0<Unit>, SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final Object target;
    public final Object second;

    public RefreshAction(int kind, Object target) {
        this(target, kind, null);
    }

    public RefreshAction(Object target, int kind, Object second) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public Unit invoke() {
        if (kind == 8) {
            ((VerticalLineProgressView) target).animateBar(0, false);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onRefresh() {
    }
}
