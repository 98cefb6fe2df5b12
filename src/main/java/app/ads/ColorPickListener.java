package app.ads;

import com.skydoves.colorpickerview.listeners.ColorListener;

import kotlin.jvm.functions.Function1;

/** Each colour picked in the colour dialog goes to the handler (the live preview). */
public final class ColorPickListener implements ColorListener {
    public final Function1 handler;

    public ColorPickListener(Function1 handler) {
        this.handler = handler;
    }

    @Override
    public void onColorSelected(int color, boolean fromUser) {
        // Fires on every change, including ones set from code, since fromUser is not checked.
        handler.invoke(color);
    }
}
