package app.search.sync;

/** Interim. Owner: db (instant search). */
public enum SyncAction {
    CREATE, UPDATE
}
