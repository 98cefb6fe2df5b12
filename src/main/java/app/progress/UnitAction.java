package app.progress;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import values.UnitValue;

// Each kind is a no-op callback that completes with the unit value.
public final class UnitAction extends Lambda implements Function0 {

  /**
   * Six shared instances, all with arity 0; only index differs between them.
   */
  public static final UnitAction KIND_0 = new UnitAction(0, 0);
  public static final UnitAction KIND_1 = new UnitAction(0, 1);
  public static final UnitAction KIND_2 = new UnitAction(0, 2);
  public static final UnitAction KIND_3 = new UnitAction(0, 3);
  public static final UnitAction KIND_4 = new UnitAction(0, 4);
  public static final UnitAction KIND_5 = new UnitAction(0, 5);

  public final int index;

  public UnitAction(int arity, int index) {
    super(arity);
    this.index = index;
  }

  @Override
  public final Object call() {
    // Every index, including values outside 0 to 5, returns UnitValue.INSTANCE, so index never
    // changes the result.
    switch(index) {
    case 0:
      return UnitValue.INSTANCE;
    case 1:
      return UnitValue.INSTANCE;
    case 2:
      return UnitValue.INSTANCE;
    case 3:
      return UnitValue.INSTANCE;
    case 4:
      return UnitValue.INSTANCE;
    default:
      return UnitValue.INSTANCE;
    }
  }
}
