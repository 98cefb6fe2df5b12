package aris.hacker.launcher.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.RectF;
import android.widget.RelativeLayout;

/** Interim: the members TaggedRunnable 19 reads. Owner: w1 (aris/hacker/launcher/view). */
public class RipplePulseRelativeLayout extends RelativeLayout {
    public AnimatorSet animatorSet;
    public RectF rippleBounds;

    public RipplePulseRelativeLayout(Context context) {
        super(context);
    }

    public void updateRipple(RectF bounds, float radiusPercent) {
    }

    public float getRippleStartRadiusPercent() {
        return 0f;
    }
}
