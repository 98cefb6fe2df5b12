package com.google.android.gms.internal.ads;

import android.view.View;

/**
 * The app's binding of a layout with three looked-up views (d, e, f); kind tells which layout
 * (6 = tacking meta widget).
 */
public final class TackingWidgetBinding {
    public final View root;
    public final View d;
    public final View e;
    public final View f;
    public final int kind;

    public TackingWidgetBinding(View root, View d, View e, View f, int kind) {
        this.root = root;
        this.d = d;
        this.e = e;
        this.f = f;
        this.kind = kind;
    }
}
