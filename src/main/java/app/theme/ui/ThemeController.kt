package app.theme.ui

import android.content.Context
import app.prefs.Prefs
import app.theme.init.ThemeEntity
import aris.hacker.launcher.database.AppDatabase
import event.ThemeTextColorChangeEvent
import event.WallpaperSelectedEvent
import event.WidgetChangedEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import slot.WidgetItem

/**
 * Loads the stored themes and applies a theme's configs: each setting is saved and the home screen
 * is told through the event it already handles.
 */
object ThemeController {
    /**
     * Newest first, in the order getAll sorts by updatedAt.
     */
    suspend fun loadSavedThemes(): List<ThemeEntity> = AppDatabase.getInstance().getThemeDao().getAll()

    @JvmStatic
    fun applyTheme(context: Context, config: JSONObject, id: Int) {
        val editor = Prefs.get().edit()
        if (config.has("theme_text_color")) {
            val color = config.getInt("theme_text_color")
            editor.putInt("theme_text_color", color)
            EventBus.getDefault().post(ThemeTextColorChangeEvent(color))
        }
        if (config.has("wallpaper")) {
            val wallpaper = config.getString("wallpaper")
            editor.putString("wallpaper", wallpaper)
            EventBus.getDefault().post(WallpaperSelectedEvent(wallpaper))
        }
        // Text colour and wallpaper are written in one edit. Widget slots are stored afterwards,
        // one at a time, through Prefs.putWidgetItem.
        editor.apply()
        // A home widget slot, in the form its setting "widget_slot_<i>" keeps.
        for (key in config.keys()) {
            if (!key.startsWith("widget_slot_")) continue
            // A key such as "widget_slot_x" with a non-numeric suffix is skipped, while
            // "widget_slot_2" targets slot 2.
            val slot = key.removePrefix("widget_slot_").toIntOrNull() ?: continue
            val widget = config.getJSONObject(key)
            // A missing type gives -1, and a missing or non-object json gives null.
            val item = WidgetItem(widget.optInt("type", -1), widget.optJSONObject("json"))
            Prefs.putWidgetItem(slot, item)
            EventBus.getDefault().post(WidgetChangedEvent(slot, item))
        }
    }
}
