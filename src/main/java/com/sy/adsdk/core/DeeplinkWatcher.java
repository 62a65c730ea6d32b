package com.sy.adsdk.core;

import com.sy.adsdk.api.internal.IAppLifecycle;

/**
 * Watches the app after a deeplink was started: going to the background means the target app
 * opened, so the deeplink counts as a success and the trampoline screen closes.
 */
public final class DeeplinkWatcher extends IAppLifecycle.Wrapper {
    public final DeeplinkHelper helper;

    public DeeplinkWatcher(DeeplinkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onAppBackground(int count, long backgroundTime) {
        AppContextProvider.lifecycleListeners.remove(this);
        if (!helper.alreadyReported) {
            helper.deeplinkOpened = true;
            helper.reportResult(true, 0, 1);
        }
        helper.finishActivity();
    }
}
