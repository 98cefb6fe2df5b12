package app.widget2;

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

/**
 * Battery and date card; the view fields are set only in inflateView, and every other method
 * throws an uninitialized-property error if it runs before that.
 */
public final class BatteryDateCard extends BatteryStatusMonitor {
    public final SimpleDateFormat monthFormat;
    public BatteryView batteryView;
    public TextView batteryTv;
    public TextView batteryStatusTv;
    public TextView monthTv;
    public TextView dayTv;
    public CodingView codingTv;

    public BatteryDateCard(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        // Locale.ENGLISH keeps month abbreviations such as "Jan" the same whatever the device
        // language.
        this.monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);
    }

    /**
     * Spins a view once every 8 seconds around its own centre, repeating forever; shared by the
     * battery gauge and the date arc.
     */
    public static void startRotation(final View view) {
        final RotateAnimation animation = new RotateAnimation(0.0f, 360.0f, 1, 0.5f, 1, 0.5f);
        animation.setDuration(8000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(-1);
        animation.setRepeatMode(1);
        view.startAnimation(animation);
    }

    @Override
    public final void onApplyColor(final int n) {
        // MULTIPLY tints the background drawables while keeping their shading, unlike the plain
        // filter applied to the arc image below.
        this.getView().findViewById(2131362047).getBackground().setColorFilter(n, PorterDuff.Mode.MULTIPLY);
        this.getView().findViewById(2131362142).getBackground().setColorFilter(n, PorterDuff.Mode.MULTIPLY);
        final ImageView imageView = (ImageView)this.getView().findViewById(2131362046);
        imageView.setColorFilter(n);
        this.getView().findViewById(2131362143).setBackgroundColor(n);
        final BatteryView batteryView = this.batteryView;
        // batteryView is checked first; if it is set, the four text views are each still checked
        // before being coloured.
        if (batteryView != null) {
            batteryView.setColor(n);
            final TextView batteryTv = this.batteryTv;
            if (batteryTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batteryTv");
                throw null;
            }
            batteryTv.setTextColor(n);
            final TextView batteryStatusTv = this.batteryStatusTv;
            if (batteryStatusTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("batteryStatusTv");
                throw null;
            }
            batteryStatusTv.setTextColor(n);
            final TextView monthTv = this.monthTv;
            if (monthTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("monthTv");
                throw null;
            }
            monthTv.setTextColor(n);
            final TextView dayTv = this.dayTv;
            if (dayTv == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dayTv");
                throw null;
            }
            dayTv.setTextColor(n);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batteryView");
        throw null;
    }

    @Override
    public final void onPause() {
        super.onPause();
        final CodingView codingTv = this.codingTv;
        if (codingTv != null) {
            // Resuming only clears the flag, while pausing calls pause(), so the two calls are not
            // symmetric.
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
    public final void runAction(final Function0 bindContext) {
        super.runAction(bindContext);
        final CodingView codingTv = this.codingTv;
        if (codingTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codingTv");
            throw null;
        }
        // only the first 400 characters of the sample are typed out
        final String substring = CodeSamples.SAMPLES[0].substring(0, 400);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        codingTv.configure(4, substring);
        codingTv.startTyping();
        final BatteryView batteryView = this.batteryView;
        if (batteryView != null) {
            // The gauge and the date arc get separate animation instances but share the same 8
            // second period.
            startRotation((View)batteryView);
            final View viewById = this.getView().findViewById(2131362046);
            Intrinsics.checkNotNullExpressionValue(viewById, "mView.findViewById<View>(R.id.date_arc)");
            startRotation(viewById);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("batteryView");
        throw null;
    }

    @Override
    public final View inflateView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Each lookup result is cast straight to its view type, so the layout must hold matching
        // widgets under these ids.
        final View inflate = LayoutInflater.from(super.viewContext).inflate(2131558523, viewGroup, false);
        final View viewById = inflate.findViewById(2131362005);
        Intrinsics.checkNotNullExpressionValue(viewById, "view.findViewById(R.id.codingTv)");
        this.codingTv = (CodingView)viewById;
        final View viewById2 = inflate.findViewById(2131361926);
        Intrinsics.checkNotNullExpressionValue(viewById2, "view.findViewById(R.id.batteryView)");
        this.batteryView = (BatteryView)viewById2;
        final View viewById3 = inflate.findViewById(2131362144);
        Intrinsics.checkNotNullExpressionValue(viewById3, "view.findViewById(R.id.grid_percent)");
        this.batteryTv = (TextView)viewById3;
        final View viewById4 = inflate.findViewById(2131362145);
        Intrinsics.checkNotNullExpressionValue(viewById4, "view.findViewById(R.id.grid_status)");
        this.batteryStatusTv = (TextView)viewById4;
        final View viewById5 = inflate.findViewById(2131362049);
        Intrinsics.checkNotNullExpressionValue(viewById5, "view.findViewById(R.id.date_month)");
        this.monthTv = (TextView)viewById5;
        final View viewById6 = inflate.findViewById(2131362048);
        Intrinsics.checkNotNullExpressionValue(viewById6, "view.findViewById(R.id.date_day)");
        this.dayTv = (TextView)viewById6;
        return inflate;
    }

    @Override
    public final void onBatteryLevel(final int n) {
        final TextView batteryTv = this.batteryTv;
        if (batteryTv != null) {
            // Shows the level with a percent suffix, for example 57 becomes "57%", and then moves
            // the gauge to the same value.
            TextFormatter.setTextWithSuffix(n, "%", batteryTv);
            final BatteryView batteryView = this.batteryView;
            if (batteryView != null) {
                batteryView.setPercent(n);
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
    public final void onDateChanged(final String s) {
        final Date date = new Date();
        final TextView dayTv = this.dayTv;
        if (dayTv == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dayTv");
            throw null;
        }
        // Assumes the date string begins with a two-character day, for example "05/03" gives "05";
        // a shorter string throws.
        final String substring = s.substring(0, 2);
        Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
        dayTv.setText((CharSequence)substring);
        final TextView monthTv = this.monthTv;
        if (monthTv != null) {
            // The month comes from the current clock, not from s, so it can disagree with the day
            // text if the two sources differ.
            monthTv.setText((CharSequence)this.monthFormat.format(date));
        }
        else {
            Intrinsics.throwUninitializedPropertyAccessException("monthTv");
            throw null;
        }
    }
}
