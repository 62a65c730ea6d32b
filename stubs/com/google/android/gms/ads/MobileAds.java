// Stand-in for Google Mobile Ads (com.google.android.gms:play-services-ads), which the registry
// does not serve: registering a web view for ads does nothing here.
package com.google.android.gms.ads;

import android.webkit.WebView;

public class MobileAds {

    public static void registerWebView(WebView webView) {
    }
}
