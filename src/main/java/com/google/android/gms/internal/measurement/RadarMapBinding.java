package com.google.android.gms.internal.measurement;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import aris.hacker.launcher.view.GridLineView;
import aris.hacker.launcher.view.RadarView;

/** The app's binding of the radar meta widget layout: grid line view, map image and radar view. */
public final class RadarMapBinding {
    /**
     * Only holds the views. The caller looks them up.
     */
    public final RelativeLayout root;
    public final GridLineView gridLineView;
    public final ImageView imageView;
    public final RadarView radarView;

    public RadarMapBinding(RelativeLayout root, GridLineView gridLineView, ImageView imageView, RadarView radarView) {
        this.root = root;
        this.gridLineView = gridLineView;
        this.imageView = imageView;
        this.radarView = radarView;
    }
}
