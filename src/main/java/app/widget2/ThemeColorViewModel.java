package app.widget2;

import androidx.lifecycle.ViewModel;

public final class ThemeColorViewModel extends ViewModel {
    /**
     * The colour starts at -1, which as an ARGB int is opaque white.
     */
    public final androidx.lifecycle.C_2 colorLiveData = new androidx.lifecycle.C_2((Object)(-1));

    public ThemeColorViewModel() {
    }
}
