/*
 * Sets up a WebView for the landing page and routes its events to one LandingPageListener. The
 * WebViewClient hands each navigation and each finished page to the listener, and the
 * WebChromeClient hands it each title. The listener is read at event time, so it can be set before
 * or after loading.
 */
package com.sy.adsdk.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.sy.adsdk.core.LandingPageListener;

/**
 * The web view of the landing page: JavaScript and DOM storage on, links kept inside it, other
 * schemes and the page title passed to its listener.
 */
public class AdWebView extends WebView {
    private LandingPageListener listener;

    public AdWebView(Context context) {
        this(context, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                LandingPageListener l = listener;
                // Returning true stops the WebView from loading the url. With no listener, or when
                // the listener returns false, the page loads inside this view.
                return l != null && l.onOpenExternal(request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LandingPageListener l = listener;
                if (l != null) {
                    l.onPageFinished(url);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                LandingPageListener l = listener;
                if (l != null) {
                    l.onReceivedTitle(title);
                }
            }
        });
    }

    /**
     * Null stops all forwarding, and every link then loads inside the view.
     */
    public void setListener(LandingPageListener listener) {
        this.listener = listener;
    }
}
