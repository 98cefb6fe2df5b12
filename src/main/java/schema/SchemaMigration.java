package schema;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * The app database's steps 1→2 (kind 7), 2→3 (kind 8) and 3→4 (kind 9). No column has a default
 * value, so each step can only have added whole tables. Inferred history (the older schemas are
 * not in the tree): v1 home_app, v2 +instant_search, v3 +theme, v4 +billing. Each step makes sure
 * every table of its target version exists, leaving the rows of the existing ones untouched.
 */
public final class SchemaMigration extends Migration {
    public final int kind;

    public SchemaMigration(int startVersion, int endVersion, int kind) {
        super(startVersion, endVersion);
        this.kind = kind;
    }

    /**
     * kind above 9 makes the loop run past CREATE_TABLES and throw ArrayIndexOutOfBoundsException.
     * A kind of 5 or less creates nothing.
     */
    @Override
    public void migrate(SupportSQLiteDatabase db) {
        // kind 7 → 2 tables, 8 → 3, 9 → 4
        for (int i = 0; i < this.kind - 5; i++) {
            // IF NOT EXISTS is what keeps the older tables and their rows.
            db.execSQL(DatabaseCallbackFactory.CREATE_TABLES[i]);
        }
    }
}
