/*
 * Dialog for editing a width that is either one of the two layout constants or a custom pixel
 * count. show() inflates the layout, stores the starting value in the width field and lets
 * updateWidthViews render it. It then hands this dialog, the views and the callback to a label
 * click listener and an OK listener. updateWidthViews chooses between a named label with the
 * number input hidden and a "Custom" label with the input visible.
 */
package aris.hacker.launcher.ui.dialog;

import aris.hacker.launcher.R;

import app.home.MultiActionClickListener;
import app.search.sync.SetWidthClickListener;
import app.widget.SubmitCallback;

import kotlin.Pair;
import kotlin.collections.MapsKt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import aris.hacker.launcher.ui.base.BaseDialog;

import java.util.Map;

public final class SetWidthDialog extends BaseDialog {
    /**
     * Exact inverse of widthValues, keyed by MATCH_PARENT (-1) and WRAP_CONTENT (-2); the two maps
     * must be kept in step.
     */
    public static final Map<Integer, String> widthLabels = MapsKt.mapOf(
            new Pair<>(ViewGroup.LayoutParams.MATCH_PARENT, "match parent"),
            new Pair<>(ViewGroup.LayoutParams.WRAP_CONTENT, "wrap content")
    );
    public static final Map<String, Integer> widthValues = MapsKt.mapOf(
            new Pair<>("match parent", ViewGroup.LayoutParams.MATCH_PARENT),
            new Pair<>("wrap content", ViewGroup.LayoutParams.WRAP_CONTENT)
    );

    /**
     * Current width as a layout constant or a pixel count; updateWidthViews reads it, and the
     * listeners receive this dialog.
     */
    public int width;

    public final void updateWidthViews(TextView widthLabel, EditText widthInput) {
        // A width missing from the map, such as 300, yields null and shows "300" in the input; -1
        // yields "match parent" and hides the input.
        String label = widthLabels.get(this.width);
        if (null == label) {
            widthInput.setVisibility(View.VISIBLE);
            widthInput.setText(String.valueOf(this.width));
            widthLabel.setText(R.string.Custom);
        } else {
            widthInput.setVisibility(View.GONE);
            widthLabel.setText(label);
        }
    }

    public SetWidthDialog(Context context) {
        super(context);
    }

    /**
     * Shows the size of a settings row: the label cycles custom, match parent and wrap content,
     * OK reports the chosen size to then.
     */
    public final void show(int title, int width, SubmitCallback then) {
        setContentView(R.layout.dialog_set_width);
        // Must be assigned before updateWidthViews, which reads this field rather than a
        // parameter.
        this.width = width;
        TextView titleView = findViewById(R.id.width_title);
        TextView widthLabel = findViewById(R.id.width_label);
        EditText widthInput = findViewById(R.id.width_input);
        titleView.setText(title);
        updateWidthViews(widthLabel, widthInput);
        widthLabel.setOnClickListener(new MultiActionClickListener(this, widthLabel, widthInput, 1));
        findViewById(R.id.width_ok).setOnClickListener(new SetWidthClickListener(this, then, widthInput, getContext()));
        show();
    }
}
