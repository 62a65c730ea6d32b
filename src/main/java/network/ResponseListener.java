package network;

import org.json.JSONException;

/**
 * Callback of one cloud request. Both methods run on the main thread. {@code result} is the
 * request's parsed reply (see the request class for its type); {@code errorCode} is the server's
 * non-zero code, or -1 when the call itself failed (no connection, HTTP error, unreadable reply).
 */
public interface ResponseListener {

    /** A JSONException thrown while reading {@code result} is logged and dropped. */
    void onResponseSucceed(ResponseInfo info, Object result) throws JSONException;

    void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg);
}
