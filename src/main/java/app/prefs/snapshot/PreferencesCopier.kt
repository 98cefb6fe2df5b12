package app.prefs.snapshot

import java.util.Collections
import java.util.LinkedHashMap

object PreferencesCopier {
    /**
     * Copies current preferences into a mutable clone, applies [transform],
     * and returns the updated preferences.
     */
    suspend fun copyPreferences(
        transform: suspend (PreferencesSnapshot) -> Any?,
        previousPrefs: PreferencesSnapshot
    ): PreferencesSnapshot {
        val preferencesMap = Collections.unmodifiableMap(previousPrefs.preferencesMap)
        // Copying into a new LinkedHashMap keeps key order and leaves previousPrefs untouched by
        // transform. The copy starts unfrozen so transform can edit it.
        val currentPrefs = PreferencesSnapshot(LinkedHashMap(preferencesMap), false)

        // Whatever transform returns is ignored. Only its edits to currentPrefs count.
        transform(currentPrefs)

        return currentPrefs
    }
}
