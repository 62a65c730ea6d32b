package com.sy.adsdk.core;

import android.content.Context;
import android.view.ViewGroup;

import com.sy.adsdk.api.ad.SYSplashAd;

/**
 * A loaded splash ad: shown into the host's container as a SplashAdView (SplashAdView.showIn),
 * which reports its show, clicks and skip to the interaction listener.
 */
public class AdData extends BaseExpressAd implements SYSplashAd {
    public final AdItem adsBean;
    public SYSplashAd.AdInteractionListener interactionListener;
    public Context context;

    public AdData(AdItem adItem) {
        super(adItem);
        this.adsBean = adItem;
    }

    public final void bindContext(Context context) {
        this.context = context;
    }

    @Override
    public void setAdInteractionListener(SYSplashAd.AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void show(ViewGroup container) {
        if (container == null) {
            return;
        }
        try {
            SplashAdView view = new SplashAdView(container.getContext());
            if (!view.bindSplashAd(this) || !view.showIn(container)) {
                AdDownloadTracker.reportNotShown(adsBean);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
