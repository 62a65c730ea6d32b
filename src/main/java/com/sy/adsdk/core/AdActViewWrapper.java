/*
 * Adapts an AdActHolder to IAdActView. getContentView builds an AdActContentView, stores it on the
 * holder and binds the holder's data to it. setOnCloseCallback and onActDestroy act on whatever
 * view the holder holds at that moment, so they do nothing until getContentView has stored a view.
 * onActDestroy always clears that view.
 */
package com.sy.adsdk.core;

import android.content.Context;
import android.view.View;

import com.sy.adsdk.api.internal.AdCallback;
import com.sy.adsdk.api.internal.IAdActView;

public final class AdActViewWrapper implements IAdActView {
    public final AdActHolder adSource;

    public AdActViewWrapper(AdActHolder adActHolder) {
        this.adSource = adActHolder;
    }

    @Override // com.sy.adsdk.api.internal.IAdActView
    public final View getContentView(Context context) {
        // A null context returns null without touching the holder, so a view from an earlier call
        // stays in place.
        if (context == null) {
            return null;
        }
        AdActHolder adActHolder = this.adSource;
        AdActContentView adActContentView = null;
        try {
            adActContentView = new AdActContentView(context);
        } catch (Throwable th) {
            AdLog.logException(th);
        }
        // The field is assigned even when construction threw, so a failed build replaces any
        // earlier view with null and the later calls do nothing.
        adActHolder.contentView = adActContentView;
        if (this.adSource.contentView != null) {
            this.adSource.contentView.setData(this.adSource);
        }
        return this.adSource.contentView;
    }

    @Override // com.sy.adsdk.api.internal.IAdActView
    public final void setOnCloseCallback(AdCallback adCallback) {
        BaseAdContentView contentView = this.adSource.contentView;
        if (contentView != null) {
            contentView.setOnCloseCallback(adCallback);
        }
    }

    @Override // com.sy.adsdk.api.internal.IAdActView
    public final void onActDestroy() {
        BaseAdContentView contentView = this.adSource.contentView;
        if (contentView != null) {
            try {
                // Exposure untracking needs both an ad view and support for express ads, but the
                // close callback is cleared either way.
                if (contentView.adView != null && BaseExpressAd.isSupported()) {
                    ExposureTracker.Companion.getLazyInstance().untrack(contentView);
                }
                contentView.closeCallback = null;
            } catch (Throwable th) {
                AdLog.logException(th);
            }
        }
        this.adSource.contentView = null;
    }
}
