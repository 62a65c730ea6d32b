/*
 * Turns the server's tracking JSON into one URL list per ad event, plus delayed URLs. fromJson()
 * reads each known key through strings(), so every list keeps the server's order. A list is null
 * when its key is absent or is not an array.
 */
package com.dalrito.sdk;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * The tracking part of an ad as the server sends it: the URLs to call on each event of the ad, and
 * URLs to call a while after the show.
 */
public class TrackingResponse {
    public List<String> impressionUrls;
    public List<String> clickUrls;
    public List<String> closeUrls;
    public List<String> rewardUrls;
    public List<String> startUrls;
    public List<String> completeUrls;
    public List<String> skipUrls;
    public List<String> errorUrls;
    public List<String> viewUrls;
    public List<String> pauseUrls;
    public List<ResponseDelayUrl> delayUrls;

    /** Missing keys leave their list null; delay_urls entries are {"delay": ms, "url": ...}. */
    public static TrackingResponse fromJson(JSONObject json) {
        TrackingResponse response = new TrackingResponse();
        // A null object yields a response whose lists are all null, the same as an object with
        // none of the keys.
        if (json == null) {
            return response;
        }
        response.impressionUrls = strings(json.optJSONArray("impression_urls"));
        response.clickUrls = strings(json.optJSONArray("click_urls"));
        response.closeUrls = strings(json.optJSONArray("close_urls"));
        response.rewardUrls = strings(json.optJSONArray("reward_urls"));
        response.startUrls = strings(json.optJSONArray("start_urls"));
        response.completeUrls = strings(json.optJSONArray("complete_urls"));
        response.skipUrls = strings(json.optJSONArray("skip_urls"));
        response.errorUrls = strings(json.optJSONArray("error_urls"));
        response.viewUrls = strings(json.optJSONArray("view_urls"));
        response.pauseUrls = strings(json.optJSONArray("pause_urls"));
        JSONArray delays = json.optJSONArray("delay_urls");
        // Entries that are not objects are skipped, and a present but empty array gives an empty
        // list rather than null.
        if (delays != null) {
            response.delayUrls = new ArrayList<>();
            for (int i = 0; i < delays.length(); i++) {
                JSONObject item = delays.optJSONObject(i);
                if (item != null) {
                    // The Integer stays null when the key is absent; a value optInt cannot read as
                    // a number becomes 0, so {"delay": "x"} gives 0 while {"url": "u"} gives null.
                    Integer delay = item.has("delay") ? item.optInt("delay") : null;
                    // A missing url is stored as null instead of the entry being dropped.
                    response.delayUrls.add(new ResponseDelayUrl(delay, item.optString("url", null), ByteString.EMPTY));
                }
            }
        }
        return response;
    }

    private static List<String> strings(JSONArray array) {
        if (array == null) {
            return null;
        }
        // An empty array returns an empty list, so callers can tell a key sent empty from one left
        // out.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            String value = array.optString(i, null);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }
}
