/*
 * A row holder for a color setting whose applyTextColor gives one color to three bound views: text
 * color on providers, background on container and a color filter on deferreds.
 */
package app.effects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.theme.init.BillingDao;

/**
 * 颜色设置 item holder
 */
public final class SettingsColorHolder {

    /**
     * view binding
     */
    public BillingDao binding;
    public FrameLayout container;

    /**
     * 将 binding 对应控件的颜色变更为 color
     *
     * @param color 要变更到的颜色
     */
    public void applyTextColor(int color) {
        ((TextView) binding.providers).setTextColor(color);
        ((View) binding.container).setBackgroundColor(color);
        ((ImageView) binding.deferreds).setColorFilter(color);
    }
}
