package com.zendevo.zendevo.module.live;
import android.bluetooth.BluetoothHeadset;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.OrientationEventListener;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoFrame;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.setting.FirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.IOTDoorbellFirmwareUpgradeActivity;
import com.ivyiot.IvySmart.R;
import app.util.StringUtil;
import app.util.CommonUtils;
import app.util.DateUtils;
import java.util.Date;
import log.Logger2;
import org.json.JSONException;
import org.json.JSONObject;
import prefs.AppSettings;

import ui.LiveVideoView;

public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarCardListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.video_live_bottom)
    BinocularLiveVideoFrame live_video_frame_bottom;
    @BindView(R.id.live_surface_view_top)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;
    @BindView(R.id.live_video_fragment)
    FrameLayout live_video_fragment;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.btn_navigate_help)
    View btn_navigate_help;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.ib_menu_talk)
    ImageView ib_menu_talk;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.ly_menu_ptz)
    View ly_menu_ptz;
    @BindView(R.id.sv_live_video_other_menu)
    View sv_live_video_other_menu;
    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    @BindView(R.id.img_reddot)
    ImageView img_reddot;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;
    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;
    @BindView(R.id.uv_connecting_describe)
    TextView uv_connecting_describe;
    @BindView(R.id.iv_camera_frame_bottom)
    ImageView iv_camera_frame_bottom;
    @BindView(R.id.iv_camera_frame_top)
    ImageView iv_camera_frame_top;
    @BindView(R.id.v_navigate_title_mirror)
    View v_navigate_title_mirror;
    @BindView(R.id.ll_device_batterry)
    LinearLayout ll_device_batterry;
    @BindView(R.id.iv_device_batterry_charging)
    ImageView iv_device_batterry_charging;
    @BindView(R.id.iv_device_batterry_chargeType)
    ImageView iv_device_batterry_chargeType;
    @BindView(R.id.tv_device_batterry_num)
    TextView tv_device_batterry_num;
    @BindView(R.id.btn_alexa_wake_up)
    Button btn_alexa_wake_up;
    @BindView(R.id.tv_alexa_wake_up_tip)
    TextView tv_alexa_wake_up_tip;
    @BindView(R.id.ll_alexa_wake_up)
    LinearLayout ll_alexa_wake_up;
    @BindView(R.id.tv_new_label_bj)
    TextView tv_new_label_bj;

    private LiveVideoPresentor liveVideoPresentor;
    /**
     * Static, so a WiFi change seen by any instance forces the next resume to release before
     * logging in; cleared only in openLiveVideoAfterRelease.
     */
    private static boolean isChangedWiFiConnect = false;
    public boolean isOnPaused = false;
    private int hdsdValue = 0;
    private boolean controlDev = false;
    private Camera play_camera;
    private boolean isFullScreen = false;
    private Handler animHandler = new Handler();
    private boolean is_run = false;
    private OrientationEventListener mOrientationListener;
    private int connect_fail_time = 0;
    HeadsetPlugReceiver headsetPlugReceiver;
    Runnable hidePortraitMenuRunable;

    /**
     * PTZ menu is shown only when the device can be controlled and has at least one pan, tilt,
     * zoom or swipe capability; otherwise it is forced GONE whatever visibility is asked.
     */
    private void loadPTControlView(int visibility) {
        if (null == ly_menu_ptz) {
            return;
        }
        boolean isSupportPT = CommonUtils.supportsPtz(play_camera.getProductAllInfo()) || CommonUtils.supportsPanTilt(play_camera.getProductAllInfo())
                || CommonUtils.supportsZoom(play_camera.getProductAllInfo()) || CommonUtils.supportsPtzSwipe(play_camera.getProductAllInfo());
        if (controlDev && isSupportPT) {
            if (View.VISIBLE == visibility) {
                // The other-menu panel and the live video fragment are kept mutually exclusive
                // while the PTZ menu is shown.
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

    private void loadTrafficValidView() {
        if (play_camera != null) {
            // The video surfaces are hidden only for owned 4G devices, but the renew prompt below
            // is shown for any camera.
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
     * Decides whether to show the firmware upgrade prompt, using the cancel record saved for this
     * camera's MAC. It returns 0 when there is no record, the record cannot be parsed, or the
     * record is for a different version. It returns the cancel count (1 to 3) once at least that
     * many days have passed since the last cancel. It returns -1 otherwise. For example, with
     * cancelCount 2 and the last cancel one day ago it returns -1, and two days later it returns
     * 2.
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
            // lastTime of 0 when the key is absent makes the day span very large, so counts 1 to 3
            // become due at once.
            int currentDaySpace = DateUtils.getDaysBetween(new Date(lastTime), new Date(System.currentTimeMillis()));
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
                // Count 0 or above 3 for the current version never prompts.
                default:
                    break;
            }
            return -1;//满足条件不需要弹窗
        }
        return 0;
    }

    private void openLiveVideoAfterRelease() {
        isChangedWiFiConnect = false;
        if (null != liveVideoPresentor && null != play_camera) {
            liveVideoPresentor.loginCamera(play_camera);
        }
    }

    /**
     * Resume entry point: resets the failure counter and marks the screen running before reloading
     * the current camera from the application cache. With no cached camera nothing else runs,
     * including the menu auto-hide.
     */
    private void openVideoOnResume() {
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
        // Low-power devices take their stream type from the saved per-MAC definition setting, and
        // hdsdValue is kept in step with it.
        if (null != play_camera && CommonUtils.isIvyLowPowerDevice(play_camera.getIpcUid())) {
            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
            play_camera.setStreamType(
                    appSettings.isIvyLowPowerDefinitionRecord(play_camera.getMacAddr()) ? 1 : 0);
            hdsdValue = play_camera.getStreamType();
        }

        // In WiFi-only mode no login is attempted unless the active network is a connected WiFi;
        // otherwise the WiFi-only panel replaces the loading view.
        if (ActivityStack.wifiOnlyMode) {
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
        // When the per-MAC flag is set the firmware is marked checked and the red dot is left
        // unchanged.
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
        // The null check keeps the headset receiver from being registered twice across repeated
        // resumes.
        if (CommonUtils.needsHeadsetMonitor(play_camera) && headsetPlugReceiver == null) {
            registerHeadsetPlugReceiver();
            CommonUtils.initHeadsetState();
        }
        if (null != play_camera) {
            // Shared devices lose the settings button and menus, and fetch their permissions
            // instead of checking the card binding.
            if (ESharedType.SHARED != play_camera.getShareType()) {
                checkBindCardStatus(play_camera);
            } else {
                btn_navigate_right.setVisibility(View.GONE);
                loadLiveVideoMenuLayoutView(View.GONE);
                loadFullScreenFunctionMenuView(View.GONE);
                sv_live_video_other_menu.setVisibility(View.GONE);
                GetSharedDevicePermission(play_camera.getMacAddr());
            }
            tv_new_label_bj.setVisibility(CommonUtils.showNewLabel() ? View.VISIBLE : View.GONE);
        }

        // Portrait menus auto-hide 5 seconds after resume.
        animHandler.postDelayed(hidePortraitMenuRunable, 5000L);
    }

    private void orientationChg() {
        // Ignored until openVideoOnResume has set is_run.
        if (!is_run) {
            return;
        }
        Logger2.debug("LiveVideoActivity", "orientationChg isFullScreen=" + isFullScreen + " orientation=" + getResources().getConfiguration().orientation);
        // Views are switched only when the orientation disagrees with the current full-screen
        // state, so repeated calls are harmless.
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
        // Notch parameters receive the inverse of the full-screen state after any switch.
        setFullScreenNorchParams(!isFullScreen);
    }

    /**
     * Order matters: the new IOT platform is checked first, then a camera without an ivid gets the
     * generic upgrade screen, and any other camera gets the doorbell screen.
     */
    private void performLaunchUpgradeActivity() {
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
        showProgress();
        // Error and failure both show the fail toast; only success leaves the live screen through
        // doBack.
        liveVideoPresentor.queryCameraInfo(play_camera, new CameraCallback() {
            @Override
            public void onError() {
                hideProgress("");
                ToastUtils.showTipToast(BinocularLiveVideoActivity.this, getResources().getString(R.string.setting_restart_camera_fail));
            }

            @Override
            public void onSuccess(Object obj) {
                hideProgress("");
                ToastUtils.showTipToast(BinocularLiveVideoActivity.this, getResources().getString(R.string.setting_restart_camera_success));
                doBack();
            }

            @Override
            public void onFailure(Object obj, int cmdId) {
                hideProgress("");
                ToastUtils.showTipToast(BinocularLiveVideoActivity.this, getResources().getString(R.string.setting_restart_camera_fail));
            }
        });

    }


    /**
     * Controls are updated only while running, but AllMenuShow runs regardless. An offline device
     * disables every control.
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

            if (null != tv_hdsd) {
                tv_hdsd.setVisibility(ESharedType.SHARED == play_camera.getShareType() ? View.GONE : View.VISIBLE);
                // The HD/SD switch also needs more than one stream.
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

            if (null != live_video_frame_bottom && null != play_camera) {
                live_video_frame_bottom.setSupportPtzSwipe(CommonUtils.supportsPtzSwipe(play_camera.getProductAllInfo()) || 1 == play_camera.getIsSupportEpt());
            }

        }
        AllMenuShow();
    }

    /**
     * Static and null-checked so it can be called with an activity that may have no battery view.
     */
    private static void refreshBatteryUi(BinocularLiveVideoActivity lva, int capacity, int chargeState, int min) {
        if (null != lva && null != lva.ll_device_batterry) {
            // chargeState, 充电状态, 1表示充电中
            boolean batteryNormalCharge = chargeState == 1;

            // The same index selects from both the charging and normal icon tables, so it must be
            // valid in each.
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
            // The charge-type icon is always hidden here.
            lva.iv_device_batterry_chargeType.setVisibility(View.GONE);

        }
    }

    /**
     * The mirror view is INVISIBLE, still taking space, only when the help button shows and the
     * title display length is at most 12; for example, length 13 makes it GONE.
     */
    private void refreshNavigateTitleMirror() {
        if (null != v_navigate_title_mirror && null != btn_navigate_help && null != navigate_title) {
            boolean showHelp = btn_navigate_help.getVisibility() == View.VISIBLE;
            boolean longText = StringUtil.getDisplayLength(navigate_title.getText()) > 12;
            v_navigate_title_mirror.setVisibility(showHelp && !longText ? View.INVISIBLE : View.GONE);
        }
    }

    private void registerHeadsetPlugReceiver() {
        headsetPlugReceiver = new HeadsetPlugReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.HEADSET_PLUG");
        intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
        intentFilter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // RECEIVER_EXPORTED exists only from API 33, so older versions use the overload without
        // flags.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(headsetPlugReceiver, intentFilter, RECEIVER_EXPORTED);
        } else {
            registerReceiver(headsetPlugReceiver, intentFilter);
        }
    }

    /**
     * Every callback result leads to a fresh login, so a failed release still reopens the video.
     */
    private void releaseThenOpenLiveVideo() {
        liveVideoPresentor.reloginCamera(play_camera, new CameraCallback() {
            @Override
            public void onError() {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onSuccess(Object obj) {
                openLiveVideoAfterRelease();
            }

            @Override
            public void onFailure(Object obj, int cmdId) {
                openLiveVideoAfterRelease();
            }
        });
    }

    /**
     * Returns true, after a toast, when the camera cannot be used yet: no camera, a check handle
     * other than 2, or Alexa sleep. False means the caller may proceed.
     */
    private boolean reloginCamera() {
        if (play_camera == null) {
            ToastUtils.showCenterToast(R.string.live_video_conn_device);
            return true;
        }
        if (2 != play_camera.getcheckHandle()){
            ToastUtils.showCenterToast(R.string.live_video_conn_device);
            return true;
        }
        if (play_camera.getAlexaState() == EAlexaState.SLEEP){
            ToastUtils.showCenterToast(R.string.live_video_alexa_sleep_mode_des);
            return true;
        }
        return false;
    }
}
