/*
 * Wraps one ad item for full-screen display. loadCreative downloads the cover image into a
 * QYNiceImageView and reports success or error code 9 to its callback; on success it replaces the
 * aspect ratio with the loaded image's ratio. showAd passes this instance to AdHandover and starts
 * QyFullActivity. It refuses to show twice, or before loadCreative has created the view. win and
 * loss update the ad item's extra data, and loss also reports an event.
 */
package com.norvabex.sspsdk.ssp.fullscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import ad.model.AdItem;
import ad.tracking.AdEventReporter;
import com.norvabex.sspsdk.IQyFullScreenAd;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.component.imageview.QYNiceImageView;
import com.norvabex.sspsdk.feedback.ErrorReporter;
import com.norvabex.sspsdk.internal.callback.AdClickListener;
import helper.AdHandover;

import java.util.Map;

class FullScreenAdImpl implements IQyFullScreenAd {
    protected final AdItem adData;
    /**
     * Set once showAd has started the activity, so any later showAd call reports "has been
     * exposed" instead of showing again.
     */
    private boolean exposed = false;
    protected final Context context;
    protected FullScreenAdListener controller;
    protected final QyAdSlot slot;
    protected QYNiceImageView imageView;
    protected float aspectRatio;

    FullScreenAdImpl(AdItem ad, QyAdSlot adSlot, Context context, FullScreenAdListener callback) {
        this.context = context;
        adData = ad;
        controller = callback;
        slot = adSlot;
        // Taken from the ad item at first; loadCreative overwrites it with the loaded image's
        // ratio, but only when the load succeeds.
        aspectRatio = ad.getAspectRatio();
    }

    void loadCreative(AdLoadCallback callback) {
        QYNiceImageView imageView2 = new QYNiceImageView(context);
        imageView2.setLoadListener(new AdClickListener() {
            @Override
            public void onResult(Object obj) {
                Integer result = (Integer) obj;
                // A result of 1 means the image loaded; any other value becomes error code 9 with
                // that value appended to the message.
                if (result.intValue() == 1) {
                    aspectRatio = imageView2.getAspectRatio();
                    callback.onSuccess(true);
                    return;
                }
                callback.onError(9, "creative download error:" + result);
            }
        });
        imageView2.loadUrl(adData.getCoverUrl());
        // The view is assigned as soon as loading starts, so showAd's null check only proves that
        // loadCreative was called, not that the image arrived.
        imageView = imageView2;
    }

    @Override
    public Map getAdExtra() {
        return adData.getAdParams();
    }

    @Override
    public boolean isValid() {
        return adData.isValid();
    }

    @Override
    public void loss(Map adExtra) {
        adData.setExtraData(adExtra);
        AdEventReporter.getInstance().report(adData, 0);
    }

    @Override
    public void setAdInteractionListener(IQyFullScreenAd.AdInteractionListener listener) {
        controller.setInteractionListener(listener);
    }

    @Override
    public void showAd(Activity activity) {
        if (exposed) {
            controller.onShowError("has been exposed");
        } else if (imageView == null) {
            controller.onShowError("view is null");
        } else {
            // The handover must be stored before the activity starts.
            AdHandover.putFullScreenAd(this);
            Intent intent = new Intent(context, QyFullActivity.class);
            // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an
            // activity from a Context that is not an Activity.
            intent.addFlags(268435456);
            context.startActivity(intent);
            exposed = true;
            ErrorReporter.getInstance().record(adData.getIndex(), "renderTrueView()");
        }
    }

    @Override
    public void win(Map adExtra) {
        // A win replaces the extra data through resetExtraData; loss uses setExtraData and then
        // reports with code 0.
        adData.resetExtraData(adExtra);
    }

    @Override
    public void destroy() {
    }
}
