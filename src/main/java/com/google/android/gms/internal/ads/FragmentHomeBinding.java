/*
 * Holds the sixteen views of the home layout as untyped Object references in constructor order.
 * Callers cast each one when they use it: ResultClickListener casts etInput to EditText, and
 * WallpaperTarget casts ivWallpaper to ImageView. Every field is final and set once, so a binding
 * always points at the same views, and a null argument stays null.
 */
package com.google.android.gms.internal.ads;

/**
 * The view binding of layout fragment_home: a root, et_input, fl_console, fl_content, fl_container,
 * the console panel, iv_clear, the loading overlay, ll_search_hint, ll_bottom (the keyboard
 * container), rv_home_buttons, rv_home_result_buttons, tv_prompt, view_divider, iv_wallpaper and
 * widget_slot_1, in that order.
 */
public final class FragmentHomeBinding {
    public final Object root;
    public final Object etInput;
    public final Object flConsole;
    public final Object flContent;
    public final Object flContainer;
    public final Object includeConsole;
    public final Object ivClear;
    public final Object layoutLoadingWallpaper;
    public final Object llSearchHint;
    public final Object llBottom;
    public final Object rvHomeButtons;
    public final Object rvHomeResultButtons;
    public final Object tvPrompt;
    public final Object viewDivider;
    /**
     * WallpaperTarget puts a bitmap on this view, shows it and clears it, so it must be an
     * ImageView.
     */
    public final Object ivWallpaper;
    public final Object widgetSlot1;

    /**
     * Arguments map one to one onto the fields in declaration order. Because they are all Object,
     * swapping two of them still compiles and only fails at a later cast.
     */
    public FragmentHomeBinding(Object root, Object etInput, Object flConsole, Object flContent, Object flContainer,
              Object includeConsole, Object ivClear, Object layoutLoadingWallpaper, Object llSearchHint,
              Object llBottom, Object rvHomeButtons, Object rvHomeResultButtons, Object tvPrompt,
              Object viewDivider, Object ivWallpaper, Object widgetSlot1) {
        this.root = root;
        this.etInput = etInput;
        this.flConsole = flConsole;
        this.flContent = flContent;
        this.flContainer = flContainer;
        this.includeConsole = includeConsole;
        this.ivClear = ivClear;
        this.layoutLoadingWallpaper = layoutLoadingWallpaper;
        this.llSearchHint = llSearchHint;
        this.llBottom = llBottom;
        this.rvHomeButtons = rvHomeButtons;
        this.rvHomeResultButtons = rvHomeResultButtons;
        this.tvPrompt = tvPrompt;
        this.viewDivider = viewDivider;
        this.ivWallpaper = ivWallpaper;
        this.widgetSlot1 = widgetSlot1;
    }
}
