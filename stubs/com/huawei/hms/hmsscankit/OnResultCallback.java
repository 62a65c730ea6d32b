// Stand-in for Huawei's Scan Kit callback for codes found by the camera view (the kit is not
// served).
package com.huawei.hms.hmsscankit;

import com.huawei.hms.ml.scan.HmsScan;

public interface OnResultCallback {
    void onResult(HmsScan[] result);
}
