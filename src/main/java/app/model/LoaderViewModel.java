/*
 * Keeps an ItemQueue that is emptied when the view model is cleared; FACTORY is a shared factory
 * instance built with argument 1.
 */
package app.model;

import androidx.datastore.preferences.protobuf.W_2;
import androidx.fragment.app.Q_2;
import androidx.lifecycle.ViewModel;

import app.collection.ItemQueue;

public final class LoaderViewModel extends ViewModel {
    public static final Q_2 FACTORY = new Q_2(1);
    public final ItemQueue items = new ItemQueue();

    @Override
    public final void onCleared() {
        ItemQueue itemQueue = this.items;
        int i = itemQueue.count;
        // A non-empty queue passes its first element to W_2.u and then throws, so the clearing
        // below runs only when count is zero or less.
        if (i > 0) {
            W_2.u(itemQueue.elements[0]);
            throw null;
        }
        Object[] objArr = itemQueue.elements;
        int i2 = 0;
        while (i2 < i) {
            objArr[i2] = null;
            i2++;
        }
        itemQueue.count = 0;
    }
}
