package com.zendevo.zendevo.constant;

/**
 * Keys, values and app-wide flags shared by the screens. Several names stand for one key: a
 * screen puts an object under one name and the next screen reads it under another, so those
 * names carry the same value.
 */
public class Constant {
    // ---- cache keys (ZendevoApplication.putCache / getCache) ----
    /** The camera the app is working on; the same key the screens spell out in full. */
    public static final String CURRENT_CAMERA = "global_current_camera";
    public static final String CURRENT_CAMERA_KEY = CURRENT_CAMERA;
    public static final String KEY_CURRENT_CAMERA = CURRENT_CAMERA;
    public static final String CACHE_KEY_CURRENT_CAMERA = CURRENT_CAMERA;
    /** The camera handed to the cloud service (purchase, coupon, free service) pages: the current camera. */
    public static final String CLOUD_SERVICE_CAMERA = CURRENT_CAMERA;
    public static final String b = CLOUD_SERVICE_CAMERA;
    public static final String KEY_CLOUD_SERVICE_CAMERA = CLOUD_SERVICE_CAMERA;
    public static final String CACHE_KEY_CAMERA = CLOUD_SERVICE_CAMERA;
    public static final String CACHE_CAMERA = CLOUD_SERVICE_CAMERA;
    public static final String CACHE_KEY_CLOUD_CAMERA = CLOUD_SERVICE_CAMERA;
    public static final String CACHE_CURRENT_CAMERA = CLOUD_SERVICE_CAMERA;
    public static final String CLOUD_PRODUCT_DEVICE = CLOUD_SERVICE_CAMERA;
    public static final String CAMERA = CLOUD_SERVICE_CAMERA;
    public static final String cacheKeyCamera = CLOUD_SERVICE_CAMERA;
    public static final String CAMERA_CACHE_KEY = CLOUD_SERVICE_CAMERA;
    /** The device whose camera roll opens. */
    public static final String ROLL_DEVICE = "roll_device";
    public static final String CACHE_KEY_ROLL_CAMERA = ROLL_DEVICE;
    public static final String CACHE_KEY_DEVICE = ROLL_DEVICE;
    public static final String CURRENT_DEVICE_KEY = "global_current_device";
    public static final String ALARM_KEY = "current_alarm_message";
    public static final String KEY_DOORBELL_ALARM = "doorbell_alarm_message";
    public static final String COLLECTION_ALARM_KEY = "collection_alarm_messages";
    public static final String CREATE_TICKET_MACS = "create_ticket_macs";
    public static final String CREATE_TICKET_PROBLEM = "create_ticket_problem";
    public static final String DROPBOX_AUTH_CODE_KEY = "dropbox_auth_code";
    /** Set while the Dropbox authorisation page is open, null otherwise. */
    public static String DROPBOX_AUTH_ADDRESS_KEY;
    public static final String activityCacheKey = "current_activity";

    // ---- intent extras ----
    public static final String EXTRA_RETURN_TO_MAIN = "unlock_from_launch";
    public static final String UNLOCK_FROM_LAUNCH = EXTRA_RETURN_TO_MAIN;
    public static final String EXTRA_IMAGE_QUALITY = "image_quality";
    public static final String IMAGE_QUALITY = EXTRA_IMAGE_QUALITY;
    public static final String EXTRA_ALARM_TYPE = "alarm_type";
    public static final String EXTRA_DEVICE_MAC = "device_mac";
    public static final String KEY_DEVICE_MAC = EXTRA_DEVICE_MAC;
    public static final String KEY_MAC = EXTRA_DEVICE_MAC;
    public static final String EXTRA_MAC_ADDR = EXTRA_DEVICE_MAC;
    public static final String EXTRA_WARNING_MSG_UID = "warning_msg_uid";
    public static final String EXTRA_WARNING_MSG_TYPE = "warning_msg_type";
    public static final String EXTRA_CALL_RECORD_ID = "call_record_id";
    public static final String CAM_KEY = EXTRA_DEVICE_MAC;

    // ---- cloud service grant status (as the server sends it) ----
    public static final String GRANT_STATUS_INACTIVE = "inactive";
    public static final String GRANT_STATUS_TO_ACTIVATE = GRANT_STATUS_INACTIVE;
    public static final String GRANT_STATUS = GRANT_STATUS_INACTIVE;
    public static final String s = GRANT_STATUS_INACTIVE;
    public static final String GRANT_STATUS_ACTIVE = "active";
    public static final String GRANT_STATUS_ACTIVATED = GRANT_STATUS_ACTIVE;
    public static final String GRANT_STATUS_OK = GRANT_STATUS_INACTIVE;
    public static final String GRANTED = GRANT_STATUS_ACTIVE;
    public static final String grantStatusActive = GRANT_STATUS_ACTIVE;
    public static final String GRANT_STATUS_PENDING = GRANT_STATUS_INACTIVE;

    // ---- ad spaces ----
    public static final String AMPS_APP_ID = "zendevo_app";
    public static final String AMPS_SPACE_ID = "zendevo_feed";
    public static final String AMPS_SPLASH_SPACE_ID = "zendevo_splash";
    public static final String INTERSTITIAL_AD_SPACE_ID = "zendevo_interstitial";

    public static final String quickCepUrl = "about:blank";

    /** Which of the two pictures of a binocular camera a double tap hit. */
    public enum VIDEO_DATA_POSITION {
        left, right
    }

    /** Where an ad is placed. */
    public enum AdPosotion {
        LIVE_BOTTOM
    }

    // ---- app-wide flags ----
    public static String pushToken = "";
    public static boolean appExiting;
    public static boolean isExiting;
    public static boolean isAppClosing;
    public static boolean exitRequested;
    public static boolean exitConfirmed;
    public static boolean isGoMainPage;
    public static boolean isClearStack;
    public static boolean isExitFromAddDevice;
    public static boolean refreshCamera;
    public static boolean refreshDeviceList;
    public static boolean needRefreshDeviceList;
    public static boolean needRefresh;
    public static boolean isNeedRefresh;
    public static boolean needRefreshSysMsg;
    public static boolean cloudServicePurchased;
    public static boolean freeCloudClicked;
    public static boolean freeCloudActivated;
    public static boolean fromPayPage;
    public static boolean isInH5Page;
    public static boolean IS_WEB_PAGE_OPEN;
    public static boolean webActivityOpened;
    public static boolean isFaqShowing;
    public static boolean loginActivityShowing;
    public static boolean hasAlarmMessage;
    public static boolean openedFromPush;
    public static boolean openedFromShortcut;
    public static boolean isAiSearchResult;
    public static boolean isPaidConversionShowing;
    public static boolean promotionPageShown;
    public static boolean isSignOut;
    public static boolean isLogout;
    public static boolean sIsLogout;
    public static boolean sIsLogoutAll;
    public static boolean sIsLogoutCleared;
    public static boolean needReloadAfterSignOut;
    public static boolean needResetAfterSignOut;

    private Constant() {
    }
}
