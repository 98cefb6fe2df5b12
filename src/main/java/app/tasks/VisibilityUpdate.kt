/*
 * Runs the DAO's shared update statement for one instant_search row. It binds the flag as 1 or 0
 * and the label, executes the update inside a transaction, then gives the statement back.
 */
package app.tasks

import androidx.room.RoomDatabase
import app.theme.init.InstantSearchDao
import statements.PreparedQuery
import java.util.concurrent.Callable

/** Sets the selected flag of the instant_search row [label]. */
class VisibilityUpdate(private val dao: InstantSearchDao, private val label: String, private val enabled: Boolean) : Callable<Unit> {
    override fun call() {
        val statement = dao.updateSelected as PreparedQuery
        val database = dao.database as RoomDatabase
        val bound = statement.acquire()
        bound.bindLong(1, if (enabled) 1L else 0L)
        bound.bindString(2, label)
        database.beginTransaction()
        try {
            bound.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            // The release sits in finally, so a failed update still returns the statement.
            statement.release(bound)
        }
    }
}
