/*
 * Runnable that shows or hides the wrapper's toggle view. Hiding uses GONE, so the view also gives
 * up its layout space.
 */
package app.ads;

import android.view.View;

import com.dalrito.sdk.AdWrapper;

public class VisibilitySetter implements Runnable {
    public final AdWrapper view;
    public final boolean visible;

    public VisibilitySetter(AdWrapper view, boolean visible) {
        this.view = view;
        this.visible = visible;
    }

    @Override
    public void run() {
        view.toggleView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
