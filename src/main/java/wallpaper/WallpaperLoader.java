package wallpaper;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;

import app.App;

/** Loads a wallpaper image (a file path, a content:// or http(s):// URL) into a target through Glide. */
public final class WallpaperLoader {
    private WallpaperLoader() {
    }

    public static void load(String path, CustomTarget<Bitmap> target) {
        // Tied to the application context, so the load outlives any activity stop.
        Glide.with(App.instance).asBitmap().load(path).into(target);
    }
}
