/*
 * Runs one Room database job as a Callable, so the caller decides where it runs. Writes go through
 * two helpers: insert hands arg to a DAO's insert adapter inside a transaction, and execute binds
 * arg as a string to a DAO's delete statement and runs it inside a transaction. Both helpers
 * return Unit.INSTANCE. The read path turns each row of the given query into a ThemeEntity and
 * returns them in an ArrayList.
 */
package app.home;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.theme.init.AppDao;
import app.theme.init.InstantSearchDao;
import app.theme.init.ThemeDao;
import app.theme.init.ThemeEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

import statements.EntityInserter;
import statements.PreparedQuery;

/**
 * The app database's write and theme-read tasks; kind picks the job: 5 inserts a home_app row,
 * 6 deletes a home_app row by package name, 7 deletes an instant_search row by name, 8 inserts a
 * theme, 9 reads the themes of the given query.
 */
public final class DatabaseTask implements Callable {
    public final int kind;
    /**
     * Cast per kind: AppDao for 5 and 6, InstantSearchDao for 7, ThemeDao for 8 and for the read.
     */
    public final Object dao;
    public final Object arg;

    public DatabaseTask(Object dao, int kind, Object arg) {
        this.kind = kind;
        this.dao = dao;
        this.arg = arg;
    }

    /**
     * Takes kind first; the boolean is ignored, and the result is the same as with the other
     * constructor.
     */
    public DatabaseTask(int kind, Object dao, Object arg, boolean unused) {
        this(dao, kind, arg);
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 5:
                return insert(((AppDao) this.dao).database, ((AppDao) this.dao).insertAdapter);
            case 6:
                return execute(((AppDao) this.dao).database, ((AppDao) this.dao).statement);
            case 7:
                return execute((RoomDatabase) ((InstantSearchDao) this.dao).database, (PreparedQuery) ((InstantSearchDao) this.dao).deleteByName);
            case 8:
                return insert(((ThemeDao) this.dao).database, ((ThemeDao) this.dao).insertAdapter);
            // Any kind other than 5 to 8 reads themes, so arg must then be a RoomSQLiteQuery.
            default: {
                RoomSQLiteQuery query = (RoomSQLiteQuery) this.arg;
                Cursor cursor = DBUtil.query(((ThemeDao) this.dao).database, query, false, null);
                try {
                    // Each column index is looked up by name and throws if the query lacks that
                    // column, before any row is read.
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int preview = CursorUtil.getColumnIndexOrThrow(cursor, "preview");
                    int configs = CursorUtil.getColumnIndexOrThrow(cursor, "configs");
                    int updatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
                    int minVersion = CursorUtil.getColumnIndexOrThrow(cursor, "minVersion");
                    ArrayList themes = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        themes.add(new ThemeEntity(cursor.getInt(id), cursor.getString(preview), cursor.getString(configs), cursor.getLong(updatedAt), cursor.getInt(minVersion)));
                    }
                    return themes;
                } finally {
                    // The cursor is closed and the query released even when a row fails to
                    // convert; after release the query must not be used again.
                    cursor.close();
                    query.release();
                }
            }
        }
    }

    private Object insert(RoomDatabase database, EntityInserter adapter) {
        database.beginTransaction();
        try {
            adapter.insert(this.arg);
            // Success is marked only after insert returns, so endTransaction rolls the write back
            // when the adapter throws.
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
        }
    }

    /** Runs the delete statement with the string argument bound at 1. */
    private Object execute(RoomDatabase database, PreparedQuery statement) {
        // The statement is acquired and bound before the transaction begins and released only
        // after endTransaction, so it is held for the whole write.
        SupportSQLiteStatement bound = statement.acquire();
        bound.bindString(1, (String) this.arg);
        database.beginTransaction();
        try {
            // The count of changed rows is not used; deleting a name that matches no row still
            // commits and returns Unit.
            bound.executeUpdateDelete();
            database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            database.endTransaction();
            statement.release(bound);
        }
    }
}
