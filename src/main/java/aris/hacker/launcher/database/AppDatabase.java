package aris.hacker.launcher.database;

import androidx.room.RoomDatabase;

import app.theme.init.AppDao;
import app.theme.init.BillingDao;
import app.theme.init.InstantSearchDao;

import dao.DatabaseConfigHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Room database declaration. Each DAO getter is implemented in AppDatabase_Impl, and
 * instanceProvider holds the shared configuration.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final Lazy<AppDatabase> instanceProvider = LazyKt.lazy(DatabaseConfigHolder.INSTANCE);

    /** The one accessor of the app's database. */
    public static AppDatabase getInstance() {
        return instanceProvider.getValue();
    }

    public abstract AppDao getHomeAppDao();

    /**
     * The DAO types keep the callers' names: BillingDao serves the instant_search table and
     * InstantSearchDao the theme table; billingDao() serves the billing table.
     */
    public abstract BillingDao getBillingDao();

    public abstract InstantSearchDao getInstantSearchDao();

    public abstract dao.BillingDao billingDao();

}
