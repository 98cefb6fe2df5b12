/*
 * Writes one instant_search entry inside a Room transaction; SaveButtonClickJob uses it both for a
 * newly saved entry and to put back the original after a name clash.
 */
package app.search.sync

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import app.theme.init.InstantSearchDao
import app.theme.init.InstantSearchEntity
import app.theme.init.InstantSearchInsertTask

class InsertEntryJob(private val dao: InstantSearchDao, private val entry: InstantSearchEntity) {
  suspend fun run() {
    CoroutinesRoom.execute(
      db = dao.database as RoomDatabase,
      inTransaction = true,
      callable = InstantSearchInsertTask(
        dao,
        entry,
        0
      )
    )
  }
}
