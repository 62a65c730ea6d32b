package com.sy.adsdk.core;

import com.sy.adsdk.api.internal.AdCallback;

/**
 * The plugin's answer to a deeplink it opened for the SDK: a positive code is a success.
 */
public final class DeeplinkRemoteCallback implements AdCallback<String> {
    public final DeeplinkHelper helper;

    public DeeplinkRemoteCallback(DeeplinkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onCall(String data, Integer code, String message) {
        int result = code == null ? 0 : code;
        helper.reportResult(result > 0, result, 2);
        helper.finishActivity();
    }
}
