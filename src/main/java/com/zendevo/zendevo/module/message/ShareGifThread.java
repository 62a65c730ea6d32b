/*
 * Downloads an alarm's gif off the UI thread for the share action. It then posts ShareGifRunnable
 * when the expected file exists, or ShareGifFailRunnable when it does not.
 */
package com.zendevo.zendevo.module.message;

import com.zendevo.zendevo.entity.MessageAlarm;

import app.util.FileUtils;
import app.util.FileUtils;

import java.io.File;

class ShareGifThread extends Thread {
    final MessagePicDetailActivity activity;
    final MessageAlarm alarm;
    final File file;

    ShareGifThread(MessagePicDetailActivity activity2, MessageAlarm messageAlarm, File file2) {
        this.activity = activity2;
        this.alarm = messageAlarm;
        this.file = file2;
    }

    public void run() {
        FileUtils.downloadGifRemote(FileUtils.getGifUrl(this.alarm), this.alarm);
        // Success is judged only by whether the path built in onClick now exists.
        if (this.file == null || !this.file.exists()) {
            this.activity.runOnUiThread(new ShareGifFailRunnable(this));
        } else {
            this.activity.runOnUiThread(new ShareGifRunnable(this));
        }
    }
}
