package app.search.sync

import app.data.BillingDao
import app.data.InsertEntry
import app.data.ThemeEntity
import app.room.RoomCoroutines

/**
 * Inserts the entry exactly as given, with no duplicate check of its own.
 */
class InsertEntryJob(private val dao: BillingDao, private val entry: ThemeEntity) {
  suspend fun run() {
    RoomCoroutines.execute(
      database = dao.database,
      block = InsertEntry(
        dao = dao,
        entry = entry,
        kind = 0
      )
    )
  }
}
