package app.search.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.home.DatabaseTask
import app.model.SearchEngine

/**
 * Deletes by the engine's name, the same key the sync job uses when it inserts.
 */
class RemoveEngineJob(private val store: FindMoreDialog, private val engine: SearchEngine) {
  suspend fun run() {
    val db = store.instantSearchDao
    // Room runs the delete in a transaction on its own executor, so the calling main-thread
    // coroutine only suspends.
    CoroutinesRoom.execute(
      db = db.database as RoomDatabase,
      inTransaction = true,
      callable = DatabaseTask(db, 7, engine.name)
    )
  }
}
