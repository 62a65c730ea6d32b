package com.norvabex.sspsdk.ssp.fullscreen;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.constant.AdSlotType;

import ad.mediation.AdLoadRequest;
import ad.model.AdItem;
import ad.model.AdResponse;
import app.ads2.AdResponseCallback;

/**
 * Loads a full-screen ad for a slot: the ad server's answer (FullScreenAdLoader), then the ad's
 * cover image; the callback gets the ready FullScreenAdImpl, or the error.
 */
public class FullScreenAdRequest {

    public static void load(final QyAdSlot slot, final Context context, final AdResponseCallback callback) {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new FullScreenAdLoader(new AdLoadRequest.Callback() {
            @Override
            public void onSuccess(final AdItem item) {
                // The cover is an ImageView, so it is made on the main thread.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        final FullScreenAdImpl ad = new FullScreenAdImpl(item, slot, context, new FullScreenAdController(item));
                        ad.loadCreative(new AdLoadCallback() {
                            @Override
                            public void onSuccess(Object adObject) {
                                callback.onSuccess(ad);
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                callback.onError(item.getAdResponse(), errorCode, msg);
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(AdResponse source, int error, String msg) {
                callback.onError(source, error, msg);
            }
        }).load(AdSlotType.FULL_SCREEN, slot);
    }
}
