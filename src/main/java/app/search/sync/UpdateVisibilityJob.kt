package app.search.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.model.ThemeKind
import app.tasks.VisibilityUpdate

/**
 * Updates an entry visibility in Instant Search dashboard.
 */

class UpdateVisibilityJob(private val store: FindMoreDialog, private val theme: ThemeKind) {
  /**
   * Writes the negation of the theme's enabled flag, so calling it flips the stored visibility.
   */
  suspend fun run() {
    val db = store.instantSearchDao
    CoroutinesRoom.execute(
      db = db.database as RoomDatabase,
      inTransaction = true,
      callable = VisibilityUpdate(
        dao = db,
        label = theme.name,
        enabled = !theme.enabled
      )
    )
  }
}
