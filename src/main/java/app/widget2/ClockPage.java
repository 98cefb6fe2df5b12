package app.widget2;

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

/**
 * A clock card that gets time and date strings from the parent and splits them into separate text
 * views, with a layer that rotates slowly.
 */
public final class ClockPage extends BatteryStatusMonitor {
    public TextView weekTv;
    public TextView timeTv;
    public TextView secondTv;
    public TextView dayTv;
    /**
     * The locale is fixed to English, so weekday names stay three English letters on any device
     * language.
     */
    public final SimpleDateFormat weekdayFormat = new SimpleDateFormat("EEE", Locale.ENGLISH);

    public ClockPage(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void onApplyColor(int i) {
        TextView textView = this.weekTv;
        if (textView != null) {
            textView.setTextColor(i);
            TextView textView2 = this.timeTv;
            if (textView2 != null) {
                textView2.setTextColor(i);
                TextView textView3 = this.secondTv;
                if (textView3 != null) {
                    textView3.setTextColor(i);
                    TextView textView4 = this.dayTv;
                    if (textView4 != null) {
                        textView4.setTextColor(i);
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
    public final void runAction(Function0 bindContext) {
        super.runAction(bindContext);
        // Relative mode 1 on both axes with 0.5 turns the layer around its own centre; 30000 ms
        // gives one full turn every 30 seconds.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(30000L);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // Repeat mode 1 restarts from 0 degrees, and a count of -1 repeats forever, so the
        // rotation is continuous.
        rotateAnimation.setRepeatMode(1);
        rotateAnimation.setRepeatCount(-1);
        getView().findViewById(R.id.rotateLayer).startAnimation(rotateAnimation);
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(this.viewContext).inflate(R.layout.page_clock, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.weekTv);
        Intrinsics.checkNotNullExpressionValue(findViewById, "view.findViewById(R.id.weekTv)");
        this.weekTv = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.timeTv);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "view.findViewById(R.id.timeTv)");
        this.timeTv = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.secondTv);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "view.findViewById(R.id.secondTv)");
        this.secondTv = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.dayTv);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "view.findViewById(R.id.dayTv)");
        this.dayTv = (TextView) findViewById4;
        return inflate;
    }

    @Override
    public final void onDateChanged(String str) {
        TextView textView = this.dayTv;
        if (textView != null) {
            // Only the first two characters are shown as the day, so str must be at least 2 long
            // or subSequence throws.
            textView.setText(str.subSequence(0, 2));
            TextView textView2 = this.weekTv;
            if (textView2 != null) {
                // The weekday comes from the current time, not from str, so it only matches str
                // when str is today's date.
                textView2.setText(this.weekdayFormat.format(new Date()));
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
    public final void onTimeChanged(String str) {
        TextView textView = this.timeTv;
        if (textView != null) {
            // Expects "HH:mm:ss": 0–5 gives "12:34" and 6–8 gives "56" from "12:34:56". Input
            // shorter than 8 characters throws.
            String substring = str.substring(0, 5);
            Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
            textView.setText(substring);
            TextView textView2 = this.secondTv;
            if (textView2 != null) {
                String substring2 = str.substring(6, 8);
                Intrinsics.checkNotNullExpressionValue(substring2, "substring(...)");
                textView2.setText(substring2);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("secondTv");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("timeTv");
        throw null;
    }
}
