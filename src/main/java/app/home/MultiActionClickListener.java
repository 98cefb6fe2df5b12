/*
 * Runs one of four click actions chosen by mode; previous, subject and body carry that action's
 * inputs and are cast to the types each mode expects. Mode 0 builds a feedback e-mail from a
 * subject and a body held in a Ref. Mode 1 cycles the width of a SetWidthDialog. Mode 2 empties
 * and hides a banner container, stores a display count and opens a feedback e-mail. Any other mode
 * advances the console keyboard type, saves it and posts it on the EventBus.
 */
package app.home;

import aris.hacker.launcher.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.prefs.Prefs;
import event.ConsoleKeyboardUpdateEvent;
import app.item.AppItemFragment;
import app.recycler.ItemHolder;
import app.text.TextFormatter;
import androidx.appcompat.app.AppCompatActivity;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import org.greenrobot.eventbus.EventBus;
import aris.hacker.launcher.ui.dialog.SetWidthDialog;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object previous;
    public final Object subject;
    public final Object body;

    public MultiActionClickListener(Object previous, Object subject, Object body, int mode) {
        this.mode = mode;
        this.previous = previous;
        this.subject = subject;
        this.body = body;
    }

    @Override
    public final void onClick(View view) {
        // Starting value for the width cycle in mode 1; other modes ignore it.
        int newWidth = 100;
        switch (this.mode) {
            case 0:
                ItemHolder itemHolder = (ItemHolder) this.previous;
                Intrinsics.checkNotNullParameter(itemHolder, "$holder");
                String subject = (String) this.subject;
                Intrinsics.checkNotNullParameter(subject, "$subject");
                // The body is read through the Ref at click time, so a value assigned to it after
                // this listener is built is still used.
                Ref.ObjectRef mailBody = (Ref.ObjectRef) this.body;
                Intrinsics.checkNotNullParameter(mailBody, "$body");
                Context context = itemHolder.itemView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
                String url = "mailto:feedback@mail.example?subject=" + subject + "&body=" + mailBody.element;
                Intrinsics.checkNotNullParameter(url, "url");
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 1:
                SetWidthDialog setWidthDialog = (SetWidthDialog) this.previous;
                Intrinsics.checkNotNullParameter(setWidthDialog, "this$0");
                TextView textView = (TextView) this.subject;
                Intrinsics.checkNotNullParameter(textView, "$selectionView");
                EditText editText = (EditText) this.body;
                Intrinsics.checkNotNullParameter(editText, "$inputView");
                // Cycles the width: a positive width becomes -1, -1 becomes -2, and any other
                // value, -2 included, becomes 100. So 250 goes to -1, then -2, then 100, then -1
                // again.
                int width = setWidthDialog.width;
                if (width > 0) {
                    newWidth = -1;
                } else if (width == -1) {
                    newWidth = -2;
                }
                setWidthDialog.width = newWidth;
                // The dialog redraws both views from the width it now holds, so the field has to
                // be updated before this call.
                setWidthDialog.updateWidthViews(textView, editText);
                return;
            case 2:
                ViewGroup viewGroup = (ViewGroup) this.previous;
                Intrinsics.checkNotNullParameter(viewGroup, "$parent");
                AppItemFragment appItemFragment = (AppItemFragment) this.subject;
                Intrinsics.checkNotNullParameter(appItemFragment, "this$0");
                Context activityContext = (AppCompatActivity) this.body;
                Intrinsics.checkNotNullParameter(activityContext, "$activity");
                // The banner is emptied and hidden before the e-mail opens, so it stays hidden
                // even if no app can take the mailto link.
                viewGroup.removeAllViews();
                viewGroup.setVisibility(View.GONE);
                // The stored value is a fixed 100 under the key
                // displayTimes_maxDisplayBannerType1, not an increment of an older count.
                Prefs.get().edit().putInt("displayTimes_".concat("maxDisplayBannerType1"), 100).apply();
                // The subject wraps the app name from resources in a fixed prefix and suffix, and
                // the body is left empty.
                String feedbackUrl = "mailto:feedback@mail.example?subject=" + TextFormatter.concat("Feedback for ",
                        appItemFragment.requireContext().getResources().getString(R.string.app_name), " 1.13.1-s (11301)") + "&body=";
                Intrinsics.checkNotNullParameter(feedbackUrl, "url");
                try {
                    activityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feedbackUrl)));
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                Ref.IntRef index = (Ref.IntRef) this.previous;
                Intrinsics.checkNotNullParameter(index, "$index");
                String[] selections = (String[]) this.subject;
                Intrinsics.checkNotNullParameter(selections, "$selections");
                // Wraps past the end: with three selections, index 2 becomes (2 + 1) % 3 = 0. An
                // empty array makes the modulo divide by zero and throw ArithmeticException.
                int nextIndex = (index.element + 1) % selections.length;
                index.element = nextIndex;
                String selection = selections[nextIndex];
                ((TextView) this.body).setText(selection);
                int keyboardType = index.element;
                // The saved preference and the posted event both carry index.element after the
                // wrap, so they always agree.
                Prefs.get().edit().putInt("console_keyboard_type", keyboardType).apply();
                EventBus.getDefault().post(new ConsoleKeyboardUpdateEvent(index.element));
                return;
        }
    }
}
