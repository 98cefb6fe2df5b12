package app.search.sync

import android.os.CancellationSignal
import app.data.InstantSearchQuery
import app.room.RoomCoroutines
import app.room.RoomSqlQuery

class LoadInstantSearchJob(private val store: ChartWidget) {
  /**
   * Returns the raw query result untyped; callers must cast it.
   */
  suspend operator fun invoke() = store.instantSearchDao.run {
    RoomCoroutines.executeQuery(
      database = database,
      cancellationSignal = CancellationSignal(),
      callable = InstantSearchQuery(
        dao = this,
        query = RoomSqlQuery.acquire(
          sql = "SELECT * FROM instant_search",
          argCount = 0
        ),
        kind = 4
      )
    )
  }
}
