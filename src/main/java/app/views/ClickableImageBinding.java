/*
 * Holds the three views of the clickable-image layout, set once in the constructor: the root
 * RelativeLayout and two ImageViews.
 */
package app.views;

import android.widget.ImageView;
import android.widget.RelativeLayout;

/** Views of the clickable-image meta widget layout. */
public final class ClickableImageBinding {
    public final RelativeLayout root;
    public final ImageView clickableBase;
    public final ImageView clickableImage;

    public ClickableImageBinding(RelativeLayout root, ImageView clickableBase, ImageView clickableImage) {
        this.root = root;
        this.clickableBase = clickableBase;
        this.clickableImage = clickableImage;
    }
}
