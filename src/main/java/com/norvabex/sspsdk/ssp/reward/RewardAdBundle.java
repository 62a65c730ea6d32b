/*
 * Groups a raw list of reward ads with the slot they were requested for and an interaction
 * listener, and exposes all three through getters.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;

import java.util.List;

/**
 * reward 广告对象集合
 */
public class RewardAdBundle {
    final List ads;
    final QyAdSlot slot;
    /**
     * Package-visible with no setter in this class; getListener returns null until something
     * assigns it.
     */
    IQyRewardVideoAd.IAdInteractionListener listener;

    RewardAdBundle(List ads, QyAdSlot slot) {
        this.ads = ads;
        this.slot = slot;
    }

    public List getAds() {
        return ads;
    }

    public IQyRewardVideoAd.IAdInteractionListener getListener() {
        return listener;
    }

    public QyAdSlot getSlot() {
        return slot;
    }
}
