/*
 * Static helpers with no state of their own. findEdgePoint and clampToDrawable keep a
 * ColorPickerView selector point on the picker's image, and findEdgePoint is clampToDrawable's
 * fallback. clearViewTags walks a view tree and gives each view a tag holder, and two matchers
 * test a filter or condition against a key and kind bits. glideLoad loads a drawable resource with
 * Glide. Its cache signature pairs the app version code, kept once per package in
 * VersionSignatureCache.cache, with the current night-mode bits.
 */
package app.util;

// Not compiled (pom exclusion list): ThemeHelpers' copies of library internals that no job reaches:
// skydoves ColorPickerView selector mapping, androidx PoolingContainer release, Firestore filter
// matching, Glide's resource signature. ThemeHelpers.java keeps the app's helpers.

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

final class ThemeHelpersLibraryHelpers {
    // Bisects the segment between the two points until they are at most 3 pixels apart.
    public static Point findEdgePoint(ColorPickerView colorPickerView, Point point, Point point2) {
        // The distance is truncated to an int. For example, (0,0) and (3,3) are about 4.24 apart,
        // giving 4, so bisection goes on, while (0,0) and (2,2) give 2 and return point2.
        if (((int) Math.sqrt((Math.abs(point2.x - point.x) * Math.abs(point2.x - point.x)) + (Math.abs(point2.y - point.y) * Math.abs(point2.y - point.y)))) <= 3) {
            return point2;
        }

        // The midpoint uses integer division. When d returns 0 there, the search keeps the
        // midpoint and point2, otherwise point and the midpoint.
        Point point3 = new Point((point2.x + point.x) / 2, (point2.y + point.y) / 2);
        if (colorPickerView.d(point3.x, point3.y) == 0) {
            return findEdgePoint(colorPickerView, point3, point2);
        }
        return findEdgePoint(colorPickerView, point, point3);
    }

    public static final void clearViewTags(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        ViewSequenceBuilder sequenceBlock = new ViewSequenceBuilder(view, null);
        ViewIterator viewIterator = new ViewIterator();
        viewIterator.nextStep = com.bumptech.glide.c_2.e(viewIterator, sequenceBlock, viewIterator);
        while (viewIterator.hasNext()) {
            View next = (View) viewIterator.next();
            // A view without a holder under that tag id gets a new one stored, so later calls find
            // it.
            ViewTagHolder viewTagHolder = (ViewTagHolder) next.getTag(2131362396);
            if (viewTagHolder == null) {
                viewTagHolder = new ViewTagHolder();
                next.setTag(2131362396, viewTagHolder);
            }
            ArrayList arrayList = viewTagHolder.items;
            int lastIndex = CollectionUtils2.lastIndex(arrayList);
            // Only a holder whose last index is 0 or more reaches the call below. An empty list is
            // skipped.
            if (-1 < lastIndex) {
                W_2.u(arrayList.get(lastIndex));
                throw null;
            }
        }
    }

    public static Point clampToDrawable(ColorPickerView colorPickerView, Point point) {
        // The centre comes from the measured size and is the far end of the bisection fallback.
        Point point2 = new Point(colorPickerView.getMeasuredWidth() / 2, colorPickerView.getMeasuredHeight() / 2);
        // A missing drawable, or one that is not a ColorPickerDrawable, falls back to bisecting
        // from the touch point toward the centre.
        if (colorPickerView.e.getDrawable() == null || !(colorPickerView.e.getDrawable() instanceof ColorPickerDrawable)) {
            return findEdgePoint(colorPickerView, point, point2);
        }
        float width = colorPickerView.getWidth() * 0.5f;
        float height = colorPickerView.getHeight() * 0.5f;
        float dx = point.x - width;
        float dy = point.y - height;
        // Clamps to a circle centred in the view, with radius half the smaller side. Example: a
        // 200x100 view has centre (100,50) and radius 50. A touch at (200,50) gives dx 100, scaled
        // by 0.5 to 50, so the result is (150,50).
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
                // BitUtils.matches(kind, 3) must agree with whether the operator is ARRAY_CONTAINS
                // or ARRAY_CONTAINS_ANY. A null condition or a different key gives false.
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
        // Passes when both kinds match bit 1, or failing that both match bit 2. Any other mix
        // returns false.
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

    // applyThemePreview below API 26, Glide's AndroidResourceSignature inlined:
    static void glideLoad(Context context, int resId, ImageView imageView) {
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
                    // On a cache miss the key is built from the version code, or from a random
                    // UUID when the package info cannot be read.
                    if (key == null) {
                        PackageInfo packageInfo = null;
                        try {
                            packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                        } catch (PackageManager.NameNotFoundException e) {
                            Log.e("AppVersionSignature", "Cannot resolve info for" + context2.getPackageName(), e);
                        }
                        key = new PackageVersionSignature(packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString());

                        // putIfAbsent keeps whichever key was stored first, so concurrent callers
                        // end up sharing one signature per package.
                        SignatureKey signatureKey = (SignatureKey) concurrentHashMap2.putIfAbsent(packageName, key);
                        if (signatureKey != null) {
                            key = signatureKey;
                        }
                    }
                    // Night-mode bits of the current UI mode
                    int nightMode = context2.getResources().getConfiguration().uiMode & 48;
                    // Pairing night mode with the version key keeps an image cached in one mode,
                    // or before an update, from being reused in the other.
                    UiModeSignature signature = new UiModeSignature(nightMode, key);

                    loaded.apply((RequestOptions) new RequestOptions().signature(signature)).into(imageView);
    }
}
