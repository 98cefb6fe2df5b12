package appinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.App;
import app.item.AppItem;
import event.AppInstallChangeEvent;

/**
 * The installed apps that have a launcher activity, sorted by label: as a plain list and as
 * LiveData. They are first read by the start-up sync (util.SyncManager, off the main thread); the
 * receiver reloads them when a package is added or removed and posts AppInstallChangeEvent.
 */
public final class AppInfoManager {
    /**
     * Replaced by a new list on each reload, never changed in place, so a list a caller already
     * holds stays as it was.
     */
    public static List<AppItem> installedApps = new ArrayList<>();
    public static final MutableLiveData<List<AppItem>> appList = new MutableLiveData<>();

    public static final BroadcastReceiver appInstallReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads before posting, so subscribers to the event already see the new list.
            reload();
            Uri data = intent.getData();
            // The changed package's name from the intent's package: URI, or null when the intent
            // has no data.
            EventBus.getDefault().post(new AppInstallChangeEvent(data == null ? null : data.getSchemeSpecificPart()));
        }
    };

    private AppInfoManager() {
    }

    public static void reload() {
        PackageManager pm = App.instance.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<AppItem> apps = new ArrayList<>();
        for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
            CharSequence label = info.loadLabel(pm);
            // A null label falls back to the package name, so the sort below never meets a null
            // label.
            apps.add(new AppItem(info.activityInfo.packageName, info.activityInfo.name,
                    label == null ? info.activityInfo.packageName : label.toString()));
        }
        Collections.sort(apps, (a, b) -> a.label.compareToIgnoreCase(b.label));
        installedApps = apps;
        // setValue may only run on the main thread, so the start-up sync's thread has to use
        // postValue.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            appList.setValue(apps);
        } else {
            appList.postValue(apps);
        }
    }
}
