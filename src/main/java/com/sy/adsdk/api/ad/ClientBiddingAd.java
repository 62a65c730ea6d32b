package com.sy.adsdk.api.ad;

/**
 * Common type of every ad the SDK hands to the host (splash, interstitial, reward, feed, draw,
 * native, banner), so mediation can pass a mixed list of them.
 */
public interface ClientBiddingAd {
}
