/*
 * Loads every row of the home_app table through HomeAppQuery, outside a transaction, using a query
 * with zero bound arguments and a fresh CancellationSignal.
 */
package app.home

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.theme.init.AppDao
import app.theme.init.HomeAppQuery

internal class LoadHomeAppsCoroutine(private val repository: AppDao) {
    suspend operator fun invoke() = CoroutinesRoom.execute(
        repository.database, false, CancellationSignal(),
        HomeAppQuery(
            repository,
            RoomSQLiteQuery.acquire(
                "SELECT * FROM home_app", 0
            ), 0
        )
    )
}
