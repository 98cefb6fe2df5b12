/*
 * A Glide target that sets each loaded drawable as the overlay view's background, and puts the
 * placeholder back when the load is cleared.
 */
package app.listener;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import app.effects.BlinkOverlay;

/** Puts a loaded image behind the location header. */
public final class SectionChangeCallback extends CustomTarget<Drawable> {
    public final BlinkOverlay overlay;

    public SectionChangeCallback(BlinkOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        overlay.view.setBackground(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        // Glide may reuse the cleared drawable, so the view must drop it here; a null placeholder
        // leaves the view with no background.
        overlay.view.setBackground(placeholder);
    }
}
