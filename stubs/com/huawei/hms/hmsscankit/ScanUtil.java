/* Stand-in for Huawei ScanKit (com.huawei.hms:scan, not served here): no camera scan service is reached. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;

import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions;

public class ScanUtil {
    /** ScanKit's "scan service unavailable" result; no scan activity is started, so no result comes back. */
    public static final int ERROR_ABNORMAL_RESTART = 3;

    public static int startScan(Activity activity, int requestCode, HmsScanAnalyzerOptions options) {
        return ERROR_ABNORMAL_RESTART;
    }
}
