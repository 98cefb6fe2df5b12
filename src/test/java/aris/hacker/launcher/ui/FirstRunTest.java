/*
 * Covers the prompts HomeActivity shows on its first starts: the terms dialog, the
 * set-as-default-home prompt, and the scan flow with its privacy, camera and result dialogs.
 * start() destroys any previous activity and builds a fresh one, so a test can count starts or
 * check that an answer persisted. Prefs values seeded by a test decide which dialogs appear.
 * showing() tells dialogs apart by a view that only that dialog holds, and tapScan() finds the
 * scan button by its label in the home row.
 */
package aris.hacker.launcher.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hms.ml.scan.HmsScan;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.prefs.Prefs;
import aris.hacker.launcher.R;

@RunWith(RobolectricTestRunner.class)
public class FirstRunTest {
    private ActivityController<HomeActivity> controller;
    private HomeActivity activity;

    private HomeActivity start() {
        // Only one HomeActivity is alive at a time, so dialogs from an earlier start are not taken
        // for the new one's.
        if (controller != null) controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        activity = controller.get();
        // Two seconds of looper time let dialogs posted after start appear before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    private static void readTerms() {
        // Marking the terms as read keeps the terms dialog from being the latest dialog in tests
        // about other prompts.
        Prefs.get().edit().putBoolean("has_read_terms_of_usage", true).commit();
    }

    private static boolean showing(int viewId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // False when no dialog was ever shown, when the latest one is dismissed, or when it lacks
        // the view.
        return dialog != null && dialog.isShowing() && dialog.findViewById(viewId) != null;
    }

    @Test
    public void termsShowOnFirstStartAndAgreeingStopsThem() {
        start();
        assertTrue(showing(R.id.cb_agree));
        Dialog terms = ShadowDialog.getLatestDialog();
        View agree = terms.findViewById(R.id.btn_agree);
        // Agree stays disabled until the checkbox is ticked.
        assertFalse(agree.isEnabled());
        terms.findViewById(R.id.cb_agree).performClick();
        assertTrue(agree.isEnabled());
        agree.performClick();
        assertFalse(terms.isShowing());
        assertFalse(activity.isFinishing());

        start();
        // Agreeing is remembered, so the next start shows no terms.
        assertFalse(showing(R.id.cb_agree));
    }

    @Test
    public void setDefaultPromptShowsOnceTheStartCountReachesTheThreshold() {
        readTerms();
        // another launcher is the default home
        ComponentName other = new ComponentName("com.example.home", "com.example.home.Home");
        IntentFilter home = new IntentFilter(Intent.ACTION_MAIN);
        home.addCategory(Intent.CATEGORY_HOME);
        home.addCategory(Intent.CATEGORY_DEFAULT);
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        shadowOf(pm).addActivityIfNotPresent(other);
        shadowOf(pm).addIntentFilterForActivity(other, home);
        // Registered as the preferred handler for the home filter, the other activity is what the
        // package manager resolves as home.
        pm.addPreferredActivity(home, IntentFilter.MATCH_CATEGORY_EMPTY, null, other);
        // each start counts; the third reaches minShowSetHomeAppStartCount
        start();
        start();
        assertFalse(showing(R.id.set_home_open));
        start();
        assertTrue(showing(R.id.set_home_open));
        ShadowDialog.getLatestDialog().findViewById(R.id.set_home_close).performClick();
        assertFalse(showing(R.id.set_home_open));
        // Closing the prompt records one dismissal in preferences.
        assertEquals(1, Prefs.get().getInt("set_home_app_left_popup_times", 0));
    }

    private void tapScan() {
        RecyclerView row = activity.findViewById(R.id.rv_home_buttons);
        // Laying the row out 2000 px wide creates its button views, which exist only after layout.
        row.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.AT_MOST));
        row.layout(0, 0, 2000, 400);
        for (int i = 0; i < row.getChildCount(); i++) {
            View button = row.getChildAt(i);
            // contentEquals compares the label string with the button's CharSequence text whatever
            // its concrete type.
            if (activity.getString(R.string.btn_scan).contentEquals(((TextView) button).getText())) button.performClick();
        }
    }

    @Test
    public void scanAsksForPrivacyAndCameraAndADeniedCameraShowsTheSettingsAlert() {
        readTerms();
        start();
        tapScan();
        AlertDialog privacy = (AlertDialog) ShadowDialog.getLatestDialog();
        // Accepting privacy stores the agreement and requests the camera permission.
        privacy.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Prefs.get().getBoolean("privacy_policy_agreed", false));
        assertEquals(Manifest.permission.CAMERA, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        // The denial is delivered by calling the result callback directly with request code 100,
        // which brings up the alert that leads to settings.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED});
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        // The settings intent carries a package: URI whose scheme-specific part is this app's
        // package name.
        assertEquals(activity.getPackageName(), settings.getData().getSchemeSpecificPart());
    }

    @Test
    public void aScanResultIsShownAndCopyPutsItOnTheClipboard() {
        readTerms();
        // With privacy already agreed and the camera granted, tapping scan goes straight to the
        // scanner activity.
        Prefs.get().edit().putBoolean("privacy_policy_agreed", true).commit();
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA);
        start();
        tapScan();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertNotNull(scan);
        // The scanner's answer is fed back as an OK result with code 0 and the scan object in the
        // SCAN_RESULT extra.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT_CODE", 0).putExtra("SCAN_RESULT", new HmsScan("WIFI:S:home;P:secret;;")));

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("WIFI:S:home;P:secret;;", ((TextView) shown.findViewById(R.id.label_password)).getText().toString());
        shown.findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("WIFI:S:home;P:secret;;", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Copying also dismisses the dialog.
        assertFalse(shown.isShowing());
    }
}
