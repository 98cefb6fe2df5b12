package com.google.android.gms.internal.ads;

/**
 * The view binding of layout fragment_home: a root, et_input, fl_console, fl_content, fl_container,
 * the console panel, iv_clear, the loading overlay, ll_search_hint, ll_bottom (the keyboard
 * container), rv_home_buttons, rv_home_result_buttons, tv_prompt, view_divider, iv_wallpaper and
 * widget_slot_1, in that order.
 */
public final class FragmentHomeBinding {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;
    public final Object h;
    public final Object i;
    public final Object j;
    public final Object k;
    public final Object l;
    public final Object m;
    public final Object n;
    public final Object o;
    public final Object p;

    public FragmentHomeBinding(Object a, Object b, Object c, Object d, Object e, Object f, Object g, Object h, Object i,
              Object j, Object k, Object l, Object m, Object n, Object o, Object p) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }
}
