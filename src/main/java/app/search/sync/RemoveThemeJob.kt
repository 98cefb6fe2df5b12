package app.search.sync

import app.home.HomeAppInsertTask
import app.model.ThemeKind
import app.room.RoomCoroutines

/**
 * Deletes by the theme's name, the same key the sync job uses when it inserts.
 */
class RemoveThemeJob(private val store: ChartWidget, private val theme: ThemeKind) {
  suspend fun run() {
    val db = store.instantSearchDao
    RoomCoroutines.execute(
      database = db.database,
      block = HomeAppInsertTask(db, 7, theme.name)
    )
  }
}
