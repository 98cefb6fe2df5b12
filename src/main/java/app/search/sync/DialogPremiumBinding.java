/*
 * Holds the views of the inflated premium dialog layout, looked up once by id when inflate builds
 * the binding. Callers reach the cards, the privilege group and the buttons through its fields.
 */
package app.search.sync;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import aris.hacker.launcher.R;

/** View binding of layout dialog_premium (the two product cards, the privileges and the buttons). */
public final class DialogPremiumBinding {
    public final LinearLayout root;
    public final PrivilegeBinding purchaseCardSingle;
    public final PrivilegeBinding purchaseCardPremium;
    public final Privileges layoutPremiumPrivileges;
    public final TextView positiveBtn;
    public final TextView negativeBtn;

    /** Binding of the included layout premium_privileges: a header row, then one row per privilege. */
    public static final class Privileges {
        public final View privilegeGroup;

        Privileges(View root) {
            this.privilegeGroup = root;
        }
    }

    private DialogPremiumBinding(LinearLayout root) {
        this.root = root;
        // Each lookup searches the whole inflated tree; an id that is absent from the layout
        // leaves its field null.
        this.purchaseCardSingle = PrivilegeBinding.bind(root.findViewById(R.id.purchase_card_single));
        this.purchaseCardPremium = PrivilegeBinding.bind(root.findViewById(R.id.purchase_card_premium));
        this.layoutPremiumPrivileges = new Privileges(root.findViewById(R.id.layout_premium_privileges));
        this.positiveBtn = root.findViewById(R.id.positive_btn);
        this.negativeBtn = root.findViewById(R.id.negative_btn);
    }

    public static DialogPremiumBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is not attached and the caller must set it as a dialog's
        // content. The cast fails unless the layout's root is a LinearLayout.
        return new DialogPremiumBinding((LinearLayout) inflater.inflate(R.layout.dialog_premium, null, false));
    }
}
