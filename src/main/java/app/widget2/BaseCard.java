package app.widget2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.widget.group.WidgetGroup;
import kotlin.jvm.functions.Function0;
import plugin.Plugin;
import app.recycler.ItemLongClickHandler;

/**
 * Base for cards: subclasses build the view in inflateView, and createView keeps it in rootView
 * and adds a long-click handler.
 */
public abstract class BaseCard implements Plugin {
    public final Context viewContext;
    public final Context baseContext;
    public View rootView;
    public boolean resumed;
    public boolean paused;
    public WidgetGroup callback;
    public int position = 0;

    public BaseCard(Context context) {
        // Both contexts start as the same object; subclasses pick one when inflating.
        viewContext =
                baseContext = context;
    }

    public abstract View inflateView(ViewGroup viewGroup);

    @Override
    public final View createView(ViewGroup viewGroup) {
        // rootView must be set before getView is used, since getView only returns this field.
        rootView = inflateView(viewGroup);
        View view = getView();
        view.setOnLongClickListener(new ItemLongClickHandler(this, 1, view));
        return getView();
    }

    @Override
    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
    }

    @Override
    public void setColor2(int color) {

    }

    @Override
    public void onResume() {
        // Resume clears paused; pause leaves resumed set, and only onDetach clears it.
        paused = false;
        resumed = true;
    }

    @Override
    public void onPause() {
        paused = true;
    }

    @Override
    public void runAction(Function0 baseState) {
        baseState.invoke();
    }

    @Override
    public void onDetach() {
        resumed = false;
    }

    public final View getView() {
        return rootView;
    }
}
