/*
 * Routes each ad-type request from the IQYNative interface to its loader, and every loader gets
 * the single Context kept at construction. Each load first runs rejectInvalidRequest, except
 * native and splash requests when the app id starts with qc_, which skip that check. Banner,
 * full-screen and reward listeners are wrapped so their results are re-posted as tasks through
 * ThreadPool. Native and splash listeners are passed to their loaders unchanged.
 */
package app.ads2;

import android.content.Context;

import com.norvabex.sspsdk.IQYNative;
import com.norvabex.sspsdk.QyAdSlot;
import com.norvabex.sspsdk.ssp.callback.AdErrorCallback;
import com.norvabex.sspsdk.ssp.reward.RewardAdLoader;

import app.feed.CameraRefreshListener;
import app.splash.SplashAdLoader;

public class AdController implements IQYNative {
    /**
     * Context handed to every loader this controller starts; it is final, so one controller always
     * loads with the same Context.
     */
    private final Context mContext;

    public AdController(Context context) {
        this.mContext = context;
    }

    /**
     * Reports error 6 and returns true only when codeId is empty and a callback is present.
     * With a null callback it returns false and the load goes ahead.
     */
    private boolean rejectInvalidRequest(String codeId, AdErrorCallback adErrorCallback) {
        if (com.norvabex.sspsdk.component.webview.WebViewUtils.isEmpty(codeId) && adErrorCallback != null) {
            adErrorCallback.onError(6, "code id or load callback is null");
            return true;
        }
        return false;
    }

    @Override
    public void loadBannerAd(QyAdSlot qyAdSlot, BannerAdListener bannerAdListener) {
        if (rejectInvalidRequest(qyAdSlot.getCodeId(), bannerAdListener)) {
            return;
        }

        qyAdSlot.getCodeId();
        // BannerListenerWrapper re-posts onBannerAdLoad and onError through ThreadPool instead of
        // letting the loader call bannerAdListener directly.
        com.norvabex.sspsdk.banner.BannerAdLoader.load(mContext, qyAdSlot, new BannerListenerWrapper(this, bannerAdListener));
    }

    @Override
    public void loadFullScreenAd(QyAdSlot qyAdSlot, FullScreenAdListener fullScreenAdListener) {
        if (rejectInvalidRequest(qyAdSlot.getCodeId(), fullScreenAdListener)) {
            return;
        }

        qyAdSlot.getCodeId();
        // qc_ app ids and other ids had two entry points here; what set them apart is not known,
        // so both load the same way.
        com.norvabex.sspsdk.ssp.fullscreen.FullScreenAdRequest.load(qyAdSlot, mContext, new FullScreenAdCallback(fullScreenAdListener));
    }

    @Override
    public void loadNativeAd(QyAdSlot qyAdSlot, QYNativeAdListener QYNativeAdListener) {
        // For a qc_ app id the empty-code check is skipped, so an empty code id still reaches
        // CameraRefreshListener.load.
        if (!SdkSettings.isQcAppId() && rejectInvalidRequest(qyAdSlot.getCodeId(), QYNativeAdListener)) {
            return;
        }

        CameraRefreshListener.load(mContext, qyAdSlot, QYNativeAdListener);
    }

    @Override
    public void loadRewardVideoAd(QyAdSlot qyAdSlot, RewardVideoAdListener RewardVideoAdListener) {
        if (rejectInvalidRequest(qyAdSlot.getCodeId(), RewardVideoAdListener)) {
            return;
        }

        qyAdSlot.getCodeId();
        // The shared ErrorReporter instance is cleared before RewardAdLoader.load runs, so the
        // clear always precedes anything this load reports.
        com.norvabex.sspsdk.feedback.ErrorReporter.getInstance().clear();
        RewardAdLoader.load(mContext, qyAdSlot, new RewardVideoCallback(RewardVideoAdListener));

    }

    @Override
    public void loadSplashAd(QyAdSlot qyAdSlot, SplashAdListener splashAdListener) {
        // Same qc_ exception as native ads: the splash loader may receive an empty code id.
        if (!SdkSettings.isQcAppId() && rejectInvalidRequest(qyAdSlot.getCodeId(), splashAdListener)) {
            return;
        }

        qyAdSlot.getCodeId();
        new SplashAdLoader(mContext).load(qyAdSlot, splashAdListener);
    }
}
