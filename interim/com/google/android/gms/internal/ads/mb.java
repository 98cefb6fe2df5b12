package com.google.android.gms.internal.ads;

import android.app.Activity;

/** Interim: a loaded rewarded ad (none is ever loaded here). Owner: lib (Mobile Ads stand-in). */
public final class mb {
    public static final class Holder {
        public Object b;
    }

    public final Holder c = new Holder();

    public void b(Activity activity, Object listener) {
    }
}
