/*
 * Acts as the launch screen. It holds startup until the privacy agreement is accepted, then
 * prepares storage, the logger and the cached device lists. A logged-in user's push payloads and
 * voice-assistant links are handed to their handlers. Otherwise it ends in NextStep, whose delayed
 * pageForwardRunnable sends the user to fingerprint or gesture unlock, a splash ad, the main
 * screen or login. Loading an ad arms fullScreenAdForwardRunnable as an 8-second fallback, and the
 * ad paths remove it before navigating so it cannot fire a second time. The canJumpImmediately
 * flag, shared by onPause, onResume and jumpWhenCanClick, holds the post-ad jump until the
 * activity is back in the foreground, while static ActivityStack state (device lists, data path,
 * ad ban flags, init flags) is read and written here.
 */
package com.zendevo.zendevo;

import app.dialog.PrivacyAgreementAgainDialog;
import app.dialog.PrivacyAgreementDialog;
import app.db.CameraPersistence;
import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;
import app.util.FileUtils;
import app.util.StatusBarUtils;
import util.TaskRunner;
import prefs.AppSettings;
import log.Logger2;
import permission.PermissionRequest;
import event.BaseStationEventManager;
import cache.ImageCache;
import request.CloudAdRequest;
import network.RequestQueueProvider;
import com.android.volley.toolbox.ImageLoader;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.OnClick;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.sms.SMSSDK;

import com.adp.sdk.ADP;
import com.adp.sdk.ADPSplash;
import com.adp.sdk.dto.ADPConfig;
import com.adp.sdk.dto.AdError;
import com.android.volley.VolleyError;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudAdInfo;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.about.AlexaAccountLinkActivity;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.amps.AMPSSDK;
import xyz.calretra.amps.ad.splash.AMPSSplashAd;
import xyz.calretra.amps.ad.splash.AMPSSplashLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSPrivacyConfig;
import xyz.calretra.amps.config.AMPSRequestParameters;
import xyz.calretra.amps.init.AMPSInitConfig;
import xyz.calretra.amps.init.inter.IAMPSInitCallback;
import xyz.calretra.amps.tool.util.AMPSScreenUtil;

/**
 * Extends BaseActivity, overriding its create(), destroy() and Status_Navigation_Bar() hooks, and
 * serves as the click listener for the cloud ad picture and its skip button.
 */
public class LoadActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "LoadActivity";
    /**
     * Milliseconds NextStep waits before routing through pageForwardRunnable;
     * FosSdkJNI.RestartDiscovery is called in the same step, so discovery has this long before the
     * screen moves on.
     */
    private static final int SEARCH_WLAN_DURATION = 3000;
    /**
     * Fallback delay in milliseconds: if nothing removes fullScreenAdForwardRunnable within 8 s of
     * arming it, handleAdPageForward runs anyway.
     */
    private static final long AD_TIMEOUT_MS = 8000;
    /**
     * Landing-page types compared with CloudAdInfo.getLandPageType in onClick: 2 opens the ad's
     * location as given, 1 builds a cloud purchase URL from that location.
     */
    private static final int THIRD_PARTY_URL = 2;
    private static final int CLOUD_PURCHASE_URL = 1;
    private static final int PERMISSIONS_CODE_SNAP = 2;
    /**
     * Created during construction on the main thread, so every runnable posted to it runs on the
     * UI thread and may touch views.
     */
    private Handler currHandler = new Handler();
    /**
     * Routing step that runs once the startup delay ends; it is posted only by NextStep.
     */
    private Runnable pageForwardRunnable = new Runnable() {
        @Override
        public void run() {
            if (836 > OldVersion) {
                handlePageForward();
            } else {
                handlePageForward();
            }
        }
    };
    Button btn_screen_ad_skip;
    FrameLayout fl_app_loading_bg;
    ImageView iv_app_loading_bg;
    /**
     * Consumes back-key events with a repeat count of 0, so neither privacy dialog can be closed
     * with back; other keys are left to the dialog.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {

        @Override
        public boolean onKey(DialogInterface dialog, int keyCode,
                             KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK
                    && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };
    /**
     * Last app version stored in settings, read in NextStep; a value below 258 triggers the file
     * migrations there.
     */
    int OldVersion;
    /**
     * Bitmap of the cloud splash ad currently on screen, kept once loadScreenAdByUrl delivers it.
     */
    private Bitmap currBitMap;
    /**
     * Cached cloud ad parsed in loadCloudPlatformAd; onClick uses its landing type and location,
     * and the server response is compared with it to decide whether the cache is replaced.
     */
    private CloudAdInfo localScreenAd;
    /**
     * Handshake between lifecycle and ad callbacks: jumpWhenCanClick navigates only if this is
     * already true, otherwise it just sets it. Example: on first launch onResume finds false and
     * sets true, so an ad dismiss navigates at once. If the user went to the ad's page, onPause
     * clears it, the dismiss only sets it, and the next onResume performs the jump.
     */
    public boolean canJumpImmediately = false;
    /**
     * Fallback navigation armed with AD_TIMEOUT_MS or the ad's show time; it is removed before
     * other ad-driven navigation so it cannot fire a second time.
     */
    private Runnable fullScreenAdForwardRunnable = new Runnable() {
        @Override
        public void run() {
            handleAdPageForward();
        }
    };
    /**
     * Keeps MysetContentView to a single inflation, although both the privacy-dialog path and
     * NextStep call it.
     */
    private boolean isSetContentView;
    /**
     * AMPS splash ad created in loadThirdCNAdView; it is destroyed and cleared in destroy().
     */
    private AMPSSplashAd mSplashAd;

    @Override
    public void create() {
        // Theme is applied before MysetContentView inflates any layout.
        setTheme(android.R.style.Theme_Light_NoTitleBar);
        JCollectionAuth.setAuth(LoadActivity.this, false);
        // On a locked device the window turns the screen on, shows over the lock screen, keeps the
        // screen on and asks to dismiss the keyguard.
        if (CommonUtils.isScreenLocked(this)) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        }
        // Until the agreement is accepted, only the layout and the privacy dialog appear, and
        // startup waits for an agree button. Otherwise startup runs now. A malformed push payload
        // (JSONException) skips the rest of handleOffLineMessage and goes straight to NextStep.
        if (CommonUtils.needPrivacyAgreement() && !new AppSettings(this).isPrivacyAgreementDialog()) {
            MysetContentView();
            PrivacyagreementDialog();
        } else {
            try {
                handleOffLineMessage();

            } catch (JSONException e1) {
                Logger2.info("", e1.toString());
                NextStep();

            }
        }


    }

    @Override
    public void Status_Navigation_Bar() {
        //不写状态栏图标颜色
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cold-start work only: handleOffLineMessage sets appInitialized to true, so a relaunch in
        // an already initialised process skips the status update and screen-size setup.
        if (!ActivityStack.appInitialized) {
            AppContext.getInstance().setStatus(0x01);
            ScreenSizeHelper.init(this);
        }

        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent() calls read the newest extras and data.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger2.debug("BeiZisDemo", "BeiZisDemo onPause canJumpImmediately== " + canJumpImmediately);
        // Cleared while in the background, so an ad close during that time only arms the jump
        // instead of navigating.
        this.canJumpImmediately = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.applyStatusBar(this);
        Logger2.debug("BeiZisDemo", "BeiZisDemo onResume canJumpImmediately== " + canJumpImmediately);
        // Performs a jump that was armed while paused; the flag is set afterwards, so a later
        // jumpWhenCanClick navigates at once.
        if (canJumpImmediately) {
            jumpWhenCanClick();
        }
        this.canJumpImmediately = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Chooses ActivityStack.dataPath. Above Q (API 30 and later) it is the app-specific external
     * directory, and a folder of the same name on shared storage is migrated only when the new
     * folder does not exist yet. On Q and below the shared-storage folder is used directly and
     * created when absent.
     */
    private void DataMove() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            String dataPath = getExternalFilesDir(null).getPath() + "/IvySmart/";
            String sdcardPath = Environment.getExternalStorageDirectory() + "/IvySmart/";
            File file = new File(sdcardPath);
            File file1 = new File(dataPath);

            if (!file.exists()) {
                if (!file1.exists()) {
                    file1.mkdirs();
                }
            } else {
                if (!file1.exists()) {
                    // 将旧的外部存储目录迁移到应用专属目录
                    new Thread() {
                        @Override
                        public void run() {
                            long time = System.currentTimeMillis();
                            FileUtils.copyDirectory(sdcardPath, dataPath);
                            FileUtils.copyDirectory(sdcardPath + "MyAlarmPic" + File.separator, Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + "/IvySmart/MyAlarmPic" + File.separator);
                            FileUtils.deleteFile(new File(sdcardPath));
                            Logger2.info("dsadasdasd", System.currentTimeMillis() - time + "");
                        }
                    }.start();
                }
            }
            ActivityStack.dataPath = dataPath;

        } else {
            ActivityStack.dataPath = Environment.getExternalStorageDirectory() + "/IvySmart/";
            File file = new File(ActivityStack.dataPath);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
    }

    /**
     * Inflates the launch layout and looks up the skip button, the ad container and the background
     * image; themeConfig.themeStyle 0 picks lm_loading, any other value dm_loading.
     */
    private void MysetContentView() {
        if (!isSetContentView) {
            isSetContentView = true;
            setContentView(com.ivyiot.IvySmart.R.layout.loadactivity);
            btn_screen_ad_skip = (Button) findViewById(com.ivyiot.IvySmart.R.id.btn_screen_ad_skip);
            fl_app_loading_bg = (FrameLayout) findViewById(com.ivyiot.IvySmart.R.id.fl_app_loading_bg);
            iv_app_loading_bg = (ImageView) findViewById(com.ivyiot.IvySmart.R.id.iv_app_loading_bg);


            if (iv_app_loading_bg != null) {
                iv_app_loading_bg.setImageBitmap(BitmapFactory.decodeResource(this.getResources(),
                        ActivityStack.themeConfig.themeStyle == 0 ? com.ivyiot.IvySmart.R.drawable.lm_loading : com.ivyiot.IvySmart.R.drawable.dm_loading));

            }
        }
    }

    /**
     * Shared continuation of startup: shows the layout, reads the last version, schedules routing
     * after SEARCH_WLAN_DURATION, restarts discovery, runs file migrations for old versions and
     * refreshes the alarm table.
     */
    private void NextStep() {
        MysetContentView();
        OldVersion = new AppSettings(LoadActivity.this).getLastVersion();
        currHandler.postDelayed(pageForwardRunnable, SEARCH_WLAN_DURATION);

        FosSdkJNI.RestartDiscovery();
        // Example: a stored version of 200 runs all three migrations here on the UI thread before
        // the table refresh; 258 or more skips them.
        if (OldVersion < 258) {
            photoAndRecorFileMigrate();
            richPhotoAndRecorFileMigrate();
            cameraListFirstFrameFileMigrate();
        }
        refreshAlarmMessageTable();

    }

    /**
     * 刷新警报消息数据表。
     */
    private void refreshAlarmMessageTable() {
        // The table refresh goes to the shared background executor, so the launch screen is not
        // blocked by it.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                CameraPersistence.refreshTable("tab_alarmmsg");
            }
        });
    }

    /**
     * Renames each camera's alarm picture folder from its encoded MAC name to the raw MAC name;
     * cameras without a MAC are skipped.
     */
    private void richPhotoAndRecorFileMigrate() {
        // Iterates a copy of the shared device list, so reassigning ActivityStack.activeDevices
        // elsewhere does not change this loop; a null list means nothing to migrate.
        List<Camera> oldCameras = new ArrayList<>();
        if (ActivityStack.activeDevices != null) {
            oldCameras.addAll(ActivityStack.activeDevices);
        }
        for (Camera camera : oldCameras) {
            if (!TextUtils.isEmpty(camera.getMacAddr())) {
                FileUtils.renameDirectory(ActivityStack.dataPath + "AlarmPic" + File.separator + CodecUtils.encode(camera.getMacAddr()) + File.separator, ActivityStack.dataPath + "AlarmPic" + File.separator + camera.getMacAddr() + File.separator);
            }
        }
    }

    /**
     * Moves each camera's Image and Video folders, named by camera id, into the folders
     * CommonUtils derives for that camera.
     */
    private void photoAndRecorFileMigrate() {
        List<Camera> oldCameras = new ArrayList<>();
        if (ActivityStack.activeDevices != null) {
            oldCameras.addAll(ActivityStack.activeDevices);
        }
        for (Camera camera : oldCameras) {
            FileUtils.moveFiles(ActivityStack.dataPath + "Image" + File.separator + camera.getId() + File.separator,
                    CommonUtils.getImagePath(camera));
            FileUtils.moveFiles(ActivityStack.dataPath + "Video" + File.separator + camera.getId() + File.separator,
                    CommonUtils.getVideoPath(camera));
        }
    }

    /**
     * Renames each cached first-frame picture under .FrameCache from <id>.jpg to <mac>.jpg;
     * cameras without a MAC keep the old name.
     */
    private void cameraListFirstFrameFileMigrate() {
        List<Camera> oldCameras = new ArrayList<>();
        if (ActivityStack.activeDevices != null) {
            oldCameras.addAll(ActivityStack.activeDevices);
        }
        for (Camera camera : oldCameras) {
            if (!TextUtils.isEmpty(camera.getMacAddr())) {
                FileUtils.renameFile(ActivityStack.dataPath + ".FrameCache" + File.separator + camera.getId() + ".jpg",
                        ActivityStack.dataPath + ".FrameCache" + File.separator + camera.getMacAddr() + ".jpg");
            }
        }
    }


    /**
     * Startup work that may end the activity early. On the first run in a process it loads saved
     * cameras and queues PreLoginTask, then sets up storage and logging. For a logged-in user it
     * hands account-link launches and push payloads to their handlers and finishes. JSON errors in
     * a push payload propagate to the caller, which falls back to NextStep.
     */
    private void handleOffLineMessage() throws JSONException {
        if (!ActivityStack.appInitialized) {
            // The stored list is loaded first, so the task has the devices to log in.
            if (Account.getInstance().getIsLogin() && ActivityStack.activeDevices.size() == 0) {
                ActivityStack.activeDevices = CameraPersistence.queryCameras(Account.getInstance().getUserName());
            }
            ActivityStack.backgroundExecutor.submit(new PreLoginTask());
            // Set after the task is queued, so this block and the cold-start setup in onCreate do
            // not run again in the same process.
            ActivityStack.appInitialized = true;

        }

        // From API 30 the app directory needs no storage permission. On older versions without
        // WRITE_EXTERNAL_STORAGE, neither DataMove nor Logger2.init runs, so dataPath is not
        // assigned here.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            DataMove();
            Logger2.init(LoadActivity.this);
        } else {
            if (PermissionRequest.getInstance().hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                DataMove();
                Logger2.init(LoadActivity.this);
            }
        }

        if (Account.getInstance().getIsLogin()) {
            Intent intent = getIntent();
            // An account-link launch reuses this intent, extras included, retargeted to
            // AlexaAccountLinkActivity, and this screen finishes.
            Boolean fromAlexa = intent.getBooleanExtra("alexa", false);
            if (fromAlexa) {

                intent.setClass(LoadActivity.this, AlexaAccountLinkActivity.class);
                startActivity(intent);
                finish();
                return;
            }
            // Queried again here because the block above runs only on the first start; only an
            // empty list triggers the database read.
            if (ActivityStack.activeDevices.size() == 0) {
                ActivityStack.activeDevices = CameraPersistence.queryCameras(Account.getInstance().getUserName());
                Logger2.info("", "当前查询到本地数据库列表数据：" + ActivityStack.activeDevices.size());
            }
            // Two push formats. When isNonJPushChannel is true, the payload is the msg extra,
            // Base64-decoded when it looks encoded, and an empty result falls through to normal
            // startup. Otherwise it arrives as intent data or as the JMessageExtra extra: JSON
            // whose n_extras field is itself JSON holding a Base64 msg.
            if (CommonUtils.isNonJPushChannel()) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("msg")) {
                    String response = (String) intent.getExtras().get("msg");
                    if (CommonUtils.isBase64(response)) {
                        response = new String(Base64.decode(response, Base64.DEFAULT));
                    }
                    Logger2.info("LoadActivity", response);
                    if (!TextUtils.isEmpty(response)) {
                        CommonUtils.handlePushMessage(response, true, this);
                        finish();
                        return;
                    }
                }
            } else {
                Logger2.info("LoadActivity", "FosCryptInit result=" + ActivityStack.cryptInitResult);
                // getString throws JSONException when n_extras or msg is missing, which leaves
                // this method and sends the caller to NextStep.
                if (intent.getData() != null && intent.getData().toString().contains("n_extras")) {
                    String miPushNotice = (intent.getData().toString());

                    JSONObject jsonObject = new JSONObject(miPushNotice);

                    String n_extras = jsonObject.getString("n_extras");


                    JSONObject extrasJson = new JSONObject(n_extras);
                    String response = new String(Base64.decode(extrasJson.getString("msg"), Base64.DEFAULT));

                    Logger2.info("LoadActivity", response);
                    CommonUtils.handlePushMessage(response, true, this);
                    finish();
                    return;
                }
                // Same nested format, delivered as an extra rather than as the intent data.
                if (intent.getExtras() != null && intent.getExtras().containsKey("JMessageExtra")) {
                    String miPushNotice = getIntent().getExtras().getString("JMessageExtra");
                    JSONObject jsonObject = new JSONObject(miPushNotice);

                    String n_extras = jsonObject.getString("n_extras");


                    JSONObject extrasJson = new JSONObject(n_extras);
                    String response = new String(Base64.decode(extrasJson.getString("msg"), Base64.DEFAULT));

                    Logger2.info("LoadActivity", response);
                    CommonUtils.handlePushMessage(response, true, this);
                    finish();
                    return;
                }
            }
        }

        // When the activity is not the task root but was started from the launcher with
        // ACTION_MAIN, the app's task already exists; finishing returns the user to it instead of
        // repeating startup.
        boolean bol = isTaskRoot();
        if (!bol && getIntent().hasCategory(Intent.CATEGORY_LAUNCHER) && getIntent().getAction() != null &&
                getIntent().getAction().equals(Intent.ACTION_MAIN)) {
            finish();
            return;
        }

        SMSSDK.getInstance().initSdk(getApplicationContext());


        NextStep();

    }

    /**
     * A logged-in user with unlock enabled goes to fingerprint unlock, or to gesture unlock when a
     * value is stored under the username. No stored value, no username or unlock disabled loads a
     * splash ad first. A user who is not logged in sees an ad only if the login screen was opened
     * before, canShowAd() allows it and third-party ads are not banned; otherwise login opens
     * directly.
     */
    private void handlePageForward() {
        if (Account.getInstance().getIsLogin()) {
            if (Account.getInstance().isEnableUnlock()) {
                if (CommonUtils.isFingerprintUnlockEnabled()) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(Constant.UNLOCK_FROM_LAUNCH, true);
                    ActivityNavigator.startActivity(LoadActivity.this, FingerprintUnlockActivity.class, true, extras);
                } else {
                    String username = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(username)) {
                        // An empty value under the username sends the user down the ad path
                        // instead of to gesture unlock.
                        String savePassword = new AppSettings(this).getStringValue(username);
                        if (TextUtils.isEmpty(savePassword)) {
                            loadFullScreenAdView();
                            return;
                        }
                        Map<String, Object> extras = new HashMap<>();
                        extras.put(Constant.UNLOCK_FROM_LAUNCH, true);
                        ActivityNavigator.startActivity(LoadActivity.this, GestureUnlockActivity.class, true, extras);
                    } else {
                        loadFullScreenAdView();
                    }
                }
            } else {
                loadFullScreenAdView();
            }
        } else {

            if (new AppSettings(ZendevoApplication.getInstance()).isAppAlreadyOpenLoginView() && ActivityNavigator.canShowAd()) {
                // Reads the static ban flag as last stored; it is reloaded from settings in
                // loadFullScreenAdView.
                if (!ActivityStack.banThirdPartyAd) {
                    // The fallback is armed before loading, so handleAdPageForward still runs
                    // after 8 s if the SDK never calls back; any Throwable while starting the SDK
                    // navigates at once.
                    currHandler.postDelayed(fullScreenAdForwardRunnable, AD_TIMEOUT_MS);
                    try {
                        loadThirdCNAdView();
                    } catch (Throwable throwable) {
                        handleAdPageForward();
                    }

                } else {
                    ActivityNavigator.startActivity(LoadActivity.this, LoginActivity.class, true);
                }
            } else {
                ActivityNavigator.startActivity(LoadActivity.this, LoginActivity.class, true);
            }

        }
    }

    /**
     * Arms the 8 s fallback and reloads the four ad ban switches from settings into ActivityStack,
     * where a value of 1 means banned. In the China region the third-party SDK is used unless
     * third-party ads are banned; everywhere else the cloud-platform ad is used.
     */
    private void loadFullScreenAdView() {
        currHandler.postDelayed(fullScreenAdForwardRunnable, AD_TIMEOUT_MS);
        ActivityStack.banThirdPartyAd = new AppSettings(ZendevoApplication.getInstance()).getBanThirdPartyAdSwitch() == 1;
        ActivityStack.banSplashAd = new AppSettings(ZendevoApplication.getInstance()).getBanSplashAdSwitch() == 1;
        ActivityStack.banInfoFlowAd = new AppSettings(ZendevoApplication.getInstance()).getBanInformationFlowAdSwitch() == 1;
        ActivityStack.banInterstitialAd = new AppSettings(ZendevoApplication.getInstance()).getBanInterstitialAdSwitch() == 1;

        if (CommonUtils.isChinaRegion()) {
            if (!ActivityStack.banThirdPartyAd) {
                try {
                    loadThirdCNAdView();
                } catch (Throwable throwable) {
                    handleAdPageForward();
                }

            } else {
                loadCloudPlatformAd();
            }
        } else {
            loadCloudPlatformAd();
        }
    }

    /**
     * Clears autoLogin, signs out on the background executor, then on the main thread stops
     * base-station events, clears notifications and account data, and finishes every activity in
     * ActivityStack.activities.
     */
    public void logoutCurrentUserTask() {
        ActivityStack.autoLogin = false;
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {

                    CommonUtils.logout();


                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Base-station event handling is stopped and released only when
                            // stations exist.
                            if (ActivityStack.stations.size() > 0) {
                                BaseStationEventManager.getInstance().stopAll();
                                BaseStationEventManager.getInstance().release();
                            }

                            NotificationManager notificationManager = CommonUtils.notificationManager;
                            if (notificationManager != null) {
                                notificationManager.cancelAll();
                            }

                            Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
                            for (Activity a : ActivityStack.activities) {
                                a.finish();
                            }
                            ActivityStack.activities.clear();
                        }
                    });
                }
            }
        });
    }

    /**
     * Background startup task for a logged-in user: base stations get their stored BPI entries,
     * then every saved camera, station and NVR is logged in through one TaskRunner. It does
     * nothing for a user who is not logged in. As a static nested class it holds no reference to
     * the activity.
     */
    private static class PreLoginTask implements Runnable {
        @Override
        public void run() {
            Account account = Account.getInstance();
            TaskRunner taskRunner = new TaskRunner();
            if (account.getIsLogin()) {
                for (final Camera camera : ActivityStack.activeDevices) {
                    taskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.debug(TAG, "Camera预登录:ip=" + camera.getIp() + ":" + camera.getIpPort() + ",,mac=" + camera.getMacAddr() + ",,ddns=" + camera.getDdns() + ",,uid=" + camera.getIpcUid());

                            camera.login();
                            Logger2.debug(TAG, "Camera预登录成功");
                        }
                    });
                }

                // BPI entries are loaded on this thread before any station login is handed to the
                // TaskRunner.
                loadBpiInfos();
                for (final BaseStation station : ActivityStack.stations) {
                    taskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.debug("LoadActivity", "BPI预登录:ip=" + station.getIp() + ":" + station.getPort()
                                    + ",,mac=" + station.getMacAddr() + ",,ddns=" + station.getDdns() + ",,uid=" + station.getUid());
                            station.login();
                        }
                    });
                }


                CommonUtils.syncBaseStations(ActivityStack.stations, Account.getInstance().getUserName());
                CommonUtils.refreshDeviceList();
                for (final NVR nvr : ActivityStack.nvrs) {
                    taskRunner.execute(new Runnable() {
                        @Override
                        public void run() {
                            Logger2.debug("LoadActivity", "NVR预登录:ip=" + nvr.getIp() + ":" + nvr.getIpPort()
                                    + "  ConnectType=" + nvr.getConnectType() + ",,mac=" + nvr.getMacAddr() + ",,ddns=" + nvr.getDdns() + ",,uid=" + nvr.getUid());
                            nvr.login();

                        }
                    });
                }
            }
        }

        /**
         * For each station, puts each stored BPI entry into its array at the index given by its
         * channel, and sets the device count to the entries whose isOnline() is not -1. Example:
         * entries with isOnline 1, 0 and -1 give a count of 2. A station with no stored entries
         * keeps its array and count. A channel outside the array throws
         * ArrayIndexOutOfBoundsException.
         */
        private void loadBpiInfos() {
            for (BaseStation station : ActivityStack.stations) {
                ArrayList<BpiInfo> infos = CameraPersistence.queryBpiInfos(station.getMacAddr(), Account.getInstance().getUserName());
                if (infos.size() > 0) {
                    int onlineBpi = 0;
                    for (BpiInfo info : infos) {
                        if (info.isOnline() != -1) {
                            onlineBpi++;
                        }
                        station.getBpiInfos()[info.getChannel()] = info;
                    }
                    station.setDeviceCount(onlineBpi);
                }
            }
        }
    }


    /**
     * Shows the first privacy dialog with back blocked. Agree saves acceptance, runs the deferred
     * startup, then FosSdkJNI.Init; disagree opens the second dialog. The two links open the
     * policy pages in ThirdWebActivity.
     */
    public void PrivacyagreementDialog() {


        PrivacyAgreementDialog PrivacyagreementDialog = new PrivacyAgreementDialog(LoadActivity.this, com.ivyiot.IvySmart.R.style.wifi_dialog);
        PrivacyagreementDialog.show();
        PrivacyagreementDialog.setOnKeyListener(keylistener);
        PrivacyagreementDialog.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyagreementDialog.dismiss();
                // Acceptance is saved before startup runs, so create() skips the dialog on later
                // launches.
                new AppSettings(LoadActivity.this).setPrivacyAgreementDialog(true);
                try {
                    handleOffLineMessage();
                    // FosSdkJNI.Init runs after startup on the normal path and after NextStep on
                    // the JSON-error path.
                    FosSdkJNI.Init();
                } catch (JSONException e1) {
                    Logger2.info("", e1.toString());
                    NextStep();
                    FosSdkJNI.Init();
                }
            }
        });
        PrivacyagreementDialog.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrivacyagreementDialog.dismiss();
                PrivacyagreementAgainDialog();


            }
        });
        PrivacyagreementDialog.protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String redirectUrl = UrlBuilder.getPrivacyPolicyUrl(false);
                doRedirect(redirectUrl, getString(com.ivyiot.IvySmart.R.string.privacy_notices_tittle));

            }
        });
        PrivacyagreementDialog.serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String redirectUrl = UrlBuilder.getTermsOfServiceUrl(false);
                doRedirect(redirectUrl, getString(com.ivyiot.IvySmart.R.string.terms_of_service_tittle));

            }
        });
    }


    /**
     * Second chance after a refusal. Agree behaves like the first dialog's agree. Disagree signs
     * out a logged-in user and finishes without saving acceptance, so the dialogs return on the
     * next launch.
     */
    public void PrivacyagreementAgainDialog() {

        PrivacyAgreementAgainDialog privacyagreementAgainDialog = new PrivacyAgreementAgainDialog(LoadActivity.this, com.ivyiot.IvySmart.R.style.wifi_dialog);
        privacyagreementAgainDialog.show();
        privacyagreementAgainDialog.setOnKeyListener(keylistener);
        privacyagreementAgainDialog.agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyagreementAgainDialog.dismiss();
                new AppSettings(LoadActivity.this).setPrivacyAgreementDialog(true);
                try {
                    handleOffLineMessage();
                } catch (JSONException e) {
                    Logger2.info("", e.toString());
                    NextStep();
                }
                FosSdkJNI.Init();
            }
        });
        privacyagreementAgainDialog.disagreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                privacyagreementAgainDialog.dismiss();
                if (Account.getInstance().getIsLogin()) {
                    logoutCurrentUserTask();
                }

                finish();
            }
        });
        privacyagreementAgainDialog.protocolView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String redirectUrl = UrlBuilder.getPrivacyPolicyUrl(false);
                doRedirect(redirectUrl, getString(com.ivyiot.IvySmart.R.string.privacy_notices_tittle));

            }
        });
        privacyagreementAgainDialog.serviceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String redirectUrl = UrlBuilder.getTermsOfServiceUrl(false);
                doRedirect(redirectUrl, getString(com.ivyiot.IvySmart.R.string.terms_of_service_tittle));

            }
        });
    }


    /**
     * Opens the page in ThirdWebActivity under the given title, with isFinish set to true.
     */
    private void doRedirect(String redirectUrl, String name) {
        Intent intent = new Intent();
        intent.setClass(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("isFinish", true);
        intent.putExtra("extar_third_web_tittle", name);
        startActivity(intent);

    }

    /**
     * Consumes every key, back included, so key presses cannot leave the launch screen while it
     * decides where to go.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return true;
    }

    /**
     * 拉取第三方中国广告
     */
    private void loadThirdCNAdView() {
        // Initialises the AMPS SDK with a privacy config that allows personalised ads only when
        // settings enable them and never reads the app list. Init failure, load failure and banned
        // splash ads call jump(), which opens MainActivity without handleAdPageForward's unlock
        // checks. A dismissed ad goes through jumpWhenCanClick instead.
        AMPSSDK.init(LoadActivity.this, new AMPSInitConfig.Builder()
                .setAppId(Constant.AMPS_APP_ID)
                .setAppName("IvySmart")
                .setAMPSPrivacyConfig(new AMPSPrivacyConfig() {
                    @Override
                    public boolean isCanUsePhoneState() {
                        return super.isCanUsePhoneState();
                    }

                    @Override
                    public boolean isSupportPersonalized() {
                        return new AppSettings(ZendevoApplication.getInstance()).isOpenPersonalAd();
                    }

                    @Override
                    public boolean isCanUseAppList() {
                        return false;
                    }
                })
                .build(), new IAMPSInitCallback() {
            @Override
            public void failCallback(AMPSError ampsError) {
                Logger2.error("LoadActivity", "amps_log_taginitAMPSSDK failCallback ampsError : " + ampsError.toString());
                jump();

            }

            @Override
            public void successCallback() {
                Logger2.error("LoadActivity", "BeiZisDemo initAMPSSDK successCallback");
                if (!ActivityStack.banSplashAd) {
                    // The request is sized to the full screen, with a 5000 ms SDK timeout shorter
                    // than the 8 s fallback the caller armed.
                    AMPSRequestParameters requestParameters = new AMPSRequestParameters.Builder()
                            .setSpaceId(Constant.AMPS_SPLASH_SPACE_ID)
                            .setTimeOut(5000)
                            .setWidth(AMPSScreenUtil.getScreenWidth(LoadActivity.this))
                            .setHeight(AMPSScreenUtil.getScreenHeight(LoadActivity.this))
                            .build();
                    mSplashAd = new AMPSSplashAd(LoadActivity.this, requestParameters, new AMPSSplashLoadEventListener() {
                        @Override
                        public void onAmpsAdLoaded() {
                            Logger2.info("amps_log_tag", "amps_log_tag onAdLoad");
                            //避免额外的跳转
                            currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                            // Clears the loading picture before the ad is shown in the frame
                            // layout.
                            iv_app_loading_bg.setImageResource(0);

                            if (mSplashAd != null) {
                                mSplashAd.show(fl_app_loading_bg);
                            }
                        }

                        @Override
                        public void onAmpsAdFailed(AMPSError ampsError) {
                            Logger2.info("amps_log_tag", "amps_log_tag onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                            jump();
                        }

                        @Override
                        public void onAmpsAdClicked() {
                            Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdClicked");
                        }

                        @Override
                        public void onAmpsAdShow() {
                            Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdShow");
                        }

                        @Override
                        public void onAmpsAdDismiss() {
                            Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdDismiss");
                            jumpWhenCanClick(); // 跳转至 APP 主页面

                        }

                    });
                    mSplashAd.loadAd();
                }else{
                    jump();
                }


            }
        });

        // The cloud-ad skip button stays hidden on this path; only loadScreenAdByUrl makes it
        // visible.
        btn_screen_ad_skip.setVisibility(View.GONE);


    }

    /**
     * Shows the cached cloud ad when it exists, lies within its time window, has a URL and its
     * image is already cached. It then stays for showTime seconds instead of the 8 s fallback;
     * showTime 3 gives 3000 ms. In every other case handleAdPageForward navigates at once.
     * Separately, the latest ad info is fetched for later launches.
     */
    private void loadCloudPlatformAd() {
        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
        String localAdInfoJson = appSettings.getOpeningScreenInfo();
        localScreenAd = new Gson().fromJson(localAdInfoJson, CloudAdInfo.class);


        if (localScreenAd != null) {
            long currentTime = System.currentTimeMillis();
            // Strict bounds: a current time equal to the start or end counts as outside the
            // window.
            if (currentTime > localScreenAd.getStartTime() && currentTime < localScreenAd.getEndTime()) {
                if (!TextUtils.isEmpty(localScreenAd.getUrl())) {
                    currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                    // Display starts before the cache check; on a cache miss, handleAdPageForward
                    // leaves the screen straight afterwards.
                    loadScreenAdByUrl(localScreenAd.getUrl(), true);
                    if (new ImageCache().getBitmap(localScreenAd.getUrl()) != null) {
                        currHandler.postDelayed(fullScreenAdForwardRunnable, localScreenAd.getShowTime() * 1000);
                    } else {
                        handleAdPageForward();
                    }
                } else {
                    handleAdPageForward();
                }
            } else {
                handleAdPageForward();
            }
        } else {
            handleAdPageForward();
        }
        // The fetch runs on every call, whether or not a cached ad was shown.
        CloudAdRequest cloudAdRequest = new CloudAdRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                CloudAdInfo cloudAdInfo = (CloudAdInfo) data;
                if (cloudAdInfo != null) {
                    // Replaces the stored ad when none was cached, the server copy is newer, its
                    // id is empty or its URL differs. The image is then loaded with isSplash
                    // false, so it is fetched without being shown.
                    if (localScreenAd == null || cloudAdInfo.getUpdateTime() > localScreenAd.getUpdateTime() ||
                            TextUtils.isEmpty(cloudAdInfo.getId()) || !TextUtils.equals(cloudAdInfo.getUrl(), localScreenAd.getUrl())) {
                        String newJson = new Gson().toJson(cloudAdInfo);
                        appSettings.setOpeningScreenInfo(newJson);
                        loadScreenAdByUrl(cloudAdInfo.getUrl(), false);
                    }
                }
            }

            // A failed fetch leaves the stored ad unchanged.
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
            }
        }, cloudAdRequest).build());


    }

    /**
     * 加载开屏广告图片，isSplash 为 true 时显示在启动页上
     */
    private void loadScreenAdByUrl(String openScreenUrl, final boolean isSplash) {

        // Loads the image through a fresh Volley queue backed by ImageCache. With isSplash true,
        // the bitmap replaces the loading picture, the picture and skip button become clickable,
        // and the skip button becomes visible.
        if (TextUtils.isEmpty(openScreenUrl)) {
            return;
        }
        // Each call builds its own request queue, so stopping it after the response does not touch
        // other requests.
        final com.android.volley.RequestQueue newRequestQueue = RequestQueueProvider.newRequestQueue(ZendevoApplication.getInstance());
        ImageLoader mImageTracking = new ImageLoader(newRequestQueue, new ImageCache());
        mImageTracking.get(openScreenUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer result, boolean isFromCache) {
                // Volley may call back first with a null bitmap while the request is still
                // pending; the queue is stopped only once a bitmap arrives or an error occurs.
                if (result.getBitmap() != null) {
                    newRequestQueue.stop();
                }
                if (isSplash) {
                    currBitMap = result.getBitmap();
                    if (currBitMap != null) {
                        if (iv_app_loading_bg != null) {
                            iv_app_loading_bg.setOnClickListener(LoadActivity.this);
                            btn_screen_ad_skip.setOnClickListener(LoadActivity.this);

                            BitmapDrawable bmpDraw = new BitmapDrawable(LoadActivity.this.getResources(), currBitMap);
                            iv_app_loading_bg.setImageDrawable(bmpDraw);

                            if (btn_screen_ad_skip != null) {
                                btn_screen_ad_skip.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                newRequestQueue.stop();
            }
        });


    }

    /**
     * 拉取第三方国际广告
     */
    private void loadThirdCOMAdView() {
        String processName = getProcessName(this);
        if (processName != null && processName.equalsIgnoreCase(this.getPackageName())) {
            ADP.setGlobalMute(true);
            ADP.initialize(new ADPConfig.Builder().setDebug(false).build(), "YOUR_ADP_APP_ID", getApplicationContext(), new ADP.InitCallback() {
                @Override
                public void onError(AdError error) {
                    Logger2.error("LoadActivity", "error:" + error.getMessage());
                    jumpWhenCanClick(); // 跳转至 APP 主页面

                }

                @Override
                public void onSuccess() {
                    Logger2.error("LoadActivity", "onSuccess");

                    btn_screen_ad_skip.post(new Runnable() {
                        @Override
                        public void run() {
                            //拉取开屏
                            if (!ActivityStack.banSplashAd) {
                                ADPSplash splash = new ADPSplash(getApplication());
                                splash.setAdUnitId("YOUR_ADP_AD_UNIT_ID"); //广告单元Id
                                splash.setLogoPicture(com.meishu.sdk.R.mipmap.ic_launcher); //Logo
                                splash.setDurationTime(10); //展示时长（单位/s）
                                splash.setIntervals(30 * 60); // 广告轮播间隔(单位/s)
                                splash.setTimeoutTime(8); //拉取广告超时时间(单位/s)
                                splash.setAppName(getString(com.qq.e.R.string.app_name));
                                splash.setAdViewListener(new ADPSplash.AdViewListener() {

                                    @Override
                                    public void onAdLoaded() { //开屏拉取成功回调
                                        currHandler.removeCallbacks(fullScreenAdForwardRunnable);
                                        Logger2.info("UNAD_SDK", "UNAD_SDK onAdViewLoaded splash");
                                        canJumpImmediately = true;
                                    }

                                    @Override
                                    public void onAdOpen() { //广告开始播放回调
                                        Logger2.info("UNAD_SDK", "UNAD_SDK UI  :onAdOpen");
                                    }

                                    @Override
                                    public void onAdFailed(AdError error) { //开屏拉取失败回调
                                        Logger2.info("UNAD_SDK", "UNAD_SDK UI  :onAdViewFailed " + error.getMessage());
                                        jumpWhenCanClick(); // 跳转至 APP 主页面
                                    }

                                    @Override
                                    public void onAdClicked() { //点击回调

                                    }

                                    @Override
                                    public void onAdClose() { //关闭广告回调
                                        Logger2.info("UNAD_SDK", "UNAD_SDK UI  :onAdViewClose");
                                        jumpWhenCanClick(); // 跳转至 APP 主页面
                                    }
                                });
                                splash.loadAd(LoadActivity.this);
                            } else {
                                jumpWhenCanClick(); // 跳转至 APP 主页面

                            }
                        }
                    });
                }

            });
        } else {
            Logger2.info("UNAD_SDK", "UNAD_SDK not load splash ad");
            handleAdPageForward();
        }

        btn_screen_ad_skip.setVisibility(View.GONE);


    }


    /**
     * The skip button forwards at once. The ad picture opens its landing page by type in
     * ThirdWebActivity and finishes this activity.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.ivyiot.IvySmart.R.id.btn_screen_ad_skip) {
            handleAdPageForward();
            currHandler.removeCallbacks(fullScreenAdForwardRunnable);
        } else if (id == com.ivyiot.IvySmart.R.id.iv_app_loading_bg) {
            // Without a cached ad a tap does nothing; landing types other than 1 and 2 open no
            // page.
            if (localScreenAd != null) {
                if (CLOUD_PURCHASE_URL == localScreenAd.getLandPageType()) {
                    Intent intent = new Intent();
                    intent.putExtra("redirectUrl", CommonUtils.buildCloudPurchaseUrl(localScreenAd.getLocation()));
                    intent.setClass(LoadActivity.this, ThirdWebActivity.class);
                    startActivity(intent);
                    finish();
                } else if (THIRD_PARTY_URL == localScreenAd.getLandPageType()) {
                    Intent intent = new Intent();
                    intent.putExtra("redirectUrl", localScreenAd.getLocation());
                    intent.setClass(LoadActivity.this, ThirdWebActivity.class);
                    startActivity(intent);
                    finish();
                }
                currHandler.removeCallbacks(fullScreenAdForwardRunnable);
            }
        }
    }

    /**
     * Final routing after an ad. It cancels the fallback first so it cannot fire again, then
     * repeats handlePageForward's unlock choice. Users without unlock, without a username or
     * without a stored value go to MainActivity, and users who are not logged in go to
     * LoginActivity.
     */
    private void handleAdPageForward() {
        currHandler.removeCallbacks(fullScreenAdForwardRunnable);

        if (Account.getInstance().getIsLogin()) {
            if (Account.getInstance().isEnableUnlock()) {
                if (CommonUtils.isFingerprintUnlockEnabled()) {
                    Map<String, Object> extras = new HashMap<>();
                    extras.put(Constant.UNLOCK_FROM_LAUNCH, true);
                    ActivityNavigator.startActivity(LoadActivity.this, FingerprintUnlockActivity.class, true, extras);
                } else {
                    String username = Account.getInstance().getUserName();
                    if (!TextUtils.isEmpty(username)) {
                        String savePassword = new AppSettings(this).getStringValue(username);
                        if (TextUtils.isEmpty(savePassword)) {
                            ActivityNavigator.startActivity(LoadActivity.this, MainActivity.class, true);
                        } else {
                            Map<String, Object> extras = new HashMap<>();
                            extras.put(Constant.UNLOCK_FROM_LAUNCH, true);
                            ActivityNavigator.startActivity(LoadActivity.this, GestureUnlockActivity.class, true, extras);
                        }
                    } else {
                        ActivityNavigator.startActivity(LoadActivity.this, MainActivity.class, true);
                    }
                }
            } else {
                ActivityNavigator.startActivity(LoadActivity.this, MainActivity.class, true);
            }
        } else {
            ActivityNavigator.startActivity(LoadActivity.this, LoginActivity.class, true);
        }
    }

    /**
     * Removes the fallback, opens MainActivity and finishes, whatever the login or unlock
     * settings.
     */
    private void jump() {
        currHandler.removeCallbacks(fullScreenAdForwardRunnable);

        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * A first call while the flag is false only arms it; a call made while it is already true
     * performs the jump and cancels the fallback.
     */
    private void jumpWhenCanClick() {
        Logger2.debug("BeiZisDemo", "BeiZisDemo jumpWhenCanClick canJumpImmediately== " + this.canJumpImmediately);
        if (this.canJumpImmediately) {
            currHandler.removeCallbacks(fullScreenAdForwardRunnable);

            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            finish();
        } else {
            this.canJumpImmediately = true;
        }
    }

    /**
     * Scans the running processes for the one whose pid matches this process and returns its name;
     * returns null for a null context or when no entry matches.
     */
    private String getProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    /**
     * Releases the splash ad and drops the reference, so a late onAmpsAdLoaded finds mSplashAd
     * null and shows nothing.
     */
    @Override
    public void destroy() {
        Logger2.info("amps_log_tag", "amps_log_tagBeiZisDemo onDestroy");
        if (mSplashAd != null) {
            mSplashAd.destroy();
        }
        mSplashAd = null;
    }
}
