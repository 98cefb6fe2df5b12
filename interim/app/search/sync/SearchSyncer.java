package app.search.sync;

/** Interim. Owner: db (instant search). */
public final class SearchSyncer {
    public void sync(SyncAction action, String name) {
    }
}
