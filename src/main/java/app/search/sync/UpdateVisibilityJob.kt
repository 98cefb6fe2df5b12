package app.search.sync

import app.model.ThemeKind
import app.room.RoomCoroutines
import app.tasks.VisibilityUpdate

/**
 * Updates an entry visibility in Instant Search dashboard.
 */

class UpdateVisibilityJob(private val store: ChartWidget, private val theme: ThemeKind) {
  /**
   * Writes the negation of the theme's enabled flag, so calling it flips the stored visibility.
   */
  suspend fun run() {
    val db = store.instantSearchDao
    RoomCoroutines.execute(
      database = db.database,
      block = VisibilityUpdate(
        dao = db,
        label = theme.name,
        enabled = !theme.enabled
      )
    )
  }
}
