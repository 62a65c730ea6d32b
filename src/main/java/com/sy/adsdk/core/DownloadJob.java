/*
 * Downloads one task's file over HTTP into its destination path and reports each stage to the
 * shared processor. A run checks the path, takes any bytes already on disk as the resume offset,
 * and marks the task running. It then reads the response in 16 KiB chunks into the file. The pause
 * flag can be set from another thread and is checked before each chunk is written. Every exit ends
 * in exactly one of paused, finished or failed, and the partial file is left on disk for a later
 * run.
 */
package com.sy.adsdk.core;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches one download's file: resumes from the bytes already on disk (HTTP Range), writes to
 * the task's destFilePath and reports progress, pause, completion or failure to the
 * DownloadProcessor. A pause request stops it between two reads; the file stays for a resume.
 */
public final class DownloadJob {
    public static final int ERROR_HTTP = 1001;
    public static final int ERROR_IO = 1002;
    public static final int ERROR_NO_FILE = 1003;

    public final DownloadTask task;
    /**
     * An AtomicBoolean, so a pause set from another thread is seen by the loop without locking.
     */
    public final AtomicBoolean pauseRequested = new AtomicBoolean(false);

    public DownloadJob(DownloadTask task) {
        this.task = task;
    }

    public void run() {
        DownloadProcessor processor = DownloadProcessor.lazyInstance.getValue();
        if (task.destFilePath == null || task.destFilePath.length() == 0) {
            fail(processor, ERROR_NO_FILE, "no destination file");
            return;
        }
        File file = new File(task.destFilePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // The existing length is trusted as the resume offset; its bytes are not checked against
        // the server's.
        long start = file.exists() ? file.length() : 0L;
        // the task's notification, which its progress redraws and which offers the install when done
        if (processor.notificationHelper != null) {
            processor.notificationHelper.startDownload(task);
        }
        processor.setDownloadStatus(task, DownloadTask.STATUS_RUNNING);
        Request.Builder builder = new Request.Builder().url(task.url);
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        try (Response response = HttpClientProvider.defaultClient().newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(processor, ERROR_HTTP, "http " + response.code());
                return;
            }
            // Only a 206 keeps the offset. A 200 carries the whole file, so writing restarts at 0:
            // with 4000 bytes on disk, a 206 writes from 4000 and a 200 writes from 0.
            boolean partial = response.code() == 206;
            if (!partial) {
                start = 0L;
            }
            long length = body.contentLength();
            // contentLength is -1 when the server sends no length, so the earlier total (possibly
            // 0) is kept. Example: start 4000 and a 6000-byte partial body give a total of 10000.
            long total = length > 0 ? start + length : task.totalBytes;
            task.totalBytes = total;
            long done = start;
            long lastReport = 0L;
            try (InputStream in = body.byteStream(); RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Cuts the file back to the offset, so a restarted 200 download does not keep
                // stale bytes after its end.
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[16 * 1024];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    // The chunk just read is dropped and done is not advanced, so downloadedBytes
                    // still equals the file length the next run resumes from.
                    if (pauseRequested.get()) {
                        task.downloadedBytes = done;
                        processor.notifyDownloadProgress(task, total, done);
                        processor.setDownloadStatus(task, DownloadTask.STATUS_PAUSED);
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    long now = System.currentTimeMillis();
                    // lastReport starts at 0, so the first chunk always reports; after that,
                    // reports come at most once every 500 ms.
                    if (now - lastReport > 500L) {
                        lastReport = now;
                        task.downloadedBytes = done;
                        processor.notifyDownloadProgress(task, total, done);
                    }
                }
            }
            task.downloadedBytes = done;
            // With no known total, the final count becomes the total so the last progress report
            // reads complete.
            if (task.totalBytes <= 0) {
                task.totalBytes = done;
            }
            processor.notifyDownloadProgress(task, task.totalBytes, done);
            processor.setDownloadStatus(task, DownloadTask.STATUS_FINISHED);
        } catch (Throwable t) {
            AdLog.logException(t);
            fail(processor, ERROR_IO, String.valueOf(t.getMessage()));
        }
    }

    private void fail(DownloadProcessor processor, int code, String message) {
        // The status is set before the failure callback runs.
        processor.setDownloadStatus(task, DownloadTask.STATUS_FAILED);
        processor.notifyDownloadFail(task, code, message);
    }
}
