// Stand-in for Huawei's Scan Kit decode result (the kit is not served).
package com.huawei.hms.ml.scan;

public class HmsScan extends HmsScanBase {
    public HmsScan(String originalValue) {
        super(originalValue);
    }
}
