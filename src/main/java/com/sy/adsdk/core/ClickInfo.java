package com.sy.adsdk.core;

/**
 * Where and when an ad view was touched for a click (view coordinates in pixels) and the view's
 * size; sent with the click report.
 */
public final class ClickInfo {
    public float downX = -999f;
    public float downY = -999f;
    public float upX = -999f;
    public float upY = -999f;
    public long downTime;
    public int width;
    public int height;

    @Override
    public String toString() {
        return "ClickInfo{down=" + downX + "," + downY + ", up=" + upX + "," + upY + ", size=" + width + "x" + height + "}";
    }
}
