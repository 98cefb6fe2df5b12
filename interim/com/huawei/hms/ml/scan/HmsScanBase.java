package com.huawei.hms.ml.scan;

/** Interim (the QR scan service is not served here). Owner: lib (stubs/). */
public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;
}
