package console;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import common.ConsoleViewBinding;

/** The frame around a slot widget: its label, settings icon and line take the theme text colour. */
public final class ConsoleFrame {
    public ConsoleViewBinding mBinding;
    public FrameLayout mContent;

    /**
     * mBinding must be set first. The label, the icon tint and the line all take this one colour
     * value.
     */
    public void setTextColor(int color) {
        ((TextView) mBinding.textLabel).setTextColor(color);
        ((ImageView) mBinding.imageSettingsConsole).setColorFilter(color);
        ((View) mBinding.line).setBackgroundColor(color);
    }
}
