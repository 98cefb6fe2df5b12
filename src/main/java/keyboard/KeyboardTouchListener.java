package keyboard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** A touch on the field opens the console keyboard instead of the system one; the touch still moves the cursor. */
public final class KeyboardTouchListener implements View.OnTouchListener {
    public final ConsoleKeyboard keyboard;
    public final EditText editText;

    public KeyboardTouchListener(ConsoleKeyboard keyboard, EditText editText) {
        this.keyboard = keyboard;
        this.editText = editText;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // This is switched off before show() requests focus, so that focusing does not open
            // the system keyboard.
            editText.setShowSoftInputOnFocus(false);
            InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            keyboard.show(editText);
        }
        // Returning false leaves the event to the field, which is why the cursor still moves.
        return false;
    }
}
