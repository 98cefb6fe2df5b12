package web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ss.globe.view.GlobeView;

/** A web view client switched on kind; kind 1 is the globe card's, which colours the page once loaded. */
public final class SimpleWebViewClient extends WebViewClient {
    public final int kind;
    public final Object target;

    public SimpleWebViewClient(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // target must be a GlobeView when kind is 1, or the cast throws. Other kinds keep the
        // default behaviour.
        if (kind == 1) {
            ((GlobeView) target).onPageLoaded();
        }
    }
}
