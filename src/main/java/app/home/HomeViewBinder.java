package app.home;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.TextView;

import app.App;
import app.recycler.ItemHolder;
import aris.hacker.launcher.ui.HomeActivity;
import billing.product.AnimatedText;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Row binders of the home screen. Mode 0 binds a console line (console_item) in the theme colour,
 * the console text size and the terminal font, typing it out from its reveal index; modes 1 (home
 * row) and 2 (result row) bind a button (home_button_item) with its label in the theme colour,
 * inverted while pressed.
 */
public final class HomeViewBinder implements Function2<ItemHolder, Object, Unit> {
    /** Characters revealed per step and the step delay of the typing reveal. */
    public static final int REVEAL_STEP = 3;
    /**
     * At 3 characters per 16 ms step, a 60-character line takes 20 steps, so it is fully shown
     * after about 320 ms.
     */
    public static final long REVEAL_DELAY_MS = 16L;

    public final HomeActivity activity;
    public final int mode;

    public HomeViewBinder(HomeActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public Unit invoke(ItemHolder holder, Object item) {
        TextView view = (TextView) holder.itemView;
        int color = activity.textColor;
        if (mode == 0) {
            AnimatedText line = (AnimatedText) item;
            // A null size leaves the view's current text size, which on a recycled view may be the
            // size from its last binding.
            Object size = activity.getViewModel().textSize.getValue();
            if (size != null) view.setTextSize(((Number) size).floatValue());
            view.setTypeface(Typeface.MONOSPACE);
            view.setTextColor(color);
            // The tag records which line the view shows now; a pending reveal step compares it so
            // a rebound view is not typed over.
            view.setTag(line);
            reveal(view, line);
            return Unit.INSTANCE;
        }
        view.setText(String.valueOf(item));
        view.setTextColor(new ColorStateList(activity.buttonStates, new int[]{Color.BLACK, color}));
        StateListDrawable background = new StateListDrawable();
        background.addState(activity.buttonStates[0], border(color, color));
        // The second state's fill is black at alpha 0x99, 153 of 255 or about 60%, under the same
        // theme-colour stroke.
        background.addState(activity.buttonStates[1], border(0x99000000, color));
        view.setBackground(background);
        return Unit.INSTANCE;
    }

    private static GradientDrawable border(int fill, int stroke) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(fill);
        drawable.setStroke(App.dpToPx(App.instance, 1), stroke);
        return drawable;
    }

    /** Shows the revealed part of the line and types the rest while the view still shows it. */
    private static void reveal(TextView view, AnimatedText line) {
        int length = line.text.length();
        view.setText(line.text.subSequence(0, Math.min(line.revealIndex, length)));
        if (line.revealIndex >= length) return;
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (view.getTag() != line) return;
                // Progress lives on the line, so a line bound again later resumes from where it
                // stopped instead of starting over.
                line.revealIndex = Math.min(length, line.revealIndex + REVEAL_STEP);
                view.setText(line.text.subSequence(0, line.revealIndex));
                if (line.revealIndex < length) view.postDelayed(this, REVEAL_DELAY_MS);
            }
        }, REVEAL_DELAY_MS);
    }
}
