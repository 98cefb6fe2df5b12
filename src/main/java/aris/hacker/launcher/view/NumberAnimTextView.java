package aris.hacker.launcher.view;

import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.effects.AnimationUpdateListener;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** A text view showing a number between a prefix and a postfix, as its count animation sets it. */
public class NumberAnimTextView extends AppCompatTextView {
    public String prefix = "";
    public String postfix = "";
    /** The number last set; the next one counts up or down from it. */
    private BigDecimal number = BigDecimal.ZERO;

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public String formatNumber(BigDecimal number) {
        return number.toPlainString();
    }

    /** Counts from the number shown to the given one in one second. */
    public void setNumberString(String numberString) {
        // A string that is not a number throws NumberFormatException before any animation starts.
        BigDecimal to = new BigDecimal(numberString);
        TypeEvaluator<BigDecimal> evaluator = (fraction, start, end) ->
                start.add(end.subtract(start).multiply(BigDecimal.valueOf(fraction))).setScale(end.scale(), RoundingMode.HALF_UP);
        ValueAnimator animator = ValueAnimator.ofObject(evaluator, number, to);
        // Stored before the animation ends, so a call made mid-count starts from the previous
        // target, not from the value shown.
        number = to;
        animator.setDuration(1000L);
        animator.addUpdateListener(new AnimationUpdateListener(this, 2));
        animator.start();
    }
}
