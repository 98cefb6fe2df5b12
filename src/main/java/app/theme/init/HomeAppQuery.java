/*
 * Runs a prepared Room query on the DAO's database and maps the cursor into a result chosen by
 * queryType: type 0 builds a list of package/name entries, and any other type reads a single
 * boolean. The caller hands over an already bound RoomSQLiteQuery. Both branches close the cursor
 * and release the statement at the end of the call.
 */
package app.theme.init;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class HomeAppQuery implements Callable {
    public final int queryType;
    public final AppDao dao;
    public final RoomSQLiteQuery statement;

    public HomeAppQuery(AppDao appDao, RoomSQLiteQuery sqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = appDao;
        this.statement = sqlQuery;
    }

    @Override
    public final Object call() {
        // Each query kind reads its own result shape
        switch (this.queryType) {
            case 0: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    // Column positions are resolved once before iterating; a missing column throws
                    // before any row is read, even for an empty result.
                    int packageNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    ArrayList entries = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        entries.add(new AppHomeEntry(cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                    }
                    return entries;
                } finally {
                    // Cursor close and the statement's release() run here even when row mapping throws.
                    cursor.close();
                    this.statement.release();
                }
            }
            default: {
                Cursor cursor = DBUtil.query((RoomDatabase) this.dao.database, this.statement, false, null);
                try {
                    Boolean result = null;
                    // No row or a NULL first column leaves the result null; otherwise any nonzero
                    // value is true, so 0 gives false and 3 gives true.
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            result = value.intValue() != 0;
                        }
                    }
                    return result;
                } finally {
                    cursor.close();
                    this.statement.release();
                }
            }
        }
    }
}
