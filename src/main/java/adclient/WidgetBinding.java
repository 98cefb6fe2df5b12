/*
 * Groups five views of one layout as final fields set once in the constructor: the root
 * RelativeLayout, a background ImageView, a RingProgressView and two AppCompatTextViews.
 */
package adclient;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import aris.hacker.launcher.view.progress.RingProgressView;

/** Views of the status-circle meta widget layout. */
public final class WidgetBinding {
    public final RelativeLayout root;
    public final ImageView background;
    public final RingProgressView progress;
    public final AppCompatTextView title;
    public final AppCompatTextView value;

    /**
     * Arguments are stored as given with no null checks, so a missing view only shows up when a
     * caller uses that field.
     */
    public WidgetBinding(RelativeLayout root, ImageView background, RingProgressView progress, AppCompatTextView title,
            AppCompatTextView value) {
        this.root = root;
        this.background = background;
        this.progress = progress;
        this.title = title;
        this.value = value;
    }
}
