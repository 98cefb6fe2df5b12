/*
 * Holds one product card's views: bind casts the root to the card, and the constructor finds its
 * title, description and price TextViews once so callers can fill them.
 */
package app.search.sync;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import aris.hacker.launcher.R;

/** View binding of layout privilege (one product card of the premium dialog). */
public final class PrivilegeBinding {
    public final MaterialCardView card;
    public final TextView titleText;
    public final TextView descriptionText;
    public final TextView priceText;

    private PrivilegeBinding(MaterialCardView card) {
        this.card = card;
        this.titleText = card.findViewById(R.id.title_text);
        this.descriptionText = card.findViewById(R.id.description_text);
        this.priceText = card.findViewById(R.id.price_text);
    }

    public static PrivilegeBinding bind(View root) {
        // The root must itself be a MaterialCardView; any other view makes this cast throw
        // ClassCastException.
        return new PrivilegeBinding((MaterialCardView) root);
    }
}
