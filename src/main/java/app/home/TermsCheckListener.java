/*
 * Links the terms checkbox to the accept button: the button is enabled while the box is checked
 * and disabled while it is not.
 */
package app.home;

import android.widget.CompoundButton;

import app.binding.TermsOfUseBinding;
public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final TermsOfUseBinding termsBinding;

    public TermsCheckListener(TermsOfUseBinding termsOfUseBinding) {
        this.termsBinding = termsOfUseBinding;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        TermsOfUseBinding termsOfUseBinding = this.termsBinding;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(termsOfUseBinding, "$termsOfUseBinding");
        // The button follows each change of the box; its state before the first change is not set
        // here.
        termsOfUseBinding.acceptButton.setEnabled(isChecked);
    }
}
