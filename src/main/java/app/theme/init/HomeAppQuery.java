package app.theme.init;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import x0.s_2;

/**
 * Runs one statement; queryType 0 maps rows to AppHomeEntry, any other value reads a single
 * Boolean.
 */
public final class HomeAppQuery implements Callable {
    public final int queryType;
    public final AppDao dao;
    public final s_2 statement;

    public HomeAppQuery(AppDao appDao, s_2 sqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = appDao;
        this.statement = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each query kind reads its own result shape
        switch (this.queryType) {
            case 0: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.database, this.statement);
                try {
                    int packageNameIndex = android.support.v4.media.session.a_2.h(cursor, "packageName");
                    int nameIndex = android.support.v4.media.session.a_2.h(cursor, "name");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // A NULL column is passed on as null, straight into the AppHomeEntry
                        // constructor checks.
                        arrayList.add(new AppHomeEntry(cursor.isNull(packageNameIndex) ? null : cursor.getString(packageNameIndex), cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex)));
                    }
                    return arrayList;
                } finally {
                    // Cursor close and the statement's u() run here even when row mapping throws.
                    cursor.close();
                    this.statement.u();
                }
            }
            default: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.database, this.statement);
                try {
                    Boolean result = null;
                    // No rows or a NULL first column yields null rather than false; any nonzero
                    // value, e.g. 2, yields true.
                    if (cursor.moveToFirst()) {
                        Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                        if (value != null) {
                            result = value.intValue() != 0;
                        }
                    }
                    return result;
                } finally {
                    cursor.close();
                    this.statement.u();
                }
            }
        }
    }
}
