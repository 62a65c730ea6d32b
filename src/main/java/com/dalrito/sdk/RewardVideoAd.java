package com.dalrito.sdk;

import com.dalrito.sdk.api.AdError;
import com.dalrito.sdk.api.AdRequest;

import java.util.HashMap;
import java.util.List;

/**
 * A reward video ad: load() asks the ad server for the slot (see BaseAd); the host is told the
 * load's outcome, and the reward once the ad's view reports it earned.
 */
public class RewardVideoAd extends BaseAd {
    public interface Listener {
        void onAdLoad(RewardVideoAd ad);

        void onAdError(AdError error);

        void onRewarded(RewardVideoAd ad);
    }

    public final Listener listener;
    public final RewardHandler rewardHandler = new RewardHandler(this);

    public RewardVideoAd(AdRequest request, Listener listener) {
        super(request);
        this.listener = listener;
        adSlotInfo = new AdSlotInfo(request, 2);
    }

    @Override
    public void onLoad(List infos, AdSlotInfo adSlotInfo) {
        if (!isValidAd(adInfo)) {
            notifyError(AdError.CODE_NO_FILL, "no valid ad");
            return;
        }
        TaskDispatcher.post(() -> {
            if (listener != null) {
                listener.onAdLoad(this);
            }
        });
    }

    @Override
    public void onEvent(AdInfo adInfo, String event) {
    }

    @Override
    public void onError(int code, String msg, String info, AdSlotInfo adSlotInfo) {
        notifyError(code, msg);
    }

    @Override
    public boolean failAd(AdError error, boolean notifyError, String reason) {
        boolean failed = super.failAd(error, notifyError, reason);
        if (failed && notifyError && listener != null) {
            TaskDispatcher.post(() -> listener.onAdError(error));
        }
        return failed;
    }

    /**
     * Gives the reward once per ad: marks the ad rewarded, reports "reward" and tells the host.
     */
    public static class RewardHandler implements RewardListenerHolder.RewardListener {
        public final RewardVideoAd ad;

        public RewardHandler(RewardVideoAd ad) {
            this.ad = ad;
        }

        @Override
        public void onRewarded() {
            AdInfo info = ad.adInfo;
            if (info == null || info.rewarded) {
                return;
            }
            info.rewarded = true;
            new DefaultReporter().report(info, "reward", new HashMap());
            if (ad.listener != null) {
                TaskDispatcher.post(() -> ad.listener.onRewarded(ad));
            }
        }
    }
}
