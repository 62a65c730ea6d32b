/*
 * Passes the whole JSON response of the privacy query to onSuccess once its ret is 0, so callers
 * read any other fields themselves. A null callback is skipped.
 */
package com.zendevo.zendevo.common.sdk;

import org.json.JSONObject;

class PrivacySwitchSuccess implements Runnable {
    final PrivacySwitchTask task;
    final JSONObject response;

    PrivacySwitchSuccess(PrivacySwitchTask privacySwitchTask, JSONObject jSONObject) {
        this.task = privacySwitchTask;
        this.response = jSONObject;
    }

    @Override // java.lang.Runnable
    public void run() {
        CameraCallback cameraCallback = this.task.callback;
        if (cameraCallback != null) {
            cameraCallback.onSuccess(this.response);
        }
    }
}
