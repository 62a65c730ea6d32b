/*
 * Shared base for reward video ads. It holds the ad item and slot and stores the interaction
 * listener that callers set. It implements the bid and extra-data accessors over the ad item, and
 * keeps a showed flag that subclasses set once the ad is displayed.
 */
package com.norvabex.sspsdk.ssp.reward;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.feedback.ErrorReporter;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import ad.model.AdItem;
import ad.tracking.AdEventReporter;

abstract class BaseRewardAd implements IQyRewardVideoAd {
    final AdItem adData;
    final QyAdSlot slot;
    IAdInteractionListener adListener;
    final AtomicBoolean showed = new AtomicBoolean(false);

    BaseRewardAd(QyAdSlot slot, AdItem adItem) {
        adData = adItem;
        this.slot = slot;
    }

    @Override
    public Map getAdExtra() {
        ErrorReporter.getInstance().record(adData.getIndex(), "getAdExtra():", adData.getAdParams());
        return adData.getAdParams();
    }

    @Override
    public int getAdId() {
        return adData.getIndex();
    }

    @Override
    public void loss(Map data) {
        // The caller's data is attached to the ad item before the report with event code 0 is
        // sent, so the report is built from an item that already carries it.
        adData.setExtraData(data);
        AdEventReporter.getInstance().report(adData, 0);
    }

    @Override
    public void setRewardVideoAdInteractionListener(IAdInteractionListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public void win(Map data) {
        adData.resetExtraData(data);
    }
}
