package app;

import android.app.Application;
import android.content.Context;

/** The application object: the app's code reads its context as {@code App.instance}. */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
