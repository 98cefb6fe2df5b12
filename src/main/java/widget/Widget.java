package widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.lifecycle.LifecycleOwner;

/** A widget shown in a home slot, as HomeActivity drives it. */
public interface Widget {
    /**
     * Must come before createView; ConsoleWidget reads this context there.
     */
    void attach(Context context);

    View createView(FrameLayout container);

    void setHost(LifecycleOwner owner);

    void setTextColor(int color);

    void start();
}
