/*
 * Drives the live-view screen for a camera whose picture arrives on two decoder surfaces, top and
 * bottom, which share one connection handler number. LiveVideoPresentor does the device and stream
 * work and answers through the LiveVideoView2 callbacks implemented below, so most methods here
 * only change views in response. The camera is read from the application cache under
 * "global_current_camera" and read again on every resume. openVideoOnResume logs in,
 * startDrawVideoData starts both surfaces with a 30-second timeout, and the first decoded frame
 * runs the one-time setup in loadCameraFrameView. Layout state lives in isFullScreen,
 * is_double_tab_status and rate, and three Handlers carry delayed menu hides, timeouts and a
 * one-minute network poll that onPause and LoginNextCam cancel.
 */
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

import liveview.LiveVideoView2;

import xyz.calretra.amps.ad.interstitial.AMPSInterstitialAd;

import adapters.CommentAdapter;
import android.Manifest;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import app.db.CameraPersistence;
import app.dialog.AddFavoritePlacesDialog;
import app.dialog.CameraSwitchDialog;
import app.dialog.VideoSpeedDialog;
import app.util.AnalyticsTracker;
import app.util.BitmapUtils;
import app.util.CommonUtils;
import app.util.ConvertUtils;
import app.util.DateUtils;
import app.util.DisplayUtils;
import app.util.StatusBarUtils;
import app.util.StringUtil;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;
import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.ivyio.sdk.FrameData;
import com.ivyio.sdk.IvyIoSdkJni;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.CloudProductInfo;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.CustomDateCalendar;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EDefinitionItem;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.PresetInfo;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IntelligentRecognitionActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.zendevo.zendevo.module.setting.alert.CustomAIDetectionActivity;
import com.zendevo.zendevo.module.setting.entity.FirmwareUpgradeLink;
import timer.CountdownListener;
import java.io.File;
import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import log.AddReport;
import mqtt.MqttManager;
import mqtt.MqttMessageListener;
import net.UrlBuilder;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import permission.PermissionCallback;
import permission.PermissionRequest;
import prefs.AppSettings;
import rationale.PermissionRationale;
import request.BindCardInfoRequest;
import request.CloudServiceRequest;
import request.DevicePermissionRequest;
import request.FreeCloudActivateRequest;
import request.H5ActivityRequest;
import request.MigrateRequest;
import request.MigratedUidRequest;
import timer.CountdownTimerManager;
import util.ActivityNavigator;
import app.util.FileUtils;
import xyz.calretra.amps.ad.interstitial.AMPSInterstitialLoadEventListener;
import xyz.calretra.amps.common.AMPSError;
import xyz.calretra.amps.config.AMPSRequestParameters;

/**
 * IVY双目直播 - 功能：双目直播播放界面（直播视频播放界面-Activity-->含MVP架构模式）
 *
 * Live view for a two-lens (binocular) camera, with top and bottom frames drawn on two surfaces,
 * live_surface_view and live_surface_view_bottom; snapshots always take both. It implements the
 * LiveVideoView2 callbacks driven by LiveVideoPresentor, and switches between a portrait layout with
 * menus and a landscape fullscreen layout. The top window switches between split and single-side
 * layouts on swipes and double-taps. Swipes on the bottom frame are sent as PTZ codes through the
 * presenter.
 *
 * The screen handles stream definition switching, the low-power sleep countdown, firmware upgrade
 * prompts and connection failure states. Its menus depend on play_camera's capabilities and share
 * type, and for shared devices also on permissions fetched from the server. Device events reach it
 * through EventHandler, dispatched by msg.what, and audio routing follows HeadsetPlugReceiver. Every
 * bound view, the dialog rows and the night-vision radio buttons route their clicks to onClick.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView2, CalendarCard.CalendarListener, VideoSurfaceView.VideoSurfaceExtendsListener, View.OnClickListener {

    /**
     * 显示实时视频画面
     * vedioview
     */
    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;

    /**
     * Bottom half of the picture. startDrawVideoData starts it on the same handler number as
     * live_surface_view, with its last flag set to true. Its first frame is saved under the
     * snapshot name plus "1.jpg", the file that beginImageTask and loadCameraFrameView later read
     * back as the bottom placeholder.
     */
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;

    /**
     * Link icon. getCurrentwifiLinkQualitySuccess picks one of four Wi-Fi images by quality, and
     * getNetTypeSuccess shows a LAN image for net type 0. A failed quality query or a camera
     * switch hides it.
     */
    @BindView(R.id.net_wifi_signal)
    ImageButton net_wifi_signal;

    /**
     * Signal icon for cellular cameras. get4gQuality makes it visible and picks one of four images
     * from the rssi value of the 4G quality event. LoginNextCam makes it invisible until the new
     * camera reports.
     */
    @BindView(R.id.net_type)
    ImageButton net_type;

    /**
     * Loading area. openVideoOnResume hides it when Wi-Fi-only mode blocks a mobile-data
     * connection, and btn_play shows it again when the user chooses to play anyway.
     */
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;

    /**
     * Failure icon shown by showConnFailView and hidden again on reconnect or success. Its clicks
     * share a case with tv_connect_error_describe in onClick, where connect_fail_time chooses
     * between retrying and the troubleshooting screen.
     */
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    /**
     * viewParentView
     */
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;

    /**
     * Title bar text. showConnectingView writes the presenter's connecting text here and the
     * Wi-Fi-only path writes the device name. refreshNavigateTitleMirror is called after each
     * change because the length of this text decides the mirror view's visibility.
     */
    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Full-screen zoom controls. LiveFullScreenZoom changes them only for pan-tilt and PTZ-model
     * cameras, and GetSharedDevicePermission hides them from a shared viewer without device
     * control.
     */
    @BindView(R.id.live_full_screen_zoom)
    FrameLayout live_full_screen_zoom;

    /**
     * Stretch toggle for full screen. Its selected state is the only input
     * isSupportVideoScreenStretch reads. It is shown only while one side of the split video fills
     * the screen; the split layouts and portrait hide it.
     */
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;

    /**
     * Play button of the Wi-Fi-only notice. Its onClick case turns the Wi-Fi-only setting off in
     * AppSettings, clears ActivityStack.isPaused and logs the camera in.
     */
    @BindView(R.id.btn_play)
    Button btn_play;

    /**
     * Full-screen speed label. showFullScreenViews shows it only when
     * CommonUtils.isSupportDoubleSpeed holds. The speed event writes texts such as "2x" here, and
     * the text marks the selected row when full_speed_listview opens.
     */
    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;

    /**
     * Portrait speed label. The speed event keeps it in step with full_video_double_speed, and its
     * text is handed to VideoSpeedDialog as the current choice.
     */
    @BindView(R.id.video_double_speed)
    TextView video_double_speed;

    /**
     * Speed list rebuilt on each tap of full_video_double_speed with rows 8x down to 1x. In full
     * screen a touch down on the video hides it, unless the PTZ panel was open and got closed
     * first.
     */
    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;

    /**
     * Definition label. getCurrHDLocation looks its text up in getDefinitionItems to find the
     * current index, so it must hold exactly one of those item strings. changeDefinitionSucc keeps
     * it in step with the stream.
     */
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;

    /**
     * Stream speed text filled by getCurrNetFlowSpeed. It appears after the first frame while the
     * page runs, and goes invisible whenever playback stops, times out, disconnects or the camera
     * sleeps.
     */
    @BindView(R.id.iv_net_flow_speed)
    TextView iv_net_flow_speed;

    @BindView(R.id.ly_menu_ptz)
    View ly_menu_ptz;

    @BindView(R.id.ly_video_double_speed)
    View ly_video_double_speed;

    /**
     * PTZ entry. onClick blocks it through reloginCamera when the camera is missing, not connected
     * or asleep, and otherwise logs the event and opens the PTZ fragment.
     */
    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;

    /**
     * Lightning entry driven by the checked-change listener set in initControl. Checking opens the
     * lightning fragment when the camera qualifies, and unchecking returns to the default menu.
     * resetLiveVideoMenuView and gotoPtzFragment also uncheck it.
     */
    @BindView(R.id.cb_menu_lightning)
    CheckBox cb_menu_lightning;

    @BindView(R.id.livemenuflowlayout)
    LiveMenuFlowLayout livemenuflowlayout;

    @BindView(R.id.ly_menu_lightning)
    View ly_menu_lightning;

    @BindView(R.id.ly_menu_traffic)
    View ly_menu_traffic;

    /**
     * Video call entry. AllMenuShow shows it only when CommonUtils.supportsVideoCall holds for
     * play_camera.
     */
    @BindView(R.id.ly_menu_video_call)
    View ly_menu_video_call;

    /**
     * Hold-to-talk entry. AllMenuShow swaps it with ly_doorbell_menu_talk for doorbell cameras,
     * which use tap-to-toggle talk instead.
     */
    @BindView(R.id.ly_menu_talk)
    View ly_menu_talk;

    /**
     * Firmware red dot. It shows when the camera's firmware state is HASNEWVERSION and no per-MAC
     * flag in AppSettings has handed the update to the CommonUtils firmware helpers.
     */
    @BindView(R.id.img_reddot)
    ImageView img_reddot;

    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    /**
     * Portrait-only bottom menu. showFullScreenViews hides it and showNotFullScreenViews shows it
     * again.
     */
    @BindView(R.id.ly_bottom_menu)
    View ly_bottom_menu;

    /**
     * Outer video container below ly_include. For shootout cameras initControl and
     * showNotFullScreenViews size it to screen width by width times 9/8. showFullScreenViews gives
     * it the stored screen dimensions swapped.
     */
    @BindView(R.id.live_video_window)
    FrameLayout live_video_window;

    // 实时视频窗口
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;

    @BindView(R.id.rl_recording_detail)
    RelativeLayout rl_recording_detail;

    /**
     * Recording dot. recordOpenStatus shows it, and each recordingStatus call flips it between
     * visible and invisible, so repeated calls make it blink.
     */
    @BindView(R.id.iv_recording_status)
    ImageView iv_recording_status;

    // 实时监控录像时长显示
    @BindView(R.id.iv_recording_time)
    Chronometer iv_recording_time;

    // 全屏控 件
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;

    /**
     * Record checkbox. refreshAllWidgetEnable enables it only while the camera is online. Its
     * checked state is set by the presenter's recording callbacks, recordOpenStatus,
     * recordOpenFail and recordCloseSatus, rather than by the tap alone.
     */
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;

    /**
     * Snapshot button, enabled only while the camera is online. Its onClick case captures both
     * surfaces in a single snapshotDualView call.
     */
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;

    /**
     * Video call button. Its onClick case releases live_surface_view and caches play_camera before
     * opening LiveVideoCallActivity with isOwnerCallVideo set to true.
     */
    @BindView(R.id.ib_menu_video_call)
    ImageView ib_menu_video_call;

    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;

    /**
     * 指示灯。
     */
    @BindView(R.id.ll_talk_indicator)
    LinearLayout ll_talk_indicator;

    /**
     * Listen button. Its selected state means audio is on: audioOpenStatus and audioCloseStatus
     * set it. setViewByProductAllInfo reads it so that it only toggles listening when listening is
     * not yet on.
     */
    @BindView(R.id.ib_audio)
    ImageView ib_audio;

    /**
     * Talk level image. onListerTalkDecibel chooses one of five images in steps of 20.
     */
    @BindView(R.id.iv_talk_indicator)
    ImageView iv_talk_indicator;

    /**
     * Low-power sleep countdown panel. The countdown's onStart shows it and hides the full-screen
     * controls; onFinish hides it again before deciding whether to sleep.
     */
    @BindView(R.id.rl_lowPower_countdown)
    RelativeLayout rl_lowPower_countdown;

    /**
     * Seconds left in the sleep countdown, written from each onTick through the main handler.
     */
    @BindView(R.id.tv_time_countdown)
    TextView tv_time_countdown;

    /**
     * Secondary menu area. It is hidden while a fragment fills live_video_fragment and restored by
     * resetLiveVideoMenuView. loadPTControlView and loadLiveVideoPlaybackView check the fragment
     * container before showing it.
     */
    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;

    /**
     * Smart detection entry, hidden for shared cameras. It is also the anchor of the custom AI
     * popup in showFirstCustomAIPop, and its click dismisses that popup before navigating 800 ms
     * later.
     */
    @BindView(R.id.tv_live_video_smart_detect)
    View tv_live_video_smart_detect;

    /**
     * RTMP settings entry. AllMenuShow shows it only for owned cameras where
     * CommonUtils.supportsRtmp holds.
     */
    @BindView(R.id.tv_live_video_rtmp_seting)
    TextView tv_live_video_rtmp_seting;

    // 显示实时视频画面,缩放比例
    @BindView(R.id.tv_video_scale_rate)
    TextView tv_video_scale_rate;

    /**
     * Flip entries. Each click sends the opposite of its selected state: 0 when selected and 1
     * when not. The selection is then set by the success, failure or mirror-flip event callbacks.
     * The diagonal entry is selected whenever flip or mirror is on.
     */
    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;

    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;

    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;

    /**
     * Picture settings entry. It opens LiveVideoGraphicsSetingFragment inside live_video_fragment,
     * and is hidden for shared cameras or when graphics settings are unsupported.
     */
    @BindView(R.id.tv_live_video_graphics_seting)
    TextView tv_live_video_graphics_seting;

    /**
     * Favourite position entry, shown only for owned, non-hotspot cameras that support favourite
     * positions.
     */
    @BindView(R.id.tv_live_video_favor_position)
    TextView tv_live_video_favor_position;

    @BindView(R.id.tv_live_video_ptz_control)
    TextView tv_live_video_ptz_control;

    /**
     * Night-vision entry. loadNightVisionStatusView sets its top drawable to show the current
     * mode. Its click opens a bottom sheet of night-vision options, with the option from irCheckId
     * checked.
     */
    @BindView(R.id.tv_live_video_light_control)
    TextView tv_live_video_light_control;

    @BindView(R.id.tv_live_video_device_info)
    TextView tv_live_video_device_info;

    /**
     * Share entry. Its click caches the camera and passes its MAC and UID to IvyShareIpcActivity.
     */
    @BindView(R.id.tv_live_video_share_device)
    TextView tv_live_video_share_device;

    @BindView(R.id.tv_live_video_call_faq)
    TextView tv_live_video_call_faq;

    /**
     * Radar detection entry, visible only for owned cameras that support radar.
     */
    @BindView(R.id.tv_live_video_radar_detection)
    TextView tv_live_video_radar_detection;

    /**
     * Playback entry. Owned cameras show it when store support is 1 or playback is supported.
     * Shared cameras also need controlPlayback from the server before loadLiveVideoPlaybackView
     * shows it.
     */
    @BindView(R.id.tv_live_video_playback)
    TextView tv_live_video_playback;

    @BindView(R.id.tv_live_video_online_support)
    TextView tv_live_video_online_support;

    /**
     * Cloud service entry, shown for owned cameras with store support 1. showCloudServiceExpireTip
     * changes its text to expired or expiring soon and marks it selected; LoginNextCam and a zero
     * expiry reset both.
     */
    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;

    /**
     * Doorbell talk buttons. Unlike ib_menu_talk they toggle on tap: onClick reads istalk to
     * decide between starting and stopping talk.
     */
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;

    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;

    @BindView(R.id.ly_doorbell_menu_talk)
    View ly_doorbell_menu_talk;

    /**
     * Full-screen hold-to-talk button, handled in onTouch. When a long hold is released it also
     * posts the five-second full-screen menu hide.
     */
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;

    /**
     * Full-screen PTZ button. AllMenuShow shows it for pan-tilt and PTZ cameras. The split-view
     * handlers hide it while the left side fills the screen, and show it for the right side and
     * for the split.
     */
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;

    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;

    /**
     * Full-screen PTZ panel, bound to the camera when ib_full_screen_ptz is tapped. The next touch
     * down on the video in full screen hides it together with the zoom controls.
     */
    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;

    @BindView(R.id.rl_live_video_bottom_layout)
    View rl_live_video_bottom_layout;

    /**
     * Notice shown instead of connecting when Wi-Fi-only mode is on and the active network is not
     * a connected Wi-Fi network.
     */
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;

    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;

    /**
     * Failure text. showConnFailView fills it and in most cases appends the try-again string.
     * Tapping it is routed to onClick like imgv_conn_fail.
     */
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    /**
     * Connecting progress text. startLiveCountDown rewrites it on each tick with a percentage
     * through the cloud_video_encryption string.
     */
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;

    /**
     * RTMP indicator, shown while the camera reports RTMPSTARTED as 1. Tapping it asks whether to
     * stop the push.
     */
    @BindView(R.id.rl_rtmp)
    View rl_rtmp;

    @BindView(R.id.iv_rtmp_status)
    ImageView iv_rtmp_status;

    /**
     * Red dot on the traffic entry. It follows the card's mark, and is only set when the card is
     * neither kind 4 nor recurring.
     */
    @BindView(R.id.iv_traffic_notice_red_dot)
    ImageView iv_traffic_notice_red_dot;

    /**
     * Loading animation. Besides its own display it gates startLiveCountDown, which starts nothing
     * while this view is unbound.
     */
    @BindView(R.id.imgv_loading)
    ImageView imgv_loading;

    @BindView(R.id.btn_navigate_help)
    View btn_navigate_help;

    /**
     * Settings button. initControl makes it visible and openVideoOnResume hides it for shared
     * cameras.
     */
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

    /**
     * Spacer across from the help button. refreshNavigateTitleMirror keeps it INVISIBLE, so it
     * still takes up space, only while help is visible and the title is short.
     */
    @BindView(R.id.v_navigate_title_mirror)
    View v_navigate_title_mirror;

    /**
     * Placeholder image over the top surface. It shows a saved snapshot until the top stream's
     * first frame arrives.
     */
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;

    @BindView(R.id.live_video_frame_top)
    BinocularLiveVideoFrame live_video_frame_top;

    /**
     * Placeholder over the bottom surface. It shows the saved "1.jpg" snapshot until the bottom
     * stream plays.
     */
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;

    /**
     * Bottom frame whose touch gestures become PTZ commands. The listener set in initControl sends
     * a direction code on each swipe and code 0 when the touch ends.
     */
    @BindView(R.id.live_video_frame_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;

    /**
     * Wake-up panel shown when the camera sleeps. loadTrafficValidView reuses the same panel with
     * renew text for a used-up 4G plan, and the button's onClick case handles both meanings.
     */
    @BindView(R.id.btn_alexa_wake_up)
    Button btn_alexa_wake_up;

    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;

    @BindView(R.id.tv_alexa_wake_up_tip)
    TextView tv_alexa_wake_up_tip;

    private List<String> uv_list_data;

    /**
     * Expiry tip dialog. Once created it stays non-null, so showCloudServiceExpireTip shows it at
     * most once per camera; LoginNextCam clears it for the next camera.
     */
    private ExpiredTipDialog ipcSeviceExpireTipDialog;

    /**
     * Battery badge. refreshBatteryUi shows it with a level icon and the percentage;
     * onGetBatteryFail and a camera switch make it invisible.
     */
    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;

    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;

    @BindView(R.id.iv_device_batterry_charging)
    ImageView iv_device_batterry_charging;

    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;

    /**
     * Custom AI popup anchored to tv_live_video_smart_detect. It is created once, and is dismissed
     * before the 4G dialogs, on entering full screen and in onStop.
     */
    private AnchorPopupAnimator popupAnimator;

    /**
     * Rotation sensor listener built in initControl. openVideoOnResume enables it when the sensor
     * can detect orientation, and onPause disables it.
     */
    private OrientationEventListener mOrientationListener;

    /**
     * IPC设备信息实体类
     * 设备
     */
    private Camera play_camera;

    /**
     * Static, so it outlives this activity instance. The network callback sets it when a network
     * is lost. The next resume then disconnects the camera before logging in again, and
     * openLiveVideoAfterRelease clears it.
     */
    private static boolean isChangedWiFiConnect;

    /**
     * Server permissions for shared cameras, both false by default. GetSharedDevicePermission sets
     * them from the viewVideo and controlDev keys. While they are false, the load*View gates hide
     * the menus of shared cameras whatever status is passed in.
     */
    private boolean controlPlayback;

    private boolean controlDev;

    /**
     * PTZ and preset fragments. Each is found by its class-name tag or created on first use, then
     * shown in live_video_fragment. EventHandler pushes preset lists into whichever of them
     * exists.
     */
    private IVYPresetFragment presetFragment;

    private IVYPtzOperFragment ptzFragment;

    private static final int STAY_LAND_TIME = 5000;

    /**
     * When true, the orientation listener ignores all angle changes.
     * True while portrait is forced for the favourite places dialog.
     */
    private boolean mProhibitOrientation;

    /**
     * True between talkOpenStatus and talkCloseStatus. The doorbell talk buttons read it to start
     * or stop talking.
     */
    private boolean istalk=false;

    /**
     * Read from the countdown callback so that a countdown ending while the screen is paused does
     * not put the camera to sleep.
     * Set in onPause and readable from outside the class.
     */
    public boolean isOnPaused=false;

    //头戴式耳机广播接受者
    HeadsetPlugReceiver headsetPlugReceiver;

    /**
     * Remaining-traffic dialog opened from the MQTT traffic message. It is dismissed when the plan
     * runs out and when full screen opens.
     */
    private Subscription4gDialog remainTrafficDialog;

    /**
     * 4g 套餐弹窗
     */
    Subscription4gDialog device4gSubscriptionExpiresDialog;

    private boolean isFullScreen=false;
    /**
     * 是否点击了全屏按钮
     */
    public boolean isClickFullScrBtn=false;

    /**
     * 直播界面Presentor层
     */
    private LiveVideoPresentor liveVideoPresentor;

    /**
     * H5 activity dialog. While it is non-null no further dialog is requested or shown;
     * LoginNextCam clears it.
     */
    private H5WebDialog mH5ActivityDialog;

    private static final int PERMISSIONS_CODE_RECORD_AUDIO = 1;  // 麦克风权限标识
    private static final int PERMISSIONS_CODE_SNAP = 2;
    private static final int PERMISSIONS_CODE_AUDIO = 3; // 音频权限标识

    private static final int PERMISSIONS_CODE_RECORD = 3; // 音频权限标识

    private static final String TAG="LiveVideoActivity";


    /**
     * Tick counter of the loading-progress timer. startLiveCountDown resets it to 0, and each tick
     * adds 1 on top of the start percentage.
     */
    int _progress = 0;

    /**
     * 帮助工具
     */
    private HelpDialog helpDialog;

    /**
     * Picture settings fragment. EventHandler forwards picture-style events to it when it exists
     * and the camera is not shared.
     */
    private LiveVideoGraphicsSetingFragment liveVideoGraphicsSetingFragment;

    /**
     * Fragment currently shown in live_video_fragment. showFragment hides it before showing
     * another, and onSaveInstanceState stores its index: 0 for PTZ, 1 for presets and -1 for any
     * other.
     */
    private Fragment currentFragment;

    /**
     * 是否双击全屏显示FunctionMenu
     * True while one side of the split video fills the screen.
     */
    private boolean is_double_tab_status=false;

    /**
     * Cloud service reminder. The null check in shwoLiveCloudServiceDialog shows it at most once
     * per activity instance.
     */
    LiveCloudServiceDialog liveCloudServiceDialog;


    /**
     * Main-thread handler for the network poll, the 30-second play timeout, the delayed ly_include
     * toggles and the video-call close delay.
     */
    private Handler playHandler = new Handler();
    /**
     * Fetches the connection type every GETNETTYPETIME, 60 000 ms, by posting itself again after
     * each run. getNetTypeState starts it; onPause, LoginNextCam and the finished sleep countdown
     * remove it.
     */
    Runnable wifiLinkQuality = new Runnable() {
        @Override
        public void run() {

            // 获取设备连接类型和网络信号
            liveVideoPresentor.fetchNetType(play_camera.getHandlerNO());

            playHandler.postDelayed(wifiLinkQuality, GETNETTYPETIME);
        }
    };

    /**
     * SD card dialog. It is kept while showing and set to null after either button, so a later
     * abnormal-state event builds a fresh one unless the camera's shown flag is already set.
     */
    private CustomDialog mSDCardAbnormalDialog;

    /**
     * Public so that EventHandler can create it for light events. An instance created there
     * receives light state but is not added to the fragment manager until showFragment adds it.
     */
    public LightningOperFragment lightningOperFragment;

    int currentVolume = -1;

    /**
     * Guard against a second favourite-places dialog. It is set when one opens and cleared in that
     * dialog's dismiss listener.
     */
    boolean isShwoAddFavoritePlacesDialog = false;

    private String GET_RECODE_DATE_TAG = "getRecodeDateLiveVideo";
    private String GET_CLOUD_SERVER_INFO = "getCloudServerInfo";
    private String GET_CLOUD_SERVER_TOKEN = "getCloudServerToken";
    private String GET_CLOUD_SERVER_OPEN = "getCloudServerOpen";

    /**
     * Set by the bottom stream's first-frame callbacks and cleared by showConnectingView.
     * loadCameraFrameView shows the bottom placeholder while it is false, and full screen hides
     * both placeholders once it and isTopVideoPlaying are both true.
     */
    private boolean isBottomVideoPlaying = false;
    // 是否显示底部框
    private boolean isTopVideoPlaying = false;

    // 播放中超时，显示连接失败并停止上下两路视频
    Runnable stopVideoRunnable = new Runnable() {
        @Override
        public void run() {
            // Runs 30 seconds after startDrawVideoData or a failed open, unless the first frame or
            // a stop removes it first. Only while the page is running does it show the failure
            // view, stop status polling, and stop and clear both surfaces.
            if (is_run) {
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
                liveVideoPresentor.removeStatusPoll();
                live_surface_view.stopPlay();
                live_surface_view.clearDisplay();
                live_surface_view_bottom.clearDisplay();
                live_surface_view_bottom.stopPlay();
            }
        }
    };

    /**
     * Free cloud offer dialog, created once per camera. Full screen dismisses it without
     * discarding it, and leaving full screen asks the presenter to check the offer again.
     */
    private FreeCloudServiceDialog freeCloudServiceDialog;

    /**
     * Chooses the 9:8 portrait frame and the split-mode layout handling.
     * When true, entering full screen switches the frame to horizontalSplit and leaving it
     * switches back to displayNormal.
     */
    private boolean isBinocularShootoutCamera = false;

    private static final int CONNECTING_MARQUEE_START_TIME = 3000;
    private static final String CURRENCY_CNY = "CNY";
    private static final int ENABLE_VALUE = 1;
    /**
     * The firmware dialogs switch on these same values as literals: remind 1 is the normal prompt
     * and 2 the forced one, and IoT links use upgradeModel 3 for the forced prompt.
     */
    public static final int FIRMWARE_UPGRADE_REMIND_FORCE = 2;
    public static final int FIRMWARE_UPGRADE_REMIND_FORCE_IOT = 3;
    public static final int FIRMWARE_UPGRADE_REMIND_NORMAL = 1;
    private static final long FIRST_PURCHASE_CONFIG_DELAY_MS = 5000L;
    private static final int GET_PLAYDATA_TIMEOUT = 30000;
    public static final String LAST_FRAGMENT_INDEX = "last_fragment_index";
    private static final float NAVIGATE_TITLE_CENTER_MAX_LENGTH = 12.0F;
    private static final String PROMOTION_CURRENCY = "USD";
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

    /**
     * Set by mLongPressed after a 500 ms hold on a talk button. On release only a held press stops
     * talking, so a short tap neither starts nor stops anything.
     */
    private boolean LongPressed;
    /**
     * 4G card details from BindCardInfoRequest. It is null until that request succeeds and again
     * after a camera switch. The traffic entry and the wake-up button take other paths while it is
     * null.
     */
    private BindCardInfo _cardInfo;
    private CloudServiceExpiredInfo cloudExpiredInfo;
    /**
     * Event poller for the current handler number. onLoginDeviceSucc points it at eventMsgHandler
     * and starts it on a new thread; onPause and the finished sleep countdown stop it.
     */
    private EventMessageRunnable eventMessageRunnable;
    /**
     * Receives device events from eventMessageRunnable and dispatches them by msg.what. It holds
     * this activity only through a weak reference.
     */
    private EventHandler eventMsgHandler;
    private AMPSInterstitialAd mAMPSInterstitialAd;
    /**
     * Traffic listener added in loadMQTTInformation. onPause and onDestroy remove it from
     * MqttManager.
     */
    private MqttMessageListener mqttMessageListener;
    private CustomDialog mConformDia;
    private CustomDialog mForceUpgradeDia;
    /**
     * Loading-progress timer. Non-null means one is running, and startLiveCountDown will not start
     * another, so callers stop it first when the percentage must restart.
     */
    private CountDownTimer mLoadingProgressTimer;
    private CustomDialog mNormalUpgradeDia;
    /**
     * Last stream parameter JSON, stored by events 42033 and 42034. analyseVideoParam indexes its
     * param array by stream type to get a bitrate and a resolution.
     */
    private String strStreamParam;
    ConnectivityManager wifiConnectListen;
    /**
     * Height-to-width ratio of the video window. 0.5625 is 9/16, so a 1080 px wide screen gives a
     * 607 px tall window. Shootout cameras use 9/8 in portrait, and full screen sets it back to
     * 9/16.
     */
    private double rate = 0.5625;
    /**
     * Index of the current definition in hdsdValueitems. Low-power cameras start at their recorded
     * stream type, and changeDefinitionSucc caps it at 1 for cameras with limited definitions.
     */
    private int hdsdValue = 0;
    /**
     * Definition labels from getDefinitionItems, refreshed whenever the chooser opens or a
     * definition change succeeds.
     */
    private String[] hdsdValueitems = null;
    /**
     * Count shown by startCountDown. It is set to 3 at the start and lowered once per second down
     * to 1.
     */
    private int totalCount = 3;
    /**
     * A Handler created with no looper binds to the constructing thread, here the activity's main
     * thread, so posted runnables run on the UI thread.
     * Every delayed menu hide is posted on this handler so that removeCallbacks can cancel it.
     * animHandler runs the panel auto-hide runnables. playHandler toggles ly_include after a
     * delay.
     */
    private Handler animHandler = new Handler();
    /**
     * Holds the option id last chosen for night vision, and loadNightVisionStatusView receives it.
     * Id of the night-vision radio button checked when the light-control dialog opens. It starts
     * at the auto option.
     * Overwritten by the event handlers with night-vision radio ids.
     */
    int irCheckId = R.id.rb_ir_auto;
    /**
     * Gates the delayed paid-conversion prompts so they only open while the page is running.
     * While false, the dialog-showing callbacks return without showing anything.
     */
    private boolean is_run = false;
    /**
     * Compared against 2 in showConnFailView when choosing the failure text and icon.
     * Counts taps on the connection-error view. Tap 1 (value 0) and tap 2 (value 1) retry the
     * stream. From tap 3 (value 2) on, the troubleshooting screen opens instead. The count goes up
     * either way.
     */
    private int connect_fail_time = 0;
    private final int CONNECT_FAIL_MAX_TIME = 2;
    private final int DOWNLOAD_TRY_COUNT_MAX = 3;
    /**
     * Holds the 30-second delayed relogin after a migration is authorised; destroy removes
     * anything still pending on it.
     */
    private Handler mReloginHandler = new Handler();
    /**
     * Interval of the wifiLinkQuality poll: 60 000 ms, one minute.
     */
    private final long GETNETTYPETIME = 60000L;
    private int _expiredDays = EExpiredRule.DEFAULT.value();
    /**
     * Intent extra. When true, setViewByProductAllInfo turns listening on even if the camera's
     * audio state is not 1.
     */
    private boolean isOpenDoubleAudio = false;
    /**
     * Time at which startDrawVideoData began drawing; the first-frame callbacks report the gap
     * from here to the first picture.
     */
    private long showVideoStartTime = 0L;
    /**
     * 记录打开直播页面的开始时间
     */
    private long recordOpenPageTime = 0L;
    /**
     * Last orientation bucket from the sensor: 0, 90, 180 or 270 degrees, or -1 when the device
     * lies flat or the angle is unknown.
     */
    private int mOrientation = -1;

    // 网络丢失时标记WiFi连接已变化
    ConnectivityManager.NetworkCallback NetworkCallBack = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
            super.onCapabilitiesChanged(network, capabilities);
        }

        // Called when a network is lost. Only the flag is set here; the disconnect and relogin
        // happen on the next resume.
        @Override
        public void onLost(Network network) {
            super.onLost(network);
            Logger2.error("LiveVideoActivity", "\u7f51\u7edc\u4e22\u5931\u4e86");
            isChangedWiFiConnect = true;
        }
    };

    /**
     * Makes the one-time block of loadCameraFrameView run once per connection. The first frame of
     * either stream sets it, and showConnectingView clears it.
     */
    private boolean firstLoadFrame = false;
    /**
     * File prefix from recordOpenStatus. recordCloseSatus deletes the two per-stream files formed
     * by adding "_0.mp4" and "_1.mp4" to it.
     */
    private String recordPath = "";

    /**
     * Main-thread handler for the 500 ms talk long-press, the five-second paid-conversion delays
     * and the low-power failure view posted from the MQTT listener.
     */
    final Handler handler = new Handler();

    // 长按对讲
    final Runnable mLongPressed = new Runnable() {
        @Override
        public void run() {
            // Fires 500 ms after ACTION_DOWN on a talk button. It marks the press as long and asks
            // for the microphone, and in full screen it cancels the menu hide and shows the menu
            // so it stays up while the user talks.
            LongPressed = true;
            getMicroPhonePermission();
            if (isFullScreen) {
                animHandler.removeCallbacks(hideFullScreenRunnable);
                displayfullscreenFuncMenu(false);
            }
        }
    };

    /**
     * Fades out the full-screen controls. delayHideFullScreenMenu posts it, talk release posts it,
     * and it is removed whenever a control must stay on screen.
     */
    Runnable hideFullScreenRunnable = new Runnable() {
        @Override
        public void run() {
            hidefullscreenFuncMenu();
        }
    };

    /**
     * Fades out the portrait operation bar. It is posted five seconds after each interaction, and
     * removed when the bar is hidden by hand or full screen opens.
     */
    Runnable hidePortraitMenuRunable = new Runnable() {
        @Override
        public void run() {
            hidePortaitMenuAnim();
        }
    };
    /**
     * Full-screen side menu. Every call that shows it goes through loadFullScreenFunctionMenuView,
     * so shared viewers without device control do not get it.
     */
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;


    @BindView(R.id.ll_live_video_menu_layout)
    LinearLayout ll_live_video_menu_layout;

    /**
     * Per-MAC keys, with the camera MAC appended, recording that the user closed the expired or
     * the expiring cloud tip. showCloudServiceExpireTip reads them, and clears both once the
     * expiry time equals EExpiredRule.ZERO's value.
     */
    private static final String CLOSE_IPC_SERVICE_EXPIRED = "close_service_expired_";
    private static final String CLOSE_IPC_SERVICE_EXPIRES = "close_service_expires_";
    /**
     * Per-MAC key set to 1 when showPurchasedSservicesDialog opens.
     */
    private static final String SHOW_PURCHASED_SERVICES_DIALOG = "sp_show_purchased_services_dialog";


    /**
     * Recomputes the visibility of the menu entries from the camera's capabilities and share type.
     * refreshAllWidgetEnable calls it on every refresh, so visibility set elsewhere can be
     * overwritten here. For shared cameras the PTZ and playback entries go through the gates that
     * also need the server permissions.
     */
    private void AllMenuShow() {

        if (play_camera == null) {
            return;
        }

        // && binds tighter than ||, so a camera for which isLightningOnly holds shows the
        // lightning entry whatever the other checks return.
        if ((CommonUtils.isNewDevice(play_camera)
                || CommonUtils.isOneKeyDevice(play_camera.getIpcUid())
                || CommonUtils.isThirdPartyDevice(play_camera.getIpcUid()))
                && !CommonUtils.isSpecialModel(play_camera)
                && CommonUtils.isSupportLightning(play_camera)
                || CommonUtils.isLightningOnly(play_camera)) {
            if (ly_menu_lightning != null) {
                ly_menu_lightning.setVisibility(View.VISIBLE);
            }
        } else {
            if (ly_menu_lightning != null) {
                ly_menu_lightning.setVisibility(View.GONE);
            }
        }

        if (ly_menu_video_call != null) {
            if (CommonUtils.supportsVideoCall(play_camera)) {
                ly_menu_video_call.setVisibility(View.VISIBLE);
            } else {
                ly_menu_video_call.setVisibility(View.GONE);
            }
        }

        // The full-screen PTZ button follows any one of four PTZ product checks, with no
        // share-type test.
        if (CommonUtils.isPanTilt(play_camera.getProductAllInfo())
                || CommonUtils.isPanTiltV2(play_camera.getProductAllInfo()) || CommonUtils.isPtzModel(play_camera.getProductAllInfo()) || CommonUtils.isPtzSeries(play_camera.getProductAllInfo())) {

            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.VISIBLE);
            }

        } else {

            if (ib_full_screen_ptz != null) {
                ib_full_screen_ptz.setVisibility(View.GONE);
            }
        }
        // Doorbells use tap-to-toggle talk buttons and other cameras hold-to-talk ones. Only
        // ly_menu_talk is null-checked, so the other three talk views are taken to be bound along
        // with it.
        if (CommonUtils.isDoorbellDevice(this.play_camera) || CommonUtils.isDoorbellTalkCamera(this.play_camera)) {
            if (ly_menu_talk != null) {
                ly_menu_talk.setVisibility(View.GONE);
                ly_doorbell_menu_talk.setVisibility(View.VISIBLE);
                doorbell_full_screen_talk.setVisibility(View.VISIBLE);
                ib_full_screen_talk.setVisibility(View.GONE);
            }
        } else {
            if (ly_menu_talk != null) {
                ly_menu_talk.setVisibility(View.VISIBLE);
                ly_doorbell_menu_talk.setVisibility(View.GONE);
                doorbell_full_screen_talk.setVisibility(View.GONE);
                ib_full_screen_talk.setVisibility(View.VISIBLE);
            }
        }

        //cloud service
        if (tv_live_video_cloud_service != null) {
            // The cloud entry needs store support equal to 1 and a camera that is not shared.
            int supportStore = play_camera.getSupportStore();
            if (1 == supportStore && ESharedType.SHARED != play_camera.getShareType()) {
                tv_live_video_cloud_service.setVisibility(View.VISIBLE);
            } else {
                tv_live_video_cloud_service.setVisibility(View.GONE);
            }

        }
        if (ly_menu_traffic != null) {
            if (CommonUtils.isTrafficSupported(play_camera.getIpcUid()) &&
                    ESharedType.SHARED != play_camera.getShareType()) {
                ly_menu_traffic.setVisibility(View.VISIBLE);
            }else{
                ly_menu_traffic.setVisibility(View.GONE);
            }
        }

        // Owned cameras decide here. Shared ones go through loadLiveVideoPlaybackView, which also
        // needs controlPlayback: a shared camera with store support 1 passes VISIBLE, yet stays
        // hidden until the server grants viewVideo.
        if (tv_live_video_playback != null) {
            if (ESharedType.SHARED != play_camera.getShareType()) {

                int supportStore = play_camera.getSupportStore();

                if (supportStore != 1 && !CommonUtils.supportsPlayback(play_camera)) {
                    tv_live_video_playback.setVisibility(View.GONE);
                } else {
                    tv_live_video_playback.setVisibility(View.VISIBLE);
                }
            } else {

                int supportStore = play_camera.getSupportStore();
                int visible;
                if (supportStore == 1 || CommonUtils.supportsPlayback(play_camera)) {
                    visible = View.VISIBLE;
                } else {
                    visible =  View.GONE;
                }
                loadLiveVideoPlaybackView(visible);
            }
        }



        if (play_camera != null) {

            if (play_camera.isHotSpotDevice()) {

                tv_live_video_share_device.setVisibility(View.GONE);

            } else {

                int visibility = ESharedType.NOT_SHARE == play_camera.getShareType() ? View.VISIBLE : View.GONE;
                tv_live_video_share_device.setVisibility(View.GONE);
            }

        }
        if (tv_live_video_smart_detect != null) {

            tv_live_video_smart_detect.setVisibility(ESharedType.SHARED != play_camera.getShareType() ? View.VISIBLE : View.GONE);
        }
        // Same split as playback. Owned cameras set visibility directly, while shared ones pass
        // through loadPTControlView, which also requires controlDev and a PT capability.
        if (ly_menu_ptz != null) {
            int visibility;
            if (ESharedType.SHARED != play_camera.getShareType()) {
                if (CommonUtils.isPanTilt(play_camera.getProductAllInfo()) || CommonUtils.isPanTiltV2(play_camera.getProductAllInfo()) ||
                        CommonUtils.isPtzModel(play_camera.getProductAllInfo()) || CommonUtils.isPtzSeries(play_camera.getProductAllInfo())) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                ly_menu_ptz.setVisibility(visibility);
            } else {
                if (CommonUtils.isPanTilt(play_camera.getProductAllInfo()) || CommonUtils.isPanTiltV2(play_camera.getProductAllInfo()) ||
                        CommonUtils.isPtzModel(play_camera.getProductAllInfo()) || CommonUtils.isPtzSeries(play_camera.getProductAllInfo())) {
                    visibility = View.VISIBLE;
                } else {
                    visibility = View.GONE;
                }
                loadPTControlView(visibility);
            }

        }

        // Three conditions: favourite positions supported, not a hotspot device and not shared.
        if (tv_live_video_favor_position != null) {
            int visibility = View.GONE;
            if (CommonUtils.supportsFavoritePosition(play_camera.getProductAllInfo()) && !play_camera.isHotSpotDevice() && ESharedType.SHARED != play_camera.getShareType()) {
                visibility = View.VISIBLE;
            }
            tv_live_video_favor_position.setVisibility(visibility);

        }

        if (CommonUtils.isChinaRegion() &&
                getResources().getConfiguration().locale.getCountry().equals("CN")) {

            if (ESharedType.SHARED != play_camera.getShareType() && CommonUtils.supportsVideoCall(play_camera)) {
                tv_live_video_call_faq.setVisibility(View.GONE);
            } else {

                tv_live_video_call_faq.setVisibility(View.GONE);
            }
        } else {

            tv_live_video_call_faq.setVisibility(View.GONE);
        }


        if (play_camera != null){

            int visibility = ESharedType.NOT_SHARE == play_camera.getShareType() ? View.VISIBLE : View.GONE;
            tv_live_video_device_info.setVisibility(View.GONE);

        }
        if ("US".equals(Account.getInstance().getIpCountry())) {

            btn_navigate_help.setVisibility(View.GONE);
            refreshNavigateTitleMirror();
        } else {
            btn_navigate_help.setVisibility(View.GONE);
            refreshNavigateTitleMirror();

        }

        if (ly_video_double_speed != null) {

            ly_video_double_speed.setVisibility(CommonUtils.supportsDoubleSpeed(play_camera) ? View.VISIBLE : View.GONE);
        }


        // Light control shows for mini, no-light and Wi-Fi doorbell models, and only when owned.
        if (tv_live_video_light_control != null) {
            tv_live_video_light_control.setVisibility((CommonUtils.isMiniDevice(play_camera) || CommonUtils.isCameraWithoutLight(play_camera) || CommonUtils.isWifiDoorbell(play_camera)) && ESharedType.SHARED != play_camera.getShareType()?View.VISIBLE:View.GONE);
        }
        // Radar, RTMP and picture settings share one rule: hidden for shared cameras and when the
        // feature check fails. These three views are not null-checked.
        tv_live_video_radar_detection.setVisibility(ESharedType.SHARED == play_camera.getShareType() || !CommonUtils.supportsRadar(play_camera) ? View.GONE : View.VISIBLE);

        tv_live_video_rtmp_seting.setVisibility(ESharedType.SHARED == play_camera.getShareType() || !CommonUtils.supportsRtmp(play_camera) ? View.GONE : View.VISIBLE);
        tv_live_video_graphics_seting.setVisibility(ESharedType.SHARED == play_camera.getShareType() || !CommonUtils.supportsGraphicsSetting(play_camera) ? View.GONE : View.VISIBLE);
        play_camera.getShareType();
    }

    // Loads the permissions granted on a shared device and shows the menus they allow
    private void GetSharedDevicePermission(String ipcuid){

        DevicePermissionRequest devicePermissionRequest = new DevicePermissionRequest(ipcuid, "");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {

                // A null body leaves controlDev and controlPlayback false, so the shared menus
                // stay hidden.
                if (response == null) {
                    return;
                }
                try {
                    // The body is parsed as a JSON string. Each key present sets its flag and
                    // reapplies the views it gates; a missing key leaves its flag, and those
                    // views, unchanged.
                    JSONObject jsonObject = new JSONObject((String) response);
                    if(!jsonObject.isNull("controlDev")){

                        controlDev  = jsonObject.getBoolean("controlDev");
                        // The portrait menu and the full-screen menu are set opposite to each
                        // other from isFullScreen, so granting control shows only the one for the
                        // current layout.
                        loadLiveVideoMenuLayoutView(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);
                        loadFullScreenFunctionMenuView(controlDev && isFullScreen ? View.VISIBLE : View.GONE);
                        // Without control in full screen the zoom controls are hidden as well,
                        // since LiveFullScreenZoom may have shown them.
                        if (null != live_full_screen_zoom && !controlDev && isFullScreen) {

                            if(live_full_screen_zoom.isShown()){
                                live_full_screen_zoom.setVisibility( View.GONE);
                            }
                        }
                        loadPTControlView(controlDev && !isFullScreen ? View.VISIBLE : View.GONE);


                    }

                    if(!jsonObject.isNull("viewVideo")){
                        // viewVideo grants playback. The entry still needs playback support and
                        // portrait mode to appear.
                        controlPlayback  = jsonObject.getBoolean("viewVideo");
                        loadLiveVideoPlaybackView(CommonUtils.supportsPlayback(play_camera)
                                && controlPlayback && !isFullScreen ? View.VISIBLE : View.GONE);

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // A failed request changes nothing, which leaves a shared camera with its menus
            // hidden.
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String message) {


            }
        }, devicePermissionRequest).build());
    }

    /**
     * Shows or hides the full-screen zoom controls, but only for pan-tilt or PTZ-model cameras;
     * for any other camera the call does nothing, whatever ShowZoom is.
     */
    private void LiveFullScreenZoom(boolean ShowZoom){

        if (null != play_camera && null != live_full_screen_zoom && (CommonUtils.isPanTilt(play_camera.getProductAllInfo()) || CommonUtils.isPtzModel(play_camera.getProductAllInfo()))) {
            live_full_screen_zoom.setVisibility(ShowZoom ? View.VISIBLE : View.GONE);
        }



    }

    /**
     * Offers the free cloud service in a non-cancellable dialog. Showing it writes freeCloudSwitch
     * 1 for the camera on the background executor, and Optimize7DFreeCloud only requests the offer
     * while that value is 0, so later visits do not request it again for that camera.
     */
    private void NewFunctionDialog(final CurrentCloudServcer currentCloudServcer){

        final Dialog dialog = new Dialog(this, com.ivyiot.IvySmart.R.style.MyDialogStyle);
        dialog.setContentView(com.ivyiot.IvySmart.R.layout.common_cloudserver_dialog);
        dialog.show();

        ImageView cancel = (ImageView) dialog.findViewById(com.meishu.sdk.R.id.cancel);
        TextView get_for_free = (TextView) dialog.findViewById(com.ivyiot.IvySmart.R.id.get_for_free);

        ActivityStack.backgroundExecutor.submit(new Runnable() {

            @Override
            public void run() {

                play_camera.setFreeCloudSwitch(1);
                CameraPersistence.saveCamera(play_camera);
            }
        });


        dialog.setCancelable(false);
        get_for_free.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Accepting records the click in Constant.freeCloudClicked and activates the offer
                // with its activity code.
                dialog.dismiss();
                Constant.freeCloudClicked = true;
                activeFreeCloudService(play_camera, currentCloudServcer.getActivityCode());
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Activates a free cloud offer. A missing MAC or activity code returns before the progress
     * dialog shows. On success the presenter rechecks rich media service and activates free cloud;
     * on failure the progress is hidden and the failure toast shown.
     */
    private void activeFreeCloudService(final Camera camera, final String activityCode) {

        if (camera == null) {
            return;
        }

        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) return;
        showProgress();
        FreeCloudActivateRequest freeCloudActivateRequest = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {

                liveVideoPresentor.checkRichMediaService(camera);
                liveVideoPresentor.activateFreeCloud(camera);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String message) {

                activeFreeCloudServiceSucceedOrFail(false);
            }
        }, freeCloudActivateRequest).build());
    }

    /**
     * Applies the bitrate and resolution of the stream the device switched to. json is the stored
     * strStreamParam, whose param array is indexed by streamType. For example param
     * [{bitRate:2048,resolution:0},{bitRate:512,resolution:1}] with streamType 1 calls
     * changeDefinition with 512 and 1.
     */
    private void analyseVideoParam(int streamType, String json) {

        Logger2.debug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + json + "  streamType:" + streamType);
        // While the presenter is already changing definition the event is ignored, so a second
        // change does not start during the first.
        if (liveVideoPresentor.isDefinitionChanging()) {
            return;
        }

        // Missing parameters, no camera or a negative stream type leave the definition as it is.
        // streamType must also be below the length of the param array.
        if (TextUtils.isEmpty(json) || null == play_camera || streamType < 0) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (!jsonObject.isNull("param")) {
                JSONArray jsonArray = jsonObject.getJSONArray("param");
                int[] mBitrateValue = new int[jsonArray.length()];
                int[] mResolution = new int[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.getJSONObject(i);
                    // An entry without bitRate or resolution keeps 0 in that slot.
                    if (!obj.isNull("bitRate")) {
                        mBitrateValue[i] = obj.getInt("bitRate");
                    }
                    if (!obj.isNull("resolution")) {
                        mResolution[i] = obj.getInt("resolution");
                    }
                }
                Logger2.debug("", "liveVideoPresentor getVideoStreamMode " + "bitRate:" + mBitrateValue[streamType]
                        + " resolution:" + mResolution[streamType]);

                liveVideoPresentor.changeDefinition(play_camera.getHandlerNO(), mBitrateValue[streamType], mResolution[streamType]);

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Fetches the 4G card of a cellular camera and decides which traffic prompt, if any, to show;
     * other cameras return at once. The MQTT traffic listener is attached right after the request
     * is queued, without waiting for the response.
     */
    private void checkBindCardStatus(final Camera camera) {
        if (null == camera) {
            return;
        }
        if (CommonUtils.isFourGDevice(camera.getIpcUid())) {
            BindCardInfoRequest bindCardInfoRequest = new BindCardInfoRequest(camera);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo paramResponseInfo, Object obj) {
                    _cardInfo = (BindCardInfo) obj;
                    if (null == _cardInfo) {
                        return;
                    }
                    // Any card info makes the traffic entry visible before the prompt checks run.
                    if (null != ly_menu_traffic) {
                        ly_menu_traffic.setVisibility(View.VISIBLE);
                    }
                    // Kind 4 or recurring plans stop once the entry is shown: no red dot and no
                    // prompt.
                    if (4 == _cardInfo.getKind() || _cardInfo.isRecurring()) {
                        return;
                    }
                    if (null != iv_traffic_notice_red_dot) {
                        iv_traffic_notice_red_dot.setVisibility(_cardInfo.isMark() ? View.VISIBLE : View.GONE);
                    }
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    // A new SIM card returns in every branch and never reaches the expiry checks
                    // below. With experience package state 2 the plan web page opens at most once
                    // per day per MAC, tracked by storing today's date; any other state shows the
                    // subscription dialog unless the user closed the experience prompt for this
                    // MAC.
                    if (_cardInfo.isNewSimCard()) {//新卡
                        if (device4gSubscriptionExpiresDialog != null && device4gSubscriptionExpiresDialog.isShowing()) {
                            return;
                        }
                        if (_cardInfo.getExperiencePackageState() == 2) {
                            String currentDate = DateUtils.getCurrentDate();
                            String lastShown = appSettings.getFourGTrafficValidShown(play_camera.getMacAddr());
                            if (!currentDate.equals(lastShown)) {
                                CommonUtils.openWebPage(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                appSettings.setFourGTrafficValidShown(play_camera.getMacAddr(), currentDate);
                            }
                            return;
                        } else {
                            if (!appSettings.isFourGTrafficExperienceClose(play_camera.getMacAddr())) {
                                if (popupAnimator != null) {
                                    popupAnimator.dismiss();
                                }
                                device4gSubscriptionExpiresDialog = new Subscription4gDialog(BinocularLiveVideoActivity.this, R.style.NoDimDialogTheme, _cardInfo, play_camera);
                                device4gSubscriptionExpiresDialog.show();
                            }
                            return;
                        }
                    }
                    // Expired or near expiry means a countdown at or below EExpiredRule.ZERO's
                    // value, or 7 or fewer days left. For example expireDays 5 with a positive
                    // countdown shows the subscription dialog, while a countdown that is not
                    // positive opens the plan page, again at most once per day.
                    if (EExpiredRule.ZERO.value() >= _cardInfo.getExpirationCountdown()
                            || _cardInfo.getExpireDays() <= 7) {//已过期0或者小于7天，显示过期弹窗
                        if (device4gSubscriptionExpiresDialog != null && device4gSubscriptionExpiresDialog.isShowing()) {
                            return;
                        }
                        if (popupAnimator != null) {
                            popupAnimator.dismiss();
                        }
                        if (_cardInfo.getExpirationCountdown() > 0) {
                            device4gSubscriptionExpiresDialog = new Subscription4gDialog(BinocularLiveVideoActivity.this, R.style.NoDimDialogTheme, _cardInfo, play_camera);
                            device4gSubscriptionExpiresDialog.show();
                        } else {
                            String currentDate = DateUtils.getCurrentDate();
                            String lastShown = appSettings.getFourGTrafficValidShown(play_camera.getMacAddr());
                            if (!currentDate.equals(lastShown)) {
                                CommonUtils.openWebPage(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                appSettings.setFourGTrafficValidShown(play_camera.getMacAddr(), currentDate);
                            }
                        }
                        return;
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo paramResponseInfo, int paramFailedCode,
                                             String paramString) {

                }
            }, bindCardInfoRequest).build());
            loadMQTTInformation();
        }
    }


    /**
     * 延迟隐藏全屏菜单
     */
    private void delayHideFullScreenMenu() {
        // Removing first keeps a single pending hide, so each call restarts the five-second wait
        // instead of adding another one.
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.postDelayed(hideFullScreenRunnable, 5000);
    }

    /**
     * 竖屏显示操作菜单
     */
    private void displayPortaitMenuAnim() {
        // Shows the portrait operation bar. If it is already on screen it is only set visible;
        // otherwise it fades in from the bottom, the stretch button is hidden because stretching
        // only applies in full screen, and visibility is set when the animation ends.
        if (rl_live_video_oper_layout != null) {
            if (rl_live_video_oper_layout.isShown()) {
                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            } else {
                Animation show = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                rl_live_video_oper_layout
                        .findViewById(R.id.ib_screen_stretch).setVisibility(View.GONE);
                rl_live_video_oper_layout.startAnimation(show);
                show.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation arg0) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {

                    }

                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * 全屏显示操作菜单
     *
     * @param animated 为true时以动画显示
     */
    private void displayfullscreenFuncMenu(boolean animated) {
        // The zoom controls are shown first in both modes; LiveFullScreenZoom itself limits them
        // to pan-tilt and PTZ-model cameras.
        LiveFullScreenZoom(true);
        if (animated) {
            if (ll_full_screen_func_menu != null) {
                if (ll_full_screen_func_menu.isShown()) {
                    // Each animation end checks isFullScreen again, so a fade that finishes after
                    // the user returned to portrait does not bring full-screen controls back.
                    if (isFullScreen) {
                        loadFullScreenFunctionMenuView(View.VISIBLE);
                    }
                } else {
                    Animation show = AnimationUtils.loadAnimation(this, R.anim.right_fade_in);
                    ll_full_screen_func_menu.startAnimation(show);
                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {

                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            if (isFullScreen) {
                                loadFullScreenFunctionMenuView(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            if (ib_full_screen_return != null) {
                if (ib_full_screen_return.isShown()) {
                    if (isFullScreen) {
                        ib_full_screen_return.setVisibility(View.VISIBLE);
                    }
                } else {
                    Animation show = AnimationUtils.loadAnimation(this, R.anim.top_fade_in);
                    ib_full_screen_return.startAnimation(show);
                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            if (isFullScreen) {
                                ib_full_screen_return.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
            if (rl_live_video_oper_layout != null) {
                if (rl_live_video_oper_layout.isShown()) {
                    if (isFullScreen) {
                        rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                    }
                } else {
                    Animation show = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_in);
                    rl_live_video_oper_layout.startAnimation(show);
                    show.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            if (isFullScreen) {
                                rl_live_video_oper_layout.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                }
            }
        } else {
            // Without animation only the return button and side menu are shown, and only in full
            // screen; the bottom bar is left as it is.
            if (isFullScreen) {
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.VISIBLE);
                }
                loadFullScreenFunctionMenuView(View.VISIBLE);
            }
        }
    }

    /**
     * 重新登录
     *
     * @param ipcUid
     */
    private void doRelogin(final String ipcUid) {
        // Asks the server for the camera's migrated UID and logs the matching camera in again.
        // Only the first element of data is used, and both oldUid and migratedUid must be present
        // and non-empty.
        MigratedUidRequest mRequestInfo = new MigratedUidRequest(ipcUid);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo paramResponseInfo, Object obj) {
                try {
                    // 获取数据
                    JSONObject mObject = (JSONObject) obj;
                    if (!mObject.isNull("data")) {
                        String oldUid = null; // 旧UID
                        String migratedUid = null; // 迁移UID
                        JSONArray array = mObject.getJSONArray("data");
                        if (array.length() > 0) {
                            JSONObject innerObj = array.getJSONObject(0);
                            if (!innerObj.isNull("oldUid")) {
                                oldUid = innerObj.getString("oldUid");
                            }
                            if (!innerObj.isNull("migratedUid")) {
                                migratedUid = innerObj.getString("migratedUid");
                            }
                            if (!TextUtils.isEmpty(oldUid) && !TextUtils.isEmpty(migratedUid)) {
                                Camera undateCamera = null;
                                // The UID match ignores case. If the old UID is not the current
                                // camera's it is looked up among all cameras, and an unknown UID
                                // is ignored.
                                if (oldUid.equalsIgnoreCase(play_camera.getIpcUid())) {
                                    undateCamera = play_camera;
                                } else {
                                    undateCamera = CommonUtils.getCameraByUid(oldUid);
                                }
                                if (undateCamera != null) {
                                    undateCamera.setMigratedUid(migratedUid);
                                    final Camera finalUndateCamera = undateCamera;
                                    com.zendevo.zendevo.ActivityStack.backgroundExecutor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Release then login runs on the background executor,
                                            // so the camera starts a fresh session with its
                                            // migrated UID set, off the main thread.
                                            finalUndateCamera.release();
                                            finalUndateCamera.login();
                                        }
                                    });
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo paramResponseInfo, int paramFailedCode, String paramString) {

            }
        }, mRequestInfo).build(), "getMigratedUid");
    }

    /**
     * 获取hd 所在数组中的下标位置
     */
    private int getCurrHDLocation(String[] showLuItems, String luItem) {
        // Returns the index of luItem in showLuItems, or -1 when the array is null or holds no
        // equal string. luItem must not be null. For example the items HD and SD with luItem SD
        // give 1.
        if (showLuItems == null) {
            return -1;
        }
        for (int i = 0; i < showLuItems.length; i++) {
            if (luItem.equals(showLuItems[i])) {
                return i;
            }
        }
        return -1;
    }

    private Fragment getFragmentByIndex(int index) {
        // Maps a saved index back to a fragment: 0 is ptzFragment and 1 presetFragment. Any other
        // index, including the -1 saved for the other fragments, gives null.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = ptzFragment;
                break;
            case 1:
                fragment = presetFragment;
                break;
            default:
                break;
        }
        return fragment;
    }

    private int getFragmentIndex(Fragment fragment) {
        // Inverse of getFragmentByIndex, compared by identity; null or any other fragment gives
        // -1.
        int index = -1;
        if (fragment == ptzFragment) {
            index = 0;
        } else if (fragment == presetFragment) {
            index = 1;
        }
        return index;
    }

    /**
     * 获取麦克风权限
     */
    private void getMicroPhonePermission() {
        // Requests RECORD_AUDIO with request code 1. When granted the presenter starts talking
        // through startLive(camera, true); when denied the denial rationale is shown and true is
        // returned to the permission helper.
        final PermissionRequest permissionRequest = PermissionRequest.getInstance();
        PermissionCallback callback = new PermissionCallback() {
            @Override
            public boolean onDenied(int requestCode, List<String> permissions) {
                if (permissionRequest != null) {
                    permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_mic_no_permission_title),
                            "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_no_permission_des)));
                }
                return true;
            }

            @Override
            public void onGranted(int requestCode) {
                super.onGranted(requestCode);
                liveVideoPresentor.startLive(play_camera, true);
            }
        };
        permissionRequest.setRequestCode(1)
                .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_mic_permission_tip))).setShowRationale(true).setPermissions(Manifest.permission.RECORD_AUDIO).setCallback(callback);
        permissionRequest.request();
    }

    /**
     * Starts the network poll when the device can report its link. Devices whose SDK version is 0
     * are polled unless their UID is 20 letters or digits, then one of A, a, B, b, 2 or 3, then
     * more letters or digits. Other devices are polled only when platType is 4.
     */
    private void getNetTypeState(ProductAllInfo productAllInfo) {
        if (play_camera == null || productAllInfo == null) {
            return;
        }
        if (0 == IvyIoSdkJni.devSdkVer(play_camera.getHandlerNO())) {
            if (!TextUtils.isEmpty(play_camera.getIpcUid()) && !play_camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")) {
                // post runs the first fetch right away; the runnable posts itself again every
                // minute after that.
                playHandler.post(wifiLinkQuality);
            }
            return;
        }
        if (net_wifi_signal != null && null != playHandler
                && null != wifiLinkQuality && 4 == productAllInfo.platType) {
            playHandler.post(wifiLinkQuality);
        }
    }

    private void hideFragment(Fragment fragment) {
        // Hides a fragment without removing it, so showFragment can show the same instance again
        // later.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.hide(fragment);
        fragmentTransaction.commit();
    }

    /**
     * 竖屏隐藏操作菜单
     */
    private void hidePortaitMenuAnim() {
        // Fades the portrait operation bar out and sets it GONE when the fade ends. It runs even
        // when the bar is already hidden.
        if (rl_live_video_oper_layout != null) {
            Animation hide = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
            rl_live_video_oper_layout.startAnimation(hide);
            hide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 全屏隐藏操作菜单
     *
     */
    private void hidefullscreenFuncMenu() {
        // The side menu fades out in every layout. The return button and bottom bar only fade out
        // in full screen while one side fills the screen; in the split view they stay on screen.
        if (ll_full_screen_func_menu != null) {
            Animation hide = AnimationUtils.loadAnimation(this, R.anim.right_fade_out);
            ll_full_screen_func_menu.startAnimation(hide);
            hide.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation arg0) {
                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    loadFullScreenFunctionMenuView(View.GONE);
                }
            });
        }
        if (is_double_tab_status) {
            if (isFullScreen) {
                LiveFullScreenZoom(false);
                if (ib_full_screen_return != null) {
                    Animation hide = AnimationUtils.loadAnimation(this, R.anim.top_fade_out);
                    ib_full_screen_return.startAnimation(hide);
                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            ib_full_screen_return.setVisibility(View.GONE);
                        }
                    });
                }
                if (rl_live_video_oper_layout != null) {
                    Animation hide = AnimationUtils.loadAnimation(this, R.anim.bottom_fade_out);
                    rl_live_video_oper_layout.startAnimation(hide);
                    hide.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation arg0) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation arg0) {
                        }

                        @Override
                        public void onAnimationEnd(Animation arg0) {
                            rl_live_video_oper_layout.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }
    }

    private void initControl() {

        // Views must be bound before anything below touches them, and the presenter must hold its
        // view before any of its callbacks can arrive.
        ButterKnife.bind(this);

        liveVideoPresentor = new LiveVideoPresentor();
        liveVideoPresentor.setView(this);

        btn_navigate_right.setVisibility(View.VISIBLE);

        live_surface_view.setVideoSurfaceExtendsListener(this);

        live_surface_view_bottom.setVideoSurfaceExtendsListener(this);

        // Rebuilds the shared list of local devices from the active devices that are not shared,
        // then sorts it by Camera's natural ordering.
        ActivityStack.localDevices.clear();
        for (Camera item : ActivityStack.activeDevices) {
            if (item.getShareType() != ESharedType.SHARED) {
                ActivityStack.localDevices.add(item);
            }
        }
        Collections.sort(ActivityStack.localDevices);

        // Each chronometer tick is reformatted by DateUtils.formatChronometer.
        iv_recording_time.setOnChronometerTickListener(chronometer -> DateUtils.formatChronometer(chronometer));

        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);

        // Counts live-page openings per camera under a key made of sp_device_live_open_mac and the
        // MAC; a stored 4 becomes 5, and a missing value counts as 0, giving 1.
        if (play_camera != null) {
            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
            int num = settings.getIntOrDefault("sp_device_live_open_mac" + play_camera.getMacAddr(), 0);
            num = num + 1;
            settings.putIntValue("sp_device_live_open_mac" + play_camera.getMacAddr(), num);
        }
        this.live_video_frame.setLiveVideoExtendsListener(new BinocularLiveVideoWindow.LiveVideoListener() {
            @Override
            public void onSwipe(BinocularLiveVideoWindow.SWIPE_DIRECTION mSwipeDirection) {
                // A swipe on the top window makes one side fill the screen. Both directions set
                // is_double_tab_status, give the frame the full screen size, show the stretch
                // button, apply the stretch state and restart the menu hide. LEFT hides the PTZ
                // button and RIGHT shows it.
                switch (mSwipeDirection) {
                    case LEFT:
                        is_double_tab_status = true;
                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                            // The params are set, their gravity is then changed and they are set
                            // again, so that the centred gravity is applied to the frame.
                            live_video_frame.setLayoutParams(p);
                            p.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(p);
                            live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                            ib_full_screen_ptz.setVisibility(View.GONE);
                            live_video_frame.setSplitVideoMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                        }
                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();
                        // Any pending hide is cancelled, the controls are shown, and a fresh
                        // five-second hide is scheduled.
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        break;
                    case RIGHT:
                        is_double_tab_status = true;
                        if (live_video_frame != null) {
                            FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                            live_video_frame.setLayoutParams(p);
                            p.gravity = Gravity.CENTER;
                            live_video_frame.setLayoutParams(p);
                            live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                            ib_full_screen_ptz.setVisibility(View.VISIBLE);
                            live_video_frame.setSplitVideoMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                        }
                        ib_screen_stretch.setVisibility(View.VISIBLE);
                        isSupportVideoScreenStretch();
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                        delayHideFullScreenMenu();
                        break;
                    default:
                        break;
                }
            }

            // Whether the touch down showed the full-screen widgets; the matching touch up
            // schedules their hide only in that case.
            boolean fullScreenWidgetShown = false;

            @Override
            public void onTouchCancleEvent() {

                // On touch up the scale percentage label is hidden. In portrait the operation bar
                // toggles: a visible bar is hidden at once, and a hidden one is shown with a
                // five-second auto-hide.
                if (tv_video_scale_rate != null) {
                    tv_video_scale_rate.setVisibility(View.GONE);
                }

                if (isFullScreen) {

                    if (fullScreenWidgetShown && (is_double_tab_status || isBinocularShootoutCamera)) {
                        delayHideFullScreenMenu();
                    }

                } else {
                    if (rl_live_video_oper_layout.isShown()) {
                        rl_live_video_oper_layout.setVisibility(View.GONE);
                        animHandler.removeCallbacks(hidePortraitMenuRunable);

                    } else {
                        animHandler.removeCallbacks(hidePortraitMenuRunable);
                        displayPortaitMenuAnim();
                        animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                    }
                }
            }


            @Override
            public void onTouchDownEvent() {
                // A touch down in full screen closes one thing at a time, in this order: the PTZ
                // panel together with the zoom controls, then the speed list. Only when neither is
                // open does it show the controls, and then only when a side fills the screen or
                // the camera is a shootout model.
                if (isFullScreen) {
                    if (live_full_screen_ptz_view != null && live_full_screen_ptz_view.isShown()) {
                        live_full_screen_ptz_view.setVisibility(View.GONE);
                        LiveFullScreenZoom(false);
                    } else if (full_speed_listview.getVisibility() == View.VISIBLE) {
                        full_speed_listview.setVisibility(View.GONE);
                    } else if (is_double_tab_status || isBinocularShootoutCamera) {
                        fullScreenWidgetShown = visibleFullScreenWidget();
                    }
                }
            }


            @Override
            public void onDoubleTapPosition(Constant.VIDEO_DATA_POSITION mPosition) {
                // Double taps only act on shootout cameras. A double tap while one side fills the
                // screen returns to the horizontal split, with the menu shown again after 1000 ms;
                // otherwise the tapped side, left or right, fills the screen and the help overlay
                // is dismissed.
                if (isBinocularShootoutCamera) {
                    switch (mPosition) {
                        case left:
                            if (is_double_tab_status) {
                                is_double_tab_status = false;
                                if (live_video_frame != null) {
                                    // The split leaves out 140 dp of screen height, 70 dp above
                                    // and 70 below; at density 3 that is 420 px less than
                                    // screenHeight.
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight - (int) ConvertUtils.dpToPx(140, BinocularLiveVideoActivity.this));
                                    p.topMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    p.bottomMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                                    ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                }
                                ib_screen_stretch.setVisibility(View.GONE);
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                animHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayfullscreenFuncMenu(false);
                                    }
                                }, 1000);
                            } else {
                                is_double_tab_status = true;
                                if (live_video_frame != null) {
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    ib_full_screen_ptz.setVisibility(View.GONE);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.displayLeft, play_camera.getAlexaState());
                                }
                                ib_screen_stretch.setVisibility(View.VISIBLE);
                                isSupportVideoScreenStretch();
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                displayfullscreenFuncMenu(false);
                                delayHideFullScreenMenu();
                                if (helpDialog != null) {
                                    helpDialog.dismissHelp();
                                }
                            }
                            break;
                        case right:
                            if (is_double_tab_status) {
                                is_double_tab_status = false;
                                if (live_video_frame != null) {
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight - (int) ConvertUtils.dpToPx(140, BinocularLiveVideoActivity.this));
                                    p.topMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    p.bottomMargin = (int) ConvertUtils.dpToPx(70, BinocularLiveVideoActivity.this);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight - (int) ConvertUtils.dpToPx(140, BinocularLiveVideoActivity.this));
                                    ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                                }
                                ib_screen_stretch.setVisibility(View.GONE);
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                animHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        displayfullscreenFuncMenu(false);
                                    }
                                }, 1000);
                            } else {
                                is_double_tab_status = true;
                                if (live_video_frame != null) {
                                    FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    live_video_frame.setLayoutParams(p);
                                    p.gravity = Gravity.CENTER;
                                    live_video_frame.setLayoutParams(p);
                                    live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, ActivityStack.screenHeight);
                                    ib_full_screen_ptz.setVisibility(View.VISIBLE);
                                    live_video_frame.setSplitVideoMode(ESplitVideoMode.displayRight, play_camera.getAlexaState());
                                }
                                ib_screen_stretch.setVisibility(View.VISIBLE);
                                isSupportVideoScreenStretch();
                                animHandler.removeCallbacks(hideFullScreenRunnable);
                                displayfullscreenFuncMenu(false);
                                delayHideFullScreenMenu();
                                if (helpDialog != null) {
                                    helpDialog.dismissHelp();
                                }
                            }
                            break;
                    }
                }
            }
        });

        this.live_video_frame_bottom.setLiveVideoExtendsListener(new BinocularLiveVideoFrame.LiveVideoExtendsListener() {
            // The bottom frame sends PTZ codes: 3 for up, 2 for down, 5 for left, 4 for right, and
            // 0 when the touch ends. Touch down does nothing.
            @Override
            public void onTouchDownEvent() {
            }

            @Override
            public void onTouchCancleEvent() {
                liveVideoPresentor.controlPtz(play_camera, 0);
            }

            @Override
            public void onSwipe(BinocularLiveVideoFrame.SWIPE_DIRECTION mSwipeDirection) {

                // In portrait a swipe also hides the operation bar and cancels its pending hide.
                if (!isFullScreen) {
                    // 若当前不是全屏模式，移除隐藏菜单事件
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }

                switch (mSwipeDirection) {
                    case UP:
                        liveVideoPresentor.controlPtz(play_camera, 3);
                        break;
                    case DOWN:
                        liveVideoPresentor.controlPtz(play_camera, 2);
                        break;
                    case LEFT:
                        liveVideoPresentor.controlPtz(play_camera, 5);
                        break;
                    case RIGHT:
                        liveVideoPresentor.controlPtz(play_camera, 4);
                        break;
                    default:
                        break;
                }
            }


        });

        uv_list_data = new ArrayList<String>();
        uv_list_data.add(getString(R.string.live_video_connecting_des_1));
        uv_list_data.add(getString(R.string.live_video_connecting_des_2));

        Intent intent = getIntent();

        // Intent extras decide listen-on-open and the shootout layout; both default to false when
        // absent.
        if (intent != null) {
            isOpenDoubleAudio = intent.getBooleanExtra("isOpenDoubleAudio", false);
            isBinocularShootoutCamera = intent.getBooleanExtra("isBinocularShootoutCamera", false);
        }

        mOrientationListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Angle changes are ignored while finishing, on tablets, and while
                // mProhibitOrientation holds the screen in portrait.
                if (BinocularLiveVideoActivity.this.isFinishing()) {
                    return;
                }
                if (CommonUtils.isTablet()) {
                    return;
                }
                if (mProhibitOrientation) {
                    return;
                }
                int orientation = mOrientation;

                // Each bucket has a window of plus or minus 10 degrees: 85 becomes 90 and 355
                // becomes 0, but 45 falls in no window and leaves mOrientation as it was. -1 means
                // flat or unknown and resets the bucket without changing the requested
                // orientation.
                if (rotation == -1) {
                    mOrientation = -1;
                    return;
                }
                if (rotation > 350 || rotation < 10) {//0度
                    mOrientation = 0;
                } else if (rotation > 80 && rotation < 100) { //90度
                    mOrientation = 90;
                } else if (rotation > 170 && rotation < 190) {//180度
                    mOrientation = 180;
                } else if (rotation > 260 && rotation < 280) { //270度
                    mOrientation = 270;

                }
                // When the bucket changes, the forced orientation is released with UNSPECIFIED, so
                // the system follows the sensor again after showFullScreen or onStop forced one.
                if (orientation != mOrientation) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            }
        };

        cb_menu_lightning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // A blocked camera, missing, not connected or asleep, has the box unchecked again.
                // CompoundButton only notifies when the state really changes, so setChecked(true)
                // inside the listener after a check does not call it again.
                if (reloginCamera()) {
                    cb_menu_lightning.setChecked(false);
                    return;
                }

                if (isCheck) {
                    cb_menu_lightning.setChecked(true);

                    // The lightning fragment opens only when this capability check passes.
                    if (((CommonUtils.supportsLightning(play_camera) || CommonUtils.isLightningUid(play_camera.getIpcUid()) || CommonUtils.isFloodlightUid(play_camera.getIpcUid())) && !CommonUtils.excludesLightning(play_camera)) || CommonUtils.alwaysSupportsLightning(play_camera)) {
                        gotoLightningFragment();
                    }
                } else {
                    cb_menu_lightning.setChecked(false);
                    resetLiveVideoMenuView();
                }
            }
        });

        // Shootout cameras get a taller portrait window placed below ly_include and the help
        // overlay. Other cameras keep rate 9/16 from the field and show one side only.
        if (isBinocularShootoutCamera) {
            // The shootout layout uses a height-to-width ratio of 9/8. For example, screenWidth
            // 1080 gives a window of 1080 x 1215 px.
            rate = (double) 9 / 8;
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
            relativeParams.addRule(RelativeLayout.BELOW, R.id.ly_include);
            live_video_window.setLayoutParams(relativeParams);

            live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));

            helpDialog = new HelpDialog(this);
        } else {
            // A one-lens camera (the camera list opens it here too) shows its one picture alone.
            live_video_frame.setSplitVideoMode(ESplitVideoMode.displayLeft, null);
        }

        // Tapping the bar area in portrait shows the bar and restarts its five-second hide.
        rl_live_video_oper_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isFullScreen) {
                    // 若当前不是全屏模式，移除隐藏菜单事件
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
            }
        });

    }

    /**
     * Looks up fragments left by an earlier instance under the same class-name tags showFragment
     * adds them with, passes the camera to the lightning fragment, and restores currentFragment
     * from the saved index. It runs before super.onCreate and does nothing on a fresh start.
     */
    private void initFragments(Bundle savedInstanceState) {
        if (savedInstanceState != null)  {
            FragmentManager fm = getSupportFragmentManager();
            ptzFragment = (IVYPtzOperFragment) fm.findFragmentByTag(
                    IVYPtzOperFragment.class.getName());
            presetFragment = (IVYPresetFragment) fm.findFragmentByTag(
                    IVYPresetFragment.class.getName());
            lightningOperFragment = (LightningOperFragment) fm.findFragmentByTag(
                    LightningOperFragment.class.getName());
            if (lightningOperFragment != null) {
                lightningOperFragment.setFragmentData(play_camera);
            }
            liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) fm.findFragmentByTag(
                    LiveVideoGraphicsSetingFragment.class.getName());
            currentFragment = getFragmentByIndex(savedInstanceState.getInt("last_fragment_index"));
        }
    }


    // 全屏时按缩放按钮的选中状态设置画面是否拉伸
    private void isSupportVideoScreenStretch() {
        // Pushes the stretch toggle's selected state and the full-screen state to the frame, but
        // only in full screen; in portrait the frame is left as it is.
        if (isFullScreen) {
            if(ib_screen_stretch.isSelected()){
                if(live_video_frame != null) {
                    live_video_frame.setIs_screen_stretch(true);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            } else {
                if(live_video_frame != null) {
                    live_video_frame.setIs_screen_stretch(false);
                    live_video_frame.setFullScreen(isFullScreen);
                }
            }
        }
    }

    /**
     * Formats the time since the chronometer's base as HH:MM:SS. For example 3 725 000 ms gives h
     * 1, m 2 and s 5, so the text is 01:02:05; hours have no upper bound.
     */
    private static void updateChronometerText(Chronometer ch) {
        long time = SystemClock.elapsedRealtime() - ch.getBase();
        int h = (int) (time / 3600000);
        int m = (int) (time - h * 3600000) / 60000;
        int s = (int) (time - h * 3600000 - m * 60000) / 1000;
        String hh = h < 10 ? "0" + h : h + "";
        String mm = m < 10 ? "0" + m : m + "";
        String ss = s < 10 ? "0" + s : s + "";
        String text = hh + ":" + mm + ":" + ss;
        ch.setText(text);
    }


    /**
     * Called by each first-frame callback, top or bottom. The guarded block runs once per
     * connection and does the post-connect work; the placeholder update below runs on every call,
     * so the second stream's first frame also hides its own placeholder.
     */
    private void loadCameraFrameView() {


        if (!firstLoadFrame) {
            firstLoadFrame = true;
            // 获取到首帧后停止倒计时检测
            if (is_run) {
                if(imgv_loading != null) {
                    imgv_loading.setVisibility(View.GONE);
                }
                stopLiveCountDown();
                if(iv_net_flow_speed != null) {
                    iv_net_flow_speed.setVisibility(View.VISIBLE);
                }
            }
            if(tv_connect_error_describe != null) {
                tv_connect_error_describe.setVisibility(View.GONE);
            }
            if(uv_connecting_describe != null) {
                uv_connecting_describe.setVisibility(View.GONE);
            }

            // The first frame cancels the 30-second play timeout and starts status polling.
            playHandler.removeCallbacks(stopVideoRunnable);
            liveVideoPresentor.startStatusPoll();



            liveVideoPresentor.onCameraConnected(play_camera);

            live_video_frame.setAllowScaleOperate(true);


            liveVideoPresentor.getFlipMirror(play_camera);
            // Cameras with light vision mode are queried for that mode and the rest for their
            // night vision configuration. Both answers end in loadNightVisionStatusView.
            if(CommonUtils.supportsLightVisionMode(play_camera)) {
                liveVideoPresentor.getLightVisionMode(play_camera);
            } else {
                liveVideoPresentor.getNightVisionConfig(play_camera);
            }
            refreshAllWidgetEnable();
            showUsingFreeServiceRemind();
            Optimize7DFreeCloud();

            liveVideoPresentor.queryPlatformAbility(play_camera);

            // Battery cameras read their battery and reset the sleep timer. The countdown manager
            // is detached and disabled first, and resetSleepTimerSuccess later starts a new
            // countdown. Other cameras hide the battery badge.
            if (CommonUtils.isBatteryDevice(play_camera)) {

                liveVideoPresentor.getBatteryStatus(play_camera);
                CountdownTimerManager.getInstance().setListener(null);
                CountdownTimerManager.getInstance().setEnabled(false);
                liveVideoPresentor.resetSleepTimer(play_camera);
            } else {
                onGetBatteryFail();
            }

            showFirstCustomAIPop();

            shwoLiveCloudServiceDialog();

            getPaidConversionResult(play_camera);
        }
        Logger2.debug("", "=============  isTopVideoPlaying: " + isTopVideoPlaying
                + "  ========== isBottomVideoPlaying : " + isBottomVideoPlaying);
        // Each side that is not playing shows its saved snapshot, the top from MAC.jpg and the
        // bottom from MAC1.jpg; a side that plays hides its placeholder.
        if (play_camera != null) {
            if (!isTopVideoPlaying) {
                String filePath = CommonUtils.getSnapshotDir() + play_camera.getMacAddr() + ".jpg";
                Bitmap bm = BitmapUtils.decodeFile(filePath, 1);
                iv_camera_frame_top.setVisibility(View.VISIBLE);
                if (iv_camera_frame_top != null && bm != null) {
                    iv_camera_frame_top.setImageBitmap(bm);
                }
            } else {
                if (iv_camera_frame_top != null) {
                    iv_camera_frame_top.setVisibility(View.GONE);
                }
            }

            if (!isBottomVideoPlaying) {
                String filePath = CommonUtils.getSnapshotDir() + play_camera.getMacAddr() + "1.jpg";
                Bitmap bm = BitmapUtils.decodeFile(filePath, 1);
                iv_camera_frame_bottom.setVisibility(View.VISIBLE);
                if (iv_camera_frame_bottom != null && bm != null) {
                    iv_camera_frame_bottom.setImageBitmap(bm);
                }
            } else {
                if (iv_camera_frame_bottom != null) {
                    iv_camera_frame_bottom.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Single gate for the full-screen side menu. Without device control, a shared camera or a
     * missing camera gets GONE whatever status is passed; otherwise status is applied as given.
     */
    private void loadFullScreenFunctionMenuView(int status) {
        if (ll_full_screen_func_menu == null) return;
        if(!controlDev && (play_camera == null || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_full_screen_func_menu.setVisibility(View.GONE);
            return;
        }
        ll_full_screen_func_menu.setVisibility(status);
    }

    /**
     * Gate for the portrait menu, with the same permission rule; in full screen it always sets
     * GONE.
     */
    private void loadLiveVideoMenuLayoutView(int status) {
        if(ll_live_video_menu_layout == null) return ;
        if(!controlDev && (play_camera == null || play_camera.getShareType() == ESharedType.SHARED)) {
            ll_live_video_menu_layout.setVisibility(View.GONE);
            return;
        }
        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : status);
    }

    /**
     * Gate for the playback entry, using controlPlayback. Showing it also shows the secondary menu
     * area, unless a fragment is open in live_video_fragment.
     */
    private void loadLiveVideoPlaybackView(int status) {
        if(tv_live_video_playback == null) return;
        if(!controlPlayback && (play_camera == null || play_camera.getShareType() == ESharedType.SHARED)) {
            tv_live_video_playback.setVisibility(View.GONE);
            return;
        }
        if(status == View.VISIBLE){
            if(live_video_fragment.getVisibility() == View.VISIBLE){
                sv_live_video_other_menu.setVisibility(View.GONE);
            } else {
                sv_live_video_other_menu.setVisibility(View.VISIBLE);
            }
        }
        tv_live_video_playback.setVisibility(status);

    }


    /**
     * Listens on the camera's traffic-switch topic, built from its TSL product and device ids;
     * cameras without a TSL model get no listener. Each of three keys is handled on its own, so
     * one message can carry several.
     */
    private void loadMQTTInformation(){
        if(play_camera.getIvyTSLMode() != null){
            MqttManager.getInstance().addListener(mqttMessageListener = new MqttMessageListener() {
                @Override
                public void onSuccess(IMqttToken iMqttToken) {

                }

                @Override
                public void messageArrived(String s, String message, int i) {
                    if(play_camera.getIvyTSLMode() != null) {
                        String topic = "/device/" + play_camera.getIvyTSLMode().getProductId() + "/" + play_camera.getIvyTSLMode().getDeviceId() + "/business/traffic-switch";
                        if (topic.equals(s)) {
                            try {
                                JSONObject object = new JSONObject(message);
                                AppSettings _settings = new AppSettings(ZendevoApplication.getInstance());
                                // useFlowWarn 1 marks traffic as running low and shows the
                                // remaining-traffic dialog once per MAC; any other value resets
                                // the status to init.
                                if (!object.isNull("useFlowWarn")) {
                                    int switchYwd = object.getInt("useFlowWarn");
                                    play_camera.setTrafficStatus(1 == switchYwd ? E4GTrafficStatus.traffic_remain : E4GTrafficStatus.init);
                                    if (1 == switchYwd) {
                                        boolean show = _settings.isFourGTrafficRemainShown(play_camera.getMacAddr());
                                        if (E4GTrafficStatus.traffic_remain == play_camera.getTrafficStatus() && !show) {

                                            remainTrafficDialog = new Subscription4gDialog(BinocularLiveVideoActivity.this, R.style.NoDimDialogTheme, _cardInfo);
                                            remainTrafficDialog.show();
                                            _settings.setFourGTrafficRemainShown(play_camera.getMacAddr(), true);
                                        }
                                    }
                                }
                                // useFlowRunOut 1 marks traffic as used up, shows the renew view
                                // and opens the plan page at most once per day, closing the
                                // low-traffic dialog first. When both keys arrive, this one is
                                // processed later and sets the final status.
                                if (!object.isNull("useFlowRunOut")) {
                                    int switchBor = object.getInt("useFlowRunOut");
                                    play_camera.setTrafficStatus(1 == switchBor ? E4GTrafficStatus.traffic_valid : E4GTrafficStatus.init);
                                    if (1 == switchBor) {
                                        String cTime = DateUtils.getCurrentDate();
                                        String cTemp = _settings.getFourGTrafficValidShown(play_camera.getMacAddr());
                                        loadTrafficValidView();
                                        if (E4GTrafficStatus.traffic_valid == play_camera.getTrafficStatus() && !cTime.equals(cTemp)) {
                                            if (remainTrafficDialog != null) {
                                                remainTrafficDialog.dismiss();
                                            }
                                            CommonUtils.openWebPage(BinocularLiveVideoActivity.this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                                            _settings.setFourGTrafficValidShown(play_camera.getMacAddr(), cTime);
                                        }
                                    }
                                }
                                // trafficSwitch is compared and saved on the background executor.
                                // A change to 0 posts the failure view to the main thread, with
                                // the traffic text when traffic is used up; any other new value
                                // releases the camera and logs it in again.
                                if (!object.isNull("trafficSwitch")) {
                                    int switchTwo = object.getInt("trafficSwitch");
                                    ActivityStack.backgroundExecutor.submit(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (play_camera.getAllowConnectDevice() != switchTwo) {
                                                play_camera.setAllowConnectDevice(switchTwo);
                                                CameraPersistence.saveCamera(play_camera);
                                                if (switchTwo == 0) {
                                                    Logger2.debug("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " release");
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid) {
                                                                onLoginDeviceFaild(play_camera, R.string.s_4g_traffic_valid_tip);
                                                            } else {
                                                                onLoginDeviceFaild(play_camera, R.string.connect_error_describe_low_power);
                                                            }
                                                        }
                                                    });

                                                } else {
                                                    Logger2.debug("", " GetTrafficCardSwitchEntity livePage release 4g low power :" + play_camera.getDeviceName() + " login");
                                                    play_camera.release();
                                                    play_camera.login();
                                                }
                                            }
                                        }
                                    });
                                }

                            } catch (JSONException e) {
                                Logger2.debug("", " 获取剩余流量失败 ");
                            }
                        }
                    }
                }

                @Override
                public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                }

                @Override
                public void connectionLost(Throwable throwable) {

                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                }
            });
        }
    }

    /**
     * Picks the light control's top icon from a night-vision radio id, the light variant when
     * themeStyle is 0 and the dark one otherwise. Off shows the close icon only for cameras with
     * neither colour night vision nor light vision mode; those get the LED or full-colour icon.
     * Any other id, auto included, gets the auto icon.
     */
    private void loadNightVisionStatusView(int id) {
        Drawable drawable;
        switch (id) {
            case R.id.rb_night_vision_off:
                if(!CommonUtils.supportsColorNightVision(play_camera) && !CommonUtils.supportsLightVisionMode(play_camera)) {
                    drawable = getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_close_light : R.drawable.a_sel_live_video_light_close_dark);
                } else {
                    drawable = CommonUtils.supportsLedLight(play_camera) ? getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_led_open_light : R.drawable.a_sel_live_video_light_led_open_dark) : getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_full_color_light : R.drawable.a_sel_live_video_light_full_color_dark);
                }
                break;
            case R.id.rb_night_vision_on:
                drawable = CommonUtils.supportsLedLight(play_camera) ? getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_led_close_light : R.drawable.a_sel_live_video_light_led_close_dark) : getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_open_light : R.drawable.a_sel_live_video_light_open_dark);
                break;
            case R.id.rb_night_vision_off_all:
                drawable = getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_all_close_light : R.drawable.a_sel_live_video_light_all_close_dark);
                break;
            case R.id.rb_night_vision_schedule:
                drawable = getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_schedule_light : R.drawable.a_sel_live_video_light_schedule_dark);
                break;
            default:
                drawable = getResources().getDrawable(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_live_video_light_auto_light : R.drawable.a_sel_live_video_light_auto_dark);
                break;
        }
        if(tv_live_video_light_control != null) {
            tv_live_video_light_control.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
        }
    }

    /**
     * Shows the PTZ entry only with device control and one of four PT capabilities; otherwise it
     * is hidden whatever visibility is passed. When allowed it also sets bottom-frame swipe
     * support from ptz-swipe support or EPT support 1.
     */
    private void loadPTControlView(int visibility) {
        if (null == ly_menu_ptz) {
            return;
        }
        boolean isSupportPT = CommonUtils.supportsPtz(play_camera.getProductAllInfo()) || CommonUtils.supportsPanTilt(play_camera.getProductAllInfo())
                || CommonUtils.supportsZoom(play_camera.getProductAllInfo()) || CommonUtils.supportsPtzSwipe(play_camera.getProductAllInfo());
        if (controlDev && isSupportPT) {
            if (View.VISIBLE == visibility) {
                if (View.VISIBLE == live_video_fragment.getVisibility()){
                    sv_live_video_other_menu.setVisibility(View.GONE);
                }else {
                    sv_live_video_other_menu.setVisibility(View.VISIBLE);
                }
            }
            ly_menu_ptz.setVisibility(visibility);
            live_video_frame_bottom.setSupportPtzSwipe(controlDev && (CommonUtils.supportsPtzSwipe(play_camera.getProductAllInfo()) || 1 == play_camera.getIsSupportEpt()));
        } else {
            ly_menu_ptz.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the used-up traffic state: the wake-up panel with the 4G traffic text and a renew
     * button, with the progress timer, failure text, placeholders and failure icon cleared. Owned
     * 4G cameras also hide both surfaces.
     */
    private void loadTrafficValidView() {
        if (play_camera != null) {
            if (ESharedType.SHARED != play_camera.getShareType() && CommonUtils.is4GDevice(play_camera)) {
                live_surface_view.setVisibility(View.INVISIBLE);
                live_surface_view_bottom.setVisibility(View.INVISIBLE);
            }
            ll_alexa_wake_up.setVisibility(View.VISIBLE);
            tv_alexa_wake_up_tip.setText(R.string.s_4g_traffic_valid_tip);
            btn_alexa_wake_up.setText(R.string.my_plan_order_renew);
            stopLiveCountDown();
            if (null != tv_connect_error_describe) {
                tv_connect_error_describe.setVisibility(View.GONE);
            }
            if (null != uv_connecting_describe) {
                uv_connecting_describe.setVisibility(View.GONE);
            }
            if (null != iv_camera_frame_bottom) {
                iv_camera_frame_bottom.setVisibility(View.GONE);
            }
            if (null != iv_camera_frame_top) {
                iv_camera_frame_top.setVisibility(View.GONE);
            }
            if (null != imgv_conn_fail) {
                imgv_conn_fail.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Decides the normal firmware prompt from the cancel record stored per MAC as JSON with
     * cancelCount, lastTime and version. It returns 0 when there is no record or the record is for
     * another version; for the same version it returns the cancel count once that many days have
     * passed since the last cancel, and -1 otherwise, meaning no prompt.
     */
    private int needShowUpgradeDia(final String currentVersion) {
        String jsonStr = "";
        if (play_camera != null) {
            jsonStr = new AppSettings(this).getIpcFirmwareUpgradeStr(play_camera.getMacAddr());
        }
        Logger2.info("", "===========needShowUpgradeDia: " + jsonStr);
        int cacelCount = 0;
        String version = "";
        long lastTime = 0;
        if (!TextUtils.isEmpty(jsonStr)) {
            try {
                JSONObject jsonObj = new JSONObject(jsonStr);
                if (!jsonObj.isNull("cancelCount")) {
                    cacelCount = jsonObj.getInt("cancelCount");
                }
                if (!jsonObj.isNull("lastTime")) {
                    lastTime = jsonObj.getLong("lastTime");
                }
                if (!jsonObj.isNull("version")) {
                    version = jsonObj.getString("version");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Logger2.info("", "===========needShowUpgradeDia cancelCount: " + cacelCount + " lastTime: " + lastTime + " version: " + version);
        if (!TextUtils.isEmpty(version) && version.equals(currentVersion)) {
            int currentDaySpace = DateUtils.getDaysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
            // Example: two cancels with the last one a day ago return -1, and after two days
            // return 2. A count of 0 or above 3 for the same version returns -1;
            // showNormalUpgradeDia stores at most 3.
            switch (cacelCount) {
                case 1:
                    if (currentDaySpace >= 1) {
                        return cacelCount;
                    }
                    break;
                case 2:
                    if (currentDaySpace >= 2) {
                        return cacelCount;
                    }
                    break;
                case 3:
                    if (currentDaySpace >= 3) {
                        return cacelCount;
                    }
                    break;
                default:
                    break;
            }
            return -1;//满足条件不需要弹窗
        }
        return 0;
    }

    /**
     * Clears the Wi-Fi change flag before logging in, so the next resume logs in without a
     * disconnect.
     */
    private void openLiveVideoAfterRelease() {
        isChangedWiFiConnect = false;
        if (null != liveVideoPresentor && null != play_camera) {
            liveVideoPresentor.loginCamera(play_camera);
        }
    }

    private void openVideoOnResume() {
        // Runs on each resume, when a sleeping 4G camera is woken and when the camera changes. The
        // fail count and running flag reset first, then the camera is read again from the cache; a
        // missing camera stops here.
        if (mOrientationListener != null) {
            if (mOrientationListener.canDetectOrientation()) {
                mOrientationListener.enable();
            } else {
                mOrientationListener.disable();
            }
        }

        connect_fail_time = 0;
        is_run = true;
        this.isOnPaused = false;
        play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        if (null == play_camera) {
            Logger2.debug("LiveVideoActivity", "打开直播 camera is null");
            return;
        }
        // Low-power cameras start on the stream type recorded for their MAC: 1 when the record
        // flag is set, 0 otherwise.
        if (null != play_camera && CommonUtils.isIvyLowPowerDevice(play_camera.getIpcUid())) {
            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            play_camera.setStreamType(
                    appSettings.isIvyLowPowerDefinitionRecord(play_camera.getMacAddr()) ? 1 : 0);
            hdsdValue = play_camera.getStreamType();
        }

        // With Wi-Fi-only mode on, a network other than connected Wi-Fi shows the notice instead
        // of connecting. On either path a network loss seen by the callback forces a disconnect
        // before login.
        if (ActivityStack.wifiOnly) {
            ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (null != info && info.getType() == ConnectivityManager.TYPE_WIFI && info.isConnected()) {
                if (isChangedWiFiConnect) {
                    releaseThenOpenLiveVideo();
                } else {
                    liveVideoPresentor.loginCamera(play_camera);
                }
            } else {
                ly_wifi_only.setVisibility(View.VISIBLE);
                fl_loading.setVisibility(View.GONE);
                navigate_title.setText(play_camera.getDeviceName());
                refreshNavigateTitleMirror();
            }
        } else {
            if (isChangedWiFiConnect) {
                Logger2.debug("LiveVideoActivity", "切换了wifi 需要先释放 releaseDeviceConnect");
                releaseThenOpenLiveVideo();
            } else {
                liveVideoPresentor.loginCamera(play_camera);
            }
        }
        // A per-MAC AppSettings flag hands firmware handling to CommonUtils.markFirmwareChecked;
        // without it the red dot follows the stored firmware state.
        if (null != img_reddot && null != play_camera) {
            AppSettings appSettings = new AppSettings(this);
            if (appSettings.isFlagByKey(play_camera.getMacAddr())) {
                CommonUtils.markFirmwareChecked(play_camera);
            } else {
                if (play_camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                    img_reddot.setVisibility(View.VISIBLE);
                } else {
                    img_reddot.setVisibility(View.GONE);
                }
            }
        }
        // The headset receiver is registered once; the null check stops a second registration on
        // later resumes.
        if (CommonUtils.needsHeadsetMonitor(play_camera) && headsetPlugReceiver == null) {
            registerHeadsetPlugReceiver();
            CommonUtils.initHeadsetState();
        }
        // Owned cameras check their 4G card. Shared cameras start with settings and all menus
        // hidden and wait for the server permissions.
        if (null != play_camera) {
            if (ESharedType.SHARED != play_camera.getShareType()) {
                checkBindCardStatus(play_camera);
            } else {
                btn_navigate_right.setVisibility(View.GONE);
                loadLiveVideoMenuLayoutView(View.GONE);
                loadFullScreenFunctionMenuView(View.GONE);
                sv_live_video_other_menu.setVisibility(View.GONE);
                GetSharedDevicePermission(play_camera.getMacAddr());
            }
            tv_new_label_bj.setVisibility(CommonUtils.isShowNewLabel() ? View.VISIBLE : View.GONE);
        }

        // Every resume ends by scheduling the portrait bar to hide in five seconds.
        animHandler.postDelayed(hidePortraitMenuRunable, 5000L);
    }

    private void orientationChg() {
        // Acts only while running. onResume calls it after openVideoOnResume has set is_run, and
        // configuration changes call it too.
        if (!is_run) {
            return;
        }
        Logger2.debug("LiveVideoActivity", "orientationChg isFullScreen=" + isFullScreen + " orientation=" + getResources().getConfiguration().orientation);
        // Layouts switch only when the orientation and the current layout disagree, so repeated
        // calls do not rebuild the layout. The call after passes true in portrait, which shows the
        // system bars.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (!isFullScreen) {
                showFullScreenViews();
            }
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Logger2.error("LiveVideoActivity", "触发竖屏");
            if (isFullScreen) {
                showNotFullScreenViews();
            }
        }
        Logger2.debug("LiveVideoActivity", "liveVideo isFullScreen" + isFullScreen);
        setFullScreenNorchParams(!isFullScreen);
    }

    private void performLaunchUpgradeActivity() {
        // Chooses the upgrade screen: the IoT doorbell screen for IoT-platform cameras, the
        // standard one for cameras without an ivid, and the doorbell screen otherwise. Each gets
        // extar_upgrade_immediate set to true.
        if (null != play_camera) {
            if (play_camera.isNewIOTPlatform()) {
                Intent iotIntent = new Intent(BinocularLiveVideoActivity.this,
                        IOTDoorbellFirmwareUpgradeActivity.class);
                iotIntent.putExtra("extar_upgrade_immediate", true);
                startActivity(iotIntent);
            } else if (TextUtils.isEmpty(play_camera.getIvid())) {
                Intent intent = new Intent(BinocularLiveVideoActivity.this, FirmwareUpgradeActivity.class);
                intent.putExtra("extar_upgrade_immediate", true);
                startActivity(intent); // 设备固件升级
            } else {
                Intent intent = new Intent(BinocularLiveVideoActivity.this, DoorBellFirmwareUpgradeActivity.class);
                intent.putExtra("extar_upgrade_immediate", true);
                startActivity(intent);
            }
        }
    }

    /**
     * ipc 黑色画面时重启设备
     */
    private void rebootDeviceForBlackFrame() {
        // Wraps the presenter call in a progress dialog. Success shows the restart-success toast
        // and leaves the page through doBack; failure or error shows the restart-fail toast.
        showProgress();
        liveVideoPresentor.queryCameraInfo(play_camera, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
                ToastUtil.showTipToast(BinocularLiveVideoActivity.this, getResources().getString(R.string.setting_restart_camera_fail));
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                ToastUtil.showTipToast(BinocularLiveVideoActivity.this, getResources().getString(R.string.setting_restart_camera_success));
                doBack();
            }

            @Override
            public void onError(Object obj, int cmdId) {
                hideProgress("");
                ToastUtil.showTipToast(BinocularLiveVideoActivity.this, getResources().getString(R.string.setting_restart_camera_fail));
            }
        });

    }


    /**
     * Enables the controls that need an online camera, only while the page runs, then recomputes
     * the menu entries through AllMenuShow on every call.
     */
    private void refreshAllWidgetEnable() {
        if (null == play_camera) {
            return;
        }
        if (is_run) {

            if (null != ib_audio) {
                if (CommonUtils.isDeviceOnline(play_camera)) {
                    ib_audio.setEnabled(CommonUtils.isSupportAudio(play_camera.getProductAllInfo()));
                } else {
                    ib_audio.setEnabled(false);
                }
            }
            if (null != ib_menu_talk) {
                if (CommonUtils.isDeviceOnline(play_camera)) {
                    ib_menu_talk.setEnabled(CommonUtils.isSupportTalk(play_camera.getProductAllInfo()));
                } else {
                    ib_menu_talk.setEnabled(false);
                }
            }

            // The definition label is hidden for shared cameras, and enabled only for online
            // cameras with more than a single stream.
            if (null != tv_hdsd) {
                tv_hdsd.setVisibility(ESharedType.SHARED == play_camera.getShareType() ? View.GONE : View.VISIBLE);
                if (CommonUtils.isDeviceOnline(play_camera) && !CommonUtils.isSingleStream(play_camera)) {
                    tv_hdsd.setEnabled(true);
                } else {
                    tv_hdsd.setEnabled(false);
                }
            }

            if (null != ib_full_screen) {
                if (CommonUtils.isDeviceOnline(play_camera)) {
                    ib_full_screen.setEnabled(true);
                } else {
                    ib_full_screen.setEnabled(false);
                }
            }

            if (null != ib_menu_capture) {
                if (CommonUtils.isDeviceOnline(play_camera)) {
                    ib_menu_capture.setEnabled(true);
                } else {
                    ib_menu_capture.setEnabled(false);
                }
            }

            if (null != cb_menu_record) {
                if (CommonUtils.isDeviceOnline(play_camera)) {
                    cb_menu_record.setEnabled(true);
                } else {
                    cb_menu_record.setEnabled(false);
                }
            }

            // Bottom-frame swipes follow ptz-swipe support or EPT support 1, here without the
            // controlDev condition that loadPTControlView adds.
            if (null != live_video_frame_bottom && null != play_camera) {
                live_video_frame_bottom.setSupportPtzSwipe(CommonUtils.supportsPtzSwipe(play_camera.getProductAllInfo()) || 1 == play_camera.getIsSupportEpt());
            }

        }
        AllMenuShow();
    }

    /**
     * Static and given the activity, so EventHandler can refresh the badge too. Example: capacity
     * 73 without charging picks level 3 from LIVE_BATTERY_LEVEL and shows 73; chargeState 1 uses
     * the charging icon set and shows the charging image.
     */
    private static void refreshBatteryUi(BinocularLiveVideoActivity lva, int capacity, int chargeState, int min) {
        if (null != lva && null != lva.ll_device_batterry) {
            // chargeState, 充电状态, 1表示充电中
            boolean batteryNormalCharge = chargeState == 1;

            int batIdx = batteryLevelOf(capacity);
            //更新电池电量数值和图标
            lva.ll_device_batterry.setVisibility(View.VISIBLE);
            lva.ll_device_batterry.setBackgroundResource(batteryNormalCharge
                    ? LIVE_BATTERY_LEVEL_CHARGE[batIdx]
                    : LIVE_BATTERY_LEVEL[batIdx]);

            lva.tv_device_batterry_num.setText(String.valueOf(capacity));

            if (batteryNormalCharge) {
                //显示充电状态
                lva.iv_device_batterry_charging.setVisibility(View.VISIBLE);
                lva.iv_device_batterry_charging.setBackgroundResource(R.drawable.dm_home_battery_charging);
            } else {
                lva.iv_device_batterry_charging.setVisibility(View.GONE);
            }
            lva.iv_device_batterry_chargeType.setVisibility(View.GONE);

        }
    }

    /**
     * The mirror view is INVISIBLE, keeping its space, only when help is visible and the title's
     * display length is at most 12; otherwise it is GONE.
     */
    private void refreshNavigateTitleMirror() {
        if (null != v_navigate_title_mirror && null != btn_navigate_help && null != navigate_title) {
            boolean showHelp = btn_navigate_help.getVisibility() == View.VISIBLE;
            boolean longText = StringUtil.getDisplayLength(navigate_title.getText()) > 12;
            v_navigate_title_mirror.setVisibility(showHelp && !longText ? View.INVISIBLE : View.GONE);
        }
    }

    /**
     * Listens for wired headset plugs, Bluetooth headset connections and SCO audio state. On
     * Android 13 and later the receiver is registered with the RECEIVER_EXPORTED flag.
     */
    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(headsetPlugReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(headsetPlugReceiver, intentFilter);
        }
    }

    /**
     * Disconnects and then logs in again whatever the disconnect result, so each of the three
     * outcomes leads to login.
     */
    private void releaseThenOpenLiveVideo() {
        liveVideoPresentor.disconnectCamera(play_camera, new CameraCallback() {
            @Override
            public void onFailure() {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onSuccess(Object obj) {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onError(Object obj, int cmdId) {
                openLiveVideoAfterRelease();
            }
        });
    }

    /**
     * Returns true, after a toast, when an action must not run: no camera, a check handle other
     * than 2, or a sleeping camera. Callers return at once on true.
     */
    private boolean reloginCamera() {
        if (play_camera == null) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return true;
        }
        if (2 != play_camera.getcheckHandle()){
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return true;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP){
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return true;
        }
        return false;
    }

    /**
     * Offers a reboot when the black-frame check fires, only while running and not finishing. It
     * reuses the SD card dialog layout with its texts replaced.
     */
    private void showBlackFrameRebootDialog() {
        if (this.is_run && !isFinishing() && this.play_camera != null) {
            final Dialog dialog = new Dialog(this, R.style.myDialog);
            dialog.setContentView(R.layout.dialog_sd_card_abnormal_remind);
            dialog.show();
            TextView tv_i_know = (TextView) dialog.findViewById(R.id.tv_i_know);
            TextView rebootNowTv = (TextView) dialog.findViewById(R.id.sdcard_setting_format);
            TextView tv_title = (TextView) dialog.findViewById(R.id.tv_dialog_title);
            rebootNowTv.setText(R.string.s_restart_now);
            tv_title.setText(R.string.live_video_black_screen_reboot_tip);
            rebootNowTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    BinocularLiveVideoActivity.this.rebootDeviceForBlackFrame();
                }
            });
            tv_i_know.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shown after the forced upgrade is refused. The dialog is built once and reused; no finishes
     * the activity and yes starts the upgrade.
     */
    private void showCancelUpgradeConfirmDia() {
        if (this.mConformDia == null) {
            CustomDialog confirmDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_cancel_firmware_upgrade).setWindowSize((int) (getResources().getDisplayMetrics().density*(float) 320), -2).setCancelable(false).create();
            this.mConformDia = confirmDialog;
            confirmDialog.setViewClickListener(R.id.tv_upgrade_cancel_no, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mConformDia.dismiss();
                    BinocularLiveVideoActivity.this.finish();
                }
            });
            this.mConformDia.setViewClickListener(R.id.tv_upgrade_cancel_yes, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mConformDia.dismiss();
                    BinocularLiveVideoActivity.this.performLaunchUpgradeActivity();
                }
            });
        }
        if (!this.mConformDia.isShowing()) {
            this.mConformDia.show();
        }
    }

    /**
     * true shows the system bars for portrait and false enters full screen. On notched screens the
     * side menu and return button also get new margins: fixed dp values when the bars show, half
     * the notch height in dp otherwise.
     */
    private void setFullScreenNorchParams(boolean full_screen) {
        // Screens with a notch need the menu and return button moved clear of the cutout
        if (CommonUtils.hasNotch( this)) {
            if (full_screen) {
                CommonUtils.showSystemUI( this, true);
                FrameLayout.LayoutParams viewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                viewParams.rightMargin = (int) ConvertUtils.dpToPx(15, this);
                // 21 is Gravity.RIGHT (5) combined with Gravity.CENTER_VERTICAL (16).
                viewParams.gravity = 21;
                this.ll_full_screen_func_menu.setLayoutParams(viewParams);
                FrameLayout.LayoutParams returnViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                returnViewParams.rightMargin = (int) ConvertUtils.dpToPx(10, this);
                returnViewParams.topMargin = (int) ConvertUtils.dpToPx(10, this);
                this.ib_full_screen_return.setLayoutParams(returnViewParams);
                return;
            }
            CommonUtils.enterFullScreen( this);
            Logger2.debug("", "当前的分辨率 Global.norchHeight：" + ActivityStack.notchHeight);
            Logger2.debug("", "当前的分辨率 Global.norchTop：" + ActivityStack.notchHeight);
            FrameLayout.LayoutParams viewParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            viewParams2.rightMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
            viewParams2.gravity = 21;
            this.ll_full_screen_func_menu.setLayoutParams(viewParams2);
            FrameLayout.LayoutParams returnViewParams2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            returnViewParams2.leftMargin = (int) ConvertUtils.dpToPx(ActivityStack.notchHeight / 2, this);
            returnViewParams2.topMargin = (int) ConvertUtils.dpToPx(20, this);
            this.ib_full_screen_return.setLayoutParams(returnViewParams2);
            return;
        }
        if (full_screen) {
            CommonUtils.showSystemUI( this, true);
        } else {
            CommonUtils.enterFullScreen( this);
        }
    }

    /**
     * Shows the connection failure state: loading and wake-up views off, progress timer stopped,
     * failure text and icon on, placeholders off. The reset-note string is shown alone, and other
     * strings get the try-again string appended.
     */
    private void showConnFailView(int resId) {
        ImageView imageView = this.imgv_loading;
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            this.imgv_loading.clearAnimation();
        }
        LinearLayout linearLayout = this.ll_alexa_wake_up;
        if (linearLayout != null) {
            linearLayout.setVisibility(View.GONE);
        }
        stopLiveCountDown();
        TextView textView = this.tv_connect_error_describe;
        if (textView != null) {
            textView.setVisibility(View.VISIBLE);
            int failTime = this.connect_fail_time;
            if (failTime >= 2 && TextUtils.isEmpty("7936")) {
                this.tv_connect_error_describe.setText(getString(R.string.live_video_fail_help));
            } else if (R.string.connect_fail_reset_note == resId) {
                this.tv_connect_error_describe.setText(getString(resId));
            } else {
                this.tv_connect_error_describe.setText(getString(resId) + getString(R.string.live_video_connect_try_again));
            }
        }
        TextView textView2 = this.uv_connecting_describe;
        if (textView2 != null) {
            textView2.setVisibility(View.GONE);
        }
        ImageView imageView2 = this.iv_camera_frame_bottom;
        if (imageView2 != null) {
            imageView2.setVisibility(View.GONE);
        }
        ImageView imageView3 = this.iv_camera_frame_top;
        if (imageView3 != null) {
            imageView3.setVisibility(View.GONE);
        }
        ImageView imageView4 = this.imgv_conn_fail;
        if (imageView4 != null) {
            imageView4.setVisibility(View.VISIBLE);
            int failTime2 = this.connect_fail_time;
            if (failTime2 >= 2 && TextUtils.isEmpty("7936")) {
                this.imgv_conn_fail.setImageResource(R.drawable.live_faq);
            } else {
                this.imgv_conn_fail.setImageResource(R.drawable.a_sel_live_video_fail);
            }
        }
        // The used-up traffic string also switches to the renew view.
        if (resId == R.string.s_4g_traffic_valid_tip) {
            loadTrafficValidView();
        }
    }

    /**
     * Starts the low-power sleep countdown unless the low-power camera is already asleep. Each
     * callback of the manager is moved to the main handler before it touches views.
     */
    private void showCountDownView() {
        Camera camera = this.play_camera;
        if (camera == null) {
            return;
        }
        if (CommonUtils.isLowPowerCamera(camera) && this.play_camera.getAlexaState() == EAlexaState.SLEEP) {
            return;
        }
        CountdownTimerManager.getInstance().start(new CountdownListener() {
            @Override
            public void onFinish(final boolean finished) {
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout relativeLayout = BinocularLiveVideoActivity.this.rl_lowPower_countdown;
                        if (relativeLayout != null) {
                            relativeLayout.setVisibility(View.GONE);
                        }
                        // A true result only hides the panel. Otherwise, unless the page is
                        // paused, event and network polling stop, the camera is marked asleep, the
                        // wake-up view appears and the live stream closes.
                        if (finished) {
                            return;
                        }
                        if (BinocularLiveVideoActivity.this.isOnPaused) {
                            return;
                        }
                        if (BinocularLiveVideoActivity.this.eventMessageRunnable != null) {
                            BinocularLiveVideoActivity.this.eventMessageRunnable.stop();
                        }
                        if (BinocularLiveVideoActivity.this.playHandler != null) {
                            BinocularLiveVideoActivity.this.playHandler.removeCallbacks(BinocularLiveVideoActivity.this.wifiLinkQuality);
                        }
                        if (BinocularLiveVideoActivity.this.isFullScreen) {
                            BinocularLiveVideoActivity.this.play_camera.setAlexaState(EAlexaState.SLEEP);
                            BinocularLiveVideoActivity.this.play_camera.setLowPowerSleeping(true);
                            BinocularLiveVideoActivity.this.loadAlexaWakeupView(BinocularLiveVideoActivity.this.play_camera);
                        } else {
                            BinocularLiveVideoActivity.this.play_camera.setAlexaState(EAlexaState.SLEEP);
                            BinocularLiveVideoActivity.this.play_camera.setLowPowerSleeping(true);
                            BinocularLiveVideoActivity.this.loadAlexaWakeupView(BinocularLiveVideoActivity.this.play_camera);
                        }
                        BinocularLiveVideoActivity.this.liveVideoPresentor.closeCameraLive(BinocularLiveVideoActivity.this.play_camera);
                    }
                });
            }

            @Override
            public void onProgress(long elapsed, long total) {
            }

            @Override
            public void onTick(final long seconds) {
                ActivityStack.mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BinocularLiveVideoActivity.this.tv_time_countdown.setText(String.valueOf(seconds));
                    }
                }, 0L);
            }

            @Override
            public void onStart() {
                ActivityStack.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        BinocularLiveVideoActivity.this.rl_lowPower_countdown.setVisibility(View.VISIBLE);
                        if (BinocularLiveVideoActivity.this.isFullScreen) {
                            BinocularLiveVideoActivity.this.rl_live_video_oper_layout.setVisibility(View.GONE);
                            BinocularLiveVideoActivity.this.ll_full_screen_func_menu.setVisibility(View.GONE);
                        }
                    }
                });
            }
        });
    }

    /**
     * Opens the definition choice. The camera must be online, awake and have product info, and
     * getDefinitionItems must return items. Dual-stream cameras without multiple definitions skip
     * the sheet and flip between streams: index 0 switches to 1, any other index to 0, and
     * recording is stopped.
     */
    private void showDefinitionChoosePop() {
        Camera camera = this.play_camera;
        if (camera == null) {
            return;
        }
        if (!camera.isOnline()) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        if (this.play_camera.getAlexaState() == EAlexaState.SLEEP) {
            ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return;
        }
        if (this.play_camera.getProductAllInfo() == null) {
            ToastUtil.showCenterToast(R.string.live_video_conn_device);
            return;
        }
        String[] definitionItems = getDefinitionItems();
        this.hdsdValueitems = definitionItems;
        if (this.tv_hdsd == null || definitionItems == null) {
            return;
        }
        // Some cameras toggle between two streams directly instead of offering a list
        boolean directSwitch = CommonUtils.isDualStreamCamera(this.play_camera) && !CommonUtils.supportsMultiDefinition(this.play_camera);
        int currentHDsdLocation = getCurrHDLocation(this.hdsdValueitems, this.tv_hdsd.getText().toString());
        AnalyticsTracker.getInstance().logCameraEvent("swit_clear", null, this.play_camera);
        if (directSwitch) {
            if (currentHDsdLocation == 0) {
                this.liveVideoPresentor.setStreamType(this.play_camera, 1);
            } else {
                this.liveVideoPresentor.setStreamType(this.play_camera, 0);
            }
            this.liveVideoPresentor.stopRecording(this.play_camera.getHandlerNO());
            return;
        }
        BottomSheetDialog bottomsheet_dialog = showBottomDialog(R.layout.dialog_definition_choose_bottom_view);
        RadioButton rb_recent = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_first);
        RadioButton rb_daily = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_second);
        RadioButton rb_weekly = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_third);
        RadioButton rb_monthly = (RadioButton) bottomsheet_dialog.findViewById(R.id.tv_definition_four);
        CardView cvStreamTypeSwitching = (CardView) bottomsheet_dialog.findViewById(R.id.card_view_definition);
        // Dismissing the sheet in full screen reapplies the full-screen window flags and enters
        // full screen again.
        bottomsheet_dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!BinocularLiveVideoActivity.this.isFullScreen) {
                    return;
                }
                BinocularLiveVideoActivity.this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
                BinocularLiveVideoActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                CommonUtils.enterFullScreen( BinocularLiveVideoActivity.this);
            }
        });
        if (this.isFullScreen) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // Full screen uses a fixed 345dp card centred instead of the full
            // sheet width.
            layoutParams.width = DisplayUtils.dpToPx(345.0f);
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.CENTER;
            cvStreamTypeSwitching.setLayoutParams(layoutParams);
        }
        rb_recent.setOnClickListener(this);
        rb_daily.setOnClickListener(this);
        rb_weekly.setOnClickListener(this);
        // The sheet needs at least three items; the fourth option shows only when there are
        // exactly four.
        rb_recent.setText(this.hdsdValueitems[0]);
        rb_daily.setText(this.hdsdValueitems[1]);
        rb_weekly.setText(this.hdsdValueitems[2]);
        String[] strArr = this.hdsdValueitems;
        if (strArr.length == 4) {
            rb_monthly.setOnClickListener(this);
            rb_monthly.setVisibility(View.VISIBLE);
            rb_monthly.setText(this.hdsdValueitems[3]);
        }
        // The current label's index checks the matching option; -1 leaves all unchecked.
        if (currentHDsdLocation == 0) {
            rb_recent.setChecked(true);
        } else if (1 == currentHDsdLocation) {
            rb_daily.setChecked(true);
        } else if (2 == currentHDsdLocation) {
            rb_weekly.setChecked(true);
        } else if (3 == currentHDsdLocation) {
            rb_monthly.setChecked(true);
        }
    }

    /**
     * Shows the custom AI popup once per MAC for owned cameras, only when custom AI is enabled and
     * the account's IP country is US, and not over an open 4G dialog. Closing or confirming clears
     * the per-MAC first-time flag.
     */
    private void showFirstCustomAIPop() {
        Camera camera = this.play_camera;
        if (camera == null) {
            return;
        }
        if (ActivityStack.customAIEnabled && "US".equals(Account.getInstance().getIpCountry())) {
            if (ESharedType.SHARED == this.play_camera.getShareType()) {
                return;
            }
            final AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            if (appSettings.isFirstClickNewLabelLiveVideo(this.play_camera.getMacAddr())) {
                Subscription4gDialog subscription4gDialog = this.device4gSubscriptionExpiresDialog;
                if (subscription4gDialog != null && subscription4gDialog.isShowing()) {
                    return;
                }
                if (this.popupAnimator == null) {
                    AnchorPopupAnimator popupWindow2 = AnchorPopupAnimator.create( this).setAnchorView(this.tv_live_video_smart_detect).setLayout(R.layout.specific_location_popupwin).setGravity(AnchorPopupAnimator.PopupGravity.CENTER).setAnimDuration(500L);
                    this.popupAnimator = popupWindow2;
                    popupWindow2.setOnPopupListener(new AnchorPopupAnimator.PopupListener() {
                        @Override
                        public void onClose() {
                            appSettings.setFirstClickNewLabelLiveVideo(BinocularLiveVideoActivity.this.play_camera.getMacAddr(), false);
                            BinocularLiveVideoActivity.this.popupAnimator.dismiss();
                        }

                        @Override
                        public void onConfirm() {
                            BinocularLiveVideoActivity.this.popupAnimator.dismiss();
                            appSettings.setFirstClickNewLabelLiveVideo(BinocularLiveVideoActivity.this.play_camera.getMacAddr(), false);
                            // Confirm waits 800 ms, then opens the custom AI screen when custom AI
                            // is enabled on the camera, and the service page otherwise.
                            BinocularLiveVideoActivity.this.tv_live_video_smart_detect.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    new AppSettings(ZendevoApplication.getInstance()).setFlagByKey("sp_is_custom_ai_label", true);
                                    AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, BinocularLiveVideoActivity.this.play_camera);
                                    if (BinocularLiveVideoActivity.this.play_camera.isEnableCustomAI()) {
                                        AnalyticsTracker.getInstance().logCameraEvent("AI_Cu_Det", null, BinocularLiveVideoActivity.this.play_camera);
                                        new AppSettings(ZendevoApplication.getInstance()).setFirstClickNewLabelAlarmSetting(BinocularLiveVideoActivity.this.play_camera.getMacAddr(), true);
                                        ZendevoApplication.getInstance().putCache("global_current_camera", BinocularLiveVideoActivity.this.play_camera);
                                        ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, CustomAIDetectionActivity.class, false);
                                        return;
                                    }
                                    String url = CommonUtils.getCustomAIServiceUrl(BinocularLiveVideoActivity.this.play_camera.getMacAddr());
                                    Intent intent = new Intent();
                                    intent.setClass( BinocularLiveVideoActivity.this, ThirdWebActivity.class);
                                    intent.putExtra("redirectUrl", url);
                                    BinocularLiveVideoActivity.this.startActivity(intent);
                                }
                            }, 800L);
                        }
                    });
                }
                this.popupAnimator.show();
            }
        }
    }

    /**
     * The forced-upgrade dialog is built once with desc, so calls while it exists reuse the first
     * text. Either button drops the cached dialog: cancel leads to the confirmation, confirm to
     * the upgrade.
     */
    private void showForceUpgradeDia(String desc) {
        if (this.mForceUpgradeDia == null) {
            CustomDialog upgradeDialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_force_firmware_upgrade).setWindowSize((int) (getResources().getDisplayMetrics().density*(float) 320), -2).setViewTextString(R.id.tv_force_upgrade_dia_desc, desc).setCancelable(false).create();
            this.mForceUpgradeDia = upgradeDialog;
            upgradeDialog.setViewClickListener(R.id.tv_force_upgrade_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mForceUpgradeDia.dismiss();
                    BinocularLiveVideoActivity.this.mForceUpgradeDia = null;
                    BinocularLiveVideoActivity.this.showCancelUpgradeConfirmDia();
                }
            });
            this.mForceUpgradeDia.setViewClickListener(R.id.tv_force_upgrade_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    BinocularLiveVideoActivity.this.mForceUpgradeDia.dismiss();
                    BinocularLiveVideoActivity.this.mForceUpgradeDia = null;
                    BinocularLiveVideoActivity.this.performLaunchUpgradeActivity();
                }
            });
        }
        if (!this.mForceUpgradeDia.isShowing()) {
            this.mForceUpgradeDia.show();
        }
    }


    /**
     * 显示非全屏布局
     */
    private void showNotFullScreenViews() {
        // Restores portrait: clears the full-screen and split flags, chooses the portrait rate,
        // shows the system bars (through the insets controller on Android 15 and later, window
        // flags before), restores menus and the operation bar, and restarts the five-second bar
        // hide.
        Logger2.error("LiveVideoActivity", "触发  showNotFullScreenViews");
        isFullScreen = false;
        is_double_tab_status = false;
        if (isBinocularShootoutCamera) {
            rate = 1.125;//9:8
        } else {
            rate = 9d / 16d;
        }

        // 非全屏时显示状态栏，导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 及以上版本
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.show(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            // 恢复系统窗口适应
            window.setDecorFitsSystemWindows(true);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);//非全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);

        }



        // 恢复控制面板布局
        if (live_video_fragment.getVisibility() == View.GONE)
            loadLiveVideoMenuLayoutView(View.VISIBLE);

        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(View.GONE);
        }
        if (full_speed_listview != null) {
            full_speed_listview.setVisibility(View.GONE);
        }

        // 非全屏时显示操作布局
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_screen_stretch).setVisibility(View.GONE);
        }

        if (ib_full_screen_return != null) {
            ib_full_screen_return.setVisibility(View.GONE);
            ib_full_screen_return.clearAnimation();
        }
        if (ll_full_screen_func_menu != null) {
            LiveFullScreenZoom(false);
            loadFullScreenFunctionMenuView(View.GONE);
            ll_full_screen_func_menu.clearAnimation();
        }
        if (live_full_screen_ptz_view != null) {
            live_full_screen_ptz_view.setVisibility(View.GONE);
        }


        //显示底部菜单
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.VISIBLE);
        }

        // 显示状态栏
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // ly_include comes back 100 ms after the layout switch, posted on playHandler.
                findViewById(R.id.ly_include).setVisibility(View.VISIBLE);

            }
        }, 100);

        // 重置自动隐藏面板的定時器
        animHandler.removeCallbacks(hideFullScreenRunnable);
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        animHandler.postDelayed(hidePortraitMenuRunable, 5 * 1000);

        Logger2.debug("LiveVideoActivity", "showNotFullScreenViews width=" + ActivityStack.screenWidth + " height=" + (int) (ActivityStack.screenWidth * rate));

        // Shootout cameras get back their 9:8 window below ly_include in normal split mode, so
        // 1080 px of width gives 1215 px. The frame and both surfaces are first given that size.
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                FrameLayout.LayoutParams originParams = new FrameLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
                live_video_frame.setLayoutParams(originParams);
                live_surface_view.setLayoutParams(originParams);
                live_surface_view_bottom.setLayoutParams(originParams);

                rate = 1.125;//9:8
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenWidth, (int) (ActivityStack.screenWidth * rate));
                params.addRule(RelativeLayout.BELOW, R.id.ly_include);
                live_video_frame.setSplitVideoMode(ESplitVideoMode.displayNormal, play_camera.getAlexaState());
                live_video_window.setLayoutParams(params);

                live_video_frame.setVideoRatio(rate, ActivityStack.screenWidth, (int) (rate * ActivityStack.screenWidth));

            }
            if (helpDialog != null) {
                helpDialog.onExitFullScreen();
            }
        }


        // Leaving full screen asks the presenter about the free cloud offer again, since
        // showFullScreenViews dismissed its dialog.
        live_video_frame.setFullScreen(isFullScreen);
        if (freeCloudServiceDialog != null) {
            liveVideoPresentor.checkFreeCloudService(play_camera);
        }
    }

    /**
     * Display fullscreen layout
     * 显示全屏布局
     */
    private void showFullScreenViews() {
        // Builds the landscape layout: system bars hidden, rate back to 9/16, portrait menus
        // hidden, operation bar shown with its full-screen button invisible, speed label by
        // support, side menu shown with a five-second hide, and open sheets, dialogs and popups
        // closed.
        Logger2.error("LiveVideoActivity", "触发  showFullScreenViews");
        isFullScreen = true;
        rate = 9d / 16d;
        // 全屏时隐藏状态栏，导航栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Android 15 及以上版本
            Window window = getWindow();
            WindowInsetsControllerCompat controller = WindowCompat.getInsetsController(window, window.getDecorView());
            controller.hide(WindowInsetsCompat.Type.systemBars());
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            window.setDecorFitsSystemWindows(false);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//非全屏
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }



        // 隐藏操作布局
        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.GONE);
        }
        // 全屏时隐藏控制面板布局
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        loadLiveVideoMenuLayoutView(View.GONE);

        if (rl_live_video_oper_layout != null) {
            rl_live_video_oper_layout.setVisibility(View.VISIBLE);
            rl_live_video_oper_layout.findViewById(R.id.ib_full_screen).setVisibility(View.INVISIBLE);
        }



        if (full_video_double_speed != null) {
            full_video_double_speed.setVisibility(CommonUtils.isSupportDoubleSpeed(play_camera) ? View.VISIBLE : View.GONE);
        }

        // 0x64 is 100 ms, the same delay showNotFullScreenViews uses before showing ly_include.
        playHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.ly_include).setVisibility(View.GONE);

            }
        }, 0x64);

        displayfullscreenFuncMenu(false);
        delayHideFullScreenMenu();

        //隐藏底部菜单
        if (ly_bottom_menu != null) {
            ly_bottom_menu.setVisibility(View.GONE);
        }
        dismissBottomDialog();

        //隐藏打开2路视频的框
        if (isTopVideoPlaying && isBottomVideoPlaying) {
            if (iv_camera_frame_bottom != null)
                iv_camera_frame_bottom.setVisibility(View.GONE);
            if (iv_camera_frame_top != null)
                iv_camera_frame_top.setVisibility(View.GONE);
        }
        if (iv_camera_frame_top != null) {
            if (iv_camera_frame_top.getVisibility() == View.VISIBLE) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ActivityStack.screenHeight,
                        ActivityStack.screenWidth);
                iv_camera_frame_top.setLayoutParams(params);
            }
        }
        if (freeCloudServiceDialog != null) {
            freeCloudServiceDialog.dismiss();
        }
        // Shootout cameras switch to the horizontal split inside a frame 140 dp shorter than the
        // screen width, with 70 dp above and below, and the window is resized below ly_include.
        if (isBinocularShootoutCamera) {
            if (live_video_frame != null) {
                live_video_frame.setFullScreenState(isFullScreen);
                FrameLayout.LayoutParams originParams = new FrameLayout.LayoutParams(ActivityStack.screenHeight, ActivityStack.screenWidth - (int) ConvertUtils.dpToPx(140, this));
                originParams.topMargin = (int) ConvertUtils.dpToPx(70, this);
                originParams.bottomMargin = (int) ConvertUtils.dpToPx(70, this);
                originParams.gravity = Gravity.CENTER;
                live_video_frame.setLayoutParams(originParams);
                live_video_frame.setVideoRatio(rate, ActivityStack.screenHeight, ActivityStack.screenWidth - (int) ConvertUtils.dpToPx(140, this));
                live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());

                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ActivityStack.screenHeight,
                        ActivityStack.screenWidth);
                params.addRule(RelativeLayout.BELOW, R.id.ly_include);
                live_video_window.setLayoutParams(params);

                refreshAllWidgetEnable();
            }
            if (helpDialog != null) {
                helpDialog.onEnterFullScreen();
            }
        }
        if (popupAnimator != null) {
            popupAnimator.dismiss();
        }
        if (device4gSubscriptionExpiresDialog != null) {
            device4gSubscriptionExpiresDialog.dismiss();
        }
        if (remainTrafficDialog != null) {
            remainTrafficDialog.dismiss();
        }

    }

    private void showFullScreen() {
        // Entering full screen needs a connected, awake camera; leaving needs nothing. The
        // requested orientation drives the rest, and the layout switch itself happens in
        // orientationChg.
        if (play_camera == null)
            return;
        if (!isFullScreen) {
            if (!play_camera.getIsConnected()) {
                ToastUtil.showCenterToast(R.string.live_video_conn_device);
                return;
            }
            if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
                ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
                return;
            }
        }
        isClickFullScrBtn = true;
        if (isFullScreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        setFullScreenNorchParams(isFullScreen);

    }

    /**
     * Offers to format an abnormal SD card, for owned cameras only and once per camera: either
     * button sets the shown flag.
     */
    private void showSDCardAbnormalDialog() {
        Device play_camera = this.play_camera;
        if (play_camera == null) {
            return;
        }
        if (ESharedType.SHARED == play_camera.getShareType()) {
            return;
        }
        if (this.play_camera.isShowSDCardAbnormalDialog_1()) {//只弹出一次，不再分享设备时再弹出
            return;
        }

        if (mSDCardAbnormalDialog == null) {
            mSDCardAbnormalDialog = new CustomDialog.Builder(BinocularLiveVideoActivity.this).setContentView(R.layout.dialog_sd_card_abnormal_remind).setWindowSize((int) (270 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT).setViewTextString(R.id.tv_dialog_title, getString(R.string.sdcard_abnormal_remind)).setCancelable(false).create();
            mSDCardAbnormalDialog.setViewClickListener(R.id.sdcard_setting_format, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ToastUtil.showCenterToast(R.string.s_formatting_sd_card_tip);
                    BinocularLiveVideoActivity.this.play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                    liveVideoPresentor.formatSdCard(BinocularLiveVideoActivity.this.play_camera);
                }
            });
            mSDCardAbnormalDialog.setViewClickListener(R.id.tv_i_know, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BinocularLiveVideoActivity.this.play_camera.setShowSDCardAbnormalDialog_1(true);
                    mSDCardAbnormalDialog.dismiss();
                    mSDCardAbnormalDialog = null;
                }
            });
        }
        if (!mSDCardAbnormalDialog.isShowing()) {
            mSDCardAbnormalDialog.show();
        }
    }

    /**
     * Shows a fragment in live_video_fragment, hiding the menus the first time. A new fragment is
     * added under its class name, the tag every lookup here uses; an added one is shown, with
     * onPause and onResume called directly on the hidden and shown fragments.
     */
    private void showFragment(Fragment fragment) {
        if (live_video_fragment != null) {
            if (live_video_fragment.getVisibility() != View.VISIBLE) {
                live_video_fragment.setVisibility(View.VISIBLE);
                sv_live_video_other_menu.setVisibility(View.GONE);
                ll_live_video_menu_layout.setVisibility(View.GONE);
            }
        }
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (!fragment.isAdded()) {
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.add(R.id.live_video_fragment, fragment, fragment.getClass().getName());
        } else {
            if (currentFragment != null) {
                currentFragment.onPause();
                transaction.hide(currentFragment);
            }
            fragment.onResume();
            transaction.show(fragment);
        }
        // currentFragment is updated before commit, so the next call hides this one.
        currentFragment = fragment;
        transaction.commit();
    }

    /**
     * Confirms stopping the RTMP push; dismissal in full screen restores the full-screen window
     * flags.
     */
    private void showStopRtmpDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelView = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView sureView = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView deleteTitleTv = (TextView) dialog.findViewById(R.id.tv_delete_title);
        sureView.setText(R.string.s_ok);
        cancelView.setText(R.string.s_cancel);
        deleteTitleTv.setText(R.string.s_stop_rtmp_live_tip);
        sureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                liveVideoPresentor.stopRtmp(play_camera);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (isFullScreen) {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);//非全屏
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    CommonUtils.enterFullScreen(BinocularLiveVideoActivity.this);
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Normal firmware prompt. The dialog is cached until a button is pressed, so its listeners
     * keep the cancelCount and version of the call that built it.
     */
    private void showNormalUpgradeDia(final int cancelCount, String desc, final String version) {
        if (mNormalUpgradeDia == null) {
            mNormalUpgradeDia = new CustomDialog.Builder(BinocularLiveVideoActivity.this).setContentView(R.layout.dialog_firmware_upgrade).setWindowSize(
                    (int) (320 * getResources().getDisplayMetrics().density), ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setViewTextString(R.id.tv_normal_upgrade_dia_desc, desc).setCancelable(false).create();

            mNormalUpgradeDia.setViewClickListener(R.id.tv_normal_upgrade_cancel, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (play_camera != null) {
                        // Cancelling stores the count plus one, capped at 3, with the current time
                        // and version. A first cancel stores 1, so the prompt returns after at
                        // least one day.
                        int times = cancelCount < 3 ? cancelCount + 1 : cancelCount;
                        String forceShowStr = "{\"cancelCount\":" + times + "," +
                                "\"lastTime\":" + System.currentTimeMillis() + "," +
                                "\"version\":\"" + version + "\"}";
                        new AppSettings(BinocularLiveVideoActivity.this).setIpcFirmwareUpgradeStr(forceShowStr, play_camera.getMacAddr());
                    }
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                }
            });

            mNormalUpgradeDia.setViewClickListener(R.id.tv_normal_upgrade_confirm, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mNormalUpgradeDia.dismiss();
                    mNormalUpgradeDia = null;
                    performLaunchUpgradeActivity();
                }
            });

        }
        if (!mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.show();
        }
    }

    /**
     * Checks only the top surface for black frames; a detection offers the reboot dialog.
     */
    private void startBlackFrameCheck() {
        if (liveVideoPresentor != null && live_surface_view != null) {
            liveVideoPresentor.startBlackFrameCheck(live_surface_view, new LiveVideoPresentor.BlackFrameListener() {
                @Override
                public void onBlackFrameDetected() {
                    showBlackFrameRebootDialog();
                }
            });
        }
    }

    /**
     * Drives the connecting percentage. Each tick adds 1 to startProgress, at an interval of 1000
     * × cloudTime / partCount ms in integer arithmetic. showConnectingView passes 30, 0, 60: 500
     * ms ticks for 30 s, about 0% to 60%. startDrawVideoData passes 30, 60, 39: 769 ms ticks,
     * about 60% to 99%.
     */
    private void startLiveCountDown(final int cloudTime ,final int startProgress ,final int partCount ) {
        if (mLoadingProgressTimer == null && imgv_loading != null) {
            final long time = 1000 * cloudTime/ partCount;
            _progress = 0;
            mLoadingProgressTimer = new CountDownTimer(cloudTime * 1000, time) {
                public void onTick(long millisUntilFinished) {
                    if (imgv_loading != null) {
                        _progress ++;
                        int __Progress = startProgress + _progress ;
                        Logger2.info("","LoadingProgress==  "+__Progress);
                        uv_connecting_describe.setText(getString(R.string.cloud_video_encryption,__Progress+"%"));
                    }
                }

                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Shows 3 on the button and counts down once per second on animHandler until the text reads 1.
     * The button is made unclickable first, and the listener parameter is not called.
     */
    private void startCountDown(final Button imageView, CountDownListener listener){

        // 初始化数据
        totalCount = 3;

        // 设置文本控件不可点击
        imageView.setClickable(false);

        // 将控件背景设置为 null
        imageView.setBackground(null);


        imageView.setBackgroundResource(R.drawable.shape_promotion_countdown_dot);

        imageView.setText(String.valueOf(totalCount));

        animHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                totalCount -- ;

                if(totalCount > 0){
                    // 设置数据
                    imageView.setText(String.valueOf(totalCount));

                    // 循环调用
                    animHandler.postDelayed(this, 1000);
                }

            }
        }, 1000);

    }

    public interface CountDownListener{
    }



    /**
     * Cancels the progress timer and clears the field so startLiveCountDown can create a new one.
     */
    private void stopLiveCountDown() {
        if(mLoadingProgressTimer != null){
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }


    /**
     * Shows the full-screen controls on touch down. Controls already visible have their pending
     * hide cancelled; hidden ones fade in. It returns false only when the views are unbound, which
     * tells the touch-up handler not to schedule a hide.
     */
    private boolean visibleFullScreenWidget() {

        if(ll_full_screen_func_menu == null
                || ib_full_screen_return == null){

            return false;
        }

        if (ll_full_screen_func_menu.isShown()) {
            animHandler.removeCallbacks(hideFullScreenRunnable);
            displayfullscreenFuncMenu(false);
            return true;

        } else {
            displayfullscreenFuncMenu(true);
            return true;
        }
    }



    /**
     * 改变Camera，执行必要的操作
     *
     * @param camera 当前要播放的摄像机
     */
    public void LoginNextCam(Camera camera) {
        // 修改播放Camera
        if (camera != null && play_camera != camera) {
            // Switching cameras. Per-camera state resets first, then the old camera's live stream,
            // network poll and tasks are closed while play_camera still names it. Low-power sleep
            // is re-enabled and Bluetooth audio released for the old camera before the new one is
            // assigned.
            connect_fail_time = 0;
            hdsdValue = 0;
            ipcSeviceExpireTipDialog = null;
            mH5ActivityDialog = null;
            stopLiveCountDown();
            hideActiveFreeCloudService();

            if(net_type != null){
                net_type.setVisibility(View.INVISIBLE);
            }

            if(net_wifi_signal != null){
                net_wifi_signal.setVisibility(View.GONE);
            }

            if(ll_device_batterry != null){
                ll_device_batterry.setVisibility(View.INVISIBLE);
            }

            if(iv_device_batterry_chargeType != null){
                iv_device_batterry_chargeType.setVisibility(View.GONE);
            }

            if(_cardInfo != null){
                _cardInfo = null ;
            }

            if(rl_rtmp != null){
                rl_rtmp.setVisibility(View.GONE);
            }

            liveVideoPresentor.closeCameraLive(play_camera);
            playHandler.removeCallbacks(wifiLinkQuality);
            liveVideoPresentor.cancelTask(this.play_camera.getMacAddr());

            if(CommonUtils.isLowPowerDevice(play_camera)){
                CountdownTimerManager.getInstance().setEnabled(true);
                play_camera.setLowPowerSleepEnable(true);

            }
            if(CommonUtils.isBluetoothAudioDevice(play_camera)){
                if(headsetPlugReceiver!= null){
                    unregisterReceiver(headsetPlugReceiver);
                    headsetPlugReceiver = null;
                    AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                    Logger2.debug("","audioManager.isBluetoothScoOn()="+audioManager.isBluetoothScoOn());
                    if(audioManager.isBluetoothScoOn()){
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                    }
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                }
            }



            // From here play_camera is the new camera. It is cached under both keys, its low-power
            // sleep state is cleared, and the open fragments are rebound to it.
            play_camera = camera;

            tv_live_video_cloud_service.setText(R.string.s_cloud_service);

            tv_live_video_cloud_service.setSelected(false);

            ZendevoApplication.getInstance().putCache(Constant.CACHE_CURRENT_CAMERA, play_camera);
            ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);

            if(CommonUtils.isLowPowerDevice(play_camera)){

                CountdownTimerManager.getInstance().setEnabled(true);

                play_camera.setAlexaState(null);
                play_camera.setLowPowerSleeping(false);
                play_camera.setLowPowerSleepEnable(false);
            }

            refreshAllWidgetEnable();

            if (ptzFragment != null) {
                ptzFragment.setFragmentData(play_camera,this);
            }

            if (null != lightningOperFragment) {

                lightningOperFragment.setFragmentData(play_camera);
            }

            if (null != liveVideoGraphicsSetingFragment) {
                liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
            }

            if (presetFragment != null) {

                presetFragment.setFragmentData(play_camera,this);
            }

            liveVideoPresentor.cancelPendingRequests();
            fetchPromotionProduct(play_camera);
            liveVideoPresentor.showFreeCloudService(play_camera);
            // openVideoOnResume logs the new camera in; the event poller is then pointed at its
            // handler number.
            openVideoOnResume();
            // 刷新 Event 接收
            eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
        }

    }



    /**
     * Offers the free cloud service to an owned camera without face AI. The first visit writes the
     * first-click flag on the background executor. Without device info the info is fetched and the
     * check waits for a later call.
     */
    @Override
    public void Optimize7DFreeCloud() {
        if(play_camera == null){
            return;
        }

        if (ESharedType.SHARED == play_camera.getShareType()){
            return;
        }
        if(play_camera.getSupportFaceAi() == 1){
            return;
        }


        if(play_camera.getFirstcCick() == 0){
            ActivityStack.backgroundExecutor.submit(new Runnable() {
                @Override
                public void run() {
                    play_camera.setFirstcCick(1);
                    CameraPersistence.saveCamera(play_camera);
                }
            });
        }

        if(play_camera.getDeviceInfo() == null){
            liveVideoPresentor.getDevInfo(play_camera);
            return;
        }
        // The offer needs switch 0, the global feature enabled, store support 1, a product name
        // other than P2, P4 or P4 V2, and a first click already recorded. The dialog opens only
        // for FREE_SERVICE status while the activity is not finishing.
        if(play_camera.getFreeCloudSwitch() == 0
                && ActivityStack.freeCloudEnabled
                && play_camera.getSupportStore() == 1
                && !"P2".equals(play_camera.getDeviceInfo().productName)
                && !"P4".equals(play_camera.getDeviceInfo().productName)
                && !"P4 V2".equals(play_camera.getDeviceInfo().productName)
                && play_camera.getFirstcCick() != 0){


            CloudServiceRequest cloudServiceRequest = new CloudServiceRequest(play_camera.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo info, Object t) {
                    CurrentCloudServcer cloudService = (CurrentCloudServcer)t;

                    if(cloudService.getStatus() == ECloudServiceStatus.FREE_SERVICE
                    &&  !isFinishing()){

                        NewFunctionDialog(cloudService);
                    }

                }

                @Override
                public void onResponseFailed(ResponseInfo info, int code, String desc) {

                }
            }, cloudServiceRequest).build());
        }


    }



    /**
     * Records a new definition index and updates the label. Cameras with limited definitions cap
     * the index at 1, so definition 2 becomes 1 and shows item 1. The bounds check uses the
     * uncapped value.
     */
    @Override
    public void changeDefinitionSucc(int definition) {
        this.hdsdValueitems = getDefinitionItems();
        this.hdsdValue = definition;
        if(CommonUtils.hasLimitedDefinition(play_camera)){
            if(this.hdsdValue > 1){
                this.hdsdValue = 1;
            }
        }

        Logger2.debug("","fixbug721 changeDefinitionSucc index1:"+definition);
        if(hdsdValueitems != null && hdsdValueitems.length > definition){
            if(tv_hdsd != null){
                tv_hdsd.setText(hdsdValueitems[this.hdsdValue]);
            }
        }
    }

    /**
     * Colours the navigation bar by theme, light when themeStyle is 0, and sets the status bar
     * style.
     */
    @Override
    protected void Status_Navigation_Bar() {
            if (StatusBarUtils.hasNavigationBar(this)) {
                getWindow().setNavigationBarColor(ContextCompat.getColor(this,(ActivityStack.themeConfig.themeStyle == 0)?R.color.light_main_bg: R.color.dark_main_bg));
            }
            CommonUtils.setStatusBarStyle(this, true);

    }

    /**
     * Setup order: the layout before initControl, because ButterKnife binds against it; the event
     * handler and poller after the presenter exists; then the network callback and the
     * interstitial ad.
     */
    @Override
    public void create() {
        recordOpenPageTime = System.currentTimeMillis();
        Logger2.debug("LiveVideoActivity", "LiveVideoActivity-------------->>>>>>>>>onCreate");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.binocular_live_video_view);
        ActivityStack.activities.add(this);
        initControl();
        eventMsgHandler = new EventHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
        ly_include = findViewById(R.id.ly_include);
        wifiConnectListen = (ConnectivityManager) ZendevoApplication.getInstance().getSystemService(CONNECTIVITY_SERVICE);
        // 注册网络状态监听
        if(wifiConnectListen != null){
            NetworkRequest request = new NetworkRequest.Builder()
                    .build();
            // A NetworkRequest built with no extra criteria; the callback is unregistered in
            // onDestroy.
            wifiConnectListen.registerNetworkCallback(request, NetworkCallBack);
        }

        showInterstitialAd();
    }



    /**
     * Tears down the presenter, cancels the migrated-UID request by its tag and drops any delayed
     * relogin.
     */
    @Override
    public void destroy(){

        Logger2.debug("LiveVideoActivity","LiveVideoActivity---------------->>>>>>>onDestroy");
        liveVideoPresentor.loginHotSpotCamera(play_camera);
        liveVideoPresentor.detachView();
        liveVideoPresentor.release();

        RequestManager.getInstance().cancelRequest("getMigratedUid");

        if (null != mReloginHandler) {
            mReloginHandler.removeCallbacksAndMessages(null);

        }
    }

    @Override
    public void forwardChangeUserOrPassword(String mac) {
        if (is_run
                && this.play_camera != null
                && this.play_camera.getMacAddr().equals(mac)) {
            ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, LiveModifyAccountActivity.class, false);
        }
    }



    @Override
    public void forwardConfirmUserOrPassword(String mac) {
        if (is_run
                && this.play_camera != null
                && this.play_camera.getMacAddr().equals(mac)) {

            // Builds the extras for the account confirm screen: a camera type under
            // add_camera_type and CAMERA under live_device_type. The same MAC and running checks
            // apply.
            Map<String, Integer> types = new HashMap<>();
            if (CommonUtils.isDoorbell(play_camera.getIpcUid())) {
                types.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
            }else if (CommonUtils.isSpotlight(play_camera.getIpcUid())) {
                types.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
            }
            if (CommonUtils.isFloodlight(play_camera.getIpcUid())) {
                types.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
            }
            if(CommonUtils.isIpcR5(play_camera.getIpcUid())){
                types.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
            }

            if(CommonUtils.isLowPowerDevice(play_camera)){
                types.put("add_camera_type", EAddCameraType.TYPE_LOW_POWER.ordinal());
            }else {
                types.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
            }

            types.put("live_device_type", EDeviceType.CAMERA.getValue());
            ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, LiveAccountConfirmActivity.class, false, types);
        }
    }

    /**
     * Maps the rssi value to four icons in steps of 20: 35 gives signal_1, and 60 or more gives
     * signal_3.
     */
    public void get4gQuality(int flow_quality) {

        if(net_type == null){
            return;
        }

        net_type.setVisibility(View.VISIBLE);

        if (flow_quality < 20) {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_0);
        } else if (flow_quality < 40) {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_1);
        } else if (flow_quality < 60) {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_2);
        } else {
            net_type.setBackgroundResource(R.drawable.dm_home_traffic_signal_3);
        }
    }

    @Override
    public void getCurrNetFlowSpeed() {
        if (live_surface_view == null) {
            return;
        }
        String speed = FileUtils.formatSpeed(live_surface_view.getCurrFlowValue());
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setText(speed);
        }
    }

    @Override
    public void getCurrentwifiLinkQualityFail() {
        net_wifi_signal.setVisibility(View.GONE);
    }

    /**
     * Shows blurred saved images over both surfaces while connecting, from the image cache path
     * with MAC.jpg for the top and MAC1.jpg for the bottom. Each side only shows when its file
     * decodes, and is brought to the front over its surface.
     */
    public void beginImageTask(String ipcMac, ImageView topImageView, ImageView bottomImageView) {
        if(topImageView == null
                || bottomImageView == null
                || TextUtils.isEmpty(ipcMac) ){
            return;
        }
        String topPath = CommonUtils.getImageCachePath() + ipcMac + ".jpg";
        Bitmap topBitmap = BitmapUtils.decodeFile(topPath, 1);
        String bottomPath = CommonUtils.getImageCachePath() + ipcMac + "1.jpg";
        Bitmap bottomBitmap = BitmapUtils.decodeFile(bottomPath, 1);
        Logger2.info("", " beginImageTask ipcMac start: " + ipcMac + " null != bottomBitmap : " + (null != bottomBitmap) + " null != topBitmap : " + (null != topBitmap));
        if (null != bottomBitmap) {
            bottomImageView.setVisibility(View.VISIBLE);
            bottomImageView.setImageBitmap(BitmapUtils.processBitmap(5.0F, this, bottomBitmap));
            bottomImageView.bringToFront();
        }

        if (null != topBitmap) {
            topImageView.setVisibility(View.VISIBLE);
            topImageView.setImageBitmap(BitmapUtils.processBitmap(5.0F, this, topBitmap));
            topImageView.bringToFront();
        }
        Logger2.info("", " beginImageTask ipcMac end: " + ipcMac + " null != bottomBitmap : " + (null != bottomBitmap) + " null != topBitmap : " + (null != topBitmap));
    }

    /**
     * Ends free cloud activation: hides progress and toasts the result, recording success in
     * Constant.freeCloudActivated.
     */
    @Override
    public void activeFreeCloudServiceSucceedOrFail(boolean activeSucceed) {

        hideProgress("");
        if (activeSucceed) {
            Constant.freeCloudActivated = true;
            ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
        } else {
            ToastUtil.showCenterToast(R.string.failed_to_activate_the_free_cloud_service);
        }
    }

    @Override
    public void audioOpenStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(true);
        }
    }

    @Override
    public void audioCloseStatus() {
        if (ib_audio != null) {
            ib_audio.setSelected(false);
        }
    }

	/**
	 * Four Wi-Fi icons in steps of 20: 45 gives wifi3, and everything from 60 up, values above 100
	 * included, gives wifi4.
	 */
	@Override
	public void getCurrentwifiLinkQualitySuccess(int wifilinkQuality) {
		if (net_wifi_signal == null)
			return;
		net_wifi_signal.setVisibility(View.VISIBLE);

		if (wifilinkQuality < 20) {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi1);
		} else if (wifilinkQuality < 40) {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi2);
		} else if (wifilinkQuality < 60) {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi3);
		}else if(wifilinkQuality <=100){
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi4);
		}else {
			net_wifi_signal.setBackgroundResource(R.drawable.live_video_wifi4);
		}
	}

	/**
	 * 获取摄像机码流(低/正常/高清/超清)
	 */
	public String[] getDefinitionItems() {
		// Returns the labels for the camera's definition options, or null without product info;
		// play_camera must be set. Checks run in order and the first match wins: Ivy models first
		// by UID and power type, then bStreamMode, then the chip families, then NORMAL.
		if (play_camera.getProductAllInfo() == null) {
			return null;
		}

		if (CommonUtils.isIvyModel(play_camera)) {
			if (CommonUtils.isR5Uid(play_camera.getIpcUid())) {
				return EDefinitionItem.R5.getResolutionItem(this);
			}
			if (CommonUtils.isLowPowerCamera(play_camera)) {
				return EDefinitionItem.LOWPOWER.getResolutionItem(this);
			}
			return EDefinitionItem.IVY_R3_2.getResolutionItem(this);
		}

		if (play_camera.getProductAllInfo().bStreamMode) {
			return EDefinitionItem.LOWEST.getResolutionItem(this);
		} else if (CommonUtils.isMstar313E(play_camera)) {
			return EDefinitionItem.MSTAR_313E.getResolutionItem(this);
		} else if (CommonUtils.isMstar400W(play_camera)) {
			return EDefinitionItem.MSTAR_400W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE400W(play_camera)) {
			return EDefinitionItem.Mstar_337DE_400W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE300W(play_camera)) {
			return EDefinitionItem.Mstar_337DE_300W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE500W(play_camera)) {
			return EDefinitionItem.Mstar_337DE_500W.getResolutionItem(this);
		} else if (CommonUtils.isR5Uid(play_camera.getIpcUid())) {
			return EDefinitionItem.R5.getResolutionItem(this);
		} else if (CommonUtils.isMstar30KD500W(play_camera)) {
			return EDefinitionItem.Mstar_30KD_500W.getResolutionItem(this);
		} else if (CommonUtils.isR4(play_camera)) {
			return EDefinitionItem.R4.getResolutionItem(this);
		} else if (CommonUtils.isSSC338Q800W(play_camera)) {
			return EDefinitionItem.SSC338Q_800W.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE400WNew(play_camera)) {
			return EDefinitionItem.Mstar_337DE_400W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE300WNew(play_camera)) {
			return EDefinitionItem.Mstar_337DE_300W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar337DE500WNew(play_camera)) {
			return EDefinitionItem.Mstar_337DE_500W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar377D500WNew(play_camera)) {
			return EDefinitionItem.Mstar_377D_500W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar378DE800WNew(play_camera)) {
			return EDefinitionItem.Mstar_378DE_800W_NEW.getResolutionItem(this);
		} else if (CommonUtils.isMstar378DE800W(play_camera)) {
			return EDefinitionItem.Mstar_378DE_800W.getResolutionItem(this);
		}
		return EDefinitionItem.NORMAL.getResolutionItem(this);
	}

	/**
	 * Shows the red dot for a new version; otherwise a per-MAC flag hands the case to
	 * CommonUtils.handleFirmwareFlag, or the dot is hidden. The version state is stored on the
	 * camera either way.
	 */
	@Override
	public void getLatestFirwareVersion(EFirmwareVersion mVersion) {
		if (img_reddot != null) {
			if (mVersion == EFirmwareVersion.HASNEWVERSION) {
				img_reddot.setVisibility(View.VISIBLE);
			} else if (play_camera != null) {
				AppSettings fs = new AppSettings(this);
				if (fs.isFlagByKey(play_camera.getMacAddr())) {
					CommonUtils.handleFirmwareFlag(play_camera);
				} else
					img_reddot.setVisibility(View.GONE);
			}
		}
		if (play_camera != null) {
			play_camera.setFirmwareState(mVersion);
		}
	}

	/**
	 * Decodes lightVisionMode into a night-vision option: 0 is off_all, otherwise bit 0 is auto,
	 * bit 1 off and bit 2 on, with later bits winning. For example 6 has bits 1 and 2 and gives
	 * on, and 1 gives auto. A missing key changes nothing.
	 */
	@Override
	public void getLightVisionSwitchModeConfig(JSONObject responseObject) {
		try {
			JSONObject jObj = new JSONObject(responseObject.toString());

			if (!jObj.isNull("lightVisionMode")) {
				irCheckId = R.id.rb_night_vision_auto;
				if (jObj.getInt("lightVisionMode") == 0) {
					irCheckId = R.id.rb_night_vision_off_all;
				} else {
					int auto = CommonUtils.getBit(jObj
							.getInt("lightVisionMode"), 0);
					int off = CommonUtils.getBit(jObj
							.getInt("lightVisionMode"), 1);
					int on = CommonUtils.getBit(jObj
							.getInt("lightVisionMode"), 2);

					if (auto == 1) {
						irCheckId = R.id.rb_night_vision_auto;
					}

					if (off == 1) {
						irCheckId = R.id.rb_night_vision_off;
					}

					if (on == 1) {
						irCheckId = R.id.rb_night_vision_on;
					}
				}
				loadNightVisionStatusView(irCheckId);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shows the RTMP indicator when RTMPSTARTED is 1 and hides it otherwise.
	 */
	@Override
	public void getLivecameraRtmpSucc() {
		if (rl_rtmp != null && play_camera != null) {
			if (play_camera.getRTMPSTARTED() == 1) {
				rl_rtmp.setVisibility(View.VISIBLE);
			} else {
				rl_rtmp.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Net type 1 asks for Wi-Fi link quality; 0 shows the LAN icon unless the UID is restricted;
	 * other values change nothing.
	 */
	@Override
	public void getNetTypeSuccess(int netType) {
		if (netType == 1) {
			liveVideoPresentor.getWifiLinkQuality(play_camera);
		} else if (netType == 0) {
			if (play_camera != null && !CommonUtils.isRestrictedUid(play_camera.getIpcUid())) {
				net_wifi_signal.setVisibility(View.VISIBLE);
				net_wifi_signal.setBackgroundResource(R.drawable.live_video_lan);
			}
		}
	}

	/**
	 * Maps the infrared config to an option: mode 0 auto, mode 2 schedule, mode 1 off or on by
	 * onoff. Other modes, or mode 1 with another onoff, keep the previous irCheckId. Missing keys
	 * count as 0, so an empty object gives auto.
	 */
	@Override
	public void getNightVision(JSONObject responseObject) {
		int mode = 0;
		int onoff = 0;

		String event_message = responseObject.toString();
		Logger2.debug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + event_message);

		if (!TextUtils.isEmpty(event_message)) {
			JSONObject IRObject;
			try {
				IRObject = new JSONObject(event_message);
				if (!IRObject.isNull("mode")) {
					mode = IRObject.getInt("mode");

				}

				if (!IRObject.isNull("onoff")) {
					onoff = IRObject.getInt("onoff");

				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		switch (mode) {
			case 0: // 自动
				irCheckId = R.id.rb_night_vision_auto;
				break;
			case 1: // 普通
				switch (onoff) {
					case 0: // off
						irCheckId = R.id.rb_night_vision_off;
						break;
					case 1: // on
						irCheckId = R.id.rb_night_vision_on;
						break;
				}
				break;
			case 2: // 定时器
				irCheckId = R.id.rb_night_vision_schedule;
				break;
		}
		loadNightVisionStatusView(irCheckId);

	}

	/**
	 * Schedules the paid-conversion page once per type. Both timestamps set means nothing is left
	 * to show. With a matching config, a page opens after 5 seconds only if the page still runs,
	 * is not in full screen and its timestamp is still 0; without a match the presenter checks
	 * free cloud instead.
	 */
	public void getPaidConversionResult(final Camera curCamera) {

		if (curCamera == null) {
			return;
		}
		if (TextUtils.isEmpty(curCamera.getMacAddr())) {
			return;
		}
		if (CommonUtils.isRestrictedUid(curCamera.getIpcUid())) {
			return;
		}

		final AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
		long shown = appSettings.getLiveTryFreeHalfScreenShown();
		long shownDiscount = appSettings.getLiveFirstDiscountHalfScreenShown();

		if (shown != 0L && shownDiscount != 0L) {
			return;
		}
		//获取云存储提示配置信息
		Account account = Account.getInstance();
		if (account == null) {
			return;
		}

		final PaidConversionConfig paidConfig = account.getPaidConversionConfig();
		if (paidConfig == null) {
			return;
		}

		if (1 == paidConfig.getMatch()) {
			if (EPaidConversionType.TRY_FREE == paidConfig.getConversion_type() && shown == 0) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (is_run && appSettings.getLiveTryFreeHalfScreenShown() == 0L && !isFullScreen) {//页面运行中且不在全屏
							appSettings.setLiveTryFreeHalfScreenShown(System.currentTimeMillis());
							CommonUtils.openPaidConversionPage(BinocularLiveVideoActivity.this, paidConfig.getUrl());
						}
					}
				}, 5 * 1000l);

			}
			if (EPaidConversionType.FIRST_DISCOUNT == paidConfig.getConversion_type()
					&& shownDiscount == 0) {
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {

						if (is_run && appSettings.getLiveFirstDiscountHalfScreenShown() == 0L
								&& !isFullScreen) {//页面运行中且不在全屏
							appSettings.setLiveFirstDiscountHalfScreenShown(System.currentTimeMillis());
							CommonUtils.openPaidConversionPage(BinocularLiveVideoActivity.this, paidConfig.getUrl());
						}
					}
				}, 5 * 1000l);

			}
		} else {
			if (liveVideoPresentor != null) {
				liveVideoPresentor.checkFreeCloudService(curCamera);
			}

		}
	}

	/**
	 * Opens the lightning fragment when the camera qualifies, reusing an instance found by tag
	 * before creating one, and rebinds it to play_camera.
	 */
	public void gotoLightningFragment() {
		if ((CommonUtils.isLightningCamera(play_camera) || CommonUtils.isLightningUid(play_camera.getIpcUid())
				|| CommonUtils.isFloodlightUid(play_camera.getIpcUid())) && !CommonUtils.isLightningDisabled(play_camera)
				|| CommonUtils.hasLightningControl(play_camera)) {
			// 优先复用已添加的Fragment
			if (lightningOperFragment == null) {
				lightningOperFragment = (LightningOperFragment) getSupportFragmentManager()
						.findFragmentByTag(LightningOperFragment.class.getName());
			}
			if (lightningOperFragment == null) {
				lightningOperFragment = new LightningOperFragment();
			}
			lightningOperFragment.setFragmentData(play_camera);
			showFragment(lightningOperFragment);
		}
	}

	/**
	 * Opens the PTZ fragment for cameras with PTZ, zoom, PTZ operation or preset support,
	 * unchecking lightning first.
	 */
	public void gotoPtzFragment() {
		if (CommonUtils.supportsPtz(play_camera.getProductAllInfo())
				|| CommonUtils.supportsZoom(play_camera.getProductAllInfo())
				|| CommonUtils.supportsPtzOper(play_camera.getProductAllInfo())
				|| CommonUtils.supportsPreset(play_camera.getProductAllInfo())) {
			if (cb_menu_lightning != null) {
				cb_menu_lightning.setChecked(false);
			}
			// 优先复用已添加的Fragment
			if (ptzFragment == null) {
				ptzFragment = (IVYPtzOperFragment) getSupportFragmentManager()
						.findFragmentByTag(IVYPtzOperFragment.class.getName());
			}
			if (ptzFragment == null) {
				ptzFragment = new IVYPtzOperFragment();
			}
			ptzFragment.setFragmentData(play_camera, this);
			showFragment(ptzFragment);
		}
	}

	/**
	 * Opens the picture settings fragment the same way, when graphics settings are supported.
	 */
	public void gotoliveVideoGraphicsSetingFragment() {
		if (CommonUtils.supportsGraphicsSetting(play_camera)) {
			// 优先复用已添加的Fragment
			if (liveVideoGraphicsSetingFragment == null) {
				liveVideoGraphicsSetingFragment = (LiveVideoGraphicsSetingFragment) getSupportFragmentManager()
						.findFragmentByTag(LiveVideoGraphicsSetingFragment.class.getName());
			}
			if (liveVideoGraphicsSetingFragment == null) {
				liveVideoGraphicsSetingFragment = new LiveVideoGraphicsSetingFragment();
			}
			liveVideoGraphicsSetingFragment.setFragmentData(play_camera);
			showFragment(liveVideoGraphicsSetingFragment);
		}
	}

	/**
	 * Dismisses and forgets the free cloud dialog, so the next offer builds a new one.
	 */
	@Override
	public void hideActiveFreeCloudService() {
		if (freeCloudServiceDialog != null) {
			freeCloudServiceDialog.dismiss();
			freeCloudServiceDialog = null;
		}
	}

	/**
	 * Returns false without a camera, and after a toast for a disconnected or sleeping camera.
	 */
	public boolean isAllowOpenSwitch() {
		if (play_camera == null) {
			return false;
		}
		if (!play_camera.getIsConnected()) {
			ToastUtil.showCenterToast(R.string.live_video_conn_device);
			return false;
		}
		if (play_camera.getAlexaState() == EAlexaState.SLEEP) {
			ToastUtil.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
			return false;
		}
		return true;
	}

	/**
	 * Top stream's first software-decoded frame. The top flag is set before loadCameraFrameView so
	 * its placeholder hides; the frame is saved as the camera's snapshot and the black-frame check
	 * starts.
	 */
	@Override
	public void liveVideoFirstFramePlay(Bitmap bitmap) {
		Logger2.info("", "\u76f4\u64ad\u8f6f\u89e3\u51fa\u753b\u9762\u7684\u65f6\u95f4\uff1a"
				+ (System.currentTimeMillis() - recordOpenPageTime));
		AddReport.reportFirstFrameTime(new Date().getTime() - showVideoStartTime, play_camera);
		if (play_camera != null && 0L == play_camera.getFirstOpenVideoTime()) {
			play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
		}
		isTopVideoPlaying = true;
		loadCameraFrameView();
		// 保存首帧截图
		String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + ".jpg";
		if (bitmap != null) {
			Logger2.error("LiveVideoActivity", "saveBmp2file ");
			BitmapUtils.saveBitmap(bitmap, path);
		}
		startBlackFrameCheck();
	}

	/**
	 * Posting to the frame's queue applies the video size on the UI thread, whatever thread
	 * reports it.
	 */
	@Override
	public void liveVideoFrameWH(final int w, final int h) {

		if (live_video_frame != null) {
			live_video_frame.post(new Runnable() {
				@Override
				public void run() {
					live_video_frame.setVideoSize(w, h);
				}
			});
		}

	}

	/**
	 * Shows the wake-up state for a sleeping camera. The play timeout and status poll stop, and
	 * both surfaces are stopped and released rather than only cleared. Low-power cameras also hide
	 * the surfaces and are marked disconnected.
	 */
	@Override
	public void loadAlexaWakeupView(Camera camera) {
		// 停掉计时器
		playHandler.removeCallbacks(stopVideoRunnable);

		if (play_camera == null)
			return;
		if (live_surface_view == null)
			return;
		if (iv_net_flow_speed != null)
			iv_net_flow_speed.setVisibility(View.INVISIBLE);

		liveVideoPresentor.removeStatusPoll();
		live_surface_view.stopPlay();
		live_surface_view.release();
		live_surface_view_bottom.stopPlay();
		live_surface_view_bottom.release();
		if (CommonUtils.isLowPowerCamera(play_camera)) {
			live_surface_view.setVisibility(View.INVISIBLE);
			live_surface_view_bottom.setVisibility(View.INVISIBLE);
			camera.setIsConnected(false);
		}

		ll_alexa_wake_up.setVisibility(View.VISIBLE);
		if (imgv_loading != null) {
			imgv_loading.setVisibility(View.GONE);
			imgv_loading.clearAnimation();
		}
		stopLiveCountDown();
		if (tv_connect_error_describe != null) {
			tv_connect_error_describe.setVisibility(View.GONE);
		}

		if (uv_connecting_describe != null) {
			uv_connecting_describe.setVisibility(View.GONE);
		}

		if (iv_camera_frame_bottom != null) {
			iv_camera_frame_bottom.setVisibility(View.GONE);
		}
		if (iv_camera_frame_top != null) {
			iv_camera_frame_top.setVisibility(View.GONE);
		}
		if (imgv_conn_fail != null) {
			imgv_conn_fail.setVisibility(View.GONE);
		}
	}

	/**
	 * In full screen, back only sets isClickFullScrBtn and stays on the page. In portrait it opens
	 * MainActivity, clearing the external-launch state when set, before the base handling runs.
	 */
	@Override
	public void onBackPressedCompat() {
		// 是否是全屏
		if (isFullScreen) {
			isClickFullScrBtn = true;
		} else {
			if (!ActivityStack.fromExternalLaunch) {
				ActivityNavigator.startActivity(this, MainActivity.class, true);
			} else {
				ActivityNavigator.startActivity(this, MainActivity.class, true);
				CommonUtils.clearExternalLaunch();
			}
			super.onBackPressedCompat();
		}
	}

	/**
	 * Toasts success only when a path came back.
	 */
	@Override
	public void onCaptureSuccess(String path) {
		if (TextUtils.isEmpty(path)) {
			return;
		}
		ToastUtil.showToastText(getString(R.string.s_capture_success_tip));
	}

    @OnClick()
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_help:
            case R.id.tv_live_video_online_support:
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_livechat", null, play_camera);
                "US".equals(Account.getInstance().getIpCountry());
                break;

            // Opens the camera picker; choosing a camera switches to it through LoginNextCam.
            case R.id.tv_live_video_switch_devices:
                CameraSwitchDialog dialog = new CameraSwitchDialog(BinocularLiveVideoActivity.this, R.style.wifi_dialog, ActivityStack.cameraList);
                dialog.show();
                dialog.setOnCameraSelectedListener(new CameraSwitchDialog.OnCameraSelectedListener() {
                    @Override
                    public void onCameraSelected(Camera camera) {
                        LoginNextCam(camera);
                    }
                });
                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            // Settings receive the camera through the cache, and the selected tab index is set to
            // 3.
            case R.id.btn_navigate_right:
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, CameraSettingActivity.class, false, true);
                ActivityStack.selectedTabIndex = 3;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Live_Setup", null, play_camera);
                break;
            // Listening needs MODIFY_AUDIO_SETTINGS with request code 3; in portrait the bar also
            // stays up another five seconds.
            case R.id.ib_audio:
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
                PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest.setRequestCode(3).setRationale(new PermissionRationale
                        (getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_audio_permission_tip)))
                        .setCancelable(true).setPermissions("android.permission.MODIFY_AUDIO_SETTINGS").setCallback(new PermissionCallback() {
                    @Override
                    public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                        if (permissionRequest != null) {
                            permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_audio_no_permission_title),
                                    "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_audio_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        liveVideoPresentor.toggleListen(play_camera);
                    }
                });
                permissionRequest.request();
                break;
            // Shootout cameras return to normal split mode before leaving full screen, and switch
            // to the horizontal split before entering it.
            case R.id.ib_full_screen_return:
                if (isBinocularShootoutCamera) {
                    live_video_frame.setSplitVideoMode(ESplitVideoMode.displayNormal,play_camera.getAlexaState());
                }
                showFullScreen();
                break;
            case R.id.ib_full_screen:
                AnalyticsTracker.getInstance().logCameraEvent("full_scr", null, play_camera);
                if (isBinocularShootoutCamera) {
                    live_video_frame.setSplitVideoMode(ESplitVideoMode.horizontalSplit, play_camera.getAlexaState());
                }
                showFullScreen();
                break;
            case R.id.ib_menu_capture:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, play_camera);
                // On Android 10 and lower a snapshot first needs WRITE_EXTERNAL_STORAGE; newer
                // versions capture both surfaces directly.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    PermissionRequest permissionRequest2 = PermissionRequest.getInstance();
                    permissionRequest2.setRequestCode(2).setRationale(new PermissionRationale
                            (getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                            .setCancelable(true).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                            if (permissionRequest2 != null) {
                                permissionRequest2.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }

                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveVideoPresentor.snapshotDualView(play_camera, live_surface_view, live_surface_view_bottom);
                        }
                    });
                    permissionRequest2.request();
                    break;
                }

                liveVideoPresentor.snapshotDualView(play_camera, live_surface_view, live_surface_view_bottom);
                break;
            case R.id.ib_full_screen_capture:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, play_camera);
                liveVideoPresentor.snapshotDualView(play_camera, live_surface_view, live_surface_view_bottom);
                break;
            // Sends the opposite of the selected state: selected sends 0 and unselected 1. The
            // callbacks update the selection afterwards.
            case R.id.tv_live_video_diagonal_flip:
                //  斜角翻转
                liveVideoPresentor.setFlipMode(play_camera, tv_live_video_diagonal_flip.isSelected() ? 0 : 1);
                break;
            case R.id.tv_live_video_horizontal_flip:
                //  水平翻转
                liveVideoPresentor.setMirror(play_camera, tv_live_video_horizontal_flip.isSelected() ? 0 : 1);
                break;
            case R.id.tv_live_video_vertical_flip:
                //  垂直翻转
                liveVideoPresentor.setFlip(play_camera, tv_live_video_vertical_flip.isSelected() ? 0 : 1);
                break;
            // Playing over mobile data turns Wi-Fi-only off in AppSettings, not just for this
            // session.
            case R.id.btn_play:
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                new AppSettings(this).setWifiOnly(false);
                ActivityStack.isPaused = false;
                liveVideoPresentor.loginCamera(play_camera);
                break;
            // Continue pauses the countdown manager and resets the device sleep timer. Exit
            // unpauses it and leaves, finishing directly in full screen only when the main screen
            // is already running.
            case R.id.bt_play_continue:
                CountdownTimerManager.getInstance().setPaused(true);
                liveVideoPresentor.resetSleepTimer(play_camera);
                break;
            case R.id.bt_play_exit:
                CountdownTimerManager.getInstance().setPaused(false);
                if (isFullScreen) {
                    if (ActivityStack.isMainStarted) {
                        finish();
                    } else {
                        ActivityNavigator.startActivity(this, MainActivity.class, true);
                    }
                } else {
                    onBackPressedCompat();
                }
                break;
            case R.id.tv_live_video_call_faq: {
                Intent intent = new Intent();
                intent.setClass(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", UrlBuilder.FAQ_URL);
                startActivity(intent);
                break;
            }


            // Doorbell talk toggles on taps. Starting asks for the microphone; stopping calls
            // startLive with false.
            case R.id.doorbell_full_screen_talk:
            case R.id.doorbell_menu_talk:
                if (!istalk) {
                    getMicroPhonePermission();
                    // Only the full-screen doorbell button touches the full-screen menu timer.
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                    }
                } else {
                    liveVideoPresentor.startLive(play_camera, false);
                    if (R.id.doorbell_full_screen_talk == v.getId()) {
                        animHandler.postDelayed(hideFullScreenRunnable, 5000);
                    }
                }
                break;
            // The error text hides at once; connect_fail_time then chooses retry or
            // troubleshooting, and isLowPower carries the 4G camera check.
            case R.id.tv_connect_error_describe:
            case R.id.imgv_conn_fail: {
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                if (connect_fail_time >= 2) {
                    Map map = new HashMap();
                    map.put("isLowPower", CommonUtils.is4GCamera(play_camera));
                    ActivityNavigator.startActivity(this, TroubleShootingActivity.class, false, map, true);
                } else {
                    liveVideoPresentor.loginCamera(play_camera);
                }
                connect_fail_time++;
                break;
            }
            // Night-vision options. 4G and light-vision cameras use light vision mode values 1
            // auto, 4 on, 2 off and 0 all off, the same bits handleLightVisionEvent reads back;
            // other cameras use infrared LED modes. Each option closes the sheet first.
            case R.id.rb_night_vision_auto://自动
                dismissBottomDialog();
                if (CommonUtils.is4GCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setLightVisionMode(play_camera, 1);
                } else {
                    liveVideoPresentor.setInfraLed(play_camera, EInfraLedMode.AUTO);
                }
                break;
            case R.id.rb_night_vision_on://开启
                dismissBottomDialog();
                if (CommonUtils.is4GCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setLightVisionMode(play_camera, 4);
                } else {
                    liveVideoPresentor.setInfraLedMode(play_camera, EInfraLedMode.OPEN,true);
                }
                break;
            case R.id.rb_night_vision_off://关闭或者全彩
                dismissBottomDialog();
                if (CommonUtils.is4GCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setLightVisionMode(play_camera, 2);
                } else {
                    liveVideoPresentor.setInfraLedMode(play_camera, EInfraLedMode.CLOSE,false);
                }
                break;

            case R.id.rb_night_vision_schedule:
                dismissBottomDialog();
                liveVideoPresentor.setInfraLedMode(play_camera, EInfraLedMode.SCHEDULE,true);
                break;
            case R.id.rb_night_vision_off_all:
                dismissBottomDialog();
                if (CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setLightVisionMode(play_camera, 0);
                }
                break;
            // The full-screen record button toggles without a permission request.
            case R.id.cb_full_screen_record:
                //录像
                AnalyticsTracker.getInstance().logCameraEvent("video", null, play_camera);
                liveVideoPresentor.toggleRecord(play_camera);
                break;
            // On Android 10 and lower recording needs storage permission, and the box is unchecked
            // on the result until recordOpenStatus checks it again; newer versions toggle
            // directly.
            case R.id.cb_menu_record:
                //录像
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                    PermissionRequest permissionRequest3 = PermissionRequest.getInstance();
                    permissionRequest3.setRequestCode(3).setRationale(new PermissionRationale
                            (getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                            .setCancelable(true).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> deniedPermissions) {
                            if (permissionRequest3 != null) {
                                permissionRequest3.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }

                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveVideoPresentor.toggleRecord(play_camera);
                            AnalyticsTracker.getInstance().logCameraEvent("video", null, play_camera);
                        }

                        @Override
                        public void onResult(int requestCode, List<String> permissions) {
                            super.onResult(requestCode, permissions);
                            cb_menu_record.setChecked(false);
                        }
                    });
                    permissionRequest3.request();
                    break;
                }
                liveVideoPresentor.toggleRecord(play_camera);
                AnalyticsTracker.getInstance().logCameraEvent("video", null, play_camera);
                break;
            case R.id.cb_menu_ptz:
                if (reloginCamera()) return;
                AnalyticsTracker.getInstance().logCameraEvent("live_pantilt", null, play_camera);
                gotoPtzFragment();
                break;
            // Flips the stretch state and applies it at once.
            case R.id.ib_screen_stretch:
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch();
                break;
            // Opens the preset fragment, looked up by tag or created once.
            case R.id.tv_live_video_favor_position:
                if (reloginCamera()) return;
                AnalyticsTracker.getInstance().logCameraEvent("live_location", null, play_camera);
                //  预置点位
                if (presetFragment == null) {
                    presetFragment = (IVYPresetFragment) getSupportFragmentManager().findFragmentByTag(IVYPresetFragment.class.getName());
                    if (null == presetFragment) {
                        presetFragment = new IVYPresetFragment();
                    }
                }
                presetFragment.setFragmentData(play_camera, this);
                showFragment(presetFragment);
                break;
            case R.id.tv_live_video_graphics_seting:
                if (reloginCamera()) return;
                gotoliveVideoGraphicsSetingFragment();
                break;
            // Builds the night-vision sheet. Full-colour and light-vision cameras relabel the
            // options, fill-light cameras labelling off as light open and on as light close. The
            // schedule and all-off options follow the camera's support, and irCheckId picks the
            // checked option.
            case R.id.tv_live_video_light_control: {
                if (isAllowOpenSwitch()) {
                    AppCompatDialog nightVisionDialog = showBottomDialog(R.layout.dialog_night_vision_bottom_view);
                    RadioButton rbAuto = (RadioButton) nightVisionDialog.findViewById(R.id.rb_night_vision_auto);
                    RadioButton rbOff = (RadioButton) nightVisionDialog.findViewById(R.id.rb_night_vision_off);
                    RadioButton rbOn = (RadioButton) nightVisionDialog.findViewById(R.id.rb_night_vision_on);
                    View rbSchedule = (RadioButton) nightVisionDialog.findViewById(R.id.rb_night_vision_schedule);
                    View rbOffAll = (RadioButton) nightVisionDialog.findViewById(R.id.rb_night_vision_off_all);
                    rbAuto.setOnClickListener(this);
                    rbOff.setOnClickListener(this);
                    rbOn.setOnClickListener(this);
                    rbSchedule.setOnClickListener(this);
                    rbOffAll.setOnClickListener(this);
                    if (CommonUtils.isFullColorNightCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                        if (CommonUtils.isFillLightCamera(play_camera)) {
                            rbOff.setText(R.string.s_fill_light_open);
                            rbOn.setText(R.string.s_fill_light_close);
                            rbAuto.setText(R.string.light_vision_setting_auto);
                        } else {
                            rbAuto.setText(R.string.light_vision_setting_auto);
                            rbOn.setText(R.string.light_vision_setting_ir_night);
                            rbOff.setText(R.string.light_vision_setting_full_color_night);
                        }
                        rbSchedule.setVisibility(View.GONE);
                    }
                    // the schedule option depends on the camera's support
                    if (!CommonUtils.isSpecialNightVisionModel(play_camera)) {
                        if (CommonUtils.supportsNightVisionSchedule(play_camera)) {
                            rbSchedule.setVisibility(View.VISIBLE);
                        } else {
                            rbSchedule.setVisibility(View.GONE);
                        }
                    } else if (CommonUtils.supportsSpecialNightVisionSchedule(play_camera)) {
                        rbSchedule.setVisibility(View.VISIBLE);
                    } else {
                        rbSchedule.setVisibility(View.GONE);
                    }
                    if (CommonUtils.supportsLightOffAll(play_camera)) {
                        rbOffAll.setVisibility(View.VISIBLE);
                    } else {
                        rbOffAll.setVisibility(View.GONE);
                    }
                    View checkedView = nightVisionDialog.findViewById(irCheckId);
                    if (checkedView != null) {
                        ((RadioButton) checkedView).setChecked(true);
                    }
                }
                break;
            }
            case R.id.rl_rtmp:
                showStopRtmpDialog();
                break;
            case R.id.tv_live_video_rtmp_seting:
                if (reloginCamera()) return;
                ActivityNavigator.startActivity(this, LiveRtmpSetingActivity.class, false);
                break;
            // Shared cameras open SD card playback only and need a connection; owned cameras open
            // playback directly. The current date and camera go through the cache.
            case R.id.tv_live_video_playback:
                if (play_camera != null) {
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, play_camera);
                    ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getCurrentDate());
                    ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                    //分享设备直接进入回放
                    if (play_camera.getShareType() == ESharedType.SHARED) {
                        if (play_camera.getIsConnected()) {
                            Map dataMap = new HashMap();
                            dataMap.put("isNeedCheckSDCard", true);
                            dataMap.put("isOnlySDCard", true);
                            ActivityNavigator.startActivity(this, PlaybackManageActivity.class, false, dataMap, true);
                        } else {
                            ToastUtil.showCenterToast(R.string.live_video_conn_device);
                        }
                    } else {
                        ActivityNavigator.startActivity(this, PlaybackManageActivity.class, false);
                    }
                }
                break;
            case R.id.tv_live_video_device_info:
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_deviceInfo", null, play_camera);
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.startActivity(this, CameraInfoActivity.class, false, true);
                break;
            case R.id.full_video_double_speed:
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (rl_live_video_oper_layout != null) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                // Builds rows 8x down to 1x. Choosing a row sends its number minus 1, so 3x sends
                // 2; the speed event shows src plus 1, turning that back into 3x.
                full_speed_listview.setVisibility(View.VISIBLE);
                ArrayList<CommentInfo> list = new ArrayList<>();
                for (int i = 8; i >= 1; i--) {
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.setName(i + "x");
                    list.add(commentInfo);
                }
                CommentAdapter speedlistadaptwr = new CommentAdapter(this, list);
                full_speed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CommentInfo commentInfo = list.get(position);
                        liveVideoPresentor.setCameraOption(play_camera, Integer.parseInt(commentInfo.getName().replace("x", "")) - 1);
                        speedlistadaptwr.setSelectedName(commentInfo.getName());
                    }
                });
                full_speed_listview.setAdapter(speedlistadaptwr);
                speedlistadaptwr.setSelectedName(full_video_double_speed.getText().toString());
                break;
            case R.id.video_double_speed:
                VideoSpeedDialog videoSpeedDialog = new VideoSpeedDialog(this, R.style.wifi_dialog, play_camera, video_double_speed.getText().toString());
                videoSpeedDialog.show();
                break;
            // Wake-up button. A 4G camera with used-up traffic and card info opens the renew page;
            // otherwise its sleep state is cleared and the page reconnects. Other cameras either
            // turn schedule sleep on, changing mode 1 to 2, or get a wake command.
            case R.id.btn_alexa_wake_up:
                if (CommonUtils.is4GCamera(play_camera)) {
                    if (play_camera != null) {
                        if (play_camera.getTrafficStatus() == E4GTrafficStatus.traffic_valid && _cardInfo != null) {
                            CommonUtils.openWebPage(this, _cardInfo.getPlatformUrl() + "&isItASpecialTopic=true", true);
                        } else {
                            //直接唤醒
                            play_camera.setAlexaState(null);
                            play_camera.setLowPowerSleeping(false);
                            if (live_surface_view != null) {
                                live_surface_view.setBackgroundResource(0);
                            }
                            openVideoOnResume();
                        }
                    }
                } else {
                    //非4g 摄像机
                    if (CommonUtils.isAlexaSleepSupported(play_camera)) {
                        if (play_camera.getScheduleSleepConfig() != null) {
                            play_camera.getScheduleSleepConfig().state = 1;
                            if (play_camera.getScheduleSleepConfig().mode == 1) {
                                play_camera.getScheduleSleepConfig().mode = 2;
                            }
                            liveVideoPresentor.setAlexaSleepSchedule(play_camera, play_camera.getScheduleSleepConfig());
                        }
                    } else {
                        liveVideoPresentor.wakeAlexaDevice(play_camera);
                    }
                }
                break;
            case R.id.ly_menu_traffic:
                //4G摄像机流量查询
                if (_cardInfo != null && !TextUtils.isEmpty(_cardInfo.getPlatformUrl())) {
                    Map dataMap = new HashMap();
                    dataMap.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                    dataMap.put("redirectUrl", _cardInfo.getPlatformUrl());
                    ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, dataMap);
                } else if (CommonUtils.hasTrafficCard(play_camera.getIpcUid())) {
                    Map dataMap = new HashMap();
                    dataMap.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                    String trafficUrl = UrlBuilder.getTrafficQueryUrl(play_camera.getOemCode(), play_camera.getICCIDNumber());
                    dataMap.put("redirectUrl", trafficUrl);
                    ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, dataMap);
                } else {
                    ToastUtil.showCenterToast(R.string.s_traffic_card_is_not_exists);
                }
                break;
            case R.id.tv_live_video_cloud_service:
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "订单 camera is null");
                    return;
                }
                ZendevoApplication.getInstance().putCache(Constant.CLOUD_SERVICE_CAMERA, play_camera);
                Account account = Account.getInstance();
                if (account != null) {
                    // With a matching paid-conversion config, a type other than NONE opens its URL
                    // and NONE opens the plan page; the break skips the handling below. Without a
                    // match the plan page opens with extras chosen by the current service.
                    if (account.getPaidConversionConfig() != null) {
                        if (1 == account.getPaidConversionConfig().getMatch()) {
                            PaidConversionConfig config = account.getPaidConversionConfig();
                            if (config.getConversion_type() != EPaidConversionType.NONE) {
                                CommonUtils.openPaidConversionUrl(this, config.getUrl());
                                break;
                            } else {
                                if (play_camera.getUsingCloudService() != null) {
                                    String url = CommonUtils.getCloudServiceUrl(play_camera, "PlanPage_PV_9");
                                    Intent intent = new Intent();
                                    intent.setClass(this, ThirdWebActivity.class);
                                    intent.putExtra("redirectUrl", url);
                                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                                    startActivity(intent);
                                } else {
                                    ZendevoApplication.getInstance().putCache(Constant.CLOUD_SERVICE_CAMERA, play_camera);
                                    String url = CommonUtils.getCloudServiceUrl(play_camera, "PlanPage_PV_9");
                                    Intent intent = new Intent();
                                    intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
                                    intent.setClass(this, ThirdWebActivity.class);
                                    intent.putExtra("redirectUrl", url);
                                    startActivity(intent);
                                }
                                break;
                            }
                        }
                    }
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_clould_service", null, play_camera);
                if (play_camera.getUsingCloudService() != null) {
                    String url = CommonUtils.getCloudServiceUrl(play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else if (play_camera.getCurrentCloudServcerList() != null && play_camera.getCurrentCloudServcerList().size() == 1 && play_camera.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    //跳转plan页面
                    String url = CommonUtils.getCloudServiceUrl(play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                } else {
                    String url = CommonUtils.getCloudServiceUrl(play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                }
                break;
            case R.id.tv_live_video_share_device:
                //  分享设备
                if (play_camera != null) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_sharedevice", null, play_camera);
                    Map dataMap = new HashMap();
                    dataMap.put("share_camera_mac", play_camera.getMacAddr());
                    dataMap.put("share_camera_uid", play_camera.getIpcUid());
                    ActivityNavigator.startActivity(this, IvyShareIpcActivity.class, false, dataMap);
                }
                break;
            case R.id.tv_live_video_smart_detect:
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "告警设置 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                if (popupAnimator != null) {
                    popupAnimator.dismiss();
                }
                tv_live_video_smart_detect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                        ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, AlarmDetectionActivity.class, false, true);
                    }
                }, 800);
                break;
            case R.id.ib_full_screen_ptz:
                // The PTZ panel replaces all other full-screen controls and cancels their
                // auto-hide, since it stays until the next touch down.
                if (live_full_screen_ptz_view != null) {
                    live_full_screen_ptz_view.bindPtzData(this, play_camera);
                    live_full_screen_ptz_view.setVisibility(View.VISIBLE);
                }
                loadLiveVideoMenuLayoutView(View.GONE);
                if (rl_live_video_oper_layout != null) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (ib_full_screen_return != null) {
                    ib_full_screen_return.setVisibility(View.GONE);
                }
                animHandler.removeCallbacks(hideFullScreenRunnable);
                break;
            case R.id.tv_hdsd:
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
                showDefinitionChoosePop();
                break;
            // Each option switches to its index, 0 to 3, then queries permission on the camera's
            // handler.
            case R.id.tv_definition_first:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.switchDefinition(play_camera, 0);
                liveVideoPresentor.queryPermission(play_camera.getHandlerNO());
                break;
            case R.id.tv_definition_second:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.switchDefinition(play_camera, 1);
                liveVideoPresentor.queryPermission(play_camera.getHandlerNO());
                break;

            case R.id.tv_definition_third:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.switchDefinition(play_camera, 2);
                liveVideoPresentor.queryPermission(play_camera.getHandlerNO());
                break;
            case R.id.tv_definition_four:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.switchDefinition(play_camera, 3);
                liveVideoPresentor.queryPermission(play_camera.getHandlerNO());
                break;
            case R.id.ib_menu_video_call: {
                if (reloginCamera()) return;
                // The top surface is released before the call screen starts.
                live_surface_view.release();
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                Map map = new HashMap();
                map.put("isOwnerCallVideo", true);
                ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, LiveVideoCallActivity.class, false, map, true);
                break;
            }
            default:
                break;
        }
    }


    @Override
    public void onConfigurationChanged(Configuration configuration) {
        // orientationChg runs before super.onConfigurationChanged.
        orientationChg();
        super.onConfigurationChanged(configuration);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The camera and saved fragments are restored before super.onCreate runs.
        play_camera = ((Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false));
        initFragments(savedInstanceState);
        super.onCreate(savedInstanceState);

    }



    @Override
    protected void onDestroy() {
        // Detaches the surface listeners, the network callback, the ad and the MQTT listener. Only
        // live_surface_view is null-checked; the bottom surface is taken to be bound with it.
        super.onDestroy();
        ActivityStack.activities.remove(this);
        if (live_surface_view != null) {
            live_surface_view.setVideoSurfaceExtendsListener(null);
            live_surface_view_bottom.setVideoSurfaceExtendsListener(null);
        }

        if (wifiConnectListen != null) {
            wifiConnectListen.unregisterNetworkCallback(NetworkCallBack);
        }

        if (mAMPSInterstitialAd != null) {
            mAMPSInterstitialAd.destroy();
            mAMPSInterstitialAd = null;
        }
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }
    }

    @Override
    public void onGetBatteryFail() {
        if (ll_device_batterry != null) {
            ll_device_batterry.setVisibility(View.INVISIBLE);
        }
        if (iv_device_batterry_chargeType != null) {
            iv_device_batterry_chargeType.setVisibility(View.GONE);
        }
    }

    /**
     * A -1 quantity or charge means no reading and is ignored. The update is posted to the main
     * handler, which stores BatteryInfo on the camera before refreshing the badge.
     */
    @Override
    public void onGetBatteryStatusSucc(final int quantity, final int isCharge, final int chargeType) {
        if (quantity == -1 || isCharge == -1) {
            return;
        }
        ActivityStack.mainHandler.post(new Runnable() {
            @Override
            public void run() {
                BatteryInfo mBatteryInfo = new BatteryInfo();
                mBatteryInfo.quantity = quantity;
                mBatteryInfo.isCharge = isCharge;
                mBatteryInfo.chargeType = chargeType;
                if (play_camera != null) {
                    play_camera.setBatteryInfo(mBatteryInfo);
                }
                refreshBatteryUi(BinocularLiveVideoActivity.this, quantity, isCharge, chargeType);
            }
        });
    }

    //get filp mirror result
    @Override
    public void onGetFlipMirrorSucc(Object result) {
        // Selects the three flip entries from mirror and flip, 1 meaning on; diagonal is selected
        // when either is on. Bad JSON leaves all three unselected.
        Logger2.debug("LiveVideoActivity", "onGetFlipMirrorSucc " + result.toString());
        boolean bMirror = false;
        boolean bFlip = false;
        boolean bAngle = false;
        try {
            JSONObject jsonObject = new JSONObject(result.toString());
            if (jsonObject.isNull("mirror") == false) {
                bMirror = jsonObject.getInt("mirror") == 1 ? true : false;
            }
            if (jsonObject.isNull("flip") == false) {
                bFlip = jsonObject.getInt("flip") == 1 ? true : false;
            }
            bAngle = bMirror || bFlip;
        } catch (JSONException e) {
            Logger2.debug("", "获取镜像翻转信息失败");
        }
        if (tv_live_video_horizontal_flip != null) {
            tv_live_video_horizontal_flip.setSelected(bMirror);
        }
        if (tv_live_video_vertical_flip != null) {
            tv_live_video_vertical_flip.setSelected(bFlip);
        }
        if (tv_live_video_diagonal_flip != null) {
            tv_live_video_diagonal_flip.setSelected(bAngle);
        }
    }


    @Override
    public void onListerTalkDecibel(int iDecibel) {
        // Five levels in steps of 20: 1 to 19 is level 1, and so on up to 60 to 79 at level 4;
        // every other value, 0 and below included, shows level 5.
        if (iv_talk_indicator == null) {
            return;
        }
        if (iDecibel > 0 && iDecibel < 20) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_1);
        } else if (20 <= iDecibel && iDecibel < 40) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_2);
        } else if (40 <= iDecibel && iDecibel < 60) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_3);
        } else if (60 <= iDecibel && iDecibel < 80) {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_4);
        } else {
            iv_talk_indicator.setBackgroundResource(R.drawable.speak_voice_5);
        }
    }


    @Override
    public void onLoginDeviceFaild(Camera camera, int errorCode) {
        if (play_camera == null) {
            return;
        }
        // Any failing camera's session is released so the next login starts fresh, and
        // play_camera is marked offline, before the MAC check. Only the error view is limited to
        // the current device.
        liveVideoPresentor.disconnectCamera(camera, null);
        play_camera.setOnline(false);
        if (camera != null) {
            // 仅处理当前播放的设备
            if (play_camera.getMacAddr().equals(camera.getMacAddr()) == true) {
                showConnFailView(errorCode);
            }
        } else {
            showConnFailView(errorCode);
        }
    }

    @Override
    public void onLoginDeviceSucc(Camera camera) {
        Logger2.debug("", "fxxxxxx eventMessageRunnable.setConnectionHandler:" + play_camera.getHandlerNO());
        if (play_camera != null) {
            eventMessageRunnable.setHandlerNo(play_camera.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();
        }
    }

    @Override
    public void onOpenVideoFaild(Camera camera, int errorCode) {
        playHandler.removeCallbacks(stopVideoRunnable);

        if (play_camera == null) {
            return;
        }

        play_camera.setOnline(false);
        if (camera != null) {
            // 仅处理当前播放的设备
            if (play_camera.getMacAddr().equals(camera.getMacAddr()) == true) {
                playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
            }
        } else {
            playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
        }
    }

    @Override
    public void onOpenVideoSucc(int handlerNo) {
        connect_fail_time = 0;
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        if (play_camera.getIsFirmwareUpgrading()) {
            play_camera.setFirmwareState(EFirmwareVersion.UNKNOW);
        }
    }


    @Override
    protected void onPause() {
        // Stops everything tied to the visible page: headset receiver and Bluetooth audio,
        // orientation sensor, network poll, event poller, live stream, black-frame check and
        // progress timer. is_run turns false, so delayed prompts stay closed.
        super.onPause();


        if (CommonUtils.supportsHeadsetAudio(play_camera)) {
            if (headsetPlugReceiver != null) {
                unregisterReceiver(headsetPlugReceiver);
                AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance().getSystemService(Context.AUDIO_SERVICE);
                Logger2.debug("", "audioManager.isBluetoothScoOn()=" + audioManager.isBluetoothScoOn());
                if (audioManager.isBluetoothScoOn()) {
                    audioManager.stopBluetoothSco();
                    audioManager.setBluetoothScoOn(false);
                }
                audioManager.setMode(AudioManager.MODE_NORMAL);
                headsetPlugReceiver = null;
            }
        }

        // Low-power cameras get sleep enabled again and the countdown's timeout flag is cleared.
        if (CommonUtils.isLowPowerDevice(play_camera)) {
            if (play_camera != null) {
                Logger2.debug("LowPowerTime", "LowPowerTime ivyLiveVideo onPause setLowPowerSleepEnable(true)");
                play_camera.setLowPowerSleepEnable(true);
            }

            CountdownTimerManager.getInstance().setSleepTimeout(false);
        }


        isOnPaused = true;
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.disable();
        }
        ResetVolume();
        playHandler.removeCallbacks(wifiLinkQuality);
        eventMessageRunnable.stop();
        liveVideoPresentor.closeCameraLive(play_camera);
        liveVideoPresentor.stopBlackFrameCheck();
        stopLiveCountDown();
        is_run = false;
        connect_fail_time = 0;
        animHandler.removeCallbacks(hidePortraitMenuRunable);
        // The traffic listener checkBindCardStatus adds on resume goes here; the next resume adds it again.
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }


    }

    @Override
    protected void onResume() {
        // openVideoOnResume must run before orientationChg, because it sets the is_run flag that
        // orientationChg checks.
        super.onResume();
        Logger2.info("", "onResume---");

        openVideoOnResume();

        if (CommonUtils.isLowPowerDevice(play_camera)) {
            if (play_camera != null) {
                play_camera.setLowPowerSleepEnable(false);
            }
        }
        resetLiveVideoMenuView();
        orientationChg();

    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the shown fragment's index for initFragments.
        outState.putInt("last_fragment_index", getFragmentIndex(currentFragment));
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Portrait is forced on stop, so the page comes back in portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (null != popupAnimator) {
            popupAnimator.dismiss();
        }

    }


    @OnTouch({R.id.ib_full_screen_talk, R.id.ib_menu_talk, R.id.imgbtn_ptz_zoomadd, R.id.imgbtn_ptz_zoomreduce})
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                switch (v.getId()) {
                    case R.id.ib_menu_talk:
                    case R.id.ib_full_screen_talk:
                        AnalyticsTracker.getInstance().logCameraEvent("intercom", null, play_camera);
                        handler.postDelayed(mLongPressed, 500);
                        break;

                    case R.id.imgbtn_ptz_zoomadd:
                        liveVideoPresentor.controlZoom(play_camera, 11, false);
                        return false;
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveVideoPresentor.controlZoom(play_camera, 12, false);
                        return false;
                    default:
                        break;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                switch (v.getId()) {
                    case R.id.ib_menu_talk:
                    case R.id.ib_full_screen_talk:
                        handler.removeCallbacks(mLongPressed);
                        if (LongPressed) {
                            LongPressed = false;
                            liveVideoPresentor.startLive(play_camera, false);
                            if (R.id.ib_full_screen_talk == v.getId()) {
                                animHandler.postDelayed(hideFullScreenRunnable, 5 * 1000);
                            }
                        }
                        break;
                    case R.id.imgbtn_ptz_zoomadd:
                    case R.id.imgbtn_ptz_zoomreduce:
                        liveVideoPresentor.controlZoom(play_camera, 0, true);
                        return false;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void recordCloseSatus() {
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        }
        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.stop();
        }
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }
        ToastUtil.showToastText(getString(R.string.s_record_satus_tip));
        CommonUtils.deleteFile(new File(recordPath + "_0.mp4"));
        CommonUtils.deleteFile(new File(recordPath + "_1.mp4"));
    }

    @Override
    public void recordOpenFail() {
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(false);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(false);
        }

    }

    @Override
    public void recordOpenStatus(String str) {
        recordPath = str;
        if (rl_recording_detail != null) {
            rl_recording_detail.setVisibility(View.VISIBLE);
        }
        if (iv_recording_status != null) {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
        if (iv_recording_time != null) {
            iv_recording_time.setBase(SystemClock.elapsedRealtime());
            iv_recording_time.start();
        }
        if (cb_menu_record != null) {
            cb_menu_record.setChecked(true);
        }
        if (cb_full_screen_record != null) {
            cb_full_screen_record.setChecked(true);
        }
    }

    @Override
    public void recordingStatus() {
        if (iv_recording_status == null) {
            return;
        }
        if (iv_recording_status.isShown()) {
            iv_recording_status.setVisibility(View.INVISIBLE);
        } else {
            iv_recording_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void resetLiveVideoMenuView() {
        live_video_fragment.setVisibility(View.GONE);
        sv_live_video_other_menu.setVisibility(View.VISIBLE);
        ll_live_video_menu_layout.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        if (currentFragment != null) {
            hideFragment(currentFragment);
        }

        cb_menu_lightning.setChecked(false);
    }

    @Override
    public void resetSleepTimerFail() {
        Logger2.debug("LiveVideoActivity", "resetSleepTimerFail");
        CountdownTimerManager.getInstance().setSleepTimeout(true);
        if (play_camera.getTrafficStatus() != E4GTrafficStatus.traffic_valid) {
            play_camera.setAlexaState(EAlexaState.SLEEP);
            loadAlexaWakeupView(play_camera);
        }
    }

    @Override
    public void resetSleepTimerSuccess() {
        Logger2.debug("LiveVideoActivity", "resetSleepTimerSuccess");
        // 重置低功耗倒计时成功
        showCountDownView();
    }

    @Override
    public void rtmpingStatus() {
        if (iv_rtmp_status == null || play_camera == null) {
            return;
        }

        if (play_camera.getRTMPSTARTED()==0) {
            return;
        }
        if (iv_rtmp_status.isShown()) {
            iv_rtmp_status.setVisibility(View.INVISIBLE);
        } else {
            iv_rtmp_status.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setFlipFailed(int isFilp) {
        if (tv_live_video_vertical_flip != null) {
            tv_live_video_vertical_flip.setSelected(isFilp != 1);
        }
        if (tv_live_video_diagonal_flip != null) {
            tv_live_video_diagonal_flip.setSelected(isFilp != 1);
        }
    }


    @Override
    public void setFlipSuccess(int isFilp) {
        if (tv_live_video_vertical_flip != null) {
            tv_live_video_vertical_flip.setSelected(isFilp == 1);
        }
        if (tv_live_video_diagonal_flip != null) {
            tv_live_video_diagonal_flip.setSelected(isFilp == 1);
        }
    }

    @Override
    public void setLivecameraStopRtmpSucc() {
        if (rl_rtmp != null && (play_camera != null)) {
            if (play_camera.getRTMPSTARTED()==1) {
                rl_rtmp.setVisibility(View.VISIBLE);
            } else {
                rl_rtmp.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setMirrorFailed(int isMirror) {
        if (tv_live_video_horizontal_flip != null) {
            tv_live_video_horizontal_flip.setSelected(isMirror != 1);
        }
    }

    @Override
    public void setMirrorSuccess(int mRotateMode) {
        if (tv_live_video_horizontal_flip != null) {
            tv_live_video_horizontal_flip.setSelected(mRotateMode == 1);
        }
    }
    /**
     * Runs once product info is known: turns listening on when needed, registers the headset
     * receiver if needed, refreshes controls and the definition label, starts network polling and,
     * for owned RTMP cameras, asks for RTMP status.
     */
    @Override
    public void setViewByProductAllInfo(ProductAllInfo productAllInfo) {
        //设备开启listen
        if ( play_camera != null && ib_audio != null && (play_camera.getAudioState() == 1 || isOpenDoubleAudio) && !ib_audio.isSelected() ) {
            liveVideoPresentor.toggleListen(play_camera);
        }
        if (CommonUtils.needHeadsetReceiver(play_camera) && headsetPlugReceiver == null) {
            registerHeadsetPlugReceiver();
            CommonUtils.onHeadsetReceiverRegistered();
        }
        refreshAllWidgetEnable();
        Logger2.debug("", "fixbug721 changeDefinitionSucc index0:" + hdsdValue);
        changeDefinitionSucc(hdsdValue);

        getNetTypeState(productAllInfo);

        if (CommonUtils.isSupportRtmp(play_camera) && (ESharedType.SHARED != play_camera.getShareType())) {
            liveVideoPresentor.requestRtmpStart(play_camera);
        }
    }
    @Override
    public void showActiveFreeCloudService(CurrentCloudServcer currentCloudServcer) {
        if(!is_run) return;
        Logger2.debug("LiveVideoActivity", "currentCloudServcer.getMultiFreeServiceList=" + new Gson().toJson(currentCloudServcer.getMultiFreeServiceList()));

        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.myDialog, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null) {
                freeCloudServiceDialog.show();
            }
        } else {
            Logger2.debug("LiveVideoActivity", "showActiveFreeCloudService isFullScreen2=" + isFullScreen);
            freeCloudServiceDialog.dismiss();
        }
    }
    @Override
    public void showActiveFreeSmartPush(CurrentCloudServcer currentCloudServcer) {
        if(!is_run) return;
        if (freeCloudServiceDialog == null) {
            freeCloudServiceDialog = new FreeCloudServiceDialog(this, R.style.myDialog, currentCloudServcer);
        }
        if (!isFullScreen) {
            if (live_video_window != null) {
                freeCloudServiceDialog.show();
            }
        } else {
            freeCloudServiceDialog.dismiss();
        }
    }

    @Override
    public void showAuthorizeDialog() {
        final CustomDialog dialog = new CustomDialog.Builder(this).setContentView(R.layout.dialog_authorize_migrate)
                .setWindowSize((int) (getResources().getDisplayMetrics().density * 320), ViewGroup.LayoutParams.WRAP_CONTENT).create();
        dialog.setViewClickListener(R.id.tv_migrate_no, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MigrateRequest migrateRequest = new MigrateRequest(play_camera.getIpcUid(), 2);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, migrateRequest).build());
                play_camera.setMigratedStatus(2);
            }
        });

        dialog.setViewClickListener(R.id.tv_migrate_yes, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                MigrateRequest migrateRequest = new MigrateRequest(play_camera.getIpcUid(), 1);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, migrateRequest).build());
                liveVideoPresentor.stopStreamCapture(play_camera.getHandlerNO());
                play_camera.setMigratedStatus(2);
                final String ipcUid = play_camera.getIpcUid();
                // 延时重连。
                mReloginHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        doRelogin(ipcUid);
                    }
                }, 30000);
            }
        });
        dialog.show();
    }

    @Override
    public void showCloudServiceExpireTip(CloudServiceExpiredInfo info) {
        if (info == null) {
            return;
        }
        final Camera camera = play_camera;

        if (camera == null) {
            return;
        }

        AppSettings appSettings = new AppSettings(BinocularLiveVideoActivity.this);

        cloudExpiredInfo = info;

        if (EExpiredRule.ZERO.value() == info.getExpireTime()) {
            tv_live_video_cloud_service.setText(R.string.s_cloud_service);
            tv_live_video_cloud_service.setSelected(false);
            appSettings.setFlagByKey(CLOSE_IPC_SERVICE_EXPIRED + camera.getMacAddr(), false);
            appSettings.setFlagByKey(CLOSE_IPC_SERVICE_EXPIRES + camera.getMacAddr(), false);
            return;
        }

        // 过期/将到期
        EExpiredRule eExpiredRule = EExpiredRule.ZERO;
        int leftDays = (int) info.getLeftDays();
        if (eExpiredRule.value() > leftDays) {
            tv_live_video_cloud_service.setText(R.string.expired);
        } else {
            tv_live_video_cloud_service.setText(R.string.s_expiring_soon);
        }

        tv_live_video_cloud_service.setSelected(true);
        if (ipcSeviceExpireTipDialog != null) {
            return;
        }
        if(!is_run) {
            return;
        }
        if (eExpiredRule.value() > leftDays && appSettings.isFlagSet(CLOSE_IPC_SERVICE_EXPIRED + camera.getMacAddr())) {
            return;
        }
        if (eExpiredRule.value() <= leftDays && appSettings.isFlagSet(CLOSE_IPC_SERVICE_EXPIRES + camera.getMacAddr())) {
            return;
        }
        ipcSeviceExpireTipDialog = new ExpiredTipDialog(BinocularLiveVideoActivity.this, R.style.wifi_dialog, info, camera);
        ipcSeviceExpireTipDialog.show();
    }


    @Override
    public void showConnectingView(String connectingDes) {
        if (navigate_title != null) {
            navigate_title.setText(connectingDes);
            refreshNavigateTitleMirror();
        }
        firstLoadFrame = false;
        if (imgv_loading  != null) {
            imgv_loading.setVisibility(View.VISIBLE);
            imgv_loading.setImageResource(R.drawable.cloud_video_encryption_load_anim);
            ((AnimationDrawable) imgv_loading.getDrawable()).start();
            startLiveCountDown(30, 0, 60);
        }
        if (tv_connect_error_describe != null) {
            tv_connect_error_describe.setVisibility(View.GONE);
        }
        CommonUtils.markCameraConnecting(play_camera);
        ll_alexa_wake_up.setVisibility(View.GONE);
        if (play_camera != null) {
            beginImageTask(play_camera.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
            isTopVideoPlaying = false;
            isBottomVideoPlaying = false;
        }

        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.VISIBLE);
            uv_connecting_describe.setText(getString(R.string.cloud_video_encryption, "0%"));
        }
        if (imgv_conn_fail != null) {
            imgv_conn_fail.setVisibility(View.GONE);
        }
        refreshAllWidgetEnable();
    }

    @Override
    public void showFirmwareUpgradeDia(final FirmwareUpgradeLink firmwareUpgradeLink, final Camera camera) {
        if(!is_run) {
            return;
        }
        if(freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()){
            return;
        }
        Logger2.info("", "===========needShowUpgradeDia  remind: " + firmwareUpgradeLink.remind);
        switch (firmwareUpgradeLink.remind) {
            case 1:
                int upgradeFlag = needShowUpgradeDia(firmwareUpgradeLink.version);
                if (upgradeFlag > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDia(upgradeFlag, firmwareUpgradeLink.description, firmwareUpgradeLink.version);
                } else {
                    liveVideoPresentor.checkFirmwareAuthorize(camera);
                }
                break;

            case 2:
                showForceUpgradeDia(firmwareUpgradeLink.description);
                break;

        }
    }

    @Override
    public void showIOTFirmwareUpgradeDia(IOTFirmwareUpgradeLink firmwareUpgradeLink, final Camera camera) {
        if(!is_run) {
            return;
        }
        if (freeCloudServiceDialog != null && freeCloudServiceDialog.isShowing()) {
            return;
        }
        Logger2.info("", "===========needShowUpgradeDia  remind: " + firmwareUpgradeLink.upgradeModel);
        switch (firmwareUpgradeLink.upgradeModel) {
            case 1:
                int upgradeFlag = needShowUpgradeDia(firmwareUpgradeLink.firmwareVersion);
                if (upgradeFlag > -1 && !play_camera.getIsFirmwareUpgrading()) {
                    showNormalUpgradeDia(upgradeFlag, ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? firmwareUpgradeLink.desChinese : firmwareUpgradeLink.desEnglish, firmwareUpgradeLink.firmwareVersion);
                } else {
                    liveVideoPresentor.checkFirmwareAuthorize(camera);
                }
                break;

            case 3:
                showForceUpgradeDia(ZendevoApplication.getInstance().getResources().getConfiguration().locale.getCountry().equals("CN") ? firmwareUpgradeLink.desChinese : firmwareUpgradeLink.desEnglish);
                break;

        }
    }

    /**
     * Loads an interstitial ad for CN-zone accounts unless skipped. A new day always loads;
     * otherwise a load needs 600 000 ms, ten minutes, since the last one and fewer than 2 loads
     * counted. So a second load 11 minutes after the first is allowed, and a third that day is
     * not. Any exception is logged and ignored.
     */
    public void showInterstitialAd() {
        Logger2.info("", "showInterstitialAd");
        try {
            if (play_camera == null) {
                return;
            }

            if (Account.getInstance().getZone() == null || EFosCloudZone.CN != Account.getInstance().getZone() || ActivityStack.skipInterstitialAd) {
                return;
            }
            String currentDate = DateUtils.getCurrentDate();
            AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
            long adCache = settings.getInterstitialAdRule(play_camera.getMacAddr());
            String cacheDate = DateUtils.format("yyyy-MM-dd", adCache);
            int interstitialAdCount = settings.getInterstitialAdCount(play_camera.getMacAddr());
            if (!cacheDate.equals(currentDate)) {
                settings.setInterstitialAdCount(0, play_camera.getMacAddr());
            }

            // 每天最多两次，间隔至少10分钟
            if (!cacheDate.equals(currentDate) || (System.currentTimeMillis() - adCache >= 600000L && interstitialAdCount < 2)) {
                AMPSRequestParameters aParam = new AMPSRequestParameters.Builder()
                        .setSpaceId(Constant.INTERSTITIAL_AD_SPACE_ID)
                        .setTimeOut(5000)
                        .setWidth(600)
                        .setHeight(600)
                        .build();
                mAMPSInterstitialAd = new AMPSInterstitialAd(this, aParam, new AMPSInterstitialLoadEventListener() {
                    @Override
                    public void onAmpsAdLoaded() {
                        /**
                         * 广告成功加载
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAdLoad");
                        // Load time and count are stored only when an ad loads; failures count
                        // nothing.
                        settings.setInterstitialAdRule(System.currentTimeMillis(), play_camera.getMacAddr());
                        if (interstitialAdCount < 2) {
                            settings.setInterstitialAdCount(interstitialAdCount + 1, play_camera.getMacAddr());
                        }
                        mAMPSInterstitialAd.show(BinocularLiveVideoActivity.this);
                    }

                    @Override
                    public void onAmpsAdFailed(AMPSError ampsError) {
                        /**
                         * 广告加载失败
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAdError code:" + ampsError.getCode() + "; message:" + ampsError.getMessage());
                    }

                    @Override
                    public void onAmpsAdShow() {
                        /**
                         * 广告物料渲染成功
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdShow");
                    }

                    @Override
                    public void onAmpsAdDismiss() {
                        /**
                         * 广告关闭
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdDismiss");
                    }

                    @Override
                    public void onAmpsAdClicked() {
                        /**
                         * 广告点击
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsAdClicked");
                    }

                    @Override
                    public void onAmpsVideoPlayStart() {
                        /**
                         * 视频广告播放开始
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsVideoPlayStart");
                    }

                    @Override
                    public void onAmpsVideoPlayEnd() {
                        /**
                         * 视频广告播放结束
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsVideoPlayEnd");
                    }

                    @Override
                    public void onAmpsSkippedAd() {
                        /**
                         * 视频广告播放跳过
                         */
                        Logger2.info("amps_log_tag", "amps_log_tag onAmpsSkippedAd");
                    }
                });
                mAMPSInterstitialAd.loadAd();
            }
        } catch (Throwable e) {
            Logger2.error("", "Throwable=" + e.getMessage());
        }
    }

    public void showPurchasedSservicesDialog() {
        // Asks the user to set up AI for purchased services, and records per MAC that the dialog
        // was shown.
        AnalyticsTracker.getInstance().logCameraEvent("appera_set_ai", null, play_camera);
        new AppSettings(ZendevoApplication.getInstance()).putIntValue(SHOW_PURCHASED_SERVICES_DIALOG + play_camera.getMacAddr(), 1);
        final Dialog dialog;
        dialog = new Dialog(BinocularLiveVideoActivity.this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);

        dialog.show();
        dialog.setCancelable(false);

        final TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);

        final TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);

        final TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        delete_ok.setText(R.string.s_set_up_now);

        delete_cancel.setText(R.string.s_cancel);

        tv_delete_title.setText(R.string.purchased_cloud_services_tip);

        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AnalyticsTracker.getInstance().logCameraEvent("set_ai", null, play_camera);
                ActivityNavigator.startActivity(BinocularLiveVideoActivity.this, IntelligentRecognitionActivity.class,  false);
            }
        });

        delete_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }
    /**
     * 截取视频画面添加到常用位置
     */
    @Override
    public void shwoAddFavoritePlacesDialog() {
        // Captures the bottom surface for a new favourite place and holds portrait while the
        // dialog is open, with the orientation listener blocked; dismissal releases both. No
        // bitmap means no dialog.
        if(isShwoAddFavoritePlacesDialog) {
            return;
        }
        Bitmap bitmap = liveVideoPresentor.captureFrame(play_camera, live_surface_view_bottom);
        if (bitmap != null) {
            isShwoAddFavoritePlacesDialog = true;
            final AddFavoritePlacesDialog placesDialog = new AddFavoritePlacesDialog(this, R.style.wifi_dialog, play_camera, bitmap);
            placesDialog.setListener(new AddFavoritePlacesDialog.PlaceSaveListener() {
                @Override
                public void onSaveStart() {
                    showProgress();
                }

                @Override
                public void onSaveFinished() {
                    if (presetFragment != null) {
                        presetFragment.updatePrese();
                    }
                    hideProgress("");
                }
            });
            placesDialog.show();
            mProhibitOrientation = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            /**
             *  监听dialog 消失
             *  恢复屏幕方向
             */
            placesDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    mProhibitOrientation = false;
                    isShwoAddFavoritePlacesDialog = false;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                }
            });
        }
    }

    @Override
    public void shwoH5ActivityDialog(int bannerId, String url, Camera camera) {
        // Reports the banner view and shows the H5 dialog once per camera, only while running.
        if(!is_run) {
            return;
        }
        if (mH5ActivityDialog == null) {
            H5ActivityRequest h5ActivityRequest = new H5ActivityRequest(bannerId, 2, camera);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, h5ActivityRequest).build());
            mH5ActivityDialog = new H5WebDialog(this, R.style.myDialog, url);
            mH5ActivityDialog.show();
        }
    }

    public void shwoLiveCloudServiceDialog() {
        // Shows the cloud service reminder 30 days after first seeing that no active camera uses
        // cloud service. The first such visit stores today's date, and any camera with a service
        // clears it. A date stored 31 days ago shows the dialog; 29 days ago does not.
        if (CommonUtils.isCloudServiceHidden()) {
            return;
        }

        String cam_tip_upgrade = new AppSettings(this).getStringValue("upgrade_your_device_tip_30");
        if (!ActivityStack.showCloudServiceTip || "upgrade_your_device_tip_30".equals(cam_tip_upgrade)) {
            return;
        }

        boolean isOverDate = false;
        int count = 0;
        java.util.List<Camera> list = ActivityStack.activeDevices;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getUsingCloudService() != null) {
                new AppSettings(this).putStringValue("upgrade_your_device_tip_30", "");
                count = 0;
                break;
            } else {
                count = 1;
            }
        }

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        if (!TextUtils.isEmpty(cam_tip_upgrade)) {
            Date fromDate = null;
            try {
                fromDate = dateFormat.parse(cam_tip_upgrade);
            } catch (ParseException e) {
                // An unparsable stored date is rethrown as RuntimeException.
                throw new RuntimeException(e);
            }
            Calendar cal = Calendar.getInstance();
            cal.setTime(fromDate);
            cal.add(Calendar.DAY_OF_YEAR, 30);
            Date endDate = cal.getTime();

            Date now = new Date();
            isOverDate = now.after(endDate);
        } else if (TextUtils.isEmpty(cam_tip_upgrade) && count != 0) {
            Date now = new Date();
            String special = dateFormat.format(now);
            new AppSettings(this).putStringValue("upgrade_your_device_tip_30", special);
        }
        if (isOverDate && count != 0 && liveCloudServiceDialog == null) {
            liveCloudServiceDialog = new LiveCloudServiceDialog(this, R.style.wifi_dialog);
            liveCloudServiceDialog.show();
        }

    }

    /*------------------播放摄像头视频--------------------*/
    @Override
    public void startDrawVideoData(Camera camera) {
        // Starts both surfaces on the camera's handler, the top with false and the bottom with
        // true as last flag, arms the 30-second timeout and shows saved placeholders; ignored
        // while paused. The progress restarts at 60%.
        if (!is_run) {
            return;
        }
        stopLiveCountDown();
        startLiveCountDown(30, 60, 39);
        if (camera != null) {
            if (live_surface_view != null) {
                live_surface_view.setVisibility(View.VISIBLE);
                live_surface_view.startDrawVideo(camera.getHandlerNO(), true, false);

                live_surface_view_bottom.setVisibility(View.VISIBLE);
                live_surface_view_bottom.startDrawVideo(camera.getHandlerNO(), true, true);

                playHandler.postDelayed(stopVideoRunnable, 30 * 1000);
            }
            beginImageTask(camera.getMacAddr(), iv_camera_frame_top, iv_camera_frame_bottom);
        }
        showVideoStartTime = new Date().getTime();
    }

    @Override
    public void stopLiveVideoView(Camera camera) {
        if (camera == null) {
            return;
        }
        if (live_surface_view == null) {
            return;
        }

        // 取消网络变化的显示
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (uv_connecting_describe != null) {
            uv_connecting_describe.setVisibility(View.GONE);
        }

        if (mNormalUpgradeDia != null && mNormalUpgradeDia.isShowing()) {
            mNormalUpgradeDia.dismiss();
        }

        if (mForceUpgradeDia != null && mForceUpgradeDia.isShowing()) {
            mForceUpgradeDia.dismiss();
        }

        if (mConformDia != null && mConformDia.isShowing()) {
            mConformDia.dismiss();
        }

        playHandler.removeCallbacks(stopVideoRunnable);
        liveVideoPresentor.removeStatusPoll();
        live_surface_view.stopPlay();
        live_surface_view.clearDisplay();
        live_surface_view_bottom.stopPlay();
        live_surface_view_bottom.clearDisplay();
        liveVideoPresentor.closeLiveVideo(camera);
    }

    /**
     * Maps battery percent to an icon index: 100 and up gives 5, 80 to 99 gives 4, then 3, 2 and 1
     * from 60, 40 and 20, and below 20 gives 0. For example 45 gives 2.
     */
    private static int batteryLevelOf(int quantity) {
        int level = 0;
        if(quantity >= 100) {
            level = 5;
        } else if(quantity >= 80) {
            level = 4;
        }else if(quantity >= 60) {
            level = 3;
        }else if(quantity >= 40) {
            level = 2;
        }else if(quantity >= 20) {
            level = 1;
        }
        return level;
    }

    @Override
    public void talkCloseStatus() {
        istalk = false;

        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.GONE);

            if (!(CommonUtils.isDoorbell(play_camera) || CommonUtils.isVideoDoorbell(play_camera))) {
                ib_menu_talk.setSelected(false);
                ib_full_screen_talk.setSelected(false);
            } else {
                doorbell_menu_talk.setSelected(false);
                doorbell_full_screen_talk.setSelected(false);
            }

        }
    }

    @Override
    public void talkOpenStatus() {
        istalk = true;
        if (ll_talk_indicator != null) {
            ll_talk_indicator.setVisibility(View.VISIBLE);

            if (!(CommonUtils.isDoorbell(play_camera) || CommonUtils.isVideoDoorbell(play_camera))) {
                ib_menu_talk.setSelected(true);
                ib_full_screen_talk.setSelected(true);
            } else {
                doorbell_menu_talk.setSelected(true);
                doorbell_full_screen_talk.setSelected(true);
            }

        }
    }


    public void SetStreamVolume() {
    }

    @Override
    public void ResetVolume() {
    }

    @Override
    public void videoPlayDisconnect() {
        // 取消网络变化的显示
        if (iv_net_flow_speed != null) {
            iv_net_flow_speed.setVisibility(View.INVISIBLE);
        }
        if (live_video_frame != null) {
            live_video_frame.setAllowScaleOperate(false);
        }
        if (live_surface_view != null) {
            live_surface_view.clearDisplay();
        }
        if (live_surface_view_bottom != null) {
            live_surface_view_bottom.clearDisplay();
        }
        refreshAllWidgetEnable();
    }

    /*--------------------接口实现------------------------------*/
    @Override
    public void TimeOutReconnect() {
    }

    @Override
    public void showFreeCloudServiceView(CurrentCloudServcer mCurrentCloudServcer) {
    }

    @Override
    public void showUsingFreeServiceRemind() {
    }

    @Override
    public void showActiveHumanDetectTip() {
    }

    //第一帧渲染（画面播放）
    @Override
    public void liveVideoFirstFramePlay(FrameData jpegFrame) {
        // Top stream's first hardware-decoded frame. The snapshot is read from the surface, and
        // only when a frame object came with the call.
        Logger2.info("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime));

        //记录首帧画面打开时间
        AddReport.reportFirstFrameTime(new Date().getTime() - showVideoStartTime, play_camera);
        if (play_camera != null) {
            if (0 == play_camera.getFirstOpenVideoTime()) {
                play_camera.setFirstOpenVideoTime(System.currentTimeMillis() - recordOpenPageTime);
            }
        }
        isTopVideoPlaying = true;
        //加载预览图
        loadCameraFrameView();

        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + ".jpg";
        if (jpegFrame != null) {
            Bitmap bitmap = live_surface_view.getFrameBitmap(false);
            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, path);
            }
        }

        startBlackFrameCheck();
    }

    @Override
    public void liveVideoFirstFramePlay(FrameData jpegFrame, boolean isBottom) {
        // Bottom stream's first hardware frame: the MAC1.jpg snapshot comes from the surface when
        // a frame came, otherwise the presenter captures it from the handler.
        Logger2.info("", "直播硬解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);

        isBottomVideoPlaying = true;
        //加载预览图
        loadCameraFrameView();

        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + "1.jpg";
        if (jpegFrame != null) {
            Bitmap bitmap = live_surface_view_bottom.getFrameBitmap(false);

            if (bitmap != null) {
                BitmapUtils.saveBitmap(bitmap, path);
            }
        } else {
            if (null != play_camera) {
                liveVideoPresentor.captureSnapshot(play_camera.getHandlerNO(), path, false);
            }
        }
    }

    @Override
    public void liveVideoFirstFramePlay(Bitmap bitmap, boolean isBottom) {
        // Bottom stream's first software frame, saved as the 1.jpg snapshot.
        Logger2.info("", "直播软解出画面的时间：" + (System.currentTimeMillis() - recordOpenPageTime) + " isBottom：" + isBottom);
        isBottomVideoPlaying = true;
        //加载预览图
        loadCameraFrameView();

        String path = CommonUtils.getSnapshotDir() + CommonUtils.getSnapshotFileName(play_camera) + "1.jpg";
        if (bitmap != null) {
            Logger2.error("LiveVideoActivity", "saveBmp2file ");
            BitmapUtils.saveBitmap(bitmap, path);
        }
    }

    @Override
    public void onGetFlipMirrorFail() {
    }

    @Override
    public void showPromotionView(CloudProductInfo promotionProductInfo, boolean isClash) {
    }

    @Override
    public void showPromotionArrow(CloudProductInfo promotionProductInfo) {
    }

    public void loadNightVisionStatus(int statusFace) {

    }

    public void verifyDeviceShareCodeSucc(String camera_name) {

    }

    public void verifyDeviceShareCodeFail(int resId, String msg) {
    }

    public void fetchPromotionProduct(Camera camera) {
    }

    @Override
    public void collectPresetPic(String path) {

    }

    @Override
    public void changeDate(CustomDateCalendar data) {

    }

    @Override
    public void clickDate(CustomDateCalendar data, int type) {

    }

    public interface ActivityCallback {
    }

    /**
     * Main-thread handler for device events. It holds the activity weakly, so queued events do not
     * keep a destroyed page alive; payloads arrive as JSON strings in msg.obj.
     */
    private static class EventHandler extends Handler {
        WeakReference activityRef;

        EventHandler(BinocularLiveVideoActivity liveVideoActivity) {
            activityRef = new WeakReference(liveVideoActivity);
        }

        /**
         * 处理电池信息事件。
         *
         * @param result   事件对应的json数据
         * @param activity 直播页面
         */
        private void handleBatteryEvent(final String result, final BinocularLiveVideoActivity activity) {
            // Handles a battery event, skipped for sleeping cameras. The raw JSON is saved first,
            // then all three values must be present. Charging with chargeType 1 queries again
            // after 1 s when supported, else hides the badge; any other state refreshes the badge.
            if (activity == null) {
                return;
            }
            if (null == activity.play_camera) {
                return;
            }
            if (activity.play_camera.getAlexaState() == EAlexaState.SLEEP) {
                return;
            }

            int quantity = -1, isCharge = -1, chargeType = -1;
            if (!TextUtils.isEmpty(result)) {
                JSONObject json;
                try {
                    CameraPersistence.saveBatteryStatus(activity.play_camera, Account.getInstance().getUserName(), result);
                    json = new JSONObject(result);
                    if (!json.isNull("quantity")) {
                        quantity = json.getInt("quantity");
                    }
                    if (!json.isNull("ischarge")) {
                        isCharge = json.getInt("ischarge");
                    }
                    if (!json.isNull("chargeType")) {
                        chargeType = json.getInt("chargeType");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (quantity != -1 && isCharge != -1 && chargeType != -1) {
                if (isCharge == 1 && chargeType == 1) {
                    if (CommonUtils.supportsBatteryRequery(activity.play_camera)) {
                        ActivityStack.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.liveVideoPresentor.getBatteryStatus(activity.play_camera);
                            }
                        }, 1000);
                    } else {
                        activity.onGetBatteryFail();
                    }
                } else {
                    BatteryInfo bf = new BatteryInfo();
                    bf.quantity = quantity;
                    bf.isCharge = isCharge;
                    bf.chargeType = chargeType;
                    if (null != activity.play_camera)
                        activity.play_camera.setBatteryInfo(bf);
                    refreshBatteryUi(activity, quantity, isCharge, chargeType);
                }
            }
        }

        private void handleProductInfoEvent(final String result, final BinocularLiveVideoActivity activity) {
            // Reads ambarellaFlag bits: bit 0 sets HDR support to 1 or 0, and a clear bit 2 sets
            // EPT support to 0. For example 1 gives HDR 1 and EPT 0, and 5 gives HDR 1 and leaves
            // EPT unchanged.
            Logger2.debug("LiveVideoActivity", "event message(GET_ALL_PRODUCT_INFO):" + result);
            if (activity == null || activity.play_camera == null || TextUtils.isEmpty(result)) {
                return;
            }
            try {
                JSONObject json = new JSONObject(result);
                if (!json.isNull("ambarellaFlag")) {
                    int aializeflag = json.getInt("ambarellaFlag");

                    if ((aializeflag & 1) == 0) {
                        activity.play_camera.setIsSupportHdr(0);
                    } else {
                        activity.play_camera.setIsSupportHdr(1);
                    }
                    if ((aializeflag & 4) == 0) {
                        activity.play_camera.setIsSupportEpt(0);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleIrcutEvent(final String result, final BinocularLiveVideoActivity activity) {
            // Same mapping as getNightVision, but irCheckId is reset to auto first, so modes it
            // does not match show auto.
            Logger2.debug("LiveVideoActivity", "event message(IRCUT_EVENT_CHG):" + result);
            if (activity == null || activity.play_camera == null) {
                return;
            }
            int mode = 0, onoff = 0;
            if (!TextUtils.isEmpty(result)) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (!json.isNull("mode")) {
                        mode = json.getInt("mode");
                    }
                    if (!json.isNull("onoff")) {
                        onoff = json.getInt("onoff");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            activity.irCheckId = R.id.rb_night_vision_auto;
            switch (mode) {
                case 0:
                    // 自动模式
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    break;
                case 1:
                    // 手动模式
                    if (0 == onoff) {
                        activity.irCheckId = R.id.rb_night_vision_off;
                    } else if (1 == onoff) {
                        activity.irCheckId = R.id.rb_night_vision_on;
                    }
                    break;
                case 2:
                    // 定时模式
                    activity.irCheckId = R.id.rb_night_vision_schedule;
                    break;
            }

            activity.loadNightVisionStatusView(activity.irCheckId);
        }

        private void handleLightVisionEvent(final String result, final BinocularLiveVideoActivity activity) {
            // Light events: whiteLight goes to the lightning fragment, created if missing;
            // lightVisionMode and lightVisionState are each decoded as in
            // getLightVisionSwitchModeConfig.
            if (activity == null) {
                return;
            }
            try {
                JSONObject object = new JSONObject(result);
                Logger2.info("", "doLightVisionEventChg==  " + result);
                if (!object.isNull("whiteLight")) {
                    int whiteLight = object.getInt("whiteLight");
                    if (activity.lightningOperFragment == null) {
                        Logger2.info("", "doLightVisionEventChg==  " + result + "    ---------null");
                        activity.lightningOperFragment = new LightningOperFragment();
                    }
                    activity.lightningOperFragment.setLightSwitch(whiteLight);
                }
                if (!object.isNull("lightVisionMode")) {
                    //0000 0001  模式bit 0 ，自动
                    //0000 0010	模式bit 1 ，关灯
                    //0000 0100	模式bit 2 ，开灯
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    if (object.getInt("lightVisionMode") == 0) {
                        activity.irCheckId = R.id.rb_night_vision_off_all;
                    } else {
                        int autoBit = CommonUtils.getBit(object.getInt("lightVisionMode"), 0);
                        int offBit = CommonUtils.getBit(object.getInt("lightVisionMode"), 1);
                        int onBit = CommonUtils.getBit(object.getInt("lightVisionMode"), 2);
                        if (autoBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_auto;
                        }
                        if (offBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_off;
                        }
                        if (onBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_on;
                        }
                    }
                    activity.loadNightVisionStatusView(activity.irCheckId);
                }
                if (!object.isNull("lightVisionState")) {
                    activity.irCheckId = R.id.rb_night_vision_auto;
                    if (object.getInt("lightVisionState") == 0) {
                        activity.irCheckId = R.id.rb_night_vision_off_all;
                    } else {
                        int autoBit = CommonUtils.getBit(object.getInt("lightVisionState"), 0);
                        int offBit = CommonUtils.getBit(object.getInt("lightVisionState"), 1);
                        int onBit = CommonUtils.getBit(object.getInt("lightVisionState"), 2);
                        if (autoBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_auto;
                        }
                        if (offBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_off;
                        }
                        if (onBit == 1) {
                            activity.irCheckId = R.id.rb_night_vision_on;
                        }
                    }

                    activity.loadNightVisionStatusView(activity.irCheckId);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        public void handleVideoCallState(String data, BinocularLiveVideoActivity activity) {
            // Status 6 closes this page after 1 s and shows the video-call toast.
            if (!TextUtils.isEmpty(data)) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (!json.isNull("stat")) {
                        int stat = json.getInt("stat");
                        if (stat == 6) {
                            if (activity != null) {
                                activity.playHandler.postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (activity != null) {
                                            activity.finish();
                                            ToastUtil.showLongToast(R.string.s_on_a_video_call);
                                        }
                                    }
                                }, 1000);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns when the activity is gone; each case then reads it from the weak reference
            // again.
            if (activityRef.get() == null) {
                return;
            }
            super.handleMessage(msg);
            Logger2.debug("LiveVideoActivity", "eventMsgHandler handleMessage msg.what=" + msg.what);
            int eventId = msg.what;
            switch (eventId) {
                // Recording events: 95 and 91 restart recording; 92, 93 and 2056 stop it; 90 stops
                // it after the SD space toast; 88 reports a disconnect to the presenter.
                case 95:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;

                case 92:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;

                case 88:
                    ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                            .onCameraDisconnected(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    break;

                case 93:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 90:
                    ToastUtil.showCenterToast(R.string.live_video_not_enough_sdsize);
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;
                case 91:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .startRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera);
                    }
                    break;

                case 2056:
                    if (((BinocularLiveVideoActivity) activityRef.get()).play_camera != null) {
                        ((BinocularLiveVideoActivity) activityRef.get()).liveVideoPresentor
                                .stopRecording(((BinocularLiveVideoActivity) activityRef.get()).play_camera.getHandlerNO());
                    }
                    break;

                case 42021:
                    updateMirrorFlip((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42023:
                    updatePresetList((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42035:
                case 42036:
                case 42046:
                    handleStreamTypeChange((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42026:
                    handleCruiseMapState((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;

                case 42022:
                    handleIrcutEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42062:
                    handleVideoCallState((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42027:
                    ToastUtil.showCustomViewToast(R.layout.toast_ptz_to_edge);
                    break;
                case 42033:
                // 42033 and 42034 only store stream parameters, which are used when 42035, 42036
                // or 42046 later report a stream type.
                case 42034:
                    ((BinocularLiveVideoActivity) activityRef.get()).strStreamParam = (String) msg.obj;
                    break;
                case 42029:
                    handleProductInfoEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42071:
                    handle4gQuality((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42058:
                    // SD card state 6 offers the format dialog.
                    String data = (String) msg.obj;
                    Logger2.debug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_SDCARD_STATE_CHG=" + (String) msg.obj);
                    if (!TextUtils.isEmpty(data)) {
                        try {
                            JSONObject json = new JSONObject(data);
                            if (!json.isNull("stat")) {
                                int stat = json.getInt("stat");
                                if (stat == 6) {
                                    ((BinocularLiveVideoActivity) activityRef.get()).showSDCardAbnormalDialog();
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 42059:
                    Logger2.debug("LiveVideoActivity", "EventID.IVY_CTRL_MSG_BATTERY_QUANTITY_CHG=" + (String) msg.obj);
                    handleBatteryEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42060:
                    handleLightVisionEvent((String) msg.obj, (BinocularLiveVideoActivity) activityRef.get());
                    break;
                case 42061:
                    // Playback speed changed: "src" is zero-based
                    String data3 = (String) msg.obj;
                    if (!TextUtils.isEmpty(data3)) {
                        try {
                            JSONObject json = new JSONObject(data3);
                            if (!json.isNull("src")) {
                                int speed = json.getInt("src");
                                ((BinocularLiveVideoActivity) activityRef.get()).video_double_speed.setText((speed + 1) + "x");
                                ((BinocularLiveVideoActivity) activityRef.get()).full_video_double_speed.setText((speed + 1) + "x");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 42064:
                    // Brightness goes to the lightning fragment, created if missing. Here and in
                    // the two RTMP cases below a bad payload is rethrown as RuntimeException.
                    try {
                        JSONObject jSONObject = new JSONObject((String) msg.obj);
                        if (!jSONObject.isNull("value")) {
                            BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                            int brightness = jSONObject.getInt("value");
                            if (activity.lightningOperFragment == null) {
                                Logger2.info("", "IVY_CTRL_MSG_LIGHT_BRIGHTNESS_VALUE_CHG==  " + msg + "    ---------null");
                                activity.lightningOperFragment = new LightningOperFragment();
                            }
                            activity.lightningOperFragment.setBrightness(brightness);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42065:
                    Logger2.info("", "IVY_CTRL_MSG_LIVECARMERA_PICTURE_STYLE_CHG==  " + (String) msg.obj);
                    BinocularLiveVideoActivity activity1 = (BinocularLiveVideoActivity) activityRef.get();
                    if (activity1.liveVideoGraphicsSetingFragment != null && activity1.play_camera != null && ESharedType.SHARED != activity1.play_camera.getShareType()) {
                        activity1.liveVideoGraphicsSetingFragment.SetEventUI((String) msg.obj);
                    }
                    break;
                case 42066:
                    // RTMP status 1 shows the failure toast for owned cameras.
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        if (!json.isNull("status")) {
                            BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null && activity.play_camera != null) {
                                if (activity.play_camera != null && ESharedType.SHARED != activity.play_camera.getShareType()) {
                                    int status = json.getInt("status");
                                    if (status == 1) {
                                        ToastUtil.showCenterToast(R.string.live_rtmp_fai_tip);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42067:
                    Logger2.info("", "IVY_CTRL_MSG_LIVECAMERA_RTMP_PUSHING_CHG==  " + (String) msg.obj);
                    try {
                        JSONObject json = new JSONObject((String) msg.obj);
                        // Push state is stored on the camera and the indicator refreshed, for
                        // owned cameras.
                        if (!json.isNull("pushing")) {
                            BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                            if (activity != null && activity.play_camera != null && ESharedType.SHARED != activity.play_camera.getShareType()) {
                                int pushing = json.getInt("pushing");
                                activity.play_camera.setRTMPSTARTED(pushing);
                                activity.getLivecameraRtmpSucc();
                            }
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                    break;
                case 42068:
                    Logger2.info("", "IVY_CTRL_MSG_DEVICE_MIC_MUTE==  " + (String) msg.obj);
                    // Mic mute events are handled only while the page runs.
                    BinocularLiveVideoActivity activity = (BinocularLiveVideoActivity) activityRef.get();
                    if (activity != null && activity.is_run) {
                        CommonUtils.handleDeviceMicMute(activity);
                    }
                    break;
                default:
                    break;
            }

        }

        private void handle4gQuality(String data, BinocularLiveVideoActivity activity) {
            // Passes rssi to get4gQuality; empty data or data without rssi changes nothing.
            Logger2.debug("LiveVideoActivity", "get4gquality:" + data);
            if (TextUtils.isEmpty(data)) return;
            if (activity == null) return;
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("rssi")) {
                    int quality = json.getInt("rssi");
                    activity.get4gQuality(quality);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        private void handleStreamTypeChange(String data, BinocularLiveVideoActivity activity) {
            // streamType triggers analyseVideoParam with the stored parameters; streamMode updates
            // the definition label.
            Logger2.debug("LiveVideoActivity", "event message(STREAMTYPE_EVENT_CHG):" + data + " strStreamParam:" + new Gson().toJson(activity.strStreamParam));
            if (TextUtils.isEmpty(data)) return;
            if (activity == null) return;
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("streamType")) {
                    int mirror = json.getInt("streamType");
                    activity.analyseVideoParam(mirror, activity.strStreamParam);
                }
                if (!json.isNull("streamMode")) {
                    int index2 = json.getInt("streamMode");
                    Logger2.debug("", "fixbug721 changeDefinitionSucc index2:" + index2);
                    activity.changeDefinitionSucc(index2);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void handleCruiseMapState(String data, BinocularLiveVideoActivity activity) {
            Logger2.debug("LiveVideoActivity", "event message(PTZ_CURRENT_CRUISE_MAP_STATE):" + data);
            if (TextUtils.isEmpty(data)) return;

            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("name")) {
                    json.getString("name");
                }
                if (!json.isNull("state")) {
                    json.getInt("state");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        private void updatePresetList(String data, BinocularLiveVideoActivity activity) {
            // Stores the presets without the four edge positions, while both fragments receive the
            // full list.
            if (activity == null || activity.play_camera == null) return;
            Logger2.debug("LiveVideoActivity", "event message(PRESET_EVENT_CHG):" + data);
            ArrayList<String> pointList = parsePointList(data);
            ArrayList<PresetInfo> presets = new ArrayList<>();
            for (String name : pointList) {
                if (!name.equals("TopMost") && !name.equals("BottomMost") &&
                        !name.equals("LeftMost") && !name.equals("RightMost")) {
                    presets.add(new PresetInfo(name, activity.play_camera.getMacAddr()));
                }
            }
            activity.play_camera.setPresets(presets);
            if (activity.ptzFragment != null) {
                activity.ptzFragment.showPresetPointList(pointList);
            }
            if (activity.presetFragment != null) {
                activity.presetFragment.setPresetPointList(pointList);
            }
        }

        private ArrayList parsePointList(String data) {
            // Collects the non-empty names from pointList; bad JSON gives an empty list.
            ArrayList<String> presetPointList = new ArrayList<>();
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("pointList")) {
                    JSONArray array = json.getJSONArray("pointList");
                    for (int i = 0; i < array.length(); i++) {
                        if (!StringUtil.isEmpty(array.getString(i))) {
                            presetPointList.add(array.getString(i));
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return presetPointList;
        }

        private void updateMirrorFlip(String data, BinocularLiveVideoActivity activity) {
            // Missing or unparsable values count as 0; the diagonal entry follows either flag.
            Logger2.debug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + data);
            if (TextUtils.isEmpty(data)) return;
            int flip = 0, mirror;
            try {
                JSONObject json = new JSONObject(data);
                if (!json.isNull("flip")) {
                    flip = json.getInt("flip");
                } else {
                    flip = 0;
                }
                if (!json.isNull("mirror")) {
                    mirror = json.getInt("mirror");
                } else {
                    mirror = 0;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                mirror = 0;
            }

            activity.tv_live_video_vertical_flip.setSelected(1 == flip);
            activity.tv_live_video_horizontal_flip.setSelected(1 == mirror);
            activity.tv_live_video_diagonal_flip.setSelected(1 == flip || 1 == mirror);
        }

    }

    /**
     * Routes call audio on headset changes. Bluetooth handling needs BLUETOOTH_CONNECT: profile 1
     * is BluetoothProfile.HEADSET, and states 0 and 2 are disconnected and connected, switching
     * between speaker and SCO.
     */
    public static class HeadsetPlugReceiver extends BroadcastReceiver {

        private AudioManager audioManager = (AudioManager) ZendevoApplication.getInstance()
                .getSystemService(Context.AUDIO_SERVICE);

        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    int openprofile = blueadapter.getProfileConnectionState(1);
                    Logger2.debug("", "ACTION_CONNECTION_STATE_CHANGED------------>>>>>>>>>" + openprofile);
                    if (blueadapter.getProfileConnectionState(1) == 0) { //说明蓝牙已关闭

                        Logger2.debug("", "关闭蓝牙");
                        audioManager.stopBluetoothSco();
                        audioManager.setBluetoothScoOn(false);
                        audioManager.setSpeakerphoneOn(true);
                    } else if (2 == blueadapter.getProfileConnectionState(1)) {//说明蓝牙已开启
                        Logger2.debug("", "连接蓝牙");
                        audioManager.startBluetoothSco();
                        audioManager.setBluetoothScoOn(true);
                        audioManager.setSpeakerphoneOn(false);
                    }

                }

            } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
                if (PermissionRequest.getInstance().hasPermission(Manifest.permission.BLUETOOTH_CONNECT)) {
                    BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
                    // A wired headset state 0 with no Bluetooth headset turns the speaker on;
                    // state 1 turns it off.
                    int phoneState = intent.getIntExtra("state", 0);
                    Logger2.debug("", "ACTION_HEADSET_PLUG------------>>>>>>>>>" + phoneState);
                    if (phoneState == 0 &&
                            blueadapter.getProfileConnectionState(1) == 0) {
                        audioManager.setSpeakerphoneOn(true);
                    } else if (phoneState == 1) {
                        audioManager.setSpeakerphoneOn(false);
                    }
                }

            } else if (AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(action)) {
                // SCO state changes are only logged.
                int mSCOHeadsetAudioState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
                Logger2.debug("", " mSCOHeadsetAudioState--->onReceive:" + mSCOHeadsetAudioState);
                if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    Logger2.debug("", "SCO_AUDIO_STATE_CONNECTED--->>" + audioManager.isBluetoothScoOn());
                } else if (mSCOHeadsetAudioState == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    Logger2.debug("  ", "SCO_AUDIO_STATE_DISCONNECTED--->>" + audioManager.isBluetoothScoOn());
                }

            }
        }

    }
}
