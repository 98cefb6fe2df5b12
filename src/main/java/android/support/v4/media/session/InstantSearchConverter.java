package android.support.v4.media.session;

import app.item.SearchItem;
import app.theme.init.InstantSearchEntity;

/** Turns an instant_search row into its result-row item. */
public final class InstantSearchConverter {
    private InstantSearchConverter() {
    }

    /**
     * Only name and url carry over into the item; any other column of the row is dropped.
     */
    public static SearchItem convert(InstantSearchEntity entity) {
        return new SearchItem(entity.name, entity.url);
    }
}
