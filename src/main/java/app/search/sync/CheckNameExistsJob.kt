/*
 * Asks Room whether any instant_search row already has this entry's name, as a cancellable read
 * outside a transaction; the untyped result is cast to Boolean by SaveButtonClickJob.
 */
package app.search.sync

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.theme.init.InstantSearchDao
import app.theme.init.InstantSearchEntity
import app.theme.init.InstantSearchQueryTask

class CheckNameExistsJob(private val dao: InstantSearchDao, private val entry: InstantSearchEntity) {
  suspend fun run() = CoroutinesRoom.execute(
    db = dao.database as RoomDatabase,
    inTransaction = false,
    cancellationSignal = CancellationSignal(),
    callable = InstantSearchQueryTask(
      dao,
      RoomSQLiteQuery.acquire(
        "SELECT EXISTS(SELECT * FROM instant_search WHERE name = ?)",
        1
      ).apply {
        val name: String? = entry.name
        // A null name is bound as SQL NULL, and name = NULL never matches, so EXISTS then reports
        // false.
        if (name == null) {
          bindNull(1)
        } else {
          bindString(1, name)
        }
      },
      3
    )
  )
}
