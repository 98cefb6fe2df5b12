package aris.hacker.launcher.database;

import sqlite.Configuration;
import sqlite.SupportSQLiteOpenHelper;

import schema.DatabaseCallbackFactory;

import schema.SchemaMigration;

import android.content.Context;

import dao.AppDao;
import dao.BillingDao;
import dao.FragmentAppItemBinding;
import dao.InstantSearchDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import openhelper.RoomOpenHelper;

import room.DatabaseConfiguration;
import room.InvalidationTracker;

import statements.EntityInserter;
import statements.PreparedQuery;

/**
 * Room implementation. Every DAO is created lazily, at most once per database instance, using
 * double-checked locking on the volatile fields.
 */
public final class AppDatabase_Impl extends AppDatabase {
    public static final int version = 0;
    public volatile AppDao homeAppDao;
    public volatile InstantSearchDao instantSearchDao;
    public volatile FragmentAppItemBinding themeDao;
    public volatile BillingDao billingDao;
    
    public AppDatabase_Impl() {
        super();
    }
    
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        HashMap shadowTablesMap = new HashMap<>(0);
        HashMap viewTables = new HashMap<>(0);
        // The table names given here are the ones watched for invalidation. If an entity table is
        // added or renamed, this list must change too, or observers will miss changes to it.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "home_app", "instant_search", "theme", "billing");
    }
    
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // The two hash strings are the schema identity hashes that Room checks when the database
        // is opened. They must match the entity schema.
        RoomOpenHelper openCallback = new RoomOpenHelper(config, new DatabaseCallbackFactory(this),
                "a75e2b9b3b20397e27e520af7d2e0840", "dc377dac9e15f900701476372cfffad5");
        Context context = config.context;
        // The final false is the helper's "no backup directory" flag, which stays off.
        Configuration helperConfig = new Configuration(context, config.name, openCallback, false);
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }
    
    @Override
    public final List f(LinkedHashMap autoMigrationSpecs) {
        // Migrations run in a chain 1→2→3→4. A database at any version from 1 to 3 upgrades step
        // by step. A version outside this chain has no migration path.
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
        HashMap typeConverters = new HashMap<>();
        // No DAO requires type converters, so each one maps to an empty list.
        typeConverters.put(AppDao.class, Collections.emptyList());
        typeConverters.put(InstantSearchDao.class, Collections.emptyList());
        typeConverters.put(FragmentAppItemBinding.class, Collections.emptyList());
        typeConverters.put(BillingDao.class, Collections.emptyList());
        return typeConverters;
    }
    
    @Override
    public final AppDao getHomeAppDao() {
        // Fast path without locking. The volatile read guarantees a fully built DAO is seen once
        // it has been published.
        if (this.homeAppDao != null) {
            return this.homeAppDao;
        }
        AppDao dao;
        synchronized (this) {
            if (this.homeAppDao == null) {
                AppDao created = new AppDao();
                created.database = this;
                created.insertAdapter = new EntityInserter(this, 8);
                created.statement = new PreparedQuery(this, 13);
                // The field is assigned only after all members are set, so other threads never see
                // a half-built DAO.
                this.homeAppDao = created;
            }
            dao = this.homeAppDao;
        }
        return dao;
    }
    
    @Override
    public final InstantSearchDao getInstantSearchDao() {
        if (this.instantSearchDao != null) {
            return this.instantSearchDao;
        }
        InstantSearchDao dao;
        synchronized (this) {
            if (this.instantSearchDao == null) {
                this.instantSearchDao = new InstantSearchDao(this);
            }
            dao = this.instantSearchDao;
        }
        return dao;
    }
    
    @Override
    public final FragmentAppItemBinding getThemeDao() {
        if (this.themeDao != null) {
            return this.themeDao;
        }
        FragmentAppItemBinding dao;
        synchronized (this) {
            if (this.themeDao == null) {
                FragmentAppItemBinding created = new FragmentAppItemBinding(0);
                created.database = this;
                created.insertAdapter = new EntityInserter(this, 11);
                created.statement = new PreparedQuery(this, 16);
                // This statement is constructed but never stored on the DAO.
                new PreparedQuery(this, 17);
                this.themeDao = created;
            }
            dao = this.themeDao;
        }
        return dao;
    }
    
    @Override
    public final BillingDao getBillingDao() {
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
