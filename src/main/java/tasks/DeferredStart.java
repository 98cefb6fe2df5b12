package tasks;

import aris.hacker.launcher.view.TerminalLineView;
import aris.hacker.launcher.view.TerminalWindowView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A start call parked until the view's first layout: kind 3 a terminal line, kind 4 a terminal window. */
public final class DeferredStart extends Lambda implements Function0 {
    public final Object view;
    public final int kind;
    public final Function0 state;

    public DeferredStart(Object view, int kind, Function0 state) {
        super(0);
        this.view = view;
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 3 is treated as a terminal window; a view of the wrong type for
        // its kind throws ClassCastException here.
        if (kind == 3) {
            ((TerminalLineView) view).start(state);
        } else {
            ((TerminalWindowView) view).start(state);
        }
        // Function0 must return a value; Unit stands for none.
        return Unit.INSTANCE;
    }
}
