package com.sy.adsdk.core;

/**
 * A view that knows the last touch of its ad, for the click report of buttons inside it.
 */
public interface ClickInfoProvider {
    ClickInfo getClickInfo();
}
