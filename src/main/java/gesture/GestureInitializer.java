package gesture;

import android.content.Context;
import android.view.GestureDetector;

import kotlin.jvm.functions.Function0;

/** Kind 1: builds the gesture detector of a view that is its own gesture listener. */
public final class GestureInitializer implements Function0<GestureDetector> {
    public final Context context;
    public final int kind;
    public final Object listener;

    public GestureInitializer(Context context, int kind, Object listener) {
        this.context = context;
        this.kind = kind;
        this.listener = listener;
    }

    @Override
    public GestureDetector invoke() {
        // listener must implement OnGestureListener or this cast throws. Each call builds a new
        // detector.
        return new GestureDetector(context, (GestureDetector.OnGestureListener) listener);
    }
}
