package app.effects;

import H3.j_2;

import x5.p0_2;

import z5.B0_2;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Holds either a blinking view with its own repeat task or, through the second constructor, an
 * executor, a source, a scheduler and a stopwatch in the same fields.
 */
public final class BlinkOverlay {
    public final Object context;
    public long delay;
    public Object handler;
    public boolean running;
    public Object task;
    public Object text;
    public final Object view;

    public BlinkOverlay(Context context, ViewGroup viewGroup) {
        this.context = context;
        this.view = LayoutInflater.from(context).inflate(2131558491, viewGroup, false);
        this.delay = 500L;
        this.handler = new Handler();
        this.text = "UNKNOWN";
        // The repeat task is created here but not posted; whatever posts it starts the 500 ms
        // loop.
        this.task = new DelayedTask(0, this);
    }

    public BlinkOverlay(B0_2 executor, p0_2 source, ScheduledExecutorService scheduledExecutorService, j_2 stopwatch) {
        this.handler = executor;
        this.view = source;
        this.context = scheduledExecutorService;
        this.text = stopwatch;
        // The stopwatch is started as soon as the object is built.
        stopwatch.b();
    }

    public void startBlink() {
        View blinkView = ((View) this.view).findViewById(2131362180);
        blinkView.setVisibility(0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(600L);
        // Repeats forever, restarting from transparent each time, until the animation is cleared.
        alphaAnimation.setRepeatCount(-1);
        alphaAnimation.setRepeatMode(1);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        blinkView.startAnimation(alphaAnimation);
    }
}
