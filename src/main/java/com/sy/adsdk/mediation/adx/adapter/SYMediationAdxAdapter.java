/*
 * Mediation adapter for the Adx network. It reports a version string and network type 0, starts
 * SDK initialization at most once while AdSdkInitState.initialized stays true, and maps an ad
 * code's numeric ad type to a loader. Initialization checks its arguments, prepares the shared
 * init state, and hands the remaining work and the callback to a task submitted to the Scheduler,
 * so init can return before that task runs.
 */
package com.sy.adsdk.mediation.adx.adapter;

import android.app.Application;

import com.sy.adsdk.core.AdLog;
import com.sy.adsdk.core.AdSdkInitState;
import com.sy.adsdk.core.AdSdkInitTask;
import com.sy.adsdk.core.AdxSplashAdLoader;
import com.sy.adsdk.core.AdxRewardVideoAdLoader;
import com.sy.adsdk.core.AdxInterstitialAdLoader;
import com.sy.adsdk.core.AdxBannerAdLoader;
import com.sy.adsdk.core.AdxFeedExpressAdLoader;
import com.sy.adsdk.core.AdxDrawExpressAdLoader;
import com.sy.adsdk.core.AdxNativeAdLoader;
import com.sy.adsdk.core.AdxDefaultAdLoader;
import com.sy.adsdk.core.Scheduler;
import com.sy.adsdk.api.SYAdInitConfig;
import com.sy.adsdk.api.SYAdSdkInitCallback;
import com.sy.adsdk.api.internal.AdCodeConfig;
import com.sy.adsdk.api.mediation.AdnAdapter;
import com.sy.adsdk.api.mediation.AdnBaseAdLoader;

public final class SYMediationAdxAdapter implements AdnAdapter {

    @Override
    public String getSdkVersion() {
        return "2.5.4.000";
    }

    @Override
    public int getAdnType() {
        return 0;
    }

    @Override
    public void init(Application application, SYAdInitConfig config, SYAdSdkInitCallback callback) {
        // A second call returns at once even if the first one failed, because the flag is set in
        // the finally block.
        if (AdSdkInitState.initialized) {
            return;
        }

        if (AdLog.enabled) {
            AdLog.log("", "syadx begin init");
        }

        // Null arguments throw before the flag is set, so a later call with valid arguments can
        // still initialize.
        if (application == null) {
            throw new IllegalArgumentException("Context is null, please check.");
        }

        if (config == null) {
            throw new IllegalArgumentException("SYAdInitConfig is null, please check.");
        }

        try {
            AdSdkInitState.prepare(application);

            AdSdkInitTask task = new AdSdkInitTask(application, config, callback);
            Scheduler.submit(task);
        } catch (Exception e) {
            // Exceptions from preparing or submitting are only logged; the caller is not told
            // here.
            AdLog.logException(e);
        } finally {
            AdSdkInitState.initialized = true;
        }
    }

    @Override
    public void unInit(Application application) {

    }

    @Override
    public AdnBaseAdLoader generateAdLoader(AdCodeConfig adCodeConfig) {
        // Types 1 to 7 each map to one loader (for example 2 is reward video, 4 is banner); any
        // other value, such as 0 or 9, gets the default loader.
        if (adCodeConfig.getAdType() == 2) {
            return new AdxRewardVideoAdLoader(adCodeConfig);
        } else if (adCodeConfig.getAdType() == 4) {
            return new AdxBannerAdLoader(adCodeConfig);
        } else if (adCodeConfig.getAdType() == 5) {
            return new AdxFeedExpressAdLoader(adCodeConfig);
        } else if (adCodeConfig.getAdType() == 1) {
            return new AdxSplashAdLoader(adCodeConfig);
        } else if (adCodeConfig.getAdType() == 3) {
            return new AdxInterstitialAdLoader(adCodeConfig);
        } else if (adCodeConfig.getAdType() == 6) {
            return new AdxDrawExpressAdLoader(adCodeConfig);
        } else if (adCodeConfig.getAdType() == 7) {
            return new AdxNativeAdLoader(adCodeConfig);
        } else {
            return new AdxDefaultAdLoader(adCodeConfig);
        }
    }
}
