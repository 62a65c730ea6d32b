/*
 * Reward ad served through a network client chosen by the item's order type. If no client can be
 * obtained, the constructor reports an unsupported-network error to the load callback and a failed
 * load report. Otherwise it builds a one-ad slot from the item's code id, token, orientation and
 * mute setting and asks the client to load a template ad. isValid, showRewardVideoAd and destroy
 * work on the resulting network ad.
 */
package com.norvabex.sspsdk.ssp.reward;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.unionsdk.QiAd;
import com.norvabex.unionsdk.QiClient;
import com.norvabex.unionsdk.QiClientFactory;
import com.norvabex.unionsdk.QiSlot;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdResponseCallback;
import ad.model.AdItem;
import ad.tracking.AdReporter;
import thread.ThreadPool;
import log.Logger2;
import common.ViewUtils;

class RewardTemplateAd extends BaseRewardAd {
    private QiAd qiAd;

    private final AtomicBoolean loaded = new AtomicBoolean(false);
    private final AtomicBoolean shown = new AtomicBoolean(false);
    private final AtomicBoolean closed = new AtomicBoolean(false);

    public RewardTemplateAd(Context context, QyAdSlot qyAdSlot, AdItem adItem, AdResponseCallback callback) {
        super(qyAdSlot, adItem);

        // The start time lets the failure report carry the elapsed load time in ms.
        final long t1 = System.currentTimeMillis();
        QiClient qiClient;
        try {
            qiClient = QiClientFactory.getQiClient(adItem.getOrderItemType(), context);
        } catch (Throwable e) {
            Logger2.error("ssp_reward", "load():", e);
            callback.onError(adItem.getAdResponse(),
                    12,
                    ViewUtils.formatAdnError(adItem.getOrderItemType(), -999, "adn type not support!"));
            AdReporter.getInstance().reportLoad(adItem, System.currentTimeMillis() - t1, "adn type not support!", -999, false);
            return;
        }

        // A slot orientation of 1 maps to 1; any other value maps to 2.
        int orientation = qyAdSlot.getVideoAdOrientation() == 1 ? 1 : 2;
        // Requests a single ad (count 1) and passes the item's adm string as the token.
        QiSlot qiSlot = new QiSlot.Builder()
                .codeId(adItem.getAdnCodeId())
                .count(1)
                .adType(4)
                .orientation(orientation)
                .token(adItem.getAdm())
                .build();

        qiSlot.setMute(qyAdSlot.isMute());

        Logger2.debug("ssp_reward", "loadTemplateAd(): loading:" + adItem.getImpressionId() + ", adn :" + adItem.getOrderItemType());
        qiClient.loadTemplateAd(qiSlot, new QiClient.AdListener() {
        });
    }

    @Override
    public void destroy() {
        if (qiAd != null) {
            qiAd.destroy();
            qiAd = null;
        }
    }

    @Override
    public boolean isValid() {
        // A shown ad is never valid, and a loaded network ad is always required. For order type 5,
        // the rest of validity comes from the ad item; for other types, it comes from the network
        // ad.
        boolean valid = !showed.get();
        if (valid) {
            if (adData.getOrderItemType() == 5) {
                valid = qiAd != null &&  adData.isValid();
            } else {
                valid = qiAd != null && qiAd.isValid();
            }
        }
        return valid;
    }

    @Override
    public boolean showRewardVideoAd(final Activity activity) {
        try {
            // show must run on the main thread. Off the main thread it is posted, and showed is
            // set and true is returned before the posted call runs.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                qiAd.show(activity);
            } else {
                ThreadPool.getInstance().runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        qiAd.show(activity);
                    }
                });
            }
            showed.set(true);
            return true;
        } catch (Exception e) {
            // Only a failure thrown on the calling thread reaches here; it reports error 13 to the
            // listener and leaves showed false.
            Logger2.error("ssp_sdk", "showRewardVideoAd(): ", e);
            if (adListener != null) {
                adListener.onVideoError(
                        13,
                        ViewUtils.formatAdnError(adData.getOrderItemType(), -999, e.getMessage()));
            }
        }
        return false;
    }

    private final QiAd.InteractionListener interactionListener = new QiAd.InteractionListener() {
    };
}
