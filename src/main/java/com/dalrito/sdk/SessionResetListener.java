/*
 * On trigger, sets the session's attempts to 0 and its status to 100, raising a resetting flag
 * while the callback gets event "6". When the session has no info, nothing is done.
 */
package com.dalrito.sdk;

public class SessionResetListener implements DelayedTrigger.Listener {

    public final AdWrapper session;

    public SessionResetListener(final AdWrapper session) {
        this.session = session;
    }

    @Override
    public void onTrigger() {
        AdInfo info = session.info;
        if (info != null) {
            // The flag is true only while the callback runs, so code reached from the callback can
            // see that a reset is under way.
            session.info.resetting = true;
            if (session.info.getCallback() != null) {
                session.info.getCallback().onEvent(session.info, "6");
            }
            session.info.attempts = 0;
            session.info.resetting = false;
            session.status = 100;
        }
    }
}
