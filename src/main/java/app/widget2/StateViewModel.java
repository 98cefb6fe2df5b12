/*
 * Holds one observable state value, starting at -1 until something posts another.
 */
package app.widget2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class StateViewModel extends ViewModel {
    public final MutableLiveData state = new MutableLiveData(-1);
}
