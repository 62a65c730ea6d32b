package com.norvabex.sspsdk.ssp.fullscreen;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.norvabex.sspsdk.internal.callback.AdClickListener;

import helper.AdHandover;

/**
 * Shows the full-screen ad handed over through AdHandover: its view, built on the loaded
 * cover image (a video ad's on its clip, which it plays), fills the activity. The close icon (or
 * its countdown) and back close it.
 */
public class QyFullActivity extends Activity {
    private FullScreenAdListener controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object tracked = AdHandover.takeFullScreenAd();
        if (!(tracked instanceof FullScreenAdImpl)) {
            finish();
            return;
        }
        FullScreenAdImpl ad = (FullScreenAdImpl) tracked;
        controller = ad.controller;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FullScreenAdView view = ad.adData.isVideoAd() ? new FullScreenVideoAdView(this) : new FullScreenAdView(this);
        view.bind(ad.adData, ad.slot, controller, new AdClickListener() {
            @Override
            public void onResult(Object result) {
                finish();
            }
        });
        if (ad.imageView.getParent() instanceof ViewGroup) {
            ((ViewGroup) ad.imageView.getParent()).removeView(ad.imageView);
        }
        view.setMainCreative(ad.imageView, ad.aspectRatio);
        view.buildViews();
        setContentView(view);
    }

    @Override
    protected void onDestroy() {
        // However the page ends, the ad counts as closed once.
        if (controller instanceof FullScreenAdController) {
            ((FullScreenAdController) controller).onClose();
        }
        super.onDestroy();
    }
}
