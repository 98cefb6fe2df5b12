package androidx.lifecycle;

import kotlin.jvm.functions.Function1;

/** Kind 1: an Observer that passes each value to a function. */
public final class FunctionObserver implements Observer {
    public final int kind;
    public final Function1 function;

    public FunctionObserver(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public void onChanged(Object value) {
        // Every value, null included, is passed on; the function's result is dropped.
        function.invoke(value);
    }
}
