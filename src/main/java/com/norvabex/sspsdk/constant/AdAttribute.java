package com.norvabex.sspsdk.constant;

/**
 * Keys of the facts an ad view records on its ad for the reports (where it was clicked, where it
 * was drawn).
 */
public enum AdAttribute {
    KEY_CLICK_AREA,
    KEY_VIEW_COORDINATE,
    KEY_AD_VIEW_RECT
}
