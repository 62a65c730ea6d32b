/*
 * Holds one network request's outcome, namely status code, message, cause and timings, and
 * classifies it as success, network failure or retryable, using the cause's exception type and
 * message text, or the status code when there is no cause. resolveErrorCode maps the outcome to an
 * ad error code.
 */
package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;


public final class RequestError {
    public final int code;
    public final String message;
    public final Throwable throwable;
    public final boolean canRetry;
    public final long durationMs;
    public final long totalTimeMs;

    /**
     * Example: mask 0x22 stores null for message and 0 for durationMs while keeping the other
     * arguments; code is kept whatever the mask holds.
     */
    public RequestError(int code, String message, Throwable throwable, boolean canRetry, long durationMs, long totalTimeMs, int mask) {
        // Each set bit in mask replaces the matching argument with its default value
        this.code = code;
        this.message = (mask & 2) != 0 ? null : message;
        this.throwable = (mask & 4) != 0 ? null : throwable;
        this.canRetry = (mask & 0x10) != 0 ? false : canRetry;
        this.durationMs = (mask & 0x20) != 0 ? 0L : durationMs;
        this.totalTimeMs = (mask & 0x40) != 0 ? 0L : totalTimeMs;
    }

    public RequestError(int code, String message, Throwable throwable, boolean canRetry, long durationMs, long totalTimeMs) {
        this(code, message, throwable, canRetry, durationMs, totalTimeMs, 0);
    }

    /**
     * A nonzero fallbackCode wins and is offset from AdError.ERROR_ADREQUEST, e.g. 3 gives
     * ERROR_ADREQUEST + 3; otherwise the stored code is used, and only when that is 0 is a code
     * derived from the throwable.
     */
    public final int resolveErrorCode(int fallbackCode) {
        return fallbackCode != 0 ? AdError.ERROR_ADREQUEST + fallbackCode : (this.code != 0) ? this.code : ErrorCodeResolver.resolve(this.throwable);
    }

    /**
     * Type checks run from most to least specific because every tested exception extends
     * IOException and ConnectException extends SocketException; moving the IOException branch
     * earlier would take over the others. Any exception during classification is logged and yields
     * false.
     */
    public final boolean isRetryableError() {
        try {
            Throwable throwable = this.throwable;
            if (throwable != null) {
                String lowerMsg = StringUtil.toLowerCase(throwable.getMessage());
                if (lowerMsg == null) {
                    lowerMsg = "";
                }
                if (throwable instanceof SocketTimeoutException) {
                    // A timeout is retryable unless its message mentions read without mentioning
                    // connect: "connect timed out" gives true, "Read timed out" gives false, and a
                    // null message, mapped to an empty string, gives true.
                    return lowerMsg.contains("connect") || lowerMsg.contains("connection") || !lowerMsg.contains("read");
                }
                if (throwable instanceof UnknownHostException) {
                    return true;
                }
                if (throwable instanceof ConnectException) {
                    if (lowerMsg.contains("connection refused") || lowerMsg.contains("network is unreachable") || lowerMsg.contains("no route to host") || lowerMsg.contains("timed out")) {
                        return true;
                    }
                    // Connection failures not matched by the local-resource messages listed here
                    // are retryable, so an unrecognised message returns true.
                    return (lowerMsg.contains("permission denied") || lowerMsg.contains("address already in use") || lowerMsg.contains("cannot assign requested address")) ? false : true;
                } else if (throwable instanceof SocketException) {
                    // Only resets, broken pipes, closed sockets, dropped networks and aborts are
                    // retryable; every other socket message returns false.
                    if (lowerMsg.contains("connection reset") || lowerMsg.contains("broken pipe") || lowerMsg.contains("socket closed") || lowerMsg.contains("network dropped") || lowerMsg.contains("software caused connection abort")) {
                        return true;
                    }
                    if (lowerMsg.contains("too many open files") || lowerMsg.contains("file descriptor in bad state")) {
                        return false;
                    }
                    lowerMsg.contains("insufficient resources");
                    return false;
                } else if (throwable instanceof SSLException) {
                    if (lowerMsg.contains("handshake timed out") || lowerMsg.contains("handshake aborted") || lowerMsg.contains("handshake failure") || lowerMsg.contains("peer closed") || lowerMsg.contains("connection reset")) {
                        // Handshake and peer-closure failures are retried only when the message
                        // does not also point at certificates, hostname verification, the
                        // certification path or protocol support.
                        return (lowerMsg.contains("certificate") || lowerMsg.contains("hostname verification failed") || lowerMsg.contains("unable to find valid certification path") || lowerMsg.contains("unsupported protocol")) ? false : true;
                    }
                    return false;
                } else if (throwable instanceof IOException) {
                    // Truncated streams, connection pool or lease problems, and proxy messages
                    // naming unavailable, closed or 503 are retryable; other I/O errors return
                    // false.
                    if (lowerMsg.contains("unexpected end of stream") || lowerMsg.contains("unexpected end of file") || lowerMsg.contains("premature eof") || lowerMsg.contains("connection pool") || lowerMsg.contains("connection lease")) {
                        return true;
                    }
                    if (lowerMsg.contains("proxy") && (lowerMsg.contains("unavailable") || lowerMsg.contains("closed") || lowerMsg.contains("503"))) {
                        return true;
                    }
                    if (lowerMsg.contains("enospc") || lowerMsg.contains("eacces") || lowerMsg.contains("enoent") || lowerMsg.contains("eisdir") || lowerMsg.contains("enotdir") || lowerMsg.contains("eexist") || lowerMsg.contains("erofs") || lowerMsg.contains("enospc") || lowerMsg.contains("edquot") || lowerMsg.contains("efbig")) {
                        return false;
                    }
                    lowerMsg.contains("enametoolong");
                    return false;
                }
                return false;
            }
            // Without a cause the status code decides: any 5xx, 408 or 429 is retryable, e.g. 503
            // gives true and 404 gives false.
            int statusCode = this.code;
            return (500 <= statusCode && statusCode < 600) || statusCode == 408 || statusCode == 429;
        } catch (Throwable localThrowable1) {
            AdLog.logException(localThrowable1);
        }
        return false;
    }

    public final String getErrorMessage() {
        try {
            Throwable t = this.throwable;
            // Null when there is no cause or the cause has no message; an exception while reading
            // it gives an empty string.
            return t != null ? t.getMessage() : null;
        } catch (Throwable localThrowable1) {
            AdLog.logException(localThrowable1);
            return "";
        }
    }

    public final String getMessageOrNull() {
        String localErrorMessage;
        try {
            localErrorMessage = getErrorMessage();
        } catch (Throwable localThrowable1) {
            AdLog.logException(localThrowable1);
            localErrorMessage = "";
        }
        // Passes the getErrorMessage result through unchanged, using an empty string if that call
        // throws.
        return localErrorMessage != null ? localErrorMessage : null;
    }

    public final boolean isSuccess() {
        // True for codes 200 through 299 only.
        return 200 <= this.code && this.code < 300;
    }

    public final boolean isNetworkException() {
        try {
            Throwable throwable = this.throwable;
            if (throwable != null) {
                // Every listed type extends IOException, so any I/O failure counts; without a
                // cause, the same 5xx, 408 and 429 rule as isRetryableError applies.
                return throwable instanceof java.net.SocketTimeoutException || throwable instanceof java.net.UnknownHostException || throwable instanceof java.net.ConnectException || throwable instanceof java.net.SocketException || throwable instanceof javax.net.ssl.SSLException || throwable instanceof java.io.IOException;
            }
            int statusCode = this.code;
            return (500 <= statusCode && statusCode < 600) || statusCode == 408 || statusCode == 429;
        } catch (Throwable localThrowable1) {
            AdLog.logException(localThrowable1);
        }
        return false;
    }
}
