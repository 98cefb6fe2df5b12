package app.progress;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

// Each kind is a no-op callback that completes with the unit value.
public final class UnitAction extends Lambda implements Function0 {

  /**
   * Six shared instances, all with arity 0; only index differs between them.
   */
  public static final UnitAction RING_INITIAL_DONE = new UnitAction(0, 0);
  public static final UnitAction RING_SET_PERCENT_DONE = new UnitAction(0, 1);
  public static final UnitAction RING_AFTER_DONE = new UnitAction(0, 2);
  public static final UnitAction LINE_INITIAL_DONE = new UnitAction(0, 3);
  public static final UnitAction LINE_ANIMATE_TO_DONE = new UnitAction(0, 4);
  public static final UnitAction VERTICAL_LINE_INITIAL_DONE = new UnitAction(0, 5);

  public final int index;

  public UnitAction(int arity, int index) {
    super(arity);
    this.index = index;
  }

  @Override
  public final Object invoke() {
    // Every index, including values outside 0 to 5, returns Unit.INSTANCE, so index never
    // changes the result.
    switch(index) {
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
    default:
      return Unit.INSTANCE;
    }
  }
}
