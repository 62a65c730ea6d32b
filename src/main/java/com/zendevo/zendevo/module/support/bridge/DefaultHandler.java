package com.zendevo.zendevo.module.support.bridge;

/**
 * Answers page calls that name no registered handler: it acknowledges them with an empty reply.
 */
public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(Object data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("");
        }
    }
}
