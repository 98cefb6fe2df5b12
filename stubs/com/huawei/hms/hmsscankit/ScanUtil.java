/* Stand-in for Huawei ScanKit (com.huawei.hms:scan, not served here): no camera scan service is reached. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    public static final int SUCCESS = 0;

    /** Starts the scan activity, whose result comes back to the caller's onActivityResult. */
    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        // Options are ignored here, unlike ScanKit.
        activity.startActivityForResult(new Intent(activity, ScanKitActivity.class), requestCode);
        return SUCCESS;
    }
}
