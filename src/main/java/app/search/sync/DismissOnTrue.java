/*
 * A one-argument Kotlin function that dismisses its dialog when called with Boolean true, does
 * nothing on false, and returns Unit; both kind values behave the same.
 */
package app.search.sync;

import aris.hacker.launcher.ui.base.BaseDialog;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class DismissOnTrue extends Lambda implements Function1 {
    public final int kind;
    public final BaseDialog dialog;

    public DismissOnTrue(BaseDialog baseDialog, int kind) {
        super(1);
        this.kind = kind;
        this.dialog = baseDialog;
    }

    @Override
    public final Object invoke(Object confirmed) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Boolean, so a non-Boolean value throws
                // ClassCastException and null throws NullPointerException on unboxing.
                if (((Boolean) confirmed).booleanValue()) {
                    this.dialog.dismiss();
                    break;
                }
                break;
            default:
                if (((Boolean) confirmed).booleanValue()) {
                    this.dialog.dismiss();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
