/*
 * Rain listener that gives rain-end handling access to its owning gold dialog.
 */
package com.norvabex.sspsdk.ssp.reward;

class GoldRainBridge implements RedPacketRainView.RainListener {

    final RewardGoldDialog host;

    GoldRainBridge(RewardGoldDialog host) {
        this.host = host;
    }
}
