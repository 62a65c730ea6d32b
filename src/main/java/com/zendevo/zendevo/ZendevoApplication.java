package com.zendevo.zendevo;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.util.CommonUtils;
import prefs.AppSettings;

/**
 * The application. At start it fills the shared state the screens read before any of them runs:
 * the screen size and notch, the theme from the settings, the data folder and the notification
 * manager. It tracks whether any activity of the app is in the foreground and keeps an in-memory
 * cache through which screens hand objects (the current camera, station …) to the next screen.
 */
public class ZendevoApplication extends Application {
    private static ZendevoApplication instance;

    /** True while at least one activity of the app is started (visible). */
    public static volatile boolean isAppFrontGround;
    /** Set once the FCM push login succeeded. */
    public static volatile boolean fcmLoginSucc;
    /** Set once the JPush login succeeded. */
    public static volatile boolean jPushLoginSucc;
    /** The account has the smart (AI) service. */
    public static volatile boolean isHasSmartService;
    /** Smart review is shown in the app's own page rather than the web page. */
    public static volatile boolean nativeSmartReview;

    private final Map<String, Object> cache = new ConcurrentHashMap<>();
    private int startedActivities;

    public static ZendevoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ActivityStack.appContext = this;
        ActivityStack.isAlive = true;
        initScreen();
        initTheme();
        initDataPath();
        // The device list loads its banner images through Universal Image Loader.
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        CommonUtils.notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        registerActivityLifecycleCallbacks(new LifecycleTracker());
    }

    /**
     * Keeps an object for the next screen under key; a null value removes the key.
     */
    public void putCache(String key, Object value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            cache.remove(key);
        } else {
            cache.put(key, value);
        }
    }

    public Object getCache(String key) {
        return getCache(key, false);
    }

    /**
     * The object kept under key, or null; with remove it is taken out of the cache.
     */
    public Object getCache(String key, boolean remove) {
        if (key == null) {
            return null;
        }
        return remove ? cache.remove(key) : cache.get(key);
    }

    private void initScreen() {
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        // kept in portrait terms: width is the short side
        ActivityStack.screenWidth = Math.min(width, height);
        ActivityStack.screenHeight = Math.max(width, height);
        float density = metrics.density > 0 ? metrics.density : 1f;
        ActivityStack.screenWidthDp = (int) (ActivityStack.screenWidth / density);
        ActivityStack.screenHeightDp = (int) (ActivityStack.screenHeight / density);
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarPx = resId > 0 ? getResources().getDimensionPixelSize(resId) : 0;
        ActivityStack.notchHeight = (int) (statusBarPx / density);
    }

    private void initTheme() {
        AppSettings settings = new AppSettings(this);
        int nightBits = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        ActivityStack.themeConfig.apply(settings.getAppThemeMode(), settings.getEssentialColorMode(),
                nightBits == Configuration.UI_MODE_NIGHT_YES);
    }

    /**
     * The app's own external files folder (the private files folder when there is none);
     * LoadActivity may move it to the shared storage folder later.
     */
    private void initDataPath() {
        File base = getExternalFilesDir(null);
        if (base == null) {
            base = getFilesDir();
        }
        ActivityStack.dataPath = base.getAbsolutePath() + File.separator;
    }

    private final class LifecycleTracker implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            if (activity instanceof MainActivity) {
                ActivityStack.isMainStarted = true;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            startedActivities++;
            isAppFrontGround = true;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            ActivityStack.topActivity = activity;
            ActivityStack.currentActivity = activity;
            ActivityStack.isHomeTop = activity instanceof MainActivity;
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (ActivityStack.topActivity == activity) {
                ActivityStack.isHomeTop = false;
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            startedActivities = Math.max(0, startedActivities - 1);
            isAppFrontGround = startedActivities > 0;
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (activity instanceof MainActivity) {
                ActivityStack.isMainStarted = false;
            }
            if (ActivityStack.topActivity == activity) {
                ActivityStack.topActivity = null;
            }
            if (ActivityStack.currentActivity == activity) {
                ActivityStack.currentActivity = null;
            }
        }
    }
}
