/*
 * Main screen after login: it hosts four tabs and fetches settings. If no user is logged in, or a
 * logout is pending, onCreate sends the user to LoginActivity and stops. Otherwise it binds the
 * views and restores or creates the tab fragments. initControl then sends server requests whose
 * replies fill static flags in ActivityStack and AppSettings, and whose MQTT client id starts
 * MqttManager. Push setup, the Freshchat hooks and the MQTT certificate path reach their listeners
 * or MqttCertCallback through shared fields. onStop and onResume share a two-minute handler
 * message that decides whether an unlock screen is shown when the app returns from the background.
 */
package com.zendevo.zendevo;

import app.dialog.OperationalActivityDialog;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.adp.sdk.ADPInterstitial;
import com.zendevo.apppush.PushService;
import com.zendevo.zendevo.common.userwidget.MainbarRadioButton;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.ScreenSizeHelper;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.MqttClientCert;
import com.zendevo.zendevo.entity.ObservableMessage;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.entity.SupportCustomInfo;
import com.zendevo.zendevo.entity.SupportUserInfo;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.main.DeviceListFragment2;
import com.zendevo.zendevo.module.main.HomePopupActivity;
import com.zendevo.zendevo.module.main.MineFragment;
import com.zendevo.zendevo.module.main.NewSmartFragment;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.zendevo.zendevo.module.support.bridge.BridgeHandler;
import com.zendevo.zendevo.module.support.bridge.BridgeWebView;
import com.zendevo.zendevo.module.support.bridge.CallBackFunction;
import com.zendevo.zendevo.module.support.bridge.DefaultHandler;
import com.zendevo.zendevo.service.UserBehaviorReportService;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatConfig;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;
import com.mqtt.EMqttCertVerifyResult;

import app.popup.StartupDialogManager;

import app.util.SharedObservable;
import app.util.StatusBarUtils;
import app.util.CodecUtils;
import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;
import app.util.DateUtils;
import app.util.FileUtils;
import app.util.AiLabelManager;
import app.util.AlarmResourceManager;
import app.util.AesTool;

import app.db.CameraPersistence;

import event.BaseStationEventManager;

import permission.PermissionManager;

import mqtt.MqttCertStore;
import mqtt.MqttCertUtils;
import mqtt.MqttManager;
import mqtt.MqttMessageListener;

import prefs.AppSettings;

import ipc.IpcClientManager;

import event.EventBus;

import download.DownloadManager;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashMap;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.log4j.Logger;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.DoubleSwitchRequest;
import request.TimeZoneRequest;
import request.RefreshAccountRequest;
import request.ServerFeatureRequest;
import request.AlexaSkillStatusRequest;
import request.GrayFeatureRequest;
import request.InitRequest;
import request.MqttCertRequest;
import request.MqttClientIdRequest;
import request.RepeatUidRequest;
import request.UserInfoRequest;
import request.AlexaSupportRequest;
import request.UpdateTimeZoneRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

/**
 * Registered in onCreate as an Observer of SharedObservable and removed again in onDestroy. It is
 * also the click listener for the four bottom-bar buttons and the two message-action buttons.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        Observer {
    @BindView(R.id.rb_bottom_bar_family)
    MainbarRadioButton mRbFamily;
    @BindView(R.id.rb_bottom_bar_alerts)
    MainbarRadioButton mRbAlert;
    @BindView(R.id.rb_bottom_bar_smart)
    MainbarRadioButton mRbSmart;
    @BindView(R.id.rb_bottom_bar_mine)
    MainbarRadioButton mRbMine;
    @BindView(R.id.rg_bottom_bar)
    RadioGroup mBottomBarMenu;
    @BindView(R.id.ly_message)
    View ly_message;
    @BindView(R.id.tv_message_delete)
    TextView tv_message_delete;
    @BindView(R.id.tv_message_mark_as_read)
    TextView tv_message_mark_as_read;

    /**
     * Non-null only between onResume and onPause, because it is registered in onResume and
     * unregistered in onPause.
     */
    private OperationalActivitiesReceiver operationalActivitiesReceiver;
    /**
     * Created once in initControl and unregistered in onDestroy, so alarm broadcasts keep updating
     * the alert dot while the screen is paused.
     */
    private WarningMsgReceiver msgReceiver;
    private final String TAG = "MainActivity";
    private ADPInterstitial unadInterstitial;
    /**
     * Per-instance flag that is false only after onStop has seen the whole app go to the
     * background. onResume reads it to tell a return from the background apart from an ordinary
     * resume.
     */
    private boolean is_app_frontground = true; // 程序是否在前台
    /**
     * Static, so it outlives this instance. Only MainHandler sets it, when the delayed message
     * that onStop posts is delivered. onResume and onDestroy clear it.
     */
    private static boolean is_need_unlock = false;// 是否需要解锁(进入后台超过2分钟)
    private static final Logger log = Logger.getLogger(MainActivity.class);
    /**
     * Carries the two-minute lock message. onStop posts it, and onResume and onDestroy remove it.
     */
    private MainHandler currHandler = new MainHandler(this);
    /**
     * Shared by the FCM and JPush login loops. Each path assigns a new Timer here, and it is
     * cancelled by its own task once login succeeds, or in onDestroy.
     */
    Timer pushLoginTimer;

    /**
     * Singleton startup-dialog manager. onResume enables it, onStop disables it and onDestroy
     * dismisses everything it shows.
     */
    private StartupDialogManager mainDialogManager = StartupDialogManager.getInstance();

    private DeviceListFragment2 mDeviceListFragment2;
    private AlarmMessageFragment mAlarmMessageFragment;
    private NewSmartFragment mSmartFragment;
    private MineFragment mMineFragment;
    /**
     * The visible tab. It is compared by identity with the four fragment fields and saved as an
     * index in onSaveInstanceState.
     */
    private Fragment currentFragment;

    /**
     * Public tag strings. Some of them are passed to RequestManager.enqueue in initControl as the
     * second argument to label a request.
     */
    public static final String GetBindRelationEntity = "GetBindRelationEntity";
    public static final String getAppVersionEntityTag = "getAppVersionEntityTag";
    public static final String checkSupportCrvEntityTag = "checkSupportCrvEntityTag";
    public static final String getUserReadStatusEntityTag = "getUserReadStatusEntityTag";
    public static final String getAccountInfoEntityTag = "GetAccountInfoEntityTag";
    public static final String getCloudServerInfoEntityTag = "GetCloudServerInfoEntityTag";
    /**
     * Bundle key for the index that getFragmentIndex returns.
     */
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";

    /**
     * Set to true when onCreate launches HomePopupActivity. It is public and static, so other
     * screens can read it.
     */
    public static boolean isHomepopShwo = false;
    private String mJPushId; // 极光推送的RegistrationID
    /**
     * Created lazily by showProgress and reused on later calls. hideProgress either shows a result
     * on it or dismisses it.
     */
    public LoadingDialog connectionProgress = null;
    /**
     * Kept so that a second operational dialog is not stacked on one that is still showing.
     */
    OperationalActivityDialog operationalActivitiesDialog = null;

    /**
     * Static class holding only a weak reference, so a lock message that is still pending does not
     * keep a destroyed activity in memory.
     */
    private static class MainHandler extends android.os.Handler {
        private WeakReference activityRef;

        MainHandler(MainActivity activity) {
            activityRef = new WeakReference(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MainActivity mainActivity = (MainActivity) activityRef.get();
            // If the activity has already been collected, the message is dropped and the unlock
            // flag is left as it was.
            if (mainActivity == null) {
                return;
            }
            switch (msg.what) {
                // The same 120000 is used as the message code and, in onStop, as the delay in
                // milliseconds, which is two minutes.
                case 120000:// 经过两分钟
                    is_need_unlock = true;
                    // 记录锁屏时间 两分钟后解锁
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    /**
     * Called by notificationManager before initFCM. It has no body, so it returns at once.
     */
    private void loadAndShowConsentFormIfRequired() {
    }


    /**
     * Registers the high-importance channel used for alarm messages. Before API 26 it does
     * nothing, because channels do not exist there.
     */
    private void createAlarmMessageNotificationChannel() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        CharSequence name = getResources().getString(R.string.alarm_message_channel_name);
        int importance = NotificationManager.IMPORTANCE_HIGH;
        // This id is also used by initVoiceChannel, so both methods register the same channel.
        // Once a channel exists, the system keeps its importance and behaviour.
        NotificationChannel mChannel = new NotificationChannel("alarm_message_notification_channel_id", name, importance);
        // Register the channel with the system. You can't change the importance
        // or other notification behaviors after this.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.createNotificationChannel(mChannel);
        } else {
            Log.e(TAG, "Create notification channel failed. NotificationManager is null.");
        }
    }

    /**
     * Builds a separate channel for one-touch video calls, with its own sound, lights and
     * vibration.
     */
    private void createDoorbellAlarmMessageNotificationChannel() {
        // Android 8.0以上
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        String channelName = getString(R.string.one_touch_call_video_call_title);
        String channelId = "I_one_key_call";
        // An android.resource URI with the package name and the raw resource id, so the system can
        // play the bundled call_alarm sound.
        Uri soundUri = Uri.parse("android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.call_alarm);
        NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // USAGE_ALARM marks the channel sound as an alarm rather than an ordinary notification
        // sound.
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_ALARM)
                .build();
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setSound(soundUri, audioAttributes);
        if (manager != null) {
            manager.createNotificationChannel(channel);
        } else {
            Log.e(TAG, "Create notification channel failed. NotificationManager is null.");
        }
    }

    /**
     * Key listener for dialogs. A back-key event with repeat count 0 is consumed, which blocks the
     * normal dismiss on a single back press. Repeated back events and all other keys are left to
     * the dialog.
     */
    DialogInterface.OnKeyListener keylistener = new DialogInterface.OnKeyListener() {
        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                return event.getRepeatCount() == 0;
            }
            return false;
        }
    };

    /**
     * Every call builds a default Configuration and applies it to the resources before returning
     * them. This replaces the whole configuration the resources held, not just the font scale.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        Configuration configuration = new Configuration();
        configuration.setToDefaults();   //解决系统字体大小被设置放大变形，导致页面显示超出屏幕的问题
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return resources;
    }


    /**
     * 进入设备界面（连接报警推送）
     *
     * @param intent
     */
    public void gotoDevice(Intent intent) {
        // The flag is cleared on the Intent itself right after it is read. A later pass over the
        // same Intent object, for example getIntent() after onCreate, then finds false and
        // returns.
        boolean toDevice = intent.getBooleanExtra("toDevice", false);
        intent.putExtra("toDevice", false);
        if (!toDevice) {
            return;
        }
        // Checks the matching radio button first, so the bottom bar shows the right tab even when
        // the fragment is already visible.
        mBottomBarMenu.check(R.id.rb_bottom_bar_family);
        if (mDeviceListFragment2 == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // Looks the fragment up by its class name, the tag that showFragment adds it under.
            // This way a fragment the FragmentManager restored is reused instead of duplicated.
            mDeviceListFragment2 = (DeviceListFragment2) fragmentManager.findFragmentByTag(DeviceListFragment2.class.getName());

            if (mDeviceListFragment2 == null) {
                mDeviceListFragment2 = new DeviceListFragment2();
            }
        }
        // When the device tab is already visible, nothing is reloaded. Otherwise the
        // assistant-support request is sent again before the tab is shown.
        if (currentFragment != mDeviceListFragment2) {
            getDeviceSupportAlex();
            showFragment(mDeviceListFragment2);
        }
    }

    /**
     * 进入消息界面（报警推送）
     *
     * @param intent
     */
    public void gotoAlarm(Intent intent) {
        // Same consume-once pattern as gotoDevice, but for alarm pushes.
        boolean toAlarm = intent.getBooleanExtra("toAlarm", false);
        intent.putExtra("toAlarm", false);
        if (!toAlarm) {
            return;
        }

        // Stores the pushed message id in AlarmMessageFragment's static field before the tab is
        // shown or resumed. A missing extra stores null.
        AlarmMessageFragment.AlarmMsgId = intent.getStringExtra("msgId");
        mBottomBarMenu.check(R.id.rb_bottom_bar_alerts);
        if (mAlarmMessageFragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mAlarmMessageFragment = (AlarmMessageFragment) fragmentManager.findFragmentByTag(AlarmMessageFragment.class.getName());
            if (mAlarmMessageFragment == null) {
                mAlarmMessageFragment = new AlarmMessageFragment();
            }
        }
        // Marks the alert tab as selected in the shared state, as onClick does for a tap on that
        // tab.
        ActivityStack.alarmTabSelected = true;
        if (currentFragment != mAlarmMessageFragment) {
            showFragment(mAlarmMessageFragment);
        } else {
            // When the alert tab is already showing, onResume is called directly so it runs its
            // resume logic again for the new message id.
            currentFragment.onResume();
        }
    }


    /**
     * Consume-once navigation to the smart tab. initControl hides that tab's button, but this
     * method can still select and show the tab.
     */
    public void gotoSmart(Intent intent) {
        boolean toSmart = intent.getBooleanExtra("toSmart", false);
        intent.putExtra("toSmart", false);
        if (!toSmart) {
            return;
        }

        mBottomBarMenu.check(R.id.rb_bottom_bar_smart);
        if (mSmartFragment == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mSmartFragment = (NewSmartFragment) fragmentManager.findFragmentByTag(NewSmartFragment.class.getName());

            if (mSmartFragment == null) {
                mSmartFragment = new NewSmartFragment();
            }
        }
        ActivityStack.smartTabSelected = true;
        if (currentFragment != mSmartFragment) {
            showFragment(mSmartFragment);
        }
    }

    /**
     * Shows an operational-activity dialog built from the title, message, jumpType, url and image
     * extras. It only does so when the operational_activities_dialog flag is true, and the flag is
     * cleared as it is read.
     */
    public void shwoOperationalActivitiesDialog(Intent intent) {
        boolean toDialog = intent.getBooleanExtra("operational_activities_dialog", false);
        intent.putExtra("operational_activities_dialog", false);
        if (!toDialog) {
            return;
        }

        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        String jumpType = intent.getStringExtra("jumpType");
        String url = intent.getStringExtra("url");
        String image = intent.getStringExtra("image");

        // When a dialog is still showing, the new content is dropped. The flag on the Intent has
        // already been cleared, so this Intent will not show it later either.
        if (operationalActivitiesDialog != null && operationalActivitiesDialog.isShowing()) {
            return;
        }
        operationalActivitiesDialog = new OperationalActivityDialog(this, R.style.myDialog, title, message, jumpType, url, image);
        operationalActivitiesDialog.show();
    }

    /**
     * Single place that switches tabs. It hides the current fragment, then either adds the new one
     * under its class-name tag or shows it again, and records it as currentFragment before
     * committing.
     */
    private void showFragment(Fragment fragment) {

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {

            // hide() and show() do not change a fragment's lifecycle state. onPause and onResume
            // are therefore called by hand so the tabs can react to being hidden or shown.
            currentFragment.onPause();
            transaction.hide(currentFragment);
        }
        if (!fragment.isAdded()) {
            // The tag is the class name, which every findFragmentByTag call in this class relies
            // on to find the existing instance.
            transaction.add(R.id.fl_content, fragment, fragment.getClass().getName());
        } else {
            fragment.onResume();
            transaction.show(fragment);
        }
        currentFragment = fragment;
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is attached to AppContext before super.onCreate, and before either login
        // redirect below, so it is registered even on those paths.
        AppContext.getInstance().attach(this);
        super.onCreate(savedInstanceState);
        // Without a login, the user is sent to LoginActivity and onCreate returns.
        // ActivityStack.activities.add, the fragment setup and every receiver registration are
        // then skipped.
        if (!Account.getInstance().getIsLogin()) {
            ActivityNavigator.startActivity(this, LoginActivity.class, true);
            return;
        }
        // A logout left pending by an earlier session is finished here. The pending flag and
        // keep-login are cleared and the account is marked logged out before the redirect, so the
        // next launch does not repeat it.
        if (new AppSettings(this).isLogoutPending()) {
            new AppSettings(this).setLogoutPending(false);
            new AppSettings(this).setKeepLogin(false);
            Account.getInstance().setIsLogin(false);
            ActivityNavigator.startActivity(this, LoginActivity.class, true);
            return;
        }
        // The popup needs a cached video file, a non-empty popup URL and Constant.appExiting. The
        // exit dialog sets appExiting, and initControl later in this method clears it, so this
        // check runs before the reset.
        if (FileUtils.getHomePopupVideoFile() != null && FileUtils.getHomePopupVideoFile().exists() && !TextUtils.isEmpty(Account.getInstance().getHomePopupURL()) && Constant.appExiting) {
            isHomepopShwo = true;
            ActivityNavigator.startActivity(this, HomePopupActivity.class, false);
        }
        ActivityStack.activities.add(this);
        ActivityNavigator.configureActivity(this, true, true);
        if (StatusBarUtils.hasNavigationBar(this)) {
            // A themeStyle of 0 selects the light navigation-bar colour. Any other value selects
            // the dark one.
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg));
        }
        setContentView(R.layout.activity_main);
        // Must run before initFragments and initControl, which use the views that ButterKnife
        // binds.
        ButterKnife.bind(this);
        ZendevoApplication.getInstance().putCache(Constant.activityCacheKey, this);
        // Runs before the goto* calls below, because those compare currentFragment with the
        // fragment fields that this call fills.
        initFragments(savedInstanceState);
        // 初始化控制器
        initControl();
        // Loads cached cameras, stations and shared devices off the main thread. The login is
        // checked again because the task runs later.
        ActivityStack.backgroundExecutor.submit(new Runnable() {
            @Override
            public void run() {
                Account account = Account.getInstance();
                if (!account.getIsLogin()) {
                    return;
                }
                // Each list is read from CameraPersistence only if it is still empty, so data
                // already in memory is kept.
                if (ActivityStack.activeDevices.size() == 0) {
                    ActivityStack.activeDevices = CameraPersistence.queryCameras(account
                            .getUserName());
                }
                if (ActivityStack.stations.size() == 0) {
                    ActivityStack.stations = CameraPersistence.loadStations(account.getUserName());
                    // Stations are initialised for the user and the device list is refreshed only
                    // when stations were just loaded from storage.
                    CommonUtils.initStations(ActivityStack.stations, Account.getInstance().getUserName());
                    CommonUtils.refreshDeviceList();
                }
                if (ActivityStack.sharedDevices.size() == 0) {
                    ActivityStack.sharedDevices = CameraPersistence.loadSharedDevices(account
                            .getUserName());
                }
            }
        });
        ActivityStack.appInForeground = true;
        // Each call acts only when its own flag is set. If several are set, the last showFragment
        // wins. For example, toAlarm and toDevice both true end on the device tab, with the alert
        // radio state overwritten as well.
        gotoAlarm(getIntent());
        gotoSmart(getIntent());
        gotoDevice(getIntent());
        shwoOperationalActivitiesDialog(getIntent());
        // Paired with deleteObserver in onDestroy. update() handles what is posted.
        SharedObservable.getInstance().addObserver(this);

        if (!CommonUtils.isMessagePushEnabled()) {
            AnalyticsTracker.getInstance().logCameraEvent("TurnOffMessagePush", null, null);
        }
        QueryUserGrayFeature();

        // Replaces the default back behaviour, which would finish the activity, with the exit
        // confirmation dialog.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPressedCompat();
            }
        });

    }

    protected void onBackPressedCompat() {
        // Any pending toast is cancelled before the dialog opens.
        ToastUtil.cancelToast();
        showExitDialog();
    }


    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves 0 to 3 for a known tab and -1 otherwise. After a restore, getFragmentByIndex turns
        // -1 into a null currentFragment.
        outState.putInt(LAST_FRAGMENT_INDEX, getFragmentIndex(currentFragment));
    }

    /**
     * 初始化界面(保存之前的fragment)
     *
     * @param savedInstanceState
     */
    private void initFragments(Bundle savedInstanceState) {
        // After a restore, the FragmentManager already holds the added fragments. The fields are
        // reattached by tag, and any tab that was never opened comes back null.
        if (savedInstanceState != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            mDeviceListFragment2 = (DeviceListFragment2) fragmentManager.findFragmentByTag(DeviceListFragment2.class.getName());
            mAlarmMessageFragment = (AlarmMessageFragment) fragmentManager.findFragmentByTag(AlarmMessageFragment.class.getName());
            mMineFragment = (MineFragment) fragmentManager.findFragmentByTag(MineFragment.class.getName());
            mSmartFragment = (NewSmartFragment) fragmentManager.findFragmentByTag(NewSmartFragment.class.getName());
            // getInt returns 0 when the key is missing, so a bundle saved without it resumes on
            // the device tab.
            int lastFragmentIndex = savedInstanceState.getInt(LAST_FRAGMENT_INDEX);
            currentFragment = getFragmentByIndex(lastFragmentIndex);
        } else {
            // On a fresh start, the device tab is created and shown first. The other tabs are
            // created the first time they are selected.
            mDeviceListFragment2 = new DeviceListFragment2();
            showFragment(mDeviceListFragment2);
        }
    }

    /**
     * Inverse of getFragmentIndex: 0 device, 1 alerts, 2 smart, 3 mine. Any other index gives
     * null.
     */
    private Fragment getFragmentByIndex(int index) {
        switch (index) {
            case 0:
                return mDeviceListFragment2;
            case 1:
                return mAlarmMessageFragment;
            case 2:
                return mSmartFragment;
            case 3:
                return mMineFragment;
            default:
                return null;
        }
    }

    /**
     * Compares by identity with the four fields. A null fragment matches the first field that is
     * also null, so with no current tab on a restored activity, 0 can be returned.
     */
    private int getFragmentIndex(Fragment fragment) {
        if (fragment == mDeviceListFragment2) {
            return 0;
        } else if (fragment == mAlarmMessageFragment) {
            return 1;
        } else if (fragment == mSmartFragment) {
            return 2;
        } else if (fragment == mMineFragment) {
            return 3;
        }
        return -1;
    }

    /**
     * Builds the exit confirmation from the shared confirm layout. OK tears the app state down and
     * finishes. Cancel only dismisses the dialog.
     */
    private void showExitDialog() {
        Dialog progressDialog = new Dialog(this, R.style.myDialog);
        progressDialog.setContentView(R.layout.common_confirm_dialog);
        progressDialog.show();
        TextView delete_cancel = progressDialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = progressDialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = progressDialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_ok);
        delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.s_exit_message);
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets three global exit flags before the teardown. onCreate reads appExiting on
                // the next start to decide about the home popup.
                Constant.exitRequested = true;
                Constant.exitConfirmed = true;
                Constant.appExiting = true;
                // Base-station events are stopped and released only when stations were loaded.
                if (ActivityStack.stations.size() > 0) {
                    BaseStationEventManager.getInstance().stopAll();
                    BaseStationEventManager.getInstance().release();
                }
                CommonUtils.releaseResources(true);
                // 尝试断开所有设备
                IpcClientManager.closeAll();
                if (EventBus.isRegistered()) {
                    EventBus.getInstance().release();
                }
                if (DownloadManager.isRunning()) {
                    DownloadManager.getInstance().cancelAll();
                }
                ActivityStack.currentCamera = null;
                // Stops the native discovery. onResume restarts it only when its state reads 1.
                FosSdkJNI.StopDiscovery();
                progressDialog.dismiss();
                // Finishing leads to onDestroy, which unregisters the receivers, stops services
                // and cancels the timers.
                finish();
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.dismiss();
            }
        });
    }

    /**
     * One-time setup from onCreate. It wires the listeners, stores the screen sizes in
     * ActivityStack and sends the startup server requests.
     */
    private void initControl() {
        registerPushMsgReceiver();
        mRbFamily.setOnClickListener(this);
        mRbAlert.setOnClickListener(this);
        mRbSmart.setOnClickListener(this);
        mRbMine.setOnClickListener(this);
        tv_message_delete.setOnClickListener(this);
        tv_message_mark_as_read.setOnClickListener(this);
        // Keeps dp sizes from ScreenSizeHelper and pixel sizes from DisplayMetrics side by side in
        // ActivityStack, as both are logged below.
        int[] screenSize = ScreenSizeHelper.getScreenSize(this);
        ActivityStack.screenWidthDp = screenSize[0];
        ActivityStack.screenHeightDp = screenSize[1];

        // 保存的分辨率
        WindowManager wm = this.getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        ActivityStack.screenWidth = outMetrics.widthPixels;
        ActivityStack.screenHeight = outMetrics.heightPixels;
        Logger2.debug(TAG, "当前的分辨率 screenWidth：" + ActivityStack.screenWidthDp + " screenHeight:" + ActivityStack.screenHeightDp
                + "  " + ActivityStack.screenWidth + "  " + ActivityStack.screenHeight);
        // Hides the smart tab's button. gotoSmart and onClick can still show that tab.
        mRbSmart.setVisibility(View.GONE);
        //获取服务器信息

        InitRequest initRequest = new InitRequest();
        // Fire-and-forget requests without a listener. The tags label them for RequestManager.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, initRequest).build(), getCloudServerInfoEntityTag);

        RefreshAccountRequest refreshAccountRequest = new RefreshAccountRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, refreshAccountRequest).build(), GetBindRelationEntity);

        AlexaSkillStatusRequest skillStatusRequest2 = new AlexaSkillStatusRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, skillStatusRequest2).build());

        UserInfoRequest userInfoRequest = new UserInfoRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, userInfoRequest).build());


        getDoubleSwitchStatus();
        getDeviceSupportAlex();
        getUserTimeZoneInfo();

        // Android 8.0 and later refuse startService for an app in the background, so the service
        // is only started below that level or while the app is in the foreground.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
            startService(new Intent(this, UserBehaviorReportService.class));
        }
        // Cleared here after onCreate has read it for the home-popup check.
        Constant.appExiting = false;

        ServerFeatureRequest serverFeatureRequest = new ServerFeatureRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, serverFeatureRequest).build());

        MqttClientIdRequest mqttClientIdRequest = new MqttClientIdRequest();
        // MQTT starts only when the server returns a non-empty client id. A failed request or an
        // empty id leaves MQTT unconnected until queryMqttClientIdAndConnect runs.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                String mqttClientId = (String) response;
                if (!TextUtils.isEmpty(mqttClientId)) {
                    initMQTT(mqttClientId);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }
        }, mqttClientIdRequest).build());
    }

    /**
     * 获取双开关及各功能开关状态
     */
    private void getDoubleSwitchStatus() {
        // Reads the server's feature switches and copies them into ActivityStack flags. Some of
        // them are also written to AppSettings so they persist.
        DoubleSwitchRequest doubleSwitchRequest = new DoubleSwitchRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                // A null response leaves every flag as it was.
                if (response == null) {
                    return;
                }
                JSONObject object = (JSONObject) response;
                try {
                    // Only values other than 2 change anything, and then the double switch is
                    // turned off. A 2, or a missing key, leaves the current setting in place,
                    // because nothing here sets it to true.
                    if (!object.isNull("doubleSwitch") && object.getInt("doubleSwitch") != 2) {
                        CommonUtils.setDoubleSwitch(false);
                    }
                    if (!object.isNull("alexaSwitch")) {
                        ActivityStack.alexaSwitchOn = object.getInt("alexaSwitch") == 1;
                    }
                    if (!object.isNull("supportLLM")) {
                        // A single LLM value also drives AI search on the alert tab and the AI
                        // notification words. For example, supportLLM 0 turns all three off.
                        ActivityStack.supportLLM = object.getInt("supportLLM") == 1;
                        // The alert tab's AI search is the LLM switch.
                        ActivityStack.isAiSearchEnabled = ActivityStack.supportLLM;
                        // The AI notification words (camera settings) are the LLM switch too.
                        ActivityStack.notificationEnabled = ActivityStack.supportLLM;
                    }
                    if (!object.isNull("customAISwitch")) {
                        // One switch for every custom-AI entry: hub row, AI page row, recognition
                        // entrance, live button and the message list's custom mode.
                        ActivityStack.customAIEnabled = object.getInt("customAISwitch") == 1;
                        ActivityStack.customAiDetectionEnabled = ActivityStack.customAIEnabled;
                        ActivityStack.customAiLabelVisible = ActivityStack.customAIEnabled;
                        ActivityStack.showCustomAiEntrance = ActivityStack.customAIEnabled;
                        ActivityStack.isAiCustomMode = ActivityStack.customAIEnabled;
                    }
                    if (!object.isNull("googleSwitch")) {
                        ActivityStack.googleSwitchOn = object.getInt("googleSwitch") == 1;
                    }
                    if (!object.isNull("Optimize7DFreeCloud")) {
                        ActivityStack.optimize7DFreeCloud = object.getInt("Optimize7DFreeCloud") == 1;
                    }
                    if (!object.isNull("qqLoginSwitch")) {
                        ActivityStack.qqLoginEnabled = object.getInt("qqLoginSwitch") == 1;
                    }
                    if (!object.isNull("twitterLoginSwitch")) {
                        ActivityStack.twitterLoginEnabled = object.getInt("twitterLoginSwitch") == 1;
                    }
                    if (!object.isNull("weiBoLoginSwitch")) {
                        ActivityStack.weiboLoginEnabled = object.getInt("weiBoLoginSwitch") == 1;
                    }
                    if (!object.isNull("weChatLoginSwitch")) {
                        ActivityStack.weChatLoginEnabled = object.getInt("weChatLoginSwitch") == 1;
                    }
                    if (!object.isNull("faceBookLoginSwitch")) {
                        ActivityStack.facebookLoginEnabled = object.getInt("faceBookLoginSwitch") == 1;
                    }
                    if (!object.isNull("CloudSDCardMerge")) {
                        ActivityStack.cloudSdCardMerge = object.getInt("CloudSDCardMerge") == 1;
                    }
                    if (!object.isNull("banThirdPartyAdSwitch")) {
                        // The four ban switches are kept both as a boolean in ActivityStack and as
                        // the raw int in AppSettings. A value such as 2 is stored as 2 but counts
                        // as off in memory.
                        ActivityStack.banThirdPartyAd = object.getInt("banThirdPartyAdSwitch") == 1;
                        new AppSettings(MainActivity.this).setBanThirdPartyAdSwitch(object.getInt("banThirdPartyAdSwitch"));
                    }
                    if (!object.isNull("banThirdPartyOpeningScreen")) {
                        ActivityStack.banThirdPartyOpeningScreen = object.getInt("banThirdPartyOpeningScreen") == 1;
                        new AppSettings(MainActivity.this).setBanThirdPartyOpeningScreen(object.getInt("banThirdPartyOpeningScreen"));
                    }
                    if (!object.isNull("banThirdPartyFeed")) {
                        ActivityStack.banThirdPartyFeed = object.getInt("banThirdPartyFeed") == 1;
                        new AppSettings(MainActivity.this).setBanThirdPartyFeed(object.getInt("banThirdPartyFeed"));
                    }
                    if (!object.isNull("banThirdPartyInterstitial")) {
                        ActivityStack.banThirdPartyInterstitial = object.getInt("banThirdPartyInterstitial") == 1;
                        new AppSettings(MainActivity.this).setBanThirdPartyInterstitial(object.getInt("banThirdPartyInterstitial"));
                    }
                    if (!object.isNull("richMediaSwitch")) {
                        // Turning rich media off on the server also clears the user's own
                        // rich-media switch. Turning it on leaves the user switch alone.
                        if (object.getInt("richMediaSwitch") == 1) {
                            new AppSettings(MainActivity.this).setRichMediaSwitch(true);
                        } else {
                            new AppSettings(MainActivity.this).setRichMediaSwitch(false);
                            new AppSettings(MainActivity.this).setRichMediaUserSwitch(false);
                        }
                    }
                } catch (JSONException e) {
                    // A key that holds something other than an int stops processing at that key.
                    // Switches read before it stay applied.
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }
        }, doubleSwitchRequest).build());
    }

    /**
     * 查询设备是否支持Google/Alexa
     */
    private void getDeviceSupportAlex() {
        // Joins the MAC of every active device with a trailing comma, for example "A1,B2,".
        // Devices with a null or empty MAC are skipped.
        StringBuilder macs = new StringBuilder();
        for (int i = 0; i < ActivityStack.activeDevices.size(); i++) {
            Camera camera = ActivityStack.activeDevices.get(i);
            if (camera != null && !TextUtils.isEmpty(camera.getMacAddr())) {
                macs.append(camera.getMacAddr());
                macs.append(",");
            }
        }
        // With no usable MAC, no request is sent.
        if (macs.length() == 0) {
            return;
        }
        AlexaSupportRequest alexaSupportRequest = new AlexaSupportRequest(macs.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                if (response == null) {
                    return;
                }
                JSONObject object = (JSONObject) response;
                try {
                    if (!object.isNull("data")) {
                        JSONArray dataArray = object.getJSONArray("data");
                        for (int i = 0; i < dataArray.length(); i++) {
                            JSONObject item = (JSONObject) dataArray.get(i);
                            // A missing field counts as 0, and a missing mac skips the entry.
                            int googleSupport = !item.isNull("googleSupport") ? item.getInt("googleSupport") : 0;
                            int alexaSupport = !item.isNull("alexaSupport") ? item.getInt("alexaSupport") : 0;
                            String mac = !item.isNull("mac") ? item.getString("mac") : null;
                            int enable = !item.isNull("enable") ? item.getInt("enable") : 0;
                            if (!TextUtils.isEmpty(mac)) {
                                // Results are written only to devices that findDeviceByMac can
                                // find. Unknown MACs are ignored.
                                Camera camera = CommonUtils.findDeviceByMac(mac);
                                if (camera != null) {
                                    camera.setGoogleSupport(googleSupport);
                                    camera.setAlexaSupport(alexaSupport);
                                    camera.setGoogleoralexaenable(enable);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }
        }, alexaSupportRequest).build());
    }

    /**
     * 获取服务器上的用户时区,与本机不一致时更新
     */
    private void getUserTimeZoneInfo() {
        // Compares the server's stored time zone with this device's and sends an update when they
        // differ.
        TimeZoneRequest timeZoneRequest = new TimeZoneRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                JSONObject object = (JSONObject) response;
                try {
                    boolean needUpdate = true;
                    int rawOffset = 0;
                    int dstOffset = 0;
                    if (!object.isNull("data")) {
                        TimeZone timeZone = TimeZone.getDefault();
                        JSONObject data = object.getJSONObject("data");
                        // Missing server fields count as 0.
                        int serverTimeZone = !data.isNull("timeZone") ? data.getInt("timeZone") : 0;
                        int serverTimeOffset = !data.isNull("timeOffset") ? data.getInt("timeOffset") : 0;
                        // The raw offset is compared in whole hours and the DST offset in seconds.
                        // For UTC+8 without DST this gives 8 and 0. For a zone at UTC-5 during a
                        // one-hour DST it gives -5 and 3600.
                        rawOffset = timeZone.getRawOffset() / 3600000;
                        if (timeZone.inDaylightTime(new Date(System.currentTimeMillis()))) {
                            dstOffset = timeZone.getDSTSavings() / 1000;
                        }
                        // Only an exact match of both numbers skips the update. For example, a
                        // server value of 8/0 against a local 8/3600 triggers one.
                        if (rawOffset == serverTimeZone && dstOffset == serverTimeOffset) {
                            needUpdate = false;
                        }
                    }
                    // When the data object is absent, the comparison is skipped and needUpdate
                    // stays true, so 0 and 0 are sent.
                    if (needUpdate) {
                        updateUserTimeZoneInfo(rawOffset, dstOffset);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }
        }, timeZoneRequest).build());
    }

    private void updateUserTimeZoneInfo(int timeZone, int timeOffset) {
        UpdateTimeZoneRequest updateTimeZoneRequest = new UpdateTimeZoneRequest(timeZone, timeOffset);
        // No listener, so the result of the update is not checked.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, updateTimeZoneRequest).build());
    }


    /**
     * 预置客户端证书并连接MQTT
     * 本地证书有效则复用,否则生成CSR向服务器申请证书
     */
    private void prepareMqttClientCert() {
        // All paths end in queryMqttClientIdAndConnect: directly when a stored certificate is
        // valid or the CSR cannot be built, or through MqttCertCallback after the signing request.
        ZendevoApplication context = ZendevoApplication.getInstance();
        String logId = MqttCertUtils.getCertId(context);
        // Reuse needs both a stored certificate for this id and a positive validity check on it.
        if (MqttCertUtils.hasCert(logId)) {
            if (MqttCertUtils.isCertValid(context, MqttCertStore.load(context, logId), logId)) {
                Logger2.info(TAG, "mqtt cert: reuse local");
                queryMqttClientIdAndConnect();
                return;
            }
        }
        String csr;
        try {
            // A CSR that cannot be built does not stop MQTT. The connection goes ahead without a
            // new certificate.
            csr = MqttCertUtils.buildCsr(logId);
        } catch (Exception e) {
            Logger2.error(TAG, "mqtt cert: build csr failed:" + e.getMessage());
            queryMqttClientIdAndConnect();
            return;
        }
        // MqttCertCallback gets the same id, so the signed certificate is verified and saved under
        // the id the CSR was built for.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new MqttCertCallback(this, context, logId),
                new MqttCertRequest(logId, csr)).build());
    }

    /**
     * 查询MQTT客户端标识并连接
     */
    final void queryMqttClientIdAndConnect() {
        // Package-private and final, so MqttCertCallback can call it when the signing request
        // fails.
        MqttClientIdRequest mqttClientIdRequest = new MqttClientIdRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                String mqttClientId = (String) response;
                if (!TextUtils.isEmpty(mqttClientId)) {
                    initMQTT(mqttClientId);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }
        }, mqttClientIdRequest).build());
    }

    /**
     * 客户端证书返回处理:校验 → 保存 → 继续原有流程
     */
    final void saveMqttClientCert(Context context, String logId, Object response) {
        // Only a response of type MqttClientCert is verified. Any other object skips verification
        // and saving.
        if (response instanceof MqttClientCert) {
            MqttClientCert cert = (MqttClientCert) response;
            EMqttCertVerifyResult verify = MqttCertUtils.verifyCert(context, cert, logId);
            if (verify.isPass()) {
                MqttCertStore.save(context, logId, cert);
                Logger2.info(TAG, "mqtt cert: saved, notAfter=" + cert.getNotAfter());
            } else {
                Logger2.error(TAG, "mqtt cert: rejected " + verify);
            }
        }
        // Runs whatever the verification result was, so a rejected certificate still leads to a
        // connection attempt.
        queryMqttClientIdAndConnect();
    }

    /**
     * 初始化Fcm的推送
     */
    private void initFCM() {
        // Uses FCM when Google Play services report SUCCESS. Otherwise it starts PushService
        // directly.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this);
        Log.d(TAG, "isGooglePlayServicesAvailable=" + result + ",SUCCESS=0,SERVICE_VERSION_UPDATE_REQUIRED=2,SERVICE_DISABLED=3,SERVICE_INVALID=9");
        // SUCCESS(0) 支持谷歌通知
        if (result == ConnectionResult.SUCCESS) {
            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            // Pre-loaded with the token saved in AppSettings. The token callback below runs later,
            // so the login-timer check further down sees only this saved value.
            Constant.pushToken = appSettings.getPushDeviceToken();
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new OnCompleteListener<String>() {
                @Override
                public void onComplete(@NonNull Task<String> task) {
                    if (!task.isSuccessful()) {
                        Log.d(TAG, "----------------------------------------------------------");
                        Log.d(TAG, "get token(fcm) failed. exception:" + task.getException());
                        // The fallback service starts only when no token was ever saved. With a
                        // saved token, a failed refresh keeps the old one.
                        if (TextUtils.isEmpty(Constant.pushToken)) {
                            ActivityStack.pushServiceFallback = true;
                            // Same background-start limit as in initControl.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
                                Intent mIntent = new Intent(ZendevoApplication.getInstance(), PushService.class);
                                ZendevoApplication.getInstance().startService(mIntent);
                            }
                        }
                        return;
                    }
                    if (task.getResult() == null) {
                        Log.d(TAG, "get token(fcm) failed. task result is null.");
                        if (TextUtils.isEmpty(Constant.pushToken)) {
                            ActivityStack.pushServiceFallback = true;
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
                                Intent mIntent = new Intent(ZendevoApplication.getInstance(), PushService.class);
                                ZendevoApplication.getInstance().startService(mIntent);
                            }
                        }
                        return;
                    }
                    // Get new FCM registration token
                    if (task.isSuccessful() && task.getResult() != null) {
                        String token = task.getResult();
                        Log.d(TAG, "loadPushService. PUSHTOKEN----->" + Constant.pushToken);
                        // The new token is written to AppSettings only when it differs from the
                        // one in memory.
                        if (!token.equals(Constant.pushToken)) {
                            new AppSettings(ZendevoApplication.getInstance()).setPushDeviceToken(token);
                            Constant.pushToken = token;
                        }
                        Log.d(TAG, "--------------------connect FreshChat And FCM-------------------------------------- ");
                        Log.d(TAG, "token(fcm):" + token);
                    }
                }
            });
        } else {
            Logger2.debug(TAG, "开启推送直连服务");
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || ZendevoApplication.isAppFrontGround) {
                Intent mIntent = new Intent(ZendevoApplication.getInstance(), PushService.class);
                ZendevoApplication.getInstance().startService(mIntent);
            }
        }

        // Login is retried every 30 seconds, the first try at once, until
        // ZendevoApplication.fcmLoginSucc is true. For example, if the second try at 30 s
        // succeeds, the run at 60 s sees the flag and cancels the timer.
        if (!TextUtils.isEmpty(Constant.pushToken)) {
            Logger2.debug(TAG, "登录谷歌服务接受消息,PUSHTOKEN=" + Constant.pushToken);
            TimerTask pushTask = new TimerTask() {
                @Override
                public void run() {
                    if (ZendevoApplication.fcmLoginSucc) {
                        Logger2.debug(TAG, "已经登录谷歌FCM服务器");
                        pushLoginTimer.cancel();
                    } else {
                        CommonUtils.loginFcmPushServer(Constant.pushToken, Account.getInstance().getUserTag());// 开启通知
                    }
                }
            };

            pushLoginTimer = new Timer();
            // TimerTask runs on the Timer's own thread, not the main thread.
            pushLoginTimer.schedule(pushTask, 0, 30 * 1000);
        }
        // Created on both the FCM and the fallback path.
        createAlarmMessageNotificationChannel();
    }

    private void initFreeChatConfig() {
        FreshchatConfig freshchatConfig = new FreshchatConfig("YOUR_FRESHCHAT_APP_ID", "YOUR_FRESHCHAT_APP_KEY");
        freshchatConfig.setGallerySelectionEnabled(true);
        freshchatConfig.setCameraCaptureEnabled(false);
        // init must come before initFreeChatUser, which uses the same Freshchat instance to
        // identify the user.
        Freshchat.getInstance(this).init(freshchatConfig);
        try {
            initFreeChatUser();
        } catch (MethodNotAllowedException e) {
            e.printStackTrace();
        }
    }

    private void initFreeChatUser() throws MethodNotAllowedException {
        // The external id is the encoded user name. The restore id saved from an earlier session
        // is passed along when there is one, and null otherwise.
        String externalId = CodecUtils.encode(Account.getInstance().getUserName());
        String restoreId = new AppSettings(this).getFreeChatRestoredId();
        Logger2.debug("", "fix728 externalId：" + externalId + ",restoreId:" + restoreId);
        if (TextUtils.isEmpty(restoreId)) {
            Freshchat.getInstance(ZendevoApplication.getInstance()).identifyUser(externalId, null);
        } else {
            Freshchat.getInstance(ZendevoApplication.getInstance()).identifyUser(externalId, restoreId);
        }
        // First name and email are both set to the account user name.
        FreshchatUser user = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser();
        user.setFirstName(Account.getInstance().getUserName());
        user.setEmail(Account.getInstance().getUserName());
        Freshchat.getInstance(ZendevoApplication.getInstance()).setUser(user);
    }

    private void initJPush() {
        // 登录极光推送，接受消息
        Logger2.debug(TAG, "登录极光推送接受消息");
        // The collection authorisation is granted before JPush is resumed and initialised.
        JCollectionAuth.setAuth(this, true); //调用JCollectionAuth相关API

        JPushInterface.setDebugMode(false);    // 设置开启日志,发布时请关闭日志
        JPushInterface.resumePush(ZendevoApplication.getInstance()); // 恢复推送
        JPushInterface.init(ZendevoApplication.getInstance());     // 初始化 JPush

        // 设置状态栏icon
        setStyleBasic();
        // 获取极光推送RegistrationID
        mJPushId = JPushInterface.getRegistrationID(ZendevoApplication.getInstance());
        Logger2.debug(TAG, "mJPushId==============" + mJPushId);
        if (!TextUtils.isEmpty(mJPushId)) {
            // Same 30-second retry pattern as in initFCM, but it stops on
            // ZendevoApplication.jPushLoginSucc.
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (ZendevoApplication.jPushLoginSucc) {
                        Logger2.debug(TAG, "已经登录极光推送前置服务器成功");
                        pushLoginTimer.cancel();
                    } else {
                        CommonUtils.loginJPushServer(mJPushId, Account.getInstance().getUserTag());// 开启通知
                    }
                }
            };
            // Assigns the shared pushLoginTimer. notificationManager runs only one of the two push
            // paths per call.
            pushLoginTimer = new Timer();
            pushLoginTimer.schedule(task, 0, 30 * 1000);//每隔30秒循环
        }

        //适配oppo推送 初始化oppo声音播放的通道
        if (Build.MANUFACTURER.equals("OPPO")) {
            initVoiceChannel();
        }
    }

    /**
     * Creates the alarm channel again under the same id as createAlarmMessageNotificationChannel,
     * with lights and vibration turned on. Before API 26 it does nothing.
     */
    public void initVoiceChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager)
                    getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                String channelName = "alarm_message_notification";
                int importance = NotificationManager.IMPORTANCE_HIGH; // 高优先级
                NotificationChannel channel = new NotificationChannel("alarm_message_notification_channel_id", channelName, importance);
                channel.enableLights(true); // 是否显示灯光
                channel.enableVibration(true); // 是否启用震动
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    /**
     * 设置通知提示方式 - 基础属性
     */
    private void setStyleBasic() {
        // Default JPush notification style: the given status-bar icon, auto-cancel on tap and the
        // default sound.
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.drawable.my_plan_cloud_logo;
        builder.notificationFlags = Notification.FLAG_AUTO_CANCEL;  //设置为自动消失
        builder.notificationDefaults = Notification.DEFAULT_SOUND;  //设置为铃声
        JPushInterface.setDefaultPushNotificationBuilder(builder);
    }


    /**
     * Chooses JPush or FCM through CommonUtils.shouldUseJPush. The doorbell channel is created on
     * both paths.
     */
    public void notificationManager() {
        if (CommonUtils.shouldUseJPush()) {
            initJPush();
        } else {
            loadAndShowConsentFormIfRequired();
            initFCM();
        }
        createDoorbellAlarmMessageNotificationChannel();
    }

    /**
     * Loads the support web page into the bridge WebView and answers its getLoginInfo call with
     * the account data. It returns at once when the layout has no such view.
     */
    private void loadQuickCepView() {
        BridgeWebView bridgeWebView = findViewById(R.id.wb_login_quick_cep);
        if (bridgeWebView == null) {
            return;
        }
        WebSettings settings = bridgeWebView.getSettings();
        //如果访问的页面中有Javascript，则WebView必须设置支持Javascript.
        settings.setJavaScriptEnabled(true);
        // 关闭webview中缓存
        settings.setSaveFormData(false);
        // Form data and passwords are not saved by this WebView.
        settings.setSavePassword(false);
        // 支持缩放
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);

        settings.setBuiltInZoomControls(true);

        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        bridgeWebView.setDebug(false);
        bridgeWebView.setDefaultHandler(new DefaultHandler());
        bridgeWebView.setBridge("WebViewJavascriptBridge");
        bridgeWebView.loadUrl(Constant.quickCepUrl);

        SupportCustomInfo supportCustomInfo = new SupportCustomInfo();
        SupportUserInfo userInfo = new SupportUserInfo();
        // Each field falls back to "" when no Account instance exists. The values are read once
        // here, so the handler always replies with this snapshot.
        userInfo.ID = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        userInfo.email = Account.getInstance() == null ? "" : Account.getInstance().getUserName();
        userInfo.phone = Account.getInstance() == null ? "" : Account.getInstance().getPhoneNo();
        userInfo.firstName = Account.getInstance() == null ? "" : Account.getInstance().getUserName();

        supportCustomInfo.appclient = ("Android_4.8.13_836_" + Build.MODEL + "_" + Build.VERSION.RELEASE);

        // The device count is the sum of the active, shared, remote and pending lists at the time
        // of the call.
        supportCustomInfo.device_amount = (ActivityStack.activeDevices.size() + ActivityStack.sharedDevices.size() + ActivityStack.remoteDevices.size() + ActivityStack.pendingDevices.size());
        supportCustomInfo.customer_id = ("7936");
        supportCustomInfo.register_time = (Account.getInstance() == null ? "" : DateUtils.format("yyyy-MM-dd HH:mm:ss", Account.getInstance().getRegisterTime()));
        supportCustomInfo.register_country = (Account.getInstance() == null ? "" : Account.getInstance().getCountryCode());
        supportCustomInfo.username = (Account.getInstance() == null ? "" : Account.getInstance().getUserName());

        Logger2.error("", new Gson().toJson(userInfo));
        bridgeWebView.registerHandler("getLoginInfo", new BridgeHandler() {

            @Override
            public void handler(Object content, CallBackFunction function) {
                // The reply is a JSON string of the form {"code": 1,"data":{...}}, with the user
                // info serialised by Gson.
                String callbackRequest = "{\"code\": 1," + "\"data\":" + new Gson().toJson(userInfo) + "}";
                function.onCallBack(callbackRequest);

                // One second after answering, the unread-talk state is read on the background
                // executor. A failure is only logged, and hasUnreadTalk keeps its old value.
                bridgeWebView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityStack.backgroundExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ActivityStack.hasUnreadTalk = CommonUtils.hasUnreadTalkMsg();
                                } catch (Exception e) {
                                    Logger2.error("", " 获取快牛消息未读数失败：" + e.getMessage());
                                }
                            }
                        });
                    }
                }, 1000);


            }

        });
    }

    private void registerLiveChatReceiver() {
        try {
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver...");
            // Listens, through LocalBroadcastManager, for the broadcast Freshchat sends when it
            // creates a restore id.
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void registerLiveChatUnReadMsgReceiver() {
        try {
            IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.MessageCountChanged");
            LocalBroadcastManager.getInstance(this).registerReceiver(unreadCountChangeReceiver, filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the new restore id in both Account and AppSettings, so the next initFreeChatUser can
     * restore the same conversation.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 判断是FreeChatRestoreId广播事件
            String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.debug("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
            Account.getInstance().setFreeChatRestoreId(restoreId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
        }
    };

    BroadcastReceiver unreadCountChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The count is fetched asynchronously. The result sets hasUnreadChat (true when above
            // 0), recomputes the mine-tab dot and refreshes the device list when that fragment
            // exists.
            Freshchat.getInstance(ZendevoApplication.getInstance()).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus resultingStatus, int unreadCount) {
                    Logger2.debug("", "unreadCountChangeReceiver unreadCount:" + unreadCount);
                    if (unreadCount > 0) {
                        ActivityStack.hasUnreadChat = true;
                        RbMinReddot();
                    } else {//0 的情况;大于0->0 的情况
                        ActivityStack.hasUnreadChat = false;
                        RbMinReddot();
                    }
                    //刷新列表
                    if (mDeviceListFragment2 != null) {
                        mDeviceListFragment2.notifyDataSetChanged();
                    }
                }
            });

        }
    };

    private void unRegisterLiveChatReceiver() {
        if (liveChatBroadcastReceiver != null) {
            // The field is set to null after unregistering, so a second call does nothing.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
            liveChatBroadcastReceiver = null;
        }
    }

    private void unRegisterLiveChatUnReadMsgReceiver() {
        try {
            if (unreadCountChangeReceiver != null) {
                // Same null-after-unregister pattern, wrapped in try/catch.
                LocalBroadcastManager.getInstance(this).unregisterReceiver(unreadCountChangeReceiver);
                unreadCountChangeReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initMQTT(String mqttClientId) {
        // init runs before the listener is set. The listener only logs messages and connection
        // events.
        MqttManager.getInstance().init(mqttClientId);
        MqttManager.getInstance().setListener(new MqttMessageListener() {
            @Override
            public void messageArrived(String topic, String message, int qoS) {
                Logger2.info("", "MQTT " + topic + " : " + message);
            }

            @Override
            public void onSuccess(IMqttToken iMqttToken) {
                Logger2.info("", "MQTT连接成功!!!");
            }

            @Override
            public void onFailure(IMqttToken iMqttToken, Throwable cause) {
                Logger2.error("", "MQTT connectFailed " + cause.getMessage());
            }

            @Override
            public void connectionLost(Throwable cause) {
                Logger2.info("", "MQTT connectionLost");
            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {
                Logger2.info("", "MQTT  deliveryComplete");
            }
        });
    }

    private void showUnAdInterstitial() {
    }


    /**
     * Resets the daily show counter whenever the stored show date, formatted as "yyyy-MM-dd",
     * differs from DateUtils.getCurrentDate().
     */
    private void loadUnAdInterstitial() {
        final String today = DateUtils.getCurrentDate();
        AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
        // The comparison is a string comparison, so DateUtils.getCurrentDate must give the same
        // "yyyy-MM-dd" form.
        String unAdInterstitialShowDate = DateUtils.format("yyyy-MM-dd", appSettings.getUnAdInterstitialShowDate());
        appSettings.getUnAdInterstitialShowCount();

        if (!unAdInterstitialShowDate.equals(today)) {
            appSettings.setUnAdInterstitialShowCount(0);
        }

        if (unAdInterstitialShowDate.equals(today)) {
            System.currentTimeMillis();
        }
    }


    public void showUnreadAlarmMessage() {
        // The alert dot is set only when the alert tab is not visible. When it is visible, the dot
        // is cleared.
        if (currentFragment != mAlarmMessageFragment) {
            RbAlertReddot(true);
        } else {
            RbAlertReddot(false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A new Intent for the running activity goes through the same consume-once routing as
        // onCreate.
        super.onNewIntent(intent);
        //有提醒点击通知栏,进入到报警界面
        gotoAlarm(intent);
        gotoSmart(intent);
        gotoDevice(intent);
        shwoOperationalActivitiesDialog(intent);
    }

    private void registerOperationalActivitiesReceiver() {
        // The null check prevents a second registration if onResume runs again before onPause.
        if (operationalActivitiesReceiver == null) {
            operationalActivitiesReceiver = new OperationalActivitiesReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.ivyiot.IvySmart.operational_activities_msg_received");
            // RECEIVER_NOT_EXPORTED means only broadcasts from this app reach the receiver.
            ContextCompat.registerReceiver(this, operationalActivitiesReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }
    }

    private void unRegisterOperationalActivitiesReceiver() {
        if (operationalActivitiesReceiver != null) {
            unregisterReceiver(operationalActivitiesReceiver);
            operationalActivitiesReceiver = null;
        }
    }

    private void registerPushMsgReceiver() {

        // A new receiver is made on each call. initControl calls it once per activity.
        msgReceiver = new WarningMsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.ivyiot.IvySmart.action_warning_msg_received");
        ContextCompat.registerReceiver(this, msgReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unRegisterPushMsgReceiver() {
        if (msgReceiver != null) {
            unregisterReceiver(msgReceiver);
            msgReceiver = null;
        }
    }

    private void loadCloudRepeatUID() {
        // With no cached file, everything is requested from scratch. With a cache, only an update
        // from the last known point is requested.
        String json = FileUtils.readCacheFile("fos_repeat_uid.json");
        if (TextUtils.isEmpty(json)) {
            Logger2.debug(TAG, "loadCloudRepeatUID 第一次加载重复uid信息");
            long lastUpdateTime = 0;
            int total = 0;
            // total 0 and lastUpdateTime 0 ask for the complete list.
            RepeatUidRequest repeatUidRequest = new RepeatUidRequest(total, lastUpdateTime);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                    // A successful reply that leaves the map empty falls back to the bundled
                    // asset, just like a failed request.
                    if (ActivityStack.repeatUidMap.size() == 0) {
                        Logger2.debug(TAG, "loadCloudRepeatUID 第一次加载数据为空从本地获取");
                        HashMap<String, RepeatUidInfo> repeatUidMap = loadLocalRepeatUID();
                        ActivityStack.repeatUidMap = repeatUidMap;
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                    Logger2.debug(TAG, "loadCloudRepeatUID 第一次加载失败从本地获取");
                    HashMap<String, RepeatUidInfo> repeatUidMap = loadLocalRepeatUID();
                    ActivityStack.repeatUidMap = repeatUidMap;
                }
            }, repeatUidRequest).build());
        } else {
            Logger2.debug(TAG, "loadCloudRepeatUID parseRepeatUIDData");
            // Fills ActivityStack.repeatUidMap from the cached file before the map is read.
            RepeatUidRequest.parseRepeatUidData();
            if (ActivityStack.repeatUidMap.size() > 0) {
                Set<String> macs = ActivityStack.repeatUidMap.keySet();
                // Only the first non-null entry in HashMap iteration order is used. Its total and
                // lastUpdateTime are sent, and the loop stops after that single request.
                for (String mac : macs) {
                    RepeatUidInfo repeatUidInfo = ActivityStack.repeatUidMap.get(mac);

                    if (repeatUidInfo != null) {
                        long lastUpdateTime = repeatUidInfo.getLastUpdateTime();
                        int tatal = repeatUidInfo.getTotal();

                        RepeatUidRequest repeatUidRequest = new RepeatUidRequest(tatal, lastUpdateTime);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, repeatUidRequest).build());
                        break;
                    }
                }
            }
        }
    }


    /**
     * Reads the bundled fos_repeat_uid.json and decrypts the mac, tuid and suid of each record
     * with AesTool.
     */
    private HashMap<String, RepeatUidInfo> loadLocalRepeatUID() {
        HashMap<String, RepeatUidInfo> repeatUidMap = new HashMap<>();
        try {
            AssetManager assetManager = getAssets();
            InputStream is = assetManager.open("fos_repeat_uid.json");

            String json;
            try {
                json = FileUtils.readStream(is);
            } finally {
                // The stream is closed in finally, so it is released even when reading fails.
                is.close();
            }
            JSONObject object = new JSONObject(json);

            if (!object.isNull("records")) {
                JSONArray eventArray = object.getJSONArray("records");
                if (eventArray != null && eventArray.length() > 0) {
                    for (int j = 0, size = eventArray.length(); j < size; j++) {
                        RepeatUidInfo repeatUidInfo = new RepeatUidInfo();
                        JSONObject jo = eventArray.getJSONObject(j);
                        // A record without a mac is stored under "", so among such records only
                        // the last one remains.
                        String mac = "";
                        if (!jo.isNull("mac")) {
                            String decodeStr = jo.getString("mac");
                            mac = AesTool.decrypt("<REPEAT_UID_KEY>", decodeStr);
                            repeatUidInfo.setMac(mac);
                        }
                        if (!jo.isNull("tuid")) {
                            String decodeStr = jo.getString("tuid");
                            String realUid = AesTool.decrypt("<REPEAT_UID_KEY>", decodeStr);
                            repeatUidInfo.setReal_uid(realUid);
                        }

                        if (!jo.isNull("suid")) {
                            String decodeStr = jo.getString("suid");
                            String stickerUid = AesTool.decrypt("<REPEAT_UID_KEY>", decodeStr);
                            repeatUidInfo.setSticker_uid(stickerUid);
                        }
                        // Records with the same mac replace earlier ones.
                        repeatUidMap.put(mac, repeatUidInfo);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return repeatUidMap;
    }

    private void QueryUserGrayFeature() {
        // The request is sent, but both listener methods are empty, so the reply changes nothing
        // here.
        GrayFeatureRequest grayFeatureRequest = new GrayFeatureRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }
        }, grayFeatureRequest).build());
    }


    private class WarningMsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter only lets this action through. A
            // null intent is ignored.
            if (intent != null && intent.getAction().equals("com.ivyiot.IvySmart.action_warning_msg_received")) {
                //收到推送报警消息广播,添加未读标记
                showUnreadAlarmMessage();
            }
        }
    }

    private class OperationalActivitiesReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction().equals("com.ivyiot.IvySmart.operational_activities_msg_received")) {
                //收到运营活动消息广播,在设备tab的情况下显示运营活动信息dialog
                if (currentFragment == mDeviceListFragment2) {
                    // The broadcast Intent has to carry operational_activities_dialog=true, or the
                    // dialog method returns without showing anything.
                    shwoOperationalActivitiesDialog(intent);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtils.applyStatusBar(this);
        // Native discovery is restarted only when its state reads 1. Other states are left alone.
        int result = FosSdkJNI.GetDiscoveryState();
        Logger2.info(TAG, "FosSdkJNI.GetDiscoveryState=" + result);
        if (1 == result) {
            FosSdkJNI.RestartDiscovery();
        }
        // This block runs only on a return from the background, which onStop marks by clearing
        // is_app_frontground.
        if (!is_app_frontground) { // 程序在后台
            is_app_frontground = true;
            CommonUtils.onAppForeground(this);
            // For example, a user who leaves and returns after 90 s finds the lock message still
            // pending, so it is removed and no unlock screen appears. After three minutes the
            // message has fired, and the unlock screen opens if the account has unlock turned on.
            if (is_need_unlock) {
                is_need_unlock = false; // 重置
                if (Account.getInstance() != null && Account.getInstance().isEnableUnlock()) {
                    // Fingerprint unlock wins when it is enabled. Otherwise the gesture unlock
                    // screen is used.
                    if (CommonUtils.isFingerprintUnlockEnabled()) { // 判断指纹锁或手势
                        ActivityNavigator.startActivity(this, FingerprintUnlockActivity.class, false);
                    } else {
                        ActivityNavigator.startActivity(this, GestureUnlockActivity.class, false);
                    }
                }
            } else {
                currHandler.removeMessages(120000);
            }
            if (ActivityStack.stations.size() > 0) {
                // Base-station events paused in onStop are resumed only when stations exist.
                BaseStationEventManager.getInstance().resume();
            }
            showUnAdInterstitial();

        }

        // When debugFlag is set, the dialog manager is not attached, enabled or asked for
        // notification permission.
        if (!StartupDialogManager.debugFlag) {
            if (mainDialogManager != null) {
                mainDialogManager.setActivity(this);
                mainDialogManager.setEnabled(true);
                mainDialogManager.tryRequestNotifyPermission();
            }
        }

        // Registered on every resume and removed in onPause, so operational broadcasts are handled
        // only while this screen is in front.
        registerOperationalActivitiesReceiver();
        // The mine-tab dot is recomputed on each resume, because the unread sources may have
        // changed while the screen was hidden.
        RbMinReddot();

    }


    /**
     * ZendevoApplication.isAppFrontGround covers the whole app. Covering this activity with another
     * screen of the app does not start the lock timer.
     */
    @Override
    protected void onStop() {
        super.onStop();

        // 当前运行的程序已经不在前台(例如点击了home,back键)
        if (!ZendevoApplication.isAppFrontGround) {
            CommonUtils.onAppBackground(this);
            // 启动锁屏计时,两分钟后需要解锁
            currHandler.sendEmptyMessageDelayed(120000, 120000);
            if (ActivityStack.stations.size() > 0) {
                BaseStationEventManager.getInstance().pause();
            }
            is_app_frontground = false;
            // Resets the daily interstitial show count when the stored show date is not today.
            loadUnAdInterstitial();

        }

        if (mainDialogManager != null) {
            // Disabled on every stop, even when the app is still in the foreground.
            mainDialogManager.setEnabled(false);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the list registration from onCreate and marks the app as no longer in the
        // foreground.
        ActivityStack.activities.remove(this);
        ActivityStack.appInForeground = false;
        unRegisterPushMsgReceiver();
        stopService(new Intent(this, UserBehaviorReportService.class));
        // Clears any pending unlock, so a new instance does not start locked.
        is_need_unlock = false;
        currHandler.removeMessages(120000);
        // Stops whichever push-login loop is still retrying.
        if (pushLoginTimer != null) {
            pushLoginTimer.cancel();
            pushLoginTimer = null;
        }
        // Cancels every notification through CommonUtils' shared NotificationManager, when there
        // is one.
        NotificationManager notificationManager = CommonUtils.notificationManager;
        if (notificationManager != null) {
            notificationManager.cancelAll();
        }

        // Clears the alarm-resource and AI-label caches. loaded=false marks the alarm resources as
        // needing a reload.
        AlarmResourceManager.getInstance().getAlarmResources().clear();
        AlarmResourceManager.getInstance().loaded = false;

        AiLabelManager.getInstance().getAiLabels().clear();
        SharedObservable.getInstance().deleteObserver(this);

        if (mainDialogManager != null) {
            mainDialogManager.dismissAll();
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Marks the alarm resources stale and requests the AI labels again after a configuration
        // change.
        AlarmResourceManager.getInstance().loaded = false;
        AiLabelManager.getInstance().requestLabels();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards every result to PermissionManager together with this activity.
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            // Each tab branch sets alarmTabSelected, which is true only for the alert tab. The tab
            // is switched only when it is not already current.
            case R.id.rb_bottom_bar_family:
                ActivityStack.alarmTabSelected = false;
                if (currentFragment != mDeviceListFragment2) {
                    showFragment(mDeviceListFragment2);
                    // Runs after showFragment here, while gotoDevice runs it before. Either way,
                    // the assistant-support flags are refreshed on entering the device tab.
                    getDeviceSupportAlex();
                }

                break;
            case R.id.rb_bottom_bar_alerts:
                AnalyticsTracker.getInstance().logCameraEvent("Messages_PV", null, null);
                ActivityStack.alarmTabSelected = true;
                // Alert, smart and mine fragments are created lazily. The tag lookup reuses a
                // fragment that was restored after recreation.
                if (mAlarmMessageFragment == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    mAlarmMessageFragment = (AlarmMessageFragment) fragmentManager.findFragmentByTag(AlarmMessageFragment.class.getName());
                    if (mAlarmMessageFragment == null) {
                        mAlarmMessageFragment = new AlarmMessageFragment();
                    }
                }
                if (currentFragment != mAlarmMessageFragment) {
                    showFragment(mAlarmMessageFragment);
                }
                // Opening the alert tab always clears its dot, even if the tab was already
                // showing.
                RbAlertReddot(false);
                break;
            case R.id.rb_bottom_bar_smart:
                //打点，进入smart
                AnalyticsTracker.getInstance().logCameraEvent("smart", null, null);
                ActivityStack.alarmTabSelected = false;
                if (mSmartFragment == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    mSmartFragment = (NewSmartFragment) fragmentManager.findFragmentByTag(NewSmartFragment.class.getName());
                    if (mSmartFragment == null) {
                        mSmartFragment = new NewSmartFragment();
                    }
                }
                if (currentFragment != mSmartFragment) {
                    showFragment(mSmartFragment);
                }
                break;
            case R.id.rb_bottom_bar_mine:
                ActivityStack.alarmTabSelected = false;
                if (mMineFragment == null) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    mMineFragment = (MineFragment) fragmentManager.findFragmentByTag(MineFragment.class.getName());
                    if (mMineFragment == null) {
                        mMineFragment = new MineFragment();
                    }
                }
                if (currentFragment != mMineFragment) {
                    showFragment(mMineFragment);
                }

                break;
            case R.id.tv_message_delete:
                // Delete and mark-as-read are passed to the alert fragment only when it exists.
                if (mAlarmMessageFragment != null) {
                    mAlarmMessageFragment.deleteMessage();
                }
                break;
            case R.id.tv_message_mark_as_read:
                if (mAlarmMessageFragment != null) {
                    mAlarmMessageFragment.MarkReadMessage();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterOperationalActivitiesReceiver();
    }

    /**
     * Swaps the bottom bar for the message action bar and disables both actions until
     * tv_setSelected(true) is called.
     */
    public void showDeleteMessageViwe() {
        if (ly_message == null) return;
        tv_setSelected(false);
        ly_message.setVisibility(View.VISIBLE);
        mBottomBarMenu.setVisibility(View.GONE);
    }

    public void hideDeleteMessageViwe() {
        if (ly_message == null) return;
        ly_message.setVisibility(View.GONE);
        mBottomBarMenu.setVisibility(View.VISIBLE);
    }

    /**
     * Enables or disables delete and mark-as-read together. It does nothing when the bound views
     * are missing.
     */
    public void tv_setSelected(boolean enable) {
        if (ly_message == null) return;
        tv_message_delete.setEnabled(enable);
        tv_message_mark_as_read.setEnabled(enable);
    }

    private void RbAlertReddot(boolean is_show_dot) {
        if (mRbAlert != null) mRbAlert.setTipOn(is_show_dot);
    }

    /**
     * The mine-tab dot is on when any of five unread sources is set: video calls, instant
     * messages, talk messages, the Freshchat unread flag or the cached hasUnreadTalk flag.
     */
    public void RbMinReddot() {
        boolean isshowpoint;
        boolean videoCallMsgRead = CommonUtils.hasUnreadVideoCallMsg();
        boolean instantMsgRead = CommonUtils.hasUnreadInstantMsg();
        boolean talkMsgRead = CommonUtils.hasUnreadTalkMsg();
        isshowpoint = videoCallMsgRead || instantMsgRead || ActivityStack.hasUnreadChat || talkMsgRead || ActivityStack.hasUnreadTalk;

        if (mRbMine != null) {
            mRbMine.setTipOn(isshowpoint);
        }
    }


    /**
     * 任何对象有被改动的时候唤醒
     *
     * @param o
     * @param arg
     */
    @Override
    public void update(Observable o, Object arg) {
        // arg must be an ObservableMessage or null. Null is ignored.
        ObservableMessage objectMessage = (ObservableMessage) arg;
        if (objectMessage == null) {
            return;
        }
        if ("deleteSmokeSensor".equals(objectMessage.key)) {
            // A deleted smoke sensor is removed from ActivityStack.smokeSensors, and the list is
            // refreshed, only when the device fragment exists. Otherwise the sensor stays in the
            // list.
            if (mDeviceListFragment2 != null) {
                SmokeSensor smokeSensor = (SmokeSensor) objectMessage.object;
                ActivityStack.smokeSensors.remove(smokeSensor);
                mDeviceListFragment2.mController.refreshList(false);
            }
        }
    }

    public void showProgress() {
        try {
            // The loading dialog is reused across calls. Its key listener returns false, which
            // leaves every key to the dialog's default handling.
            if (connectionProgress == null) {
                connectionProgress = new LoadingDialog(MainActivity.this, false);
            }
            connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                public boolean onKey(DialogInterface dialog, int keyCode,
                                     KeyEvent event) {
                    return false;
                }
            });
            connectionProgress.showLoading();
            connectionProgress.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hideProgress(final String toastMsg) {
        try {
            // Posts the work to the main thread, so callers may run on worker threads. The Thread
            // object only wraps the Runnable and is never started.
            MainActivity.this.runOnUiThread(new Thread(new Runnable() {
                @Override
                public void run() {
                    if (connectionProgress != null) {
                        connectionProgress.setOnKeyListener(null);
                        connectionProgress.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            public boolean onKey(DialogInterface dialog, int keyCode,
                                                 KeyEvent event) {
                                return false;
                            }
                        });

                        // A non-empty message is shown as a result on the dialog. Otherwise the
                        // dialog is dismissed.
                        if (!TextUtils.isEmpty(toastMsg)) {
                            connectionProgress.showResult(false, toastMsg);
                        } else {
                            connectionProgress.dismiss();
                        }

                    }
                }
            }));
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


}
