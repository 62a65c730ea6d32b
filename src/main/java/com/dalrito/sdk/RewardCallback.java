/*
 * Routes renderer events to a RewardView: clicks report their position before the view handles
 * them, reward and render-ready go to the view's listener and runnable, and close and error both
 * finish the view.
 */
package com.dalrito.sdk;

import app.ads.AdLog;
import ads.ClickPositionReporter;

import com.dalrito.sdk.base.dynamicadm.DynamicAdmBridge;

import java.util.HashMap;

public class RewardCallback implements DynamicAdmBridge.Callback {
    public final RewardView view;

    public RewardCallback(RewardView view) {
        this.view = view;
    }

    @Override
    public void onClick(int x, int y) {
        ClickPositionReporter.reportClick(view.adInfo, x, y);

        view.handleClick("2");
    }

    @Override
    public void onClose(boolean completed) {
        // A skip event is recorded only when the close reports completion and the view has a
        // session manager.
        if (view.getSessionManager() != null && completed) {
            view.getSessionManager().recordEvent(view.adInfo, "skip");
        }
        AdInfo adInfo = view.adInfo;
        // Closing without completion still grants the reward when the ad is not already marked
        // rewarded; finish runs afterwards on every path.
        if (adInfo != null && !adInfo.isRewarded() && !completed) {
            RewardListenerHolder.RewardListener listener = view.rewardListener;
            if (listener != null) {
                ((RewardVideoAd.RewardHandler) listener).onRewarded();
            }
        }

        view.finish();
    }

    @Override
    public void onReward() {
        RewardListenerHolder.RewardListener listener = view.rewardListener;
        if (listener != null) {
            ((RewardVideoAd.RewardHandler) listener).onRewarded();
        }

    }

    @Override
    public void onRenderReady() {
        Runnable runnable = view.renderReadyCallback;
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void onError(String message) {
        AdLog.error("RewardView dynamic_adm error: " + message);
        HashMap<String, String> errorData = new HashMap<>();
        errorData.put("error", message);

        // Reads the session ID from view.adInfo without a null check, so the view must hold ad
        // info here.
        EventTracker.reportWithExtras(view.adInfo.getSessionId(), errorData, "action.reward.video.play.fail", 0);

        view.finish();
    }

}
