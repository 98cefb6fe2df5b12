package app.plugin;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A card hosted in a widget slot: the widget2 cards (BaseCard) and the meta widgets (WidgetBase).
 * The host builds the view, starts the card once with runAction, then drives it with resume/pause.
 */
public interface Plugin {
    /**
     * The host calls this before runAction, and the returned view is what the slot shows.
     */
    View createView(ViewGroup parent);

    void bindLifecycle(LifecycleOwner owner);

    /** Start (or restart) the card's live work: clock ticks, animations, receivers. */
    void resume();

    /** Stop the card's live work; it may be resumed again. */
    void pause();

    /** Release receivers and presenters; the card is not used again. */
    void onDestroy();

    /** First start after the view is built; calls then() once the card has started. */
    void runAction(Function0<Unit> then);

    void applyColor(int color);

    /**
     * Does nothing by default, so a card without pages need not override it.
     */
    default void onPageSelected(int page) {
    }
}
