/*
 * Moves a target's integer value from a start value to an end value across a fixed time window,
 * shaped by an interpolator. Either end may be -1, and then it is read from the target on every
 * update instead of being a fixed number.
 */
package com.huawei.hms.scankit.p;

import android.view.animation.Interpolator;

public class AnimatedValueUpdater implements ValueUpdater {
    private final float duration;

    private final Interpolator interpolator;

    private final long startTime;

    private final long endTime;

    private final int startValue;

    private final int endValue;

    public AnimatedValueUpdater(int startValue, int endValue, long startTime, long endTime, Interpolator interpolator) {
        this.startValue = startValue;
        this.endValue = endValue;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = (float)(endTime - startTime);
        this.interpolator = interpolator;
    }

    // -1 means the target supplies the value itself
    private int getEnd(ValueTarget valueTarget) {
        int end = this.endValue;
        if (end == -1) {
            return valueTarget.getTargetValue();
        }
        return end;
    }

    private int getStart(ValueTarget valueTarget) {
        int start = this.startValue;
        if (start == -1) {
            return valueTarget.getValue();
        }
        return start;
    }

    private int getRange(ValueTarget valueTarget) {
        return getEnd(valueTarget) - getStart(valueTarget);
    }

    @Override
    public void update(ValueTarget valueTarget, long time) {
        long start = this.startTime;
        // Times outside [startTime, endTime] and a zero-length window leave the target unchanged,
        // which also avoids dividing by zero. Example: start 0, end 100, window 1000 to 2000, an
        // interpolator that returns its input and time 1500 give fraction 0.5, so the target is
        // set to 50.
        if (time >= start && time <= this.endTime && Float.compare(this.duration, 0.0f) != 0) {
            float interpolation = this.interpolator.getInterpolation(((float)(time - start)) / this.duration);
            int from = getStart(valueTarget);
            valueTarget.setValue((int)(((float)getRange(valueTarget)) * interpolation + ((float)from)));
        }
    }
}
