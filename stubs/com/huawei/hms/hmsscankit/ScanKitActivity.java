/* Stand-in for Huawei ScanKit's scan activity: with no camera scan service here it decodes nothing. */
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class ScanKitActivity extends Activity {
    /** Result code 2: scanning is not supported on this device. */
    public static final int SCAN_NOT_SUPPORTED = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT_CODE", SCAN_NOT_SUPPORTED));
        finish();
    }
}
