package app.effects;

import V5.h_2;

import U5.a_2;

/**
 * Callback whose b() returns the same value J5.h_2.a for every kind; kind only tells the shared
 * instances apart.
 */
public final class StepState extends h_2 implements a_2 {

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
    public final Object b() {
        switch (this.kind) {
            case 0:
                return J5.h_2.a;
            case 1:
                return J5.h_2.a;
            case 2:
                return J5.h_2.a;
            case 3:
                return J5.h_2.a;
            case 4:
                return J5.h_2.a;
            case 5:
                return J5.h_2.a;
            case 6:
                return J5.h_2.a;
            case 7:
                return J5.h_2.a;
            case 8:
                return J5.h_2.a;
            case 9:
                return J5.h_2.a;
            default:
                return J5.h_2.a;
        }
    }
}
