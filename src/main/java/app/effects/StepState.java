package app.effects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Callback whose invoke() returns Unit for every kind; kind only tells the shared
 * instances apart.
 */
public final class StepState extends Lambda implements Function0 {

    /**
     * Every constant passes 0 as the arity; only kind differs from one constant to the next.
     */
    public static final StepState STEP_0 = new StepState(0, 0);
    public static final StepState STEP_1 = new StepState(0, 1);
    public static final StepState STEP_10 = new StepState(0, 10);
    public static final StepState STEP_2 = new StepState(0, 2);
    public static final StepState STEP_3 = new StepState(0, 3);
    public static final StepState STEP_4 = new StepState(0, 4);
    public static final StepState STEP_5 = new StepState(0, 5);
    public static final StepState STEP_6 = new StepState(0, 6);
    public static final StepState STEP_7 = new StepState(0, 7);
    public static final StepState STEP_8 = new StepState(0, 8);
    public static final StepState STEP_9 = new StepState(0, 9);
    public final int kind;

    public StepState(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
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
