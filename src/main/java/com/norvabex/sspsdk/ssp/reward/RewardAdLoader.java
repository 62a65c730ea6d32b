package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdSlotType;

import java.util.List;

import ad.model.AdItem;
import ad.model.AdResponse;
import app.ads2.AdResponseCallback;
import request.AdRequestBuilder;
import request.AdRequestCallback;

/**
 * Loads a rewarded video ad for a slot: asks the ad server (AdRequestBuilder) and turns its
 * first ad into the ad object the callback gets. An ad network's ad (a special order type)
 * becomes a RewardTemplateAd, which loads through its network and answers the callback itself;
 * an ad of the server's own becomes a RewardTrueViewAd (a "true view" when it is the only ad of
 * its group, otherwise the group is played as template cards).
 */
public class RewardAdLoader {

    public static void load(final Context context, final QyAdSlot slot, final AdResponseCallback callback) {
        AdRequestBuilder.create().adType(AdSlotType.REWARD).setEnabled(true).slot(slot).callback(new AdRequestCallback() {
            @Override
            public void onSuccess(AdResponse response) {
                List ads = response.getAds();
                if (ads == null || ads.isEmpty()) {
                    callback.onError(response, 3, "no ads！");
                    return;
                }
                AdItem adItem = (AdItem) ads.get(0);
                if (adItem.isSpecialOrderType()) {
                    new RewardTemplateAd(context, slot, adItem, callback);
                    return;
                }
                boolean trueView = adItem.getAdGroup().items.size() <= 1;
                callback.onSuccess(new RewardTrueViewAd(context, slot, adItem, trueView));
            }

            @Override
            public void onFailure(AdResponse response, int errorCode, String errorMessage) {
                callback.onError(response, errorCode, errorMessage);
            }
        }).build().load();
    }
}
