package com.sy.adsdk.core;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.sy.adsdk.api.ad.SYSplashAd;

/**
 * The holder of a splash ad: the AdData it shows, the host's context it is shown in, and its
 * end (dismiss), which takes it off the screen and tells the host once.
 */
public abstract class AdBaseView extends AdHolder {
    public AdData adData;
    public Context realContext;
    private boolean dismissed;

    public AdBaseView(Context context) {
        super(context);
    }

    public final AdData getAdInfo() {
        return adData;
    }

    /** The host's context (its activity), for what needs one. */
    public final void setRealContext(Context context) {
        this.realContext = context;
    }

    /** Makes the splash visible; fromResume when shown again after the app came back. */
    public void show(boolean fromResume) {
        setVisibility(VISIBLE);
        AdLog.log("", "plgsplash show resume=" + fromResume);
    }

    /** Ends the splash: off the screen, and onSplashAdClose for the host, once. */
    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        try {
            ViewParent parent = getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(this);
            }
            AdData data = adData;
            SYSplashAd.AdInteractionListener listener = data == null ? null : data.interactionListener;
            if (listener != null) {
                listener.onSplashAdClose(data);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
    }
}
