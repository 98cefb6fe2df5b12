/*
 * Supplies Room with the insert SQL and the bind step for one table, chosen once by kind. Room
 * prepares the statement from createQuery and calls bind for each entity before running it. The
 * cast in bind must match the chosen kind, so an entity of another type fails with a
 * ClassCastException.
 */
package statements;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.theme.init.AppHomeEntry;
import app.theme.init.BillingEntity;
import app.theme.init.InstantSearchEntity;
import app.theme.init.ThemeEntity;

/**
 * The app database's insertion adapters; kind picks the table: 7 billing, 8 home_app,
 * 9 and 10 instant_search (9 replaces a row of the same name, 10 keeps it), 11 theme.
 */
public final class EntityInserter extends EntityInsertionAdapter {
    public final int kind;

    public EntityInserter(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    protected String createQuery() {
        // Kind 11 and any unlisted value fall through to the theme insert.
        switch (this.kind) {
            case 7:
                // OR REPLACE keeps one row per productId, so a newer record for the same product
                // overwrites the old one.
                return "INSERT OR REPLACE INTO `billing` (`productId`,`purchaseTime`,`purchaseToken`,`orderId`) VALUES (?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `home_app` (`packageName`,`name`) VALUES (?,?)";
            case 9:
                return "INSERT OR REPLACE INTO `instant_search` (`name`,`desc`,`url`,`selected`) VALUES (?,?,?,?)";
            case 10:
                // OR IGNORE leaves an existing row of the same name, including its selected flag,
                // unchanged.
                return "INSERT OR IGNORE INTO `instant_search` (`name`,`desc`,`url`,`selected`) VALUES (?,?,?,?)";
            default:
                return "INSERT OR REPLACE INTO `theme` (`id`,`preview`,`configs`,`updatedAt`,`minVersion`) VALUES (?,?,?,?,?)";
        }
    }

    @Override
    protected void bind(SupportSQLiteStatement statement, Object value) {
        switch (this.kind) {
            case 7: {
                BillingEntity entity = (BillingEntity) value;
                // Placeholder indices are 1-based and follow the column order of the matching
                // query.
                statement.bindString(1, entity.productId);
                statement.bindLong(2, entity.purchaseTime);
                statement.bindString(3, entity.purchaseToken);
                // orderId is the one nullable column, so a null value is bound as SQL NULL.
                if (entity.orderId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.orderId);
                }
                return;
            }
            case 8: {
                AppHomeEntry entity = (AppHomeEntry) value;
                statement.bindString(1, entity.packageName);
                statement.bindString(2, entity.name);
                return;
            }
            case 9:
            case 10: {
                InstantSearchEntity entity = (InstantSearchEntity) value;
                statement.bindString(1, entity.name);
                statement.bindString(2, entity.description);
                statement.bindString(3, entity.url);
                // SQLite has no boolean type, so selected is stored as 1 or 0.
                statement.bindLong(4, entity.selected ? 1 : 0);
                return;
            }
            default: {
                ThemeEntity entity = (ThemeEntity) value;
                statement.bindLong(1, entity.id);
                statement.bindString(2, entity.preview);
                statement.bindString(3, entity.configs);
                statement.bindLong(4, entity.updatedAt);
                statement.bindLong(5, entity.minVersion);
            }
        }
    }
}
