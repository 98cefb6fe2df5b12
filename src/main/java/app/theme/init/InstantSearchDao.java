/*
 * Entry point for reading, writing and removing instant_search rows: each method wraps a task in
 * CoroutinesRoom.execute so the work runs as a suspending call on the Room database held in
 * database. Lookups go through InstantSearchQueryTask, inserts through InstantSearchInsertTask,
 * and removal through DatabaseTask.
 */
package app.theme.init;

import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import app.home.DatabaseTask;

import aris.hacker.launcher.database.AppDatabase;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import statements.EntityInserter;
import statements.PreparedQuery;

/**
 * The instant_search DAO: database, the two insert adapters (replaceInserter replaces,
 * ignoreInserter keeps an existing row) and the delete-by-name (deleteByName) and update-selected
 * (updateSelected) statements.
 */
public final class InstantSearchDao {
    public final Object replaceInserter;
    public Object ignoreInserter;
    public Object deleteByName;
    public Object updateSelected;
    public final Object database;

    /**
     * Database shape: the query and insert tasks cast database to RoomDatabase and replaceInserter
     * or ignoreInserter to EntityInserter.
     */
    public InstantSearchDao(AppDatabase appDatabase) {
        this.database = appDatabase;
        this.replaceInserter = new EntityInserter(appDatabase, 9);
        this.ignoreInserter = new EntityInserter(appDatabase, 10);
        this.deleteByName = new PreparedQuery(appDatabase, 14);
        this.updateSelected = new PreparedQuery(appDatabase, 15);
    }

    public Object getSingleAsync(String searchName, Continuation<? super InstantSearchEntity> continuation) {
        // The name is bound to the single placeholder at index 1; task type 0 returns the first
        // matching row or null when none exists, and releases the query when done.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM instant_search WHERE name = ?", 1);
        query.bindString(1, searchName);
        return CoroutinesRoom.execute((RoomDatabase) this.database, false, new CancellationSignal(), new InstantSearchQueryTask(this, query, 0), continuation);
    }

    public Object insert(InstantSearchEntity entity, Continuation<? super Unit> continuation) {
        // The true flag runs the task inside a transaction; operation 0 writes through
        // replaceInserter.
        return CoroutinesRoom.execute((RoomDatabase) this.database, true, new InstantSearchInsertTask(this, entity, 0), continuation);
    }

    public Object delete(InstantSearchEntity entity, Continuation<? super Unit> continuation) {
        // Only the entity's name is passed on; its description, url and selected flag play no part
        // in this call.
        return CoroutinesRoom.execute((RoomDatabase) this.database, true, new DatabaseTask(this, 7, entity.name), continuation);
    }
}
