package aris.hacker.launcher.database;

import androidx.room.RoomDatabase;

import app.theme.init.AppDao;
import app.theme.init.InstantSearchDao;
import app.theme.init.ThemeDao;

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
     * InstantSearchDao serves the instant_search table and ThemeDao the theme table; billingDao()
     * serves the billing table.
     */
    public abstract InstantSearchDao getInstantSearchDao();

    public abstract ThemeDao getThemeDao();

    public abstract dao.BillingDao billingDao();

}
