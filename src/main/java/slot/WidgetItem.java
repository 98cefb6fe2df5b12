package slot;

import org.json.JSONObject;

/**
 * The widget stored for one home slot: its type (13 console widget, 14 info widget, anything else
 * empty) and its JSON settings. Smallest version for the home screen; its owner (widget slot)
 * completes it.
 */
public final class WidgetItem {
    public final int type;
    public final JSONObject json;

    public WidgetItem(int type, JSONObject json) {
        this.type = type;
        this.json = json;
    }
}
