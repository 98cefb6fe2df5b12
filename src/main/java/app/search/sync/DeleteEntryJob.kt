package app.search.sync

import app.data.BillingDao
import app.home.HomeAppInsertTask
import app.room.RoomCoroutines

/**
 * Removes the entry whose name matches, using the same task as theme removal.
 */
class DeleteEntryJob(
  private val dao: BillingDao,
  private val name: String
) {
  suspend fun run() {
    RoomCoroutines.execute(
      database = dao.database,
      block = HomeAppInsertTask(dao, 7, name)
    )
  }
}
