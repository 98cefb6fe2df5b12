/*
 * Applies a tapped text size at once: it stores the number in the shared Ref.IntRef, posts a
 * ConsoleTextSizeEvent and updates the label, all before any OK press.
 */
package app.effects;

import android.content.DialogInterface;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import event.ConsoleTextSizeEvent;

/**
 * 文本大小选择项点击事件处理
 */
public final class TextSizeSelectListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selectedSize;
    public final String[] choices;
    public final TextView textView;

    public TextSizeSelectListener(Ref.IntRef selectedSize, String[] choices, TextView textView) {
        this.selectedSize = selectedSize;
        this.choices = choices;
        this.textView = textView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Ref.IntRef selectedSize = this.selectedSize;
        String[] choices = this.choices;
        TextView textView = this.textView;
        Intrinsics.checkNotNullParameter(selectedSize, "$defaultSize");
        Intrinsics.checkNotNullParameter(choices, "$choices");
        Intrinsics.checkNotNullParameter(textView, "$textView");
        // which indexes choices; with choices 12, 14, 16 and which 2, the stored size is 16. The
        // labels come from an integer array, so parsing succeeds.
        selectedSize.element = Integer.parseInt(choices[which]);
        // 更新视图输出文本大小
        EventBus.getDefault().post(new ConsoleTextSizeEvent(selectedSize.element));
        textView.setText(String.valueOf(selectedSize.element));
    }
}
