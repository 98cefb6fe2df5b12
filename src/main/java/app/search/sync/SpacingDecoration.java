/*
 * A RecyclerView decoration that pads each item by a spacing derived from screen density. Its kind
 * picks the pattern: 0 pads all sides, 1 pads only left and right, and any other value pads top
 * fully and the sides by half. The SelectThemeScope constructor always uses kind 0. The
 * WidgetPicker constructor takes the kind but computes the spacing the same way in both branches.
 */
package app.search.sync;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.App;

import kotlin.jvm.internal.Intrinsics;

public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    /**
     * This picks the offset pattern in getItemOffsets. Kind 0 is for the theme list, and
     * WidgetPicker passes 2 for its grid and 1 for its horizontal row.
     */
    public final int kind;
    /**
     * The spacing is in pixels and already includes +0.5, so the int casts in getItemOffsets round
     * it to the nearest pixel.
     */
    public final float spacing;

    public SpacingDecoration(SelectThemeScope selectThemeScope) {
        this.kind = 0;
        Context context = selectThemeScope.context;
        // Without a context the application context is used; an unset App.instance throws
        // instead.
        if (context == null) {
            Context instance = App.instance;
            if (instance == null) {
                Intrinsics.throwUninitializedPropertyAccessException("instance");
                throw null;
            }
            context = instance.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(context, "instance.applicationContext");
        }
        // This is 2dp rounded: density 2.75 gives 5.5 + 0.5 = 6.0, so 6 px; density 1.5 gives 3.5,
        // which the cast turns into 3 px.
        this.spacing = (context.getResources().getDisplayMetrics().density * 2.0f) + 0.5f;
    }

    public SpacingDecoration(WidgetPicker widgetPicker, int kind) {
        this.kind = kind;
        // Both branches compute the same spacing; only the stored kind differs.
        switch (kind) {
            case 2:
                Context context = widgetPicker.context;
                if (context == null) {
                    Context instance = App.instance;
                    if (instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    context = instance.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(context, "instance.applicationContext");
                }
                this.spacing = (context.getResources().getDisplayMetrics().density * 2.0f) + 0.5f;
                return;
            default:
                Context pickerContext = widgetPicker.context;
                if (pickerContext == null) {
                    Context instance = App.instance;
                    if (instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    pickerContext = instance.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(pickerContext, "instance.applicationContext");
                }
                this.spacing = (pickerContext.getResources().getDisplayMetrics().density * 2.0f) + 0.5f;
                return;
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.kind) {
            case 1:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                // Only the side offsets are written; top and bottom are not set here, which suits
                // a single horizontal row.
                float sideSpacing = this.spacing;
                rect.left = (int) sideSpacing;
                rect.right = (int) sideSpacing;
                return;
            case 0:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                float allSidesSpacing = this.spacing;
                rect.left = (int) allSidesSpacing;
                // With spacing 6.0, left and right get 6 and top and bottom get 3. Vertically
                // adjacent items therefore sit 6 apart, since each contributes 3.
                rect.top = (int) (allSidesSpacing / 2);
                rect.bottom = (int) (allSidesSpacing / 2);
                rect.right = (int) allSidesSpacing;
                return;
            default:
                Intrinsics.checkNotNullParameter(rect, "outRect");
                Intrinsics.checkNotNullParameter(view, "view");
                Intrinsics.checkNotNullParameter(recyclerView, "parent");
                Intrinsics.checkNotNullParameter(state, "state");
                float gridSpacing = this.spacing;
                // Grid cells get 6 above and 3 on each side, so neighbouring columns are 6 apart
                // while outer edges get only 3.
                rect.top = (int) gridSpacing;
                rect.left = (int) (gridSpacing / 2);
                rect.right = (int) (gridSpacing / 2);
                return;
        }
    }
}
