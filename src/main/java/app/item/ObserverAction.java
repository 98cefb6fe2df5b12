package app.item;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Kind 4: a new list of installed apps is shown in the drawer. */
public final class ObserverAction implements Function1<Object, Unit> {
    /**
     * target must be an AppItemFragment, whatever the kind, or the cast in invoke throws a
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ObserverAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Unit invoke(Object apps) {
        ((AppItemFragment) target).showApps((List<AppItem>) apps);
        return Unit.INSTANCE;
    }
}
