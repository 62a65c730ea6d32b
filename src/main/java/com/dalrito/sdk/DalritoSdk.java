package com.dalrito.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.ads.AdLog;

/**
 * The SDK's entry point and its settings: the host's application context, its app id, and the
 * ad server's base URL. Ads are asked for at {@code <serverUrl>/ad/load} and events are sent to
 * {@code <serverUrl>/ad/event}. Without a server URL no request goes out and every load reports
 * no fill.
 */
public class DalritoSdk {
    private static final String PREFS = "dalrito_sdk";
    private static final String KEY_SERVER_URL = "server_url";

    private static volatile DalritoSdk instance;

    private Context context;
    private String appId;
    private String serverUrl;

    public static DalritoSdk getInstance() {
        if (instance == null) {
            synchronized (DalritoSdk.class) {
                if (instance == null) {
                    instance = new DalritoSdk();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the application context and app id, reads the saved server URL and starts watching
     * activities (for the top activity and ad pause/resume).
     */
    public void init(Context context, String appId) {
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.serverUrl = getPrefs().getString(KEY_SERVER_URL, null);
        ActivityUtils.getInstance().attach(this.context);
        AdLog.info("DalritoSdk init appId=" + appId + " server=" + serverUrl);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId() {
        return appId;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    /** Sets and saves the ad server's base URL; null or empty turns requests off. */
    public void setServerUrl(String url) {
        this.serverUrl = url;
        if (context != null) {
            getPrefs().edit().putString(KEY_SERVER_URL, url).apply();
        }
    }

    /** The full URL of an endpoint of the ad server, or null when no server is set. */
    public String endpoint(String path) {
        if (TextUtils.isEmpty(serverUrl)) {
            return null;
        }
        return serverUrl.endsWith("/") ? serverUrl + path : serverUrl + "/" + path;
    }

    private SharedPreferences getPrefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
