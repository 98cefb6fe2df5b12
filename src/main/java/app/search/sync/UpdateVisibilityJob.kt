package app.search.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.model.SearchEngine
import app.tasks.VisibilityUpdate

/**
 * Updates an entry visibility in Instant Search dashboard.
 */

class UpdateVisibilityJob(private val store: FindMoreDialog, private val engine: SearchEngine) {
  /**
   * Writes the negation of the engine's enabled flag, so calling it flips the stored visibility.
   */
  suspend fun run() {
    val db = store.instantSearchDao
    CoroutinesRoom.execute(
      db = db.database as RoomDatabase,
      inTransaction = true,
      callable = VisibilityUpdate(
        dao = db,
        label = engine.name,
        enabled = !engine.enabled
      )
    )
  }
}
