package com.dalrito.sdk;

import org.json.JSONObject;

/**
 * How one ad may be shown, as the server sent it with the ad. visible is the show limit: "1" shows
 * the ad once, "0" sets no limit.
 */
public class AdConfig {
    public String visible;

    public static AdConfig fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        AdConfig config = new AdConfig();
        config.visible = json.optString("visible", null);
        return config;
    }
}
