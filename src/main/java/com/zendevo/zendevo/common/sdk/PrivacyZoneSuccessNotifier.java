/*
 * Passes the JSON object kept since construction to the PrivacyZoneTask's callback through
 * onSuccess. With a null callback the run does nothing at all.
 */
package com.zendevo.zendevo.common.sdk;

import org.json.JSONObject;

class PrivacyZoneSuccessNotifier implements Runnable {
    final PrivacyZoneTask task;
    final JSONObject json;

    PrivacyZoneSuccessNotifier(PrivacyZoneTask task, JSONObject json) {
        this.task = task;
        this.json = json;
    }

    @Override
    public void run() {
        CameraCallback callback = task.callback;
        if (callback != null) {
            callback.onSuccess(json);
        }
    }
}
