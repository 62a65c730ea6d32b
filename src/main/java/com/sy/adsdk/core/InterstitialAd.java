/*
 * Wraps an AdItem as an interstitial, keeps the host listener and two one-shot flags, and shows
 * itself in a full-screen dialog whose view gets this ad through setData. isShowEnabled and
 * isClickEnabled return true on their first call only, so callers can tell the host once.
 */
package com.sy.adsdk.core;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.sy.adsdk.api.ad.SYInterstitialAd;

/**
 * A loaded interstitial ad: shown over the activity in a full-screen dialog holding an
 * InterstitialImageView; the dialog closes with the view's close button.
 */
public class InterstitialAd extends BaseExpressAd implements SYInterstitialAd {
    public SYInterstitialAd.AdInteractionListener interactionListener;
    public final String showId;
    public final String clickId;
    private boolean showNotified;
    private boolean clickNotified;

    public InterstitialAd(AdItem adItem) {
        super(adItem);
        // For example, ad id "a1" gives "a1_show" and "a1_click".
        this.showId = adItem.adId + "_show";
        this.clickId = adItem.adId + "_click";
    }

    @Override
    public void setAdInteractionListener(SYInterstitialAd.AdInteractionListener listener) {
        this.interactionListener = listener;
    }

    /** The host hears of the show once. */
    public final boolean isShowEnabled() {
        // The first call sets the flag and returns true; every later call returns false.
        if (showNotified) {
            return false;
        }
        showNotified = true;
        return true;
    }

    /** The host hears of the first click only. */
    public final boolean isClickEnabled() {
        if (clickNotified) {
            return false;
        }
        clickNotified = true;
        return true;
    }

    @Override
    public void show(Activity activity) {
        // A null or finishing activity shows nothing. Errors while building or showing the dialog
        // are logged, not thrown, so the caller cannot tell whether the ad appeared.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        try {
            final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            InterstitialImageView view = new InterstitialImageView(activity);
            view.setData(this);
            view.setOnCloseCallback((data, code, message) -> dialog.dismiss());
            dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Any dismissal, whether by the close callback or otherwise, releases the view.
            dialog.setOnDismissListener(d -> view.release());
            dialog.show();
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
