/*
 * Interpolator driven by a table of samples spaced evenly over 0 to 1 and interpolated linearly
 * between neighbors; inputs at or beyond the ends give exactly 0 or 1. The table needs at least
 * two samples.
 */
package ui.interpolation;

import android.view.animation.Interpolator;

public abstract class LookupInterpolator implements Interpolator {

    public final float step;
    public final float[] values;

    public LookupInterpolator(float[] values) {
        this.values = values;
        this.step = 1f / (values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        if (input >= 1f) {
            return 1f;
        } else if (input <= 0f) {
            return 0f;
        }

        // With 5 samples (step 0.25), input 0.6 gives position 2 and weight 0.4, so the result
        // lies 40% of the way from values[2] to values[3]; the clamp keeps position+1 in range.
        final int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        final float quantized = position * step;
        final float diff = input - quantized;
        final float weight = diff / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }
}
