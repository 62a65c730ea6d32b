/*
 * One instance, reached through getInstance, becomes an application-wide lifecycle observer once
 * attach is called. Until then no callback arrives, the top activity stays null and listeners hear
 * nothing. Each forwarded event goes to every registered listener in registration order. Created
 * and resumed events also record the activity as top through a weak reference, and getTopActivity
 * filters out a referent that is finishing or destroyed.
 */
package com.dalrito.sdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches the host's activities (once DalritoSdk is initialised): which one is on top, and tells
 * registered listeners (an open interstitial, say) when an activity is created, started, resumed,
 * paused or stopped.
 */
public class ActivityUtils implements Application.ActivityLifecycleCallbacks {
    private static final ActivityUtils instance = new ActivityUtils();

    /**
     * Copy-on-write, so a listener may unregister itself inside a callback without a
     * ConcurrentModificationException; the current pass still uses the old snapshot.
     */
    private final List<LifecycleListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Weak, so remembering the top activity does not keep a finished activity in memory.
     */
    private WeakReference<Activity> topActivity;
    private boolean attached;

    public interface LifecycleListener {
        void onActivityCreated(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityStopped(Activity activity);
    }

    public static ActivityUtils getInstance() {
        return instance;
    }

    /**
     * Registers at most once. A context whose application context is not an Application leaves
     * attached false, so a later call can still succeed.
     */
    public synchronized void attach(Context context) {
        if (!attached && context.getApplicationContext() instanceof Application) {
            ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
            attached = true;
        }
    }

    /**
     * Null is ignored, and a listener already present (by equals) is not added twice, so it hears
     * each event once.
     */
    public void register(LifecycleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(LifecycleListener listener) {
        listeners.remove(listener);
    }

    /** The last resumed activity that is still alive, or null. */
    public static Activity getTopActivity() {
        WeakReference<Activity> ref = instance.topActivity;
        Activity activity = ref != null ? ref.get() : null;
        return isActivityAlive(activity) ? activity : null;
    }

    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so an activity counts as top before it resumes.
        topActivity = new WeakReference<>(activity);
        for (LifecycleListener l : listeners) {
            l.onActivityCreated(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (LifecycleListener l : listeners) {
            l.onActivityStarted(activity);
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        topActivity = new WeakReference<>(activity);
        for (LifecycleListener l : listeners) {
            l.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleListener l : listeners) {
            l.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleListener l : listeners) {
            l.onActivityStopped(activity);
        }
    }

    /**
     * Neither save-state nor destroy is forwarded, because LifecycleListener has no such events.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WeakReference<Activity> ref = topActivity;
        // Compares by identity, so destroying an activity that is not the top one leaves the
        // recorded top unchanged.
        if (ref != null && ref.get() == activity) {
            topActivity = null;
        }
    }
}
