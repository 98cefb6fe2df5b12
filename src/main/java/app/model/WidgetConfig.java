package app.model;

import org.json.JSONException;
import org.json.JSONObject;

/** A meta widget's config: {"id": WidgetStyle code, "preview": url, "configs": {...}}. */
public class WidgetConfig {
    public final int id;
    public final String preview;
    public final JSONObject json;

    public WidgetConfig(JSONObject source) {
        // A missing id reads as -1 and a missing preview as null; json stays null when "configs"
        // is absent or is not an object.
        id = source.optInt("id", -1);
        preview = source.optString("preview", null);
        json = source.optJSONObject("configs");
    }

    /** The same JSON shape back, for saving the config in its home slot. */
    public JSONObject toJson() {
        try {
            // Writes the same three keys the constructor reads, so a saved config reads back the
            // same; org.json drops a key whose value is null, so a null preview or configs is left
            // out.
            return new JSONObject().put("id", id).put("preview", preview).put("configs", json);
        } catch (JSONException e) {
            // The keys are constants and id is an int, so put has nothing here to reject; the
            // checked exception is only rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }
}
