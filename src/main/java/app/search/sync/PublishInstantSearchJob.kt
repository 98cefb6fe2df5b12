package app.search.sync

import app.theme.ui.ThemeController

/**
 * Passes the loaded themes straight to the widget entries without copying.
 */
class PublishInstantSearchJob(private val store: ItemsWidget) {
  suspend fun run() {
    val json = ThemeController.loadSavedThemes()
    store.entries.setItems(json)
  }
}
