package app.search.sync

import android.support.v4.media.session.a_2
import app.data.ThemeEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Splits rows into two lists by the enabled flag, so each row lands in exactly one.
 */
class SplitFavoritesJob(private val store: ChartWidget) {
  suspend fun run() {
    // The load runs on the IO dispatcher while the widget updates happen on the caller's context.
    val themes = withContext(Dispatchers.IO) {
      LoadInstantSearchJob(store)()
    } as List<ThemeEntity>
    store.enabledItems.setItems(
      data = themes.filter { it.enabled }.map(transform = a_2::g)
    )
    store.disabledItems.setItems(
      data = themes.filter { it.enabled.not() }.map(transform = a_2::g)
    )
  }
}
