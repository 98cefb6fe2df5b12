/*
 * Builds launcher shortcuts whose id and short label are both the entry name, then pins new ones
 * or updates existing ones through ShortcutManagerCompat. A null context makes either call return
 * without doing anything, and pinning is only requested where the launcher supports it.
 */
package app.search.sync

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat

/**
 * Home-screen shortcuts of instant-search entries: each opens the app with the entry's name in
 * the extra "instant_search" (the URL stays in the database).
 */
object SearchUtil {
    private fun shortcut(context: Context, name: String, description: String): ShortcutInfoCompat {
        // Falls back to a bare ACTION_MAIN intent when the package has no launch intent, and
        // setAction then forces ACTION_MAIN in both cases.
        val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent(Intent.ACTION_MAIN))
            .setAction(Intent.ACTION_MAIN)
            .putExtra("instant_search", name)
        return ShortcutInfoCompat.Builder(context, name).setShortLabel(name).setLongLabel(description).setIntent(intent).build()
    }

    @JvmStatic
    fun createShortCut(name: String, context: Context?) {
        context ?: return
        if (ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            ShortcutManagerCompat.requestPinShortcut(context, shortcut(context, name, name), null)
        }
    }

    @JvmStatic
    fun updateShortCut(oldLabel: String, newName: String, newDescription: String, newUrl: String, context: Context?) {
        context ?: return
        // Shortcut ids come from names, so a rename disables the old id and shows the new name as
        // its disabled message before the new id is updated.
        if (oldLabel != newName) {
            ShortcutManagerCompat.disableShortcuts(context, listOf(oldLabel), newName)
        }
        ShortcutManagerCompat.updateShortcuts(context, listOf(shortcut(context, newName, newDescription)))
    }
}
