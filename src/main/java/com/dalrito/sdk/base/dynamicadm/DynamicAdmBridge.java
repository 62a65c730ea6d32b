package com.dalrito.sdk.base.dynamicadm;

import android.webkit.JavascriptInterface;

/**
 * The JavaScript bridge of an ad whose markup (adm) is drawn in a WebView: the page calls these
 * methods (as window.dalrito.*) and they are passed to the callback.
 */
public class DynamicAdmBridge {
    public interface Callback {
        void onClick(int x, int y);

        void onClose(boolean completed);

        void onReward();

        void onRenderReady();

        void onError(String message);
    }

    public static final String NAME = "dalrito";

    private final Callback callback;

    public DynamicAdmBridge(Callback callback) {
        this.callback = callback;
    }

    @JavascriptInterface
    public void click(int x, int y) {
        callback.onClick(x, y);
    }

    @JavascriptInterface
    public void close(boolean completed) {
        callback.onClose(completed);
    }

    @JavascriptInterface
    public void reward() {
        callback.onReward();
    }

    @JavascriptInterface
    public void renderReady() {
        callback.onRenderReady();
    }

    @JavascriptInterface
    public void error(String message) {
        callback.onError(message);
    }
}
