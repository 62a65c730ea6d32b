package com.zendevo.zendevo.module.live;

import app.dialog.CustomDialog;
import app.dialog.ExpiredTipDialog;
import app.dialog.H5WebDialog;
import app.dialog.LiveCloudServiceDialog;
import app.dialog.Subscription4gDialog;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import event.EventMessageRunnable;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.LiveMenuFlowLayout;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudServiceExpiredInfo;
import com.zendevo.zendevo.entity.EExpiredRule;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.fragment.IVYPtzOperFragment;
import com.zendevo.zendevo.module.live.fragment.LightningOperFragment;
import com.zendevo.zendevo.module.live.fragment.LiveVideoGraphicsSetingFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.ivyiot.IvySmart.R;
import java.util.List;

import log.Logger2;

import popup.FreeCloudServiceDialog;

import popup.HelpDialog;

import liveview.LiveVideoView;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    @BindView(R.id.net_wifi_signal)
    ImageButton net_wifi_signal;

    @BindView(R.id.net_type)
    ImageButton net_type;

    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;

    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;

    @BindView(R.id.btn_play)
    Button btn_play;

    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;

    @BindView(R.id.video_double_speed)
    TextView video_double_speed;

    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;

    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.ly_menu_ptz)
    View ly_menu_ptz;

    @BindView(R.id.ly_video_double_speed)
    View ly_video_double_speed;

    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;

    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;

    @BindView(R.id.livemenuflowlayout)
    LiveMenuFlowLayout livemenuflowlayout;

    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;

    @BindView(R.id.ly_menu_traffic)
    View ly_menu_traffic;

    @BindView(R.id.ly_menu_video_call)
    View ly_menu_video_call;

    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;

    @BindView(R.id.img_reddot)
    ImageView img_reddot;

    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    @BindView(R.id.ly_bottom_menu)
    View ly_bottom_menu;

    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;

    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;

    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;

    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;

    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;

    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;

    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;

    @BindView(R.id.ib_menu_video_call)
    ImageView ib_menu_video_call;

    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;

    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;

    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;

    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;

    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;

    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;

    @BindView(R.id.tv_live_video_smart_detect)
    View tv_live_video_smart_detect;

    @BindView(R.id.tv_live_video_rtmp_seting)
    TextView tv_live_video_rtmp_seting;

    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;

    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;

    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;

    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;

    @BindView(R.id.tv_live_video_graphics_seting)
    TextView tv_live_video_graphics_seting;

    @BindView(R.id.tv_live_video_favor_position)
    TextView tv_live_video_favor_position;

    @BindView(R.id.tv_live_video_ptz_control)
    TextView tv_live_video_ptz_control;

    @BindView(R.id.tv_live_video_light_control)
    TextView tv_live_video_light_control;

    @BindView(R.id.tv_live_video_device_info)
    TextView tv_live_video_device_info;

    @BindView(R.id.tv_live_video_share_device)
    TextView tv_live_video_share_device;

    @BindView(R.id.tv_live_video_call_faq)
    TextView tv_live_video_call_faq;

    @BindView(R.id.tv_live_video_radar_detection)
    TextView tv_live_video_radar_detection;

    @BindView(R.id.tv_live_video_playback)
    TextView tv_live_video_playback;

    @BindView(R.id.tv_live_video_online_support)
    TextView tv_live_video_online_support;

    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;

    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;

    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;

    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;

    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;

    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;

    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;

    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;

    @BindView(R.id.rl_live_video_bottom_layout)
    View rl_live_video_bottom_layout;

    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;

    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;

    @BindView(R.id.rl_rtmp)
    View rl_rtmp;

    @BindView(R.id.iv_rtmp_status)
    ImageView iv_rtmp_status;

    @BindView(R.id.iv_traffic_notice_red_dot)
    ImageView iv_traffic_notice_red_dot;

    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.btn_navigate_help)
    View btn_navigate_help;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.iv_navigate_left)
    ImageView iv_navigate_left;

    @BindView(R.id.im_navigate_right)
    ImageView im_navigate_right;

    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;

    @BindView(R.id.ll_navigate_title)
    View ll_navigate_title;

    @BindView(R.id.v_navigate_title_mirror)
    View v_navigate_title_mirror;

    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;

    @BindView(R.id.live_video_frame_top)
    BinocularLiveVideoFrame live_video_frame_top;

    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    @BindView(R.id.live_video_frame_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;

    @BindView(R.id.btn_alexa_wake_up)
    Button btn_alexa_wake_up;

    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;

    @BindView(R.id.tv_alexa_wake_up_tip)
    TextView tv_alexa_wake_up_tip;

    private List<String> uv_list_data;

    private ExpiredTipDialog ipcSeviceExpireTipDialog;

    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;

    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;

    @BindView(R.id.iv_device_batterry_charging)
    ImageView iv_device_batterry_charging;

    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;

    private AnchorPopupAnimator popupAnimator;

    private OrientationEventListener mOrientationListener;

    private Camera play_camera;

    /**
     * Static, so the flag is shared by every instance of this activity and outlives one being
     * destroyed. Only NetworkCallBack.onLost sets it here.
     */
    private static boolean isChangedWiFiConnect;

    private boolean controlPlayback;

    private boolean controlDev;

    private IVYPresetFragment presetFragment;

    private IVYPtzOperFragment ptzFragment;

    /**
     * 5000 ms, that is 5 seconds.
     */
    private static final int STAY_LAND_TIME = 5000;

    private boolean mProhibitOrientation;

    /**
     * Starts false, so no talk session is assumed on entry.
     */
    private boolean istalk=false;

    public boolean isOnPaused=false;

    //头戴式耳机广播接受者
    HeadsetPlugReceiver headsetPlugReceiver;

    private Subscription4gDialog remainTrafficDialog;

    Subscription4gDialog device4gSubscriptionExpiresDialog;

    /**
     * Tracks the current layout state. isClickFullScrBtn is kept apart from it and is public so
     * other classes can read it.
     */
    private boolean isFullScreen=false;
    public boolean isClickFullScrBtn=false;

    private LiveVideoPresentor liveVideoPresentor;

    private H5WebDialog mH5ActivityDialog;

    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;  // 麦克风权限标识
    private static final int PERMISSIONS_CODE_SNAP = 2;
    private static final int PERMISSIONS_CODE_AUDIO = 3; // 音频权限标识

    private static final int PERMISSIONS_CODE_RECORD = 3; // 音频权限标识

    private static final String TAG="LiveVideoActivity";


    int _progress = 0;

    private HelpDialog helpDialog;

    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;

    private Fragment currentFragment;

    private boolean is_double_tab_status=false;

    LiveCloudServiceDialog liveCloudServiceDialog;


    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity, the
     * main thread. Runnables posted here may therefore touch views directly.
     */
    private Handler playHandler = new Handler();
    /**
     * The self-rescheduling poll for connection type and signal, once every GETNETTYPETIME (60000
     * ms, so 60 fetches an hour). It has no null checks, so play_camera and liveVideoPresentor
     * must be set before the first post.
     */
    Runnable wifiLinkQuality = new Runnable() {
        @Override
        public void run() {

            // 获取设备连接类型和网络信号
            liveVideoPresentor.fetchNetType(play_camera.getHandlerNO());

            // Each run posts this same instance again, so the loop only ends when
            // playHandler.removeCallbacks is given this exact Runnable.
            playHandler.postDelayed(wifiLinkQuality, GETNETTYPETIME);
        }
    };

    private CustomDialog mSDCardAbnormalDialog;

    public LightningOperFragment lightningOperFragment;

    int currentVolume = -1;

    boolean isShwoAddFavoritePlacesDialog = false;

    private String GET_RECODE_DATE_TAG = "getRecodeDateLiveVideo";
    private String GET_CLOUD_SERVER_INFO = "getCloudServerInfo";
    private String GET_CLOUD_SERVER_TOKEN = "getCloudServerToken";
    private String GET_CLOUD_SERVER_OPEN = "getCloudServerOpen";

    private boolean isBottomVideoPlaying = false;
    private boolean isTopVideoPlaying = false;

    // 播放中超时，显示连接失败并停止上下两路视频
    Runnable stopVideoRunnable = new Runnable() {
        @Override
        public void run() {
            // When is_run is false the runnable does nothing, so a delayed post that fires after
            // playback has ended has no effect.
            if (is_run) {
                // The failure view is shown before the null checks. It still appears when
                // play_camera or live_surface_view is null, even though teardown is then skipped.
                showConnFailView(R.string.fs_setup_permission_err);

                if (play_camera == null) {
                    return;
                }

                if (live_surface_view == null) {
                    return;
                }
                if (null != iv_net_flow_speed) {
                    iv_net_flow_speed.setVisibility(View.INVISIBLE);
                }
                // Status polling is removed first, then both streams are stopped and reset.
                // live_surface_view_bottom is not null-checked, so it is assumed bound whenever
                // live_surface_view is.
                liveVideoPresentor.removeStatusPoll();
                live_surface_view.stopPlayVideo();
                live_surface_view.resetPlayView();
                live_surface_view_bottom.resetPlayView();
                live_surface_view_bottom.stopPlayVideo();
            }
        }
    };

    private FreeCloudServiceDialog freeCloudServiceDialog;

    private boolean isBinocularShootoutCamera = false;

    /**
     * 3000 ms, that is 3 seconds.
     */
    private static final int CONNECTING_MARQUEE_START_TIME = 3000;
    private static final String CURRENCY_CNY = "CNY";
    private static final int ENABLE_VALUE = 1;
    public static final int FIRMWARE_UPGRADE_REMIND_FORCE = 2;
    public static final int FIRMWARE_UPGRADE_REMIND_FORCE_IOT = 3;
    public static final int FIRMWARE_UPGRADE_REMIND_NORMAL = 1;
    /**
     * 5000 ms, that is 5 seconds.
     */
    private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 5000L;
    /**
     * 30000 ms, that is 30 seconds.
     */
    private static final int GET_PLAYDATA_TIMEOUT = 30000;
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";
    private static final float NAVIGATE_TITLE_CENTER_MAX_LENGTH = 12.0F;
    private static final String PROMOTION_CURRENCY = "USD";
    /**
     * 200 ms.
     */
    private static final long VIBRATE_DURATION = 200L;

    // 电量等级图标
    private static final int[] LIVE_BATTERY_LEVEL = {R.drawable.dm_home_list_battery_0,
            R.drawable.dm_home_list_battery_1,
            R.drawable.dm_home_list_battery_2,
            R.drawable.dm_home_list_battery_3,
            R.drawable.dm_home_list_battery_4,
            R.drawable.dm_home_list_battery_5};
    // 充电中的电量等级图标
    private static final int[] LIVE_BATTERY_LEVEL_CHARGE = {R.drawable.dm_home_list_battery_charge_0,
            R.drawable.dm_home_list_battery_charge_1,
            R.drawable.dm_home_list_battery_charge_2,
            R.drawable.dm_home_list_battery_charge_3,
            R.drawable.dm_home_list_battery_charge_4,
            R.drawable.dm_home_list_battery_charge_5};

    private boolean LongPressed;
    private BindCardInfo _cardInfo;
    private CloudServiceExpiredInfo cloudExpiredInfo;
    private EventMessageRunnable eventMessageRunnable;
    private EventHandler eventMsgHandler;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    private CustomDialog mConformDia;
    private CustomDialog mForceUpgradeDia;
    private CountDownTimer mLoadingProgressTimer;
    private CustomDialog mNormalUpgradeDia;
    private String strStreamParam;
    ConnectivityManager wifiConnectListen;
    /**
     * 0.5625 is 9/16, the height-to-width ratio of a 16:9 frame. A width of 1080 gives a height of
     * 607.5.
     */
    private double rate = 0.5625;
    private int hdsdValue = 0;
    private String[] hdsdValueitems = null;
    private int totalCount = 3;
    private Handler animHandler = new Handler();
    int irCheckId = R.id.rb_ir_auto;
    private boolean is_run = false;
    private int connect_fail_time = 0;
    private final int CONNECT_FAIL_MAX_TIME = 2;
    private final int DOWNLOAD_TRY_COUNT_MAX = 3;
    private Handler mReloginHandler = new Handler();
    /**
     * 60000 ms, one minute between network-type fetches.
     */
    private final long GETNETTYPETIME = 60000L;
    /**
     * Starts at the default expiry rule until real service info replaces it.
     */
    private int _expiredDays = EExpiredRule.DEFAULT.value();
    private boolean isOpenDoubleAudio = false;
    private long showVideoStartTime = 0L;
    private long recordOpenPageTime = 0L;
    /**
     * -1 means no orientation has been taken yet. It matches
     * OrientationEventListener.ORIENTATION_UNKNOWN, which the listener reports when the device is
     * near flat.
     */
    private int mOrientation = -1;

    // 网络丢失时标记WiFi连接已变化
    ConnectivityManager.NetworkCallback NetworkCallBack = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            super.onCapabilitiesChanged(network, capabilities);
        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger2.e("LiveVideoActivity", "\u7f51\u7edc\u4e22\u5931\u4e86");
            isChangedWiFiConnect = true;
        }
    };

    private boolean firstLoadFrame = false;
    private String recordPath = "";

    final Handler handler = new Handler();

    // 长按对讲
    final Runnable mLongPressed = new Runnable() {
        @Override
        public void run() {
            LongPressed = true;
            getMicroPhonePermission();
            if (isFullScreen) {
                animHandler.removeCallbacks(hideFullScreenRunnable);
                displayfullscreenFuncMenu(false);
            }
        }
    };

    /**
     * Posted with a delay on animHandler to auto-hide the full-screen menu. Cancelling needs this
     * same instance.
     */
    Runnable hideFullScreenRunnable = new Runnable() {
        @Override
        public void run() {
            hidefullscreenFuncMenu();
        }
    };

    /**
     * Delayed auto-hide for the portrait menu, cancelled the same way, by instance.
     */
    Runnable hidePortraitMenuRunable = new Runnable() {
        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };
}
