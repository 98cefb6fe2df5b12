/*
 * Gives plugin cards a template in which each final Plugin entry point forwards to one overridable
 * hook. createView is the one entry point that does more: it keeps the inflated root and attaches
 * a long-click handler to it. The running and paused flags are state shared with subclasses, and
 * the default start, stop and detach hooks set or clear them, so an override must call super to
 * keep them current. getView returns null until createView has run.
 */
package app.widget2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import app.widget.group.WidgetGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.plugin.Plugin;
import app.recycler.ItemLongClickHandler;

public abstract class BaseCard implements Plugin {
    public final Context viewContext;
    public final Context baseContext;
    public View rootView;
    public boolean paused;
    /** True while the card is started (between onResume and onPause). */
    public boolean running;
    public WidgetGroup group;
    public int position = 0;

    public BaseCard(Context context) {
        // Both context fields end up as the same object, and subclasses inflate with either one.
        viewContext =
                baseContext = context;
    }

    public abstract View inflateView(ViewGroup viewGroup);

    @Override
    public final View createView(ViewGroup viewGroup) {
        // rootView is set first because getView reads it, and inflateView must return a non-null
        // view or the listener call below throws.
        rootView = inflateView(viewGroup);
        View view = getView();
        view.setOnLongClickListener(new ItemLongClickHandler(this, 1, view));
        return getView();
    }

    @Override
    public final void bindLifecycle(LifecycleOwner owner) {
        observeLifecycle(owner);
    }

    @Override
    public final void applyColor(int color) {
        onApplyColor(color);
    }

    @Override
    public final void resume() {
        onResume();
    }

    @Override
    public final void pause() {
        onPause();
    }

    @Override
    public final void onDestroy() {
        onDetach();
    }

    public void observeLifecycle(LifecycleOwner lifecycleOwner) {
    }

    public void onApplyColor(int color) {

    }

    /** Start hook: the card starts its clock, animations and readings here. */
    public void onResume() {
        running = true;
    }

    /** Stop hook; it also arms the one-time animations of the next start (paused). */
    public void onPause() {
        // Only onDetach clears paused.
        running = false;
        paused = true;
    }

    @Override
    public void runAction(Function0<Unit> then) {
        // The default runs the callback at once, and subclasses either call this or invoke the
        // callback themselves before their own start work.
        then.invoke();
    }

    public void onDetach() {
        // running is left alone here, so it keeps whatever the last start or stop hook set.
        paused = false;
    }

    public final View getView() {
        return rootView;
    }
}
