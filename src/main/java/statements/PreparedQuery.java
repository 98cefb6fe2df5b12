package statements;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * The app database's shared write statements; kind picks the SQL. The caller binds the
 * arguments (name or id at index 1; for 15 selected at 1 and name at 2).
 */
public final class PreparedQuery extends SharedSQLiteStatement {
    public final int kind;

    public PreparedQuery(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // kind is final because the compiled statement is shared and reused, so the SQL chosen
        // here must not change later.
        switch (this.kind) {
            case 11:
                return "DELETE FROM billing";
            case 12:
                return "DELETE FROM billing WHERE productId = ?";
            case 13:
                return "DELETE FROM home_app WHERE packageName = ?";
            case 14:
                return "DELETE FROM instant_search WHERE name = ?";
            case 15:
                return "UPDATE instant_search SET selected = ? WHERE name = ?";
            case 16:
                return "DELETE FROM theme WHERE id = ?";
            // Any kind outside 11 to 16 lands here and clears the whole theme table, so a wrong
            // kind deletes rows instead of failing.
            default:
                return "DELETE FROM theme";
        }
    }
}
