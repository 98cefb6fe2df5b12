/*
 * Runs when the text size dialog is cancelled, such as by Back or a touch outside, and publishes
 * the shared size through EventBus before rewriting the label.
 */
package app.effects;

import android.content.DialogInterface;
import android.widget.TextView;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import org.greenrobot.eventbus.EventBus;

import event.ConsoleTextSizeEvent;

/**
 * 文本大小对话框取消处理
 *
 * <p>
 * 取消对话框时按当前记录的大小发送事件并更新显示
 */
public final class TextSizeCancelListener implements DialogInterface.OnCancelListener {
    /**
     * Shares its Ref.IntRef with the select listener, so cancelling reports whatever an earlier
     * selection stored.
     */
    public final Ref.IntRef selectedSize;
    public final TextView textView;

    public TextSizeCancelListener(Ref.IntRef selectedSize, TextView textView) {
        this.selectedSize = selectedSize;
        this.textView = textView;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Ref.IntRef selectedSize = this.selectedSize;
        TextView textView = this.textView;
        // These checks throw if either captured reference is null.
        Intrinsics.checkNotNullParameter(selectedSize, "$defaultSize");
        Intrinsics.checkNotNullParameter(textView, "$textView");
        // Example: the dialog opens at 14, the user taps 16, then cancels; 16 is posted and shown,
        // not 14.
        EventBus.getDefault().post(new ConsoleTextSizeEvent(selectedSize.element));
        textView.setText(String.valueOf(selectedSize.element));
    }
}
