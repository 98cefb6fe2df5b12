/*
 * Runs Room database work for billing records on coroutines. insert and deleteAll each run as
 * write work through CoroutinesRoom inside an explicit transaction, and getAll reads every row of
 * the billing table into BillingEntity objects. The database, the insert adapter and the
 * statements are lateinit, so they must be assigned before any call, or the access throws.
 */
package dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.CursorUtil
import androidx.room.util.DBUtil
import app.theme.init.BillingEntity
import statements.EntityInserter
import statements.PreparedQuery
import java.util.concurrent.Callable

/**
 * The billing DAO: the offline record of owned products, one row per productId.
 */
class BillingDao {
    lateinit var database: RoomDatabase
    lateinit var insertAdapter: EntityInserter
    lateinit var firstStatement: PreparedQuery
    lateinit var secondStatement: PreparedQuery

    suspend fun insert(record: BillingEntity) {
        // The insert is wrapped in begin and end so that a throwing insert ends the transaction
        // without marking it successful, which leaves it uncommitted.
        CoroutinesRoom.execute(database, true, Callable {
            database.beginTransaction()
            try {
                insertAdapter.insert(record)
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
            }
        })
    }

    suspend fun deleteAll() {
        CoroutinesRoom.execute(database, true, Callable {
            // The statement is acquired before the transaction and released in finally after
            // endTransaction, so it is returned even when the update throws.
            val statement = firstStatement.acquire()
            database.beginTransaction()
            try {
                statement.executeUpdateDelete()
                database.setTransactionSuccessful()
            } finally {
                database.endTransaction()
                firstStatement.release(statement)
            }
        })
    }

    suspend fun getAll(): List<BillingEntity> {
        // The query takes no arguments; it is released in the finally block after the cursor is
        // closed.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM billing", 0)
        // The false flag marks read-only work outside a transaction. The CancellationSignal lets
        // cancelling the coroutine abort the query.
        return CoroutinesRoom.execute(database, false, CancellationSignal(), Callable {
            val cursor = DBUtil.query(database, query, false, null)
            try {
                val productId = CursorUtil.getColumnIndexOrThrow(cursor, "productId")
                val purchaseTime = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseTime")
                val purchaseToken = CursorUtil.getColumnIndexOrThrow(cursor, "purchaseToken")
                val orderId = CursorUtil.getColumnIndexOrThrow(cursor, "orderId")
                // Presized to the cursor's row count.
                val records = ArrayList<BillingEntity>(cursor.count)
                while (cursor.moveToNext()) {
                    // Columns are located by name, so a missing column throws before any row is
                    // read. orderId becomes null for a SQL NULL, while the other three columns are
                    // read without a null check.
                    records.add(BillingEntity(cursor.getLong(purchaseTime), cursor.getString(productId),
                        cursor.getString(purchaseToken), if (cursor.isNull(orderId)) null else cursor.getString(orderId)))
                }
                records
            } finally {
                cursor.close()
                query.release()
            }
        })
    }
}
