package aris.hacker.launcher.database;

import provider.DatabaseProvider;

import dao.AppDao;
import dao.BillingDao;
import dao.DatabaseConfigHolder;
import dao.FragmentAppItemBinding;
import dao.InstantSearchDao;

import room.RoomDatabase;

/**
 * Room database declaration. Each DAO getter is implemented in AppDatabase_Impl, and
 * instanceProvider holds the shared configuration.
 */
public abstract class AppDatabase extends RoomDatabase {

    public static final DatabaseProvider instanceProvider = new DatabaseProvider(DatabaseConfigHolder.INSTANCE);

    public abstract AppDao getHomeAppDao();

    public abstract InstantSearchDao getInstantSearchDao();

    /**
     * This returns the theme DAO even though its type is named FragmentAppItemBinding.
     */
    public abstract FragmentAppItemBinding getThemeDao();

    public abstract BillingDao getBillingDao();

}
