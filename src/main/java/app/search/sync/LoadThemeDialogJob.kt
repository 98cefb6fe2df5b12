package app.search.sync

import app.theme.ui.ThemeController

/**
 * Loads every saved theme and replaces the theme dialog's list with a mutable copy of them.
 */
class LoadThemeDialogJob(private val store: SelectThemeScope) {
  suspend fun run() {
    val allThemes = ThemeController.loadSavedThemes()

    // The adapter gets a new mutable list, separate from the list that was loaded.
    store.themeAdapter.setItems(allThemes.toCollection(mutableListOf()))
  }
}
