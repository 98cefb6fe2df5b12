/*
 * Builds a card that shows battery level and status text, the day and month, a code snippet being
 * typed out, and two spinning elements. inflateView inflates the layout and stores the gauge, text
 * and typing views in fields. Every later hook reads those fields and throws an
 * UninitializedPropertyAccessException naming the field if inflateView has not run.
 * onBatteryLevel, onStatus and onDateChanged write incoming values into the stored views,
 * onApplyColor tints them, and runAction starts the typing and both rotations. onPause and
 * onResume stop and restart only the typing view, after the superclass step.
 */
package app.widget2;

import android.view.animation.Animation;
import aris.hacker.launcher.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import app.ads.CodeSamples;
import aris.hacker.launcher.view.BatteryView;
import aris.hacker.launcher.view.CodingView;
import kotlin.jvm.internal.Intrinsics;
import app.text.TextFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BatteryDateCard extends BatteryStatusMonitor {
    /**
     * Formats only the abbreviated month name. Locale.ENGLISH keeps it in English whatever the
     * device locale, for example "Mar".
     */
    public final SimpleDateFormat monthFormat;
    /**
     * These view fields stay null until inflateView assigns them; each reader below checks for
     * null and throws rather than going on.
     */
    public BatteryView batteryView;
    public TextView batteryTv;
    public TextView batteryStatusTv;
    public TextView monthTv;
    public TextView dayTv;
    public CodingView codingTv;

    public BatteryDateCard(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
    }

    /**
     * Spins a view one full turn around its own centre every 8 seconds at constant speed,
     * restarting each turn forever. runAction applies it to both the battery gauge and the date
     * arc, so they turn at the same rate.
     */
    public static void startRotation(final View view) {
        final RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(8000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        view.startAnimation(animation);
    }

    @Override
    public final void onApplyColor(final int color) {
        // MULTIPLY tints the existing background drawables by the colour instead of replacing
        // them, so white areas take the colour and dark areas stay dark.
        this.getView().findViewById(R.id.date_bg).getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        this.getView().findViewById(R.id.grid_bg).getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        final ImageView imageView = this.getView().findViewById(R.id.date_arc);
        // ImageView.setColorFilter(int) uses the default SRC_ATOP mode, unlike the MULTIPLY
        // filters above, so the arc takes the colour across its opaque pixels.
        imageView.setColorFilter(color);
        this.getView().findViewById(R.id.grid_line).setBackgroundColor(color);
        // The gauge is checked first and the text views after it in order, so the first missing
        // field decides which name the exception carries. The backgrounds tinted above are already
        // recoloured before any of these checks can fail.
        final BatteryView batteryView = this.batteryView;
        if (batteryView != null) {
            batteryView.setColor(color);
            final TextView batteryTv = this.batteryTv;
            if (batteryTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
                throw null;
            }
            batteryTv.setTextColor(color);
            final TextView batteryStatusTv = this.batteryStatusTv;
            if (batteryStatusTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batteryStatusTv");
                throw null;
            }
            batteryStatusTv.setTextColor(color);
            final TextView monthTv = this.monthTv;
            if (monthTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthTv");
                throw null;
            }
            monthTv.setTextColor(color);
            final TextView dayTv = this.dayTv;
            if (dayTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dayTv");
                throw null;
            }
            dayTv.setTextColor(color);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batteryView");
        throw null;
    }

    @Override
    public final void onPause() {
        // The superclass runs first; stopping only clears the typing view's running flag, and
        // onResume calls startTyping to begin again.
        super.onPause();
        final CodingView codingTv = this.codingTv;
        if (codingTv != null) {
            codingTv.running = false;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("codingTv");
        throw null;
    }

    @Override
    public final void onResume() {
        super.onResume();
        final CodingView codingTv = this.codingTv;
        if (codingTv != null) {
            codingTv.startTyping();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("codingTv");
        throw null;
    }

    @Override
    public final void runAction(final Function0 then) {
        // then is passed to the superclass here rather than invoked, unlike cards that call
        // then.invoke() themselves; the typing and rotations start after that call returns.
        super.runAction(then);
        final CodingView codingTv = this.codingTv;
        if (codingTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingTv");
            throw null;
        }
        // only the first 400 characters of the sample are typed out
        final String snippet = CodeSamples.SAMPLES[0].substring(0, 400);
        // substring throws StringIndexOutOfBoundsException if the first sample holds fewer than
        // 400 characters, so that sample must be at least that long.
        Intrinsics.checkNotNullExpressionValue(snippet, "substring(...)");
        // The snippet is configured before startTyping, so the text is in place when typing
        // begins; each runAction call configures and starts it again.
        codingTv.configure(4, snippet);
        codingTv.startTyping();
        final BatteryView batteryView = this.batteryView;
        if (batteryView != null) {
            startRotation(batteryView);
            // The date arc is looked up again from the inflated view rather than kept in a field,
            // and gets the same 8-second rotation as the gauge.
            final View dateArc = this.getView().findViewById(R.id.date_arc);
            Intrinsics.checkNotNullExpressionValue(dateArc, "mView.findViewById<View>(R.id.date_arc)");
            startRotation(dateArc);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batteryView");
        throw null;
    }

    @Override
    public final View inflateView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // leaving the caller to add it; the views are then found inside it and cast to their
        // expected types.
        final View inflate = LayoutInflater.from(super.viewContext).inflate(R.layout.layout_plugin_ironman, viewGroup, false);
        final View codingView = inflate.findViewById(R.id.codingTv);
        Intrinsics.checkNotNullExpressionValue(codingView, "view.findViewById(R.id.codingTv)");
        this.codingTv = (CodingView)codingView;
        final View batteryGauge = inflate.findViewById(R.id.batteryView);
        Intrinsics.checkNotNullExpressionValue(batteryGauge, "view.findViewById(R.id.batteryView)");
        this.batteryView = (BatteryView)batteryGauge;
        final View percentView = inflate.findViewById(R.id.grid_percent);
        Intrinsics.checkNotNullExpressionValue(percentView, "view.findViewById(R.id.grid_percent)");
        this.batteryTv = (TextView)percentView;
        final View statusView = inflate.findViewById(R.id.grid_status);
        Intrinsics.checkNotNullExpressionValue(statusView, "view.findViewById(R.id.grid_status)");
        this.batteryStatusTv = (TextView)statusView;
        final View monthView = inflate.findViewById(R.id.date_month);
        Intrinsics.checkNotNullExpressionValue(monthView, "view.findViewById(R.id.date_month)");
        this.monthTv = (TextView)monthView;
        final View dayView = inflate.findViewById(R.id.date_day);
        Intrinsics.checkNotNullExpressionValue(dayView, "view.findViewById(R.id.date_day)");
        this.dayTv = (TextView)dayView;
        return inflate;
    }

    @Override
    public final void onBatteryLevel(final int level) {
        // The level goes to the text view with a "%" suffix and then to the gauge's setPercent.
        // The text is written before the gauge is checked, so a missing gauge throws after the
        // text has already changed.
        final TextView batteryTv = this.batteryTv;
        if (batteryTv != null) {
            TextFormatter.setTextWithSuffix(level, "%", batteryTv);
            final BatteryView batteryView = this.batteryView;
            if (batteryView != null) {
                batteryView.setPercent(level);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("batteryView");
            throw null;
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
            throw null;
        }
    }

    @Override
    public final void onStatus(final String text) {
        // The null check names the parameter "s", so a null status gives an exception mentioning s
        // rather than text.
        Intrinsics.checkNotNullParameter(text, "s");
        final TextView batteryStatusTv = this.batteryStatusTv;
        if (batteryStatusTv != null) {
            batteryStatusTv.setText((CharSequence)text);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batteryStatusTv");
        throw null;
    }

    @Override
    public final void onDateChanged(final String dateString) {
        final Date date = new Date();
        final TextView dayTv = this.dayTv;
        if (dayTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayTv");
            throw null;
        }
        // dateString must have at least two characters or substring throws; for input beginning
        // "07", the day view shows "07" with its leading zero kept.
        final String day = dateString.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(day, "substring(...)");
        dayTv.setText((CharSequence)day);
        final TextView monthTv = this.monthTv;
        if (monthTv != null) {
            // The month comes from the current clock, not from dateString, so it can disagree with the day
            // text if the two sources differ.
            monthTv.setText((CharSequence)this.monthFormat.format(date));
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("monthTv");
            throw null;
        }
    }
}
