package app.effects;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.view.TypewriterTextView;

//W2import app.widget.RecyclerWidget;

import kotlin.jvm.functions.Function0;

/**
 * A single Runnable whose kind picks the target type and the action; the target must match the
 * cast for that kind or run throws ClassCastException.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                BlinkOverlay overlay = (BlinkOverlay) this.target;
                Handler handler = (Handler) overlay.handler;
                if (handler != null) {
                    // Shows the header's name and posts itself again; the loop ends once the
                    // handler is null.
                    ((TextView) ((View) overlay.view).findViewById(aris.hacker.launcher.R.id.text)).setText((CharSequence) overlay.text);
                    handler.postDelayed(this, overlay.delay);
                }
                break;
            case 1:
                TypewriterTextView typewriterTextView = (TypewriterTextView) this.target;
                // Reveals three more characters per tick and clamps at the end, so 10 characters
                // show 3, 6, 9, then 10.
                int index = typewriterTextView.charIndex + 3;
                typewriterTextView.charIndex = index;
                CharSequence charSequence = typewriterTextView.pendingText;
                if (index > charSequence.length()) {
                    CharSequence charSequence2 = typewriterTextView.pendingText;
                    typewriterTextView.charIndex = charSequence2.length();
                }
                CharSequence charSequence3 = typewriterTextView.pendingText;
                typewriterTextView.setText(charSequence3.subSequence(0, typewriterTextView.charIndex));
                typewriterTextView.invalidate();
                int position = typewriterTextView.charIndex;
                CharSequence charSequence4 = typewriterTextView.pendingText;
                if (position < charSequence4.length()) {
                    typewriterTextView.handler.postDelayed(this, typewriterTextView.delay);
                } else {
                    // The done callback runs only once the whole text is shown.
                    Function0 doneCallback = typewriterTextView.doneCallback;
                    if (doneCallback != null) {
                        doneCallback.invoke();
                    }
                }
                break;
            case 2:
//W2                RecyclerWidget recyclerWidget = (RecyclerWidget) this.target;
//W2                if (!recyclerWidget.items.isEmpty()) {
//W2                    int nextIndex = recyclerWidget.prefetchCount + 1;
//W2                    recyclerWidget.prefetchCount = nextIndex;
//W2                    // After the last item it jumps to position 0 and resets the counter to
//W2                    // cacheSize; otherwise it moves to the next index. It stops rescheduling once
//W2                    // the list is empty.
//W2                    if (nextIndex >= recyclerWidget.items.size()) {
//W2                        recyclerWidget.prefetchCount = recyclerWidget.cacheSize;
//W2                        RecyclerView recyclerView = recyclerWidget.recyclerView;
//W2                        recyclerView.smoothScrollToPosition(0);
//W2                    } else {
//W2                        RecyclerView recyclerView2 = recyclerWidget.recyclerView;
//W2                        recyclerView2.smoothScrollToPosition(recyclerWidget.prefetchCount);
//W2                    }
//W2                    recyclerWidget.handler.postDelayed(this, recyclerWidget.delayMillis);
//W2                }
                break;
            default:
                break;
        }
    }
}
