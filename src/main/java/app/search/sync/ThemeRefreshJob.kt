package app.search.sync

import app.libinfo.TaggedHolder
import app.theme.init.ThemeDao
import app.theme.init.ThemeEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeRefreshJob(
  private val items: List<ThemeEntity>,
  private val themeRepository: ThemeDao,
  private val store: SelectThemeScope,
  private val binding: TaggedHolder
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // Each theme gets its delete and then its insert before the table is read back, so the reload
    // sees every write.
    items.forEach(
      action = { theme ->
        themeRepository.deleteThemeById(theme.id)
        themeRepository.insertTheme(theme)
      }
    )
    // Newest first by updatedAt, so the list order follows the most recent writes.
    val themes = themeRepository.getAll()

    // The reloaded themes are handed to the widget on the main thread.
    withContext(Dispatchers.Main) {
      // Built from the reloaded rows, not from the items passed in.
      ThemeRefreshCoroutine(store, themes, binding, null).invokeSuspend(Unit)
    }
  }
}
