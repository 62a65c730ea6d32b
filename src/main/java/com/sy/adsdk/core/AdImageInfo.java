package com.sy.adsdk.core;

/**
 * One image of an ad: its url and size in pixels (0 when unknown).
 */
public final class AdImageInfo {
    public final String url;
    public final int width;
    public final int height;

    public AdImageInfo(String url, int width, int height) {
        this.url = url;
        this.width = width;
        this.height = height;
    }
}
