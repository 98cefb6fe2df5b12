/*
 * Reads every instant_search row through the dialog's DAO as a cancellable read without a
 * transaction; callers cast the untyped result to List<InstantSearchEntity>.
 */
package app.search.sync

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.theme.init.InstantSearchQueryTask

class LoadInstantSearchJob(private val store: FindMoreDialog) {
  /**
   * Being an operator invoke, it is called as LoadInstantSearchJob(store)(), and run makes the DAO
   * the receiver passed as this.
   */
  suspend operator fun invoke() = store.instantSearchDao.run {
    CoroutinesRoom.execute(
      db = database as RoomDatabase,
      inTransaction = false,
      cancellationSignal = CancellationSignal(),
      callable = InstantSearchQueryTask(
        this,
        RoomSQLiteQuery.acquire(
          "SELECT * FROM instant_search",
          0
        ),
        4
      )
    )
  }
}
