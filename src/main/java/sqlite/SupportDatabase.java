/*
 * A closable database that exposes a statement cache and a write-ahead logging switch.
 */
package sqlite;

import java.io.Closeable;

import statements.StatementCache;

public interface SupportDatabase extends Closeable {
    StatementCache getStatementCache();

    void setWriteAheadLoggingEnabled(boolean enabled);
}
