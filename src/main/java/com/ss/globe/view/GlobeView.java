package com.ss.globe.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The globe card's web view: it shows the bundled globe page and passes the theme colour to the
 * page's setThemeColor script once the page has loaded.
 */
public class GlobeView extends WebView {
    /**
     * White until a colour is set.
     */
    private int themeColor = Color.WHITE;
    private boolean loaded;

    public GlobeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // JavaScript must be on for evaluateJavascript to run the page's script.
        getSettings().setJavaScriptEnabled(true);
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setThemeColor(int color) {
        themeColor = color;
        // Before the page loads, the colour is only stored. onPageLoaded sends it.
        if (loaded) {
            // The mask drops alpha, so 0xFF33AA55 is sent as "#33AA55".
            evaluateJavascript(String.format("setThemeColor('#%06X')", color & 0xFFFFFF), null);
        }
    }

    /** Called by the page's client when the page has finished loading. */
    public void onPageLoaded() {
        loaded = true;
        setThemeColor(themeColor);
    }
}
