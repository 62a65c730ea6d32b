package com.zendevo.zendevo.module.message;

import android.widget.Toast;

import com.ivyiot.IvySmart.R;

/**
 * Posted when the gif to share is still missing after the download attempt.
 */
class ShareGifFailRunnable implements Runnable {
    final ShareGifThread thread;

    ShareGifFailRunnable(ShareGifThread thread) {
        this.thread = thread;
    }

    /**
     * Shows the download failure and closes the progress dialog opened by onClick.
     */
    public void run() {
        Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
        this.thread.activity.hideProgress("");
    }
}
