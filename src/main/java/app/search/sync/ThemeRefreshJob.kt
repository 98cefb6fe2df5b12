package app.search.sync

import android.os.CancellationSignal
import app.data.InstantSearchDao
import app.data.SavedTheme
import app.data.ThemeUpdate
import app.home.HomeAppInsertTask
import app.libinfo.TaggedHolder
import app.room.RoomCoroutines
import app.room.RoomSqlQuery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThemeRefreshJob(
  private val items: List<SavedTheme>,
  private val themeRepository: InstantSearchDao,
  private val store: SwitchWidget,
  private val callback: TaggedHolder
) {
  suspend fun run() {
    // Each theme gets its update and then its insert before the table is read back, so the reload
    // sees every write.
    items.forEach(
      block = { theme ->
        RoomCoroutines.execute(
          database = themeRepository.database,
          block = ThemeUpdate(themeRepository, theme.id)
        )
        RoomCoroutines.execute(
          database = themeRepository.database,
          block = HomeAppInsertTask(8, themeRepository, theme, false)
        )
      }
    )
    // Newest first by updatedAt, so the list order follows the most recent writes.
    val query = RoomSqlQuery.acquire(
      sql = "SELECT * FROM theme order by updatedAt DESC",
      argCount = 0
    )

    // Runs on the caller's context with a fresh, never-cancelled signal; the result is cast
    // unchecked to a list of themes.
    val themes = RoomCoroutines.executeQuery(
      database = themeRepository.database,
      cancellationSignal = CancellationSignal(),
      callable = HomeAppInsertTask(9, themeRepository, query, false)
    ) as List<SavedTheme>

    // The reloaded themes are handed to the widget on the main thread.
    withContext(Dispatchers.Main) {
      // Built from the reloaded rows, not from the items passed in.
      ClockWidget(
        store = store,
        items = themes,
        callback = callback
      ).run()
    }
  }
}
