/*
 * Inflates the location layout and holds the state for a repeating text refresh. The constructor
 * builds a DelayedTask of kind 0 that reads handler, text and delay from this object but does not
 * post it; some caller must post it to handler, and setting handler to null ends the loop at its
 * next run.
 */
package app.effects;

import android.view.animation.Animation;
import aris.hacker.launcher.R;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

/**
 * The location header: a blinking view with its own repeat task, which shows the header's name.
 */
public final class BlinkOverlay {
    public final Context context;
    public long delay;
    public Handler handler;
    public boolean running;
    public Runnable task;
    public String text;
    public final View view;

    public BlinkOverlay(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(R.layout.layout_location, viewGroup, false);
        this.delay = 500L;
        this.handler = new Handler();
        this.text = "UNKNOWN";
        this.task = new DelayedTask(0, this);
    }

    public void startBlink() {
        View blinkView = this.view.findViewById(R.id.highlight);
        blinkView.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600L);
        // Each 600 ms cycle fades from transparent to opaque with acceleration and then jumps back
        // to transparent, which gives a blink rather than a smooth pulse.
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.RESTART);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        blinkView.startAnimation(alphaAnimation);
    }
}
