/*
 * Wraps one SQL string as a query that binds no arguments. The text comes from the constructor
 * argument, stays null in the no-argument form, or is read from a remote source.
 */
package sqlite;

import kotlin.jvm.internal.Intrinsics;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.mc;

import remote.RemoteTextSource;

public final class SimpleSqliteQuery implements SqliteQuery {
    /**
     * Records which constructor was used. getSql returns the text for every kind, while toString
     * returns it only for kind 2.
     */
    public final int kind;
    public String query;

    public SimpleSqliteQuery(String query) {
        this.kind = 0;
        Intrinsics.checkNotNullParameter(query, "query");
        this.query = query;
    }

    @Override
    public String getSql() {
        switch (this.kind) {
            case 1:
                return this.query;
            case 2:
                return this.query;
            default:
                return this.query;
        }
    }

    @Override
    public void bindTo(SqliteProgram program) {
        // This query has no arguments to bind.
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                return this.query;
            default:
                return super.toString();
        }
    }

    /**
     * The query text stays null in this form.
     */
    public SimpleSqliteQuery() {
        this.kind = 1;
    }

    /**
     * If reading the text throws RemoteException, the exception is passed to mc.e and the query
     * stays null.
     */
    public SimpleSqliteQuery(RemoteTextSource source) {
        this.kind = 2;
        String text = null;
        try {
            if (false) {
                throw new RemoteException();
            }
            text = source.getText();
        } catch (RemoteException e) {
            mc.e("", e);
        }
        this.query = text;
    }

}
