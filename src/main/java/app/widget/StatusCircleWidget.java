/*
 * Shows a battery-style status widget: a rotating background image inside a ring, with a title and
 * a value, configured by a background URL and a category index read from the widget's JSON config.
 * inflateView has to run before applyColor, runAction or setLevel, because it assigns the binding
 * they dereference. The category decides the content: 0 is battery, fed later through setLevel,
 * while 1 and 2 show memory or storage usage, which this class sets only at inflate time.
 * getSettingsItems offers pickers for both values, and their callbacks write choices back into the
 * config JSON.
 */
package app.widget;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import aris.hacker.launcher.R;
import aris.hacker.launcher.view.progress.RingProgressView;

import adclient.WidgetBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.debug.DebugFlags;
import app.image.ImageLoader;
import androidx.viewbinding.ViewBindings;
import app.model.SettingsItem;
import app.model.WidgetConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class StatusCircleWidget extends BatteryWidget {
    /**
     * Category index where 0 is battery, 1 memory and 2 storage; it also indexes the categories
     * array in getSettingsItems, so it must stay within 0 to 2.
     */
    public final int type;

    public final String backgroundUrl;
    /**
     * Null until inflateView finds all four child views.
     */
    public WidgetBinding binding;


    public StatusCircleWidget(Context context, WidgetConfig metaWidget) throws JSONException {
        super(context, metaWidget);


        JSONObject config = metaWidget.json;

        String backgroundUrl = "";
        int type = 0;

        // A null config keeps both defaults, so the widget falls back to type 0, battery.
        if (config != null) {
            if (config.has("backgroundUrl")) {
                backgroundUrl = config.getString("backgroundUrl");
            }
            // A type value that cannot be read as an int makes getInt throw JSONException, which
            // the constructor declares and passes on.
            if (config.has("type")) {
                type = config.getInt("type");
            }
        }
        this.backgroundUrl = backgroundUrl;
        this.type = type;
    }

    /**
     * The same color tints all four views; the background gets it as a color filter over its
     * loaded image.
     */
    @Override
    public final void applyColor(int color) {
        ((ImageView) binding.background).setColorFilter(color);
        ((RingProgressView) binding.progress).setThemeColor(color);
        ((AppCompatTextView) binding.title).setTextColor(color);
        ((AppCompatTextView) binding.value).setTextColor(color);
    }

    @Override
    public final void runAction(Function0 then) {
        // Pivoting at half the view's own width and height spins the background about its centre;
        // a full turn takes 8000 ms at constant speed and restarts without end.
        RotateAnimation rotate = new RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        );
        rotate.setDuration(8000);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);

        ((ImageView) binding.background).startAnimation(rotate);
        // then runs immediately, not when the animation ends, since a repeat count of INFINITE
        // means it never ends.
        then.invoke();
    }

    @Override
    public final View inflateView(ViewGroup viewGroup) {
        // With attachToRoot false, inflate returns the layout's own root, which is returned below
        // for the caller to attach.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_widget_status_circle, viewGroup, false);
        // i always holds the id currently being looked up, so if a lookup fails the exception
        // below names that missing child.
        int i = R.id.background;
        ImageView bg = (ImageView) ViewBindings.findChildViewById(view, R.id.background);
        if (bg != null) {
            i = R.id.ring_view;

            RingProgressView ringProgressView = (RingProgressView) ViewBindings.findChildViewById(view, R.id.ring_view);
            if (ringProgressView != null) {

                i = R.id.text_title;
                AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_title);

                if (textTitle != null) {
                    i = R.id.text_value;
                    AppCompatTextView textValue = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.text_value);

                    if (textValue != null) {
                        // The root is cast to RelativeLayout, so the layout file's root element
                        // has to be one.
                        binding = new WidgetBinding((RelativeLayout) view, bg, ringProgressView, textTitle, textValue);

                        if (DebugFlags.debug) {
                            Log.d("StatusCircleWidget", "backgroundUrl: " + backgroundUrl);
                        }
                        ImageView background = (ImageView) binding.background;
                        ImageLoader.load(backgroundUrl, background);

                        // Battery leaves value empty until setLevel fills it along with the ring;
                        // memory and storage set text only and never move the ring, and other type
                        // values leave the title as inflated.
                        switch (type) {
                            case 0: {
                                ((AppCompatTextView) binding.title).setText("BATTERY");
                                break;
                            }
                            case 1: {
                                ((AppCompatTextView) binding.title).setText("MEMORY");
                                ((AppCompatTextView) binding.value).setText(String.valueOf(getMemoryUsagePercent()));
                                break;
                            }
                            case 2: {
                                ((AppCompatTextView) binding.title).setText("STORAGE");
                                ((AppCompatTextView) binding.value).setText(String.valueOf(getDiskUsagePercent()));
                                break;
                            }
                        }

                        return (RelativeLayout) binding.root;
                    }
                }
            }
        }


        // Reached when any of the four children is missing; the message carries the resource name
        // of id i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources()
                .getResourceName(i)));
    }


    @Override
    public final List getSettingsItems() {
        // Each name's position is the stored type, so this order has to match the cases in
        // inflateView, e.g. "storage" maps to 2.
        String[] categories = {"battery", "memory", "storage"};

        // Starts from the parent's settings so the two pickers below are appended after them.
        ArrayList<SettingsItem> items = new ArrayList<>(super.getSettingsItems());
        String[] backgroundOptions = {
                "drawable://2131230850",
                "drawable://2131231171",
                "drawable://2131231162"
        };

        // A chosen option is written into the config; it shows once the edited config is confirmed.
        Function1 backgroundCallback = value -> putConfig("backgroundUrl", value);

        SettingsItem backgroundItem = new SettingsItem(
                R.string.status_circle_background,
                this.backgroundUrl);

        backgroundItem.inputType = 2;
        backgroundItem.options = backgroundOptions;
        backgroundItem.listener = backgroundCallback;

        // indexOf turns the chosen name back into its index, so picking "memory" stores 1.
        Function1 categoryCallback = value -> putConfig("type", Arrays.asList(categories).indexOf(value));

        SettingsItem categoryItem = new SettingsItem(
                R.string.status_circle_category,
                categories[type]);

        categoryItem.inputType = 2;
        categoryItem.options = categories;
        categoryItem.listener = categoryCallback;

        items.add(backgroundItem);
        items.add(categoryItem);

        return items;
    }

    /**
     * Writes into the shared config data.json and returns Unit so the picker callbacks can use it
     * as their Function1 result.
     */
    private Unit putConfig(String key, Object value) {
        try {
            data.json.put(key, value);
        } catch (JSONException e) {
            // Rethrown unchecked because the Function1 callbacks cannot throw checked exceptions.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final void setLevel(int value) {
        // Only battery widgets follow level updates; text and ring take the same number, so 73
        // shows "73" and sets the ring to 73.
        if (type == 0) {
            ((AppCompatTextView) binding.value).setText(String.valueOf(value));
            ((RingProgressView) binding.progress).setPercent(value);
        }
    }
}
