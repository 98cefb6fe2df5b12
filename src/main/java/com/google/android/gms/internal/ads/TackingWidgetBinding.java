package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The app's binding of a layout with three looked-up views (tacking_image1 to 3); kind tells which layout
 * (6 = tacking meta widget).
 */
public final class TackingWidgetBinding {
    public final View root;
    public final View tackingImage1;
    public final View tackingImage2;
    public final View tackingImage3;
    /**
     * Carries the layout kind, because this class serves more than one layout.
     */
    public final int kind;

    /**
     * Only stores the views. The caller looks them up.
     */
    public TackingWidgetBinding(View root, View tackingImage1, View tackingImage2, View tackingImage3, int kind) {
        this.root = root;
        this.tackingImage1 = tackingImage1;
        this.tackingImage2 = tackingImage2;
        this.tackingImage3 = tackingImage3;
        this.kind = kind;
    }
}
