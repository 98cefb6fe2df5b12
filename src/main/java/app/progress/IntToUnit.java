/*
 * A Kotlin one-argument callback that unboxes its argument as a Number, discards the int and
 * returns Unit. A non-Number argument throws ClassCastException.
 */
package app.progress;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class IntToUnit extends Lambda implements Function1 {
  @Override
  public final Object invoke (Object value) {
    ((Number) value).intValue ();
    return Unit.INSTANCE;
  }

  public static final IntToUnit INSTANCE = new IntToUnit(1);
  public IntToUnit (int arity) { super(arity); }
}
