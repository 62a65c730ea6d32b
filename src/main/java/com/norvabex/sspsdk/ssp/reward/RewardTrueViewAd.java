/*
 * Reward ad rendered by the SDK's own activities. The constructor wraps the items into a
 * RewardAdBundle: the single item for a true view, or a TemplateAdLoader for each item of the ad
 * group. It also records the start tracking URL, or a st_url_nil marker, with the error reporter.
 * showRewardVideoAd attaches the current listener to the bundle and hands the bundle over through
 * AdHandover. It then starts QyTrueViewActivity or QyRewardActivity; the latter receives the
 * caller's orientation.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.feedback.ErrorReporter;
import com.norvabex.sspsdk.app.ads.report.TrackingEvent;
import com.norvabex.sspsdk.ssp.activity.QyRewardActivity;
import com.norvabex.sspsdk.ssp.activity.QyTrueViewActivity;

import java.util.ArrayList;
import java.util.List;

import helper.AdHandover;
import ad.model.AdItem;
import log.Logger2;

class RewardTrueViewAd extends BaseRewardAd {
    private final boolean isTrueView;
    private final RewardAdBundle adList;

    public RewardTrueViewAd(Context context, QyAdSlot slot, AdItem adItem, boolean trueView) {
        super(slot, adItem);
        isTrueView = trueView;
        if (trueView) {
            // Capacity is 1 because the bundle holds just this item.
            List adItems = new ArrayList<>(1);
            adItems.add(adItem);
            adList = new RewardAdBundle(adItems, slot);
        } else {
            // Each item in the group gets its own TemplateAdLoader, in list order.
            List<AdItem> adItems = adItem.getAdGroup().items;
            List holders = new ArrayList<>();
            for (AdItem ad : adItems) {
                holders.add(new TemplateAdLoader(context, ad, slot));
            }
            adList = new RewardAdBundle(holders, slot);
        }

        Object url = adData.getTransparentEventUrl(TrackingEvent.TRACKING_START);
        if (url != null) {
            ErrorReporter.getInstance().record(adItem.getIndex(), url);
        } else {
            ErrorReporter.getInstance().record(adItem.getIndex(), "st_url_nil");
        }
    }

    @Override
    public void destroy() {
        adListener = null;
    }

    @Override
    public boolean isValid() {
        // Valid only before showing and while the item itself is still valid.
        return !showed.get() && adData != null && adData.isValid();
    }

    @Override
    public boolean showRewardVideoAd(Activity context) {
        // A null activity fails with error 2, and nothing is handed over.
        if (context == null) {
            if (adListener != null) {
                adListener.onVideoError(2, "context or ad info is error when render");
            }
            return false;
        }

        try {
            // The listener is attached now rather than at construction, so one set after creation
            // still reaches the activity.
            adList.listener = adListener;
            AdHandover.putRewardBundle(adList);
            // 跳转activity
            Intent activityIntent;
            if (isTrueView) {
                activityIntent = new Intent(context, QyTrueViewActivity.class);
            } else {
                activityIntent = new Intent(context, QyRewardActivity.class);
                activityIntent.putExtra("orientation", context.getResources().getConfiguration().orientation);
            }
            activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(activityIntent);
            // showed is set only after startActivity returns, so a failed start leaves the ad
            // unshown and reports error 14.
            showed.set(true);
            ErrorReporter.getInstance().record(adData.getIndex(), "renderTrueView()");
            return true;
        } catch (Exception e) {
            Logger2.error("ssp_reward", "render trueView:", e);
            if (adListener != null) {
                adListener.onVideoError(14, e.getMessage());
            }
            return false;
        }
    }
}
