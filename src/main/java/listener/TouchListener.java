package listener;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import keyboard.ConsoleKeyboard;

/** Kind 1: with the system keyboard chosen, a touch on the field hides the console keyboard and lets the system one open. */
public final class TouchListener implements View.OnTouchListener {
    public final ConsoleKeyboard keyboard;
    public final EditText editText;
    public final int kind;

    public TouchListener(ConsoleKeyboard keyboard, EditText editText, int kind) {
        this.keyboard = keyboard;
        this.editText = editText;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // This runs on every motion event, not only ACTION_UP. hide() does nothing when already
        // hidden, and returning false lets the field handle the touch.
        keyboard.hide();
        editText.setShowSoftInputOnFocus(true);
        return false;
    }
}
