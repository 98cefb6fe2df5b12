package util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Detects the system keyboard from layout changes: the keyboard counts as open while it covers more
 * than a quarter of the root view; each change is stored in openRef and passed to the callback.
 */
public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Ref.ObjectRef<View> rootRef;
    public final Ref.BooleanRef openRef;
    public final Function1 callback;

    public KeyboardLayoutListener(Ref.ObjectRef<View> rootRef, Ref.BooleanRef openRef, Function1 callback) {
        this.rootRef = rootRef;
        this.openRef = openRef;
        this.callback = callback;
    }

    @Override
    public void onGlobalLayout() {
        // rootRef must be set before the first layout pass, or this line throws.
        View root = rootRef.element;
        Rect visible = new Rect();
        root.getWindowVisibleDisplayFrame(visible);
        int height = root.getRootView().getHeight();
        // Integer division: on a 2000 px root, more than 500 px hidden (a visible frame under
        // 1500) counts as open.
        boolean open = height - visible.height() > height / 4;
        // Only a change reaches the callback, so repeated layouts with the keyboard up call it
        // once.
        if (open != openRef.element) {
            openRef.element = open;
            callback.invoke(open);
        }
    }
}
