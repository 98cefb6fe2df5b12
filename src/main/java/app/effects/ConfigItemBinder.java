/*
 * Two shared Kotlin two-argument functions that bind rows of a settings list, each taking an
 * ItemHolder and a position. THEME_TEXT_COLOR_BINDER reads the saved theme text color, paints the
 * row's swatch and attaches a color picker click listener. KEYBOARD_TYPE_BINDER shows the saved
 * keyboard type name and attaches a MultiActionClickListener. Both read from Prefs at bind time,
 * so a row reflects the stored value as of its last bind.
 */
package app.effects;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

import app.prefs.Prefs;

import app.home.MultiActionClickListener;

import app.recycler.ItemHolder;

import app.App;

import aris.hacker.launcher.R;


import kotlin.Unit;

public final class ConfigItemBinder extends Lambda implements Function2 {

    /**
     * 主题配置绑定 以预览主题文字颜色
     */
    public static final ConfigItemBinder THEME_TEXT_COLOR_BINDER = new ConfigItemBinder(2, 0);

    /**
     * 控制台键盘类型绑定
     */
    public static final ConfigItemBinder KEYBOARD_TYPE_BINDER = new ConfigItemBinder(2, 1);

    /**
     * 绑定配置项类型
     */
    public final int mode;

    /**
     * arity is passed to Lambda as the function's parameter count; both shared instances use 2.
     */
    public ConfigItemBinder(int arity, int i) {
        super(arity);
        mode = i;
    }

    @Override
    public Object invoke(Object holder, Object position) {
        // position is cast, but neither bind method uses it; holder must be an ItemHolder and
        // position a Number.
        switch (mode) {
            case 0:
                initThemeTextColorItem((ItemHolder) holder, ((Number) position).intValue());
                break;
            default:
                initKeyboardTypeItem((ItemHolder) holder, ((Number) position).intValue());
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * 绑定到配置条目的预览主题文字颜色条目上
     *
     * @param holder      item holder
     * @param position    item position
     */
    private void initThemeTextColorItem(ItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        SharedPreferences prefs = Prefs.get();

        Context app = App.instance;
        // Used when theme_text_color has never been saved.
        int defThemeTextColor = app.getResources().getInteger(R.integer.default_theme_text_color);

        String key = "theme_text_color";
        int color = prefs.getInt(key, defThemeTextColor);

        View view = holder.itemView;
        View swatch = view.findViewById(R.id.config_item_content);
        swatch.setBackgroundColor(color);
        // The listener captures color as read now, so the picker opens at the color from the most
        // recent bind.
        view.setOnClickListener(new ColorOrTextSizeClickListener(holder, color, swatch));
    }

    /**
     * 绑定控制台键盘类型配置项及其点击事件
     *
     * @param holder      item holder
     * @param position    item position
     */
    private void initKeyboardTypeItem(ItemHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Context app = App.instance;
        Context context = app.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context, "instance.applicationContext");
        // The string array supplies both the label shown and the valid range for the stored index.
        String[] keyboardTypeArray = context.getResources().getStringArray(
                R.array.keyboard_type);
        Intrinsics.checkNotNullExpressionValue(keyboardTypeArray, "AppInstance.getContext()\u2026ay(R.array.keyboard_type)");

        Ref.IntRef selectedType = new Ref.IntRef();
        int type = Prefs.get().getInt("console_keyboard_type", 0);
        selectedType.element = type;
        // Example: with three keyboard types, a stored 5 or -1 shows entry 0; the reset is not
        // written back to preferences.
        if (selectedType.element < 0 || selectedType.element >= keyboardTypeArray.length) {
            // 若配置数据错误则重置为 0
            selectedType.element = 0;
        }
        View view = holder.itemView;
        TextView keyboardTypeText = view.findViewById(R.id.config_item_content);
        keyboardTypeText.setText(keyboardTypeArray[selectedType.element]);
        // The shared Ref.IntRef lets the click listener see the index shown here. The trailing 3 is
        // passed on unchanged.
        view.setOnClickListener(new MultiActionClickListener(selectedType, keyboardTypeArray, keyboardTypeText, 3));
    }
}
