/*
 * Seeds the theme table from a bundled JSON resource once per app version, as a Room database
 * callback. onOpen compares a version code stored in Prefs with the current one. If the stored
 * code is older, it starts a coroutine that reads the raw JSON array, parses each entry into a
 * theme, and keeps only entries whose package filter matches this app. For each kept theme it
 * replaces any stored row with the same id, then records the current version code. onCreate does
 * the same version check, but its coroutine only logs.
 */
package app.theme.init

import android.content.Context
import android.util.Log
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import aris.hacker.launcher.R
import aris.hacker.launcher.database.AppDatabase
import app.ads.AppHelper
import app.debug.DebugFlags
import app.prefs.Prefs
import app.util.ThemeHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import java.io.StringWriter

class ThemeInitializer(val context: Context): RoomDatabase.Callback()
{
    override fun onCreate(
        db: SupportSQLiteDatabase)
    {
        if(DebugFlags.debug) Log.d("ThemeInitCallback", "onCreate")
        val lastVersionCode =
            Prefs
                .get()
                .getInt("theme_initial_version_code", 0)
        if(lastVersionCode >= AppHelper.getVersionCode()) return
        CoroutineScope(Dispatchers.Default).launch {
            withContext(Dispatchers.Default){
                if(DebugFlags.debug) Log.d("ThemeInitCallback", "launch")
            }
        }
    }

    override fun onOpen(db: SupportSQLiteDatabase) {

        val lastVersionCode =
            Prefs
                .get()
                .getInt("theme_initial_version_code", 0)
        // A missing key reads as 0, so a fresh install always seeds. Equal or newer stored codes
        // skip the work: stored 5 and current 6 seeds, while stored 6 and current 6 returns.
        if(lastVersionCode >= AppHelper.getVersionCode()) return
        CoroutineScope(Dispatchers.Default).launch {
            if(DebugFlags.debug) Log.d("ThemeInitCallback", "launch")
            fillWithInitialThemes()
            // This runs after fillWithInitialThemes returns, and that method catches its own
            // exceptions. A failed read or parse therefore still records the version, and seeding
            // does not repeat until the version code rises.
            Prefs
                .get()
                .edit()
                .putInt("theme_initial_version_code", AppHelper.getVersionCode())
                .apply()
        }
    }

    private suspend fun fillWithInitialThemes() {
        val dao =
            AppDatabase.getInstance().getThemeDao()
        try {
            val jsonArr = readThemesJson(context)
            val strLog = jsonArr.toString()
            if(DebugFlags.debug) Log.d("fillWithInitialThemes", strLog)
            for (i in 0 until jsonArr.length()) {
                val item = jsonArr.getJSONObject(i)
                val itemJson = item.toString()
                if(DebugFlags.debug) Log.d("fillWithInitialThemes", itemJson)
                val theme = ThemeHelpers.parseThemeConfig(item)
                // A theme is stored only when its package filter names this app or is blank.
                if(isListedPackage(theme.packageName) == false) continue
                // replace any stored theme with the same id
                dao.deleteThemeById(theme.id)
                dao.insertTheme(theme)
            }
        } catch (e: Exception) {
            val errMsg = e.toString()
            if(DebugFlags.debug) Log.d("fillWithInitialThemes", errMsg)
        }
    }


    private fun readThemesJson(
        context: Context,
    ): JSONArray {
        val res = context
            .resources
        val openRaw = res.openRawResource(R.raw.themes)
        val reader = openRaw
            .bufferedReader(Charsets.UTF_8)
        // use closes the resource stream even if reading or JSON parsing throws.
        reader.use {
            val writer = StringWriter()
            val buffer = CharArray(kotlin.io.DEFAULT_BUFFER_SIZE)
            var flagRunning = true
            while (flagRunning) {
                val size =
                    it.read(buffer)
                // read returns -1 at end of stream, and any other count is copied into the writer.
                if(size >= 0) {
                    flagRunning = true
                    writer.write(buffer, 0, size)
                } else {
                    flagRunning = false
                }
            }
            val raw =
                writer
                    .toString()
            return JSONArray(raw)
        }
    }

    /**
     * A blank filter matches every app. Otherwise the filter is split on commas, each name is
     * trimmed, and it must equal the application package exactly. For example, " a.b , c.d"
     * matches package "c.d", and empty entries such as in "a,,b" are ignored.
     */
    fun isListedPackage(packageFilter: String): Boolean {
        if(packageFilter.isBlank()) return true
        val packageNames =
            packageFilter.split(",")
        val ourName =
            context
                .getApplicationContext()
                .packageName
        for (name in packageNames) {
            if(name.isBlank()) continue
            if(ourName == name.trim()) return true
        }
        return false;
    }
}
