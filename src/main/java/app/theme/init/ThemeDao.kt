/*
 * Deletes, inserts and lists theme rows through Room's coroutine runner. Writes run in a
 * transaction, and getAll returns the rows newest updatedAt first.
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
 * The theme DAO.
 */
class ThemeDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: EntityInserter
    lateinit var statement: PreparedQuery

    suspend fun deleteThemeById(id: Int) {
        CoroutinesRoom.execute(database, true, ThemeDeleteTask(this, id))
    }

    suspend fun insertTheme(theme: ThemeEntity) {
        CoroutinesRoom.execute(database, true, DatabaseTask(8, this, theme, false))
    }

    /**
     * The cast is unchecked, so a list of the wrong element type fails only when an element is
     * used as a ThemeEntity.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun getAll(): List<ThemeEntity> = CoroutinesRoom.execute(database, false, CancellationSignal(),
        DatabaseTask(9, this, RoomSQLiteQuery.acquire("SELECT * FROM theme order by updatedAt DESC", 0), false)) as List<ThemeEntity>
}
