/*
 * Receives app and activity lifecycle events. These cover foreground and background switches,
 * which carry storage flags and, for background, a time value. They also cover activity start and
 * destroy, mini-program responses and the start of a landing page.
 */
package com.sy.adsdk.api.internal;

import android.app.Activity;
import android.content.Intent;

public interface IAppLifecycle {
    void onMiniProgramResp(Intent intent);

    void onAppForeground(int localAdStorageFlags);

    void onAppBackground(int localAdStorageFlags, long backgroundTime);

    void onActivityStarted(Activity activity);

    void onActivityDestroyed(Activity activity);

    void onAdLPageStarted();

    /**
     * Gives every callback an empty body, so a subclass overrides only the events it needs.
     */
    public static abstract class Wrapper implements IAppLifecycle {
        public void onMiniProgramResp(Intent intent) {}

        public void onAppForeground(int localAdStorageFlags) {}

        public void onAppBackground(int localAdStorageFlags, long backgroundTime) {}

        public void onActivityStarted(Activity activity) {}

        public void onActivityDestroyed(Activity activity) {}

        public void onAdLPageStarted() {}
    }
}
