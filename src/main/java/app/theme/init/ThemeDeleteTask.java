/*
 * Runs the DAO's prepared update-or-delete statement for one theme id inside a database
 * transaction, acquiring a statement from the DAO's factory for each call and handing it back
 * afterwards.
 */
package app.theme.init;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import statements.PreparedQuery;

import java.util.concurrent.Callable;

public final class ThemeDeleteTask implements Callable {
    public final ThemeDao dao;
    public final int themeId;

    public ThemeDeleteTask(ThemeDao themeDao, int themeId) {
        this.dao = themeDao;
        this.themeId = themeId;
    }

    @Override
    public final Object call() {
        PreparedQuery statementFactory = this.dao.statement;
        RoomDatabase database = (RoomDatabase) this.dao.database;
        // The statement is bound with the theme id at position 1 and released in the outer finally,
        // even if the transaction throws.
        SupportSQLiteStatement statement = statementFactory.acquire();
        statement.bindLong(1, this.themeId);
        try {
            database.beginTransaction();
            try {
                // The affected-row count is discarded, so a missing id still commits and returns
                // Unit.
                statement.executeUpdateDelete();
                // Marking success only after the statement runs means a throw leaves the
                // transaction to roll back in endTransaction.
                database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                database.endTransaction();
            }
        } finally {
            statementFactory.release(statement);
        }
    }
}
