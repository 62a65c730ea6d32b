package com.norvabex.sspsdk.component.webview;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

/**
 * A web page inside an ad view (the reward card's landing page). Links open inside the panel;
 * the listener hears of a link followed (onDoubleClick with its URL), of a download the page
 * starts (onPanelDoubleClick) and of the page closing itself (reportClose).
 */
public class QyWebViewPanel extends FrameLayout {

    /** What the host hears from the page. */
    public interface PanelListener {
        void onDoubleClick(String url);

        void reportClose();

        void onPanelDoubleClick();
    }

    private final WebView webView;
    private PanelListener panelListener;
    private QyWebViewDataBean data;

    public QyWebViewPanel(Context context) {
        super(context);
        webView = new WebView(context);
        webView.setBackgroundColor(Color.WHITE);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (panelListener != null && (data == null || data.isRespondNativeClick())) {
                    panelListener.onDoubleClick(url);
                }
                if (!url.startsWith("http")) {
                    // A deep link in the page goes to its app.
                    WebViewUtils.handleDeepLink(url);
                    return true;
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) {
                if (panelListener != null) {
                    panelListener.reportClose();
                }
            }
        });
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            if (panelListener != null) {
                panelListener.onPanelDoubleClick();
            }
            WebViewUtils.openUrl(false, getContext(), url, null);
        });
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setData(QyWebViewDataBean data) {
        this.data = data;
        if (data != null && !WebViewUtils.isInvalidUrl(data.getUrl())) {
            webView.loadUrl(data.getUrl());
        }
    }

    public void setPanelListener(PanelListener listener) {
        this.panelListener = listener;
    }

    /** The web view itself (its scroll position tells whether the page is at its top). */
    public WebView getContentView() {
        return webView;
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        webView.goBack();
    }

    public void release() {
        webView.stopLoading();
        webView.setWebViewClient(new WebViewClient());
        removeView(webView);
        webView.destroy();
    }
}
