package app.list;

/** A row of a multi-type list: its view type, an index (0 to 4) into the adapter's layout table. */
public interface TypedItem {
    /**
     * Values outside 0 to 4 have no entry in the adapter's layout table.
     */
    int getViewType();
}
