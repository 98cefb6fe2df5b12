package app.search.sync

import app.theme.ui.ThemeController

/**
 * Passes the loaded themes straight to the picker's saved-theme row without copying.
 */
class LoadPickerThemesJob(private val store: WidgetPicker) {
  suspend fun run() {
    val themes = ThemeController.loadSavedThemes()
    // Unlike LoadThemeDialogJob, no mutable copy is made here.
    store.savedThemeAdapter.setItems(themes)
  }
}
