package app.progress;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import values.UnitValue;

public final class IntToUnit extends Lambda implements Function1 {
  @Override
  public final Object apply (Object value) {
    ((Number) value).intValue ();
    return UnitValue.INSTANCE;
  }

  public static final IntToUnit INSTANCE = new IntToUnit(1);
  public IntToUnit (int arity) { super(arity); }
}
