/*
 * Linear interpolation of BigDecimal values for property animators: start + (end - start) *
 * fraction.
 */
package app.effects;

import android.animation.TypeEvaluator;

import java.math.BigDecimal;

public final class BigDecimalEvaluator implements TypeEvaluator {
    @Override
    public final Object evaluate(float fraction, Object start, Object end) {
        BigDecimal startValue = (BigDecimal) start;
        BigDecimal endValue = (BigDecimal) end;
        // Example: start 10, end 20, fraction 0.25 gives 10 * 0.25 + 10 = 12.5.
        return endValue.subtract(startValue).multiply(new BigDecimal(fraction)).add(startValue);
    }
}
