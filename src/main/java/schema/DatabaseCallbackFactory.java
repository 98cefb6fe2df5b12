/*
 * Gives Room the schema of the app database at version 4. Creating runs the four CREATE
 * statements, and dropping removes each table and then tells the builder's callbacks of a
 * destructive migration. Opening lets the database object do its own open work before any callback
 * runs. Validation rebuilds the expected TableInfo of each table from COLUMNS, compares it with
 * what SQLite reports, and stops at the first mismatch. TABLES, CREATE_TABLES and COLUMNS are
 * parallel arrays, so index i must describe the same table in all three.
 */
package schema;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import aris.hacker.launcher.database.AppDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open-helper delegate of the app database, version 4: creates, drops and checks the four
 * tables and hands the open database to Room and the builder's callbacks.
 */
public final class DatabaseCallbackFactory extends RoomOpenHelper.Delegate {
    /** In the order the tables came (see SchemaMigration). */
    public static final String[] TABLES = {"home_app", "instant_search", "theme", "billing"};

    /**
     * Public so SchemaMigration can replay a prefix of these statements; IF NOT EXISTS lets them
     * run on a database that already has some of the tables.
     */
    public static final String[] CREATE_TABLES = {
            "CREATE TABLE IF NOT EXISTS `home_app` (`packageName` TEXT NOT NULL, `name` TEXT NOT NULL, PRIMARY KEY(`packageName`))",
            "CREATE TABLE IF NOT EXISTS `instant_search` (`name` TEXT NOT NULL, `desc` TEXT NOT NULL, `url` TEXT NOT NULL, `selected` INTEGER NOT NULL, PRIMARY KEY(`name`))",
            "CREATE TABLE IF NOT EXISTS `theme` (`id` INTEGER NOT NULL, `preview` TEXT NOT NULL, `configs` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, `minVersion` INTEGER NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE IF NOT EXISTS `billing` (`productId` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `purchaseToken` TEXT NOT NULL, `orderId` TEXT, PRIMARY KEY(`productId`))"
    };

    /** Per table: column name, type, not null, primary key position. */
    private static final Object[][][] COLUMNS = {
            {{"packageName", "TEXT", true, 1}, {"name", "TEXT", true, 0}},
            {{"name", "TEXT", true, 1}, {"desc", "TEXT", true, 0}, {"url", "TEXT", true, 0}, {"selected", "INTEGER", true, 0}},
            {{"id", "INTEGER", true, 1}, {"preview", "TEXT", true, 0}, {"configs", "TEXT", true, 0}, {"updatedAt", "INTEGER", true, 0}, {"minVersion", "INTEGER", true, 0}},
            {{"productId", "TEXT", true, 1}, {"purchaseTime", "INTEGER", true, 0}, {"purchaseToken", "TEXT", true, 0}, {"orderId", "TEXT", false, 0}}
    };

    public final AppDatabase_Impl database;

    public DatabaseCallbackFactory(AppDatabase_Impl database) {
        // Passes schema version 4 to Room, which compares it with the version stored in the
        // database file to decide whether to create, migrate or simply open it.
        super(4);
        this.database = database;
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        for (String sql : CREATE_TABLES) {
            db.execSQL(sql);
        }
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
        }
        // The callback list may be null when none were added, hence the check before every loop.
        if (database.getCallbacks() != null) {
            for (RoomDatabase.Callback callback : database.getCallbacks()) {
                callback.onDestructiveMigration(db);
            }
        }
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
        if (database.getCallbacks() != null) {
            for (RoomDatabase.Callback callback : database.getCallbacks()) {
                callback.onCreate(db);
            }
        }
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        // Lets the Room database object finish its own open handling before any callback's onOpen
        // runs.
        database.onDatabaseOpened(db);
        if (database.getCallbacks() != null) {
            for (RoomDatabase.Callback callback : database.getCallbacks()) {
                callback.onOpen(db);
            }
        }
    }

    @Override
    protected void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes any Room FTS content-sync triggers before a migration; none of the four tables
        // here is an FTS table.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        for (int i = 0; i < TABLES.length; i++) {
            HashMap<String, TableInfo.Column> columns = new HashMap<>();
            for (Object[] column : COLUMNS[i]) {
                // Each row is [name, type, not null, primary key position]; position 1 marks the
                // single key column and 0 a plain one, and no column has a default value.
                columns.put((String) column[0], new TableInfo.Column((String) column[0], (String) column[1],
                        (Boolean) column[2], (Integer) column[3], null, TableInfo.CREATED_FROM_ENTITY));
            }
            // Expects no foreign keys and no indices on any table.
            TableInfo expected = new TableInfo(TABLES[i], columns, new HashSet<>(), new HashSet<>());
            TableInfo found = TableInfo.read(db, TABLES[i]);
            if (!expected.equals(found)) {
                // The message names the table and shows both descriptions, for example "billing\n
                // Expected:\n…\n Found:\n…"; tables after the first mismatch are not checked.
                return new RoomOpenHelper.ValidationResult(false, TABLES[i] + "\n Expected:\n" + expected + "\n Found:\n" + found);
            }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
