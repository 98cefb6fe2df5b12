package app.home

import android.os.CancellationSignal
import app.data.AppDao
import app.data.HomeAppQuery
import app.room.RoomCoroutines
import app.room.RoomQuery

internal class LoadHomeAppsCoroutine(private val repository: AppDao) {
    /**
     * Loads every home_app row through a cancellable query on the app database.
     */
    suspend operator fun invoke() = RoomCoroutines.query(
        repository.database, CancellationSignal(),
        HomeAppQuery(
            repository,
            RoomQuery.acquire(
                0, "SELECT * FROM home_app"
            ), 0
        )
    )
}
