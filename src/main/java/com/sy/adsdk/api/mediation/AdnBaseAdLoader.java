/*
 * Base for ad-network loaders. It holds the ad code config, a request id that starts empty, and a
 * weakly held Context. Subclasses implement loadAd and may override getBidToken, whose default is
 * an empty token.
 */
package com.sy.adsdk.api.mediation;

import android.content.Context;

import com.sy.adsdk.api.SYAdLoadParams;
import com.sy.adsdk.api.internal.AdCodeConfig;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public abstract class AdnBaseAdLoader {

    public AdCodeConfig adCodeConfig;

    public String requestId;

    public AdnBaseAdLoader(AdCodeConfig adCodeConfig) {
        this.adCodeConfig = adCodeConfig;
        this.requestId = "";
    }

    public abstract void loadAd(SYAdLoadParams loadAdParams, AdnAdLoaderCallback adnCallback);

    public String getBidToken(SYAdLoadParams params) throws JSONException {
        return "";
    }

    public WeakReference context;

    public final AdCodeConfig getAdCodeConfig() {
        return adCodeConfig;
    }

    /**
     * Returns null both when setContext was never given a non-null context and when the referenced
     * context has been garbage collected.
     */
    public final Context getContext() {
        if (context == null) {
            return null;
        }
        return (Context) context.get();
    }

    public final void setAdCodeConfig(AdCodeConfig adCodeConfig) {
        this.adCodeConfig = adCodeConfig;
    }

    /**
     * A null argument is ignored, so an earlier context stays in place.
     */
    public final void setContext(Context context) {
        if (context != null) {
            this.context = new WeakReference(context);
        }
    }

    public final void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
