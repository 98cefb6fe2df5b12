/*
 * A query supplies its SQL text and binds its own arguments to a program.
 */
package sqlite;

public interface SqliteQuery {
    void bindTo(SqliteProgram aProgram);

    String getSql();
}
