package com.zendevo.zendevo;

import android.app.Activity;
import android.content.Intent;

/**
 * Knows whether the app went through its start. A process that Android killed and restarted
 * directly on an inner screen has not run LoadActivity, so its global state (account, device
 * lists, paths) is empty: such a screen finishes and the app starts again from LoadActivity.
 */
public class AppContext {
    /** The process has not gone through the start. */
    public static final int STATUS_KILLED = -1;
    /** The start ran (LoadActivity) or the app was opened on an entry screen. */
    public static final int STATUS_NORMAL = 0x01;

    private static final AppContext INSTANCE = new AppContext();

    private volatile int status = STATUS_KILLED;

    private AppContext() {
    }

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * An entry screen (main page, login, unlock) opened: the app is in a normal state from here.
     */
    public void attach(Activity activity) {
        status = STATUS_NORMAL;
    }

    /**
     * Returns true when the app did not go through its start; the start screen is then opened
     * in a new task and the caller finishes.
     */
    public boolean checkAppState(Activity activity) {
        if (status == STATUS_NORMAL) {
            return false;
        }
        Intent intent = new Intent(activity, LoadActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        return true;
    }
}
