package app.effects;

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
     * Mode 0: value is the starting color, and view is the swatch to recolor.
     */
    public ColorOrTextSizeClickListener(ItemHolder data, int value, View view) {
        this.mode = 0;
        this.data = data;
        this.value = value;
        this.view = view;
    }

    /**
     * Mode 1: value is the current text size, and view is the label that shows it.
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
                ItemHolder holder1 = (ItemHolder) data;
                Intrinsics.checkNotNullParameter(holder1, "$holder");
                Context context = holder1.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                // Handler 0 previews each picked color live, and handler 1 saves the confirmed
                // one. Cancel receives the preview handler and the starting color.
                ColorChangeHandler onPreViewColorChanged = new ColorChangeHandler(view, 0);
                ColorChangeHandler colorChangeHandler = new ColorChangeHandler(view, 1);
                ColorPickerDialog.Builder builder = new ColorPickerDialog.Builder(context);
                String string = App.instance.getString(android.R.string.ok);
                Intrinsics.checkNotNullExpressionValue(string, "instance.getString(resId)");
                builder.setPositiveButton(string, new ColorConfirmListener(colorChangeHandler));
                String string2 = App.instance.getString(android.R.string.cancel);
                Intrinsics.checkNotNullExpressionValue(string2, "instance.getString(resId)");
                builder.setNegativeButton(string2, new ColorCancelListener(onPreViewColorChanged, value));
                builder.attachAlphaSlideBar(true);
                builder.attachBrightnessSlideBar(true);
                // Adds 12 dp of space below the picker, converted with the dialog context's
                // density.
                builder.setBottomSpace(App.dpToPx(builder.getContext(), 12));
                ColorPickerView colorPickerView = builder.getColorPickerView();
                // 设置初始颜色
                colorPickerView.setInitialColor(value);
                // 设置颜色改变监听器
                colorPickerView.setColorListener(new ColorPickListener(onPreViewColorChanged));
                builder.create().show();
                break;
            default:
                // 文字大小对话框
                ConfigDialog dialog1 = (ConfigDialog) data;
                Intrinsics.checkNotNullParameter(dialog1, "this$0");
                TextView textView1 = (TextView) view;
                Intrinsics.checkNotNullExpressionValue(textView1, "textView");
                int tag = ConfigDialog.dialogMode;
                int[] txtSize = App.instance.getResources().getIntArray(2130903040);
                Intrinsics.checkNotNullExpressionValue(txtSize, "AppInstance.instance.res\u2026e_output_text_size_array)");
                ArrayList arrayList = new ArrayList(txtSize.length);
                for (int i : txtSize) {
                    arrayList.add(String.valueOf(i));
                }
                // The string copy keeps the sizes in the same order, so an index into one array
                // matches the other.
                String[] mTxtSizeArray = (String[]) arrayList.toArray(new String[0]);
                int length = txtSize.length;
                int i = 0;
                // Finds the index of the current size. Sizes {12, 14, 16} with value 14 give 1; a
                // size not in the array gives -1.
                while (true) {
                    if (i >= length) {
                        i = -1;
                        break;
                    } else if (value == txtSize[i]) {
                        break;
                    } else {
                        i++;
                    }
                }
                AlertDialog.Builder builder1 = new AlertDialog.Builder(dialog1.getContext());
                // One Ref.IntRef is shared by the select, cancel and OK listeners, so all three see
                // the same value. It starts as the current size.
                Ref.IntRef defaultSize = new Ref.IntRef();
                defaultSize.element = value;
                CharSequence[] mItems = mTxtSizeArray;
                DialogClickListener listener = new DialogClickListener(2, defaultSize);
                builder1.setTitle("Text Size");
                // 单选选项, 选中当前大小对应的项
                // With singleChoice and checkedItem, the current size is preselected. Tapping an
                // item fires TextSizeSelectListener at once.
                builder1.setSingleChoiceItems(mItems, i, new TextSizeSelectListener(defaultSize, mTxtSizeArray, textView1));
                CharSequence okButtonText = builder1.getContext().getText(android.R.string.ok);
                builder1.setPositiveButton(okButtonText, listener);
                builder1.setOnCancelListener(new TextSizeCancelListener(defaultSize, textView1));
                builder1.create().show();
                break;
        }
    }

}
