package app.search.sync

import android.os.CancellationSignal
import app.data.BillingDao
import app.data.InstantSearchQuery
import app.data.ThemeEntity
import app.room.RoomCoroutines
import app.room.RoomSqlQuery

/**
 * Returns the EXISTS result untyped; the caller casts it to Boolean.
 */
class CheckNameExistsJob(private val dao: BillingDao, private val entry: ThemeEntity) {
  suspend fun run() = RoomCoroutines.executeQuery(
    database = dao.database,
    cancellationSignal = CancellationSignal(),
    callable = InstantSearchQuery(
      dao = dao,
      query = RoomSqlQuery.acquire(
        sql = "SELECT EXISTS(SELECT * FROM instant_search WHERE name = ?)",
        argCount = 1
      ).apply {
        // A null name is bound as SQL NULL, and name = NULL is never true, so the check then finds
        // no match.
        val name = entry.name
        if (name == null) {
          bindNull(index = 1)
        } else {
          bindString(index = 1, value = name)
        }
      },
      kind = 3
    )
  )
}
