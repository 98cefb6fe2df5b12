/*
 * Stateless static helpers for the theme code. They check a permission against both its grant and
 * its app op, and show a theme preview from a bundled drawable or through Glide. They also search
 * a view's children by id, build a ThemeEntity from JSON, map an index to a one-based value, and
 * run a callable with StrictMode disk access allowed. onStart and onStop are empty instance hooks.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

import app.debug.DebugFlags;

import app.theme.init.ThemeEntity;
import aris.hacker.launcher.R;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.text.ParseException;
import java.util.Date;
import java.util.Objects;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public abstract class ThemeHelpers {
    /**
     * Prepends a fixed prefix to the tag and logs the message at error level.
     */
    public static void logSecurityWarning(String tag, String message) {
        Log.e("SecurityComp10300301: ".concat(tag), message);
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int hasPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        String opName;
        // The granted permission is checked first, so a denial returns before any app op lookup.
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return -1;
        }
        // permissionToOp exists only from API 23; before that, or for a permission with no op, the
        // grant alone decides and 0 is returned.
        if (Build.VERSION.SDK_INT >= 23) {
            opName = AppOpsManager.permissionToOp(permission);
        } else {
            opName = null;
        }
        if (opName == null) {
            return 0;
        }
        // With no package name, the first package sharing this uid stands in; a uid with no
        // packages counts as denied.
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode = AppOpsManager.MODE_IGNORED;
        // Taken when packageName is this context's own package; for another package the op is
        // noted on its behalf instead.
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
                // On API 29 and later, both the calling uid and this app's own uid must be
                // allowed; the second check runs only if the first passes.
                mode = appOps.checkOpNoThrow(opName, Binder.getCallingUid(), packageName);
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    mode = appOps.checkOpNoThrow(opName, myUid, context.getOpPackageName());
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opName, packageName);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(opName, packageName);
        }
        // Any mode other than MODE_ALLOWED, including the MODE_IGNORED default, yields -2.
        if (mode != AppOpsManager.MODE_ALLOWED) {
            return -2;
        }
        return 0;
    }

    public static void applyThemePreview(ImageView imageView, String preview) {
        Intrinsics.checkNotNullParameter(preview, "preview");
        // The base name lies between the last slash and the last dot, so "themes/dark.png" (slash
        // 6, dot 11) gives "dark" and the drawable name "themedark".
        int slashIndex = preview.lastIndexOf("/");
        if (slashIndex < 0) {
            slashIndex = 0;
        }
        int dotIndex = preview.lastIndexOf(".");
        // With no dot, or only a leading dot, the name runs to the end of the string.
        if (dotIndex <= 0) {
            dotIndex = preview.length();
        }
        String baseName;
        try {
            String name = preview.substring(slashIndex + 1, dotIndex);
            Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
            baseName = name;
        } catch (Exception e) {
            // substring throws when the last dot precedes the last slash, as in "a.b/c" (slash 3,
            // dot 1, substring(4, 1)), and the whole preview string is then used.
            baseName = preview;
        }
        String drawableName = "theme" + baseName;
        // getIdentifier returns 0 when the app package has no drawable of that name.
        int resId = imageView.getContext().getResources().getIdentifier(drawableName, "drawable", imageView.getContext().getPackageName());
        String message = "" + drawableName + " -> " + resId;
        Intrinsics.checkNotNullParameter(message, "message");
        if (DebugFlags.debug) {
            Log.d("theme preview", message);
        }

        if (resId == 0) {
            // With no bundled drawable, the preview string itself is given to Glide as the source,
            // and a placeholder shows until it loads.
            Glide.with(imageView).load(preview).placeholder(R.drawable.theme_preview_placeholder).into(imageView);
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                // From API 26 the drawable is set directly; older releases load it through Glide
                // instead.
                imageView.setImageResource(resId);
            } else {
                Context context = imageView.getContext();
                if (resId != 0) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        // Glide rejects loads for a destroyed activity, so the method returns and
                        // the image is left unchanged.
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                    }
                    // Glide keys a resource id by the app version and the night mode itself.
                    Glide.with(context).load(Integer.valueOf(resId)).into(imageView);
                }
            }
        }
    }

    public static View findViewInChildren(View view, int id) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup viewGroup = (ViewGroup) view;
        int childCount = viewGroup.getChildCount();
        // Returns the first match in child order, searching each child's subtree; the view itself
        // is never tested, so an id matching only the parent gives null.
        for (int index = 0; index < childCount; index++) {
            View findViewById = viewGroup.getChildAt(index).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static ThemeEntity parseThemeConfig(JSONObject json) throws ParseException {
        // A missing id or minVersion becomes 0, and a missing preview, configs or packageName
        // becomes an empty string.
        int id = json.optInt("id", 0);
        String preview = json.optString("preview");
        String configs = json.optString("configs");
        String updatedAt = json.optString("updatedAt", "0");
        Intrinsics.checkNotNullExpressionValue(updatedAt, "jsonObject.optString(\"updatedAt\", \"0\")");
        // Text that DATE_FORMAT cannot parse throws ParseException out of this method; a null
        // result gives time 0.
        Date parse = ThemeEntity.DATE_FORMAT.parse(updatedAt);
        long time = parse != null ? parse.getTime() : 0L;
        int minVersion = json.optInt("minVersion");
        String packageName = json.optString("packageName", "");
        Intrinsics.checkNotNullExpressionValue(preview, "preview");
        Intrinsics.checkNotNullExpressionValue(configs, "configs");
        ThemeEntity themeEntity = new ThemeEntity(id, preview, configs, time, minVersion);
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        // packageName is set after construction because the constructor does not take it.
        themeEntity.packageName = packageName;
        return themeEntity;
    }

    /**
     * Returns value + 1 for values 0 to 5 and 1 otherwise, for example 2 gives 3, while 7 and -1
     * both give 1.
     */
    public static int toFlagValue(int value) {
        int[] values = {1, 2, 3, 4, 5, 6};
        for (int index = 0; index < 6; index++) {
            int flag = values[index];
            int ordinal = flag - 1;
            if (flag == 0) {
                throw null;
            }
            if (ordinal == value) {
                return flag;
            }
        }
        return 1;
    }

    public static Object runWithLaxStrictMode(Context context, Callable callable) {
        try {
            StrictMode.ThreadPolicy threadPolicy = StrictMode.getThreadPolicy();
            try {
                // The builder copies the current policy and only adds permission for disk reads
                // and writes.
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                // The saved policy is restored even when the callable throws, so the relaxed
                // policy never outlasts this call on the thread.
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable e) {
            // Any throwable, including one from the callable, is logged and turned into null, so a
            // null return can also mean the callable failed.
            Log.e("StrictModeUtil", "Unexpected exception.", e);
            return null;
        }
    }

    /**
     * Empty hooks that subclasses of this abstract class may override.
     */
    public void onStart() {
    }

    public void onStop() {
    }
}
