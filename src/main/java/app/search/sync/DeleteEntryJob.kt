/*
 * Deletes the instant_search entry keyed by the given name inside a Room transaction;
 * RemoveEngineJob runs the same task with an engine's name.
 */
package app.search.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.home.DatabaseTask
import app.theme.init.InstantSearchDao

class DeleteEntryJob(
  private val dao: InstantSearchDao,
  private val name: String
) {
  suspend fun run() {
    CoroutinesRoom.execute(
      db = dao.database as RoomDatabase,
      inTransaction = true,
      callable = DatabaseTask(dao, 7, name)
    )
  }
}
