package app.theme.init;

import adapter.SingleFactory;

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
                x0.r_2 database = (x0.r_2) this.dao.items;
                database.c();
                try {
                    ((SingleFactory) this.dao.bars).w(this.entity);
                    // n() is reached only when w() returns normally; j() in the finally runs
                    // either way, so a throwing write still passes through j().
                    database.n();
                    return J5.h_2.a;
                } finally {
                    database.j();
                }
            }
            default: {
                x0.r_2 database = (x0.r_2) this.dao.items;
                database.c();
                try {
                    ((SingleFactory) this.dao.references).w(this.entity);
                    database.n();
                    return J5.h_2.a;
                } finally {
                    database.j();
                }
            }
        }
    }
}
