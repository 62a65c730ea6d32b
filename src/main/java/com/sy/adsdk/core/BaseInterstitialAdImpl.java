/*
 * Adapts an InterstitialAd to the holder's exposure lifecycle. setData stores the ad both here and
 * in the holder. loadAd registers this instance with the shared exposure tracker and gives it a
 * callback that runs runShow and so onShow. onShow, onClick and onClose first run the holder's own
 * handling and then notify the ad's interaction listener. Show and click are also reported to the
 * download tracker, and close also fires onCloseCallback. release unregisters from the tracker and
 * drops the close callback.
 */
package com.sy.adsdk.core;

import android.content.Context;

import com.sy.adsdk.api.ad.SYInterstitialAd;
import com.sy.adsdk.api.internal.AdCallback;

import kotlin.Unit;

public abstract class BaseInterstitialAdImpl extends AdHolder {
    public InterstitialAd adInfo;

    public AdCallback<Boolean> onCloseCallback;

    public BaseInterstitialAdImpl(final Context context) {
        super(context, null);
    }

    public final InterstitialAd getAdInfo() {
        return adInfo;
    }

    public final void setAdInfo(InterstitialAd adInfo) {
        this.adInfo = adInfo;
    }

    public final AdCallback<Boolean> getOnCloseCallback() {
        return onCloseCallback;
    }

    public final void setOnCloseCallback(AdCallback<Boolean> onCloseCallback) {
        this.onCloseCallback = onCloseCallback;
    }

    public void setData(InterstitialAd adInfo) {
        this.adInfo = adInfo;
        // setAdInfo changes only the field; setData also passes the ad to the holder through
        // setAd, so use it when the holder must see the new ad.
        this.setAd(adInfo);

    }

    public void release() {
        try {
            // Untracking is only requested when an ad was set and BaseExpressAd.isAvailable()
            // reports true; if it throws, the error is logged and the close callback stays set.
            if (adInfo != null && BaseExpressAd.isAvailable()) {
                ExposureTracker.Companion.getLazyInstance().untrack(this);
            }
            this.onCloseCallback = null;
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void onShow() {
        super.onShow();
        // The show message is written only when getShowCount() equals one and file logging is
        // enabled.
        if (AdFileLog.enabled && getShowCount() == 1) {
            AdFileLog.log("", "plgintersitital call show");
        }

        final InterstitialAd ad = adInfo;
        if (ad == null) {
            return;
        }

        try {
            // The show is reported to the download tracker even when isShowEnabled() is false,
            // because that flag only gates the listener. The last argument is true when no
            // interaction listener is attached.
            AdDownloadTracker.trackShow(
                    4,
                    ad.adItem,
                    ad.showId,
                    ad.interactionListener == null
            );
            if (ad.isShowEnabled()) {
                SYInterstitialAd.AdInteractionListener listener = ad.interactionListener;
                if (listener != null) {
                    listener.onInterstitialAdShow(ad);
                }
            }
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void onClick() {
        super.onClick();
        AdFileLog.log("", "plgintersitital call click");

        final InterstitialAd ad = adInfo;
        if (ad == null) {
            return;
        }

        try {
            AdDownloadTracker.trackClick(
                    4,
                    ad.adItem,
                    ad.clickId,
                    ad.interactionListener == null
            );
            if (ad.isClickEnabled()) {
                final SYInterstitialAd.AdInteractionListener listener = ad.interactionListener;
                if (listener != null) {
                    listener.onInterstitialAdClick(ad);
                }
            }
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void onClose() {
        super.onClose();
        AdCallback<Boolean> onCloseCallback = this.onCloseCallback;
        if (onCloseCallback != null) {
            // The close callback fires before the ad listener, and it fires even when no ad has
            // been set.
            onCloseCallback.onCall(true, 0, "");
        }

        final InterstitialAd ad = adInfo;
        if (ad != null) {
            final SYInterstitialAd.AdInteractionListener listener = ad.interactionListener;
            if (listener != null) {
                listener.onInterstitialAdClose(ad);
            }
        }
    }

    public final void loadAd() {
        try {
            AdItem bean = this.getAdsBean();
            // Missing ad data falls back to defaults: with no bean, the tracker receives empty
            // strings for the description and slot id, a duration of 1000 and a show fraction of
            // 0.5.
            String adjson = bean != null ? bean.toString() : null;
            if (adjson == null) {
                adjson = "";
            }

            final AdItem bean2 = this.getAdsBean();
            String postid = bean2 != null ? bean2.slotId : null;
            if (postid == null) {
                postid = "";
            }

            final AdItem bean3 = this.getAdsBean();
            long time = bean3 != null ? bean3.getExposureDuration() : 1000L;
            final AdItem bean4 = this.getAdsBean();
            float ratio = bean4 != null ? bean4.getShowPercent(0.5f) : 0.5f;

            // Registers this holder for exposure tracking; the supplied lambda calls runShow when
            // the tracker reports the exposure.
            ExposureTracker.Companion.getLazyInstance().trackView(
                    this,
                    adjson, postid,
                    time,
                    ratio,
                    false,
                    () -> runShow(this),
                    null,
                    false,
                    null
            );

        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    /**
     * Returns Unit so that it fits the Kotlin function type of the lambda handed to the tracker.
     */
    public static final Unit runShow(BaseInterstitialAdImpl adImpl) {
        adImpl.onShow();
        return Unit.INSTANCE;
    }
}
