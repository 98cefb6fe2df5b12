package aris.hacker.launcher.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/** Keeps touches from its children (the rolling list), so the layout's own long press works. */
public final class InterceptRelativeLayout extends RelativeLayout {

    public InterceptRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Always intercepts, so children never receive touches and every gesture goes to this
        // layout.
        return true;
    }
}
