/*
 * Handles an interstitial's click and close. On each call it reads the presenter's current ad and
 * reporter. A click reports "click" with the shake count, then either starts a download of the
 * ad's app or opens the ad URL in another app. A close reports "close" and then dismisses the
 * presenter.
 */
package com.dalrito.sdk;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.HashMap;

import ads.AdReporter;
import app.ads.AdLog;

/**
 * What an interstitial does on a click (report it, open the ad's URL) and on its close button
 * (close the dialog, reporting the close).
 */
public class InterstitialInteractionListener implements InterstitialView.InteractionListener {
    public final InterstitialDialogPresenter presenter;

    public InterstitialInteractionListener(InterstitialDialogPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAdClick() {
        AdInfo adInfo = presenter.adData;
        AdReporter reporter = InterstitialDialogPresenter.getReporter(presenter);
        // With no ad, a click does nothing, including opening anything.
        if (adInfo == null) {
            return;
        }
        if (reporter != null) {
            HashMap extra = new HashMap();
            // The ad's shake count is sent with the click.
            extra.put("shakes", adInfo.getShakeReporter().count);
            reporter.report(adInfo, "click", extra);
        }
        Activity activity = presenter.activity;
        // The download carries the session id as its description, which is what
        // DownloadProgressWatcher matches on.
        if (activity != null && adInfo.isDownloadAd()) {
            ApkDownloader.start(activity, adInfo.getAdUrl(), adInfo.title, adInfo.getSessionId());
        } else if (activity != null && !TextUtils.isEmpty(adInfo.getAdUrl())) {
            try {
                // Opening the URL throws when no installed app handles it; the click has already
                // been reported by then.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getAdUrl())));
            } catch (Throwable e) {
                AdLog.warn("no app to open the ad url: " + e);
            }
        }
    }

    @Override
    public void onAdClose() {
        AdInfo adInfo = presenter.adData;
        AdReporter reporter = InterstitialDialogPresenter.getReporter(presenter);
        if (adInfo != null && reporter != null) {
            reporter.report(adInfo, "close", new HashMap());
        }
        // The dialog is dismissed even when there is no ad or reporter to report the close.
        presenter.dismiss(true);
    }
}
