/*
 * Holds five views of one layout: the root, the accept button, the cancel button, the check box
 * and the terms view. All are typed as plain View, so users cast them as they need.
 */
package app.binding;

import android.view.View;

/** The view binding of layout dialog_terms_of_usage. */
public final class TermsOfUseBinding {
    public final View root;
    public final View acceptButton;
    public final View cancelButton;
    public final View checkBox;
    public final View terms;

    public TermsOfUseBinding(View root, View acceptButton, View cancelButton, View checkBox, View terms) {
        this.root = root;
        this.acceptButton = acceptButton;
        this.cancelButton = cancelButton;
        this.checkBox = checkBox;
        this.terms = terms;
    }
}
