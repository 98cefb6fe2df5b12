package app.actions;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import aris.hacker.launcher.view.progress.VerticalLineProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Done callbacks switched on kind (smallest form for the widget cards): kind 8, a vertical bar that
 * reached its value moves on to the next random one; kind 9, a status card's terminal frame that
 * has opened; kind 12, pull to refresh of the theme list (the theme store completes it).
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
    public void onRefresh() {
    }

    @Override
    public Unit invoke() {
        if (kind == 8) {
            ((VerticalLineProgressView) target).animateBar(0, false);
        }
        return Unit.INSTANCE;
    }
}
