package slot;

import org.json.JSONObject;

/**
 * One saved home widget slot: its type (13 console widget, 14 widget group) and its JSON
 * (for a group: slot0/slot1 WidgetType codes and the optional slot0config/slot1config objects).
 */
public class WidgetItem {
    public int type;
    public JSONObject json;

    /**
     * The given JSONObject itself is kept, so later edits to it show through here.
     */
    public WidgetItem(int type, JSONObject json) {
        this.type = type;
        this.json = json;
    }
}
