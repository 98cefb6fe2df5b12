package app.theme.init;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import statements.EntityInserter;

import java.util.concurrent.Callable;

/**
 * Writes one entity inside a transaction of the database.
 */
public final class InstantSearchInsertTask implements Callable {
    public final int operation;
    public final InstantSearchDao dao;
    public final InstantSearchEntity entity;

    public InstantSearchInsertTask(InstantSearchDao instantSearchDao, InstantSearchEntity instantSearchEntity, int operation) {
        this.operation = operation;
        this.dao = instantSearchDao;
        this.entity = instantSearchEntity;
    }

    @Override
    public final Object call() {
        // Operation 0 writes through the first adapter, any other through the second
        switch (this.operation) {
            case 0: {
                RoomDatabase database = (RoomDatabase) this.dao.database;
                database.beginTransaction();
                try {
                    ((EntityInserter) this.dao.replaceInserter).insert(this.entity);
                    // setTransactionSuccessful is reached only when insert returns normally;
                    // endTransaction in the finally runs either way, so a throwing write still
                    // passes through endTransaction.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
            default: {
                RoomDatabase database = (RoomDatabase) this.dao.database;
                database.beginTransaction();
                try {
                    ((EntityInserter) this.dao.ignoreInserter).insert(this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
