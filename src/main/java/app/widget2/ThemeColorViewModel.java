/*
 * Holds a colour int in LiveData, starting at -1, which ChartClockCard's onApplyColor overwrites.
 */
package app.widget2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ThemeColorViewModel extends ViewModel {
    public final MutableLiveData<Integer> colorLiveData = new MutableLiveData<>(-1);

    public ThemeColorViewModel() {
    }
}
