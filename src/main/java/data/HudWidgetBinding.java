/*
 * Holds the five views of the HUD widget layout as final references, set once in the constructor,
 * so callers reach the icons, ring and value text directly instead of looking each one up again.
 */
package data;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

/** Views of the HUD meta widget layout. */
public final class HudWidgetBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final ImageView secondaryIcon;
    public final ColorfulRingProgressView ring;
    public final AppCompatTextView valueText;

    /**
     * Stores each argument as given; none is checked for null.
     */
    public HudWidgetBinding(LinearLayout root, ImageView icon, ImageView secondaryIcon, ColorfulRingProgressView ring,
            AppCompatTextView valueText) {
        this.root = root;
        this.icon = icon;
        this.secondaryIcon = secondaryIcon;
        this.ring = ring;
        this.valueText = valueText;
    }
}
