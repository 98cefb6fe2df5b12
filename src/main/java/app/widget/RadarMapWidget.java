/*
 * Shows a map image under a radar scope with an optional grid, all configured from JSON. The
 * constructor reads a map URL and three display flags. inflateView binds the grid, image and radar
 * views, loads the map and applies the flags. applyColor and runAction use the binding set there,
 * so inflateView must run before them.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import aris.hacker.launcher.view.GridLineView;
import aris.hacker.launcher.view.RadarView;

import com.google.android.gms.internal.measurement.RadarMapBinding;

import app.image.ImageLoader;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;
import androidx.viewbinding.ViewBindings;

import org.json.JSONException;
import org.json.JSONObject;

public final class RadarMapWidget extends WidgetBase {
    public RadarMapBinding binding;
    /**
     * Null when the JSON has no mapUrl key; in that case inflateView loads no image.
     */
    public final String mapUrl;
    /**
     * Each flag is false unless its JSON key exists; a key holding a value getBoolean cannot read
     * makes the constructor throw JSONException.
     */
    public final boolean showCircle;
    public final boolean showCross;
    public final boolean showGrid;

    public RadarMapWidget(Context context, WidgetConfig data) throws JSONException {
        super(context, data);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(data, "data");
        JSONObject jSONObject = data.json;
        this.mapUrl = (jSONObject == null || !jSONObject.has("mapUrl")) ? null : jSONObject.getString("mapUrl");
        this.showCross = jSONObject != null && jSONObject.has("showCross") ? jSONObject.getBoolean("showCross") : false;
        this.showCircle = jSONObject != null && jSONObject.has("showCircle") ? jSONObject.getBoolean("showCircle") : false;
        this.showGrid = jSONObject != null && jSONObject.has("showGrid") ? jSONObject.getBoolean("showGrid") : false;
    }

    @Override // app.widget.WidgetBase
    public final void applyColor(int color) {
        RadarMapBinding gridBinding = this.binding;
        if (gridBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((GridLineView) gridBinding.gridLineView).setBoundaryColor(color);
        RadarMapBinding radarBinding = this.binding;
        if (radarBinding != null) {
            ((RadarView) radarBinding.radarView).setColor(color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // app.widget.WidgetBase
    public final void runAction(Function0 action) {
        action.invoke();
        RadarMapBinding radarMapBinding = this.binding;
        if (radarMapBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        RadarView radarView = (RadarView) radarMapBinding.radarView;
        // Already scanning: the flag stays set and the redundant redraw is skipped.
        if (radarView.scanning) {
            return;
        }
        radarView.scanning = true;
        radarView.invalidate();
    }

    @Override // app.widget.WidgetBase
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View viewInflate = LayoutInflater.from(this.context).inflate(R.layout.layout_widget_radar, viewGroup, false);
        // missingId tracks the lookup in progress, so the final exception names whichever child
        // was missing.
        int missingId = R.id.grid_line_view;
        GridLineView gridLineView = ViewBindings.findChildViewById(viewInflate, R.id.grid_line_view);
        if (gridLineView != null) {
            missingId = R.id.map_image;
            ImageView imageView = ViewBindings.findChildViewById(viewInflate, R.id.map_image);
            if (imageView != null) {
                missingId = R.id.radar_scope;
                RadarView radarView = ViewBindings.findChildViewById(viewInflate, R.id.radar_scope);
                if (radarView != null) {
                    RelativeLayout root = (RelativeLayout) viewInflate;
                    this.binding = new RadarMapBinding(root, gridLineView, imageView, radarView);
                    String url = this.mapUrl;
                    if (url != null) {
                        // The loader fills imageView from the URL; it is called only once, at
                        // inflation.
                        ImageLoader.load(url, imageView);
                    }
                    radarView.showCircle = this.showCircle;
                    radarView.showCross = this.showCross;
                    // 0 and 8 are View.VISIBLE and View.GONE, so a hidden grid takes no layout
                    // space.
                    gridLineView.setVisibility(this.showGrid ? 0 : 8);
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(missingId)));
    }
}
