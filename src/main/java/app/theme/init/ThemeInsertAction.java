package app.theme.init;

import adapter.IndexedFactory;

import com.google.android.gms.internal.ads.Vw;

import java.util.concurrent.Callable;

public final class ThemeInsertAction implements Callable {
    public final InstantSearchDao dao;
    public final int index;

    public ThemeInsertAction(InstantSearchDao instantSearchDao, int i) {
        this.dao = instantSearchDao;
        this.index = i;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Vw statementFactory = (IndexedFactory) this.dao.factory;
        x0.r_2 database = (x0.r_2) this.dao.database;
        // The statement is bound with index at position 1 and passed to m() in the outer finally,
        // even if the transaction throws.
        C0.k_2 statement = statementFactory.a();
        statement.n(1, this.index);
        try {
            database.c();
            try {
                statement.t();
                database.n();
                return J5.h_2.a;
            } finally {
                database.j();
            }
        } finally {
            statementFactory.m(statement);
        }
    }
}
