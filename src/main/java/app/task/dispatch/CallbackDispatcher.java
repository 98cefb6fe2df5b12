package app.task.dispatch;

import android.app.Activity;
import android.view.MenuItem;

import androidx.appcompat.widget.PopupMenu;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

/**
 * Kind 7: once the review flow request succeeds, the review flow is launched over the activity.
 * Kind 13: the widget card's long-press menu (its items are handled by the widget group).
 */
public final class CallbackDispatcher implements OnCompleteListener, PopupMenu.OnMenuItemClickListener {
    public final Object first;
    public final int kind;
    public final Object second;

    public CallbackDispatcher(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public void onComplete(Task task) {
        // A failed request launches nothing and reports nothing. first must be the ReviewManager
        // and second the Activity.
        if (task.isSuccessful()) {
            ((ReviewManager) first).launchReviewFlow((Activity) second, (ReviewInfo) task.getResult());
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Returning false leaves the click unconsumed here.
        return false;
    }
}
