/*
 * Drives the settings screen for one camera. It takes the camera from the application cache, shows
 * only the rows that the camera's capability checks allow, and reads and writes each setting
 * through CameraSettingsPresenter; the presenter's results come back through the CameraSettingView
 * callbacks further down. Most toggle handlers send the toggle's already-flipped state and disable
 * the toggle until the matching success or failure callback re-enables it, and a failure flips it
 * back. While the screen is resumed, a background EventMessageRunnable posts device events to a
 * weak-referenced Handler, which updates the flip, night-vision and volume state. Cloud-service
 * queries decide what the service row shows and what tapping it does, and deletion chains a
 * purchase check, warning dialogs and a server call before it finishes every tracked activity and
 * reopens MainActivity.
 */
package com.zendevo.zendevo.module.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import event.EventMessageRunnable;

import com.android.volley.Request;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ActiveGrant;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudFreeServiceItem;
import com.zendevo.zendevo.entity.CloudRecordList;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.SmokeSensor;
import com.zendevo.zendevo.module.ai.AiNotificationActivity;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.doorbell.TraditionalRingBellActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.fossdk.sdk.ipc.BatteryInfo;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.WifiConfig;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;
import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DateUtils;
import app.util.FileUtils;

import log.Logger2;

import presenter2.CameraSettingsPresenter;

import prefs.AppSettings;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ActivateGrantRequest;
import request.AlexaSupportRequest;
import request.BindCardInfoRequest;
import request.CloudServiceQueryRequest;
import request.DeleteCameraRequest;
import request.DeleteIotCameraRequest;
import request.DeleteSharedDeviceRequest;
import request.FreeCloudActivateRequest;
import request.PurchaseCheckRequest;
import request.RichMediaActivateRequest;
import request.SysMsgRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

import ui.CameraSettingView;

/**
 * Acts as the click target for the bound views and as the presenter's view at the same time. Most
 * presenter callbacks null-check their view field before touching it, so a result that arrives
 * when a view is not bound does nothing.
 */
public class CameraSettingActivity extends BaseActivity implements View.OnClickListener,
        CameraSettingView {
    private final String TAG = "CameraSettingActivity";
    /**
     * Three-state cache of the cloud purchase check. PURCHASE_UNKNOWN means there is no usable
     * answer yet, so normalDeleteCamera must ask the server. YES and NO let it go straight to the
     * cloud warning or to the smoke-sensor check.
     */
    private final int PURCHASE_UNKNOWN = -1;
    private final int PURCHASE_YES = 0;
    private final int PURCHASE_NO = 1;
    /**
     * The value the device uses for an enabled OSD item. onGetOSDSettingSucc compares against it,
     * so any other number, not just 0, shows as off.
     */
    private static final int ENABLE_VALUE = 1;
    /**
     * Written by isCameraPurchaseCloud at start-up and again by the shared callback after a
     * delete-time check, so a second delete attempt skips the network round trip.
     */
    private int isPurchaseCloudService = PURCHASE_UNKNOWN;

    /**
     * Traffic-card details filled in by checkBindCardStatus. When it carries a platform URL, the
     * traffic row opens that URL instead of a page built from the camera's OEM code and ICCID.
     */
    private BindCardInfo _cardInfo;

    /**
     * Static so that a queued message does not keep the activity alive: it holds only a
     * WeakReference and drops messages once the activity is gone. It is built in create(), so it
     * is tied to the looper of the thread that calls create(), and its handlers write straight to
     * views.
     */
    private static class EventMessageHandler extends Handler {
        WeakReference activityRef;

        EventMessageHandler(CameraSettingActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Dispatches device events by message code. The payload is always read as a String from
         * msg.obj.
         */
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Null once the activity has been collected; the message is then ignored.
            CameraSettingActivity cameraSettingActivity = (CameraSettingActivity) activityRef.get();
            if (cameraSettingActivity == null) {
                return;
            }
            // Each known code carries a JSON string produced by EventMessageRunnable. Codes other
            // than these three fall through to default and are ignored.
            switch (msg.what) {
                case 42021:
                    handleMirrorFlipEvent((String) msg.obj, cameraSettingActivity);
                    break;
                case 42022:
                    handleIrcutEvent((String) msg.obj, cameraSettingActivity);
                    break;
                case 42038:
                    handleVolumeEvent((String) msg.obj, cameraSettingActivity);
                    break;
                default:
                    break;
            }
        }

        /**
         * Applies a volume change made on the camera itself. The "vol" value becomes the new
         * baseline in one_volume, which is what a later failed set restores. setProgress also
         * fires the slider's onProgressChanged, which makes the floating value label visible, so
         * the label is hidden again right after. Empty text, a missing key or bad JSON leaves
         * everything as it was.
         */
        private void handleVolumeEvent(String eventMsg, CameraSettingActivity cameraSettingActivity) {
            Logger2.debug("CameraSettingActivity", "event message(AUDIO_VOLUME_CHG):" + eventMsg);
            try {
                if (!TextUtils.isEmpty(eventMsg)) {
                    JSONObject json = new JSONObject(eventMsg);
                    if (!json.isNull("vol")) {
                        cameraSettingActivity.one_volume = json.getInt("vol");
                        if (cameraSettingActivity.sb_volume != null) {
                            cameraSettingActivity.sb_volume.setProgress(cameraSettingActivity.one_volume);
                            cameraSettingActivity.tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                        }
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * Updates only irCheckId and no view. The value is handed to the night-vision schedule
         * screen when its row is tapped.
         */
        private void handleIrcutEvent(String eventMsg, CameraSettingActivity cameraSettingActivity) {
            Logger2.debug("doIrcutEventChg", "event message(IRCUT_EVENT_CHG):" + eventMsg);
            // Both values start at 0, so an empty message or a JSON error before any field is read
            // selects the auto option.
            int mode = 0;
            int onoff = 0;
            try {
                if (!TextUtils.isEmpty(eventMsg)) {
                    JSONObject json = new JSONObject(eventMsg);
                    if (!json.isNull("mode")) {
                        mode = json.getInt("mode");
                    }
                    if (!json.isNull("onoff")) {
                        onoff = json.getInt("onoff");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // mode 0 gives auto and mode 2 gives schedule. mode 1 picks off or on from onoff; for
            // example {"mode":1,"onoff":1} gives on. Any other mode, or mode 1 with an onoff other
            // than 0 or 1, keeps the previous selection.
            switch (mode) {
                case 0:
                    cameraSettingActivity.irCheckId = R.id.rb_night_vision_auto;
                    break;
                case 1:
                    if (onoff == 0) {
                        cameraSettingActivity.irCheckId = R.id.rb_night_vision_off;
                    } else if (onoff == 1) {
                        cameraSettingActivity.irCheckId = R.id.rb_night_vision_on;
                    }
                    break;
                case 2:
                    cameraSettingActivity.irCheckId = R.id.rb_night_vision_schedule;
                    break;
            }
        }

        /**
         * Copies a flip or mirror change made on the device into the three toggles. setChecked
         * does not raise the click listener, so no request is sent back to the camera. An empty
         * message changes nothing.
         */
        private void handleMirrorFlipEvent(String eventMsg, CameraSettingActivity cameraSettingActivity) {
            Logger2.debug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + eventMsg);

            if (!TextUtils.isEmpty(eventMsg)) {
                int isFlip = 0;
                int isMirror = 0;
                try {
                    JSONObject json = new JSONObject(eventMsg);
                    if (!json.isNull("flip")) {
                        isFlip = json.getInt("flip");
                    }
                    if (!json.isNull("mirror")) {
                        isMirror = json.getInt("mirror");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // On a parse failure mirror is cleared, while flip keeps whatever value was
                    // read before the error.
                    isMirror = 0;
                }
                cameraSettingActivity.tb_vertical_flip.setChecked(1 == isFlip);
                cameraSettingActivity.tb_horizontal_flip.setChecked(1 == isMirror);
                // The single rotation toggle shows on when either axis is flipped. For example
                // {"flip":1,"mirror":0} gives vertical on, horizontal off and rotation on.
                cameraSettingActivity.tb_rotation_flip.setChecked(1 == isFlip || 1 == isMirror);
            }
        }
    }

    /**
     * Created in create(). onResume gives the runnable this handler and the camera's handler
     * number and starts it on a new thread; onPause stops it.
     */
    private EventMessageHandler eventMsgHandler;
    private EventMessageRunnable eventMessageRunnable;

    /**
     * Built in initControl and detached in onDestroy. Every device read and write on this screen
     * goes through it.
     */
    private CameraSettingsPresenter cameraSettingPresenter;

    /**
     * True only between onResume and onPause. While it is false, the delete dialogs refuse to open
     * and cloud-service responses are ignored.
     */
    private boolean isActivityAlive = false;

    /**
     * Kept in a field because the dialog's own button listeners dismiss it.
     */
    private Dialog deleteDialog;
    @BindView(R.id.tv_share_status)
    TextView tv_share_status;

    /**
     * Read once from the "global_current_camera" cache in initControl. Nearly every handler
     * returns early when it is null, and many put it back in the cache before opening a child
     * screen.
     */
    private Camera currCam;

    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    @BindView(R.id.sb_speak_volume)
    SeekBar sb_speak_volume;

    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;
    @BindView(R.id.tvlayout_seekbar_speak_value)
    SeekbarTextView tvlayout_seekbar_speak_value;

    @BindView(R.id.tb_vertical_flip)
    ToggleButton tb_vertical_flip;

    @BindView(R.id.tb_horizontal_flip)
    ToggleButton tb_horizontal_flip;

    @BindView(R.id.ly_music_detail)
    View ly_music_detail;
    @BindView(R.id.tv_camera_music)
    View tv_camera_music;
    @BindView(R.id.tv_music_name)
    TextView tv_music_name;
    @BindView(R.id.iv_music_status)
    ImageView iv_music_status;
    /**
     * 停止播放
     */
    private static final int STOP = 0;
    /**
     * 开始播放
     */
    private static final int PLAY = 1;
    @BindView(R.id.iv_pre_music)
    ImageView iv_pre_music;
    @BindView(R.id.iv_next_music)
    ImageView iv_next_music;
    @BindView(R.id.tv_dialog_valid_time)
    TextView tv_dialog_valid_time;
    @BindView(R.id.tv_video_settings)
    TextView tv_video_settings;
    @BindView(R.id.imgv_firmware_new)
    ImageView imgv_firmware_new;
    @BindView(R.id.device_name)
    TextView device_name;
    @BindView(R.id.iv_sleep_right_arrow)
    ImageView iv_sleep_right_arrow;
    @BindView(R.id.img_volume)
    ImageView img_volume;
    @BindView(R.id.rl_camera_sleep_mode)
    View rl_camera_sleep_mode;
    @BindView(R.id.tb_sleep_switch)
    ToggleButton tb_sleep_switch;

    /**
     * Null until onGetMusicStateSucc stores it. setPlayImage and the play/pause button do nothing
     * while it is null. setPlayImage writes isPlaying back into it, so the next tap knows whether
     * to stop or start.
     */
    private MusicPlayStateInfo musicPlayStateInfo;

    @BindView(R.id.ly_volume_of_camera_detail)
    View ly_volume_of_camera_detail;

    @BindView(R.id.ly_speak_volume_of_camera_detail)
    View ly_speak_volume_of_camera_detail;

    /**
     * The last speaker volume the camera confirmed. onSetIPCVolumeFail puts the slider back to it,
     * and onSetIPCVolumeSucc compares against it to detect moves into and out of zero.
     */
    private int one_volume = 100;
    /**
     * Plays the same role for the talk-back volume slider: it is restored on a failed set and
     * replaced on a successful read or set.
     */
    private int one_speak_volume = 100;

    @BindView(R.id.ly_indicator_light_led)
    View ly_indicator_light_led;

    @BindView(R.id.ly_indicator_light_night)
    View ly_indicator_light_night;

    @BindView(R.id.ly_indicator_light_tip_voice)
    View ly_indicator_light_tip_voice;

    @BindView(R.id.tv_sys_time)
    TextView tv_sys_time;

    /**
     * wifi连接状态
     */
    @BindView(R.id.tv_wifi_ssid_new)
    TextView tv_wifi_ssid_new;
    @BindView(R.id.img_wifi_view_arrow)
    ImageView img_wifi_view_arrow;

    @BindView(R.id.ll_wifi_view_root)
    View ll_wifi_view_root;

    /**
     * 摄像机LED开关控制
     */
    @BindView(R.id.tb_led)
    ToggleButton tb_led;

    @BindView(R.id.ly_dropbox)
    View ly_dropbox;

    @BindView(R.id.tb_night_lamp)
    ToggleButton tb_night_lamp;
    @BindView(R.id.tv_privacy_mask)
    TextView tv_privacy_mask;

    @BindView(R.id.ly_focus)
    View ly_focus;
    @BindView(R.id.tv_setting_focus)
    TextView tv_setting_focus;

    @BindView(R.id.ly_cloud_service)
    View ly_cloud_service;
    @BindView(R.id.iv_cloud_service_icon)
    ImageView iv_cloud_service_icon;
    @BindView(R.id.tv_setting_network)
    TextView tv_setting_network;

    @BindView(R.id.tb_hdr)
    ToggleButton tb_hdr;

    @BindView(R.id.rl_hdr)
    View rl_hdr;
    @BindView(R.id.tb_wdr)
    ToggleButton tb_wdr;

    @BindView(R.id.rl_wdr)
    View rl_wdr;

    @BindView(R.id.tv_leave_message_status)
    TextView tv_leave_message_status;

    @BindView(R.id.btn_alexa_wake_up)
    ToggleButton btn_alexa_wake_up;

    @BindView(R.id.tb_device_audio_collection)
    ToggleButton tb_device_audio_collection;

    @BindView(R.id.ly_indicator_light_detail)
    TextView ly_indicator_light_detail;

    @BindView(R.id.ly_breath_screen_setting)
    View ly_breath_screen_setting;

    @BindView(R.id.ly_privacy_mask)
    View ly_privacy_mask;

    @BindView(R.id.ly_notification_alert)
    View ly_notification_alert;

    @BindView(R.id.ly_support)
    View ly_support;

    @BindView(R.id.ly_reset_device)
    View ly_reset_device;

    @BindView(R.id.ly_re_locate)
    View ly_re_locate;

    @BindView(R.id.ly_cruise)
    View ly_cruise;

    @BindView(R.id.ly_show_network_auto)
    View ly_show_network_auto;

    @BindView(R.id.tb_show_network_autoadapt)
    ToggleButton tb_show_network_autoadapt;

    @BindView(R.id.tb_auto_accept_call)
    ToggleButton tb_auto_accept_call;

    @BindView(R.id.rl_auto_accept_call)
    View rl_auto_accept_call;

    @BindView(R.id.ly_sd_card)
    View ly_sd_card;

    @BindView(R.id.ly_firmwareUpgrade)
    View ly_firmwareUpgrade;

    @BindView(R.id.ly_camera_onvif)
    View ly_camera_onvif;

    @BindView(R.id.ly_intelligent_speaker)
    View ly_intelligent_speaker;

    @BindView(R.id.tb_camera_onvif)
    ToggleButton tb_camera_onvif;

    @BindView(R.id.ly_nvr_association)
    View ly_nvr_association;

    @BindView(R.id.ly_sync_time)
    View ly_sync_time;

    @BindView(R.id.rl_switch_alexa)
    View rl_switch_alexa;

    @BindView(R.id.ly_ringtone)
    View ly_ringtone;

    @BindView(R.id.ly_cameraInfo)
    View ly_cameraInfo;

    @BindView(R.id.ly_alarm_setting)
    View ly_alarm_setting;

    @BindView(R.id.ly_camera_power_frequency)
    View ly_camera_power_frequency;

    @BindView(R.id.ly_camera_power_status)
    View ly_camera_power_status;

    @BindView(R.id.ll_traffic_view_root)
    View ll_traffic_view_root;

    @BindView(R.id.ly_wifi_detection)
    View ly_wifi_detection;

    @BindView(R.id.rl_vertical_flip)
    View rl_vertical_flip;

    @BindView(R.id.tv_camera_volume)
    TextView tv_camera_volume;

    @BindView(R.id.tv_camera_speak_volume)
    TextView tv_camera_speak_volume;

    @BindView(R.id.rl_horizontal_flip)
    View rl_horizontal_flip;

    @BindView(R.id.rl_rotation_flip)
    View rl_rotation_flip;
    @BindView(R.id.ly_reset_ptz)
    View ly_reset_ptz;

    @BindView(R.id.tb_intelligent_speaker)
    ToggleButton tb_intelligent_speaker;

    @BindView(R.id.ly_function_settings)
    View ly_function_settings;

    @BindView(R.id.ll_sleep_mode)
    View ll_sleep_mode;

    @BindView(R.id.ly_show_time)
    View ly_show_time;

    @BindView(R.id.tb_show_time)
    ToggleButton tb_show_time;

    @BindView(R.id.ly_show_camera_name)
    View ly_show_camera_name;

    @BindView(R.id.tb_show_camera_name)
    ToggleButton tb_show_camera_name;

    @BindView(R.id.ly_show_humiture)
    View ly_show_humiture;

    @BindView(R.id.tb_show_humiture)
    ToggleButton tb_show_humiture;

    @BindView(R.id.ly_ringbell)
    View ly_ringbell;

    @BindView(R.id.ly_shareCamera)
    View ly_shareCamera;

    @BindView(R.id.added_services_tip)
    TextView added_services_tip;

    @BindView(R.id.ly_default_definition_setting)
    View ly_default_definition_setting;
    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;
    @BindView(R.id.tv_traffic_detail)
    TextView tv_traffic_detail;
    @BindView(R.id.tv_service)
    TextView tv_service;

    @BindView(R.id.ly_secutity_setting)
    View ly_secutity_setting;

    @BindView(R.id.tb_rotation_flip)
    ToggleButton tb_rotation_flip;

    @BindView(R.id.ly_leave_message)
    View ly_leave_message;

    //灯光设置
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;

    @BindView(R.id.ly_light_vision)
    View ly_light_vision;

    @BindView(R.id.tb_tip_voice)
    ToggleButton tb_tip_voice;

    @BindView(R.id.tb_voice_wake_up)
    ToggleButton tb_voice_wake_up;

    @BindView(R.id.ly_reboot_device)
    View ly_reboot_device;

    @BindView(R.id.ly_motion_zone_for_light)
    View ly_motion_zone_for_light;

    /*雷达追踪*/
    @BindView(R.id.ly_radar_tracking)
    View ly_radar_tracking;

    @BindView(R.id.rl_sdcard_record_setting)
    View rl_sdcard_record_setting;

    @BindView(R.id.rl_voice_wake_up)
    View rl_voice_wake_up;

    @BindView(R.id.rl_device_audio_collection)
    View rl_device_audio_collection;

    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    @BindView(R.id.rl_call_notification)
    View rl_call_notification;

    /**
     * Copied from the account in onResume when present. It is never cleared here, so a value from
     * an earlier resume stays in use if the account later has none.
     */
    private PaidConversionConfig paidConfig;

    /**
     * Radio id handed to the night-vision schedule screen. It starts at auto and is replaced by
     * getNightVision or by an IR event.
     */
    private int irCheckId = R.id.rb_night_vision_auto;
    /**
     * Chosen by setCloudServiceEntryUI and read by goCloudService. It stays NONE until the first
     * cloud-service query answers, so an early tap opens the purchase page.
     */
    private ECloudServiceEntryState entryState = ECloudServiceEntryState.NONE;
    /**
     * The service whose name and expiry the cloud row shows. setCloudServiceEntryUI resets it to
     * null on each query result before choosing again.
     */
    private CurrentCloudServcer showingService;
    /**
     * The first FREE_SERVICE entry from the last query. getFreeActivityCodes reads its activity
     * codes when the FREE_SERVICE state is tapped.
     */
    private CurrentCloudServcer freeService;

    /**
     * The four outcomes of the cloud-service query; goCloudService maps each to one tap action.
     */
    private enum ECloudServiceEntryState {
        CURRENT_SERVICE, PAID_CONVERSION, FREE_SERVICE, NONE
    }

    /**
     * Display density, used to turn the delete dialog's 320 dp width into pixels.
     */
    @Override
    protected float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * Undoes the registration made in create(), so the delete flows that finish every listed
     * activity no longer reach this instance.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Views must be bound before initControl, which writes to them and sets slider listeners. The
     * handler and runnable are created last, and they are only used from onResume onward.
     */
    @Override
    public void create() {
        setContentView(R.layout.camera_setting);
        ButterKnife.bind(this);//绑定ButterKnife
        ActivityStack.activities.add(this);

        initControl();

        // ly_include is the anchor view for popwindow messages, such as the logging-in notice from
        // reloginCamera.
        ly_include = findViewById(R.id.ly_include);
        eventMsgHandler = new EventMessageHandler(this);
        eventMessageRunnable = new EventMessageRunnable();
    }

    /**
     * The privacy row shows only on or off text; the mask itself is edited on the privacy
     * occlusion screen.
     */
    @Override
    public void onGetPrivacySwitch(boolean b_enable_privacy) {
        if (b_enable_privacy)
            tv_privacy_mask.setText(R.string.settings_on);
        else tv_privacy_mask.setText(R.string.settings_off);

    }

    /**
     * 1 means on; any other value shows off.
     */
    @Override
    public void onGetVoiceActivationStatusSucc(int ison) {
        if (tb_voice_wake_up != null) {
            tb_voice_wake_up.setChecked(ison == 1);
        }
    }

    @Override
    public void onSetVoiceActivationStatusSucc() {
    }

    /**
     * The toggle already holds the value that was sent, either from the click handler or from the
     * confirm dialog, so a failure flips it back to match the device.
     */
    @Override
    public void onSetVoiceActivationStatusFail() {
        if (tb_voice_wake_up != null) {
            tb_voice_wake_up.setChecked(!tb_voice_wake_up.isChecked());
        }
    }

    @Override
    public void onSetIntelligentSpeakerSucc() {
    }

    /**
     * A failed speaker change flips the toggle back, because the click handler sent the flipped
     * value without disabling the toggle.
     */
    @Override
    public void onSetIntelligentSpeakerFail() {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(!tb_intelligent_speaker.isChecked());
        }
    }

    @Override
    public void onGetPlayMusicNameSucc(String str) {
        if (tv_music_name != null) {
            tv_music_name.setText(str);
        }
    }

    /**
     * 1 checks the toggle; any other value unchecks it.
     */
    @Override
    public void onGetIntelligentSpeakerSucc(int value) {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(value == 1);
        }
    }

    /**
     * The flip, WDR, HDR and rotation getters also close the progress indicator, which the
     * matching click handler shows before it sends a change.
     */
    @Override
    public void onGetVerticalFlipSwitch(boolean enable) {
        tb_vertical_flip.setChecked(enable);
        hideProgress("");
    }

    @Override
    public void onGetWDRSwitch(boolean enable) {
        tb_wdr.setChecked(enable);
        hideProgress("");
    }

    @Override
    public void onGetHDRSwitch(boolean onoff) {
        tb_hdr.setChecked(onoff);
        hideProgress("");
    }

    @Override
    public void onGetRotationFlipSwitch(boolean enable) {
        tb_rotation_flip.setChecked(enable);
        hideProgress("");
    }

    @Override
    public void onGetHorizontalFlipSwitch(boolean enable) {
        tb_horizontal_flip.setChecked(enable);
        hideProgress("");
    }

    public void getDeviceFaceStatus(boolean isFace) {

    }

    public void loadSmartSwitchStatus() {

    }

    public void getIsNewDevice(boolean isNew) {

    }

    /**
     * The sleep state hides the whole function-settings block and shows only the sleep panel;
     * isSupportView restores the normal layout.
     */
    @Override
    public void loadAlexaSleepView() {
        ly_function_settings.setVisibility(View.GONE);
        ll_sleep_mode.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMuteSucc() {

    }

    /**
     * Reverts the audio-collection toggle after a failed mute change.
     */
    @Override
    public void setMuteFaild() {
        if (tb_device_audio_collection != null) {
            tb_device_audio_collection.setChecked(!tb_device_audio_collection.isChecked());
        }
    }

    /**
     * The value is inverted relative to the switch: 0 means collection is on (checked), and any
     * other value means off. This matches the click handler, which sends 0 to turn collection on
     * and 1 after confirming off.
     */
    @Override
    public void getMuteSucc(int value) {
        if (tb_device_audio_collection != null) {
            if (value == 0) {
                tb_device_audio_collection.setChecked(true);
            } else {
                tb_device_audio_collection.setChecked(false);
            }
        }
    }

    @Override
    public void getMuteFaild() {

    }

    /**
     * The device reports a zero-based index and the label adds one, so 0 shows "1x" and 1 shows
     * "2x".
     */
    @Override
    public void getVideoStreamSourceSucc(int number) {
        tv_setting_focus.setText((number + 1) + "x");
    }

    public void getCameraShareStatus(boolean isShare) {
        if (tv_share_status != null) {
            if (isShare) {
                tv_share_status.setText(R.string.settings_on);
            } else {
                tv_share_status.setText(R.string.settings_off);
            }
        }
    }

    /**
     * isEnable 1 shows on and anything else shows off. A null info leaves the text as it was.
     */
    @Override
    public void loadVoiceLeaveMessageView(LeaveMsgInfo leaveMsgInfo) {
        if (leaveMsgInfo != null) {
            tv_leave_message_status.setText(
                    1 == leaveMsgInfo.isEnable ? R.string.settings_on : R.string.settings_off);
        }
    }

    /**
     * The click handler disabled the toggle to block repeat requests; success only re-enables it.
     */
    @Override
    public void onSetNetworkAdaptSucc() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    /**
     * A failure re-enables the toggle and flips it back to its state before the click.
     */
    @Override
    public void onSetNetworkAdaptFail() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
            tb_show_network_autoadapt.setChecked(!tb_show_network_autoadapt.isChecked());
        }
    }

    /**
     * The row is shown only after the device answers. The toggle is on only for the exact string
     * "1".
     */
    @Override
    public void onGetNetworkAdaptSucc(String value) {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        }
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setChecked(value.equals("1"));
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    /**
     * With no answer the feature is hidden, overriding the visibility that isSupportView set from
     * capabilities.
     */
    @Override
    public void onGetNetworkAdaptFail() {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the same mode/onoff mapping as the IR event handler: {"mode":2} selects schedule and
     * {"mode":1,"onoff":0} selects off. Unknown combinations keep the current irCheckId. A JSON
     * error leaves any field not yet read at 0.
     */
    @Override
    public void getNightVision(JSONObject json) {
        int mode = 0;
        int onoff = 0;
        try {
            if (!json.isNull("mode")) {
                mode = json.getInt("mode");
            }
            if (!json.isNull("onoff")) {
                onoff = json.getInt("onoff");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (mode) {
            case 0:
                irCheckId = R.id.rb_night_vision_auto;
                break;
            case 1:
                if (onoff == 0) {
                    irCheckId = R.id.rb_night_vision_off;
                } else if (onoff == 1) {
                    irCheckId = R.id.rb_night_vision_on;
                }
                break;
            case 2:
                irCheckId = R.id.rb_night_vision_schedule;
                break;
        }
    }

    /**
     * Hides the progress that the ONVIF click showed, then sets the toggle to the state the device
     * reports.
     */
    @Override
    public void showOnvifStatusView(boolean enable) {
        hideProgress("");
        if (tb_camera_onvif != null) {
            tb_camera_onvif.setChecked(enable);
        }
    }

    /**
     * 自动接听视频通话状态回调
     */
    @Override
    public void showAutoAcceptVideoCallSate(int state) {
        // State 1 checks the auto-answer toggle; any other state unchecks it. The progress from
        // the toggle's click is hidden here.
        hideProgress("");
        if (tb_auto_accept_call != null) {
            tb_auto_accept_call.setChecked(state == 1);
        }
    }

    /**
     * Re-enables the night-lamp toggle after the in-flight guard and flips it back to its state
     * before the click.
     */
    @Override
    public void onSetNightLightFail() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
            tb_night_lamp.setChecked(!tb_night_lamp.isChecked());
        }
    }

    @Override
    public void onSetNightLightSucc() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
        }
    }

    /**
     * After a failed read the toggle shows off but stays usable.
     */
    public void onGetNightLightFail() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setChecked(false);
            tb_night_lamp.setEnabled(true);
        }
    }

    /**
     * Sets the night-lamp toggle from the device and re-enables it.
     */
    @Override
    public void onGetNightLightSucc(boolean ennable) {
        if (tb_night_lamp != null) {
            tb_night_lamp.setChecked(ennable);
            tb_night_lamp.setEnabled(true);
        }
    }

    /**
     * 获取当前播放音乐名称
     */
    @Override
    public void onGetPlayMusicNameFail() {

    }

    /**
     * 播放上一首
     */
    @Override
    public void onSetMusicPlayPreSucc() {
        if (currCam == null) {
            return;
        }
        // Skipping to the previous or next track, or starting playback, always ends in the playing
        // state, so the icon is set to PLAY and the track name is read again.
        setPlayImage(PLAY);
        cameraSettingPresenter.refreshPlayMusicName(currCam, musicPlayStateInfo);
    }

    /**
     * 播放下一首
     */
    @Override
    public void onSetMusicPlayNextSucc() {
        if (currCam == null) {
            return;
        }
        setPlayImage(PLAY);
        cameraSettingPresenter.refreshPlayMusicName(currCam, musicPlayStateInfo);
    }

    @Override
    public void onSetMusicStartPlaySucc() {
        if (currCam == null) {
            return;
        }
        setPlayImage(PLAY);
        cameraSettingPresenter.refreshPlayMusicName(currCam, musicPlayStateInfo);
    }

    /**
     * 获取IPC 音量回调
     */
    @Override
    public void onGetIPCVolumeFail(int volumeValue) {
        // A failed read sets both the slider and the baseline to 0. The icon follows the value
        // passed in: 0 shows muted, and any other value shows the small-volume icon.
        if (sb_volume != null) {
            sb_volume.setProgress(0);
            one_volume = 0;
            if (volumeValue == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }


    /**
     * setProgress shows the floating label through onProgressChanged, so the label is hidden
     * again. The confirmed value becomes the new baseline.
     */
    @Override
    public void onGetIPCSpeakVolumeSucc(int volumeValue) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(volumeValue);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            one_speak_volume = volumeValue;
        }
    }

    /**
     * Restores the last confirmed talk-back volume after a rejected change.
     */
    @Override
    public void onSetIPCSpeakVolumeFail(int volumeValue) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(one_speak_volume);
        }
    }

    /**
     * The baseline moves to the accepted value, so a later failure reverts to it.
     */
    @Override
    public void onSetIPCSpeakVolumeSucc(int volumeValue) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(volumeValue);
            one_speak_volume = volumeValue;
        }
    }

    /**
     * A failed read shows and stores 0, and hides the label that setProgress made visible.
     */
    @Override
    public void onGetIPCSpeakVolumeFail(int volumeValue) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(0);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            one_speak_volume = 0;
        }
    }

    /**
     * The icon reflects mute: 0 shows the muted icon, and any other value shows the small-volume
     * icon.
     */
    @Override
    public void onGetIPCVolumeSucc(int volumeValue) {
        if (sb_volume != null) {
            sb_volume.setProgress(volumeValue);
            this.one_volume = volumeValue;
            if (volumeValue == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    /**
     * Puts the slider back to the last confirmed value and derives the icon from that value.
     */
    @Override
    public void onSetIPCVolumeFail(int volumeValue) {
        if (sb_volume != null) {
            sb_volume.setProgress(one_volume);
            if (one_volume == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    @Override
    public void onSetIPCVolumeSucc(int volumeValue) {
        if (sb_volume != null) {
            sb_volume.setProgress(volumeValue);
            // 音量在静音与非静音之间切换时同步提示音开关
            if (volumeValue == 0) {
                // Only a move across zero changes the icon and the tip voice. From baseline 30 set
                // to 0, the icon becomes muted and tip voice is switched off. From baseline 0 set
                // to 20, the icon becomes small and tip voice is switched on. From 30 to 50,
                // nothing extra is sent.
                if (one_volume != 0) {
                    img_volume.setImageResource(R.drawable.s_volume_off);
                    cameraSettingPresenter.setTipVoiceState(currCam, false);
                }
            } else {
                if (one_volume == 0) {
                    img_volume.setImageResource(R.drawable.s_volume_small);
                    cameraSettingPresenter.setTipVoiceState(currCam, true);
                }
            }
            // Updated only after the comparisons above, because they need the previous value.
            this.one_volume = volumeValue;
        }
    }

    /**
     * 播放暂停
     */
    @Override
    public void onSetMusicStopPlaySucc() {
        if (currCam == null) {
            return;
        }
        // Stopping shows the idle icon and refreshes the track name.
        setPlayImage(STOP);
        cameraSettingPresenter.refreshPlayMusicName(currCam, musicPlayStateInfo);
    }

    /**
     * 播放暂停
     */
    @Override
    public void onSetMusicStartStopPlayFail() {
        // The tap disabled the button; a failed start or stop re-enables it without changing the
        // icon.
        if (iv_music_status != null) {
            iv_music_status.setEnabled(true);
        }
    }

    /**
     * 获取音乐播放状态
     */
    @Override
    public void onGetMusicStateFail() {
        // Has no visible effect when musicPlayStateInfo was never loaded, because setPlayImage
        // skips a null info.
        setPlayImage(STOP);
        cameraSettingPresenter.refreshPlayMusicName(currCam, musicPlayStateInfo);
    }

    /**
     * 获取音乐播放状态
     */
    @Override
    public void onGetMusicStateSucc(MusicPlayStateInfo info) {
        if (currCam == null) {
            return;
        }
        // info.isPlaying holds 0 or 1, the same numbers as STOP and PLAY, so it is passed straight
        // to setPlayImage.
        musicPlayStateInfo = info;
        setPlayImage(info.isPlaying);
        cameraSettingPresenter.refreshPlayMusicName(currCam, musicPlayStateInfo);
    }

    /**
     * Writes the new state into musicPlayStateInfo, which the play/pause tap reads, then
     * re-enables the button and sets its selected state. runOnUiThread runs the view update at
     * once on the main thread, or posts it there from any other thread.
     */
    private void setPlayImage(final int isPlaying) {
        if (musicPlayStateInfo != null) {
            musicPlayStateInfo.isPlaying = isPlaying == PLAY ? 1 : 0;
            if (iv_music_status != null) {
                this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_music_status.setEnabled(true);
                        iv_music_status.setSelected(isPlaying == PLAY);
                    }
                });
            }
        }
    }

    @Override
    public void onSyncCameraTimeSucc(String DeviceTime) {
        // Keeps the old text when the device returns an empty time; the progress is closed either
        // way.
        if (tv_sys_time != null && !TextUtils.isEmpty(DeviceTime)) {
            tv_sys_time.setText(DeviceTime);
        }
        hideProgress(0);
    }

    /**
     * Closes the progress and reports the failed time sync with a toast.
     */
    public void onSyncCameraTimeFail() {
        hideProgress(0);
        ToastUtil.showTipToast(this,
                getResources().getString(R.string.fs_sync_time_to_cam_fail));
    }

    /**
     * 设置重启摄像机接口成功响应
     */
    @Override
    public void onRestartCameraSucc() {
        // Both restart callbacks close the progress that showed while the restart request was in
        // flight, then toast the outcome.
        hideProgress(0);
        ToastUtil.showTipToast(this,
                getResources().getString(R.string.setting_restart_camera_success));

    }

    /**
     * 设置重启摄像机接口失败响应
     */
    @Override
    public void onRestartCameraFail() {
        hideProgress(0);
        ToastUtil.showTipToast(this,
                getResources().getString(R.string.setting_restart_camera_fail));
    }

    /**
     * 获取Wifi名称回调
     */
    @Override
    public void onGetWifiConfigSucc(WifiConfig config) {
        // An ssid of "-1" is ignored entirely, leaving the Wi-Fi row as it was.
        if (!"-1".equals(config.ssid)) {
            Logger2.debug(TAG, "wifissid----------------->" + config.ssid);
            if (config.ssid != null) {
                tv_wifi_ssid_new.setText(config.ssid);
                // Cellular devices whose share type is not SHARED hide the row even though an ssid
                // was returned.
                if (CommonUtils.isCellularDevice(currCam.getIpcUid())
                        && currCam.getShareType() != ESharedType.SHARED) {
                    ll_wifi_view_root.setVisibility(View.GONE);
                } else {
                    ll_wifi_view_root.setVisibility(View.VISIBLE);
                    // With Wi-Fi configuration support or a new-format UID, an empty ssid is
                    // replaced by the no-configuration message. Otherwise the row becomes a
                    // read-only label: the arrow is hidden, the row is disabled and its title
                    // changes.
                    if (CommonUtils.isSupportWifiConfig(currCam) || CommonUtils.isNewUidFormat(currCam.getIpcUid())) {
                        if ("".equals(config.ssid)) {
                            tv_wifi_ssid_new.setText(R.string.s_camera_no_wifi_congiguration);
                        }
                    } else {
                        img_wifi_view_arrow.setVisibility(View.GONE);
                        ll_wifi_view_root.setEnabled(false);
                        tv_setting_network.setText(R.string.activity_zendevo_ring_bell_wi_fi);
                    }
                }
            } else {
                // A null ssid hides the Wi-Fi row.
                ll_wifi_view_root.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 获得摄像机是否设置LED
     *
     * @param pLedState
     */
    @Override
    public void onGetLedStateSucc(boolean pLedState) {
        // Sets the LED toggle from the device and lifts the in-flight lock that the click handler
        // set.
        if (tb_led != null) {
            tb_led.setChecked(pLedState);
            tb_led.setEnabled(true);
        }
    }

    /**
     * 设置摄像机LED成功
     */
    @Override
    public void onSetLedStateSucc() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
        }
    }

    /**
     * 获得摄像机LED设置失败
     */
    @Override
    public void onGetLedStateFail() {
        // After a failed read the LED toggle shows off but stays usable.
        if (tb_led != null) {
            tb_led.setChecked(false);
            tb_led.setEnabled(true);
        }
    }

    /**
     * 设置摄像机LED失败
     */
    @Override
    public void onSetLedStateFail() {
        // A failed write re-enables the toggle and flips it back to its state before the click.
        if (tb_led != null) {
            tb_led.setEnabled(true);
            tb_led.setChecked(!tb_led.isChecked());
        }
    }

    /**
     * The tip-voice callbacks follow the LED pattern: reads set and unlock the toggle, a failed
     * read shows off, and a failed write flips the toggle back.
     */
    @Override
    public void onGetTipVoiceStateSucc(boolean isOpen) {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(isOpen);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onSetTipVoiceStateSucc() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onGetTipVoiceStateFail() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(false);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onSetTipVoiceStateFail() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
            tb_tip_voice.setChecked(!tb_tip_voice.isChecked());
        }
    }

    /**
     * All setup lives in create(); this override only calls through.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Detaches this view from the presenter when the screen is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraSettingPresenter != null) {
            cameraSettingPresenter.clearView();
        }
    }

    /**
     * Must run after binding. It creates and attaches the presenter, loads the camera, and starts
     * the purchase check early, so a later delete can often skip that request.
     */
    private void initControl() {
        cameraSettingPresenter = new CameraSettingsPresenter();
        cameraSettingPresenter.setView(this);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        isCameraPurchaseCloud();

        Logger2.debug(TAG,
                "CameraSetting--------initControl-------currCam is null---->"
                        + (currCam == null));

        // The shared title bar gets this screen's title.
        TextView tView = (TextView) findViewById(R.id.navigate_title);
        tView.setText(getResources().getString(R.string.setting));

        if (currCam != null) {
            String camName = currCam.getDeviceName();
            device_name.setText(camName);
            isSupportView();

            // The MAC must be non-empty, because the support query is keyed by MAC and its answer
            // is applied only when the returned MAC matches.
            if (!TextUtils.isEmpty("7936")) {
                String macAddr = currCam.getMacAddr();
                if (!TextUtils.isEmpty(macAddr)) {
                    // 查询设备是否支持Alexa/Google
                    getDeviceSupportAlex();
                }
            }
        }

        // The label starts at 0 until a volume read moves the slider.
        tvlayout_seekbar_value.setProgressText(0, 0 + "");
        // The slider tint comes from the theme's colour string through Color.parseColor, which
        // throws IllegalArgumentException on a string it cannot parse.
        sb_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            // The volume is sent only when the finger lifts, so a drag produces one request
            // carrying the final position. The label is hidden at that point.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currCam != null) {
                    tvlayout_seekbar_value
                            .setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().logCameraEvent("Adjust_vo", null, currCam);
                    cameraSettingPresenter.setIpcVolume(currCam,
                            sb_volume.getProgress());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // Also fires for programmatic setProgress calls, which is why the volume callbacks
            // hide the label afterwards.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(progress, progress + "");
            }
        });

        tvlayout_seekbar_speak_value.setProgressText(0, 0 + "");
        sb_speak_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        // The talk-back slider works like the speaker slider: it sends one request on release and
        // shows its label while it moves.
        sb_speak_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (currCam != null) {
                    tvlayout_seekbar_speak_value.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().logCameraEvent("intercom_vo", null, currCam);
                    cameraSettingPresenter.setIpcSpeakVolume(currCam, sb_speak_volume.getProgress());
                }

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {
                tvlayout_seekbar_speak_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_speak_value.setProgressText(progress, progress + "");
            }
        });
    }

    /**
     * 设备未登录完成时提示并重新获取设备信息，返回true表示需要等待
     */
    private boolean reloginCamera() {
        Logger2.debug(TAG, "reloginCamera  getProductAllInfo()=" + currCam.getProductAllInfo());
        // Returns false, letting the caller go on, only when getcheckHandle() is 2 and product
        // info is present. Otherwise it shows the logging-in notice, asks the presenter to reload
        // product info (which leads to onGetProductAllInfo), and returns true so the caller stops.
        // Callers must check currCam for null first.
        if (2 == currCam.getcheckHandle() && currCam.getProductAllInfo() != null) {
            return false;
        }
        popwindow.showMessage(ly_include, R.string.setting_logining_device);
        Logger2.debug(TAG, "reloginCamera  getProductAllInfo");
        cameraSettingPresenter.refreshProductInfo(currCam);
        return true;
    }

    /**
     * Sends one presenter read for each supported feature; each result arrives later through its
     * own callback. It is called from onGetProductAllInfo and after the camera leaves sleep.
     */
    private void getUpdateMeassage() {
        if (currCam == null) {
            return;
        }
        if (CommonUtils.isSupportWifiSetting(currCam)) {
            cameraSettingPresenter.refreshWifiConfig(currCam);
        }
        // Sleep-plan devices read the sleep schedule; other devices read the older sleep/wake
        // state instead.
        if (CommonUtils.isSupportSleepPlan(currCam)) {
            cameraSettingPresenter.refreshSleepMode(currCam);
        } else {
            cameraSettingPresenter.refreshAlexaState(currCam);
        }
        if (CommonUtils.isSupportVoiceMessage(currCam.getIpcUid())) {
            cameraSettingPresenter.refreshVoiceLeaveMessage(currCam);
        }
        if (CommonUtils.isSupportIPCVolume(currCam)) {
            cameraSettingPresenter.refreshIpcVolume(currCam);
        }
        if (CommonUtils.isSupportSpeakVolume(currCam)) {
            cameraSettingPresenter.refreshIpcSpeakVolume(currCam);
        }
        if (CommonUtils.isSupportMusic(currCam)) {
            cameraSettingPresenter.refreshMusicState(currCam);
        }
        if (CommonUtils.isSupportNetworkAdapt(currCam)) {
            cameraSettingPresenter.refreshNetworkAdapt(currCam);
        }
        if (CommonUtils.isSupportOSDTime(currCam)) {
            cameraSettingPresenter.refreshOsdSetting(currCam);
        }
        if (CommonUtils.isSupportNightLight(currCam)) {
            cameraSettingPresenter.refreshNightLight(currCam);
        }
        if (CommonUtils.isSupportLed(currCam)) {
            cameraSettingPresenter.refreshLedState(currCam);
        }
        if (CommonUtils.isSupportTipVoice(currCam)) {
            cameraSettingPresenter.refreshTipVoiceState(currCam);
        }
        if (CommonUtils.isSupportWDR(currCam)) {
            cameraSettingPresenter.refreshWdrSwitch(currCam);
        }
        if (CommonUtils.isSupportHDR(currCam)) {
            cameraSettingPresenter.refreshHdrMode(currCam);
        }
        if (CommonUtils.isSupportOnvif(currCam)) {
            cameraSettingPresenter.refreshOnvifStatus(currCam);
        }
        // Flip/mirror and night-vision reads are sent only for new-protocol devices; other devices
        // are not queried for them here.
        if (CommonUtils.isSupportVerticalFlip(currCam) || CommonUtils.isSupportHorizontalFlip(currCam)) {
            if (CommonUtils.isNewProtocolDevice(currCam)) {
                cameraSettingPresenter.refreshFlipMirror(currCam);
            }
        }
        if (CommonUtils.isSupportIR(currCam)) {
            if (CommonUtils.isNewProtocolDevice(currCam)) {
                cameraSettingPresenter.refreshNightVision(currCam);
            }
        }
        if (CommonUtils.isSupportIntelligentSpeaker(currCam)) {
            cameraSettingPresenter.refreshIntelligentSpeaker(currCam);
        }
        if (CommonUtils.isSupportFocus(currCam)) {
            cameraSettingPresenter.refreshVideoStreamSource(currCam);
        }
        if (CommonUtils.isSupportPrivacyMask(currCam)) {
            cameraSettingPresenter.refreshPrivacySwitch(currCam);
        }
        // Device state is read for every camera, with no capability check.
        cameraSettingPresenter.refreshDeviceState(currCam);
        if (CommonUtils.isSupportVideoCall(currCam)) {
            cameraSettingPresenter.refreshAutoAcceptVideoCall(currCam);
        }
        if (CommonUtils.isSupportVoiceWakeUp(currCam)) {
            cameraSettingPresenter.refreshVoiceActivationStatus(currCam);
        }

        // 双目麦克风切换
        if (CommonUtils.isSupportAudioCollection(currCam)) {
            cameraSettingPresenter.refreshMute(currCam);
        }
    }

    @Override
    public void onGetFlipMirrorFail() {
        Logger2.debug(TAG, "onGetFlipMirrorFail ");
    }

    /**
     * The payload's text is parsed as JSON, and each axis is normalised to 0 or 1, so a value such
     * as 2 counts as off. Each toggle is enabled only when its axis is on, and rotation is on when
     * either axis is on. For example {"mirror":1} gives horizontal on, vertical off and rotation
     * on.
     */
    @Override
    public void onGetFlipMirrorSucc(Object obj) {
        Logger2.debug(TAG, "onGetFlipMirrorSucc " + obj.toString());
        int isMirror = 0;
        int isFlip = 0;
        boolean isMirrorFlip = false;
        try {
            JSONObject json = new JSONObject(obj.toString());
            if (!json.isNull("mirror")) {
                isMirror = 1 == json.getInt("mirror") ? 1 : 0;
            }

            if (!json.isNull("flip")) {
                isFlip = 1 == json.getInt("flip") ? 1 : 0;
            }

            isMirrorFlip = isMirror != 0 || isFlip != 0;

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (tb_horizontal_flip != null) {
            if (isMirror != 0) {
                tb_horizontal_flip.setEnabled(true);
                tb_horizontal_flip.setChecked(true);
            } else {
                tb_horizontal_flip.setChecked(false);
            }
        }
        if (tb_vertical_flip != null) {
            if (isFlip != 0) {
                tb_vertical_flip.setEnabled(true);
                tb_vertical_flip.setChecked(true);
            } else {
                tb_vertical_flip.setChecked(false);
            }
        }
        tb_rotation_flip.setChecked(isMirrorFlip);

    }

    /**
     * Both sleep controls are flipped back. Only tb_sleep_switch was disabled by its click, so
     * only it is re-enabled.
     */
    @Override
    public void onSetSleepModeFail() {
        if (tb_sleep_switch != null) {
            tb_sleep_switch.setEnabled(true);
            tb_sleep_switch.setChecked(!tb_sleep_switch.isChecked());
        }
        if (btn_alexa_wake_up != null) {
            btn_alexa_wake_up.setChecked(!btn_alexa_wake_up.isChecked());
        }
    }

    /**
     * Entering sleep shows the sleep panel. Leaving sleep rebuilds every row and reads all values
     * again, because the settings were hidden in the meantime.
     */
    @Override
    public void onSetSleepModeSucc(boolean on) {
        if (on) {
            loadAlexaSleepView();
        } else {
            isSupportView();
            getUpdateMeassage();
        }
        if (tb_sleep_switch != null) {
            tb_sleep_switch.setEnabled(true);
            tb_sleep_switch.setChecked(on);
        }
        if (btn_alexa_wake_up != null) {
            btn_alexa_wake_up.setChecked(on);
        }
    }

    /**
     * After a failed read both sleep controls show as awake.
     */
    @Override
    public void onGetSleepModeFail() {
        if (tb_sleep_switch != null) {
            tb_sleep_switch.setChecked(false);
        }
        if (btn_alexa_wake_up != null) {
            btn_alexa_wake_up.setChecked(false);
        }
    }

    /**
     * Both the sleep switch and the wake-up button reflect the state the device reports.
     */
    @Override
    public void onGetSleepModeSucc(boolean on) {
        if (tb_sleep_switch != null) {
            tb_sleep_switch.setChecked(on);
        }
        if (btn_alexa_wake_up != null) {
            btn_alexa_wake_up.setChecked(on);
        }
    }

    /**
     * 重启IPC
     */
    private void showRestartCameraDialog() {
        final Dialog builder = new Dialog(CameraSettingActivity.this,
                R.style.myDialog);
        Window wd = builder.getWindow();
        wd.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        TextView delete_no = (TextView) wd.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) wd.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) wd.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_ok);
        delete_no.setText(R.string.s_cancel);
        delete_title.setText(getString(R.string.setting_restart_camera_confirm_tip));
        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                showProgress();
                cameraSettingPresenter.restartCamera(currCam);
            }
        });

        delete_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Confirmation before voice wake-up is turned on. The button with the ok id is labelled off
     * and only closes the dialog. The other button is labelled on; it checks the toggle and sends
     * 1. The toggle was reset before this dialog opened, so any other way of closing it leaves
     * wake-up off.
     */
    private void showVoiceWakeupFunctionDialog() {
        final Dialog builder = new Dialog(CameraSettingActivity.this,
                R.style.myDialog);
        Window wd = builder.getWindow();
        wd.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        TextView delete_no = (TextView) wd.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) wd.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) wd.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.settings_off);
        delete_no.setText(R.string.settings_on);
        delete_title.setText(getString(R.string.s_voice_wake_up_function_tip));
        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        delete_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tb_voice_wake_up.setChecked(true);
                cameraSettingPresenter.setVoiceActivationStatus(currCam, 1);
                builder.dismiss();
            }
        });
    }

    /**
     * By the time this runs, a tapped ToggleButton has already flipped itself, so isChecked() is
     * the value the user wants. CommonUtils.isFastClick drops taps that come too close together.
     */
    @Override
    @OnClick
    public void onClick(View v) {
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            // Wakes the camera. Sleep-plan devices get their stored schedule sent back with state
            // set to 1, and a mode of 1 is rewritten as 2; nothing is sent when no schedule is
            // stored. Other devices get setSleepMode(false).
            case R.id.btn_alexa_wake_up:
                if (currCam == null) {
                    Logger2.debug(TAG, "sleep camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                if (CommonUtils.isSupportSleepPlan(currCam)) {
                    if (currCam.getScheduleSleepConfig() != null) {
                        currCam.getScheduleSleepConfig().state = 1;
                        if (currCam.getScheduleSleepConfig().mode == 1) {
                            currCam.getScheduleSleepConfig().mode = 2;
                        }
                        cameraSettingPresenter.setSleepSchedule(currCam, currCam.getScheduleSleepConfig());
                    }
                    return;
                }
                cameraSettingPresenter.setSleepMode(currCam, false);
                break;
            case R.id.btn_navigate_left:// back
                finish();

                // The exit animation is applied right after finish, so the screen slides out to
                // the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_sd_card: {
                if (currCam == null) {
                    Logger2.debug(TAG, "sd_playback camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // The playback screen reads the camera and today's date from the cache, and is
                // told to check the SD card first.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ZendevoApplication.getInstance().putCache("current_custom_date",
                        CalendarUtils.getCurrentDate());
                Map params = new HashMap<>();
                params.put("isNeedCheckSDCard", Boolean.TRUE);
                ActivityNavigator.startActivity(this, PlaybackManageActivity.class, false, params, true);

                break;
            }

            case R.id.ly_notification_alert: {
                if (currCam == null) {
                    Logger2.debug(TAG, "ly_notification_alert camera is null");
                    return;
                }
                // A rich-media service whose permission code contains "LLM" opens the AI
                // notification screen, and the loop stops at the first such service. Entries with
                // an empty code are skipped. If no match is found, a web plan page opens instead.
                boolean goSmartWeb = true;
                ActiveGrant activeGrant = currCam.getActiveGrant();
                if (activeGrant != null && activeGrant.getRichMediaServiceList() != null) {
                    List<CloudRecordService> services = activeGrant.getRichMediaServiceList();
                    for (CloudRecordService s : services) {
                        if (TextUtils.isEmpty(s.get_permissionCode())) {
                            continue;
                        }
                        if (s.get_permissionCode().contains("LLM")) {
                            goSmartWeb = false;
                            ActivityNavigator.startActivity(this, AiNotificationActivity.class, false);
                            break;
                        }
                    }
                }
                if (goSmartWeb) {
                    String url = CommonUtils.getCloudServiceUrl(currCam, "PlanPage_PV_14");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                }

                // The analytics event is logged whichever screen opened.
                AnalyticsTracker.getInstance()
                        .logCameraEvent("set_smart_Alarm", null, currCam);
                break;
            }
            case R.id.ly_firmwareUpgrade: {
                if (currCam == null) {
                    Logger2.debug(TAG, "固件升级 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                BatteryInfo bInfo = currCam.getBatteryInfo();

                // 电量不足时不允许升级
                if (bInfo != null && bInfo.quantity > 0) {
                    if (CommonUtils.isBatteryDoorbell(currCam.getIpcUid()) && bInfo.quantity <= 40) {
                        ToastUtil.showToastText(String.format(
                                getResources().getString(R.string.battery_charge_tip), "40%"));
                        return;
                    }
                    if (CommonUtils.isBatteryCamera(currCam.getIpcUid()) && bInfo.quantity <= 50) {
                        ToastUtil.showToastText(String.format(
                                getResources().getString(R.string.battery_charge_tip), "50%"));
                        return;
                    }
                }

                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // The upgrade screen is chosen by platform: the new IoT platform first, then
                // devices with no ivid, and every other device gets the doorbell screen.
                if (currCam.isNewIOTPlatform()) {
                    ActivityNavigator.startActivity(this,
                            IOTDoorbellFirmwareUpgradeActivity.class, false, true);
                } else if (TextUtils.isEmpty(currCam.getIvid())) {
                    ActivityNavigator.startActivity(this, FirmwareUpgradeActivity.class, false, true);
                } else {
                    ActivityNavigator.startActivity(this,
                            DoorBellFirmwareUpgradeActivity.class, false, true);
                }

                break;
            }
            // The light-vision screen needs a logged-in device and reads the camera from the
            // cache.
            case R.id.ly_light_vision:
                if (currCam == null) {
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, LightVisionSettingActivity.class, false, true);
                break;
            case R.id.ly_ir_led_schedule: {
                if (currCam == null) {
                    Logger2.debug(TAG, "夜视计划 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // The current night-vision choice is passed along so the schedule screen can
                // preselect it.
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig", null, currCam);
                Map params = new HashMap<>();
                params.put("night_vision_switch", irCheckId);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, NightVisionScheduleActivity.class, false, params, true);
                break;
            }

            // Voice messages need a logged-in device; the event is logged after the screen is
            // started.
            case R.id.ly_leave_message:
                if (currCam == null) {
                    Logger2.debug(TAG, " camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ActivityNavigator.startActivity(this, VoiceLeaveMessageActivity.class, false, true);
                AnalyticsTracker.getInstance().logCameraEvent("Setting_VoiceMessage", null, currCam);
                break;
            // The power-status screen needs a logged-in device.
            case R.id.ly_camera_power_status:
                if (currCam == null) {
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("power_state", null, currCam);
                ActivityNavigator.startActivity(this, PowerStatusActivity.class, false, true);
                break;
            // The power-frequency screen reads the camera from the cache after the login check
            // passes.
            case R.id.ly_camera_power_frequency:
                if (currCam == null) {
                    Logger2.debug(TAG, "摄像机电源频率 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("Pow", null, currCam);

                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, CameraPowerFrequencyActivity.class, false, true);

                break;
            // Opens the same camera info screen as the other info row, but with no analytics
            // event.
            case R.id.ly_cameraInfo_new:
                if (currCam == null) {
                    Logger2.debug(TAG, "摄像机信息 camera is null");
                    return;
                }

                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, CameraInfoActivity.class, false, true);
                break;
            // The cloud-service action depends on entryState; see goCloudService.
            case R.id.ly_cloud_service:
                if (currCam == null) {
                    Logger2.debug(TAG, "订单 camera is null");
                    return;
                }
                goCloudService();
                break;
            case R.id.ly_cameraInfo:
                if (currCam == null) {
                    Logger2.debug(TAG, "摄像机信息 camera is null");
                    return;
                }

                AnalyticsTracker.getInstance().logCameraEvent("cainfo", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, CameraInfoActivity.class, false, true);
                break;

            // Opens support chat; it needs no camera, so the event is logged without one.
            case R.id.ly_support:
                CommonUtils.openSupportChat(this);
                AnalyticsTracker.getInstance().logCameraEvent("set_support_chat", null, null);
                break;

            case R.id.tb_camera_onvif:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_camera_onvif, camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // The progress stays up until showOnvifStatusView reports the device's state.
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_camera_onvif.isChecked() ? "onvif_on" : "onvif_off", null, currCam);

                cameraSettingPresenter.setOnvifStatus(currCam, tb_camera_onvif.isChecked());
                break;
            // Screen settings need a camera and a logged-in device; both checks share one return.
            case R.id.ly_breath_screen_setting:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, DeviceBreathScreenSettingActivity.class, false, true);
                break;
            case R.id.ly_cruise:
                if (currCam == null) {
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, CruiseSettingsActivity.class, false);
                break;
            case R.id.tb_led:
                // 摄像机LED改变，做相应的操作
                if (currCam == null) {
                    Logger2.debug(TAG, "led camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // isEnabled works as an in-flight flag: the toggle is disabled until an LED
                // callback re-enables it, so a second tap cannot send a second request. The value
                // sent is 1 or 0 from the flipped toggle.
                if (tb_led.isEnabled()) {
                    tb_led.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(tb_led.isChecked() ? "State_la_on" : "State_la_off",
                            null, currCam);
                    cameraSettingPresenter.setLedState(currCam, tb_led.isChecked() ? 1 : 0);
                }

                break;
            case R.id.tb_night_lamp:
                if (currCam == null) {
                    Logger2.debug(TAG, "lamp camera is null");
                    return;
                }
                // Uses the same in-flight guard as the LED toggle, but without the logged-in
                // check.
                if (tb_night_lamp.isEnabled()) {
                    tb_night_lamp.setEnabled(false);
                    cameraSettingPresenter.setNightLight(currCam, tb_night_lamp.isChecked() ? 1 : 0);
                }

                break;

            // Privacy mask, focus and security settings all need a logged-in device and read the
            // camera from the cache.
            case R.id.ly_privacy_mask:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("pri", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, PrivacyOcclusionSettingActivity.class, false, true);
                break;
            case R.id.ly_focus:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, CameraFocusSettingActivity.class, false);
                break;
            case R.id.ly_secutity_setting:
                if (currCam == null) {
                    Logger2.debug(TAG, "摄像机安全设置 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, SecuritySettingActivity.class, false, true);
                break;
            case R.id.ly_dropbox:
                // With no SD card, a toast is shown and the screen is not opened.
                if (!CommonUtils.hasSDCard(currCam)) {
                    ToastUtil.showTipToast(this, getResources().getString(R.string.no_sd_card));
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, DropboxSetting.class, false, true);
                break;

            case R.id.tb_vertical_flip:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_vertical_flip, camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }

                // The progress is hidden by the vertical-flip state callback.
                showProgress();

                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_vertical_flip.isChecked() ? "set_Flip_ver_on" : "set_Flip_ver_off",
                        null,
                        currCam);
                cameraSettingPresenter.setVerticalFlip(currCam, tb_vertical_flip.isChecked());

                break;

            case R.id.tb_hdr:
                if (currCam == null) {
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // HDR follows the flip pattern: it shows progress and sends the flipped value, and
                // onGetHDRSwitch hides the progress.
                showProgress();
                cameraSettingPresenter.setHdrMode(currCam, tb_hdr.isChecked());

                break;
            case R.id.tb_wdr:
                if (currCam == null) {
                    Logger2.debug(TAG, "ly_wdr, camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_wdr.isChecked() ? "WDR_on" : "WDR_off",
                        null, currCam);
                cameraSettingPresenter.setWdrSwitch(currCam, tb_wdr.isChecked());

                break;
            case R.id.tb_horizontal_flip:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_horizontal_flip, camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_horizontal_flip.isChecked() ? "set_Flip_hor_on" : "set_Flip_hor_off",
                        null,
                        currCam);
                cameraSettingPresenter.setHorizontalFlip(currCam, tb_horizontal_flip.isChecked());
                break;

            case R.id.tb_rotation_flip:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_rotation_flip, camera is null");
                    return;
                }
                // Rotation skips the logged-in check that the single-axis flips perform.
                showProgress();
                cameraSettingPresenter.setRotationFlip(currCam, tb_rotation_flip.isChecked());
                break;

            // The time screen needs a logged-in device and reads the camera from the cache.
            case R.id.ly_sync_time:
                if (currCam == null) {
                    Logger2.debug(TAG, "同步时间 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("time", null, currCam);

                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, SyncTimeActivity.class, false, true);
                break;

            case R.id.ly_nvr_association:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("NVR_cont", null, currCam);
                ActivityNavigator.startActivity(this, NVRAssociationActivity.class, false, true);
                break;

            case R.id.ll_traffic_view_root: {
                if (currCam == null) {
                    Logger2.debug(TAG, "摄像机信息 camera is null");
                    return;
                }
                // The card's own platform URL is preferred. Without one, only battery cameras get
                // a page built from the OEM code and ICCID; other devices do nothing.
                if (_cardInfo != null && !TextUtils.isEmpty(_cardInfo.getPlatformUrl())) {
                    Map params = new HashMap<>();
                    params.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                    params.put("redirectUrl", _cardInfo.getPlatformUrl());
                    ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, params);
                } else {
                    if (CommonUtils.isBatteryCamera(currCam.getIpcUid())) {
                        Map params = new HashMap<>();
                        params.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                        params.put("redirectUrl", UrlBuilder.getTrafficQueryUrl(currCam.getOemCode(), currCam.getICCIDNumber()));
                        ActivityNavigator.startActivity(this, ThirdWebActivity.class, false, params);
                    }
                }

                break;
            }

            case R.id.ll_wifi_view_root:
                if (currCam == null) {
                    Logger2.debug(TAG, "wifi设置 camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // Only an admin may open network settings. The per-MAC network tip flag is cleared
                // first so the tip can show again. Other users get a permission message.
                if (currCam != null && currCam.getPermission() == ECameraPermission.ADMIN) {
                    if (!TextUtils.isEmpty(currCam.getMacAddr())) {
                        new AppSettings(this).setNetworkTipShown(currCam.getMacAddr(), false);
                    }
                    AnalyticsTracker.getInstance().logCameraEvent("netw", null, currCam);
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityNavigator.startActivity(this, NetworkActivity.class, false, true);
                    return;
                }
                popwindow.showMessage(ly_include, R.string.fs_setup_permission_err);
                break;

            case R.id.ly_wifi_detection:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                // Low-power devices open an external web page in the browser; other devices use
                // the in-app detection screen.
                if (CommonUtils.isLowPowerDevice(currCam)) {
                    Uri uri = Uri.parse("https://www.bandwidthplace.com");
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } else {
                    ActivityNavigator.startActivity(this, WiFiDetectionActivity.class, false, true);
                }
                break;

            case R.id.tb_show_time: {
                if (currCam == null) {
                    Logger2.debug(TAG, "show_time camera is null");
                    return;
                }
                // Uses CommonUtils.isLoggingIn instead of reloginCamera, so it shows the notice
                // but does not trigger a product-info reload.
                if (CommonUtils.isLoggingIn(currCam)) {
                    popwindow.showMessage(ly_include, R.string.setting_logining_device);
                    return;
                }

                if (tb_show_time.isEnabled()) {
                    tb_show_time.setEnabled(false);
                    // getOSDInfo takes all three OSD toggles, so the request carries the full OSD
                    // state with this toggle already flipped. The analytics name reads that new
                    // value.
                    OSDSetting osd = getOSDInfo();
                    AnalyticsTracker.getInstance().logCameraEvent(
                            osd.isEnableTimeStamp == 1 ? "Cam_time_on" : "Cam_time_off",
                            null,
                            currCam);
                    cameraSettingPresenter.setOsdTime(currCam, osd);
                }
                break;
            }
            case R.id.tb_show_camera_name: {
                if (currCam == null) {
                    Logger2.debug(TAG, "show_camera_name camera is null");
                    return;
                }
                // Uses the same in-flight guard, but with no login check. The humiture toggle
                // below works the same way.
                if (tb_show_camera_name.isEnabled()) {
                    tb_show_camera_name.setEnabled(false);
                    OSDSetting osd = getOSDInfo();
                    AnalyticsTracker.getInstance().logCameraEvent(
                            osd.isEnableDevName == 1 ? "Cam_Na_on" : "Cam_Na_off",
                            null,
                            currCam);
                    cameraSettingPresenter.setOsdDeviceName(currCam, osd);
                }
                break;
            }
            case R.id.tb_show_humiture: {
                if (currCam == null) {
                    Logger2.debug(TAG, "show_humiture camera is null");
                    return;
                }
                if (tb_show_humiture.isEnabled()) {
                    tb_show_humiture.setEnabled(false);
                    OSDSetting osd = getOSDInfo();
                    cameraSettingPresenter.setOsdHumility(currCam, osd);
                }
                break;
            }
            case R.id.tb_show_network_autoadapt:
                if (currCam == null) {
                    Logger2.debug(TAG, "show_network_autoadapt camera is null");
                    return;
                }
                // Sends 1 or 0; the network-adapt callbacks re-enable the toggle.
                if (tb_show_network_autoadapt.isEnabled()) {
                    tb_show_network_autoadapt.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(
                            tb_show_network_autoadapt.isChecked() ? "netw_ada_on" : "netw_ada_off", null,
                            currCam);
                    cameraSettingPresenter.setNetworkAdapt(currCam, tb_show_network_autoadapt.isChecked() ? 1 : 0);
                }
                break;
            // The ring-bell screen needs a logged-in device.
            case R.id.ly_ringbell:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("bell", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, TraditionalRingBellActivity.class, false, true);
                break;

            case R.id.ly_delete_camera:
                if (currCam == null) {
                    Logger2.debug(TAG, "delete camera is null");
                    return;
                }
                // No delete dialog opens while the screen is paused.
                if (!isActivityAlive) {
                    return;
                }
                // Hotspot devices go straight to the final delete dialog, with no purchase or
                // sensor checks.
                if (currCam.isHotSpotDevice()) {
                    deleteCamera();
                    return;
                }
                // SHARED devices get the shared-device warning and then deleteSharedDevice. SHARE
                // devices get their own warning and then the normal flow. Every other device
                // starts the normal flow directly.
                if (currCam.getShareType() == ESharedType.SHARED) {
                    deleteSharedDeviceTipDialog(currCam);
                } else if (currCam.getShareType() == ESharedType.SHARE) {
                    deleteShareDeviceTipDialog(currCam);
                } else {
                    normalDeleteCamera(currCam);
                }
                break;
            case R.id.ly_shareCamera:
                if (currCam != null) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    AnalyticsTracker.getInstance().logCameraEvent("sha", null, currCam);
                    Map params = new HashMap<>();
                    // The share screen is identified by the camera's MAC and UID rather than by
                    // the cache.
                    params.put("share_camera_mac", currCam.getMacAddr());
                    params.put("share_camera_uid", currCam.getIpcUid());
                    ActivityNavigator.startActivity(this, IvyShareIpcActivity.class, false, params);
                }
                break;
            // Alarm settings need only a camera, with no login check.
            case R.id.ly_alarm_setting:
                if (currCam == null) {
                    Logger2.debug(TAG, "告警设置 camera is null");
                    return;
                }
                ActivityNavigator.startActivity(this, AlarmDetectionActivity.class, false, true);
                break;
            // Previous and next track go straight to the presenter; their success callbacks set
            // the playing icon.
            case R.id.iv_pre_music:
                if (currCam == null) {
                    Logger2.debug(TAG, "上一首 camera is null");
                    return;
                }
                cameraSettingPresenter.setMusicPlayPrevious(currCam);
                break;
            case R.id.iv_next_music:
                if (currCam == null) {
                    Logger2.debug(TAG, "下一首 camera is null");
                    return;
                }
                cameraSettingPresenter.setMusicPlayNext(currCam);
                break;

            case R.id.iv_music_status:
                if (currCam == null) {
                    Logger2.debug(TAG, "播放或暂停 camera is null");
                    return;
                }
                // The button is disabled until a start or stop callback arrives, and a tap does
                // nothing before the state has been loaded. isPlaying 1 stops playback; any other
                // value starts it.
                if (iv_music_status.isEnabled() && musicPlayStateInfo != null) {
                    iv_music_status.setEnabled(false);

                    if (musicPlayStateInfo.isPlaying == 1) {
                        cameraSettingPresenter.stopMusic(currCam);
                    } else {
                        cameraSettingPresenter.setMusicStartStop(currCam, musicPlayStateInfo);
                    }
                }
                break;
            // The ringtone screen needs a logged-in device.
            case R.id.ly_ringtone:
                if (currCam == null || reloginCamera()) {
                    return;
                }

                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, RingtonesActivity.class, false, true);
                break;
            case R.id.tb_sleep_switch:
                if (currCam == null) {
                    Logger2.debug(TAG, "sleep camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // Uses the in-flight guard; the sleep-mode callbacks re-enable the switch and
                // switch the layout.
                if (tb_sleep_switch.isEnabled()) {
                    tb_sleep_switch.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(
                            tb_sleep_switch.isChecked() ? "hiber_on" : "hiber_off", null,
                            currCam);
                    cameraSettingPresenter.setSleepMode(currCam, tb_sleep_switch.isChecked());
                }
                break;
            case R.id.tb_tip_voice:
                if (currCam == null) {
                    Logger2.debug(TAG, "tip voice camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // Uses the in-flight guard; the tip-voice callbacks re-enable the toggle or flip
                // it back.
                if (tb_tip_voice.isEnabled()) {
                    tb_tip_voice.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(
                            tb_tip_voice.isChecked() ? "Voi_pro_on" : "Voi_pro_off", null,
                            currCam);
                    cameraSettingPresenter.setTipVoiceState(currCam, tb_tip_voice.isChecked());
                }
                break;
            case R.id.tb_voice_wake_up:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_voice_wake_up camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // Turning wake-up on is held back: the toggle is reset to off and the confirmation
                // dialog decides. Turning it off is sent at once as 0.
                if (tb_voice_wake_up.isChecked()) {
                    tb_voice_wake_up.setChecked(false);
                    showVoiceWakeupFunctionDialog();
                } else {
                    cameraSettingPresenter.setVoiceActivationStatus(currCam, 0);
                }

                break;

            // The reboot screen needs a logged-in device.
            case R.id.ly_reboot_device:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("reboot", null, currCam);
                ActivityNavigator.startActivity(this, RebootDeviceActivity.class, false, true);
                break;

            case R.id.ly_reset_device:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                // A reset is confirmed in ResetDeviceDialog before anything is sent.
                ResetDeviceDialog();
                break;

            case R.id.ly_reset_ptz:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                // The PTZ reset goes straight to the presenter, with no confirmation.
                cameraSettingPresenter.resetPtz(currCam);
                break;

            case R.id.ly_re_locate:
                // Opens with no camera or login check.
                ActivityNavigator.startActivity(this, PTZReLocateActivity.class, false, true);
                break;

            case R.id.tb_auto_accept_call:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_auto_accept_call, camera is null");
                    return;
                }
                // The progress is closed by showAutoAcceptVideoCallSate.
                showProgress();
                cameraSettingPresenter.setAutoAcceptVideoCall(currCam, tb_auto_accept_call.isChecked());
                break;

            case R.id.tb_intelligent_speaker:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                // Sends 1 or 0 straight away; onSetIntelligentSpeakerFail flips the toggle back if
                // the device rejects it.
                cameraSettingPresenter.setIntelligentSpeaker(currCam, tb_intelligent_speaker.isChecked() ? 1 : 0);
                break;
            case R.id.tb_device_audio_collection:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_device_audio_collection camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // A checked toggle means collection is on, which is sent as mute 0. Unchecking is
                // undone until the confirmation dialog's close button sends mute 1.
                if (tb_device_audio_collection.isChecked()) {
                    cameraSettingPresenter.setMute(currCam, 0);
                } else {
                    // 关闭前先确认，确认后再更新开关
                    tb_device_audio_collection.setChecked(true);
                    showCloseMuteDialog();
                }
                break;
            case R.id.rl_switch_alexa:
                if (currCam == null) {
                    Logger2.debug(TAG, "switch_alexa, camera is null");
                    return;
                }
                if (reloginCamera()) {
                    return;
                }
                // The assistant control screen reads the camera from the cache after the login
                // check passes.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                ActivityNavigator.startActivity(this, AlexaControlActivity.class, false, true);
                break;

            //光感控制
            case R.id.ly_light_settings:
                if (currCam == null) {
                    Logger2.debug(TAG, "夜视计划 camera is null");
                    return;
                }

                if (reloginCamera()) {
                    return;
                }

                // Devices with a light-mode switch open the mode-switch screen; all others open
                // the general light settings screen.
                if (CommonUtils.isSupportLightModeSwitch(currCam)) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityNavigator.startActivity(this, LightModeSwitchSettingsActivity.class, false, true);
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                    ActivityNavigator.startActivity(this, LightSettingsActivity.class, false, true);
                }
                break;
            case R.id.ly_motion_zone_for_light:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // The motion-zone light screen needs a logged-in device and reads the camera from
                // the cache.
                ActivityNavigator.startActivity(this, MotionZonesLightActivity.class, false);
                break;

            case R.id.ly_radar_tracking:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_device_audio_collection camera is null");
                    return;
                }

                if (reloginCamera()) {
                    return;
                }
                // Radar tracking needs a logged-in device.
                ActivityNavigator.startActivity(this, RadarTrackingSetingActivity.class, false, true);
                break;
            case R.id.rl_sdcard_record_setting:
                if (currCam == null) {
                    Logger2.debug(TAG, "摄像机信息 camera is null");
                    return;
                }

                Intent sdcardIntent = new Intent(this, SDCardSettingsActivity.class);
                // Started for a result with request code 1.
                startActivityForResult(sdcardIntent, 1);
                break;
            case R.id.rl_camera_sleep_mode:
                if (currCam == null) {
                    Logger2.debug(TAG, "重启 camera is null");
                    return;
                }

                if (reloginCamera()) {
                    return;
                }
                // Only sleep-plan devices open the plan screen, which is told whether the switch
                // is currently on; other devices do nothing on this row.
                if (CommonUtils.isSupportSleepPlan(currCam)) {
                    Map<String, Object> params2 = new HashMap<>();
                    params2.put("tb_sleep_switch", tb_sleep_switch.isChecked());
                    ActivityNavigator.startActivity(this, SleepModeSettingActivity.class, false, params2);
                }
                break;

            case R.id.ly_default_definition_setting:
                if (currCam == null || reloginCamera()) {
                    return;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // The default-definition screen needs a logged-in device.
                ActivityNavigator.startActivity(this, DefaultDefinitionSettingActivity.class, false, true);
                break;

            case R.id.rl_call_notification:
                if (currCam == null) {
                    Logger2.debug(TAG, "tb_device_audio_collection camera is null");
                    return;
                }
                // Call notification settings need only a camera.
                ActivityNavigator.startActivity(this, DeviceCallSettingActivity.class, false, true);
                break;
            default:
                break;
        }
    }

    /**
     * Marks the screen inactive and stops the event runnable; onResume starts a fresh thread with
     * the same runnable.
     */
    @Override
    protected void onPause() {
        super.onPause();
        isActivityAlive = false;
        eventMessageRunnable.stop();
    }

    /**
     * Product info has arrived, requested by onResume or reloginCamera, so capability checks can
     * be trusted: the rows are rebuilt and the current values read.
     */
    @Override
    public void onGetProductAllInfo() {
        isSupportView();
        getUpdateMeassage();
    }

    /**
     * Maps capability checks to row visibility. Most rows are set both ways, but NVR association
     * and PTZ reset are only ever shown, security settings only ever hidden, and Wi-Fi detection
     * only touched for some devices; otherwise these keep the layout's default.
     */
    private void isSupportView() {
        if (currCam == null) {
            return;
        }
        // Undoes the sleep layout from loadAlexaSleepView.
        ly_function_settings.setVisibility(View.VISIBLE);
        ll_sleep_mode.setVisibility(View.GONE);

        // 流量管理
        ll_traffic_view_root.setVisibility(CommonUtils.isCellularDevice(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        // The added-services tip shows when the store is supported or the device is cellular; the
        // cloud row itself needs store support.
        added_services_tip.setVisibility(currCam.getSupportStore() == 1 || CommonUtils.isCellularDevice(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);

        ly_cloud_service.setVisibility(currCam.getSupportStore() == 1 ? View.VISIBLE : View.GONE);


        // 经典录像
        if (CommonUtils.isSupportSDCard(currCam)) {
            // SD card playback and recording settings appear and disappear together.
            ly_sd_card.setVisibility(View.VISIBLE);
            rl_sdcard_record_setting.setVisibility(View.VISIBLE);
        } else {
            ly_sd_card.setVisibility(View.GONE);
            rl_sdcard_record_setting.setVisibility(View.GONE);
        }
        // 休眠模式
        Logger2.debug(TAG, "CommonUtils.isSupportSleepMode:" + CommonUtils.isSupportSleepMode(currCam));
        Logger2.debug(TAG, "CommonUtils.isSupportSleepPlan:" + CommonUtils.isSupportSleepPlan(currCam));

        // The sleep row's visibility and the form of its control are decided separately.
        if (CommonUtils.isSupportSleepMode(currCam)) {
            rl_camera_sleep_mode.setVisibility(View.VISIBLE);
        } else {
            rl_camera_sleep_mode.setVisibility(View.GONE);
        }

        // Sleep-plan devices show an arrow to the plan screen instead of an inline switch.
        if (CommonUtils.isSupportSleepPlan(currCam)) {
            tb_sleep_switch.setVisibility(View.GONE);
            iv_sleep_right_arrow.setVisibility(View.VISIBLE);
        } else {
            tb_sleep_switch.setVisibility(View.VISIBLE);
            iv_sleep_right_arrow.setVisibility(View.GONE);
        }

        ly_shareCamera.setVisibility(View.VISIBLE);

        String uid = currCam.getIpcUid();
        if (!TextUtils.isEmpty(uid) && uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
            ly_secutity_setting.setVisibility(View.GONE);
        }
        ly_ringbell.setVisibility(CommonUtils.isSupportRingBell(currCam) ? View.VISIBLE : View.GONE);

        // 光影联动
        if (CommonUtils.isSupportLightLinkage(currCam) || CommonUtils.isSupportFloodlight(currCam)) {
            ly_motion_zone_for_light.setVisibility(View.VISIBLE);
        } else {
            ly_motion_zone_for_light.setVisibility(View.GONE);
        }

        ly_leave_message.setVisibility(CommonUtils.isSupportVoiceMessage(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        // 雷达追踪
        if (CommonUtils.isSupportRadarTracking(currCam) || CommonUtils.isSupportHumanTracking(currCam)) {
            // The radar or human tracking row is shown only for devices that are not on the new
            // protocol.
            if (!CommonUtils.isNewProtocolDevice(currCam)) {
                ly_radar_tracking.setVisibility(View.VISIBLE);
            } else {
                ly_radar_tracking.setVisibility(View.GONE);
            }
        } else {
            ly_radar_tracking.setVisibility(View.GONE);
        }

        ly_re_locate.setVisibility(CommonUtils.isSupportPTZReLocate(currCam) ? View.VISIBLE : View.GONE);

        if (CommonUtils.isSupportNetworkAdapt(currCam)) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        } else {
            ly_show_network_auto.setVisibility(View.GONE);
        }

        // Speaker volume support is read from product info, while the talk-back check takes the
        // camera.
        if (CommonUtils.isSupportVolume(currCam.getProductAllInfo())) {
            tv_camera_volume.setVisibility(View.VISIBLE);
            ly_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_volume.setVisibility(View.GONE);
            ly_volume_of_camera_detail.setVisibility(View.GONE);
        }

        if (CommonUtils.isSupportSpeakVolume(currCam)) {
            tv_camera_speak_volume.setVisibility(View.VISIBLE);
            ly_speak_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_speak_volume.setVisibility(View.GONE);
            ly_speak_volume_of_camera_detail.setVisibility(View.GONE);
        }

        if (CommonUtils.isSupportMusic(currCam)) {
            ly_music_detail.setVisibility(View.VISIBLE);
            tv_camera_music.setVisibility(View.VISIBLE);
        } else {
            ly_music_detail.setVisibility(View.GONE);
            tv_camera_music.setVisibility(View.GONE);
        }

        if (CommonUtils.isSupportPowerFrequency(currCam)) {
            // The power-frequency row is hidden for lite devices even when supported.
            if (!CommonUtils.isLiteDevice(currCam)) {
                ly_camera_power_frequency.setVisibility(View.VISIBLE);
            } else {
                ly_camera_power_frequency.setVisibility(View.GONE);
            }
        } else {
            ly_camera_power_frequency.setVisibility(View.GONE);
        }

        // 温湿度
        if (CommonUtils.isSupportHumiture(currCam)) {
            ly_show_humiture.setVisibility(View.VISIBLE);
        } else {
            ly_show_humiture.setVisibility(View.GONE);
        }

        // 状态灯
        if (CommonUtils.isSupportLed(currCam) || CommonUtils.isSupportNightLight(currCam) || CommonUtils.isSupportTipVoice(currCam)) {
            ly_indicator_light_detail.setVisibility(View.VISIBLE);
            ly_indicator_light_led.setVisibility(CommonUtils.isSupportLed(currCam) ? View.VISIBLE : View.GONE);
            ly_indicator_light_night.setVisibility(CommonUtils.isSupportNightLight(currCam) ? View.VISIBLE : View.GONE);
            ly_indicator_light_tip_voice.setVisibility(CommonUtils.isSupportTipVoice(currCam) ? View.VISIBLE : View.GONE);
        } else {
            ly_indicator_light_detail.setVisibility(View.GONE);
        }

        // This switch row is always hidden here.
        rl_switch_alexa.setVisibility(View.GONE);
        rl_wdr.setVisibility(CommonUtils.isSupportWDR(currCam) ? View.VISIBLE : View.GONE);

        // A rotation-capable device replaces both single-axis rows with the one rotation row.
        if (CommonUtils.isSupportRotationFlip(currCam.getProductAllInfo())) {
            rl_vertical_flip.setVisibility(View.GONE);
            rl_horizontal_flip.setVisibility(View.GONE);
            rl_rotation_flip.setVisibility(View.VISIBLE);
        } else {
            rl_vertical_flip.setVisibility(CommonUtils.isSupportVerticalFlip(currCam) ? View.VISIBLE : View.GONE);
            rl_horizontal_flip.setVisibility(CommonUtils.isSupportHorizontalFlip(currCam) ? View.VISIBLE : View.GONE);
            rl_rotation_flip.setVisibility(View.GONE);
        }

        // 是否支持夜视计划和红外灯
        Logger2.debug(TAG,
                "isSupportIR=" + CommonUtils.isSupportIR(currCam)
                        + " isSupportNightVisionProgram=" + CommonUtils.isSupportNightVisionProgram(currCam));
        // Light rows, first match wins. (1) An old-format UID with IR and either light settings or
        // the mode switch shows light settings only. (2) IR without the mode switch shows light
        // settings if supported, else the IR schedule. (3) The mode switch shows light vision,
        // unless colour night vision hides all three. (4) Otherwise light vision is hidden and the
        // schedule follows IR. For example, a new-format UID with IR and the mode switch lands in
        // case 3.
        if (!CommonUtils.isNewUidFormat(currCam.getIpcUid()) && CommonUtils.isSupportIR(currCam)
                && (CommonUtils.isSupportLightSettings(currCam) || CommonUtils.isSupportLightModeSwitch(currCam))) {
            ly_light_vision.setVisibility(View.GONE);
            ly_ir_led_schedule.setVisibility(View.GONE);
            ly_light_settings.setVisibility(View.VISIBLE);
        } else if (CommonUtils.isSupportIR(currCam) && !CommonUtils.isSupportLightModeSwitch(currCam)) {
            ly_light_vision.setVisibility(View.GONE);
            if (CommonUtils.isSupportLightSettings(currCam)) {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_settings.setVisibility(View.VISIBLE);
            } else {
                ly_light_settings.setVisibility(View.GONE);
                ly_ir_led_schedule.setVisibility(View.VISIBLE);
            }
        } else if (CommonUtils.isSupportLightModeSwitch(currCam)) {
            if (CommonUtils.isSupportColorNightVision(currCam)) {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_vision.setVisibility(View.GONE);
                ly_light_settings.setVisibility(View.GONE);
            } else {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_vision.setVisibility(View.VISIBLE);
                ly_light_settings.setVisibility(View.GONE);
            }
        } else {
            ly_light_vision.setVisibility(View.GONE);
            ly_ir_led_schedule.setVisibility(CommonUtils.isSupportIR(currCam) ? View.VISIBLE : View.GONE);
        }
        // Ringtones share the voice-message check with the leave-message row.
        ly_ringtone.setVisibility(CommonUtils.isSupportVoiceMessage(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        ly_camera_power_status.setVisibility(CommonUtils.isSupportPowerStatus(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);

        // Wi-Fi detection is only touched for low-power or power-status devices, and is then
        // hidden for cellular ones.
        if (CommonUtils.isLowPowerDevice(currCam) || CommonUtils.isSupportPowerStatus(currCam.getIpcUid())) {
            ly_wifi_detection.setVisibility(CommonUtils.isCellularDevice(currCam.getIpcUid()) ? View.GONE : View.VISIBLE);
        }

        // The Wi-Fi row starts from the setting capability; onGetWifiConfigSucc may later hide it
        // or make it read-only.
        ll_wifi_view_root.setVisibility(CommonUtils.isSupportWifiSetting(currCam) ? View.VISIBLE : View.GONE);

        if (CommonUtils.isSupportNVRAssociation(currCam)) {
            ly_nvr_association.setVisibility(View.VISIBLE);
        }

        if (CommonUtils.isSupportResetPTZ(currCam.getProductAllInfo())) {
            ly_reset_ptz.setVisibility(View.VISIBLE);
        }

        // The video settings header appears when any of its rows (OSD, HDR, WDR, focus, flips,
        // humiture) applies, and always for battery cameras.
        if (CommonUtils.isSupportOSDTime(currCam) || CommonUtils.isSupportOSDDeviceName(currCam) || CommonUtils.isSupportHDR(currCam)
                || CommonUtils.isSupportHumiture(currCam) || CommonUtils.isSupportWDR(currCam) || CommonUtils.isSupportFocus(currCam)
                || CommonUtils.isSupportVerticalFlip(currCam) || CommonUtils.isSupportHorizontalFlip(currCam)
                || CommonUtils.isSupportRotationFlip(currCam.getProductAllInfo())
                || CommonUtils.isBatteryCamera(currCam.getIpcUid())) {
            tv_video_settings.setVisibility(View.VISIBLE);
        } else {
            tv_video_settings.setVisibility(View.GONE);
        }

        ly_show_time.setVisibility(CommonUtils.isSupportOSDTime(currCam) ? View.VISIBLE : View.GONE);

        // The camera-name overlay is hidden for lite devices even when supported.
        ly_show_camera_name.setVisibility(
                CommonUtils.isSupportOSDDeviceName(currCam) && !CommonUtils.isLiteDevice(currCam) ? View.VISIBLE : View.GONE);
        rl_hdr.setVisibility(CommonUtils.isSupportHDR(currCam) ? View.VISIBLE : View.GONE);

        if (CommonUtils.isSupportSDCard(currCam)) {
            if (CommonUtils.isSupportDropbox(currCam)) {
                ly_dropbox.setVisibility(View.GONE);
            } else {
                ly_dropbox.setVisibility(View.GONE);
            }
        } else {
            ly_dropbox.setVisibility(View.GONE);
        }

        ly_camera_onvif.setVisibility(CommonUtils.isSupportOnvif(currCam) ? View.VISIBLE : View.GONE);

        ly_intelligent_speaker.setVisibility(CommonUtils.isSupportIntelligentSpeaker(currCam) ? View.VISIBLE : View.GONE);

        // Factory reset is offered on every device except lite ones.
        ly_reset_device.setVisibility(CommonUtils.isLiteDevice(currCam) ? View.GONE : View.VISIBLE);

        ly_privacy_mask.setVisibility(CommonUtils.isSupportPrivacyMask(currCam) ? View.VISIBLE : View.GONE);
        ly_cruise.setVisibility(CommonUtils.isSupportCruise(currCam) ? View.VISIBLE : View.GONE);

        rl_auto_accept_call.setVisibility(CommonUtils.isSupportVideoCall(currCam) ? View.VISIBLE : View.GONE);

        // The screen-settings row uses the video-call check, the same as auto-answer.
        ly_breath_screen_setting.setVisibility(CommonUtils.isSupportVideoCall(currCam) ? View.VISIBLE : View.GONE);
        ly_focus.setVisibility(CommonUtils.isSupportFocus(currCam) ? View.VISIBLE : View.GONE);

        rl_voice_wake_up.setVisibility(CommonUtils.isSupportVoiceWakeUp(currCam) ? View.VISIBLE : View.GONE);
        // The notification row follows a global flag rather than a camera capability.
        ly_notification_alert.setVisibility(ActivityStack.notificationEnabled ? View.VISIBLE : View.GONE);
        ly_support.setVisibility(View.VISIBLE);

        rl_device_audio_collection.setVisibility(CommonUtils.isSupportAudioCollection(currCam) ? View.VISIBLE : View.GONE);

        // The default definition row is shown only for battery cameras.
        ly_default_definition_setting
                .setVisibility(CommonUtils.isBatteryCamera(currCam.getIpcUid()) ? View.VISIBLE : View.GONE);
        rl_call_notification.setVisibility(CommonUtils.isSupportCallNotification(currCam) ? View.VISIBLE : View.GONE);
    }

    /**
     * 免费云服务激活请求回调
     */
    private class FreeCloudServiceListener implements ResponseListener {
        /**
         * Keeps the camera it was created for, so the follow-up activation targets that camera
         * even if currCam changes. Success runs both grant flows; failure only closes the
         * progress.
         */
        private final Camera camera;

        FreeCloudServiceListener(Camera camera) {
            this.camera = camera;
        }

        @Override
        public void onResponseSucceed(ResponseInfo request, Object data) {
            hideProgress("");
            activateCloudRecordFlow(camera);
            activateRichMediaFlow(camera);
        }

        @Override
        public void onResponseFailed(ResponseInfo request, int error, String msg) {
            hideProgress("");
        }
    }

    /**
     * Uses the cached purchase answer when there is one. Otherwise it shows progress and asks the
     * server, and the reply continues the flow in the shared callback.
     */
    private void normalDeleteCamera(Camera mCamera) {
        if (mCamera == null) {
            Logger2.debug(TAG, "delete camera is null");
            return;
        }
        if (isPurchaseCloudService == PURCHASE_YES) {
            deleteTipCloud();
        } else if (isPurchaseCloudService == PURCHASE_NO) {
            deleteTipSmoke();
        } else {
            showProgress();
            PurchaseCheckRequest request = new PurchaseCheckRequest(mCamera);
            RequestManager.Builder builder = RequestManager.createRequest(callback, request);
            builder.setPriority(Request.Priority.HIGH);
            RequestManager.getInstance().enqueue(builder.build());
        }
    }

    /**
     * Warns that the camera has a purchased service. Continue moves on to the smoke-sensor check;
     * Cancel stops.
     */
    private void deleteTipCloud() {
        if (!isActivityAlive) {
            return;
        }
        final Dialog builder = new Dialog(CameraSettingActivity.this, R.style.myDialog);
        Window wd1 = builder.getWindow();
        wd1.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        TextView delete_cancel = wd1.findViewById(R.id.delete_cancel);
        TextView delete_ok = wd1.findViewById(R.id.delete_ok);
        TextView delete_title = wd1.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_continue);
        delete_cancel.setText(R.string.s_cancel);
        delete_title.setText(getString(R.string.delete_camera_check_tip));
        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                deleteTipSmoke();
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Searches the global smoke-sensor list for any sensor whose parent MAC equals this camera's
     * MAC. If one is found the user must confirm first; otherwise the final delete dialog opens
     * straight away.
     */
    private void deleteTipSmoke() {
        if (!isActivityAlive) {
            return;
        }
        // 设备下挂有烟感时先提示
        boolean isContain = false;
        for (SmokeSensor sensor : ActivityStack.smokeSensors) {
            if (currCam.getMacAddr().equals(sensor.getParentDeviceMac())) {
                isContain = true;
            }
        }
        if (isContain) {
            final Dialog builder = new Dialog(CameraSettingActivity.this, R.style.myDialog);
            Window wd1 = builder.getWindow();
            wd1.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
            builder.show();
            TextView delete_cancel = (TextView) wd1.findViewById(R.id.delete_cancel);
            TextView delete_ok = (TextView) wd1.findViewById(R.id.delete_ok);
            TextView delete_title = (TextView) wd1.findViewById(R.id.tv_delete_title);
            delete_ok.setText(R.string.s_confirm);
            delete_cancel.setText(R.string.s_cancel);
            delete_title.setText(getString(R.string.delete_tip_smoke_dialog));
            delete_ok.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    builder.dismiss();
                    deleteCamera();
                }
            });
            delete_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    builder.dismiss();
                }
            });
        } else {
            deleteCamera();
        }
    }

    /**
     * The final confirmation, which can also delete local files.
     */
    private void deleteCamera() {
        if (!isActivityAlive) {
            return;
        }
        deleteDialog = new AlertDialog.Builder(CameraSettingActivity.this, R.style.myDialog)
                .create();
        deleteDialog.show();
        // The custom layout is set after show(), since an AlertDialog builds its own content when
        // it is first shown and would replace anything set earlier.
        Window wd = deleteDialog.getWindow();
        if (wd == null) {
            return;
        }
        wd.setContentView(R.layout.delete_camera);// 设置显示对话框的xml布局文件
        WindowManager.LayoutParams params = wd.getAttributes();
        // 320 dp in pixels: at density 3.0 the dialog is 960 px wide.
        params.width = (int) (getDensity(this) * 320.0F);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wd.setAttributes(params);
        TextView delete_ok = (TextView) wd.findViewById(R.id.delete_ok);
        TextView delete_no = (TextView) wd.findViewById(R.id.delete_cancel);
        final CheckedTextView deleteFileCheckBox = (CheckedTextView) wd
                .findViewById(R.id.checkBox_delete_file);
        // Starts from the app-wide last choice. Each tap flips the box and saves the choice both
        // to AppSettings and to the global flag.
        deleteFileCheckBox.setChecked(ActivityStack.deleteFileChecked);
        deleteFileCheckBox.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                deleteFileCheckBox.setChecked(!deleteFileCheckBox.isChecked());
                new AppSettings(CameraSettingActivity.this).setDelHisFile(
                        deleteFileCheckBox.isChecked());
                ActivityStack.deleteFileChecked = deleteFileCheckBox.isChecked();
            }
        });
        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.cancelToast();
                deleteDialog.dismiss();

                if (currCam != null) {
                    // Local files are removed first if requested; then notifications are cleared
                    // when the device currently notifying is this one.
                    if (deleteFileCheckBox.isChecked()) {
                        if (currCam.isHotSpotDevice()) {
                            FileUtils.deleteHotspotFiles();
                        } else {
                            FileUtils.deleteDeviceFiles(currCam);
                        }
                    }
                    // 删除的是当前通知栏所属设备时，清除通知栏
                    Device notifyingDevice = ActivityStack.notifyingDevice;
                    if (notifyingDevice != null && notifyingDevice.getMacAddr().equals(currCam.getMacAddr())) {
                        NotificationManager notificationManager = CommonUtils.notificationManager;
                        if (notificationManager != null) {
                            notificationManager.cancelAll();
                        }
                    }
                    // Hotspot devices are removed only locally: the saved hotspot is cleared, the
                    // camera is released on a background thread, the record is deleted, every
                    // tracked activity is finished and the main screen is opened.
                    if (currCam.isHotSpotDevice()) {
                        AppSettings appSet = new AppSettings(ZendevoApplication.getInstance());
                        appSet.setHotSpot("");

                        if (currCam != null) {
                            new Thread(new Runnable() {

                                @Override
                                public void run() {
                                    currCam.release();
                                }
                            }).start();
                        }
                        CameraPersistence.delete(currCam);
                        for (Activity a : ActivityStack.activities) {
                            a.finish();
                        }
                        ActivityNavigator.startActivity(CameraSettingActivity.this, MainActivity.class, true);
                    } else {
                        showProgress(R.string.s_deleting);
                        // Devices with a non-empty ivid use the IoT delete request.
                        if (!TextUtils.isEmpty(currCam.getIvid())) {
                            deleteIotCamera();
                        } else {
                            int checkHandle = currCam != null ? currCam.getcheckHandle() : 0;
                            // A camera with check handle 2 is first reset through setResetDevice.
                            // deleteToCloud runs after any outcome, and its flag only chooses
                            // which success message appears. Other cameras go to the cloud delete
                            // without a reset.
                            if (checkHandle == 2) {
                                // 设备在线时先重置再删除
                                FosSDKMethodImpl sdk = new FosSDKMethodImpl();
                                sdk.setResetDevice(currCam, new CameraCallback() {
                                    @Override
                                    public void onFailure() {
                                        deleteToCloud(false);
                                    }

                                    @Override
                                    public void onSuccess(Object object) {
                                        deleteToCloud(true);
                                    }

                                    @Override
                                    public void onError(Object object, int errorCode) {
                                        deleteToCloud(false);
                                    }
                                });
                            } else {
                                deleteToCloud(false);
                            }
                        }
                    }

                }
            }

        });

        delete_no.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ToastUtil.cancelToast();
                deleteDialog.dismiss();
            }
        });
    }

    /**
     * Deletes the camera record on the server by id. On success it clears the per-MAC saved
     * preferences, stops streaming and releases the camera on a background thread, removes it from
     * the active list, flags the device list for refresh, deletes the local record, and restarts
     * at the main screen.
     */
    private void deleteToCloud(final boolean success) {
        DeleteCameraRequest request = new DeleteCameraRequest(currCam.getId());
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object data) {
                // 清除本地保存的设备相关数据
                if (currCam != null) {
                    new AppSettings(ZendevoApplication.getInstance())
                            .putStringValue("is_support_save_scalerate_x_y_s" + currCam.getMacAddr(), "");
                    new AppSettings(ZendevoApplication.getInstance())
                            .putStringValue("is_support_save_scalerate_multiple" + currCam.getMacAddr(), "");
                    new AppSettings(ZendevoApplication.getInstance()).setUnfeelingPasswordToCloud(currCam.getMacAddr(), "");

                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            currCam.LivecameraStopRtmp();
                            currCam.release();
                        }
                    }).start();
                    ActivityStack.activeDevices.remove(currCam);
                }
                if (success) {
                    ToastUtil.showCenterToast(R.string.s_reset_and_delete_success);
                } else {
                    ToastUtil.showCenterToast(R.string.s_delete_success);

                }
                Constant.needRefreshDeviceList = true;// 设备删除后刷新设备列表
                CameraPersistence.delete(currCam);
                //跳转至app首页
                for (Activity a : ActivityStack.activities) {
                    a.finish();
                }
                ActivityNavigator.startActivity(CameraSettingActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int error, String msg) {
                //弹出错误提示框
                switch (error) {
                    case 1244:
                        ToastUtil.showCenterToast(R.string.s_err_remove_device);
                        break;
                    case 30041:
                        ToastUtil.showCenterToast(R.string.s_login_expired);
                        break;
                    default:
                        ToastUtil.showCenterToast(R.string.s_err_remove_device);
                        break;
                }
            }
        }, request);
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * Deletes by ivid. The reply goes to the shared callback, which tells it apart by request
     * name.
     */
    private void deleteIotCamera() {
        DeleteIotCameraRequest request = new DeleteIotCameraRequest(currCam.getIvid());
        RequestManager.Builder builder = RequestManager.createRequest(callback, request);
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * Shared by the delete-time purchase check and the IoT delete, which are told apart by request
     * name; any other name only hides the progress.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseFailed(ResponseInfo request, int error, String msg) {
            hideProgress(0);
            // A failed purchase check does not block deletion; the flow continues to the
            // smoke-sensor step.
            if (request.getRequestName().equals("DeleteCameraCheckEntity")) {
                deleteTipSmoke();
            } else if (request.getRequestName().equals("DeleteIotCameraEntity")) {
                ToastUtil.showCenterToast(R.string.s_err_remove_device);
            }
        }

        @Override
        public void onResponseSucceed(ResponseInfo request, Object data) {
            hideProgress(0);
            if (request.getRequestName().equals("DeleteCameraCheckEntity")) {
                // Integer 0 means no purchase and goes to the smoke check. Any other integer means
                // a purchase and shows the cloud warning. A non-integer leaves the state unknown
                // and opens no dialog. The answer is cached for the next attempt.
                if (data instanceof Integer) {
                    if ((Integer) data == 0) {
                        deleteTipSmoke();

                        isPurchaseCloudService = PURCHASE_NO;
                    } else {

                        deleteTipCloud();
                        isPurchaseCloudService = PURCHASE_YES;

                    }
                } else {
                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                }
            } else if (request.getRequestName().equals("DeleteIotCameraEntity")) {
                // After an IoT delete, the per-MAC scale preferences are cleared, the camera is
                // released on a background thread and dropped from the active list, the local
                // record is deleted, and every tracked activity is finished.
                if (currCam != null) {
                    new AppSettings(ZendevoApplication.getInstance())
                            .putStringValue("is_support_save_scalerate_x_y_s" + currCam.getMacAddr(), "");
                    new AppSettings(ZendevoApplication.getInstance())
                            .putStringValue("is_support_save_scalerate_multiple" + currCam.getMacAddr(), "");
                    new Thread(new Runnable() {

                        @Override
                        public void run() {
                            currCam.LivecameraStopRtmp();
                            currCam.release();
                        }
                    }).start();
                    ActivityStack.activeDevices.remove(currCam);
                }
                Constant.needRefreshDeviceList = true;
                CameraPersistence.delete(currCam);

                for (Activity a : ActivityStack.activities) {
                    a.finish();
                }
                ActivityNavigator.startActivity(CameraSettingActivity.this, MainActivity.class, true);

            }
        }

    };

    /**
     * Removes this user's access to a shared camera, keyed by MAC; a missing MAC does nothing.
     * Success releases the camera, removes it locally and returns to the main screen.
     */
    private void deleteSharedDevice(final Camera camera) {
        if (camera == null || TextUtils.isEmpty(camera.getMacAddr())) {
            return;
        }
        DeleteSharedDeviceRequest request = new DeleteSharedDeviceRequest(camera.getMacAddr());
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo request, int error, String msg) {
                hideProgress("");
            }

            @Override
            public void onResponseSucceed(ResponseInfo request, Object data) {
                hideProgress("");

                new Thread(new Runnable() {

                    @Override
                    public void run() {
                        camera.release();
                    }
                }).start();
                ActivityStack.activeDevices.remove(camera);
                CameraPersistence.delete(camera);
                for (Activity a : ActivityStack.activities) {
                    a.finish();
                }
                ActivityNavigator.startActivity(CameraSettingActivity.this, MainActivity.class, true);
            }
        }, request);
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * Warns before removing a shared camera; Continue calls deleteSharedDevice with the same
     * camera.
     */
    private void deleteSharedDeviceTipDialog(final Camera mCamera) {
        final Dialog builder = new Dialog(CameraSettingActivity.this, R.style.myDialog);
        Window wd1 = builder.getWindow();
        wd1.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        TextView delete_cancel = (TextView) wd1.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) wd1.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) wd1.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_continue);
        delete_cancel.setText(R.string.s_cancel);
        delete_title.setText(getString(R.string.shared_device_delete_tip));
        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                deleteSharedDevice(mCamera);
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Warns before deleting a camera this user is sharing; Continue hands over to the normal
     * purchase and sensor checks.
     */
    private void deleteShareDeviceTipDialog(final Camera mCamera) {
        final Dialog builder = new Dialog(CameraSettingActivity.this, R.style.myDialog);

        Window wd1 = builder.getWindow();
        wd1.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        TextView delete_cancel = (TextView) wd1.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) wd1.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) wd1.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_continue);
        delete_cancel.setText(R.string.s_cancel);
        delete_title.setText(getString(R.string.share_device_delete_tip));
        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
                normalDeleteCamera(mCamera);
            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * The button roles do not follow the ids. The delete_cancel view is the reset action, coloured
     * light red for theme style 0 and dark red otherwise. delete_ok only closes the dialog.
     */
    private void ResetDeviceDialog() {
        final Dialog builder = new Dialog(CameraSettingActivity.this, R.style.myDialog);
        Window wd1 = builder.getWindow();
        wd1.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        TextView delete_cancel = (TextView) wd1.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) wd1.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) wd1.findViewById(R.id.tv_delete_title);
        delete_cancel.setText(R.string.reset_device_dioalog_reset);
        delete_cancel.setTextColor(getResources().getColor(
                ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red
                        : R.color.dark_red));
        delete_ok.setText(R.string.s_cancel);
        delete_title.setText(getString(R.string.reset_device_dioalog_tip));

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
                showProgress();
                FosSDKMethodImpl sdk = new FosSDKMethodImpl();
                // Reset result: success shows a toast, and a failure or error shows a popup
                // message when popwindow exists.
                sdk.setResetDevice(currCam, new CameraCallback() {

                    @Override
                    public void onSuccess(Object object) {
                        hideProgress("");
                        ToastUtil.showToastText(getString(R.string.s_reset_succeeded));
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }

                    @Override
                    public void onError(Object object, int errorCode) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }
                });
            }
        });
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
    }

    /**
     * Runs each time the screen returns. Product info is requested here, and its arrival
     * (onGetProductAllInfo) is what builds the rows and reads the feature values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isActivityAlive = true;

        if (currCam != null) {
            // The name is read again on every resume.
            device_name.setText(currCam.getDeviceName());
            Account acount = Account.getInstance();
            if (acount != null && acount.getPaidConversionConfig() != null) {
                paidConfig = acount.getPaidConversionConfig();
            }

            // Store-capable cameras show the default cloud label at once and replace it when the
            // service query answers.
            if (currCam.getSupportStore() == 1) {
                showDefaultServiceView();
                getCloudServiceState();
            }

            if (CommonUtils.isBatteryCamera(currCam.getIpcUid())) {
                cameraSettingPresenter.refreshBatteryStatus(currCam);
            }
            // Device info and time sync are requested for every camera, and battery status only
            // for battery cameras.
            cameraSettingPresenter.refreshDeviceInfo(currCam);
            cameraSettingPresenter.syncCameraTime(currCam);

            cameraSettingPresenter.refreshProductInfo(currCam);
            // The new-firmware badge follows the camera's cached firmware state.
            if (currCam.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                imgv_firmware_new.setVisibility(View.VISIBLE);
            } else {
                imgv_firmware_new.setVisibility(View.GONE);
            }

            // Low-power sleep is disabled for this camera on each resume.
            if (CommonUtils.isLowPowerDevice(currCam)) {
                currCam.setLowPowerSleepEnable(false);
            }

            // A new thread is started on every resume; onPause stops the runnable.
            eventMessageRunnable.setHandlerNo(currCam.getHandlerNO());
            eventMessageRunnable.setHandler(eventMsgHandler);
            new Thread(eventMessageRunnable).start();

            // The traffic-card query is sent only for cellular devices; see checkBindCardStatus.
            checkBindCardStatus(currCam);

            QueryUserValidGrant();

            // The "new" label visibility comes from a global check, not from the camera.
            tv_new_label_bj.setVisibility(CommonUtils.isShowNewLabel() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Collects the free service's distinct, non-empty activity codes in order, joined with commas.
     * Items "A", "B", "A" and "" give "A,B". With no free service the result is empty, and
     * activeFreeCloudService then returns without a request.
     */
    private String getFreeActivityCodes() {
        if (freeService != null && freeService.getMultiFreeServiceList() != null) {
            List<String> codeList = new ArrayList<>();
            for (CloudFreeServiceItem item : freeService.getMultiFreeServiceList()) {
                if (item != null && !TextUtils.isEmpty(item.getActivityCode()) && !codeList.contains(item.getActivityCode())) {
                    codeList.add(item.getActivityCode());
                }
            }
            return TextUtils.join(",", codeList);
        }

        return "";
    }

    /**
     * NONE opens the purchase page, CURRENT_SERVICE the current-plan page, PAID_CONVERSION the
     * configured URL, and FREE_SERVICE activates the free service in place.
     */
    private void goCloudService() {
        if (currCam == null) {
            return;
        }
        switch (entryState) {
            case NONE:
                gotoCloudBuy();
                break;
            case CURRENT_SERVICE:
                gotoCurrentCloudService();
                break;
            case PAID_CONVERSION:
                CommonUtils.openUrl(this, paidConfig.getUrl());
                break;
            case FREE_SERVICE:
                AnalyticsTracker.getInstance().logCameraEvent("Cam_setting_free", null, currCam);
                activeFreeCloudService(currCam, getFreeActivityCodes());
                break;
        }
    }

    /**
     * The web flow reads the camera from the cache under CLOUD_SERVICE_CAMERA.
     */
    private void gotoCloudBuy() {
        ZendevoApplication.getInstance().putCache(Constant.CLOUD_SERVICE_CAMERA, currCam);
        String url = CommonUtils.getCloudServiceUrl(currCam, "PlanPage_PV_13");
        Intent intent = new Intent();
        intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
        intent.setClass(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        startActivity(intent);
    }

    /**
     * Uses the same page tag as the purchase page, plus an extra that names the data-report
     * source.
     */
    private void gotoCurrentCloudService() {
        String url = CommonUtils.getCloudServiceUrl(currCam, "PlanPage_PV_13");
        Intent intent = new Intent();
        intent.setClass(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
        startActivity(intent);
    }

    /**
     * Responses that arrive after onPause are ignored. A non-list answer or a failure is treated
     * as having no services.
     */
    private void getCloudServiceState() {
        if (currCam == null) {
            return;
        }
        CloudServiceQueryRequest request = new CloudServiceQueryRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object data) {
                if (!isActivityAlive) {
                    return;
                }
                setCloudServiceEntryUI(data instanceof List ? (List) data : null);
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int status, String errMsg) {
                if (!isActivityAlive) {
                    return;
                }
                setCloudServiceEntryUI(null);
            }
        }, request).build());
    }

    /**
     * True only when the account's zone is COM; it picks which default label the cloud row shows.
     */
    private boolean isComZone() {
        return Account.getInstance().getZone() != null && Account.getInstance().getZone() == EFosCloudZone.COM;
    }

    /**
     * Picks the row state from the service list. Any ACTIVE_SUCCESS or NOT_ACTIVE entry gives
     * CURRENT_SERVICE, preferring the first active one. Otherwise an empty list with a camera
     * already using a service also gives CURRENT_SERVICE. Otherwise paid-conversion users get
     * PAID_CONVERSION when matched, else NONE, and everyone else gets FREE_SERVICE if a free entry
     * exists, else NONE. For example, [ACTIVE, ACTIVE, FREE] gives activeCount 2 and the
     * two-services text.
     */
    private void setCloudServiceEntryUI(List<CurrentCloudServcer> data) {
        if (currCam == null) {
            return;
        }
        CurrentCloudServcer active = null;
        CurrentCloudServcer notActive = null;
        int activeCount = 0;
        showingService = null;
        freeService = null;
        if (data != null) {
            for (CurrentCloudServcer current : data) {
                // Null entries and null statuses are skipped. Only the first entry of each status
                // is kept, but every active entry is counted.
                if (current == null || current.getStatus() == null) {
                    continue;
                }
                switch (current.getStatus()) {
                    case ACTIVE_SUCCESS:
                        activeCount++;
                        active = active == null ? current : active;
                        break;
                    case NOT_ACTIVE:
                        notActive = notActive == null ? current : notActive;
                        break;
                    case FREE_SERVICE:
                        freeService = freeService == null ? current : freeService;
                        break;
                }
            }
        }

        if (active == null && notActive == null) {
            if ((data == null || data.isEmpty()) && currCam.getUsingCloudService() != null) {
                entryState = ECloudServiceEntryState.CURRENT_SERVICE;
                showDefaultServiceView();
            } else {
                if (isPaidConversionUser()) {
                    if (isPaidConversionMatched()) {
                        entryState = ECloudServiceEntryState.PAID_CONVERSION;
                        showPaidConversionView();
                    } else {
                        entryState = ECloudServiceEntryState.NONE;
                        showDefaultServiceView();
                    }
                } else {
                    if (freeService != null) {
                        entryState = ECloudServiceEntryState.FREE_SERVICE;
                        showFreeServiceView();
                    } else {
                        entryState = ECloudServiceEntryState.NONE;
                        showDefaultServiceView();
                    }
                }
            }
        } else {
            entryState = ECloudServiceEntryState.CURRENT_SERVICE;
            showingService = active == null ? notActive : active;
            showCurrentServiceView(activeCount);
        }
    }

    /**
     * A user counts as a paid-conversion user when the config's match value is 1, whatever the
     * conversion type.
     */
    private boolean isPaidConversionUser() {
        return paidConfig != null && 1 == paidConfig.getMatch();
    }

    /**
     * Stricter than isPaidConversionUser: it also needs a conversion type other than NONE, so a
     * matched user with type NONE falls back to the default view.
     */
    private boolean isPaidConversionMatched() {
        return paidConfig != null && 1 == paidConfig.getMatch()
                && paidConfig.getConversion_type() != null
                && EPaidConversionType.NONE != paidConfig.getConversion_type();
    }

    /**
     * The default label depends on the zone, and the validity line is hidden.
     */
    private void showDefaultServiceView() {
        if (tv_service != null) {
            tv_service.setText(isComZone() ? R.string.s_smart_recognition_service : R.string.s_cloud_service);
        }
        if (tv_dialog_valid_time != null) {
            tv_dialog_valid_time.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the validity line and sets both texts from the conversion type; each type has its own
     * title and description strings.
     */
    private void showPaidConversionView() {
        if (paidConfig == null) {
            return;
        }
        if (tv_service != null && tv_dialog_valid_time != null) {
            tv_dialog_valid_time.setVisibility(View.VISIBLE);
            switch (paidConfig.getConversion_type()) {
                case GET_FREE:
                    tv_service.setText(R.string.s_get_free_cloud_service_name);
                    tv_dialog_valid_time.setText(R.string.s_get_free_cloud_service_name_desc);
                    break;
                case TRY_FREE:
                    tv_service.setText(R.string.s_try_free_cloud_service_name);
                    tv_dialog_valid_time.setText(R.string.s_try_free_cloud_service_name_desc);
                    break;
                case FIRST_DISCOUNT:
                    tv_service.setText(R.string.s_first_discount_cloud_service_name);
                    tv_dialog_valid_time.setText(R.string.s_first_discount_cloud_service_name_desc);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shows the free-service prompt without a validity line.
     */
    private void showFreeServiceView() {
        if (tv_service != null) {
            tv_service.setText(R.string.free_cloud_service_tip);
        }
        if (tv_dialog_valid_time != null) {
            tv_dialog_valid_time.setVisibility(View.GONE);
        }
    }

    /**
     * More than one active service shows a combined message with no dates. A single service shows
     * its name; the validity line appears only for ACTIVE_SUCCESS and only when its records share
     * one permission value.
     */
    private void showCurrentServiceView(int multiple) {
        if (showingService == null) {
            return;
        }
        if (multiple > 1) {
            if (tv_service != null) {
                tv_service.setText(R.string.s_two_services_currently_effect);
            }
            if (tv_dialog_valid_time != null) {
                tv_dialog_valid_time.setVisibility(View.GONE);
            }
        } else {
            if (tv_service != null) {
                tv_service.setText(showingService.getServiceName());
            }

            if (tv_dialog_valid_time == null) {
                return;
            }

            if (ECloudServiceStatus.ACTIVE_SUCCESS != showingService.getStatus()) {
                tv_dialog_valid_time.setVisibility(View.GONE);
                return;
            }

            // 多种权限的服务不显示有效期
            HashSet<Object> permissionValueSet = new HashSet<>();
            List<CloudRecordList> recordList = showingService.getRecordList();
            if (recordList != null) {
                for (CloudRecordList item : recordList) {
                    if (item != null) {
                        permissionValueSet.add(item.getPermissionValue());
                    }
                }
            }

            // Records with values 1 and 1 give a set of size 1, so "valid until" and the formatted
            // end time are shown; values 1 and 2 hide the line.
            if (permissionValueSet.size() > 1) {
                tv_dialog_valid_time.setVisibility(View.GONE);
                return;
            }

            tv_dialog_valid_time.setVisibility(View.VISIBLE);
            String time = DateUtils.format(CommonUtils.getDateFormat(), showingService.getEndTime());
            tv_dialog_valid_time.setText(getString(R.string.valid_until) + time);
        }
    }

    /**
     * Reads the first entry of the response's "data" array. Flags missing from it default to 0,
     * and they are stored on the camera only when the entry's MAC equals the current camera's. A
     * failed request changes nothing.
     */
    private void getDeviceSupportAlex() {

        AlexaSupportRequest request = new AlexaSupportRequest(currCam.getMacAddr());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object obj) {
                if (obj != null) {
                    if (currCam == null) {
                        return;
                    }
                    JSONObject dataObj = (JSONObject) obj;
                    try {
                        if (!dataObj.isNull("data")) {
                            JSONArray data = dataObj.getJSONArray("data");
                            if (data.length() > 0) {
                                JSONObject obj2 = (JSONObject) data.get(0);
                                int googleSupport = 0;
                                int alexaSupport = 0;
                                int enable = 0;
                                String mac = null;
                                if (!obj2.isNull("googleSupport")) {
                                    googleSupport = obj2.getInt("googleSupport");
                                }
                                if (!obj2.isNull("alexaSupport")) {
                                    alexaSupport = obj2.getInt("alexaSupport");
                                }
                                if (!obj2.isNull("mac")) {
                                    mac = obj2.getString("mac");
                                }
                                if (!obj2.isNull("enable")) {
                                    enable = obj2.getInt("enable");
                                }
                                if (!TextUtils.isEmpty(mac)) {
                                    if (mac.equals(currCam.getMacAddr())) {
                                        currCam.setGoogleSupport(googleSupport);
                                        currCam.setAlexaSupport(alexaSupport);
                                        currCam.setGoogleoralexaenable(enable);
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int status, String errMsg) {

            }
        }, request).build());
    }

    /**
     * Builds the full OSD state from the three toggles as they stand, 1 for checked and 0
     * otherwise.
     */
    private OSDSetting getOSDInfo() {
        OSDSetting osdInfo = new OSDSetting();
        osdInfo.isEnableTimeStamp = tb_show_time.isChecked() ? 1 : 0;
        osdInfo.isEnableDevName = tb_show_camera_name.isChecked() ? 1 : 0;
        osdInfo.isEnableTempAndHumid = tb_show_humiture.isChecked() ? 1 : 0;
        return osdInfo;
    }

    private void QueryUserValidGrant() {

        SysMsgRequest sysRequest = new SysMsgRequest();
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object obj) {

            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int status, String errMsg) {

            }
        }, sysRequest);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * 查询流量卡绑定状态
     */
    private void checkBindCardStatus(Camera camera) {

        // Only cellular cameras are queried. A positive expiry is shown as yyyy-MM-dd in the
        // traffic text; zero, a null result or a failure shows the recharge prompt.
        if (camera == null) {
            return;
        }

        if (CommonUtils.isCellularDevice(camera.getIpcUid())) {
            BindCardInfoRequest request = new BindCardInfoRequest(camera);
            RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {

                @Override
                public void onResponseSucceed(ResponseInfo requestInfo, Object obj) {
                    _cardInfo = (BindCardInfo) obj;
                    if (_cardInfo != null) {

                        if (_cardInfo.getExpiredTime() > 0) {
                            String time = DateUtils.format("yyyy-MM-dd", _cardInfo.getExpiredTime());
                            String expiredTime = getString(R.string.s_traffic_expired_time, time);
                            if (tv_traffic_detail != null) {
                                tv_traffic_detail.setText(expiredTime);
                            }
                        } else {
                            if (tv_traffic_detail != null) {
                                tv_traffic_detail.setText(R.string.s_traffic_recharge);
                            }
                        }
                    } else {
                        if (tv_traffic_detail != null) {
                            tv_traffic_detail.setText(R.string.s_traffic_recharge);
                        }
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo requestInfo, int status, String errMsg) {
                    if (tv_traffic_detail != null) {
                        tv_traffic_detail.setText(R.string.s_traffic_recharge);
                    }
                }
            }, request);
            RequestManager.getInstance().enqueue(builder.build());
        }

    }

    /**
     * Runs after a free-service activation and needs at least one cloud-record service on the
     * grant. After the SDK config call succeeds, every inactive grant gets an activation request,
     * but only the first inactive or already-activated entry triggers a refresh and a toast.
     */
    public void activateCloudRecordFlow(final Camera camera) {
        if (camera == null) {
            return;
        }
        boolean hasCloudRecordGrant = camera.getActiveGrant() != null
                && camera.getActiveGrant().getCloudRecordServiceList().size() > 0;
        Logger2.debug("TAG", "activateCloudRecordFlow=" + hasCloudRecordGrant);
        if (hasCloudRecordGrant) {
            new FosSDKMethodImpl().activeKVSConfig(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    // 只对第一个服务刷新界面并提示
                    boolean notified = false;
                    // Trace for [inactive, inactive, activated]: the first sends with a listener
                    // that refreshes and toasts, the second sends with no listener, and the third
                    // is skipped because notified is already true.
                    for (CloudRecordService service : camera.getActiveGrant().getCloudRecordServiceList()) {
                        if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                            ActivateGrantRequest request = new ActivateGrantRequest(service.get_grantID(), camera.getMacAddr());
                            if (notified) {
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                                continue;
                            }
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                @Override
                                public void onResponseFailed(ResponseInfo requestInfo, int status, String errMsg) {
                                }

                                @Override
                                public void onResponseSucceed(ResponseInfo requestInfo, Object data) {
                                    getCloudServiceState();
                                    ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                                }
                            }, request).build());
                        } else {
                            if (!Constant.GRANT_STATUS_ACTIVATED.equals(service.get_grantStatus()) || notified) {
                                continue;
                            }
                            getCloudServiceState();
                            ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                        }
                        notified = true;
                    }
                }

                @Override
                public void onError(Object object, int errorCode) {
                }
            });
        }
    }

    /**
     * Runs only for rich-media-capable cameras with supportRichMedia 1 and at least one rich-media
     * service. After the SDK RTMP call succeeds, it sends a RichMediaActivateRequest with argument
     * 2 and an activation for every inactive grant, without waiting on either. It then refreshes
     * and toasts once, whatever those replies are.
     */
    public void activateRichMediaFlow(final Camera camera) {
        if (camera == null) {
            return;
        }
        if (!CommonUtils.isSupportRichMedia(camera)) {
            return;
        }
        boolean hasRichMediaGrant = 1 == camera.getSupportRichMedia() && camera.getActiveGrant() != null
                && camera.getActiveGrant().getRichMediaServiceList().size() > 0;
        Logger2.debug("", "activateRichMediaFlow=" + hasRichMediaGrant);
        if (hasRichMediaGrant) {
            new FosSDKMethodImpl().setCloudRtmp(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object object) {
                    RichMediaActivateRequest richMediaRequest = new RichMediaActivateRequest(camera, 2);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo requestInfo, int status, String errMsg) {
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo requestInfo, Object data) {
                        }
                    }, richMediaRequest).build());
                    for (CloudRecordService service : camera.getActiveGrant().getRichMediaServiceList()) {
                        if (Constant.GRANT_STATUS_INACTIVE.equals(service.get_grantStatus())) {
                            ActivateGrantRequest request = new ActivateGrantRequest(service.get_grantID(), camera.getMacAddr());
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
                        }
                    }
                    getCloudServiceState();
                    ToastUtil.showCenterToast(R.string.free_cloud_service_activated_successfully);
                }

                @Override
                public void onError(Object object, int errorCode) {
                }
            });
        }
    }

    /**
     * Needs a MAC and at least one activity code. The progress stays up until
     * FreeCloudServiceListener answers.
     */
    public void activeFreeCloudService(Camera camera, String activityCode) {
        if (camera == null) {
            return;
        }
        if (TextUtils.isEmpty(camera.getMacAddr()) || TextUtils.isEmpty(activityCode)) {
            return;
        }
        AnalyticsTracker.getInstance().logCameraEvent("set_free_cloud", null, camera);
        showProgress();
        FreeCloudActivateRequest request = new FreeCloudActivateRequest(camera, activityCode);
        RequestManager.Builder builder = RequestManager.createRequest(new FreeCloudServiceListener(camera), request);
        RequestManager.getInstance().enqueue(builder.build());
    }

    /**
     * 判断该摄像机是否购买云服务
     */
    private void isCameraPurchaseCloud() {
        // Fills the purchase cache at start-up: integer 0 gives NO, any other integer gives YES,
        // and anything else or a failure gives UNKNOWN, which makes a later delete ask again.
        if (currCam == null) {
            return;
        }

        PurchaseCheckRequest request = new PurchaseCheckRequest(currCam);
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo request, Object data) {
                if (data instanceof Integer) {
                    if ((Integer) data == 0) {
                        isPurchaseCloudService = PURCHASE_NO;
                    } else {
                        isPurchaseCloudService = PURCHASE_YES;
                    }
                } else {
                    isPurchaseCloudService = PURCHASE_UNKNOWN;
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo request, int error, String msg) {
                isPurchaseCloudService = PURCHASE_UNKNOWN;
            }
        }, request);
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build());
    }

    @Override
    public void onSetOSDTimeSucc() {
        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
        }
    }

    /**
     * A failed OSD write flips the toggle back and unlocks it; success only unlocks it. The
     * humiture and camera-name callbacks below follow the same pattern.
     */
    @Override
    public void onSetOSDTimeFail() {
        if (tb_show_time != null) {
            tb_show_time.setChecked(!tb_show_time.isChecked());
            tb_show_time.setEnabled(true);
        }
    }

    @Override
    public void onSetOSDHumilitySucc() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
        }
    }

    @Override
    public void onSetOSDHumilityFail() {

        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(!tb_show_humiture.isChecked());
        }
    }

    @Override
    public void onSetOSDDeviceNameSucc() {

        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
        }
    }

    @Override
    public void onSetOSDDeviceNameFail() {

        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(!tb_show_camera_name.isChecked());
        }
    }

    /**
     * Re-enables all three OSD toggles and checks each one only when its value is ENABLE_VALUE.
     */
    @Override
    public void onGetOSDSettingSucc(OSDSetting osdSetting) {

        Logger2.debug(TAG, "osd.isEnableTimeStamp----------: " + osdSetting.isEnableTimeStamp);
        Logger2.debug(TAG, "osd.isEnableDevName-------------: " + osdSetting.isEnableDevName);
        Logger2.debug(TAG,
                "osd.isEnableTempAndHumid-------------: " + osdSetting.isEnableTempAndHumid);

        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
            tb_show_time.setChecked(osdSetting.isEnableTimeStamp == ENABLE_VALUE);
        }
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(osdSetting.isEnableDevName == ENABLE_VALUE);
        }

        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(osdSetting.isEnableTempAndHumid == ENABLE_VALUE);
        }
    }

    /**
     * After a failed read, all three OSD items show as off but stay usable.
     */
    @Override
    public void onGetOSDSettingFail() {

        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
            tb_show_time.setChecked(false);
        }
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(false);
        }
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(false);
        }
    }

    // 关闭设备声音采集前的确认对话框
    public void showCloseMuteDialog() {
        // Not cancelable, so the dialog can only close through one of its two buttons. The toggle
        // was re-checked before this dialog opened. The keep button leaves it checked; the close
        // button unchecks it and sends mute 1.
        final Dialog builder = new Dialog(CameraSettingActivity.this, R.style.myDialog);
        Window wd1 = builder.getWindow();
        wd1.setContentView(R.layout.common_confirm_dialog);// 设置显示对话框的xml布局文件
        builder.show();
        builder.setCancelable(false);
        TextView delete_cancel = (TextView) wd1.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) wd1.findViewById(R.id.delete_ok);
        TextView delete_title = (TextView) wd1.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_not_close_switch);
        delete_cancel.setText(R.string.s_close_switch);
        delete_title.setText(getString(R.string.show_close_mute_dialog_tip));

        delete_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                builder.dismiss();

                tb_device_audio_collection.setChecked(false);

                cameraSettingPresenter.setMute(currCam, 1);

            }
        });
    }

}
