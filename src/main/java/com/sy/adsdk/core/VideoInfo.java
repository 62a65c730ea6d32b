package com.sy.adsdk.core;

import org.json.JSONObject;

/**
 * The video of an ad: its url, size and length, the cover image, and the template rules (close
 * button delay, whether only the call-to-action is clickable).
 */
public final class VideoInfo {
    public final String url;
    public final String coverUrl;
    public final int width;
    public final int height;
    public final long duration;
    /** Close button delay in ms; -1 is none. */
    public final long delay_ms;
    public final boolean ctaOnly;

    public VideoInfo(JSONObject o) {
        url = o.optString("url");
        coverUrl = o.optString("cover_url");
        width = o.optInt("width");
        height = o.optInt("height");
        duration = o.optLong("duration");
        delay_ms = o.optLong("delay_ms", -1L);
        ctaOnly = o.optBoolean("cta_only", false);
    }
}
