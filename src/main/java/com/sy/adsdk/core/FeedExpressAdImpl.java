/*
 * Feed express ad that builds its FeedAdView through FeedAdViewFactory on first render, binds
 * itself to that view on each render and returns it. destroy tears the view down. The interaction
 * listener is stored by setAdInteractionListener, checked by render for tracking, and kept through
 * destroy while the ad is still showing.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.sy.adsdk.api.ad.SYFeedExpressAd;

public final class FeedExpressAdImpl extends BaseExpressAd implements SYFeedExpressAd {
    public SYFeedExpressAd.AdInteractionListener adInteractionListener;

    public FeedAdView feedAdView;

    public FeedExpressAdImpl(AdItem adItem) {
        super(adItem);
    }

    @Override
    public final View render(Context context) {
        try {
            if (this.feedAdView == null) {
                // Later renders reuse this view; it is only rebuilt after destroy clears it.
                this.feedAdView = FeedAdViewFactory.create(context, this.adItem);
            }

            AdFileLog.log("", "mAdView=" + this.feedAdView);
            // The two flags report whether no listener is set and whether the factory gave no
            // view.
            AdDownloadTracker.trackRender(8, this.adItem, adInteractionListener == null, this.feedAdView == null);

            final FeedAdView view = this.feedAdView;
            if (view != null) {
                view.setData(this);
            }

            return this.feedAdView;
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
            // Any failure yields null instead of a view.
            return null;
        }
    }

    @Override
    public final void destroy() {
        try {
            super.destroy();
            final FeedAdView feedAdView = this.feedAdView;
            if (feedAdView != null) {
                try {
                    // Listeners and the image are cleared so the view no longer holds them after
                    // destroy.
                    feedAdView.listener = null;
                    feedAdView.dislikeListener = null;
                    feedAdView.videoListener = null;

                    final ImageView it = feedAdView.imageView;
                    if (it != null) {
                        it.setImageDrawable(null);
                    }

                    feedAdView.imageView = null;
                    if (feedAdView.adInfo != null && BaseExpressAd.isAvailable()) {
                        ExposureTracker.Companion.getLazyInstance().untrack(feedAdView);
                    }
                } catch (Throwable throwable) {
                    AdFileLog.logException(throwable);
                }
            }

            this.feedAdView = null;
            // The listener survives destroy while isShowing() is true.
            if (!isShowing()) {
                this.adInteractionListener = null;
            }
        } catch (Throwable throwable) {
            AdFileLog.logException(throwable);
        }
    }

    @Override
    public final void setAdInteractionListener(SYFeedExpressAd.AdInteractionListener listener) {
        adInteractionListener = listener;
    }

    @Override
    public final int getTemplate() {
        return this.adItem.getTemplateType();
    }
}
