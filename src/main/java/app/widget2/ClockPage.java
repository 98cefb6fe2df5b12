/*
 * Runs a digital clock card. inflateView inflates page_clock and caches four TextViews in fields.
 * The overridden callbacks then write into them: onTimeChanged splits a time string into
 * hours-and-minutes and seconds, onDateChanged shows a day number and the current weekday, and
 * onApplyColor tints all four. runAction first runs the base action and then starts an endless
 * spin of the rotateLayer view. inflateView must run before any other callback; otherwise the
 * first unset field throws Kotlin's UninitializedPropertyAccessException, naming that field.
 */
package app.widget2;

import android.view.animation.Animation;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import aris.hacker.launcher.R;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ClockPage extends BatteryStatusMonitor {
    public TextView weekTv;
    public TextView timeTv;
    public TextView secondTv;
    public TextView dayTv;
    /**
     * The "EEE" pattern with Locale.ENGLISH gives a short English weekday such as "Mon" whatever
     * the device language is. The formatter is kept in a field and reused on each date change.
     */
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);

    public ClockPage(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onApplyColor(int color) {
        // The views are checked in a fixed order: week, time, second, day. The first one still
        // unset throws, and any views after it keep their old colour, so a failure can leave the
        // views partly tinted.
        TextView weekTv = this.weekTv;
        if (weekTv != null) {
            weekTv.setTextColor(color);
            TextView timeTv = this.timeTv;
            if (timeTv != null) {
                timeTv.setTextColor(color);
                TextView secondTv = this.secondTv;
                if (secondTv != null) {
                    secondTv.setTextColor(color);
                    TextView dayTv = this.dayTv;
                    if (dayTv != null) {
                        dayTv.setTextColor(color);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dayTv");
                        throw null;
                    }
                }
                Intrinsics.throwUninitializedPropertyAccessException("secondTv");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("timeTv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("weekTv");
        throw null;
    }

    @Override
    public final void runAction(Function0 then) {
        // The base action runs with the callback before the rotation is set up. A fresh
        // RotateAnimation is built on each call, and startAnimation on the same view replaces any
        // rotation already running.
        super.runAction(then);
        // RELATIVE_TO_SELF on both axes with 0.5 turns the layer around its own centre; 30000 ms
        // gives one full turn every 30 seconds.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(30000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // RESTART starts again from 0 degrees, and an INFINITE count repeats forever, so the
        // rotation is continuous.
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        getView().findViewById(R.id.rotateLayer).startAnimation(rotateAnimation);
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the parent only supplies layout parameters. The caller is
        // responsible for adding the returned view to a parent.
        View inflate = LayoutInflater.from(this.viewContext).inflate(R.layout.page_clock, viewGroup, false);
        View weekView = inflate.findViewById(R.id.weekTv);
        Intrinsics.checkNotNullExpressionValue(weekView, "view.findViewById(R.id.weekTv)");
        this.weekTv = (TextView) weekView;
        View timeView = inflate.findViewById(R.id.timeTv);
        Intrinsics.checkNotNullExpressionValue(timeView, "view.findViewById(R.id.timeTv)");
        this.timeTv = (TextView) timeView;
        View secondView = inflate.findViewById(R.id.secondTv);
        Intrinsics.checkNotNullExpressionValue(secondView, "view.findViewById(R.id.secondTv)");
        this.secondTv = (TextView) secondView;
        View dayView = inflate.findViewById(R.id.dayTv);
        Intrinsics.checkNotNullExpressionValue(dayView, "view.findViewById(R.id.dayTv)");
        this.dayTv = (TextView) dayView;
        return inflate;
    }

    @Override
    public final void onDateChanged(String date) {
        // dayTv is written before weekTv is checked. If weekTv is unset, the day text has already
        // changed when the exception is thrown.
        TextView dayTv = this.dayTv;
        if (dayTv != null) {
            // Only the first two characters are shown as the day, so date must be at least 2 long
            // or subSequence throws.
            dayTv.setText(date.subSequence(0, 2));
            TextView weekTv = this.weekTv;
            if (weekTv != null) {
                // The weekday comes from the current time, not from date, so it only matches date
                // when date is today's date.
                weekTv.setText(this.weekdayFormat.format(new Date()));
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("weekTv");
                throw null;
            }
        }
        Intrinsics.throwUninitializedPropertyAccessException("dayTv");
        throw null;
    }

    @Override
    public final void onTimeChanged(String time) {
        TextView timeTv = this.timeTv;
        if (timeTv != null) {
            // The time must be laid out like "HH:mm:ss". For example, "09:41:27" gives "09:41"
            // from indexes 0 to 5 and "27" from indexes 6 to 8, skipping the colon at index 5. Any
            // string shorter than 8 characters throws StringIndexOutOfBoundsException.
            String hoursMinutes = time.substring(0, 5);
            Intrinsics.checkNotNullExpressionValue(hoursMinutes, "substring(...)");
            timeTv.setText(hoursMinutes);
            TextView secondTv = this.secondTv;
            if (secondTv != null) {
                String seconds = time.substring(6, 8);
                Intrinsics.checkNotNullExpressionValue(seconds, "substring(...)");
                secondTv.setText(seconds);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("secondTv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeTv");
        throw null;
    }
}
