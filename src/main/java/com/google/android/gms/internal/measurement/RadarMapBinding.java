package com.google.android.gms.internal.measurement;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import aris.hacker.launcher.view.GridLineView;
import aris.hacker.launcher.view.RadarView;

/** The app's binding of the radar meta widget layout: grid (c), map image and radar (d). */
public final class RadarMapBinding {
    public final RelativeLayout root;
    public final GridLineView c;
    public final ImageView imageView;
    public final RadarView d;

    public RadarMapBinding(RelativeLayout root, GridLineView c, ImageView imageView, RadarView d) {
        this.root = root;
        this.c = c;
        this.imageView = imageView;
        this.d = d;
    }
}
