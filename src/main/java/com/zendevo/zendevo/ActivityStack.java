package com.zendevo.zendevo;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.ActivityContent;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.AppVersionInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EClinetCertStatus;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.MessageSystem;
import com.zendevo.zendevo.entity.PhotoDoorbell;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.UsingCloudService;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.iot.AudibleAlarmDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.iot.RemoteControlDevice;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The app-wide state shared by the screens: the open activities, the theme, the screen size, the
 * thread pools, the device lists of the logged-in account and the switches read from the server.
 * {@link ZendevoApplication} fills the screen size, theme and paths at start; the screens fill
 * the rest.
 */
public class ActivityStack {

    // ---- open activities (added in onCreate, removed in onDestroy) ----
    public static final List<Activity> activities = new CopyOnWriteArrayList<>();
    /** The screens of the add-device flow, finished together when the flow ends. */
    public static final List<Activity> addDeviceActivities = new CopyOnWriteArrayList<>();
    /** The screens of the registration flow. */
    public static final List<Activity> registerActivities = new CopyOnWriteArrayList<>();
    public static Activity topActivity;
    public static Activity currentActivity;

    // ---- theme, screen and paths ----
    public static final ThemeConfig themeConfig = new ThemeConfig();
    /** Screen size in pixels, portrait. */
    public static int screenWidth;
    public static int screenHeight;
    /** Screen size in dp. */
    public static int screenWidthDp;
    public static int screenHeightDp;
    /** Height of the notch (the status bar area) in dp; screens in landscape keep half of it clear. */
    public static int notchHeight;
    /** Folder of the app's pictures, videos and caches, ending with a separator. */
    public static String dataPath = "";
    public static Context appContext;

    // ---- threads ----
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static final ExecutorService backgroundExecutor = Executors.newCachedThreadPool();
    /** Playback commands run one after another, apart from the other device calls. */
    public static final ExecutorService playbackExecutor = Executors.newSingleThreadExecutor();

    // ---- devices of the logged-in account ----
    // activeDevices, nvrs and ringbellList are ArrayLists: screens cast them so.
    public static List<Camera> activeDevices = new ArrayList<>();
    /** The album's copy of activeDevices, taken each time it reads its folders. */
    public static List<Camera> cameras = new ArrayList<>();
    public static List<Camera> cameraList = new CopyOnWriteArrayList<>();
    public static List<Camera> ipcDevices = new CopyOnWriteArrayList<>();
    public static List<Camera> nonSharedCameras = new CopyOnWriteArrayList<>();
    public static List<Camera> sortedCameras = new CopyOnWriteArrayList<>();
    public static List<Camera> localDevices = new CopyOnWriteArrayList<>();
    public static List<Camera> sharedDevices = new CopyOnWriteArrayList<>();
    public static List<Camera> remoteDevices = new CopyOnWriteArrayList<>();
    public static List<Camera> pendingDevices = new CopyOnWriteArrayList<>();
    public static List<Camera> offlineDevices = new CopyOnWriteArrayList<>();
    public static List<BaseStation> stations = new CopyOnWriteArrayList<>();
    public static List<BpiInfo> bpiInfos = new CopyOnWriteArrayList<>();
    public static List<NVR> nvrs = new ArrayList<>();
    public static List<PhotoDoorbell> photoDoorbells = new CopyOnWriteArrayList<>();
    public static List<Ringbell> ringbellList = new ArrayList<>();
    public static List<Gateway> gateways = new CopyOnWriteArrayList<>();
    public static List<SmokeSensor> smokeSensors = new CopyOnWriteArrayList<>();
    public static List<AlarmHostDevice> alarmHostDevices = new CopyOnWriteArrayList<>();
    public static List<HumanBodySensorDevice> humanBodySensorDevices = new CopyOnWriteArrayList<>();
    public static List<DoorSensorDevice> doorSensorDevices = new CopyOnWriteArrayList<>();
    public static List<AudibleAlarmDevice> audibleAlarmDevices = new CopyOnWriteArrayList<>();
    public static List<RemoteControlDevice> remoteControlDevices = new CopyOnWriteArrayList<>();
    public static List<IotDevice> iotDevices = new CopyOnWriteArrayList<>();
    public static List<Device> otherDevices = new CopyOnWriteArrayList<>();
    public static List<Device> groupDevices = new CopyOnWriteArrayList<>();
    public static List<Device> doorbellDevices = new CopyOnWriteArrayList<>();
    public static List<Device> chimeDevices = new CopyOnWriteArrayList<>();
    public static List<Device> sensorDevices = new CopyOnWriteArrayList<>();
    public static List<Device> deviceList = new CopyOnWriteArrayList<>();
    public static List<Runnable> activeTasks = new CopyOnWriteArrayList<>();
    public static HashMap<String, RepeatUidInfo> repeatUidMap = new HashMap<>();
    public static final Map<String, UsingCloudService> cloudServices = new ConcurrentHashMap<>();
    public static final Map<String, Object> freeCloudServiceMap = new ConcurrentHashMap<>();
    /** Names of thing-model functions, keyed by product id plus function key. */
    public static final Map<String, String> customNames = new ConcurrentHashMap<>();
    public static List<Integer> tslModelIds = new ArrayList<>();
    public static List<Integer> tslSubModelIds = new ArrayList<>();
    public static List<Integer> tslExtraModelIds = new ArrayList<>();
    public static List<Integer> alarmModelIds = new ArrayList<>();
    public static List<Integer> alarmSubModelIds = new ArrayList<>();
    public static List<Integer> alarmExtraModelIds = new ArrayList<>();
    public static List<Integer> alarmOtherModelIds = new ArrayList<>();

    /** The station handed to the next screen. */
    public static BaseStation currentStation;
    /** The station being added. */
    public static BaseStation pendingStation;
    public static Camera currentCamera;
    public static Device currentDevice;
    public static Device notifyingDevice;
    /** The device of the push message the app was opened from. */
    public static Device pushDevice;
    /** The device whose call (doorbell ring) is being answered. */
    public static String callingDeviceMac = "";

    // ---- messages ----
    public static List<MessageSystem> systemMessages = new CopyOnWriteArrayList<>();
    public static List<ActivityContent> allActivityContents = new CopyOnWriteArrayList<>();
    public static boolean offlineMessagesLoaded;
    public static boolean offlineMessageSynced;
    public static boolean hasUnreadChat;
    public static boolean hasUnreadTalk;
    public static boolean hasUnreadSupportNotice;

    // ---- app state ----
    public static AppVersionInfo updateInfo = new AppVersionInfo();
    /** The last answer of the app version request: null when no version is published. */
    public static AppVersionInfo appVersionInfo;
    public static EClinetCertStatus clientCertStatus = EClinetCertStatus.NEEDCHECK;
    public static final String[] resolutionNames = {"360P", "720P", "1080P"};
    public static boolean appInitialized;
    public static boolean appInForeground;
    public static boolean isAlive;
    public static boolean isMainStarted;
    public static boolean isHomeTop;
    public static boolean isRootPage;
    public static boolean isPaused;
    public static boolean isExiting;
    public static boolean isLoggedIn;
    public static boolean needLogin;
    public static boolean autoLogin = true;
    public static boolean loginInfoPending;
    public static boolean skipLoginRedirect;
    public static boolean skipHomeOnBack;
    public static boolean fromExternalLaunch;
    public static boolean isOfflineMode;
    public static boolean isDebug;
    public static boolean isGlobal = true;
    public static int cryptInitResult;
    public static int fromType;
    public static int settingEntrySource;
    public static int selectedTabIndex;
    public static int cloudReplaySource;
    public static boolean alarmTabSelected;
    public static boolean smartTabSelected;
    public static boolean wifiOnly;
    public static boolean deleteFileChecked;
    public static boolean deleteHistoryFiles;
    public static boolean clearFiles;
    public static boolean cacheEnabled = true;
    /** Decode thumbnails with the older bitmap loader (phones whose decoder fails). */
    public static boolean useCompatBitmapLoader;
    public static boolean isPlaybackShowing;
    public static boolean isPlaybackPage;
    public static boolean isPlaybackListActive;
    public static boolean playbackSearchActive;
    public static boolean isNvrPlaybackOpen;
    public static long doorBellOpenTime;
    public static long audioOpenTime;
    public static boolean paymentDone;
    public static boolean showSdCardAbnormal;
    public static boolean isSdCardAbnormalShown;
    public static boolean showHeaderBanner = true;
    public static boolean showFooterBanner = true;
    public static boolean showCloudServiceTip = true;
    public static boolean notificationEnabled;
    public static boolean isUpgradeTipEnabled = true;
    public static boolean isPushServiceEnabled = true;
    public static boolean pushServiceFallback;
    public static boolean isCloudStorageOn;
    public static boolean isAiSearchEnabled;
    public static boolean isAiCustomMode;
    public static boolean showCustomAiEntrance;
    public static boolean customAiDetectionEnabled;
    public static boolean customAiLabelVisible;
    public static boolean customAIEnabled;
    public static boolean freeCloudEnabled;

    // ---- switches from the server's app configuration ----
    public static boolean alexaSwitchOn;
    public static boolean googleSwitchOn;
    public static boolean securityAlexaEnabled;
    public static boolean supportLLM;
    public static boolean optimize7DFreeCloud;
    public static boolean cloudSdCardMerge;
    public static boolean qqLoginEnabled;
    public static boolean twitterLoginEnabled;
    public static boolean weiboLoginEnabled;
    public static boolean weChatLoginEnabled;
    public static boolean facebookLoginEnabled;
    public static boolean banThirdPartyAd;
    public static boolean banThirdPartyOpeningScreen;
    public static boolean banThirdPartyFeed;
    public static boolean banThirdPartyInterstitial;
    public static boolean banSplashAd;
    public static boolean banInfoFlowAd;
    public static boolean banInterstitialAd;
    public static boolean skipInterstitialAd;
    public static boolean adFreeMode;

    private ActivityStack() {
    }
}
