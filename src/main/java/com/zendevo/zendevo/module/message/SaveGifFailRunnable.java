/*
 * Runs on the UI thread when SaveGifThread finds no gif after downloading: it shows the
 * failed-save toast and hides the activity's progress indicator.
 */
package com.zendevo.zendevo.module.message;

import android.widget.Toast;

import com.ivyiot.IvySmart.R;

class SaveGifFailRunnable implements Runnable {
    final SaveGifThread thread;

    SaveGifFailRunnable(SaveGifThread thread) {
        this.thread = thread;
    }

    public void run() {
        Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
        this.thread.activity.hideProgress("");
    }
}
