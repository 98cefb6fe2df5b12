package app.factory;

import android.content.Context;

import org.json.JSONException;

import app.model.WidgetConfig;
import app.theme.ui.WidgetStyle;
import app.widget.ClickableImageWidget;
import app.widget.ClockWidget;
import app.widget.CodeWidget;
import app.widget.EmptyWidget;
import app.widget.LineChartWidget;
import app.widget.LoadingWidget;
import app.widget.MixedWidget;
import app.widget.PercentRingWidget;
import app.widget.RadarMapWidget;
//W1import app.widget.RecyclerWidget;
import app.widget.RingWidget;
import app.widget.SpinnerWidget;
import app.widget.StatusCircleWidget;
import app.widget.WidgetBase;

/** Makes the meta widget for a config's WidgetStyle code; null for an unknown code. */
public final class WidgetFactory {

    private WidgetFactory() {
    }

    public static WidgetBase create(Context context, WidgetConfig config) {
        WidgetStyle style = WidgetStyle.BY_CODE.get(config.id);
        if (style == null) {
            return null;
        }
        try {
            switch (style) {
                case EMPTY:
                    return new EmptyWidget(context, config);
                case ARC:
                    return new LoadingWidget(context, config);
                case BARS:
                    return new MixedWidget(context, config, 0);
                case BATTERY:
                    return new RingWidget(context, config);
                case CLICKABLE:
                    return new ClickableImageWidget(context, config);
                case CODING:
                    return new CodeWidget(context, config);
                case DATETIME:
                    return new ClockWidget(context, config);
                case E_DEX_TEXT:
                    return new MixedWidget(context, config, 1);
                case HUD:
                    return new PercentRingWidget(context, config);
                case MEMORY:
                    return new LineChartWidget(context, config);
                case RADAR:
                    return new RadarMapWidget(context, config);
//W1                case ROLLING_CODE:
//W1                    return new RecyclerWidget(context, config);
                case SPIN:
                    return new SpinnerWidget(context, config);
                case STATUS_CIRCLE:
                    return new StatusCircleWidget(context, config);
                case TACKING:
                    return new MixedWidget(context, config, 2);
                default:
                    return null;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
