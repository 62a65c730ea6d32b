/*
 * Opens URLs or JSON link descriptions from a Context or an Activity. Some overloads return a
 * boolean directly, some also report through an AdCallback, and some take an extra-info map.
 */
package com.sy.adsdk.api.internal;

import android.app.Activity;
import android.content.Context;

import java.util.Map;

import org.json.JSONObject;

public interface IRemoteOpen {
    public boolean open(Context context, String url, boolean isDDD, AdCallback<Boolean> callback);

    public boolean openOnly(Activity activity, String url, boolean flag, Map<String, Object> extraInfo);

    public int callDDD(Activity activity, String url, String extraInfo, String moreInfo, AdCallback<String> callback);

    public boolean openOnly(Activity activity, JSONObject url, boolean flag, Map<String, Object> extraInfo);

    /**
     * Interprets the int code returned by callDDD as success or failure.
     */
    public boolean isCallDDDSuc(int errCode);

    public boolean open(Context context, String url, boolean flag, Map<String, Object> extraInfo, AdCallback<Boolean> callback);

    public void onConfigUpdate();

    public boolean isScreenRecording();
}
