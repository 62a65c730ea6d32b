// Stand-in for Huawei's Scan Kit base result class (the kit is not served): the format constant
// the app asks for and the decoded text.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;

    private final String originalValue;

    protected HmsScanBase(String originalValue) {
        this.originalValue = originalValue;
    }

    public String getOriginalValue() {
        return originalValue;
    }
}
