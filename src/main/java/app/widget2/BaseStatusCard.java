package app.widget2;

import android.content.Context;

/**
 * Base for cards that ignore onMemoryPercent unless they override it.
 */
public abstract class BaseStatusCard extends BatteryStatusMonitor {
    public BaseStatusCard(final Context context) {
        super(context);
    }

    @Override
    public void onMemoryPercent(final int percent) {
    }
}
