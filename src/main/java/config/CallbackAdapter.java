package config;

import keyboard.ConsoleKeyboard;
import kotlin.jvm.functions.Function1;

/** Passes the console keyboard's shown/hidden reports to a callback. */
public final class CallbackAdapter implements ConsoleKeyboard.VisibilityListener {
    public final Function1 callback;

    public CallbackAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        // The boolean is boxed to a Boolean, and whatever the callback returns is dropped.
        callback.invoke(visible);
    }
}
