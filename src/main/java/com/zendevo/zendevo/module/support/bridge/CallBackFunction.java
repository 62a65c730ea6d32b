package com.zendevo.zendevo.module.support.bridge;

/**
 * Receives the answer to a bridge call.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
