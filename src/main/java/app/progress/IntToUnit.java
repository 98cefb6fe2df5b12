package app.progress;

import functions.UnaryFunction;

import runtime.BaseState;

import values.UnitValue;

public final class IntToUnit extends BaseState implements UnaryFunction {
  @Override
  public final Object apply (Object value) {
    ((Number) value).intValue ();
    return UnitValue.INSTANCE;
  }

  public static final IntToUnit INSTANCE = new IntToUnit(1);
  public IntToUnit (int arity) { super(arity); }
}
