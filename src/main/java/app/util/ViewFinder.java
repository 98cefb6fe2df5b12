package app.util;

import A4.TargetKey;

import A4.MatchContext;

import D1.SignatureKey;

import F.PermissionCompat;
import F.AppOpsCompat;

import Q.ViewSequenceBuilder;
import Q.ViewLifecycle;

import U1.RequestOptions;

import kotlin.jvm.internal.Intrinsics;

import K5.CollectionUtils2;

import X.ViewTagHolder;

import X1.UiModeSignature;
import X1.VersionSignatureCache;
import X1.PackageVersionSignature;

import app.debug.DebugFlags;

import Z0.ImageLoader;

import app.theme.init.ThemeEntity;

import app.util.sequence.ViewIterator;

import c6.StringUtils;

import w.BitUtils;

import p5.ColorPickerDrawable;

import x4.Condition;
import x4.ConditionOperator;
import x4.Filter;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Binder;
import android.os.Build;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.datastore.preferences.protobuf.W_2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.android.gms.internal.ads.mc;
import com.google.android.gms.internal.ads.pa;
import com.skydoves.colorpickerview.ColorPickerView;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public abstract class ViewFinder implements ViewLifecycle {
    // Bisects the segment between the two points until they are at most 3 pixels apart.
    public static Point findEdgePoint(ColorPickerView colorPickerView, Point point, Point point2) {
        if (((int) Math.sqrt((Math.abs(point2.x - point.x) * Math.abs(point2.x - point.x)) + (Math.abs(point2.y - point.y) * Math.abs(point2.y - point.y)))) <= 3) {
            return point2;
        }

        Point point3 = new Point((point2.x + point.x) / 2, (point2.y + point.y) / 2);
        if (colorPickerView.d(point3.x, point3.y) == 0) {
            return findEdgePoint(colorPickerView, point3, point2);
        }
        return findEdgePoint(colorPickerView, point, point3);
    }

    public static void logSecurityWarning(String tag, String message) {
        Log.e("SecurityComp10300301: ".concat(tag), message);
    }

    public static final void clearViewTags(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewSequenceBuilder sequenceBlock = new ViewSequenceBuilder(view, null);
        ViewIterator viewIterator = new ViewIterator();
        viewIterator.nextStep = com.bumptech.glide.c_2.e(viewIterator, sequenceBlock, viewIterator);
        while (viewIterator.hasNext()) {
            View next = (View) viewIterator.next();
            ViewTagHolder viewTagHolder = (ViewTagHolder) next.getTag(2131362396);
            if (viewTagHolder == null) {
                viewTagHolder = new ViewTagHolder();
                next.setTag(2131362396, viewTagHolder);
            }
            ArrayList arrayList = viewTagHolder.items;
            int lastIndex = CollectionUtils2.lastIndex(arrayList);
            if (-1 < lastIndex) {
                W_2.u(arrayList.get(lastIndex));
                throw null;
            }
        }
    }

    // Returns 0 when granted, -1 when the permission is denied and -2 when the app op is denied.
    public static int hasPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        String opName;
        if (context.checkPermission(permission, myPid, myUid) == -1) {
            return -1;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            opName = PermissionCompat.permissionToOp(permission);
        } else {
            opName = null;
        }
        if (opName == null) {
            return 0;
        }
        if (packageName == null) {
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return -1;
            }
            packageName = packagesForUid[0];
        }
        int mode = 1;
        if (android.os.Process.myUid() == myUid && Objects.equals(context.getPackageName(), packageName)) {
            if (Build.VERSION.SDK_INT >= 29) {
                AppOpsManager appOps = AppOpsCompat.getAppOpsManager(context);
                mode = AppOpsCompat.checkOpNoThrow(appOps, opName, Binder.getCallingUid(), packageName);
                if (mode == 0) {
                    mode = AppOpsCompat.checkOpNoThrow(appOps, opName, myUid, AppOpsCompat.getOpPackageName(context));
                }
            } else if (Build.VERSION.SDK_INT >= 23) {
                mode = PermissionCompat.noteProxyOpNoThrow(PermissionCompat.getSystemService(context, AppOpsManager.class), opName, packageName);
            }
        } else if (Build.VERSION.SDK_INT >= 23) {
            mode = PermissionCompat.noteProxyOpNoThrow(PermissionCompat.getSystemService(context, AppOpsManager.class), opName, packageName);
        }
        if (mode != 0) {
            return -2;
        }
        return 0;
    }

    public static void applyThemePreview(ImageView imageView, String preview) {
        Intrinsics.checkNotNullParameter(preview, "preview");
        int slashIndex = StringUtils.lastIndexOf(6, preview, "/");
        if (slashIndex < 0) {
            slashIndex = 0;
        }
        int dotIndex = StringUtils.lastIndexOf(6, preview, ".");
        if (dotIndex <= 0) {
            dotIndex = preview.length();
        }
        String substring;
        try {
            String name = preview.substring(slashIndex + 1, dotIndex);
            Intrinsics.checkNotNullExpressionValue(name, "substring(...)");
            substring = name;
        } catch (Exception e) {
            substring = preview;
        }
        String drawableName = "theme" + substring;
        int resId = imageView.getContext().getResources().getIdentifier(drawableName, "drawable", imageView.getContext().getPackageName());
        String message = "" + drawableName + " -> " + resId;
        Intrinsics.checkNotNullParameter(message, "message");
        if (DebugFlags.debug) {
            Log.d("theme preview", message);
        }

        if (resId == 0) {
            ImageLoader.load(preview, imageView, 2131231157, null, 8);
        } else {
            if (Build.VERSION.SDK_INT >= 26) {
                imageView.setImageResource(resId);
            } else {
                Context context = imageView.getContext();
                if (resId != 0) {
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        if (activity.isDestroyed() || activity.isFinishing()) {
                            return;
                        }
                    }
                    RequestManager requestManager = Glide.with(context);

                    Integer value = resId;

                    requestManager.getClass();
                    RequestBuilder request = new RequestBuilder(requestManager.glide, requestManager, Drawable.class, requestManager.context);
                    RequestBuilder loaded = request.load(value);
                    Context context2 = request.context;

                    ConcurrentHashMap concurrentHashMap = VersionSignatureCache.cache;
                    String packageName = context2.getPackageName();
                    ConcurrentHashMap concurrentHashMap2 = VersionSignatureCache.cache;
                    SignatureKey key = (SignatureKey) concurrentHashMap2.get(packageName);
                    if (key == null) {
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context2.getPackageName(), e);
                        }
                        key = new PackageVersionSignature(packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString());

                        SignatureKey signatureKey = (SignatureKey) concurrentHashMap2.putIfAbsent(packageName, key);
                        if (signatureKey != null) {
                            key = signatureKey;
                        }
                    }
                    // Night-mode bits of the current UI mode
                    int nightMode = context2.getResources().getConfiguration().uiMode & 48;
                    UiModeSignature signature = new UiModeSignature(nightMode, key);

                    loaded.apply((RequestOptions) new RequestOptions().signature(signature)).into(imageView);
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
        for (int index = 0; index < childCount; index++) {
            View findViewById = viewGroup.getChildAt(index).findViewById(id);
            if (findViewById != null) {
                return findViewById;
            }
        }
        return null;
    }

    public static ThemeEntity parseThemeConfig(JSONObject json) throws ParseException {
        int id = json.optInt("id", 0);
        String preview = json.optString("preview");
        String configs = json.optString("configs");
        String updatedAt = json.optString("updatedAt", "0");
        Intrinsics.checkNotNullExpressionValue(updatedAt, "jsonObject.optString(\"updatedAt\", \"0\")");
        Date parse = ThemeEntity.DATE_FORMAT.parse(updatedAt);
        long time = parse != null ? parse.getTime() : 0L;
        int minVersion = json.optInt("minVersion");
        String packageName = json.optString("packageName", "");
        Intrinsics.checkNotNullExpressionValue(preview, "preview");
        Intrinsics.checkNotNullExpressionValue(configs, "configs");
        ThemeEntity themeEntity = new ThemeEntity(id, preview, configs, time, minVersion);
        Intrinsics.checkNotNullExpressionValue(packageName, "packageName");
        themeEntity.packageName = packageName;
        return themeEntity;
    }

    public static Point clampToDrawable(ColorPickerView colorPickerView, Point point) {
        Point point2 = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
        if (colorPickerView.e.getDrawable() == null || !(colorPickerView.e.getDrawable() instanceof ColorPickerDrawable)) {
            return findEdgePoint(colorPickerView, point, point2);
        }
        float width = colorPickerView.getWidth() * 0.5f;
        float height = colorPickerView.getHeight() * 0.5f;
        float dx = point.x - width;
        float dy = point.y - height;
        float min = Math.min(width, height);
        double sqrt = Math.sqrt((dy * dy) + (dx * dx));
        double radius = min;
        if (sqrt > radius) {
            double scale = radius / sqrt;
            dx = (float) (dx * scale);
            dy = (float) (dy * scale);
        }
        return new Point((int) (dx + width), (int) (dy + height));
    }

    public static boolean matchesArrayContains(Condition condition, MatchContext matchContext) {
        if (condition != null) {
            TargetKey targetKey = matchContext.key;
            if (condition.key.equals(targetKey)) {
                ConditionOperator conditionOperator = ConditionOperator.ARRAY_CONTAINS;
                ConditionOperator conditionOperator2 = condition.operator;
                return BitUtils.matches(matchContext.kind, 3) == (conditionOperator2.equals(conditionOperator) || conditionOperator2.equals(ConditionOperator.ARRAY_CONTAINS_ANY));
            }
        }
        return false;
    }

    public static boolean matchesFilter(Filter filter, MatchContext matchContext) {
        if (!filter.key.equals(matchContext.key)) {
            return false;
        }
        int contextKind = matchContext.kind;
        int filterKind = filter.kind;
        if (!BitUtils.matches(contextKind, 1) || !BitUtils.matches(filterKind, 1)) {
            if (!BitUtils.matches(contextKind, 2)) {
                return false;
            }
            if (!BitUtils.matches(filterKind, 2)) {
                return false;
            }
        }
        return true;
    }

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
                StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder(threadPolicy).permitDiskReads().permitDiskWrites().build());
                return callable.call();
            } finally {
                StrictMode.setThreadPolicy(threadPolicy);
            }
        } catch (Throwable e) {
            mc.e("Unexpected exception.", e);
            pa.b(context).e("StrictModeUtil.runWithLaxStrictMode", e);
            return null;
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }
}
