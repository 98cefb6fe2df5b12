package app.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;

import app.App;

/**
 * Loads an image url into a view: drawable://<name or id> from the app's resources, anything else
 * (file://, http(s)://, content://) through Glide.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    public static void load(String url, ImageView view) {
        if (url.startsWith("drawable://")) {
            Context context = view.getContext();
            String name = url.substring("drawable://".length());
            // A digits-only name is used as a resource id; any other name is looked up, and an
            // unknown name gives id 0.
            int id = name.matches("\\d+") ? Integer.parseInt(name)
                    : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            view.setImageResource(id);
            return;
        }
        Glide.with(view).load(Uri.parse(url)).into(view);
    }

    /** The same urls into a target, such as a view's background. */
    public static void load(String url, CustomTarget<Drawable> target) {
        // The application context ties the load to the app rather than to a view or activity
        // lifecycle.
        Context context = App.instance;
        if (url.startsWith("drawable://")) {
            String name = url.substring("drawable://".length());
            int id = name.matches("\\d+") ? Integer.parseInt(name)
                    : context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            // The drawable is delivered at once, on the calling thread, with no transition.
            target.onResourceReady(ContextCompat.getDrawable(context, id), null);
            return;
        }
        Glide.with(context).load(Uri.parse(url)).into(target);
    }
}
