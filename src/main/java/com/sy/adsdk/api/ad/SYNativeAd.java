package com.sy.adsdk.api.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A native ad: its texts and image urls, drawn by the host, which binds its container and
 * clickable views so that the SDK counts the exposure and handles clicks.
 */
public interface SYNativeAd extends ClientBiddingAd {
    String getTitle();

    String getDescription();

    String getIconUrl();

    String getImageUrl();

    void bindAdToView(ViewGroup container, List<View> clickViews, AdInteractionListener listener);

    void setDownloadListener(SYDownloadListener listener);

    interface AdInteractionListener {
        void onAdShow(SYNativeAd ad);

        void onAdClicked(SYNativeAd ad);
    }
}
