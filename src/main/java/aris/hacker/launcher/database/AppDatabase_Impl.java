/*
 * Implements AppDatabase on Room: it builds the invalidation tracker and the SQLite open helper,
 * lists the automatic schema migrations and hands out four DAOs. Each DAO getter creates its
 * object once, lazily, using a volatile field read without a lock and a second check inside
 * synchronized(this). It wires that object with this database and its prepared statements. The
 * table names home_app, instant_search, theme and billing appear both in the tracker and in
 * clearAllTables, so a table added to one list belongs in the other too. onDatabaseOpened stores
 * the opened database and starts the tracker on it.
 */
package aris.hacker.launcher.database;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import schema.DatabaseCallbackFactory;

import schema.SchemaMigration;

import android.content.Context;

import app.theme.init.AppDao;
import app.theme.init.ThemeDao;

import dao.BillingDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import statements.EntityInserter;
import statements.PreparedQuery;

public final class AppDatabase_Impl extends AppDatabase {
    public static final int version = 0;
    /**
     * The DAO fields are volatile, so a thread that sees a non-null value without taking the lock
     * also sees the fields set on that DAO before it was published.
     */
    public volatile AppDao homeAppDao;
    public volatile app.theme.init.InstantSearchDao instantSearchDao;
    public volatile ThemeDao themeDao;
    public volatile BillingDao billingDao;
    
    public AppDatabase_Impl() {
        super();
    }
    
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views: the tracker watches only the four named tables, so
        // a change to any other table notifies no observer.
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "home_app", "instant_search", "theme", "billing");
    }
    
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // RoomOpenHelper receives the callback factory bound to this database together with two
        // fixed strings. The platform open helper is then built through the configuration's
        // factory, using the database name and this callback.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new DatabaseCallbackFactory(this),
                "a75e2b9b3b20397e27e520af7d2e0840", "dc377dac9e15f900701476372cfffad5");
        Context context = config.context;
        Configuration helperConfig = Configuration.builder(context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }
    
    @Override
    public final List getAutoMigrations(Map autoMigrationSpecs) {
        // Three consecutive steps, 1 to 2, 2 to 3 and 3 to 4, so a database at version 1 is
        // carried through all three in order.
        ArrayList migrations = new ArrayList<>();
        migrations.add(new SchemaMigration(1, 2, 7));
        migrations.add(new SchemaMigration(2, 3, 8));
        migrations.add(new SchemaMigration(3, 4, 9));
        return migrations;
    }
    
    @Override
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }
    
    @Override
    public final Map getRequiredTypeConverters() {
        // Each DAO maps to an empty list: none of them needs a type converter supplied at build
        // time.
        HashMap typeConverters = new HashMap<>();
        typeConverters.put(AppDao.class, Collections.emptyList());
        typeConverters.put(app.theme.init.InstantSearchDao.class, Collections.emptyList());
        typeConverters.put(ThemeDao.class, Collections.emptyList());
        typeConverters.put(BillingDao.class, Collections.emptyList());
        return typeConverters;
    }

    @Override
    public final void clearAllTables() {
        // Deleting every row is a blocking write, so the assertion refuses a call made on the main
        // thread.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All four DELETEs share one transaction. If any of them throws,
            // setTransactionSuccessful is skipped and endTransaction in the finally block rolls
            // every table back.
            beginTransaction();
            for (String table : new String[]{"home_app", "instant_search", "theme", "billing"}) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    /** For the open-helper delegate: the callbacks added to the builder. */
    public final List<Callback> getCallbacks() {
        return mCallbacks;
    }

    /** For the open-helper delegate: the database is open, start tracking its tables. */
    public final void onDatabaseOpened(SupportSQLiteDatabase db) {
        // Keeps the opened database as this instance's active one, then lets the invalidation
        // tracker set itself up on that same database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
    }
    
    @Override
    public final AppDao getHomeAppDao() {
        if (this.homeAppDao != null) {
            return this.homeAppDao;
        }
        AppDao dao;
        synchronized (this) {
            // This is the second check, made under the lock. Two threads that both saw null on the
            // fast path create only one DAO, and the field is assigned only after the DAO's
            // database and statements are set.
            if (this.homeAppDao == null) {
                AppDao created = new AppDao();
                created.database = this;
                created.insertAdapter = new EntityInserter(this, 8);
                created.statement = new PreparedQuery(this, 13);
                this.homeAppDao = created;
            }
            dao = this.homeAppDao;
        }
        return dao;
    }
    
    @Override
    public final app.theme.init.InstantSearchDao getInstantSearchDao() {
        if (this.instantSearchDao != null) {
            return this.instantSearchDao;
        }
        app.theme.init.InstantSearchDao dao;
        synchronized (this) {
            if (this.instantSearchDao == null) {
                this.instantSearchDao = new app.theme.init.InstantSearchDao(this);
            }
            dao = this.instantSearchDao;
        }
        return dao;
    }
    
    @Override
    public final ThemeDao getThemeDao() {
        if (this.themeDao != null) {
            return this.themeDao;
        }
        ThemeDao dao;
        synchronized (this) {
            if (this.themeDao == null) {
                ThemeDao created = new ThemeDao();
                created.database = this;
                created.insertAdapter = new EntityInserter(this, 11);
                created.statement = new PreparedQuery(this, 16);
                new PreparedQuery(this, 17);
                this.themeDao = created;
            }
            dao = this.themeDao;
        }
        return dao;
    }
    
    @Override
    public final BillingDao billingDao() {
        if (this.billingDao != null) {
            return this.billingDao;
        }
        BillingDao dao;
        synchronized (this) {
            if (this.billingDao == null) {
                BillingDao created = new BillingDao();
                created.database = this;
                created.insertAdapter = new EntityInserter(this, 7);
                created.firstStatement = new PreparedQuery(this, 11);
                created.secondStatement = new PreparedQuery(this, 12);
                this.billingDao = created;
            }
            dao = this.billingDao;
        }
        return dao;
    }
}
