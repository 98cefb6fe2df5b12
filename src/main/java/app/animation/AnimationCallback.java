/*
 * Forwards animation callbacks to one of two targets, picked by the constructor: kind 0 drives a
 * GaugeWidget, kind 1 drives a StatusWidget. For kind 0, the first start notifies the widget's
 * listener once. Each end then counts one finished bar, and the end that reaches the number of
 * bars notifies the listener, resets the counter and flag, and clears the widget's animating flag.
 * For kind 1, start shows the view, and a repeat sets started. End then applies the stored
 * visibility value only if no repeat happened.
 */
package app.animation;

import app.status.StatusWidget;

import app.util.ThemeHelpers;

import app.view.ViewLifecycle;

public final class AnimationCallback extends ThemeHelpers {
    public final int kind;
    public final Object target;
    /**
     * For kind 0 this counts finished bar animations; for kind 1 it holds the visibility value
     * applied on end.
     */
    public int index;
    public boolean started;

    public AnimationCallback(GaugeWidget gaugeWidget) {
        this.kind = 0;
        this.target = gaugeWidget;
        this.started = false;
        this.index = 0;
    }

    public AnimationCallback(StatusWidget statusWidget, int i) {
        this.kind = 1;
        this.target = statusWidget;
        this.index = i;
        this.started = false;
    }

    @Override // app.util.ThemeHelpers
    public final void onAnimationStart() {
        switch (this.kind) {
            case 0:
                // The guard makes onStart fire once per run of bar animations, not once per bar,
                // until the final end clears started.
                if (!this.started) {
                    this.started = true;
                    ViewLifecycle viewLifecycle = ((GaugeWidget) this.target).listener;
                    if (viewLifecycle != null) {
                        viewLifecycle.onStart();
                        return;
                    }
                    return;
                }
                return;
            // A visibility of 0 is View.VISIBLE, so the status view is shown as its animation
            // begins.
            default:
                ((StatusWidget) this.target).view.setVisibility(0);
                return;
        }
    }

    @Override // app.util.ThemeHelpers
    public final void onAnimationEnd() {
        switch (this.kind) {
            case 0:
                int i = this.index + 1;
                this.index = i;
                GaugeWidget gaugeWidget = (GaugeWidget) this.target;
                // Example with 3 bars: the first two ends leave index at 1 and 2. The third makes
                // it 3, equal to the size, so onEnd fires and the state resets for the next run.
                if (i == gaugeWidget.bars.size()) {
                    ViewLifecycle viewLifecycle = gaugeWidget.listener;
                    if (viewLifecycle != null) {
                        viewLifecycle.onEnd();
                    }
                    this.index = 0;
                    this.started = false;
                    gaugeWidget.animating = false;
                    return;
                }
                return;
            default:
                // Once onAnimationRepeat has set started, ending leaves the view's visibility as
                // it is.
                if (!this.started) {
                    ((StatusWidget) this.target).view.setVisibility(this.index);
                    return;
                }
                return;
        }
    }

    @Override // app.util.ThemeHelpers
    public void onAnimationRepeat() {
        switch (this.kind) {
            case 1:
                this.started = true;
                return;
            default:
                return;
        }
    }
}
