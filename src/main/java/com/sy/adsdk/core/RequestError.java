package com.sy.adsdk.core;

import com.sy.adsdk.api.ad.AdError;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import kotlin.text.StringsKt;

/**
 * Result of an ad request: an HTTP-style code, an optional throwable, and timing values.
 */
public final class RequestError {
    public final int code;
    public final String message;
    public final Throwable throwable;
    public final boolean canRetry;
    public final long durationMs;
    public final long totalTimeMs;

    public RequestError(int code, String message, Throwable throwable, boolean canRetry, long durationMs, long totalTimeMs, int mask) {
        // Each set bit in mask replaces the matching argument with its default value
        this.code = code;
        // Bit values 1 and 8 are never checked, and code is always kept. Example: mask 0x30 forces
        // canRetry to false and durationMs to 0.
        this.message = (mask & 2) != 0 ? null : message;
        this.throwable = (mask & 4) != 0 ? null : throwable;
        this.canRetry = (mask & 0x10) != 0 ? false : canRetry;
        this.durationMs = (mask & 0x20) != 0 ? 0L : durationMs;
        this.totalTimeMs = (mask & 0x40) != 0 ? 0L : totalTimeMs;
    }

    /**
     * A non-zero fallbackCode wins and is offset from AdError.ERROR_ADREQUEST. Otherwise the own
     * code is used. If that is 0, the code is derived from the throwable.
     */
    public final int resolveErrorCode(int fallbackCode) {
        return fallbackCode != 0 ? AdError.ERROR_ADREQUEST + fallbackCode : (this.code != 0) ? this.code : ErrorCodeResolver.resolve(this.throwable);
    }

    /**
     * A throwable decides retryability by type and message. The HTTP code is used only when there
     * is no throwable. Any failure returns false.
     */
    public final boolean isRetryableError() {
        try {
            Throwable throwable = this.throwable;
            if (throwable != null) {
                // A null message is treated as empty, so the message checks never see null.
                String lowerMsg = StringUtil.toLowerCase(throwable.getMessage());
                if (lowerMsg == null) {
                    lowerMsg = "";
                }
                if (throwable instanceof SocketTimeoutException) {
                    return StringsKt.v(lowerMsg, "connect", false, 2, (Object) null) || StringsKt.v(lowerMsg, "connection", false, 2, (Object) null) || !StringsKt.v(lowerMsg, "read", false, 2, (Object) null);
                }
                if (throwable instanceof UnknownHostException) {
                    return true;
                }
                // ConnectException extends SocketException, and every type here extends
                // IOException. The order of these checks keeps each type's own rules from being
                // shadowed.
                if (throwable instanceof ConnectException) {
                    if (StringsKt.v(lowerMsg, "connection refused", false, 2, (Object) null) || StringsKt.v(lowerMsg, "network is unreachable", false, 2, (Object) null) || StringsKt.v(lowerMsg, "no route to host", false, 2, (Object) null) || StringsKt.v(lowerMsg, "timed out", false, 2, (Object) null)) {
                        return true;
                    }
                    return (StringsKt.v(lowerMsg, "permission denied", false, 2, (Object) null) || StringsKt.v(lowerMsg, "address already in use", false, 2, (Object) null) || StringsKt.v(lowerMsg, "cannot assign requested address", false, 2, (Object) null)) ? false : true;
                } else if (throwable instanceof SocketException) {
                    if (StringsKt.v(lowerMsg, "connection reset", false, 2, (Object) null) || StringsKt.v(lowerMsg, "broken pipe", false, 2, (Object) null) || StringsKt.v(lowerMsg, "socket closed", false, 2, (Object) null) || StringsKt.v(lowerMsg, "network dropped", false, 2, (Object) null) || StringsKt.v(lowerMsg, "software caused connection abort", false, 2, (Object) null)) {
                        return true;
                    }
                    if (StringsKt.v(lowerMsg, "too many open files", false, 2, (Object) null) || StringsKt.v(lowerMsg, "file descriptor in bad state", false, 2, (Object) null)) {
                        return false;
                    }
                    StringsKt.v(lowerMsg, "insufficient resources", false, 2, (Object) null);
                    return false;
                } else if (throwable instanceof SSLException) {
                    if (StringsKt.v(lowerMsg, "handshake timed out", false, 2, (Object) null) || StringsKt.v(lowerMsg, "handshake aborted", false, 2, (Object) null) || StringsKt.v(lowerMsg, "handshake failure", false, 2, (Object) null) || StringsKt.v(lowerMsg, "peer closed", false, 2, (Object) null) || StringsKt.v(lowerMsg, "connection reset", false, 2, (Object) null)) {
                        return (StringsKt.v(lowerMsg, "certificate", false, 2, (Object) null) || StringsKt.v(lowerMsg, "hostname verification failed", false, 2, (Object) null) || StringsKt.v(lowerMsg, "unable to find valid certification path", false, 2, (Object) null) || StringsKt.v(lowerMsg, "unsupported protocol", false, 2, (Object) null)) ? false : true;
                    }
                    return false;
                } else if (throwable instanceof IOException) {
                    if (StringsKt.v(lowerMsg, "unexpected end of stream", false, 2, (Object) null) || StringsKt.v(lowerMsg, "unexpected end of file", false, 2, (Object) null) || StringsKt.v(lowerMsg, "premature eof", false, 2, (Object) null) || StringsKt.v(lowerMsg, "connection pool", false, 2, (Object) null) || StringsKt.v(lowerMsg, "connection lease", false, 2, (Object) null)) {
                        return true;
                    }
                    if (StringsKt.v(lowerMsg, "proxy", false, 2, (Object) null) && (StringsKt.v(lowerMsg, "unavailable", false, 2, (Object) null) || StringsKt.v(lowerMsg, "closed", false, 2, (Object) null) || StringsKt.v(lowerMsg, "503", false, 2, (Object) null))) {
                        return true;
                    }
                    if (StringsKt.v(lowerMsg, "enospc", false, 2, (Object) null) || StringsKt.v(lowerMsg, "eacces", false, 2, (Object) null) || StringsKt.v(lowerMsg, "enoent", false, 2, (Object) null) || StringsKt.v(lowerMsg, "eisdir", false, 2, (Object) null) || StringsKt.v(lowerMsg, "enotdir", false, 2, (Object) null) || StringsKt.v(lowerMsg, "eexist", false, 2, (Object) null) || StringsKt.v(lowerMsg, "erofs", false, 2, (Object) null) || StringsKt.v(lowerMsg, "enospc", false, 2, (Object) null) || StringsKt.v(lowerMsg, "edquot", false, 2, (Object) null) || StringsKt.v(lowerMsg, "efbig", false, 2, (Object) null)) {
                        return false;
                    }
                    StringsKt.v(lowerMsg, "enametoolong", false, 2, (Object) null);
                    return false;
                }
                return false;
            }
            int statusCode = this.code;
            // Without a throwable, 5xx, 408 (request timeout) and 429 (too many requests) are
            // retryable.
            return (500 <= statusCode && statusCode < 600) || statusCode == 408 || statusCode == 429;
        } catch (Throwable localThrowable1) {
            AdLog.error(localThrowable1);
        }
        return false;
    }

    /**
     * Returns null when there is no throwable. Returns "" if reading the message throws.
     */
    public final String getErrorMessage() {
        try {
            Throwable t = this.throwable;
            return t != null ? t.getMessage() : null;
        } catch (Throwable localThrowable1) {
            AdLog.error(localThrowable1);
            return "";
        }
    }

    public final String getMessageOrNull() {
        String localErrorMessage;
        try {
            localErrorMessage = getErrorMessage();
        } catch (Throwable localThrowable1) {
            AdLog.error(localThrowable1);
            localErrorMessage = "";
        }
        return localErrorMessage != null ? localErrorMessage : null;
    }

    public final boolean isSuccess() {
        // Success covers the 2xx range only.
        return 200 <= this.code && this.code < 300;
    }

    /**
     * With a throwable, any IOException subtype counts. Without one, the same HTTP codes as
     * isRetryableError apply.
     */
    public final boolean isNetworkException() {
        try {
            Throwable throwable = this.throwable;
            if (throwable != null) {
                return throwable instanceof java.net.SocketTimeoutException || throwable instanceof java.net.UnknownHostException || throwable instanceof java.net.ConnectException || throwable instanceof java.net.SocketException || throwable instanceof javax.net.ssl.SSLException || throwable instanceof java.io.IOException;
            }
            int statusCode = this.code;
            return (500 <= statusCode && statusCode < 600) || statusCode == 408 || statusCode == 429;
        } catch (Throwable localThrowable1) {
            AdLog.error(localThrowable1);
        }
        return false;
    }
}
