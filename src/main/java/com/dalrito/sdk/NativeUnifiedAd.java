/*
 * Loads one native ad, hands it to the caller's NativeAdLoadListener, watches its APK download and
 * releases everything on failure or when asked. onLoad wraps the ad in a NativeAdImpl and posts a
 * TaskDispatcher callback that records it in loadedAds, notifies the listener and, for ads with a
 * URL, restarts the DownloadProgressWatcher. Timeouts and failures are also delivered through
 * posted callbacks, which call release only if the weakly held listener is still reachable.
 * NativeAdDownloadListener, handed to the watcher, forwards download and install callbacks to the
 * caller's ApkDownloadListener.
 */
package com.dalrito.sdk;

import android.text.TextUtils;

import com.dalrito.sdk.api.AdError;
import com.dalrito.sdk.api.AdRequest;
import com.dalrito.sdk.api.ApkDownloadListener;
import com.dalrito.sdk.api.NativeAdData;
import com.dalrito.sdk.api.NativeAdLoadListener;

import app.ads.AdLog;
import ads.AdTypeHelper;
import ads.NativeAdImpl;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NativeUnifiedAd extends BaseAd {

    /**
     * The list most recently given to the listener; release clears this same list object.
     */
    public ArrayList ads;
    /**
     * Every ad delivered so far; release destroys each one and empties the set.
     */
    public final Set loadedAds = new HashSet<>();
    /**
     * Weak, so the ad does not keep the caller's listener alive; it is null when no listener was
     * given or after release.
     */
    public WeakReference loadListener;
    /**
     * Volatile, so the write made in onLoad is seen by isReadyToShow on any thread.
     */
    public volatile boolean loaded = false;
    public DownloadProgressWatcher downloadWatcher;

    public ApkDownloadListener downloadListener;

    @Override
    public void onLoad(List infos, final AdSlotInfo adSlotInfo) {
        try {
            // Only the first entry is checked, and nothing happens if it fails isValidAd; an empty
            // or null list throws inside the try and is only logged, so the listener hears
            // nothing.
            if (isValidAd((AdInfo) infos.get(0))) {
                loaded = true;

                //达到展示条件，回调主线程，显示
                NativeAdImpl nativeAd = new NativeAdImpl(adInfo, this, adSlotInfo.width, adSlotInfo.height, adSlotInfo);

                ads = new ArrayList();
                ads.add(nativeAd);

                // The callback reads the fields when it runs, so if release has already run, ads,
                // the listener and adInfo are all null and every step is skipped.
                TaskDispatcher.post(new TaskDispatcher.Callback() {
                    @Override
                    public void callback(Exception e) {
                        if (ads != null && !ads.isEmpty()) {
                            loadedAds.addAll(ads);
                        }

                        final NativeAdLoadListener listener = loadListener != null ? (NativeAdLoadListener) loadListener.get() : null;
                        if (listener != null) {
                            listener.onAdLoad(ads);
                        }

                        AdInfo info = adInfo;
                        if (info != null && !TextUtils.isEmpty(info.getAdUrl())) {
                            // Any earlier watcher is cancelled before the new one starts, so at
                            // most one is tracked per ad.
                            DownloadProgressWatcher timer = downloadWatcher;
                            if (timer != null) {
                                timer.cancel();
                                downloadWatcher = null;
                            }

                            timer = new DownloadProgressWatcher(downloadCallback, info.getSessionId());
                            downloadWatcher = timer;
                            timer.start();
                        }
                    }
                });
            }
        } catch (Throwable e) {
            AdLog.error(e);
        }
    }

    @Override
    public void onEvent(AdInfo adInfo, String event) {

    }

    @Override
    public void onError(final int code, final String msg, String info, AdSlotInfo adSlotInfo) {
        notifyError(code, msg);
    }

    @Override
    public int getAdType() {
        // When AdTypeHelper.isExpress accepts this ad, its type comes from AdTypeHelper.getType;
        // otherwise it comes from the base class.
        if (AdTypeHelper.isExpress(this)) {
            return AdTypeHelper.getType(this);
        }
        return super.getAdType();
    }

    @Override
    public synchronized void onRespondTimeout(final AdError error) {
        // The listener is notified only when the load is still pending and the base class accepts
        // the timeout. Release then happens only if the listener is still reachable.
        if (status == AdStatus.AdStatusLoading && super.failAd(error, true, "respond_timeout")) {
            TaskDispatcher.post(new TaskDispatcher.Callback() {
                @Override
                public void callback(Exception e) {
                    final NativeAdLoadListener listener = loadListener != null ? (NativeAdLoadListener) loadListener.get() : null;
                    if (listener != null) {
                        listener.onAdError(error);
                        NativeUnifiedAd.this.release();
                    }
                }
            });
        }
    }

    @Override
    public boolean isReadyToShow() {
        // Ready when AdTypeHelper says so, or when onLoad accepted an ad whose AdInfo still exists
        // and reports itself loaded.
        return AdTypeHelper.isReady(this) || (loaded && adInfo != null && adInfo.isLoaded());
    }

    @Override
    public boolean failAd(final AdError error, final boolean notifyError, String reason) {
        // The posted callback skips both the notification and release when the listener is gone or
        // was never set; callers get false whatever the base class decided.
        if (super.failAd(error, notifyError, reason)) {
            TaskDispatcher.post(new TaskDispatcher.Callback() {

                @Override
                public void callback(Exception e) {
                    final NativeAdLoadListener listener = loadListener != null ? (NativeAdLoadListener) loadListener.get() : null;
                    if (listener != null) {
                        if (notifyError) {
                            listener.onAdError(error);
                        }
                        NativeUnifiedAd.this.release();
                    }
                }
            });
        }
        return false;
    }

    /**
     * Tears everything down in one pass: listener, watcher, AdInfo reporter, ad list and every
     * delivered NativeAdData. Each step checks its field first and nulls it afterwards, so a
     * repeat call finds little to do; any exception stops the remaining steps and is logged and
     * reported.
     */
    public void release() {
        try {
            WeakReference ref = loadListener;
            if (ref != null) {
                ref.clear();
                loadListener = null;
            }
            downloadListener = null;
            clearState();

            DownloadProgressWatcher timer = downloadWatcher;
            if (timer != null) {
                timer.cancel();
                downloadWatcher = null;
            }

            // Only a Playing status changes, to Close; any other status is kept.
            if (status == AdStatus.AdStatusPlaying) {
                status = AdStatus.AdStatusClose;
            }

            if (adInfo != null) {
                adInfo.releaseReporter();
                adInfo = null;
            }

            final ArrayList adDatas = ads;
            if (adDatas != null) {
                // This is the same list that was passed to onAdLoad, so the caller's reference is
                // emptied too.
                adDatas.clear();
                ads = null;
            }

            AdLog.debug("GtNativeAd data release: " + loadedAds.size());
            for (NativeAdData data : (Set<NativeAdData>) loadedAds) {
                if (data != null) {
                    data.destroy();
                }
            }
            loadedAds.clear();
        } catch (Exception e) {
            AdLog.error(e);
            ErrorReporter.report(e);
        }
    }

    /**
     * Set by field initialization before the constructor body runs; it holds this ad only weakly,
     * so a watcher keeping it does not keep the ad alive.
     */
    public final ApkDownloader.DownloadCallback downloadCallback = new NativeAdDownloadListener(this);

    public NativeUnifiedAd(AdRequest request2, NativeAdLoadListener loadListener) {
        super(request2);
        status = AdStatus.AdStatusNone;
        // A null listener stays null rather than becoming a WeakReference to null; the callbacks
        // test for that before calling get().
        this.loadListener = loadListener == null ? null : new WeakReference (loadListener);
        adSlotInfo = new AdSlotInfo(request2, 1);
    }

    /**
     * Forwards each of the five download and install callbacks to the owner's current
     * downloadListener; the download id is only logged, and nothing happens once the owner is
     * collected or has no listener.
     */
    public static final class NativeAdDownloadListener implements ApkDownloader.DownloadCallback {
        public final WeakReference owner;

        public NativeAdDownloadListener(NativeUnifiedAd owner) {
            this.owner = new WeakReference(owner);
        }

        public final NativeUnifiedAd getOwner() {
            Reference ref = this.owner;
            return (NativeUnifiedAd) (ref == null ? null : ref.get());
        }

        @Override
        public void onDownloadEnd(boolean success, long id) {
            NativeUnifiedAd ad = getOwner();
            if (ad == null) {
                return;
            }
            AdLog.debug("NativeUnifiedAd DownloadAPKEnd: " + success + " id: " + id + " l:" + ad.downloadListener);
            ApkDownloadListener l = ad.downloadListener;
            if (l != null) {
                l.onDownloadEnd(success);
            }
        }

        @Override
        public void onDownloadPaused(boolean success, long id) {
            NativeUnifiedAd ad = getOwner();
            if (ad == null) {
                return;
            }
            AdLog.debug("NativeUnifiedAd DownloadAPKPause: " + success + " id: " + id + " l:" + ad.downloadListener);
            ApkDownloadListener l = ad.downloadListener;
            if (l != null) {
                l.onDownloadPaused(success);
            }
        }

        @Override
        public void onDownloadStart(boolean success, long id) {
            NativeUnifiedAd ad = getOwner();
            if (ad == null) {
                return;
            }
            AdLog.debug("NativeUnifiedAd DownloadAPKStart: " + success + " id: " + id + " l:" + ad.downloadListener);
            ApkDownloadListener l = ad.downloadListener;
            if (l != null) {
                l.onDownloadStart(success);
            }
        }

        @Override
        public void onInstallStart(boolean success) {
            NativeUnifiedAd ad = getOwner();
            if (ad == null) {
                return;
            }
            AdLog.debug("NativeUnifiedAd InstallAPKStart: " + success + " l:" + ad.downloadListener);
            ApkDownloadListener l = ad.downloadListener;
            if (l != null) {
                l.onInstallStart(success);
            }
        }

        @Override
        public void onInstallEnd(boolean success) {
            NativeUnifiedAd ad = getOwner();
            if (ad == null) {
                return;
            }
            AdLog.debug("NativeUnifiedAd InstallAPKEnd: " + success + " l:" + ad.downloadListener);
            ApkDownloadListener l = ad.downloadListener;
            if (l != null) {
                l.onInstallEnd(success);
            }
        }
    }
}
