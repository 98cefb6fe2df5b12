package app.theme.init;

import androidx.room.RoomDatabase;

import kotlin.Unit;

import statements.EntityInserter;

import java.util.concurrent.Callable;

/**
 * Writes one entity inside the database's c(), n() and j() calls.
 */
public final class InstantSearchInsertTask implements Callable {
    public final int operation;
    public final BillingDao dao;
    public final InstantSearchEntity entity;

    public InstantSearchInsertTask(BillingDao billingDao, InstantSearchEntity instantSearchEntity, int operation) {
        this.operation = operation;
        this.dao = billingDao;
        this.entity = instantSearchEntity;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Operation 0 writes through the first adapter, any other through the second
        switch (this.operation) {
            case 0: {
                RoomDatabase database = (RoomDatabase) this.dao.database;
                database.beginTransaction();
                try {
                    ((EntityInserter) this.dao.bars).insert(this.entity);
                    // n() is reached only when w() returns normally; j() in the finally runs
                    // either way, so a throwing write still passes through j().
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
                    ((EntityInserter) this.dao.references).insert(this.entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }
    }
}
