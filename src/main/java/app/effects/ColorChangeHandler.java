/*
 * A Kotlin one-argument function that applies a picked color to a view, with the mode choosing
 * preview or commit. Mode 0 posts a ThemeTextColorChangeEvent and paints the view without saving.
 * Any other mode writes theme_text_color to preferences and paints the view, posting no event.
 */
package app.effects;

import android.util.Log;
import android.view.View;

import kotlin.jvm.internal.Lambda;

import app.debug.DebugFlags;

import app.prefs.Prefs;

import org.greenrobot.eventbus.EventBus;

import event.ThemeTextColorChangeEvent;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class ColorChangeHandler extends Lambda implements Function1 {
    public final int mode;

    /**
     * 视图控件
     *
     * <p>
     * 待变更颜色的控件实例
     */
    public final View view;

    public ColorChangeHandler(View view, int mode) {
        super(1);
        this.mode = mode;
        this.view = view;
    }

    @Override
    public Object invoke(Object color) {
        switch (mode) {
            case 0:
                onPreviewColorChanged(((Number) color).intValue());
                return Unit.INSTANCE;
            default:
                onColorChanged(((Number) color).intValue());
                return Unit.INSTANCE;
        }
    }

    private void onPreviewColorChanged(int color) {
        EventBus.getDefault().post(new ThemeTextColorChangeEvent(color));
        view.setBackgroundColor(color);
        String message = "preViewColor: " + color;
        // The message is logged only when DebugFlags.debug is set.
        if (DebugFlags.debug) {
            Log.d("SelectColorHelper", message);
        }
    }

    private void onColorChanged(final int color) {
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        Prefs.get().edit().putInt("theme_text_color", color).apply();
        view.setBackgroundColor(color);
    }
}
