/*
 * Starts QR code scanning with the HMS scan kit behind two gates. showPrivacyThenScan first asks
 * for privacy policy consent unless it was already stored; the agree button saves consent and runs
 * an ActivityAction. startQrScan then requests any missing permission and returns, or opens the
 * scanner when every listed permission is granted. The permission list is built lazily, once, by
 * CameraPermissionProvider.
 */
package app.home;

import aris.hacker.launcher.R;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;
import com.huawei.hms.ml.scan.HmsScanBase;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import app.prefs.Prefs;
import app.task.ActivityAction;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class QrScanLauncher {
    public static final Lazy cameraPermission;

    static {
        CameraPermissionProvider provider = CameraPermissionProvider.cameraPermissions;
        cameraPermission = LazyKt.lazy(provider);
    }

    public static void showPrivacyThenScan(Activity activity) {
        // Without stored consent, a non-cancelable dialog is shown and this method returns, so
        // scanning does not start on this call.
        if (!Prefs.get().getBoolean("privacy_policy_agreed", false)) {
            ActivityAction proceed = new ActivityAction(5, activity);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(activity.getString(R.string.privacy_policy_title));
            builder.setMessage(activity.getString(R.string.privacy_policy_content));
            builder.setPositiveButton(activity.getString(R.string.btn_agree), new DialogClickListener(0, proceed));
            // Disagree only dismisses, so nothing is saved and the dialog appears again on the
            // next attempt.
            builder.setNegativeButton(activity.getString(R.string.btn_disagree), new DismissClickListener(0));
            builder.setCancelable(false);
            builder.create().show();
            return;
        }
        startQrScan(activity);
    }

    public static void startQrScan(Activity activity) {
        Lazy cameraPermission = QrScanLauncher.cameraPermission;
        String[] permissions = (String[]) cameraPermission.getValue();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // On the first missing permission, the whole array is requested with request code
                // 100 and scanning is left for later; the answer arrives in the activity's
                // permission result callback.
                ActivityCompat.requestPermissions(activity, (String[]) cameraPermission.getValue(), 100);
                return;
            }
        }
        // Detection is limited to QR codes with error checking on, and the scan result comes back
        // to the activity under request code 1.
        ScanUtil.startScan(activity, 1,
                new HmsScanAnalyzerOptions.Creator().setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE).setViewType(1)
                .setErrorCheck(true).create());
    }
}
