/*
 * Downloads an alarm's gif off the UI thread for the activity's save action. It then checks the
 * expected file and posts SaveGifSuccessRunnable when the file exists, or SaveGifFailRunnable when
 * it does not.
 */
package com.zendevo.zendevo.module.message;

import com.zendevo.zendevo.entity.MessageAlarm;

import app.util.FileUtils;
import app.util.FileUtils;

import java.io.File;

class SaveGifThread extends Thread {
    final MessagePicDetailActivity activity;
    final MessageAlarm alarm;
    final File file;

    SaveGifThread(MessagePicDetailActivity activity2, MessageAlarm messageAlarm, File file2) {
        this.activity = activity2;
        this.alarm = messageAlarm;
        this.file = file2;
    }

    public void run() {
        FileUtils.downloadGifRemote(FileUtils.getGifUrl(this.alarm), this.alarm);
        // The download counts as successful only if the path built in onClick now exists.
        if (this.file == null || !this.file.exists()) {
            this.activity.runOnUiThread(new SaveGifFailRunnable(this));
        } else {
            this.activity.runOnUiThread(new SaveGifSuccessRunnable(this));
        }
    }
}
