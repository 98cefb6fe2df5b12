/*
 * Application class that stores itself in a static field on creation, then launches ad setup in
 * the background and starts billing; it also converts dp to pixels.
 */
package app;

import android.app.Application;
import android.content.Context;

import app.ads.AdsInitAction;
import app.ads.BillingUtil;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/** The application object: the app's code reads its context as {@code App.instance}. */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // GlobalScope on the IO dispatcher runs AdsInitAction off the main thread, so onCreate
        // returns without waiting for it.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdsInitAction(2, null));
        BillingUtil.INSTANCE.start();
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds dp times density: 3 dp at density 2.75 is 8.25, which gives 8 px.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
