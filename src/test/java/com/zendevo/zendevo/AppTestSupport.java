package com.zendevo.zendevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.reflector.Reflector;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import androidx.collection.LruCache;

import butterknife.internal.ClickDebounce;

import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.nvr.FosNVRJNI;

import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.EClinetCertStatus;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.smartmodel.SmartModelManager;

import app.db.MessageManager;
import app.util.AiLabelManager;
import app.util.AlarmResourceManager;
import app.popup.StartupDialogManager;
import app.util.CommonUtils;
import cache.ImageCache;
import event.BaseStationEventManager;
import event.DeviceEventManager;
import event.EventMessageRunnable;
import event.EventBus;
import mqtt.MqttManager;
import net.UrlBuilder;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import prefs.AppSettings;
import request.BaseRequest;
import request.LoginRequest;
import request.RegisterRequest;
import standin.CloudServer;
import timer.CountdownTimerManager;
import xyz.calretra.amps.AMPSSDK;

/** What the app's tests share: a fresh start, the stand-in cloud, waiting for the main looper, screenshots. */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    /**
     * The start of each test: {@code @Rule public final TestRule fresh = AppTestSupport.freshStart();}
     * puts back before each test what a new app process starts from (see {@link #reset}).
     */
    public static TestRule freshStart() {
        return new ExternalResource() {
            @Override
            protected void before() {
                reset();
                RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(SCREENS);
            }

            @Override
            protected void after() {
                closeScreens();
            }
        };
    }

    /** The screens the running test created, each with the last step it reached: 0 created, 1 started, 2 resumed. */
    private static final Map<Activity, Integer> OPEN = new LinkedHashMap<>();

    private static final Application.ActivityLifecycleCallbacks SCREENS = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity a, Bundle state) {
            OPEN.put(a, 0);
        }

        public void onActivityStarted(Activity a) {
            OPEN.put(a, 1);
        }

        public void onActivityResumed(Activity a) {
            OPEN.put(a, 2);
        }

        public void onActivityPaused(Activity a) {
            OPEN.put(a, 1);
        }

        public void onActivityStopped(Activity a) {
            OPEN.put(a, 0);
        }

        public void onActivitySaveInstanceState(Activity a, Bundle state) {
        }

        public void onActivityDestroyed(Activity a) {
            OPEN.remove(a);
        }
    };

    /**
     * The end of each test: the screens it left open are paused, stopped and destroyed, newest first, and
     * their windows removed, as when the app's process ends; the loops they stop on pause or destroy stop.
     */
    private static void closeScreens() {
        Instrumentation instrumentation = ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation();
        List<Activity> open = new ArrayList<>(OPEN.keySet());
        Collections.reverse(open);
        for (Activity a : open) {
            if (OPEN.get(a) == 2) {
                instrumentation.callActivityOnPause(a);
            }
            if (OPEN.get(a) == 1) {
                Reflector.reflector(ActivityReflector.class, a).performStop(true, "stop");
            }
            instrumentation.callActivityOnDestroy(a);
            View decor = a.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                a.getWindowManager().removeViewImmediate(decor);
            }
        }
        OPEN.clear();
        try {
            // an event reader a screen left running would read the next test's handle of the same number
            Field readers = EventMessageRunnable.class.getDeclaredField("RUNNING");
            readers.setAccessible(true);
            ((List<?>) readers.get(null)).forEach(reader -> ((EventMessageRunnable) reader).stop());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // what the request and background threads still answer goes to the main looper, whose queue is
        // dropped after the test, not into the next test's screens
        if (!idle(10_000, requestThreads(), (ThreadPoolExecutor) ActivityStack.backgroundExecutor)) {
            System.err.println("AppTestSupport: a background task still runs after the test");
        }
    }

    /** The pool the app's requests run on. */
    public static ThreadPoolExecutor requestThreads() {
        try {
            Field requests = RequestManager.class.getDeclaredField("executor");
            requests.setAccessible(true);
            return (ThreadPoolExecutor) requests.get(RequestManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs steps with the app's requests answered one at a time, in the order sent; the pool's size is put back after. */
    public static <T> T oneRequestAtATime(Supplier<T> steps) {
        ThreadPoolExecutor requests = requestThreads();
        int core = requests.getCorePoolSize();
        int max = requests.getMaximumPoolSize();
        requests.setCorePoolSize(1);
        requests.setMaximumPoolSize(1);
        try {
            return steps.get();
        } finally {
            requests.setMaximumPoolSize(max);
            requests.setCorePoolSize(core);
        }
    }

    /** Waits at most millis until the pools have nothing to run. */
    private static boolean idle(long millis, ThreadPoolExecutor... pools) {
        long end = Clock.systemUTC().millis() + millis; // the machine's clock, as waitFor reads it
        for (ThreadPoolExecutor pool : pools) {
            while (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
                if (Clock.systemUTC().millis() > end) {
                    return false;
                }
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return true;
    }

    /**
     * Waits until every request and background task the screens have started (a device command, say)
     * has ended and what it posted has run on the main looper; not while a screen runs a background loop.
     */
    public static void settle() {
        // the main looper runs first: an answer it runs may send the screen's next request; idle is seen on two polls
        // in a row, as a task handed to a pool's thread shows neither queued nor active until that thread runs it
        int[] quiet = {0};
        waitFor(() -> {
            ShadowLooper.idleMainLooper();
            boolean idle = idle(0, requestThreads(), (ThreadPoolExecutor) ActivityStack.backgroundExecutor)
                    && ShadowLooper.shadowMainLooper().isIdle();
            quiet[0] = idle ? quiet[0] + 1 : 0;
            return quiet[0] > 1;
        });
    }

    /**
     * The app's statics outlive a test in this JVM, and Robolectric renews only the application,
     * its preferences, files and databases: the account, the shared state of ActivityStack (but
     * what the application's onCreate has just set), the application's flags, the event managers'
     * listeners, the open message database, the click guards and the zone go back to a new
     * process's values, and the stand-in cloud and devices start anew, empty.
     */
    public static void reset() {
        CloudServer cloud = CloudServer.start();
        cloud.reset();
        if (!cloud.url().equals(System.getProperty(CloudServer.URL_PROPERTY))) {
            // a test of another Robolectric sandbox has pointed the client at that sandbox's server
            cloud.stop();
            CloudServer.start();
        }
        FosSdkJNI.reset();
        FosNVRJNI.reset();
        standin.RingBellCgi.reset();
        standin.GuideVideoHost.reset();
        UrlBuilder.setZone(EFosCloudZone.COM);
        AppSettings settings = new AppSettings(RuntimeEnvironment.getApplication());
        Account account = Account.getInstance();
        account.cleanAccountInfo(null);
        account.setUserName(settings.getSpUsername());
        account.setZone(null);
        account.setCountryCode(settings.getCountryCode());
        account.setIpCountry(settings.getSpIpCountry());
        for (Collection<?> c : Arrays.<Collection<?>>asList(ActivityStack.activities,
                ActivityStack.addDeviceActivities, ActivityStack.registerActivities,
                ActivityStack.activeDevices, ActivityStack.cameraList, ActivityStack.ipcDevices,
                ActivityStack.nonSharedCameras, ActivityStack.sortedCameras, ActivityStack.localDevices,
                ActivityStack.sharedDevices, ActivityStack.remoteDevices, ActivityStack.pendingDevices,
                ActivityStack.offlineDevices, ActivityStack.stations, ActivityStack.bpiInfos,
                ActivityStack.nvrs, ActivityStack.photoDoorbells, ActivityStack.ringbellList,
                ActivityStack.gateways, ActivityStack.smokeSensors, ActivityStack.alarmHostDevices,
                ActivityStack.humanBodySensorDevices, ActivityStack.doorSensorDevices,
                ActivityStack.audibleAlarmDevices, ActivityStack.remoteControlDevices,
                ActivityStack.iotDevices, ActivityStack.otherDevices, ActivityStack.groupDevices,
                ActivityStack.doorbellDevices, ActivityStack.chimeDevices, ActivityStack.sensorDevices,
                ActivityStack.deviceList, ActivityStack.activeTasks, ActivityStack.tslModelIds,
                ActivityStack.tslSubModelIds, ActivityStack.tslExtraModelIds, ActivityStack.alarmModelIds,
                ActivityStack.alarmSubModelIds, ActivityStack.alarmExtraModelIds,
                ActivityStack.alarmOtherModelIds, ActivityStack.systemMessages,
                ActivityStack.allActivityContents)) {
            c.clear();
        }
        for (Map<?, ?> m : Arrays.<Map<?, ?>>asList(ActivityStack.repeatUidMap, ActivityStack.cloudServices,
                ActivityStack.freeCloudServiceMap, ActivityStack.customNames)) {
            m.clear();
        }
        ActivityStack.topActivity = ActivityStack.currentActivity = null;
        ActivityStack.currentStation = ActivityStack.pendingStation = null;
        ActivityStack.currentCamera = null;
        ActivityStack.currentDevice = ActivityStack.notifyingDevice = ActivityStack.pushDevice = null;
        ActivityStack.callingDeviceMac = "";
        ActivityStack.offlineMessagesLoaded = ActivityStack.offlineMessageSynced =
                ActivityStack.hasUnreadChat = ActivityStack.hasUnreadTalk =
                ActivityStack.hasUnreadSupportNotice = ActivityStack.appInitialized =
                ActivityStack.appInForeground = ActivityStack.isMainStarted = ActivityStack.isHomeTop =
                ActivityStack.isRootPage = ActivityStack.isPaused = ActivityStack.isExiting =
                ActivityStack.isLoggedIn = ActivityStack.needLogin = ActivityStack.loginInfoPending =
                ActivityStack.skipLoginRedirect = ActivityStack.skipHomeOnBack =
                ActivityStack.fromExternalLaunch = ActivityStack.isOfflineMode = ActivityStack.isDebug =
                ActivityStack.alarmTabSelected = ActivityStack.smartTabSelected = ActivityStack.wifiOnly =
                ActivityStack.deleteFileChecked = ActivityStack.deleteHistoryFiles =
                ActivityStack.clearFiles = ActivityStack.useCompatBitmapLoader =
                ActivityStack.isPlaybackShowing = ActivityStack.isPlaybackPage =
                ActivityStack.isPlaybackListActive = ActivityStack.playbackSearchActive =
                ActivityStack.isNvrPlaybackOpen = ActivityStack.paymentDone =
                ActivityStack.showSdCardAbnormal = ActivityStack.isSdCardAbnormalShown =
                ActivityStack.notificationEnabled = ActivityStack.pushServiceFallback =
                ActivityStack.isCloudStorageOn = ActivityStack.isAiSearchEnabled =
                ActivityStack.isAiCustomMode = ActivityStack.showCustomAiEntrance =
                ActivityStack.customAiDetectionEnabled = ActivityStack.customAiLabelVisible =
                ActivityStack.customAIEnabled = ActivityStack.freeCloudEnabled =
                ActivityStack.alexaSwitchOn = ActivityStack.googleSwitchOn =
                ActivityStack.securityAlexaEnabled = ActivityStack.supportLLM =
                ActivityStack.optimize7DFreeCloud = ActivityStack.cloudSdCardMerge =
                ActivityStack.qqLoginEnabled = ActivityStack.twitterLoginEnabled =
                ActivityStack.weiboLoginEnabled = ActivityStack.weChatLoginEnabled =
                ActivityStack.facebookLoginEnabled = ActivityStack.banThirdPartyAd =
                ActivityStack.banThirdPartyOpeningScreen = ActivityStack.banThirdPartyFeed =
                ActivityStack.banThirdPartyInterstitial = ActivityStack.banSplashAd =
                ActivityStack.banInfoFlowAd = ActivityStack.banInterstitialAd =
                ActivityStack.skipInterstitialAd = ActivityStack.adFreeMode = false;
        ActivityStack.updateInfo = new AppVersionInfo();
        AlarmResourceManager.getInstance().loaded = false;
        AiLabelManager.getInstance().getAiLabels().clear();
        AiLabelManager.getInstance().selectedLabels.clear();
        ActivityStack.clientCertStatus = EClinetCertStatus.NEEDCHECK;
        ActivityStack.autoLogin = ActivityStack.isGlobal = ActivityStack.cacheEnabled =
                ActivityStack.showHeaderBanner = ActivityStack.showFooterBanner =
                ActivityStack.showCloudServiceTip = ActivityStack.isUpgradeTipEnabled =
                ActivityStack.isPushServiceEnabled = true;
        ActivityStack.cryptInitResult = ActivityStack.fromType = ActivityStack.settingEntrySource =
                ActivityStack.selectedTabIndex = ActivityStack.cloudReplaySource = 0;
        ActivityStack.doorBellOpenTime = ActivityStack.audioOpenTime = 0L;
        ZendevoApplication.isAppFrontGround = ZendevoApplication.fcmLoginSucc = ZendevoApplication.jPushLoginSucc =
                ZendevoApplication.isHasSmartService = ZendevoApplication.nativeSmartReview = false;
        AppContext.getInstance().setStatus(AppContext.STATUS_KILLED);
        EventBus.getInstance().release();
        DeviceEventManager.getInstance().release();
        BaseStationEventManager.getInstance().release();
        // the message store keeps its database open across tests: a new process finds the tables empty
        for (String table : new String[] {"tab_alarmmsg", "tab_systemmsg", "tab_activity_center", "tab_device",
                "tab_add_failure", "face_detect_message", "tab_base_face", "sqlite_sequence"}) {
            MessageManager.getInstance().execSql("delete from " + table);
        }
        ClickDebounce.reset();
        // the pictures volley fetched in an earlier test stay in the app's memory cache, and the MQTT
        // client an earlier test connected stays connected: a new process has neither
        try {
            Field memory = ImageCache.class.getDeclaredField("MEMORY");
            memory.setAccessible(true);
            ((LruCache<?, ?>) memory.get(null)).evictAll();
            Field instance = MqttManager.class.getDeclaredField("instance");
            Field client = MqttManager.class.getDeclaredField("client");
            instance.setAccessible(true);
            client.setAccessible(true);
            MqttManager mqtt = (MqttManager) instance.get(null);
            MqttAsyncClient connection = mqtt == null ? null : (MqttAsyncClient) client.get(mqtt);
            // closed even while it connects (again): left open, it would take the broker's session
            // from the next test's client, which has the same id, and that one from it in turn
            for (int tries = 0; connection != null && tries < 100; tries++) {
                try {
                    if (connection.isConnected()) {
                        connection.disconnectForcibly(100, 100);
                    }
                    connection.close(true);
                    connection = null;
                } catch (MqttException connecting) {
                    LockSupport.parkNanos(20_000_000L);
                }
            }
            instance.set(null, null);
            // the startup popups' steps (notification channels, push login, update offer) run once per process
            Field popups = StartupDialogManager.class.getDeclaredField("instance");
            popups.setAccessible(true);
            popups.set(null, null);
            StartupDialogManager.debugFlag = false; // the theme screen sets it while open; none is open now
            // its 200 ms guard keeps the last call's time: a later test's clock starts earlier again
            Field guard = StartupDialogManager.class.getDeclaredField("millis");
            guard.setAccessible(true);
            guard.set(null, 0L);
            // a mainland start initialises the ad SDK, whose feed ads would then fill later device lists
            Field amps = AMPSSDK.class.getDeclaredField("sInitConfig");
            amps.setAccessible(true);
            amps.set(null, null);
            // the ad networks' feed ads would fill later device lists too: their server is set by a test that runs it
            System.clearProperty("zendevo.adnetwork.url");
            // managers made on first use keep a query in flight or a countdown: a new process makes them anew
            for (Class<?> lazy : Arrays.asList(SmartModelManager.class, CountdownTimerManager.class)) {
                Field made = lazy.getDeclaredField("instance");
                made.setAccessible(true);
                made.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // the last click of an earlier test lies ahead of the reset clock: this click is taken as
        // long before the test's first one
        CommonUtils.isFastClick();
        ShadowSystemClock.advanceBy(1, TimeUnit.SECONDS);
    }

    /**
     * Runs the main looper until done is true, for at most 30 s (a busy or small machine is slow): each turn lets 100 ms of the
     * looper's clock pass (so delayed tasks run) and waits 20 ms for the network threads.
     */
    public static void waitFor(BooleanSupplier done) {
        // the machine's clock: this class's System.currentTimeMillis() reads Robolectric's, which an app thread's
        // SystemClock.sleep moves on
        long end = Clock.systemUTC().millis() + 30_000;
        while (!done.getAsBoolean() && Clock.systemUTC().millis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        ShadowLooper.idleMainLooper();
        assertTrue("timed out waiting on the main looper", done.getAsBoolean());
    }

    /** Sends a request through the app's client and waits for its answer; returns the error code, 0 on success. */
    public static int send(BaseRequest request) {
        final int[] result = {Integer.MIN_VALUE};
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                result[0] = 0;
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int code, String body) {
                result[0] = code == 0 ? -1 : code;
            }
        }, request).build());
        waitFor(() -> result[0] != Integer.MIN_VALUE);
        return result[0];
    }

    /** The next screen start of from, once it comes. */
    public static Intent next(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** The next start of a screen of that type (other starts before it are passed over). */
    public static Intent next(Activity activity, Class<?> type) {
        waitFor(() -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            while (started != null && !type.getName().equals(started.getComponent().getClassName())) {
                shadowOf(activity).getNextStartedActivity();
                started = shadowOf(activity).peekNextStartedActivity();
            }
            return started != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The app started from the launcher (it sets up the SMS service), as before any of its screens. */
    public static void launched() {
        new AppSettings(RuntimeEnvironment.getApplication()).setPrivacyAgreementDialog(true);
        Robolectric.buildActivity(LoadActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
    }

    /** The first TextView under view that holds exactly text, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Starts the stand-in cloud and registers an active account through the app's own register request. */
    public static void registerAccount(String userName, String password) {
        CloudServer.start();
        send(new RegisterRequest(userName, password, "1", "Owner", "", false, "COM", true));
    }

    /** Registers an active account on the stand-in cloud and logs it in, in the zone it was registered in, through the app's login request. */
    public static void registerAndLogIn(String userName, String password) {
        registerAccount(userName, password);
        assertEquals(0, send(new LoginRequest(RuntimeEnvironment.getApplication(), userName, password,
                EFosCloudZone.COM, "1")));
    }

    /** True when a shown TextView under view holds exactly text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view.isShown();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (showsText(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws a view into target/screens/NAME.png. */
    public static void screenshot(View root, String name) throws IOException {
        int w = root.getWidth();
        int h = root.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        image.setRGB(0, 0, w, h, pixels, 0, w);
        File dir = new File("target/screens");
        dir.mkdirs();
        ImageIO.write(image, "png", new File(dir, name + ".png"));
    }
}
