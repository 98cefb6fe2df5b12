package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the pre-androidx support library's ViewCompat, which the hellocharts aar calls; only
 * the member it uses, so the old support library need not sit beside androidx.
 */
public final class ViewCompat {
    private ViewCompat() {
    }

    /**
     * Calls the platform method directly, with none of the support library's fallback for releases
     * before API 16.
     */
    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
