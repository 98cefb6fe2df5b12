package app.item;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** The apps drawer's bottom sheet dialog. */
public final class AppItemDialog extends BottomSheetDialog {
    public AppItemDialog(Context context, int theme) {
        // The theme goes straight to BottomSheetDialog; 0 selects its default bottom sheet theme.
        super(context, theme);
    }
}
