/*
 * Runs a prepared Room query against the instant_search DAO's database and turns the cursor into
 * the shape its queryType asks for: type 0 yields the first row as one entity or null, type 3
 * yields a boolean or null, and types 1, 2 and any other value yield a list of entities. Every
 * cursor is closed after use. Types 0, 3 and the default also release the statement inside call,
 * while types 1 and 2 leave it acquired so call can run again, releasing it only from finalize.
 */
package app.theme.init;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class InstantSearchQueryTask implements Callable {
    public final int queryType;
    public final InstantSearchDao dao;
    public final RoomSQLiteQuery statement;

    public InstantSearchQueryTask(InstantSearchDao instantSearchDao, RoomSQLiteQuery sqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = instantSearchDao;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        // Each query kind reads its own result shape
        switch (this.queryType) {
            case 0: {
                // The false argument asks DBUtil not to copy the cursor, and the null leaves the
                // query without a cancellation signal.
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    // Column positions are looked up once per run; getColumnIndexOrThrow throws if
                    // the result lacks a column, even when no row comes back.
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                    InstantSearchEntity instantSearchEntity = null;
                    // Only the first row is read; extra matches are ignored, and an empty result
                    // returns null.
                    if (cursor.moveToFirst()) {
                        // selected is stored as an integer, so any nonzero value, for example 1 or
                        // 2, becomes true and 0 becomes false.
                        instantSearchEntity = new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0);
                    }
                    return instantSearchEntity;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            case 1: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                    // The list is sized from the row count so adding rows does not grow it.
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entities.add(new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0));
                    }
                    return entities;
                } finally {
                    // Only the cursor is closed here; the statement stays acquired so a later call
                    // can reuse it.
                    cursor.close();
                }
            }
            case 2: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entities.add(new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0));
                    }
                    return entities;
                } finally {
                    // As in type 1, the statement outlives this call.
                    cursor.close();
                }
            }
            case 3: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    Boolean result = null;
                    // Reads column 0 of the first row: no row or NULL gives null, 0 gives false,
                    // any other integer gives true.
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            result = value.intValue() != 0;
                        }
                    }
                    // The statement is released after the cursor is closed, in the finally, so a
                    // failing read still returns it.
                    return result;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
            // Any queryType other than 0 to 3 lands here and gets a list, with the statement's release()
            // run in finally.
            default: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descIndex = CursorUtil.getColumnIndexOrThrow(cursor, "desc");
                    int urlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "url");
                    int selectedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                    ArrayList entities = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entities.add(new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0));
                    }
                    return entities;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }

    // Queries 1 and 2 keep their statement until this task is collected
    @Override
    public void finalize() throws Throwable {
        // Types 1 and 2 return the statement to Room here and return without calling
        // super.finalize; every other type already released it in call and only defers to
        // Object.finalize.
        switch (this.queryType) {
            case 1:
                this.statement.release();
                return;
            case 2:
                this.statement.release();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
