/*
 * Shows a three-layer image widget (a background, a base layer and a top layer), each loaded from
 * a drawable string in the widget's JSON config. inflateView must run first, because it builds the
 * binding that applyColor and runAction read and loads the three images through ImageLoader.
 * runAction spins the base layer clockwise and the top layer counter-clockwise forever before
 * invoking the given action. applyColor tints all three layers unless the config turned tinting
 * off.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import databinding.FragmentAppItemBinding;
import kotlin.jvm.functions.Function0;
import app.model.WidgetConfig;
import app.image.ImageLoader;
import androidx.viewbinding.ViewBindings;

import org.json.JSONException;
import org.json.JSONObject;

public final class SpinnerWidget extends WidgetBase {
    /**
     * Read once from "shouldApplyColor" and true by default; when false, applyColor leaves every
     * layer untinted.
     */
    public final boolean shouldApplyColor;
    
    /**
     * Set only in inflateView: first holds the background, second the base layer and third the top
     * layer.
     */
    public FragmentAppItemBinding binding;
    
    public final String baseLayerDrawable;
    public final String topLayerDrawable;
    public final String backgroundDrawable;
    
    @Override
    public final void applyColor(int color) {
        if (!this.shouldApplyColor) {
            return;
        }
        
        ((ImageView) this.binding.second).setColorFilter(color);
        ((ImageView) this.binding.third).setColorFilter(color);
        ((ImageView) this.binding.first).setColorFilter(color);
    }
    
    @Override
    public final void runAction(Function0 action) {
        // The base layer turns from 0 to 360 degrees around its own centre, since both pivots are
        // 0.5 relative to the view itself.
        RotateAnimation innerLayerAnimation = new RotateAnimation(
            0f,
            360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        );
        // 8000 ms per turn with a linear interpolator gives a steady 45 degrees per second;
        // RESTART jumps from 360 back to 0, which looks seamless because both are the same angle.
        innerLayerAnimation.setDuration(8000L);
        innerLayerAnimation.setInterpolator(new LinearInterpolator());
        innerLayerAnimation.setRepeatCount(Animation.INFINITE);
        innerLayerAnimation.setRepeatMode(RotateAnimation.RESTART);
        ((ImageView) this.binding.second).startAnimation(innerLayerAnimation);
    
        // The top layer turns the opposite way, 0 to -360 in 6500 ms (about 55.4 degrees per
        // second), so the two layers drift against each other.
        RotateAnimation outerLayerAnimation = new RotateAnimation(
            0f,
            -360f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        );
        outerLayerAnimation.setDuration(6500L);
        outerLayerAnimation.setInterpolator(new LinearInterpolator());
        outerLayerAnimation.setRepeatCount(Animation.INFINITE);
        outerLayerAnimation.setRepeatMode(RotateAnimation.RESTART);
        ((ImageView) this.binding.third).startAnimation(outerLayerAnimation);
        // The action runs only after both animations start; a later call replaces each view's
        // animation rather than stacking another.
        action.invoke();
    }
    
    @Override
    public final android.view.View inflateView(ViewGroup viewGroup) {
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.layout_widget_spin, viewGroup, false);
        // The three ids are checked in turn, and the first missing one throws NullPointerException
        // naming that id, so the later lookups never run.
        ImageView spinBackground = ViewBindings.findChildViewById(inflate, R.id.spin_background);
        if (spinBackground == null) {
            String resourceName = inflate.getResources().getResourceName(R.id.spin_background);
    
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            ImageView centralIcon = ViewBindings.findChildViewById(inflate, R.id.spin_base_layer);
            if (centralIcon == null) {
                String resourceName = inflate.getResources().getResourceName(R.id.spin_base_layer);
        
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                ImageView spinTopLayer = ViewBindings.findChildViewById(inflate, R.id.spin_top_layer);
                if (spinTopLayer == null) {
                    String resourceName = inflate.getResources().getResourceName(R.id.spin_top_layer);
            
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    RelativeLayout spinLayout = (RelativeLayout) inflate;
                    // The argument order (root, background, base, top) fixes which view becomes
                    // first, second and third.
                    FragmentAppItemBinding binding = new FragmentAppItemBinding(spinLayout, spinBackground, centralIcon, spinTopLayer);
        
                    this.binding = binding;
                    
                    String drawable = this.baseLayerDrawable;
                    ImageView imageView = (ImageView) binding.second;
                    // Each layer is passed its own configured string, unchanged, to ImageLoader.
                    ImageLoader.load(drawable, imageView);
                    drawable = this.topLayerDrawable;
                    imageView = (ImageView) binding.third;
                    ImageLoader.load(drawable, imageView);
                    drawable = this.backgroundDrawable;
                    imageView = (ImageView) binding.first;
                    ImageLoader.load(drawable, imageView);
        
                    return (View)spinLayout;
                }
            }
        }
    }
    
    public SpinnerWidget(Context context, WidgetConfig metaWidget) throws JSONException {
        super(context, metaWidget);
        
        JSONObject configs = metaWidget.json;
        
        String drawableBaseLayer;
        // Each drawable key falls back to an empty string when the config or the key is missing; a
        // present non-string value is converted to its text by getString.
        if (configs == null || !configs.has("drawableBaseLayer")) {
            drawableBaseLayer = "";
        } else {
            String configured = configs.getString("drawableBaseLayer");
            
            drawableBaseLayer = configured;
        }
    
        this.baseLayerDrawable = drawableBaseLayer;
        
        String drawableTopLayer;
        if (configs == null || !configs.has("drawableTopLayer")) {
            drawableTopLayer = "";
        } else {
            String configured = configs.getString("drawableTopLayer");
        
            drawableTopLayer = configured;
        }
    
        this.topLayerDrawable = drawableTopLayer;
        
        String drawableBackground;
        if (configs == null || !configs.has("drawableBackground")) {
            drawableBackground = "";
        } else {
            String configured = configs.getString("drawableBackground");
        
            drawableBackground = configured;
        }
    
        this.backgroundDrawable = drawableBackground;
        
        boolean shouldApplyColor;
        // getBoolean accepts a boolean or the strings "true" and "false" in any case; any other
        // value throws JSONException.
        if (configs == null || !configs.has("shouldApplyColor")) {
            shouldApplyColor = true;
        } else {
            shouldApplyColor = configs.getBoolean("shouldApplyColor");
        }
        
        this.shouldApplyColor = shouldApplyColor;
    }
}
