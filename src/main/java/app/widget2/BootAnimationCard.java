/*
 * Builds an animated card of two rings turning in opposite directions, several tinted images and
 * three views that type out fixed boot-style text blocks. The three text blocks are fixed in the
 * constructor, and runAction hands one to each typing view, starts them, and starts both ring
 * rotations. Every method finds its views through getView() by id instead of storing them, so all
 * of them depend on the layout from inflateView being in place. onPause and onResume stop and
 * restart the three typing views after the superclass step.
 */
package app.widget2;

import aris.hacker.launcher.R;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import kotlin.jvm.functions.Function0;
import aris.hacker.launcher.view.CodingView;
import kotlin.jvm.internal.Intrinsics;

public final class BootAnimationCard extends BaseCard {
    /**
     * Text blocks for the first, second and third typing views respectively; runAction pairs them
     * with the views by index.
     */
    public final String consoleBootText;
    public final String ideInitText;
    public final String authText;

    public BootAnimationCard(final Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        consoleBootText = "aris console version 3.2\nParsing system variable…\n{  :[system.execute()] ()\n>_ color='#C8504A'\nInitializing Protocol Aris...";
        ideInitText = "....__IDESERVICE={}\n....__IDECONNECTIONS={}\n....__IDETERMINAL={}\n....__IDECONSOLE={}\n....__IDEPROFILES={}\n##############\nsignal=0";
        authText = "wsp_stp_auth_build.bui\nAccount:******\nPassword:***************\nAccess granted\nLoading configurations...\nLoading variables...";
    }

    /**
     * Each image and ring gets a MULTIPLY filter, which keeps its drawn shading under the colour,
     * and each typing view gets a plain text colour.
     */
    @Override
    public final void onApplyColor(final int color) {
        ((ImageView)this.getView().findViewById(R.id.plugin41_image0)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((ImageView)this.getView().findViewById(R.id.plugin41_ring0)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((ImageView)this.getView().findViewById(R.id.plugin41_ring1)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((CodingView)this.getView().findViewById(R.id.plugin41_code0)).setTextColor(color);
        ((CodingView)this.getView().findViewById(R.id.plugin41_code1)).setTextColor(color);
        ((CodingView)this.getView().findViewById(R.id.plugin41_code2)).setTextColor(color);
        ((ImageView)this.getView().findViewById(R.id.plugin41_image1)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((ImageView)this.getView().findViewById(R.id.plugin41_image2)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
        ((ImageView)this.getView().findViewById(R.id.plugin41_image3)).setColorFilter(color, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public final void runAction(final Function0 then) {
        // then is invoked before any animation starts, not passed to a superclass runAction.
        then.invoke();
        // The pivots are relative to the view itself, so 0.5f/0.5f rotates around the view's
        // centre; -360 makes this ring turn counter-clockwise.
        final RotateAnimation firstRingSpin = new RotateAnimation(0.0f, -360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        firstRingSpin.setDuration(6000L);
        firstRingSpin.setInterpolator(new LinearInterpolator());
        // The ring restarts from the beginning each turn, so it spins continuously at one turn
        // per 6 seconds.
        firstRingSpin.setRepeatCount(Animation.INFINITE);
        firstRingSpin.setRepeatMode(Animation.RESTART);
        ((ImageView)this.getView().findViewById(R.id.plugin41_ring0)).startAnimation((Animation)firstRingSpin);
        // The second ring turns clockwise at 7.5 seconds per turn, so the two rings, both linear
        // and endless, keep drifting against each other rather than lining up.
        final RotateAnimation secondRingSpin = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        secondRingSpin.setDuration(7500L);
        secondRingSpin.setInterpolator(new LinearInterpolator());
        secondRingSpin.setRepeatCount(Animation.INFINITE);
        secondRingSpin.setRepeatMode(Animation.RESTART);
        // Adding i to plugin41_code0 reaches the other two typing views only if their ids are
        // plugin41_code0 + 1 and + 2. Index i also picks the text, so code0 types the console
        // text, code1 the IDE text and code2 the auth text.
        for (int i = 0; i < 3; i++) {
            final CodingView codingView = (CodingView)this.getView().findViewById(R.id.plugin41_code0 + i);
            codingView.configure(4, new String[] {this.consoleBootText, this.ideInitText, this.authText}[i]);
            codingView.startTyping();
        }
        ((ImageView)this.getView().findViewById(R.id.plugin41_ring1)).startAnimation((Animation)secondRingSpin);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Uses the same id offset as runAction, so startTyping is called on all three typing
        // views.
        for (int i = 0; i < 3; i++) {
            ((CodingView)this.getView().findViewById(R.id.plugin41_code0 + i)).startTyping();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Clearing running on each view stops the typing that onResume restarts.
        for (int i = 0; i < 3; i++) {
            ((CodingView)this.getView().findViewById(R.id.plugin41_code0 + i)).running = false;
        }
    }

    @Override
    public final View inflateView(final ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false, so the layout's own root comes back for the caller to attach.
        final View inflate = LayoutInflater.from(super.viewContext).inflate(R.layout.layout_plugin_41, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(context)\n          \u2026plugin_41, parent, false)");
        return inflate;
    }
}
