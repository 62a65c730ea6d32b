package com.dalrito.sdk;

import android.view.View;

import app.ads.VisibilitySetter;

/**
 * An ad's session as one view shows it: the ad, the session's status (100 after a reset) and the
 * view that is shown or hidden with it. A session is reset a while after it starts (see
 * SessionResetListener).
 */
public class AdWrapper {
    public static final long RESET_DELAY_MS = 30 * 60 * 1000L;

    public AdInfo info;
    public int status;
    public final View toggleView;
    private final SessionResetListener resetListener = new SessionResetListener(this);

    public AdWrapper(AdInfo info, View toggleView) {
        this.info = info;
        this.toggleView = toggleView;
        DelayedTrigger.schedule(resetListener, RESET_DELAY_MS);
    }

    public void setVisible(boolean visible) {
        if (toggleView != null) {
            toggleView.post(new VisibilitySetter(this, visible));
        }
    }

    public void release() {
        DelayedTrigger.cancel(resetListener);
        info = null;
    }
}
