/* Stand-in for Huawei ScanKit (com.huawei.hms:scan, not served here): no camera scan service is reached. */
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int scanTypes;

    HmsScanAnalyzerOptions(int scanTypes) {
        this.scanTypes = scanTypes;
    }

    public static class Creator {
        private int types;

        public Creator setHmsScanTypes(int type, int... more) {
            types = type;
            for (int t : more) types |= t;
            return this;
        }

        /**
         * Ignored here, like setErrorCheck below; ScanKit keeps both settings in the options.
         */
        public Creator setViewType(int viewType) {
            return this;
        }

        public Creator setErrorCheck(boolean check) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(types);
        }
    }
}
