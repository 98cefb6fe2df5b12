package app.theme.init;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import x0.s_2;

/**
 * queryType 0 returns one entity or null, 3 returns a Boolean, and 1, 2 and every other value
 * return a list of all rows.
 */
public final class InstantSearchQueryTask implements Callable {
    public final int queryType;
    public final BillingDao dao;
    public final s_2 statement;

    public InstantSearchQueryTask(BillingDao billingDao, s_2 sqlQuery, int queryType) {
        this.queryType = queryType;
        this.dao = billingDao;
        this.statement = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Each query kind reads its own result shape
        switch (this.queryType) {
            case 0: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.items, this.statement);
                try {
                    int nameIndex = android.support.v4.media.session.a_2.h(cursor, "name");
                    int descIndex = android.support.v4.media.session.a_2.h(cursor, "desc");
                    int urlIndex = android.support.v4.media.session.a_2.h(cursor, "url");
                    int selectedIndex = android.support.v4.media.session.a_2.h(cursor, "selected");
                    InstantSearchEntity instantSearchEntity = null;
                    // Only the first row is read; an empty result gives null.
                    if (cursor.moveToFirst()) {
                        // selected is stored as an integer column; any nonzero value means true.
                        instantSearchEntity = new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0);
                    }
                    return instantSearchEntity;
                } finally {
                    cursor.close();
                    this.statement.u();
                }
            }
            case 1: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.items, this.statement);
                try {
                    int nameIndex = android.support.v4.media.session.a_2.h(cursor, "name");
                    int descIndex = android.support.v4.media.session.a_2.h(cursor, "desc");
                    int urlIndex = android.support.v4.media.session.a_2.h(cursor, "url");
                    int selectedIndex = android.support.v4.media.session.a_2.h(cursor, "selected");
                    // The list is sized from the row count up front.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    // Only the cursor is closed here; the statement is left for finalize, unlike
                    // cases 0, 3 and default.
                    cursor.close();
                }
            }
            // Same mapping as case 1, with the same statement handling.
            case 2: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.items, this.statement);
                try {
                    int nameIndex = android.support.v4.media.session.a_2.h(cursor, "name");
                    int descIndex = android.support.v4.media.session.a_2.h(cursor, "desc");
                    int urlIndex = android.support.v4.media.session.a_2.h(cursor, "url");
                    int selectedIndex = android.support.v4.media.session.a_2.h(cursor, "selected");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                }
            }
            case 3: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.items, this.statement);
                try {
                    Boolean result = null;
                    // No rows or a NULL first column gives null; nonzero gives true, zero false.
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
            // Any queryType other than 0 to 3 lands here and gets a list, with the statement's u()
            // run in finally.
            default: {
                Cursor cursor = com.bumptech.glide.c_2.o((x0.r_2) this.dao.items, this.statement);
                try {
                    int nameIndex = android.support.v4.media.session.a_2.h(cursor, "name");
                    int descIndex = android.support.v4.media.session.a_2.h(cursor, "desc");
                    int urlIndex = android.support.v4.media.session.a_2.h(cursor, "url");
                    int selectedIndex = android.support.v4.media.session.a_2.h(cursor, "selected");
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new InstantSearchEntity(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex), cursor.isNull(descIndex) ? null : cursor.getString(descIndex), cursor.isNull(urlIndex) ? null : cursor.getString(urlIndex), cursor.getInt(selectedIndex) != 0));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    this.statement.u();
                }
            }
        }
    }

    // Queries 1 and 2 keep their statement until this task is collected
    @Override
    public void finalize() throws Throwable {
        // Types 1 and 2 return without calling super.finalize(); every other type only defers to
        // it.
        switch (this.queryType) {
            case 1:
                this.statement.u();
                return;
            case 2:
                this.statement.u();
                return;
            default:
                super.finalize();
                return;
        }
    }
}
