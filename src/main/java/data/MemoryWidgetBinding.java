package data;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import aris.hacker.launcher.view.progress.LineProgressView;

/** Views of the memory meta widget layout. */
public final class MemoryWidgetBinding {
    /**
     * These fields start null and must be assigned before use.
     */
    public LinearLayout root;
    public LineProgressView memoryProgressView;
    public AppCompatTextView valueText;
}
