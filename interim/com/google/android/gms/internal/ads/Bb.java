package com.google.android.gms.internal.ads;

/** Interim: the website form's binding (d desc, e name, f url). Owner: db (instant search). */
public final class Bb {
    public Object d;
    public Object e;
    public Object f;
}
