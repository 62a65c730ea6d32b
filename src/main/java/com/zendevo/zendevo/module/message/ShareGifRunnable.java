/*
 * Runs on the UI thread after ShareGifThread finds the gif: it hides the progress indicator and
 * opens sharing for the file.
 */
package com.zendevo.zendevo.module.message;

import app.util.CommonUtils;

class ShareGifRunnable implements Runnable {
    final ShareGifThread thread;

    ShareGifRunnable(ShareGifThread thread) {
        this.thread = thread;
    }

    public void run() {
        this.thread.activity.hideProgress("");
        CommonUtils.shareImage(this.thread.activity, this.thread.file.getAbsolutePath());
    }
}
