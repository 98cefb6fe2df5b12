package widgets;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import slot.WidgetItem;
import widget.Widget;

/** The info widget of a slot (type 14). Smallest version for the home screen; the widget slot's owner completes it. */
public final class InfoWidget implements Widget {
    public final WidgetItem item;
    private Context context;
    private TextView view;

    public InfoWidget(WidgetItem item) {
        this.item = item;
    }

    @Override
    public void attach(Context context) {
        this.context = context;
    }

    @Override
    public View createView(FrameLayout container) {
        view = new TextView(context);
        return view;
    }

    @Override
    public void setHost(LifecycleOwner owner) {
    }

    @Override
    public void setTextColor(int color) {
        if (view != null) view.setTextColor(color);
    }

    @Override
    public void start() {
    }
}
