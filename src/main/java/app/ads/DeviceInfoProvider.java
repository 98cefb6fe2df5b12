/*
 * Value providers for the lazies in AppHelper, chosen by kind: 0 yields a readable Android
 * version, 1 the app's version code, and any other kind its version name. Each is a zero-argument
 * function, so a lazy runs it once on first access. The version kinds read package info through
 * the application context held by App.instance, which must already be set.
 */
package app.ads;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import app.App;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

/**
 * 信息设备
 */
public final class DeviceInfoProvider extends Lambda implements Function0 {
    /**
     * Arity 0 matches Function0; the second argument selects the branch in invoke.
     */
    public static final DeviceInfoProvider osVersion = new DeviceInfoProvider(0, 0);
    public static final DeviceInfoProvider versionCode = new DeviceInfoProvider(0, 1);
    public static final DeviceInfoProvider versionName = new DeviceInfoProvider(0, 2);

    public final int kind;

    public DeviceInfoProvider(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // API levels 21 to 31 map to fixed version strings, e.g. 29 gives "10"; above 31
                // the device's own release string is used, and below 21 the result is "Unknown".
                switch (Build.VERSION.SDK_INT) {
                    case 21:
                        return "5.0";
                    case 22:
                        return "5.1";
                    case 23:
                        return "6.0";
                    case 24:
                        return "7.0";
                    case 25:
                        return "7.1";
                    case 26:
                        return "8.0";
                    case 27:
                        return "8.1";
                    case 28:
                        return "9.0";
                    case 29:
                        return "10";
                    case 30:
                        return "11";
                    case 31:
                        return "12";
                    default:
                        return Build.VERSION.SDK_INT > 31
                                ? Build.VERSION.RELEASE
                                : "Unknown";
                }
            case 1:
                int versionCode;
                try {
                    Context instance = App.instance;
                    if (instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    Context appContext = instance.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "instance.applicationContext");
                    // Looks up this app's own package with no extra flags; the int version code is
                    // boxed into the returned Object.
                    versionCode = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                    versionCode = 0;
                }
                return versionCode;
            default:
                // Starts empty, so a failed lookup or a null versionName both return "".
                String version = "";
                try {
                    Context instance = App.instance;
                    if (instance == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("instance");
                        throw null;
                    }
                    Context appContext = instance.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(appContext, "instance.applicationContext");
                    String versionName = appContext.getPackageManager()
                            .getPackageInfo(appContext.getPackageName(), 0)
                            .versionName;
                    if (versionName != null) {
                        version = versionName;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                return version;
        }
    }
}
