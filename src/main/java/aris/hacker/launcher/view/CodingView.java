package aris.hacker.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that types its code out character by character while running, starting over when
 * the whole code has been shown.
 */
public final class CodingView extends AppCompatTextView {
    public boolean running;
    private String code = "";
    private int index;
    private final Runnable tick = this::typeNext;

    public CodingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Text size in millimetres, and the code to type from its start. */
    public void configure(int textSize, String code) {
        // The size is in millimetres, not sp.
        setTextSize(TypedValue.COMPLEX_UNIT_MM, textSize);
        this.code = code;
        this.index = 0;
        setText("");
    }

    public void startTyping() {
        running = true;
        // Removing before posting keeps a single tick chain, so repeated starts don't type faster.
        removeCallbacks(tick);
        post(tick);
    }

    private void typeNext() {
        // Setting running to false ends the chain, because no further tick is posted. Empty code
        // never types.
        if (!running || code.isEmpty()) {
            return;
        }
        // Once every character has been shown, the text clears and typing starts over.
        if (index >= code.length()) {
            index = 0;
            setText("");
        }
        append(String.valueOf(code.charAt(index++)));
        // 50 ms per character, which is about 20 characters a second.
        postDelayed(tick, 50);
    }
}
