/*
 * Turns each key code from the console keyboard's key view into an edit on the target the keyboard
 * last showed for, or into a layout switch; onPress adds the keyboard's vibration and click
 * feedback, and the remaining callbacks do nothing.
 */
package keyboard;

import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.widget.EditText;

/**
 * The key handler of the console keyboard: types into the current target, deletes on -5, runs the
 * target's IME action on enter/done (-1, -4) and switches layouts on 123123 (symbols) and 789789
 * (letters).
 */
public final class InputMethodListener implements KeyboardView.OnKeyboardActionListener {
    public final ConsoleKeyboard keyboard;

    public InputMethodListener(ConsoleKeyboard keyboard) {
        this.keyboard = keyboard;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        KeyboardTarget target = keyboard.current;
        if (target == null) return;
        EditText editText = target.editText;
        Editable text = editText.getText();
        // A field with no selection reports -1, so both ends are clamped to 0 before they are used
        // as Editable offsets.
        int start = Math.max(0, editText.getSelectionStart());
        int end = Math.max(0, editText.getSelectionEnd());
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // A selection is removed whole, with min and max ordering the ends because the
                // start may lie after the end; with only a cursor, the one character before it
                // goes, and at offset 0 nothing is deleted.
                if (start != end) {
                    text.delete(Math.min(start, end), Math.max(start, end));
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            // Code -1 shares the done branch, so it runs the target's IME action instead of
            // inserting text.
            case -1:
            case Keyboard.KEYCODE_DONE:
                editText.onEditorAction(target.imeAction);
                break;
            case 123123:
                keyboard.setLayout(true);
                break;
            case 789789:
            // 456456 also returns to the letter layout.
            case 456456:
                keyboard.setLayout(false);
                break;
            default:
                // Any other code is taken as one char that replaces the selection, or is inserted
                // at the cursor when both ends match, upper-cased while shifted; for example, code
                // 97 gives "a", or "A" when shifted.
                String s = String.valueOf((char) primaryCode);
                text.replace(Math.min(start, end), Math.max(start, end), keyboard.shifted ? s.toUpperCase() : s);
                break;
        }
    }

    @Override
    public void onPress(int primaryCode) {
        keyboard.feedback();
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
