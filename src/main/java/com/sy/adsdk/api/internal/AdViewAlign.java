package com.sy.adsdk.api.internal;

/**
 * Where a scaled video frame sits inside its view.
 */
public enum AdViewAlign {
    Center,
    Top,
    Bottom
}
