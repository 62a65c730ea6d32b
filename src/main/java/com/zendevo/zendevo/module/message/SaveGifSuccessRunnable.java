/*
 * Finishes a gif save on the UI thread after SaveGifThread has downloaded the file. It hides the
 * progress indicator and then puts the gif into the gallery under the name IPCTimes plus MediaPre,
 * with a .gif extension.
 */
package com.zendevo.zendevo.module.message;

import android.os.Build;
import android.widget.Toast;

import com.ivyiot.IvySmart.R;

import app.util.FileUtils;

import java.io.File;
import java.io.IOException;

class SaveGifSuccessRunnable implements Runnable {
    final SaveGifThread thread;

    SaveGifSuccessRunnable(SaveGifThread thread) {
        this.thread = thread;
    }

    public void run() {
        // Progress is hidden first, so the indicator closes even when saving fails.
        this.thread.activity.hideProgress("");
        File dir = FileUtils.getGalleryDir();
        // On older releases this gallery-folder file is the copy target. UpdateGallery then shows
        // the success toast and triggers the media scan only if the copy exists.
        File fileGif = new File(dir, this.thread.alarm.getIPCTimes() + this.thread.alarm.getMediaPre() + ".gif");
        // Same split as the activity: MediaStore on API 30 and above, otherwise a copy into the
        // gallery folder plus a media scan. IOExceptions are printed and a failure toast is shown.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            try {
                FileUtils.saveImageToGallery(this.thread.activity, this.thread.file.getPath(),
                        this.thread.alarm.getIPCTimes() + this.thread.alarm.getMediaPre(),
                        "image/gif");
                Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.successfully_saved), Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
            }
        } else {
            try {
                FileUtils.copyFile(this.thread.file, fileGif);
                this.thread.activity.UpdateGallery(fileGif);
            } catch (IOException e2) {
                e2.printStackTrace();
                Toast.makeText(this.thread.activity, this.thread.activity.getString(R.string.failed_saved), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
