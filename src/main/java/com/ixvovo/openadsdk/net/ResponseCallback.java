package com.ixvovo.openadsdk.net;

/**
 * Outcome of a NetworkClient request; for onFailed, code is the HTTP status, -1 without a
 * response, or 200 for an empty body.
 */
public interface ResponseCallback {
    void onSuccess(ResponseData response);

    void onFailed(int code, String error);
}
