package app.search.sync

import app.theme.ui.ThemeController

/**
 * Passes the loaded themes straight to the widget entries without copying.
 */
class LoadPickerThemesJob(private val store: WidgetPicker) {
  suspend fun run() {
    val json = ThemeController.loadSavedThemes()
    store.sizeAdapter.setItems(json)
  }
}
