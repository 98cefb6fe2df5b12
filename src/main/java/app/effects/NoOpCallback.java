/*
 * Shared Kotlin Function0 instances, each a lambda of arity 0 whose call has no effect beyond
 * returning Unit. Callers such as AnimatorEndListener's no-argument constructor pass one of these
 * where a callback is required but nothing should happen, so the listener can invoke its target
 * without a null check.
 */
package app.effects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback whose invoke() returns Unit for every kind; kind only tells the shared
 * instances apart.
 */
public final class NoOpCallback extends Lambda implements Function0 {

    /**
     * The first constructor argument is the arity passed to Lambda, 0 for every instance; the
     * second sets kind, here 0 to 10 with one instance per value.
     */
    public static final NoOpCallback STEP_0 = new NoOpCallback(0, 0);
    public static final NoOpCallback STEP_1 = new NoOpCallback(0, 1);
    public static final NoOpCallback STEP_10 = new NoOpCallback(0, 10);
    public static final NoOpCallback STEP_2 = new NoOpCallback(0, 2);
    public static final NoOpCallback STEP_3 = new NoOpCallback(0, 3);
    public static final NoOpCallback STEP_4 = new NoOpCallback(0, 4);
    public static final NoOpCallback STEP_5 = new NoOpCallback(0, 5);
    public static final NoOpCallback STEP_6 = new NoOpCallback(0, 6);
    public static final NoOpCallback STEP_7 = new NoOpCallback(0, 7);
    public static final NoOpCallback STEP_8 = new NoOpCallback(0, 8);
    public static final NoOpCallback STEP_9 = new NoOpCallback(0, 9);
    public final int kind;

    public NoOpCallback(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Every branch, including default for kinds above 9 such as STEP_10, returns the same Unit
        // singleton.
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                return Unit.INSTANCE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Unit.INSTANCE;
            case 6:
                return Unit.INSTANCE;
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            default:
                return Unit.INSTANCE;
        }
    }
}
