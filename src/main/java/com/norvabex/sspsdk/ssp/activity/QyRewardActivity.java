package com.norvabex.sspsdk.ssp.activity;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.norvabex.sspsdk.IQyRewardVideoAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.report.event.AdEvent;
import com.norvabex.sspsdk.ssp.reward.RewardAdBundle;
import com.norvabex.sspsdk.ssp.reward.TemplateRewardView;
import com.norvabex.sspsdk.ssp.reward.RewardView;
import com.norvabex.sspsdk.ssp.reward.TemplateAdLoader;

import java.util.List;
import java.util.Map;

import ad.model.AdItem;
import callback.RewardCallback;
import helper.AdHandover;

/**
 * Plays the rewarded ads handed over through AdHandover, one after the other; closing the
 * last one ends the activity. An ad of the group held by a TemplateAdLoader is drawn by
 * TemplateRewardView, a plain AdItem by RewardView. The "orientation" extra (the caller's
 * orientation) picks the landscape page. Errors go to the ad's interaction listener.
 */
public class QyRewardActivity extends Activity {
    private RewardAdBundle bundle;
    private List ads;
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = AdHandover.takeRewardBundle();
        if (bundle == null || bundle.getAds() == null || bundle.getAds().isEmpty()) {
            finish();
            return;
        }
        ads = bundle.getAds();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        showAd(0);
    }

    private RewardView createView(int i) {
        QyAdSlot slot = bundle.getSlot();
        Object entry = ads.get(i);
        RewardView.RewardViewBuilder builder;
        AdItem ad;
        if (entry instanceof TemplateAdLoader) {
            TemplateAdLoader loader = (TemplateAdLoader) entry;
            ad = loader.getAdItem();
            builder = new TemplateRewardView.Builder().setAdHolder(loader);
        } else {
            ad = (AdItem) entry;
            builder = new RewardView.RewardViewBuilder();
        }
        return builder.setActivity(this)
                .setAdInfo(ad)
                .setAdSlot(slot)
                .setAdIndex(i, ads.size())
                .setMuted(slot != null && slot.isMute())
                .setSkippable(ad.isSkippable())
                .setInteractiveStyle(landscape() ? 2 : 1)
                .setAdListener(new Listener())
                .build();
    }

    private boolean landscape() {
        return getIntent().getIntExtra("orientation", Configuration.ORIENTATION_PORTRAIT)
                == Configuration.ORIENTATION_LANDSCAPE;
    }

    private void showAd(int i) {
        index = i;
        setContentView(createView(i));
    }

    /** What each ad's view reports: a close moves on, an error goes to the ad's listener. */
    private class Listener implements RewardCallback {
        @Override
        public void onAdShow() {
        }

        @Override
        public void onAdClick(AdEvent event) {
        }

        @Override
        public void onAdSkip() {
        }

        @Override
        public void onAdComplete() {
        }

        @Override
        public void onAdClose() {
            if (index + 1 < ads.size()) {
                showAd(index + 1);
            } else {
                finish();
            }
        }

        @Override
        public void onAdError(int code, String message) {
            IQyRewardVideoAd.IAdInteractionListener listener = bundle.getListener();
            if (listener != null) {
                listener.onVideoError(code, message);
            }
        }

        @Override
        public void onPreRewardVerify(Map<String, String> data) {
        }

        @Override
        public void onRewardVerify(Map<String, String> data) {
        }
    }
}
