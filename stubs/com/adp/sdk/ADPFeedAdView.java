// Stand-in for the ADP ad network SDK (com.adp.sdk), which is not available here:
// the view of a loaded feed ad; render() draws the ad's picture in it (adnetwork.NetworkAd),
// its showing goes to onAdOpen, a tap to onAdClicked.
package com.adp.sdk;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import adnetwork.NetworkAd;

public class ADPFeedAdView extends FrameLayout {
    private NetworkAd ad;
    private ADPFeedAd.AdViewListener listener;

    ADPFeedAdView(Context context, NetworkAd ad, ADPFeedAd.AdViewListener listener) {
        super(context);
        this.ad = ad;
        this.listener = listener;
    }

    public void render() {
        if (ad == null) {
            return;
        }
        removeAllViews();
        addView(ad.view(getContext(), () -> {
            if (listener != null) {
                listener.onAdOpen(this);
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked(this);
            }
        }), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void destroy() {
        removeAllViews();
    }
}
