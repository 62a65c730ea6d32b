package com.dalrito.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalrito.sdk.base.dynamicadm.DynamicAdmBridge;

import java.util.HashMap;

import ads.AdReporter;
import app.ads.AdLog;

/**
 * Shows a reward ad whose markup (adm) is a web page: the page talks back through
 * DynamicAdmBridge (click, close, reward, ready, error), handled by RewardCallback.
 */
public class RewardView extends FrameLayout {
    public AdInfo adInfo;
    public RewardListenerHolder.RewardListener rewardListener;
    public Runnable renderReadyCallback;
    private final SessionManager sessionManager = new SessionManager();
    private WebView webView;

    public RewardView(Context context, AdInfo adInfo, RewardListenerHolder.RewardListener rewardListener) {
        super(context);
        this.adInfo = adInfo;
        this.rewardListener = rewardListener;
    }

    /** Loads the ad's markup into a WebView with the bridge attached. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public void render(String adm) {
        webView = new WebView(getContext());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new DynamicAdmBridge(new RewardCallback(this)), DynamicAdmBridge.NAME);
        webView.loadDataWithBaseURL(null, adm, "text/html", "utf-8", null);
        addView(webView, new LayoutParams(-1, -1));
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    /** Reports the click (with how it was made) and opens the ad's URL. */
    public void handleClick(String clickType) {
        if (adInfo == null) {
            return;
        }
        HashMap extra = new HashMap();
        extra.put("click_type", clickType);
        sessionManager.recordEvent(adInfo, "click", extra);
        if (adInfo.isDownloadAd()) {
            ApkDownloader.start(getContext(), adInfo.getAdUrl(), adInfo.title, adInfo.getSessionId());
        } else if (!TextUtils.isEmpty(adInfo.getAdUrl())) {
            try {
                getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getAdUrl()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (Throwable e) {
                AdLog.warn("no app to open the ad url: " + e);
            }
        }
    }

    /** Reports the close and finishes the activity the view is shown in. */
    public void finish() {
        if (adInfo != null) {
            sessionManager.recordEvent(adInfo, "close");
        }
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).finish();
        }
    }

    /** Sends the view's events through the ad's reporter (a DefaultReporter when it has none). */
    public static class SessionManager {
        public void recordEvent(AdInfo adInfo, String event) {
            recordEvent(adInfo, event, new HashMap());
        }

        public void recordEvent(AdInfo adInfo, String event, HashMap extra) {
            AdReporter reporter = adInfo.reporter;
            if (reporter == null) {
                DefaultReporter defaultReporter = new DefaultReporter();
                defaultReporter.attach(adInfo);
                reporter = defaultReporter;
            }
            reporter.report(adInfo, event, extra);
        }
    }
}
