package com.zendevo.zendevo.module.support.bridge;

/**
 * Answers a call the page makes through the bridge; the answer goes back through function.
 */
public interface BridgeHandler {
    void handler(Object data, CallBackFunction function);
}
