/*
 * Keeps one shared downloader that fetches an update APK on the background executor into the
 * cache, then on the main thread opens the system installer and tells the listener. A volatile
 * flag stops a second startDownload while one runs. The listener is read afresh for each progress
 * post and for the final callback, so a screen that swaps or clears it gets only the reports that
 * come after.
 */
package download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.zendevo.zendevo.ActivityStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import log.Logger2;

/**
 * Downloads a new app version (APK) and hands it to the system installer, reporting progress to
 * the update screen.
 */
public class AppUpdateDownloader {
    private static final String TAG = "NetworkChecker";
    private static final AppUpdateDownloader INSTANCE = new AppUpdateDownloader();

    /**
     * What the update screen shows.
     */
    public interface DownloadListener {
        /**
         * Percent done.
         */
        void onProgress(int progress);

        /**
         * The download finished and the installer opened.
         */
        void onClose();

        void onFailure();
    }

    /** A download is running. */
    public volatile boolean downloading;
    private volatile DownloadListener listener;

    public static AppUpdateDownloader getInstance() {
        return INSTANCE;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Downloads the APK at url in the background; failureText is logged when it fails.
     */
    public synchronized void startDownload(Context context, Object url, String failureText) {
        // Checked under the method's lock, so a repeated call while a download runs returns at
        // once, and its url and failureText are ignored.
        if (downloading) {
            return;
        }
        downloading = true;
        Context app = context.getApplicationContext();
        ActivityStack.backgroundExecutor.execute(() -> {
            // Each download overwrites the same update.apk, in the external cache when there is
            // one and in the internal cache otherwise.
            File apk = new File(app.getExternalCacheDir() != null ? app.getExternalCacheDir() : app.getCacheDir(), "update.apk");
            boolean ok = download(String.valueOf(url), apk);
            // Cleared before the result reaches the main thread, so a new startDownload can begin
            // before onFailure or onClose runs.
            downloading = false;
            ActivityStack.mainHandler.post(() -> {
                DownloadListener l = listener;
                if (!ok) {
                    Logger2.warn(TAG, failureText);
                    if (l != null) {
                        l.onFailure();
                    }
                    return;
                }
                install(app, apk);
                if (l != null) {
                    l.onClose();
                }
            });
        });
    }

    private boolean download(String url, File target) {
        HttpURLConnection connection = null;
        try {
            // String.valueOf turns a null url into "null", which URL rejects with
            // MalformedURLException, an IOException, so the download just fails.
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return false;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[16384];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    done += n;
                    // Computed in long so done * 100 cannot overflow; with total 1,000,000 and a
                    // first read of 16,384 bytes this gives 1. An unknown length (-1) keeps it at
                    // 0.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // One post per new whole percent, not one per read.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        DownloadListener l = listener;
                        if (l != null) {
                            final int p = percent;
                            ActivityStack.mainHandler.post(() -> l.onProgress(p));
                        }
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Logger2.warn(TAG, "update download failed: " + e.getMessage());
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void install(Context context, File apk) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from the application context; the grant lets the
        // installer read the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
