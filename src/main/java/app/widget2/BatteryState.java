package app.widget2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class BatteryState extends ViewModel {
    /**
     * Starts at -1, before any battery level has been reported.
     */
    public final MutableLiveData level = new MutableLiveData<>(-1);
}
