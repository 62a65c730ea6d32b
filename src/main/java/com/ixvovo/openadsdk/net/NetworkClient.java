package com.ixvovo.openadsdk.net;

/**
 * Sends one RequestConfig and reports its result to the given callback.
 */
public interface NetworkClient {
    void execute(RequestConfig requestConfig, ResponseCallback callback);
}
