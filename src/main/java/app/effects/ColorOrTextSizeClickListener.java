/*
 * Opens one of two dialogs, chosen by which constructor built it: mode 0 shows a color picker for
 * a theme color item, and mode 1 shows a single-choice list of console text sizes. In the color
 * flow, picker movement and Cancel go to a preview ColorChangeHandler, while OK goes to a
 * committing one. In the size flow, one Ref.IntRef is written by TextSizeSelectListener and read
 * by the OK and cancel listeners, and the label TextView is updated along the way.
 */
package app.effects;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import app.ads.ColorCancelListener;
import app.ads.ColorConfirmListener;
import app.ads.ColorPickListener;

import app.home.DialogClickListener;

import app.recycler.ItemHolder;


import app.App;

import aris.hacker.launcher.view.ConfigDialog;

import androidx.appcompat.app.AlertDialog;
import com.skydoves.colorpickerview.ColorPickerDialog;

import com.skydoves.colorpickerview.ColorPickerView;


import java.util.ArrayList;

/**
 * 颜色或字体大小点击项处理
 *
 * <p>
 * 显示颜色选择对话框或字体大小对话框
 */
public final class ColorOrTextSizeClickListener implements View.OnClickListener {
    /**
     * 操作模式
     */
    public final int mode;

    /**
     * 颜色点击项对应的 holder 或配置对话框
     */
    public final Object data;

    /**
     * 颜色点击项对应视图或输出大小显示文字框
     */
    public final View view;

    /**
     * 预览颜色或当前输出大小
     */
    public final int value;

    /**
     * Used for the color item; value is the color shown when the item was bound and becomes the
     * picker's starting color.
     */
    public ColorOrTextSizeClickListener(ItemHolder data, int value, View view) {
        this.mode = 0;
        this.data = data;
        this.value = value;
        this.view = view;
    }

    /**
     * Used for the text size item; value is the current size and is matched against the resource
     * array to preselect a row.
     */
    public ColorOrTextSizeClickListener(ConfigDialog configDialog, TextView textView, int value) {
        this.mode = 1;
        data = configDialog;
        view = textView;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        int value = this.value;
        View view = this.view;
        switch (mode) {
            case 0:
                // 颜色对话框
                ItemHolder holder = (ItemHolder) data;
                Intrinsics.checkNotNullParameter(holder, "$holder");
                Context context = holder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                // Two handlers on the same swatch view: mode 0 previews without saving, and mode 1
                // persists on OK.
                ColorChangeHandler previewHandler = new ColorChangeHandler(view, 0);
                ColorChangeHandler colorChangeHandler = new ColorChangeHandler(view, 1);
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(context);
                String okText = App.instance.getString(android.R.string.ok);
                Intrinsics.checkNotNullExpressionValue(okText, "instance.getString(resId)");
                builder.setPositiveButton(okText, new ColorConfirmListener(colorChangeHandler));
                String cancelText = App.instance.getString(android.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(cancelText, "instance.getString(resId)");
                // Cancel gets the preview handler together with the starting color value.
                builder.setNegativeButton(cancelText, new ColorCancelListener(previewHandler, value));
                builder.attachAlphaSlideBar(true);
                builder.attachBrightnessSlideBar(true);
                // Leaves 12 dp of space below the picker, converted to pixels for this context.
                builder.setBottomSpace(App.dpToPx(builder.getContext(), 12));
                ColorPickerView colorPickerView = builder.getColorPickerView();
                // 设置初始颜色
                colorPickerView.setInitialColor(value);
                // 设置颜色改变监听器
                colorPickerView.setColorListener(new ColorPickListener(previewHandler));
                builder.create().show();
                break;
            default:
                // 文字大小对话框
                ConfigDialog dialog = (ConfigDialog) data;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                TextView sizeText = (TextView) view;
                Intrinsics.checkNotNullExpressionValue(sizeText, "textView");
                // Labels are built from the integer sizes, so TextSizeSelectListener can later
                // parse them back with Integer.parseInt.
                int[] sizes = App.instance.getResources().getIntArray(R.array.console_output_text_size_array);
                Intrinsics.checkNotNullExpressionValue(sizes, "AppInstance.instance.res\u2026e_output_text_size_array)");
                ArrayList labelList = new ArrayList(sizes.length);
                for (int size : sizes) {
                    labelList.add(String.valueOf(size));
                }
                String[] sizeLabels = (String[]) labelList.toArray(new String[0]);
                int length = sizes.length;
                int checked = 0;
                // Linear search for the current size: with sizes 12, 14, 16 and value 14 it stops
                // at 1; with value 13 it runs off the end and sets -1, which leaves no row
                // checked.
                while (true) {
                    if (checked >= length) {
                        checked = -1;
                        break;
                    } else if (value == sizes[checked]) {
                        break;
                    } else {
                        checked++;
                    }
                }
                AlertDialog.Builder sizeBuilder = new AlertDialog.Builder(dialog.getContext());
                // One Ref.IntRef is shared by the select, cancel and OK listeners, so all three see
                // the same value. It starts as the current size.
                Ref.IntRef selectedSize = new Ref.IntRef();
                // If the user cancels without tapping a row, the listeners still see the size the
                // dialog opened with.
                selectedSize.element = value;
                CharSequence[] items = sizeLabels;
                // This listener is attached only to the positive button below.
                DialogClickListener listener = new DialogClickListener(2, selectedSize);
                sizeBuilder.setTitle("Text Size");
                // 单选选项, 选中当前大小对应的项
                // With singleChoice and checkedItem, the current size is preselected. Tapping an
                // item fires TextSizeSelectListener at once.
                sizeBuilder.setSingleChoiceItems(items, checked, new TextSizeSelectListener(selectedSize, sizeLabels, sizeText));
                CharSequence okButtonText = sizeBuilder.getContext().getText(android.R.string.ok);
                sizeBuilder.setPositiveButton(okButtonText, listener);
                sizeBuilder.setOnCancelListener(new TextSizeCancelListener(selectedSize, sizeText));
                sizeBuilder.create().show();
                break;
        }
    }

}
