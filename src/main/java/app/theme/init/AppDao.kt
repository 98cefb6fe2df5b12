/*
 * Reads and writes the home_app table through Room's coroutine runner. Reads acquire a fresh query
 * and run outside a transaction. Writes run in a transaction through DatabaseTask. The database
 * field must be set before any call, or Kotlin throws on first access.
 */
package app.theme.init

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import app.home.DatabaseTask
import statements.EntityInserter
import statements.PreparedQuery

/**
 * The home_app DAO (the apps pinned to the home button row).
 */
class AppDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: EntityInserter
    lateinit var statement: PreparedQuery

    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<AppHomeEntry> = CoroutinesRoom.execute(database, false, CancellationSignal(),
        HomeAppQuery(this, RoomSQLiteQuery.acquire("SELECT * FROM home_app", 0), 0)) as List<AppHomeEntry>

    suspend fun contains(packageName: String): Boolean {
        val query = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT * FROM home_app WHERE packageName = ?)", 1)
        query.bindString(1, packageName)
        // Comparing with true means any result other than true, including null, reads as false.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), HomeAppQuery(this, query, 1)) == true
    }

    suspend fun insert(entry: AppHomeEntry) {
        CoroutinesRoom.execute(database, true, DatabaseTask(5, this, entry, false))
    }

    suspend fun delete(packageName: String) {
        CoroutinesRoom.execute(database, true, DatabaseTask(this, 6, packageName))
    }
}
