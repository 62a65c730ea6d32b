/*
 * Runs one download queued by DownloadManager.addTask: it connects, streams the body into filePath
 * while posting progress, and ends with one of onComplete, onCancel or onError posted to the main
 * looper. onStart is posted first when the server answers 200. Every exit path calls
 * DownloadManager.finished, which drops the task from the manager's map so isRunning can turn
 * false. cancel only sets a flag that the read loop checks.
 */
package download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import log.Logger2;

/**
 * Downloads one URL into a file, reporting to its listener on the main thread (the screens show
 * the progress); a cancelled task stops and removes the partial file.
 */
public class DownloadTask implements Runnable {
    private static final String TAG = "DownloadTask";

    private final String url;
    private final String filePath;
    private final DownloadListener listener;
    private volatile boolean cancelled;
    private volatile long fileSize;
    private volatile long completeSize;

    public DownloadTask(String url, String filePath, DownloadListener listener) {
        this.url = url;
        this.filePath = filePath;
        this.listener = listener;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getCompleteSize() {
        return completeSize;
    }

    public void cancel() {
        cancelled = true;
    }

    @Override
    public void run() {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // A missing folder that cannot be made fails with -1 before any connection; this return is
        // outside the try, so finished must be called here by hand.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            fail(-1);
            DownloadManager.getInstance().finished(this);
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail(code);
                return;
            }
            // This is -1 when the server sends no length; then no progress is reported at all.
            fileSize = connection.getContentLengthLong();
            if (listener != null) {
                report(listener::onStart);
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    // Checked after a read, so the chunk just read is dropped, and a task
                    // cancelled before it started still connects and reads once.
                    if (cancelled) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    completeSize += n;
                    if (listener != null && fileSize > 0) {
                        // For example, 16,384 of 32,768 bytes gives 0.5; each read posts one call,
                        // with no throttling.
                        float progress = completeSize / (float) fileSize;
                        report(() -> listener.onProgress(progress));
                    }
                }
            }
            // Reached after try-with-resources has closed the file, so it can be deleted; an
            // IOException after cancel goes to onError instead of onCancel.
            if (cancelled) {
                if (!file.delete()) {
                    Logger2.warn(TAG, "partial file left: " + filePath);
                }
                if (listener != null) {
                    report(listener::onCancel);
                }
            } else if (listener != null) {
                report(listener::onComplete);
            }
        } catch (IOException e) {
            Logger2.warn(TAG, "download failed: " + e.getMessage());
            fail(-1);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            DownloadManager.getInstance().finished(this);
        }
    }

    private void fail(int code) {
        new File(filePath).delete();
        if (listener != null) {
            report(() -> listener.onError(code));
        }
    }

    private static void report(Runnable call) {
        new Handler(Looper.getMainLooper()).post(call);
    }
}
