/*
 * A continuation frame that re-enters ThemeController.loadSavedThemes when resumed, after storing
 * the resumed value in result and setting the sign bit of label.
 */
package app.theme.ui;

import coroutine.Continuation;
import continuations.ContinuationImpl;

public final class SuspendResumer extends ContinuationImpl {
    public Object result;
    public int label;

    public SuspendResumer(ThemeController continuation, Continuation continuation2) {
        super(continuation2);

        this.continuation = continuation;
    }



    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return continuation.loadSavedThemes(this);
    }

    public final ThemeController continuation;
}
