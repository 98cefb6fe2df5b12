package app.actions;

import aris.hacker.launcher.view.progress.VerticalLineProgressView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Done callbacks switched on kind (smallest form for the widget cards): kind 8, a vertical bar that
 * reached its value moves on to the next random one; kind 9, a status card's terminal frame that
 * has opened.
 */
public final class RefreshAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public RefreshAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke() {
        if (kind == 8) {
            ((VerticalLineProgressView) target).animateBar(0, false);
        }
        return Unit.INSTANCE;
    }
}
