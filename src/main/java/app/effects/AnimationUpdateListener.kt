/*
 * Forwards each frame of a ValueAnimator to one target view, with the action chosen by the type
 * fixed at construction. Type 0 feeds a Float radius and the layout's rippleBounds to updateRipple
 * and redraws. Type 1 sets an Int as ripplePaint's alpha. Any other type formats a BigDecimal into
 * the view's text.
 */
package app.effects

import android.animation.ValueAnimator
import android.view.View
import aris.hacker.launcher.view.NumberAnimTextView
import aris.hacker.launcher.view.RipplePulseRelativeLayout
import java.math.BigDecimal

class AnimationUpdateListener(
    val target: View,
    val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // Each branch casts both target and animatedValue, so a type that does not match the view
        // or the animator's value kind throws ClassCastException on the first frame.
        when (type) {
            // Ripple size
            0 -> {
                val layout = target as RipplePulseRelativeLayout
                val radius = valueAnimator.animatedValue as Float
                // A radius of zero or below skips both the update and the redraw.
                if (radius > 0) {
                    val rect = layout.rippleBounds
                    layout.updateRipple(rect, radius)
                    layout.invalidate()
                }
            }

            // Ripple alpha
            1 -> {
                val layout = target as RipplePulseRelativeLayout
                val alpha = valueAnimator.animatedValue as Int
                layout.ripplePaint.setAlpha(alpha)
            }

            // Animated number text
            else -> {
                val view = target as NumberAnimTextView
                val number = valueAnimator.animatedValue as BigDecimal
                view.setText(view.prefix + view.formatNumber(number) + view.postfix)
            }
        }
    }
}
