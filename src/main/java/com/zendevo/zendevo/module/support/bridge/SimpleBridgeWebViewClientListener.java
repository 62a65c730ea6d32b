package com.zendevo.zendevo.module.support.bridge;

import android.graphics.Bitmap;
import android.webkit.WebView;

/**
 * Page load events of a BridgeWebView; a screen overrides the ones it needs.
 */
public class SimpleBridgeWebViewClientListener {

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView webView, String url) {
    }
}
