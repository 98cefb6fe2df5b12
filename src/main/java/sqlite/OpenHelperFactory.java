/*
 * Builds a database from a ConnectivityMonitor that serves as its open configuration.
 */
package sqlite;

public interface OpenHelperFactory {
    SupportDatabase create(ConnectivityMonitor configuration);
}
