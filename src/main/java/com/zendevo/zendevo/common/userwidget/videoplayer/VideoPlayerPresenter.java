/*
 * Plays one video through a VideoPlayer and passes its prepare, size, completion and error events
 * to a PlaybackCallback on the main thread. startVideo rewrites the address with source(), sets up
 * the player's listeners, starts playback and launches a checker that reposts itself. Every half
 * second the checker polls isVideoPlaying and reports onStart or onStop only when the state flips.
 * onPause and onResume stop and restart that poll. DownloadVideo copies the address stored by
 * startVideo to the Movies folder on a worker thread and posts each result back through the same
 * main-thread handler.
 */
package com.zendevo.zendevo.common.userwidget.videoplayer;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.module.cloudvideo.PlaybackCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import event.DownloadCallback;

/**
 * Drives a guide VideoPlayer: starts the video, reports its life to the screen, checks twice a
 * second whether it still plays (to tell the screen it has stopped), and saves the video to the
 * phone on request.
 */
public class VideoPlayerPresenter {
    /**
     * Poll period of the checker; a stop followed by a restart within one period can go
     * unreported.
     */
    private static final long CHECK_INTERVAL_MS = 500;
    /** The file is already saved. */
    public static final int ERROR_FILE_EXISTS = 101;
    /**
     * Failure code for both a missing address (startVideo not yet called) and any I/O error during
     * the copy.
     */
    private static final int ERROR_DOWNLOAD = 100;

    private final VideoPlayer player;
    /**
     * Bound to the main looper, so the checker runs there and every download result posted from
     * the worker thread reaches the callback on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PlaybackCallback callback;
    private String videoUri;
    /**
     * Last state the checker saw; it starts false, so the first poll that finds the video playing
     * reports onStart once.
     */
    private boolean wasPlaying;
    private final Runnable checker = new Runnable() {
        @Override
        public void run() {
            boolean playing = player.isVideoPlaying();
            // Only a flip is reported: polls reading true, true, false give one onStart and then
            // one onStop.
            if (callback != null && playing != wasPlaying) {
                if (playing) {
                    callback.onStart();
                } else {
                    callback.onStop();
                }
            }
            // Updated even when no callback is set, so a callback attached later hears only later
            // changes, not the current state.
            wasPlaying = playing;
            // Reposts itself indefinitely; only checkerRemove, reached through onPause or
            // cancelCheck, ends the loop.
            handler.postDelayed(this, CHECK_INTERVAL_MS);
        }
    };

    public VideoPlayerPresenter(VideoPlayer player) {
        this.player = player;
    }

    public void setOnMoviePlayListener(PlaybackCallback callback) {
        this.callback = callback;
    }

    /**
     * Every listener is installed before setVideoURI, so prepare or error events raised while the
     * source loads are not lost; the stored address is also what DownloadVideo fetches.
     */
    public void startVideo(String uri) {
        videoUri = source(uri);
        player.initMediaPlayer();
        player.setOnPreparedListener(mp -> {
            player.initMediaPlayer(mp);
            // The size listener goes on the prepared MediaPlayer itself, so size reports begin
            // only after preparation.
            mp.setOnVideoSizeChangedListener((m, width, height) -> {
                if (callback != null) {
                    callback.onVideoSizeChanged(width, height);
                }
            });
            if (callback != null) {
                callback.onPrepared();
            }
        });
        player.setOnCompletionListener(mp -> {
            if (callback != null) {
                callback.onCompletion();
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (callback != null) {
                callback.onError();
            }
            // Returning true tells the player the error was handled here.
            return true;
        });
        player.setVideoURI(Uri.parse(videoUri));
        player.start();
        checkerStart();
    }

    public void checkerStart() {
        // Removing first keeps at most one pending checker, so repeated starts do not double the
        // poll rate.
        handler.removeCallbacks(checker);
        handler.post(checker);
    }

    public void checkerRemove() {
        handler.removeCallbacks(checker);
    }

    public void cancelCheck() {
        checkerRemove();
    }

    public void onPause() {
        // onPause is reported only if the video was actually playing; the checker is then removed
        // without a final poll, so wasPlaying stays true and no onStop follows the pause.
        if (player.isVideoPlaying()) {
            player.pause();
            if (callback != null) {
                callback.onPause();
            }
        }
        checkerRemove();
    }

    public void onResume() {
        // Resumes only once startVideo has set an address; wasPlaying is still true from before
        // the pause, so a resumed video produces no new onStart.
        if (videoUri != null && !player.isVideoPlaying()) {
            player.start();
        }
        checkerStart();
    }

    /**
     * Where a guide video is had: under the media host the setting "zendevo.media.url" (system
     * property, or ZENDEVO_MEDIA_URL) names, as "/<host>/<path>" of its address, when one is set;
     * else at its own address.
     */
    private static String source(String uri) {
        // The system property wins; the environment variable is only its default.
        String host = System.getProperty("zendevo.media.url", System.getenv("ZENDEVO_MEDIA_URL"));
        return host == null || host.isEmpty() || uri == null ? uri : host + "/" + uri.replaceFirst("^https?://", "");
    }

    /** Saves the video being played to the phone's Movies folder, reporting progress (0–1). */
    public void DownloadVideo(final DownloadCallback downloadCallback) {
        // These checks, and onStart, run on the caller's thread and report synchronously; only the
        // transfer runs on the worker.
        if (videoUri == null) {
            downloadCallback.onFailed(ERROR_DOWNLOAD);
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadCallback.onNoSdCard();
            return;
        }
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        String name = Uri.parse(videoUri).getLastPathSegment();
        // The file is named after the address's last path segment, or "guide.mp4" when it has
        // none; an existing file is never overwritten.
        final File target = new File(dir, name == null ? "guide.mp4" : name);
        if (target.exists()) {
            downloadCallback.onFailed(ERROR_FILE_EXISTS);
            return;
        }
        downloadCallback.onStart();
        new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(videoUri).openConnection();
                // This is -1 when the server sends no length, so the space check passes and no
                // progress is posted.
                long total = connection.getContentLengthLong();
                if (total > ScreenSizeHelper.getAvailableStorage()) {
                    handler.post(downloadCallback::onNotEnoughSpace);
                    return;
                }
                handler.post(downloadCallback::onDownloading);
                // Done after the space check, so a refused download creates no folder.
                if (!dir.exists() && !dir.mkdirs()) {
                    throw new IOException("cannot create " + dir);
                }
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                    byte[] buffer = new byte[16 * 1024];
                    long done = 0;
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        done += read;
                        if (total > 0) {
                            // With 4 MiB written of 16 MiB the progress is 0.25; there is one post
                            // per read of up to 16 KiB.
                            final float progress = (float) done / total;
                            handler.post(() -> downloadCallback.onProgress(progress));
                        }
                    }
                }
                handler.post(downloadCallback::onSuccess);
            } catch (IOException e) {
                // Removes the partial file so that a retry does not stop at ERROR_FILE_EXISTS.
                target.delete();
                handler.post(() -> downloadCallback.onFailed(ERROR_DOWNLOAD));
            } finally {
                if (connection != null) {
                    // Runs on every exit from the try, the not-enough-space return included.
                    connection.disconnect();
                }
            }
        }).start();
    }
}
