/*
 * Shows one percentage in a ring, with a number and two icons, choosing battery, memory or storage
 * by an integer type from the widget's JSON. The constructor reads the type, and inflateView binds
 * the four child views. For memory and storage, inflateView also fills ring and text once from
 * getMemoryUsagePercent or getDiskUsagePercent. For battery the values arrive later through
 * setLevel, which ignores every other type. applyColor recolors all four views and, like setLevel,
 * needs inflateView to have run first.
 */
package app.widget;

import aris.hacker.launcher.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.timqi.sectorprogressview.ColorfulRingProgressView;

import org.json.JSONException;
import org.json.JSONObject;

import data.HudWidgetBinding;
import kotlin.jvm.internal.Intrinsics;
import app.model.WidgetConfig;
import androidx.viewbinding.ViewBindings;

public final class PercentRingWidget extends BatteryWidget {
    /**
     * 0 is battery, 1 memory and 2 storage; any other value leaves the icons, ring and text as the
     * layout defines them.
     */
    public final int type;
    /**
     * Assigned only in inflateView; every other method reads it and throws
     * UninitializedPropertyAccessException if it is still unset.
     */
    public HudWidgetBinding binding;

    public PercentRingWidget(Context context, WidgetConfig metaWidget) throws JSONException {
        super(context, metaWidget);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(metaWidget, "metaWidget");
        JSONObject jSONObject = metaWidget.json;
        // Defaults to 0 (battery) when there is no JSON or no type key; a type value that
        // JSONObject cannot read as an int makes getInt throw JSONException, which the constructor
        // passes on to its caller.
        this.type = (jSONObject == null || !jSONObject.has("type")) ? 0 : jSONObject.getInt("type");
    }

    @Override // widget.BaseRingHolder
    public final void applyColor(int color) {
        HudWidgetBinding ringBinding = this.binding;
        if (ringBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ringBinding.ring.setThemeColor(color);
        HudWidgetBinding textBinding = this.binding;
        if (textBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        textBinding.valueText.setTextColor(color);
        HudWidgetBinding iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        iconBinding.icon.setColorFilter(color);
        HudWidgetBinding secondaryIconBinding = this.binding;
        if (secondaryIconBinding != null) {
            secondaryIconBinding.secondaryIcon.setColorFilter(color);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    @Override // widget.BaseRingHolder
    public final View inflateView(ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflated = LayoutInflater.from(this.context).inflate(R.layout.layout_widget_hud, viewGroup, false);
        // missingId is advanced before each lookup, so the exception at the end names the first of
        // the four child IDs that was not found.
        int missingId = R.id.hud_icon;
        ImageView icon = ViewBindings.findChildViewById(inflated, R.id.hud_icon);
        if (icon != null) {
            missingId = R.id.hud_icon_secondary;
            ImageView secondaryIcon = ViewBindings.findChildViewById(inflated, R.id.hud_icon_secondary);
            if (secondaryIcon != null) {
                missingId = R.id.hud_ring;
                ColorfulRingProgressView ring = ViewBindings.findChildViewById(inflated, R.id.hud_ring);
                if (ring != null) {
                    missingId = R.id.hud_value;
                    AppCompatTextView valueText = ViewBindings.findChildViewById(inflated, R.id.hud_value);
                    if (valueText != null) {
                        // The binding is stored before the type branch because every branch reads
                        // it back through the field.
                        this.binding = new HudWidgetBinding((LinearLayout) inflated, icon, secondaryIcon, ring, valueText);
                        int widgetType = this.type;
                        // Type dispatch: 0 battery, 1 memory, 2 storage; any other value skips all
                        // icon and value setup.
                        if (widgetType != 0) {
                            if (widgetType != 1) {
                                if (widgetType == 2) {
                                    // Storage swaps both icons, then sets ring and text once from
                                    // the disk usage; for example, 73 gives a ring at 73 and the
                                    // text "73", which stay until the view is inflated again.
                                    icon.setImageResource(R.drawable.hud_storage);
                                    HudWidgetBinding secondaryIconBinding = this.binding;
                                    if (secondaryIconBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    secondaryIconBinding.secondaryIcon.setImageResource(R.drawable.hud_storage_secondary);
                                    int diskUsagePercent = getDiskUsagePercent();
                                    HudWidgetBinding ringBinding = this.binding;
                                    if (ringBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    ringBinding.ring.setPercent(diskUsagePercent);
                                    HudWidgetBinding textBinding = this.binding;
                                    if (textBinding == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    textBinding.valueText.setText(String.valueOf(diskUsagePercent));
                                }
                            } else {
                                // Memory follows the same steps as storage with the memory
                                // drawables and getMemoryUsagePercent; setLevel does not overwrite
                                // this value.
                                icon.setImageResource(R.drawable.hud_memory);
                                HudWidgetBinding secondaryIconBinding = this.binding;
                                if (secondaryIconBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                secondaryIconBinding.secondaryIcon.setImageResource(R.drawable.hud_memory_secondary);
                                int memoryUsagePercent = getMemoryUsagePercent();
                                HudWidgetBinding ringBinding = this.binding;
                                if (ringBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                ringBinding.ring.setPercent(memoryUsagePercent);
                                HudWidgetBinding textBinding = this.binding;
                                if (textBinding == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                }
                                textBinding.valueText.setText(String.valueOf(memoryUsagePercent));
                            }
                        } else {
                            // Battery only sets the icons; ring and text keep the layout's initial
                            // state until setLevel is called.
                            icon.setImageResource(R.drawable.hud_battery);
                            HudWidgetBinding secondaryIconBinding = this.binding;
                            if (secondaryIconBinding == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            secondaryIconBinding.secondaryIcon.setImageResource(R.drawable.hud_battery_secondary);
                        }
                        HudWidgetBinding rootBinding = this.binding;
                        if (rootBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        LinearLayout root = rootBinding.root;
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        return root;
                    }
                }
            }
        }
        // Reached when any child lookup returned null; the message carries the full resource name
        // of missingId.
        throw new NullPointerException("Missing required view with ID: ".concat(inflated.getResources().getResourceName(missingId)));
    }

    @Override // widget.BaseRingHolder
    public final void setLevel(int percent) {
        if (this.type == 0) {
            HudWidgetBinding ringBinding = this.binding;
            if (ringBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ringBinding.ring.setPercent(percent);
            HudWidgetBinding textBinding = this.binding;
            if (textBinding != null) {
                textBinding.valueText.setText(String.valueOf(percent));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
