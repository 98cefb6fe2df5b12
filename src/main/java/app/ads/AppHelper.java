/*
 * Static helpers for launcher tasks: opening system settings screens, launching or uninstalling a
 * package, checking whether this app is the default home app, and reading version data. Version
 * values come from lazies backed by DeviceInfoProvider, so each is computed on first read and
 * reused afterwards. Launch attempts are reported to the on-screen console through ConsoleLog.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import app.debug.DebugFlags;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class AppHelper {
    /**
     * Each lazy runs its provider once on the first getValue; the version lazies throw if read
     * before App.instance is set.
     */
    public static final Lazy osVersionLazy = LazyKt.lazy(DeviceInfoProvider.osVersion);
    public static final Lazy versionCodeLazy = LazyKt.lazy(DeviceInfoProvider.versionCode);
    public static final Lazy versionNameLazy = LazyKt.lazy(DeviceInfoProvider.versionName);


    public static void openAppSettings(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
    }

    /**
     * Returns 0 when the package lookup failed.
     */
    public static int getVersionCode() {
        return ((Number) versionCodeLazy.getValue()).intValue();
    }

    /** A beta build carries "beta" in its version name. */
    public static boolean isBeta(Context context) {
        // The check ignores case, so "2.1-Beta" counts; the context is not used, and an empty
        // version name gives false.
        return String.valueOf(versionNameLazy.getValue()).toLowerCase().contains("beta");
    }

    /**
     * Opens the home-app settings screen when some activity handles it, otherwise the general
     * settings screen; the new-task flag lets a non-activity context start either.
     */
    public static void openHomeSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_HOME_SETTINGS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        Unit intentResult = null;
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            intentResult = Unit.INSTANCE;
        }

        // Still null here means no activity matched the home-settings intent.
        if (intentResult == null) {
            intent = new Intent(Settings.ACTION_SETTINGS);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    public static boolean isDefaultLauncher(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        ResolveInfo launcherInfo = null;
        try {
            // With PackageManager.MATCH_DEFAULT_ONLY only the default home activity
            // is returned; any error is treated as "not default".
            launcherInfo = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        } catch (Exception e) {
            // Ignore exceptions if any
        }

        // When resolution threw or found nothing, the app is reported as not the default.
        if (launcherInfo != null) {
            String launcherPackageName = launcherInfo.activityInfo.packageName;
            String message = "getDefaultLauncherInfo: " + launcherPackageName;
            Intrinsics.checkNotNullParameter(message, "message");
            if (DebugFlags.debug) {
                Log.d("AppHelper", message);
            }
            // True only when the resolved home activity belongs to this app's own package.
            return Intrinsics.areEqual(launcherPackageName, packageName);
        }

        return false;
    }

    public static void launchApp(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        PackageManager packageManager = context.getPackageManager();
        // May be null for a package without a launch activity; startActivity then throws and the
        // error text lands in the console below.
        Intent launchIntent = packageManager.getLaunchIntentForPackage(packageName);
        try {
            context.startActivity(launchIntent);
        } catch (Exception e) {
            // Flushes the rest of the current random paragraph first, so the error text follows it
            // instead of landing inside it.
            ConsoleLog.printPendingLines();
            ConsoleLog.appendToConsole(e.toString());
        }
        // Runs whether or not the start succeeded, logging the intent or "null".
        ConsoleLog.logLaunchIntent(launchIntent);
    }

    public static void uninstallApp(Context context, String packageName) {
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE);
        // The "package:" URI makes the system uninstall prompt target this package.
        uninstallIntent.setData(Uri.parse("package:" + packageName));
        context.startActivity(uninstallIntent);
    }
}
