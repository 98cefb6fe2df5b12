/*
 * Shows a battery level, a status text and a day and month on an inflated layout, next to a typing
 * code view and a spinning arc. inflateView caches the views in fields, so it must run before the
 * color, pause, resume, action and battery hooks, which all use those fields. The battery and date
 * texts arrive through overrides of BatteryStatusMonitor hooks. The start action begins typing and
 * spins the arc, pause stops typing and resume restarts it.
 */
package app.widget2;

import app.text.TextFormatter;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.CodeSamples;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.CodingView;

import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class BatteryCard extends BatteryStatusMonitor {
    public TextView batteryTv;
    public TextView batteryStatusTv;
    public TextView dayTv;
    public TextView monthTv;
    public CodingView codingTv;
    /**
     * MMM with an English locale gives a three-letter month such as Jan, whatever the device
     * language is.
     */
    public final SimpleDateFormat monthFormat = new SimpleDateFormat("MMM", Locale.ENGLISH);

    public BatteryCard(Context context) {
        super(context);
    }

    @Override
    public final void onApplyColor(int color) {
        // MULTIPLY tints the background by multiplying each pixel with the color, so white areas
        // take on the full color and black areas stay black.
        getView().findViewById(R.id.bat_bg).getBackground().setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((ImageView) getView().findViewById(R.id.bat_date_arc)).setColorFilter(color);
        getView().findViewById(R.id.line).setBackgroundColor(color);
        getView().findViewById(R.id.time_line).setBackgroundColor(color);
        ((TextView) getView().findViewById(R.id.time)).setTextColor(color);
        ((TextView) getView().findViewById(R.id.day_of_week)).setTextColor(color);
        batteryTv.setTextColor(color);
        batteryStatusTv.setTextColor(color);
        monthTv.setTextColor(color);
        dayTv.setTextColor(color);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Like the matrix card, the coding view's running flag is cleared on pause, and start is
        // called on resume.
        codingTv.running = false;
    }

    @Override
    public final void onResume() {
        super.onResume();
        codingTv.startTyping();
    }

    @Override
    public final void runAction(Function0 then) {
        // super invokes the callback first, so it runs before typing restarts with fresh text and
        // before the arc spins.
        super.runAction(then);
        // The text is the first 400 characters of the first sample, so that sample must hold at
        // least 400 characters or substring throws.
        codingTv.configure(4, CodeSamples.SAMPLES[0].substring(0, 400));
        codingTv.startTyping();
        View arc = getView().findViewById(R.id.bat_date_arc);
        // Pivots at half the view's own width and height turn the arc about its centre, and 8000
        // ms per turn with a linear interpolator gives a steady 45 degrees per second that
        // restarts forever.
        Animation animation = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        animation.setDuration(8000L);
        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        arc.startAnimation(animation);
    }

    @Override
    public final View inflateView(ViewGroup parent) {
        View view = LayoutInflater.from(viewContext).inflate(R.layout.layout_plugin_bat_suit, parent, false);
        batteryTv = view.findViewById(R.id.grid_percent);
        batteryStatusTv = view.findViewById(R.id.grid_status);
        monthTv = view.findViewById(R.id.bat_date_month);
        dayTv = view.findViewById(R.id.bat_date_day);
        View codingView = view.findViewById(R.id.bat_codingTv);
        codingTv = (CodingView) codingView;
        return view;
    }

    @Override
    public final void onBatteryLevel(int level) {
        TextFormatter.setTextWithSuffix(level, "%", batteryTv);
    }

    @Override
    public final void onStatus(String status) {
        batteryStatusTv.setText(status);
    }

    @Override
    public final void onDateChanged(String dateString) {
        Date date = new Date();
        // The day is the first two characters of dateString, for example 07 from a string starting
        // with 07, while the month comes from the current clock and not from dateString.
        dayTv.setText(dateString.substring(0, 2));
        monthTv.setText(monthFormat.format(date));
    }
}
