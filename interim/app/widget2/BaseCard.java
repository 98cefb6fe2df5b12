package app.widget2;

import android.content.Context;

/** Interim: the members ItemLongClickHandler reads. Owner: w2 (app/widget2/BaseCard.java). */
public abstract class BaseCard {
    public final Context viewContext;

    public BaseCard(Context context) {
        this.viewContext = context;
    }
}
