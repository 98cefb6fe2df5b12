/*
 * Runnable that uses kind to choose one of three loops, each reposting itself through a Handler
 * until its own stop condition holds. Kind 0 refreshes a BlinkOverlay's text, kind 1 reveals a
 * TypewriterTextView's pendingText three characters at a time, and kind 2 auto-scrolls a
 * RecyclerWidget's list. The task reads and writes the target's public fields directly, so those
 * fields are the state each loop shares with its target. Any other kind does nothing.
 */
package app.effects;

import android.os.Handler;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.TypewriterTextView;

import app.widget.RecyclerWidget;

import kotlin.jvm.functions.Function0;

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
                Handler handler = overlay.handler;
                if (handler != null) {
                    // Shows the header's name and posts itself again; the loop ends once the
                    // handler is null.
                    ((TextView) overlay.view.findViewById(R.id.text)).setText(overlay.text);
                    handler.postDelayed(this, overlay.delay);
                }
                break;
            case 1:
                TypewriterTextView typewriterTextView = (TypewriterTextView) this.target;
                // Advance by three, then clamp: with pendingText of length 7 and charIndex 6,
                // index becomes 9 and is clamped to 7, which keeps subSequence in bounds.
                int index = typewriterTextView.charIndex + 3;
                typewriterTextView.charIndex = index;
                CharSequence pendingText = typewriterTextView.pendingText;
                if (index > pendingText.length()) {
                    typewriterTextView.charIndex = pendingText.length();
                }
                typewriterTextView.setText(pendingText.subSequence(0, typewriterTextView.charIndex));
                typewriterTextView.invalidate();
                int position = typewriterTextView.charIndex;
                // Repost until the whole text is shown; the done callback fires once, on the run
                // that reaches the end.
                if (position < pendingText.length()) {
                    typewriterTextView.handler.postDelayed(this, typewriterTextView.delay);
                } else {
                    Function0 doneCallback = typewriterTextView.doneCallback;
                    if (doneCallback != null) {
                        doneCallback.invoke();
                    }
                }
                break;
            case 2:
                RecyclerWidget recyclerWidget = (RecyclerWidget) this.target;
                // An empty list ends the loop, because nothing is reposted.
                if (!recyclerWidget.items.isEmpty()) {
                    int nextIndex = recyclerWidget.scrollPosition + 1;
                    recyclerWidget.scrollPosition = nextIndex;
                    // Past the last item the position resets to cacheSize while the view scrolls
                    // back to 0; for example, with 5 items and scrollPosition 4, nextIndex 5
                    // wraps.
                    if (nextIndex >= recyclerWidget.items.size()) {
                        recyclerWidget.scrollPosition = recyclerWidget.cacheSize;
                        RecyclerView recyclerView = recyclerWidget.recyclerView;
                        recyclerView.smoothScrollToPosition(0);
                    } else {
                        RecyclerView recyclerView = recyclerWidget.recyclerView;
                        recyclerView.smoothScrollToPosition(recyclerWidget.scrollPosition);
                    }
                    recyclerWidget.handler.postDelayed(this, recyclerWidget.delayMillis);
                }
                break;
            default:
                break;
        }
    }
}
