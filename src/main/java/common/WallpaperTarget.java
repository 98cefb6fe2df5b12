/*
 * Acts as a Glide CustomTarget that asks for a bitmap sized to the display's width and height in
 * pixels. On success it puts the bitmap on the home binding's wallpaper view, shows that view and
 * hides the loading overlay. On failure it hides only the overlay and writes the path to the
 * console log, and also to logcat when the debug flag is on. When the request is cleared, it puts
 * the placeholder back on the view.
 */
package common;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.internal.ads.FragmentHomeBinding;

import app.ads.ConsoleLog;
import app.debug.DebugFlags;

/**
 * Receives a wallpaper loaded at the display size: shows it on iv_wallpaper and hides the loading
 * overlay; a failed load hides the overlay and reports the path on the console.
 */
public final class WallpaperTarget extends CustomTarget<Bitmap> {
    public final FragmentHomeBinding binding;
    public final View loadingView;
    public final String path;

    public WallpaperTarget(DisplayMetrics metrics, FragmentHomeBinding binding, View loadingView, String path) {
        // Giving the display size as the target size makes Glide decode the image at screen
        // resolution rather than at its full size.
        super(metrics.widthPixels, metrics.heightPixels);
        this.binding = binding;
        this.loadingView = loadingView;
        this.path = path;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        ImageView wallpaper = (ImageView) binding.ivWallpaper;
        wallpaper.setImageBitmap(resource);
        wallpaper.setVisibility(View.VISIBLE);
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // The wallpaper view's visibility and image are left unchanged on failure.
        loadingView.setVisibility(View.GONE);
        if (DebugFlags.debug) Log.d("HomeActivity", "wallpaper failed: " + path);
        ConsoleLog.log("Cannot load wallpaper " + path + "\n");
    }

    /**
     * Glide calls this when the request is cleared and its bitmap may be reused, so the view must
     * stop showing it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {
        ((ImageView) binding.ivWallpaper).setImageDrawable(placeholder);
    }
}
