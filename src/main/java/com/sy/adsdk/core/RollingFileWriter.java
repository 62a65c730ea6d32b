/*
 * Appends log text to a file as encrypted, length-prefixed records and keeps the file from growing
 * past maxSize. writeLine gathers lines under a lock. It writes a batch when a line contains the
 * event-id marker or five lines are waiting, and each batch is encrypted, encoded and appended as
 * one record. When the file is then over maxSize, trimFile keeps only the part from a record
 * marker found near a fixed offset. Failing that, it drops the first 524288 bytes of the file's
 * text. The file and its parent directories are created on first use through the lazy field.
 */
package com.sy.adsdk.core;

import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.text.CharsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class RollingFileWriter {
    public static final Charset charset = StandardCharsets.UTF_8;
    public final String filePath;
    public final long maxSize;
    public final Object lock;
    /**
     * Lines waiting for the next batch; every access happens while holding lock.
     */
    public final CopyOnWriteArrayList<String> pendingLines;
    public final Lazy<File> file;

    public RollingFileWriter(String filePath, long maxSize) {
        this.filePath = filePath;
        this.maxSize = maxSize;
        Executors.newSingleThreadExecutor();
        this.lock = new Object();
        this.pendingLines = new CopyOnWriteArrayList<>();
        // Creating the file is deferred until the first append or trim calls file.getValue().
        this.file = LazyKt.lazy(() -> createFile(this));
    }

    public static final File createFile(RollingFileWriter writer) {
        try {
            File file = new File(writer.filePath);

            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            // An existing file is reused and appended to, never truncated here.
            if (!file.exists())
                file.createNewFile();

            return file;
        } catch (Throwable throwable) {
            // Errors are rethrown unchanged through sneakyThrow, so a failed creation surfaces
            // from file.getValue().
            throw sneakyThrow(throwable);
        }
    }

    public final void writeLine(String text) {
        synchronized (this.lock) {
            try {
                this.pendingLines.add(text);
                // Example: four ordinary lines stay pending, and the fifth, or any earlier line
                // containing the event-id marker, flushes all of them, each followed by a newline.
                if (StringsKt.contains(text, "【eventId】=", false) || this.pendingLines.size() >= 5) {
                    final StringBuilder allLog = new StringBuilder();
                    for (final String line : pendingLines) {
                        allLog.append(line).append("\n");
                    }
                    // The buffer is emptied before encryption, so a batch whose encryption or
                    // encoding yields nothing is discarded.
                    pendingLines.clear();

                    final byte[] encData = CryptoUtil.encrypt(allLog.toString(), "YOUR_LOG_ENCRYPTION_KEY_32_BYTES");
                    final String encText = encData == null ? "" : CryptoUtil.encode(encData);

                    if (TextUtils.isEmpty(encText)) {
                        return;
                    }
                    final int length = encText.length();
                    // Example: an encoded text of 300 characters gives "12c", which is upper-cased
                    // to "12C" and padded to "0000012C".
                    String lengthHex = Integer.toString(length, CharsKt.checkRadix(16));
                    try {
                        if (lengthHex != null && !lengthHex.isEmpty()) {
                            lengthHex = lengthHex.toUpperCase(Locale.getDefault());
                        }
                    } catch (Throwable ignored) {
                    }
                    // Record layout: "log", the text length as 8 hex digits, the encrypted text, a newline.
                    final String string = new StringBuilder("log")
                            .append(StringsKt.padStart(lengthHex, 8, '0'))
                            .append(encText).append('\n').toString();
                    appendBytes(string.getBytes(charset));
                    // The size check runs after each append, so the file can exceed maxSize by one
                    // record before it is trimmed.
                    if (file.getValue().length() <= maxSize)
                        return;

                    trimFile();
                }
            } catch (Exception exception) {
                try {
                    // A failed batch is only logged, not retried; when android.util.Log can't be
                    // loaded, the message goes to standard output instead.
                    Log.e("RollingFileWriter", "写入失败", exception);
                } catch (NoClassDefFoundError error) {
                    System.out.println((Object) ("文件写入错误: " + exception.getMessage()));
                }
            }
        }
    }

    public final void trimFile() {
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(file.getValue(), "rw")) {
            byte[] buffer = new byte[1024];
            long position = Math.max(523264, 0);
            long start;
            // Walk backwards from the 511 KB mark until a chunk with a "log" record marker is found.
            while (true) {
                randomAccessFile.seek(position);
                int read = randomAccessFile.read(buffer);
                // Nothing readable at that offset means the file is not that long; start stays 0
                // and the whole file is written back unchanged.
                if (read <= 0) {
                    start = 0L;
                    break;
                }
                String chunk = new String(buffer, 0, read, Charsets.UTF_8);
                // If fewer than eleven characters follow the marker within the chunk, the
                // substring below throws and the text-based fallback runs.
                int index = StringsKt.indexOf(chunk, "log", 0, false);
                if (index < 0) {
                    // If stepping back goes below zero, seek throws and the fallback runs.
                    position -= (long) read;
                    continue;
                }
                // The eight hex digits after the marker hold the record length; the parsed value is not used.
                String lengthHex = chunk.substring(index + 3, index + 11);
                Integer recordLength;
                try {
                    byte[] lengthBytes = CryptoUtil.fromHex(lengthHex);
                    recordLength = lengthBytes != null && lengthBytes.length >= 4
                            ? (lengthBytes[0] & 0xff) << 24 | (lengthBytes[1] & 0xff) << 16 | (lengthBytes[2] & 0xff) << 8 | lengthBytes[3] & 0xff
                            : 0;
                } catch (Throwable throwable) {
                    recordLength = null;
                }
                // Example: a chunk read at 523264 with the marker at index 40 keeps everything
                // from byte 523304 onward.
                start = position + index;
                break;
            }
            randomAccessFile.seek(start);
            // The remainder is sized with int arithmetic, so this path assumes a file shorter than
            // 2 GB.
            byte[] remaining = new byte[(int) randomAccessFile.length() - (int) start];
            randomAccessFile.readFully(remaining);
            // Truncating to zero also moves the file pointer back to zero, so the kept bytes are
            // written at the start of the file.
            randomAccessFile.setLength(0L);
            randomAccessFile.write(remaining);
            return;
        } catch (Exception exception) {
            // Fall back to cutting the file by its text content.
        }

        String content;
        // Java monitors are reentrant, so this works when trimFile is called from writeLine, which
        // already holds the lock.
        synchronized (this.lock) {
            try {
                content = FilesKt.readText(this.file.getValue(), Charsets.UTF_8);
            } catch (Exception e) {
                logFileError(e);
                content = "";
            }
        }
        byte[] tail = content.getBytes(Charsets.UTF_8);
        // Only text longer than 524288 bytes is cut. The first 524288 bytes are dropped, and a
        // non-appending stream replaces the file with the rest; a failed read leaves the file
        // untouched.
        if (tail.length > 524288) {
            byte[] keep = ArraysKt.copyOfRange(tail, 524288, tail.length);
            try (FileOutputStream fileOutputStream = new FileOutputStream(this.file.getValue())) {
                fileOutputStream.write(keep);
            } catch (Exception e2) {
                logFileError(e2);
            }
        }
    }

    public final void appendBytes(byte[] bytes) {
        // Each append opens the file in append mode and closes it when done, so nothing stays
        // buffered between calls.
        try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file.getValue(), true), 8192)) {
            stream.write(bytes);
        } catch (Exception exception) {
            logFileError(exception);
        }
    }

    public static void logFileError(Exception ex) {
        try {
            Log.e("RollingFileWriter", "文件操作错误", ex);
        } catch (NoClassDefFoundError noClassDefFoundError) {
            System.out.println((Object) ("文件错误: " + ex.getMessage()));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
