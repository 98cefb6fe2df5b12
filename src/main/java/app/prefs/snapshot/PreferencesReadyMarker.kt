package app.prefs.snapshot

object PreferencesReadyMarker {
    /** Applies [transform] and marks the resulting preferences as frozen. */
    suspend fun markPreferencesReady(
        transform: suspend (PreferencesSnapshot) -> PreferencesSnapshot,
        previousPrefs: PreferencesSnapshot
    ): PreferencesSnapshot {
        val transformedPrefs = transform(previousPrefs)
        // The flag is set on the snapshot that transform returned, which need not be
        // previousPrefs.
        transformedPrefs.frozen.set(true)

        return transformedPrefs
    }
}
