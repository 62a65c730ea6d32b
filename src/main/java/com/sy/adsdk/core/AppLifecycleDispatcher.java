/*
 * Tracks whether the app is in the foreground or background from activity lifecycle callbacks, and
 * forwards selected events to the IAppLifecycle listeners in
 * AppContextProvider.lifecycleListeners. Each callback updates static counters in
 * AppContextProvider right away and hands listener dispatch to DensityUtils.post. Listeners and
 * reports therefore read whatever counter values are current when the posted task runs. When the
 * started-activity count goes from zero to one, that is the foreground transition, and the drop
 * back to zero is the background transition. On either transition an analytics event may be sent
 * before listeners are told, and each non-empty callback body catches every Throwable.
 */
package com.sy.adsdk.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.SystemClock;

import com.sy.adsdk.api.internal.IAppLifecycle;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppLifecycleDispatcher implements Application.ActivityLifecycleCallbacks {

    /**
     * The activity's intent is read when the posted task runs, not when the activity was created,
     * and is passed to every listener.
     */
    public static final Unit dispatchMiniProgramResp(Activity activity) {
        Iterator it = AppContextProvider.lifecycleListeners.iterator();
        while (it.hasNext()) {
            IAppLifecycle iAppLifecycle = (IAppLifecycle) it.next();
            iAppLifecycle.onMiniProgramResp(activity.getIntent());
        }
        return Unit.INSTANCE;
    }

    /**
     * Listeners are called in list order, and one that throws ends the loop for the rest.
     */
    public static final Unit dispatchActivityDestroyed(Activity activity) {
        Iterator it = AppContextProvider.lifecycleListeners.iterator();
        while (it.hasNext()) {
            IAppLifecycle iAppLifecycle = (IAppLifecycle) it.next();
            iAppLifecycle.onActivityDestroyed(activity);
        }
        return Unit.INSTANCE;
    }

    public static final Unit dispatchActivityStarted(Activity activity) {
        Iterator it = AppContextProvider.lifecycleListeners.iterator();
        while (it.hasNext()) {
            IAppLifecycle iAppLifecycle = (IAppLifecycle) it.next();
            iAppLifecycle.onActivityStarted(activity);
        }
        return Unit.INSTANCE;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityCreated(final Activity activity, Bundle bundle) {
        try {
            String name = activity.getClass().getName();
            // The match is a substring test on the fully qualified class name, so any activity
            // whose name contains this text triggers the mini-program dispatch.
            if (name.contains("wxapi.WXEntryActivity")) {
                AdLog.log("", "小程序跳转回调");
                DensityUtils.post(() -> dispatchMiniProgramResp(activity));
            }
        } catch (Throwable unused) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityDestroyed(final Activity activity) {
        try {
            if (AdLog.enabled) {
                AdLog.log("", "onActivityDestroyed activity=" + activity);
            }
            DensityUtils.post(() -> dispatchActivityDestroyed(activity));
        } catch (Throwable unused) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStarted(final Activity activity) {
        try {
            // The count is incremented before the check so it sees the new value. Example: A
            // starts (1, foreground), B starts (2, no transition), A stops (1), B stops (0,
            // background).
            AppContextProvider.activityStartCount++;
            AdLog.log("", "onActivityStarted activity=" + activity + ", mActivityStartCount=" + AppContextProvider.activityStartCount);
            if (AppContextProvider.activityStartCount == 1) {
                AppContextProvider.isForeground = true;
                // The zero check keeps a start time that is already set; onActivityStopped resets
                // it to zero at each background transition.
                if (AppContextProvider.foregroundStartTime == 0) {
                    AppContextProvider.foregroundStartTime = SystemClock.elapsedRealtime();
                }
                AdLog.log("", "onAppForeground");
                AppContextProvider.foregroundCount++;
                DensityUtils.post(AppLifecycleDispatcher::dispatchAppForeground);
            }
            // A landing-page start is also detected by class-name substring, and it is dispatched
            // in addition to the generic start event below.
            if (activity.getClass().getName().contains("AdLPageActivity")) {
                DensityUtils.post(AppLifecycleDispatcher::dispatchAdLPageStarted);
            }
            DensityUtils.post(() -> dispatchActivityStarted(activity));
        } catch (Throwable unused) {
        }
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        try {
            // The count is decremented before the check, and reaching zero means no activity
            // remains started.
            AppContextProvider.activityStartCount--;
            AdLog.log("", "onActivityStopped activity=" + activity + ", mActivityStartCount=" + AppContextProvider.activityStartCount);
            if (AppContextProvider.activityStartCount == 0) {
                AppContextProvider.isForeground = false;
                AppContextProvider.backgroundCount++;
                // Adds the length of the foreground period that just ended to backgroundDuration,
                // using the monotonic elapsedRealtime clock. For example, a start at 10000 ms and
                // this stop at 25000 ms add 15000. With no recorded start time nothing is added.
                if (AppContextProvider.foregroundStartTime > 0) {
                    AppContextProvider.backgroundDuration += SystemClock.elapsedRealtime() - AppContextProvider.foregroundStartTime;
                }
                // Cleared so the next foreground transition records a fresh start time.
                AppContextProvider.foregroundStartTime = 0L;
                AdLog.log("", "onAppBackground mLifecycleMap=" + AppContextProvider.lifecycleListeners);
                DensityUtils.post(AppLifecycleDispatcher::dispatchAppBackground);
            }
        } catch (Throwable unused) {
        }
    }

    public static final Unit dispatchAppForeground() {
        // A failing report is swallowed so listeners are still notified, and the count is the
        // value at run time.
        if (AdConfigStore.reportEnabled) {
            int i = AppContextProvider.foregroundCount;
            try {
                AnalyticsEvent analyticsEvent = new AnalyticsEvent();
                analyticsEvent.put("count", Integer.valueOf(i));
                EventReporter.get().sendEvent("sdk_app_frontend", analyticsEvent);
            } catch (Throwable unused) {
            }
        }
        for (IAppLifecycle iAppLifecycle : (CopyOnWriteArrayList<IAppLifecycle>) AppContextProvider.lifecycleListeners) {
            iAppLifecycle.onAppForeground(AppContextProvider.foregroundCount);
        }
        return Unit.INSTANCE;
    }

    public static final Unit dispatchAdLPageStarted() {
        Iterator it = AppContextProvider.lifecycleListeners.iterator();
        while (it.hasNext()) {
            IAppLifecycle iAppLifecycle = (IAppLifecycle) it.next();
            iAppLifecycle.onAdLPageStarted();
        }
        return Unit.INSTANCE;
    }

    public static final Unit dispatchAppBackground() {
        // Sends the running totals, the transition count and accumulated duration, not figures for
        // this single period.
        if (AdConfigStore.reportEnabled) {
            int i = AppContextProvider.backgroundCount;
            long j = AppContextProvider.backgroundDuration;
            try {
                AnalyticsEvent analyticsEvent = new AnalyticsEvent();
                analyticsEvent.put("count", Integer.valueOf(i));
                analyticsEvent.put("duration", Long.valueOf(j));
                EventReporter.get().sendEvent("sdk_app_backend", analyticsEvent);
            } catch (Throwable unused) {
            }
        }
        for (IAppLifecycle iAppLifecycle : (CopyOnWriteArrayList<IAppLifecycle>) AppContextProvider.lifecycleListeners) {
            iAppLifecycle.onAppBackground(AppContextProvider.backgroundCount, AppContextProvider.backgroundDuration);
        }
        return Unit.INSTANCE;
    }

    @Override // android.app.Application.ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
    }
}
