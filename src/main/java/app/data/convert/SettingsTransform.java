/*
 * Turns a settings JSON object into SettingsData; parseSettings picks the implementation by
 * settings version.
 */
package app.data.convert;

import config.SettingsContext;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsTransform {
    SettingsData transform(SettingsContext context, JSONObject json) throws JSONException;
}
