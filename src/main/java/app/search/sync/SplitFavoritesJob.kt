/*
 * Loads all instant_search rows on Dispatchers.IO, then fills the enabled list with the selected
 * rows and the disabled list with the rest, each mapped through SearchEngine::of in query order.
 */
package app.search.sync

import app.model.SearchEngine
import app.theme.init.InstantSearchEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SplitFavoritesJob(private val store: FindMoreDialog) {
  suspend fun run() {
    val entries = withContext(Dispatchers.IO) {
      LoadInstantSearchJob(store)()
    } as List<InstantSearchEntity>
    store.enabledItems.setItems(
      entries.filter { it.selected }.map(transform = SearchEngine::of)
    )
    store.disabledItems.setItems(
      entries.filter { it.selected.not() }.map(transform = SearchEngine::of)
    )
  }
}
