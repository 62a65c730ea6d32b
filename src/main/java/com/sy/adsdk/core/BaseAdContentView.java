package com.sy.adsdk.core;

import android.content.Context;
import android.view.View;

import com.sy.adsdk.api.internal.AdCallback;

/**
 * The content of a full-screen ad screen: it shows one ad object and tells closeCallback when
 * the user closes it.
 */
public abstract class BaseAdContentView extends AdHolder {
    /** The view that shows the ad itself (image or video), null before setData. */
    public View adView;
    public AdCallback closeCallback;

    public BaseAdContentView(Context context) {
        super(context);
    }

    public abstract void setData(AdActHolder holder);

    public void setOnCloseCallback(AdCallback callback) {
        this.closeCallback = callback;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onClose() {
        super.onClose();
        AdCallback callback = closeCallback;
        if (callback != null) {
            callback.onCall(true, 0, "");
        }
    }
}
