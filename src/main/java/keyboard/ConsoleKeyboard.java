package keyboard;

import android.app.Activity;
import android.inputmethodservice.Keyboard;
import android.media.SoundPool;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import java.util.HashMap;

import app.prefs.Prefs;
import aris.hacker.launcher.R;
import aris.hacker.launcher.lib.keyboard.AirsKeyBoardView;

/**
 * The console keyboard: the controller of the key view in the keyboard panel. It types into the
 * registered target that was last touched, switches between the letter and symbol layouts, gives
 * key feedback and reports when it shows or hides.
 */
public final class ConsoleKeyboard {

    /** Told when the keyboard panel is shown or hidden. */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean visible);
    }

    public boolean shifted;
    public boolean symbols;
    public int keyboardMode;
    public boolean vibrationEnabled;
    public boolean soundEnabled;
    public int textColor;
    public InputMethodListener actionListener;
    public VisibilityListener listener;
    public Activity activity;
    public HashMap keyMap;
    /**
     * Fields are keyed by EditText.hashCode(), so show() finds a field only under the hash it was
     * registered with.
     */
    public final HashMap<Integer, KeyboardTarget> targets = new HashMap<>();
    public KeyboardTarget current;
    public Vibrator vibrator;
    public SoundPool soundPool;
    public int clickSoundId;
    public View keyboardLayout;
    public AirsKeyBoardView keyboardView;

    /** Builds the key view on first use, with the layout the symbols flag selects. */
    private AirsKeyBoardView keyView() {
        if (keyboardView == null) {
            keyboardView = keyboardLayout.findViewById(R.id.keyboard_view);
            keyboardView.setPreviewEnabled(false);
            keyboardView.setOnKeyboardActionListener(actionListener);
            keyboardView.setTextColor(textColor);
            // keyboardView is assigned before setLayout, which calls keyView() again, and the null
            // check stops the recursion.
            setLayout(symbols);
        }
        return keyboardView;
    }

    public void setLayout(boolean symbols) {
        this.symbols = symbols;
        // A new Keyboard is built on every switch, and shifted is left as it was.
        keyView().setKeyboard(new Keyboard(activity, symbols ? R.xml.keyboard_symbols : R.xml.keyboard_qwerty));
    }

    public boolean isShowing() {
        // keyboardLayout must be set before any show, hide or layout call.
        return keyboardLayout.getVisibility() == View.VISIBLE;
    }

    /** Shows the keyboard for a registered field; an unregistered field is ignored. */
    public void show(EditText editText) {
        KeyboardTarget target = targets.get(editText.hashCode());
        if (target == null) return;
        current = target;
        editText.requestFocus();
        // This builds the key view before the panel first appears.
        keyView();
        if (!isShowing()) {
            keyboardLayout.setVisibility(View.VISIBLE);
            // The listener fires only when the panel goes from hidden to shown, never on a
            // repeated show.
            if (listener != null) listener.onVisibilityChanged(true);
        }
    }

    public void hide() {
        if (isShowing()) {
            keyboardLayout.setVisibility(View.GONE);
            // Likewise, nothing is reported when the panel is already hidden.
            if (listener != null) listener.onVisibilityChanged(false);
        }
    }

    /** Vibrates and clicks as the keyboard_vibrate and keyboard_sound_effect settings allow. */
    public void feedback() {
        if (vibrationEnabled && vibrator != null && Prefs.get().getBoolean("keyboard_vibrate", true)) {
            // Each key press gives a 20 ms pulse.
            vibrator.vibrate(20L);
        }
        if (soundEnabled && soundPool != null && Prefs.get().getBoolean("keyboard_sound_effect", true)) {
            soundPool.play(clickSoundId, 1f, 1f, 0, 0, 1f);
        }
    }
}
