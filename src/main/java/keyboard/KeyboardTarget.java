package keyboard;

import android.widget.EditText;

/** One input registered with the console keyboard: the field, its IME action and its key mode. */
public final class KeyboardTarget {
    public EditText editText;
    /**
     * This is passed to onEditorAction when enter or done is pressed.
     */
    public int imeAction;
    public int mode;
}
