package com.sy.adsdk.core;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.sy.adsdk.ui.activity.AdLPageActivity;

/**
 * What the landing page screen does with its web view's events: shows the page title, and hands
 * links the web view cannot open (app schemes, market links) to the system.
 */
public final class LandingPageListener {
    public final AdLPageActivity activity;

    public LandingPageListener(AdLPageActivity activity) {
        this.activity = activity;
    }

    public void onReceivedTitle(String title) {
        if (activity.titleView != null && !TextUtils.isEmpty(title)) {
            activity.titleView.setText(title);
        }
    }

    /** True when the url was handed to another app. */
    public boolean onOpenExternal(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return false;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                activity.startActivity(intent);
            }
        } catch (Throwable t) {
            AdLog.logException(t);
        }
        return true;
    }

    public void onPageFinished(String url) {
        AdLog.log("", "landing page loaded " + url);
    }
}
