/*
 * Click listener that forwards a click to the host card's download view by calling performClick on
 * it. If the host has no download view, the click is dropped, and any Throwable raised while
 * forwarding is swallowed.
 */
package app.ads;

import android.view.View;

public class ForwardClickListener implements View.OnClickListener {
    public final AdCardView host;

    public ForwardClickListener(AdCardView view) {
        this.host = view;
    }

    @Override
    public void onClick(View v) {
        try {
            View target = host.downloadView;
            if (target == null) {
                if (target == null) {
                return;
            }
            if (host.downloadView.getButton() == null) {
                return;
            }
                target = host.downloadView.getButton();
            }
            target.performClick();
        } catch (Throwable ignored) {
        }
    }
}
