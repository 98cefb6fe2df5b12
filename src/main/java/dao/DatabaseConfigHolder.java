package dao;

import androidx.room.Room;

import app.App;

import aris.hacker.launcher.database.AppDatabase;

import kotlin.jvm.functions.Function0;

/**
 * Builds the app database on first use (AppDatabase.instanceProvider); the themes are seeded from
 * res/raw/themes when it opens.
 */
public final class DatabaseConfigHolder implements Function0<AppDatabase> {
    public static final DatabaseConfigHolder INSTANCE = new DatabaseConfigHolder();

    @Override
    public AppDatabase invoke() {
        return Room.databaseBuilder(App.instance, AppDatabase.class, "app_database")
                .build();
    }
}
