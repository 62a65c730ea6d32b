package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import ad.util.AppContext;

/**
 * Checks on an ad's texts and links, and opening them: a deep link into an installed app, or a
 * landing page in the browser.
 */
public class WebViewUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    /** A creative URL that cannot be loaded: empty, or not http(s). */
    public static boolean isInvalidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return true;
        }
        String lower = url.trim().toLowerCase();
        return !(lower.startsWith("http://") || lower.startsWith("https://"));
    }

    /** Whether the app with this package name is installed. */
    public static boolean hasPackage(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens the deep link in the app that handles it; false when no app does. */
    public static boolean handleDeepLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Context context = AppContext.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }

    /**
     * Opens a landing page. This build has no in-app ad page, so the page always opens in the
     * browser; title names the page for an in-app one and is not used.
     */
    public static boolean openUrl(boolean inApp, Context context, String url, String title) {
        if (isInvalidUrl(url)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
