package com.sy.adsdk.api.internal;

/**
 * How a video frame is scaled into its view: Fit shows it whole, Crop fills the view.
 */
public enum AdViewScaleType {
    Fit,
    Crop
}
