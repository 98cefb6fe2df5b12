/*
 * Types text into a TextView after a delay. type records the text, a zero index and a completion
 * callback, then clears the shown text. It then posts typeTask, a DelayedTask built with this
 * view, to a main-looper handler 50 ms later.
 */
package aris.hacker.launcher.view;

import kotlin.jvm.functions.Function0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

import app.effects.DelayedTask;

public final class TypewriterTextView extends TextView {

    public static final int DEFAULT_MODE = 0;
    public final long delay = 50L;
    public final Handler handler;
    public final DelayedTask typeTask;
    public int charIndex;
    public CharSequence pendingText;
    public Function0 doneCallback;

    public TypewriterTextView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TypewriterTextView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, 0);

        handler = new Handler(Looper.getMainLooper());
        typeTask = new DelayedTask(1, this);
    }

    public final void type(CharSequence text, Function0 callback) {
        pendingText = text;
        charIndex = 0;
        doneCallback = callback;

        this.setText("");
        // Removing any pending post first means a second call restarts from an empty view instead
        // of queueing a second run of the task.
        handler.removeCallbacks(typeTask);
        handler.postDelayed(typeTask, delay);
    }

}
