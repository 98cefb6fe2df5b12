package listener;

import android.text.Editable;
import android.text.TextWatcher;

import aris.hacker.launcher.ui.HomeActivity;

/** Kind 2: every change of the input text updates the search results of the home screen. */
public final class TextChangeListener implements TextWatcher {
    public final int kind;
    public final Object target;

    public TextChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * target must be a HomeActivity or this cast throws. Any edit, whether typed or set in code,
     * reruns the search.
     */
    @Override
    public void afterTextChanged(Editable s) {
        ((HomeActivity) target).updateSearchResults(s.toString());
    }
}
