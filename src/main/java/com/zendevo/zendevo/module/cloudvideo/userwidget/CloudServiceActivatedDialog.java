package com.zendevo.zendevo.module.cloudvideo.userwidget;

import android.app.AlertDialog;
import android.content.Context;

import com.ivyiot.IvySmart.R;

/**
 * Tells the user, once the cloud playback screen finds the cloud service freshly active, that the
 * (free) cloud service is now on.
 */
public class CloudServiceActivatedDialog {
    private final Context context;

    public CloudServiceActivatedDialog(Context context) {
        this.context = context;
    }

    public void showTip() {
        if (context == null) {
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage(R.string.free_cloud_service_activated_successfully)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
