/*
 * Loads a native ad through the union SDK for ad items of a special order type and delivers one
 * boolean result to a waiting callback. Loading starts in the constructor, and any other ad item
 * succeeds at once. notifyLoaded records the result under a lock, while setCallback either answers
 * right away or parks the callback until the result arrives, so a callback set before or after the
 * result still receives it.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.content.Context;

import ad.model.AdItem;
import ad.tracking.AdReporter;
import log.Logger2;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.internal.callback.AdClickListener;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiNativeAd;
import com.norvabex.unionsdk.QiSlot;

import java.util.List;

/**
 * 特殊资源位加载类
 *
 */
public class TemplateAdLoader {
    private final AdItem adItem;
    private final QyAdSlot slot;
    /**
     * Volatile so that an ad set in the load callback is visible to getNativeAd and release.
     */
    private volatile QiNativeAd nativeAd;

    private volatile boolean loaded = false;
    private volatile boolean loadResult = false;
    private AdClickListener callback;
    private final Object lock = new Object();

    TemplateAdLoader(Context context, AdItem adItem, QyAdSlot slot) {
        this.adItem = adItem;
        this.slot = slot;
        loadAd(context);
    }

    private void loadAd(Context context) {
        // Ordinary items need no extra load and report success immediately, before any callback
        // can be set.
        if (!adItem.isSpecialOrderType()) {
            notifyLoaded(true);
            return;
        }

        QiClient qiClient;
        final long reqStart = System.currentTimeMillis();
        try {
            qiClient = QiClientFactory.getQiClient(adItem.getOrderItemType(), context);
        } catch (Throwable throwable) {
            notifyLoaded(false);
            Logger2.error("ssp_reward", "load():", throwable);
            AdReporter.getInstance().reportLoad(adItem, System.currentTimeMillis() - reqStart,
                    "adn type not support!", -999 /* custom code */ , false);
            return;
        }

        // Requests a single ad, using the ad item's code id and passing its adm as the token.
        QiSlot qiSlot = new QiSlot.Builder()
                .codeId(adItem.getAdnCodeId())
                .count(1)
                .adType(2)
                .token(adItem.getAdm())
                .build();

        qiSlot.setMute(slot.isMute());
        Logger2.debug("ssp_reward", adItem, "loadTemplateAd(): loading, adn :" + adItem.getOrderItemType());
        qiClient.loadAd(qiSlot, new QiClient.NativeAdListener() {
            @Override
            public void onNativeAdLoad(List<?> list) {
                List<QiNativeAd> qiNativeAds = (List<QiNativeAd>) list;
                // A null or empty list counts as a failure; otherwise only the first ad is kept.
                if (qiNativeAds == null || qiNativeAds.isEmpty()) {
                    notifyLoaded(false);
                    return;
                }
                nativeAd = qiNativeAds.get(0);
                notifyLoaded(true);
            }

            @Override
            public void onError(int errorCode, String message) {
                notifyLoaded(false);
            }
        });
    }

    private void notifyLoaded(boolean result) {
        AdClickListener cb = null;
        // The callback is taken and cleared under the lock but invoked only after the lock is
        // released, so a stored callback runs once per notification.
        synchronized (lock) {
            loadResult = result;
            loaded = true;
            cb = callback;
            callback = null;
        }

        if (cb != null) {
            cb.onResult(result);
        }
    }

    void release() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * The fast path reads the volatile flag, and the re-check under the lock covers a result
     * landing between that check and storing. Only one callback is kept: a second call before the
     * result replaces the first.
     */
    public void setCallback(AdClickListener callback) {
        if (loaded) {
            callback.onResult(loadResult);
            return;
        }

        synchronized (lock) {
            if (loaded) {
                callback.onResult(loadResult);
            } else {
                this.callback = callback;
            }
        }
    }

    public AdItem getAdItem() {
        return this.adItem;
    }

    QiNativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * True for special order items, the ones that go through the native load.
     */
    public boolean isAvailable() {
        return adItem.isSpecialOrderType();
    }
}
