/* Stand-in for Huawei ScanKit (com.huawei.hms:scan, not served here): no camera scan service is reached. */
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
