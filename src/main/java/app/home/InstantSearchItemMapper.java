/*
 * Function1 that turns a list of instant_search rows into a list of converted items, one per row
 * and in the same order. HomeViewModel uses the two static instances for its selected and
 * unselected LiveData. Both modes run identical code, so mode only tells the instances apart.
 */
package app.home;

import android.support.v4.media.session.InstantSearchConverter;

import java.util.ArrayList;
import java.util.List;

import app.theme.init.InstantSearchEntity;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class InstantSearchItemMapper extends Lambda implements Function1 {
    public static final InstantSearchItemMapper selectedMapper = new InstantSearchItemMapper(1, 0);
    public static final InstantSearchItemMapper unselectedMapper = new InstantSearchItemMapper(1, 1);
    public final int mode;

    public InstantSearchItemMapper(int arity, int mode) {
        super(arity);
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.mode) {
            case 0: {
                List rows = (List) value;
                // collectionSizeOrDefault presizes the result to the row count and falls back to
                // 10 only when the input is not a Collection.
                ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                for (InstantSearchEntity entity : (Iterable<InstantSearchEntity>) rows) {
                    result.add(InstantSearchConverter.convert(entity));
                }
                return result;
            }
            default: {
                List rows = (List) value;
                ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(rows, 10));
                for (InstantSearchEntity entity : (Iterable<InstantSearchEntity>) rows) {
                    result.add(InstantSearchConverter.convert(entity));
                }
                return result;
            }
        }
    }
}
