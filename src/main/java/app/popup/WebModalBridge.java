/*
 * Exposes toggleModalState to page JavaScript; each call posts to the main thread, where an open
 * modal disables dragging on the host and a closed one enables it.
 */
package app.popup;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

public class WebModalBridge {

    private WebModalHost host;

    public WebModalBridge(WebModalHost host) {
        this.host = host;
    }

    private void applyModalState(boolean open) {
        if (host != null) {
            host.setDragEnabled(!open);
        }
    }

    @JavascriptInterface
    public void toggleModalState(boolean open) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> applyModalState(open));
    }
}
