package com.zendevo.zendevo.module.live;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.common.userwidget.AnchorPopupAnimator;
import com.zendevo.zendevo.common.userwidget.ToastUtils;
import com.zendevo.zendevo.common.userwidget.liveframe.BinocularLiveVideoWindow;
import com.zendevo.zendevo.common.userwidget.liveframe.VideoSurfaceView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.BindCardInfo;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CommentInfo;
import com.zendevo.zendevo.entity.E4GTrafficStatus;
import com.zendevo.zendevo.entity.ECloudServiceStatus;
import com.zendevo.zendevo.entity.EInfraLedMode;
import com.zendevo.zendevo.entity.EPaidConversionType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.ESplitVideoMode;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.cloudvideo.PlaybackManageActivity;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarCard;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.live.fragment.IVYPresetFragment;
import com.zendevo.zendevo.module.live.presenter.LiveVideoPresentor;
import com.zendevo.zendevo.module.live.userwidget.LiveVideoPtzOperView;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.CameraInfoActivity;
import com.zendevo.zendevo.module.setting.CameraSettingActivity;
import com.zendevo.zendevo.module.setting.IvyShareIpcActivity;
import com.zendevo.zendevo.module.setting.alert.AlarmDetectionActivity;
import com.ivyiot.IvySmart.R;
import app.dialog.CameraSwitchDialog;
import app.dialog.VideoSpeedDialog;
import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import adapter.SpeedListAdapter;
import permission.PermissionCallback;
import rationale.PermissionRationale;
import permission.PermissionRequest;
import liveview.LiveVideoView;
import timer.CountdownTimerManager;
import prefs.AppSettings;
import log.Logger2;
import url.UrlBuilder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Live view for one camera drawn on two surfaces, live_surface_view and live_surface_view_bottom;
 * snapshots always take both. Every bound view, the dialog rows and the night-vision radio buttons
 * route their clicks to onClick below.
 */
public class BinocularLiveVideoActivity extends BaseFragmentActivity implements LiveVideoView, CalendarCard.CalendarCardListener, VideoSurfaceView.VideoSurfaceListener, View.OnClickListener {
    @BindView(R.id.btn_navigate_help)
    View btn_navigate_help;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.live_surface_view)
    VideoSurfaceView live_surface_view;
    @BindView(R.id.live_surface_view_bottom)
    VideoSurfaceView live_surface_view_bottom;



    /**
     * When true, entering full screen switches the frame to horizontalSplit and leaving it
     * switches back to displayNormal.
     */
    private boolean isBinocularShootoutCamera;
    private Camera play_camera;

    private LiveVideoPresentor liveVideoPresentor;
    @BindView(R.id.ib_audio)
    ImageView ib_audio;
    @BindView(R.id.ib_screen_stretch)
    ImageButton ib_screen_stretch;
    @BindView(R.id.tv_hdsd)
    TextView tv_hdsd;




    @BindView(R.id.cb_menu_ptz)
    CheckBox cb_menu_ptz;
    @BindView(R.id.cb_menu_record)
    CheckBox cb_menu_record;
    @BindView(R.id.ib_menu_capture)
    ImageView ib_menu_capture;
    @BindView(R.id.doorbell_menu_talk)
    ImageView doorbell_menu_talk;
    @BindView(R.id.ib_menu_video_call)
    ImageView ib_menu_video_call;
    @BindView(R.id.ib_full_screen)
    ImageView ib_full_screen;
    @BindView(R.id.ll_full_screen_func_menu)
    LinearLayout ll_full_screen_func_menu;

    @BindView(R.id.live_full_screen_ptz_view)
    LiveVideoPtzOperView live_full_screen_ptz_view;
    @BindView(R.id.cb_full_screen_record)
    CheckBox cb_full_screen_record;
    @BindView(R.id.doorbell_full_screen_talk)
    ImageButton doorbell_full_screen_talk;
    @BindView(R.id.ib_full_screen_talk)
    ImageButton ib_full_screen_talk;
    @BindView(R.id.ib_full_screen_ptz)
    ImageButton ib_full_screen_ptz;
    @BindView(R.id.ib_full_screen_return)
    ImageButton ib_full_screen_return;




    @BindView(R.id.tv_live_video_diagonal_flip)
    TextView tv_live_video_diagonal_flip;
    @BindView(R.id.tv_live_video_horizontal_flip)
    TextView tv_live_video_horizontal_flip;
    @BindView(R.id.tv_live_video_vertical_flip)
    TextView tv_live_video_vertical_flip;
    @BindView(R.id.tv_live_video_favor_position)
    TextView tv_live_video_favor_position;
    @BindView(R.id.tv_live_video_playback)
    TextView tv_live_video_playback;
    @BindView(R.id.tv_live_video_device_info)
    TextView tv_live_video_device_info;
    @BindView(R.id.tv_live_video_graphics_seting)
    TextView tv_live_video_graphics_seting;
    @BindView(R.id.tv_live_video_cloud_service)
    TextView tv_live_video_cloud_service;
    @BindView(R.id.tv_live_video_smart_detect)
    View tv_live_video_smart_detect;
    @BindView(R.id.tv_live_video_light_control)
    TextView tv_live_video_light_control;
    @BindView(R.id.tv_live_video_call_faq)
    TextView tv_live_video_call_faq;
    @BindView(R.id.tv_live_video_online_support)
    TextView tv_live_video_online_support;
    @BindView(R.id.tv_live_video_share_device)
    TextView tv_live_video_share_device;
    @BindView(R.id.tv_live_video_rtmp_seting)
    TextView tv_live_video_rtmp_seting;
    @BindView(R.id.live_video_frame)
    BinocularLiveVideoWindow live_video_frame;
    @BindView(R.id.rl_live_video_oper_layout)
    RelativeLayout rl_live_video_oper_layout;
    @BindView(R.id.fl_loading)
    LinearLayout fl_loading;
    @BindView(R.id.btn_play)
    Button btn_play;
    @BindView(R.id.tv_connect_error_describe)
    TextView tv_connect_error_describe;

    /**
     * Posted with a 5000 ms delay to hide the full-screen overlay; removing it keeps the overlay
     * up, as the full-screen PTZ panel does.
     */
    Runnable hideFullScreenRunnable;


    @BindView(R.id.imgv_conn_fail)
    ImageView imgv_conn_fail;

    @BindView(R.id.ly_wifi_only)
    LinearLayout ly_wifi_only;
    @BindView(R.id.full_video_double_speed)
    TextView full_video_double_speed;
    @BindView(R.id.video_double_speed)
    TextView video_double_speed;
    @BindView(R.id.full_speed_listview)
    ListView full_speed_listview;
    @BindView(R.id.ly_menu_traffic)
    View ly_menu_traffic;
    @BindView(R.id.rl_rtmp)
    View rl_rtmp;

    private AnchorPopupAnimator popupAnimator;
    private IVYPresetFragment presetFragment;
    private boolean istalk = false;
    private BindCardInfo _cardInfo;
    private boolean isFullScreen = false;
    private Handler animHandler = new Handler();
    /**
     * Posted with a 5000 ms delay to hide the portrait menu; each tap that uses the menu removes
     * it and posts it again, so hiding waits 5 s from the last tap.
     */
    Runnable hidePortraitMenuRunable;
    /**
     * Id of the night-vision radio button checked when the light-control dialog opens. It starts
     * at the auto option.
     */
    int irCheckId = R.id.rb_ir_auto;
    /**
     * Counts taps on the connection-error view. Tap 1 (value 0) and tap 2 (value 1) retry the
     * stream. From tap 3 (value 2) on, the troubleshooting screen opens instead. The count goes up
     * either way.
     */
    private int connect_fail_time = 0;
    @BindView(R.id.btn_alexa_wake_up)
    Button btn_alexa_wake_up;

    /**
     * One handler for all clicks. A return here leaves the method at once, just like break,
     * because nothing runs after the switch.
     */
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

            case R.id.tv_live_video_switch_devices:
                // The dialog lists ActivityStack.cameraList. The chosen camera is passed to
                // LoginNextCam.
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
            case R.id.btn_navigate_right:
                // The settings screen gets the camera through the "global_current_camera" cache
                // entry, so it is stored before the screen opens.
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                ActivityNavigator.openActivityWithFlag(BinocularLiveVideoActivity.this, CameraSettingActivity.class, false, true);
                ActivityStack.selectedTabIndex = 3;
                AnalyticsTracker.getInstance().logCameraEvent("Home_Live_Setup", null, play_camera);
                break;
            case R.id.ib_audio:
                // Only in portrait: show the menu and restart its 5 s auto-hide so it stays up
                // while the audio prompt is answered.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
                PermissionRequest permissionRequest = PermissionRequest.getInstance();
                // Audio is toggled only from onGranted. If the permission is refused, audio stays
                // as it was.
                permissionRequest.setRequestCode(3).setRationale(new PermissionRationale
                        (getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_audio_permission_tip)))
                        .setCancelable(true).setPermissions("android.permission.MODIFY_AUDIO_SETTINGS").setCallback(new PermissionCallback() {
                    @Override
                    public boolean onRationaleRequired(int requestCode, List deniedPermissions) {
                        // Returning true after showing this custom rationale handles the denied
                        // case here.
                        if (permissionRequest != null) {
                            permissionRequest.showRationale(new PermissionRationale(getString(R.string.request_audio_no_permission_title),
                                    "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_audio_no_permission_des)));
                        }
                        return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                        super.onGranted(requestCode);
                        liveVideoPresentor.toggleAudio(play_camera);
                    }
                });
                permissionRequest.request();
                break;
            case R.id.ib_full_screen_return:
                // The split mode is reset before showFullScreen runs. The two full-screen buttons
                // differ only in the mode they set.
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
                // On API 29 (Android 10) and lower, the snapshot needs WRITE_EXTERNAL_STORAGE. It
                // then runs only from onGranted, and the break keeps it from also running directly
                // below.
                if (Build.VERSION.SDK_INT <= 29) {
                    PermissionRequest permissionRequest2 = PermissionRequest.getInstance();
                    permissionRequest2.setRequestCode(2).setRationale(new PermissionRationale
                            (getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                            .setCancelable(true).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onRationaleRequired(int requestCode, List deniedPermissions) {
                            if (permissionRequest2 != null) {
                                permissionRequest2.showRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                        "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                            }

                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            liveVideoPresentor.takeSnapshot(play_camera, live_surface_view, live_surface_view_bottom);
                        }
                    });
                    permissionRequest2.request();
                    break;
                }

                // API 30 and higher: no storage permission is asked, and the snapshot runs at
                // once.
                liveVideoPresentor.takeSnapshot(play_camera, live_surface_view, live_surface_view_bottom);
                break;
            case R.id.ib_full_screen_capture:
                AnalyticsTracker.getInstance().logCameraEvent("shoot", null, play_camera);
                liveVideoPresentor.takeSnapshot(play_camera, live_surface_view, live_surface_view_bottom);
                break;
            case R.id.tv_live_video_diagonal_flip:
                //  斜角翻转
                liveVideoPresentor.setDiagonalFlip(play_camera, tv_live_video_diagonal_flip.isSelected() ? 0 : 1);
                break;
            case R.id.tv_live_video_horizontal_flip:
                //  水平翻转
                liveVideoPresentor.setHorizontalFlip(play_camera, tv_live_video_horizontal_flip.isSelected() ? 0 : 1);
                break;
            case R.id.tv_live_video_vertical_flip:
                //  垂直翻转
                liveVideoPresentor.setVerticalFlip(play_camera, tv_live_video_vertical_flip.isSelected() ? 0 : 1);
                break;
            case R.id.btn_play:
                // This button leaves the wifi-only prompt. The setting is saved as false, so later
                // sessions play on mobile data without asking. The pause flag is cleared before
                // the stream starts.
                ly_wifi_only.setVisibility(View.GONE);
                fl_loading.setVisibility(View.VISIBLE);
                new AppSettings(this).setWifiOnly(false);
                ActivityStack.isPaused = false;
                liveVideoPresentor.startLiveVideo(play_camera);
                break;
            case R.id.bt_play_continue:
                CountdownTimerManager.getInstance().setPaused(true);
                liveVideoPresentor.continuePlay(play_camera);
                break;
            case R.id.bt_play_exit:
                CountdownTimerManager.getInstance().setPaused(false);
                if (isFullScreen) {
                    // In full screen, exit goes back to the main screen: it finishes if that
                    // screen is already open, and opens it otherwise. In portrait it acts like
                    // back.
                    if (ActivityStack.mainActivityOpen) {
                        finish();
                    } else {
                        ActivityNavigator.openActivity(this, MainActivity.class, true);
                    }
                } else {
                    onBackPressedCompat();
                }
                break;
            case R.id.tv_live_video_call_faq: {
                Intent intent = new Intent();
                intent.setClass(this, ThirdWebActivity.class);
                intent.putExtra("redirectUrl", UrlBuilder.buildFaqUrl());
                startActivity(intent);
                break;
            }


            case R.id.doorbell_full_screen_talk:
            case R.id.doorbell_menu_talk:
                if (!istalk) {
                    getMicroPhonePermission();
                    // These ids are compared against ib_full_screen_talk, not against the two
                    // doorbell ids of this case.
                    if (R.id.ib_full_screen_talk == v.getId()) {
                        animHandler.removeCallbacks(hideFullScreenRunnable);
                        displayfullscreenFuncMenu(false);
                    }
                } else {
                    // A second tap while talking turns talk off.
                    liveVideoPresentor.setTalkState(play_camera, false);
                    if (R.id.ib_full_screen_talk == v.getId()) {
                        animHandler.postDelayed(hideFullScreenRunnable, 5000);
                    }
                }
                break;
            case R.id.tv_connect_error_describe:
            case R.id.imgv_conn_fail: {
                // The error text is hidden before the retry or the troubleshooting screen.
                if (tv_connect_error_describe != null) {
                    tv_connect_error_describe.setVisibility(View.GONE);
                }
                if (connect_fail_time >= 2) {
                    Map map = new HashMap();
                    map.put("isLowPower", CommonUtils.is4GCamera(play_camera));
                    ActivityNavigator.openActivityWithParams(this, TroubleShootingActivity.class, false, map, true);
                } else {
                    liveVideoPresentor.startLiveVideo(play_camera);
                }
                connect_fail_time++;
                break;
            }
            case R.id.rb_night_vision_auto://自动
                // The dialog is closed first so it goes away whichever branch runs. The same is
                // true for the other night-vision options.
                dismissBottomDialog();
                // 4G and light-vision cameras take a numeric night-vision mode. All other cameras
                // take an EInfraLedMode.
                if (CommonUtils.is4GCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setNightVisionMode(play_camera, 1);
                } else {
                    liveVideoPresentor.setInfraLedMode(play_camera, EInfraLedMode.AUTO);
                }
                break;
            case R.id.rb_night_vision_on://开启
                dismissBottomDialog();
                if (CommonUtils.is4GCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setNightVisionMode(play_camera, 4);
                } else {
                    liveVideoPresentor.changeInfraLedMode(play_camera, EInfraLedMode.OPEN,true);
                }
                break;
            case R.id.rb_night_vision_off://关闭或者全彩
                dismissBottomDialog();
                if (CommonUtils.is4GCamera(play_camera) || CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setNightVisionMode(play_camera, 2);
                } else {
                    liveVideoPresentor.changeInfraLedMode(play_camera, EInfraLedMode.CLOSE,false);
                }
                break;

            case R.id.rb_night_vision_schedule:
                dismissBottomDialog();
                liveVideoPresentor.changeInfraLedMode(play_camera, EInfraLedMode.SCHEDULE,true);
                break;
            case R.id.rb_night_vision_off_all:
                dismissBottomDialog();
                // Only light-vision cameras get a request here. On any other camera this option
                // just closes the dialog.
                if (CommonUtils.isLightVisionCamera(play_camera)) {
                    liveVideoPresentor.setNightVisionMode(play_camera, 0);
                }
                break;
            case R.id.cb_full_screen_record:
                //录像
                AnalyticsTracker.getInstance().logCameraEvent("video", null, play_camera);
                liveVideoPresentor.toggleRecord(play_camera);
                break;
            case R.id.cb_menu_record:
                //录像
                if (Build.VERSION.SDK_INT <= 29) {
                    PermissionRequest permissionRequest3 = PermissionRequest.getInstance();
                    permissionRequest3.setRequestCode(3).setRationale(new PermissionRationale
                            (getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                            .setCancelable(true).setPermissions("android.permission.WRITE_EXTERNAL_STORAGE").setCallback(new PermissionCallback() {
                        @Override
                        public boolean onRationaleRequired(int requestCode, List deniedPermissions) {
                            if (permissionRequest3 != null) {
                                permissionRequest3.showRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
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
                        public void onDenied(int requestCode, List permissions) {
                            super.onDenied(requestCode, permissions);
                            // A CheckBox flips its own checked state when clicked. On denial it is
                            // unchecked again so it does not show a recording that never started.
                            cb_menu_record.setChecked(false);
                        }
                    });
                    permissionRequest3.request();
                    break;
                }
                // API 30 and higher: record is toggled at once and the event is logged after the
                // toggle.
                liveVideoPresentor.toggleRecord(play_camera);
                AnalyticsTracker.getInstance().logCameraEvent("video", null, play_camera);
                break;
            case R.id.cb_menu_ptz:
                // A true result from reloginCamera() stops the action here and in the other cases
                // that call it.
                if (reloginCamera()) return;
                AnalyticsTracker.getInstance().logCameraEvent("live_pantilt", null, play_camera);
                gotoPtzFragment();
                // no break: also toggles the screen stretch below
            case R.id.ib_screen_stretch:
                ib_screen_stretch.setSelected(!ib_screen_stretch.isSelected());
                isSupportVideoScreenStretch();
                break;
            case R.id.tv_live_video_favor_position:
                if (reloginCamera()) return;
                AnalyticsTracker.getInstance().logCameraEvent("live_location", null, play_camera);
                //  预置点位
                if (presetFragment == null) {
                    // A fragment already in the manager under this tag is reused so a second copy
                    // is not created. A new one is made only if none is found.
                    presetFragment = (IVYPresetFragment) getSupportFragmentManager().findFragmentByTag(IVYPresetFragment.class.getName());
                    if (null == presetFragment) {
                        presetFragment = new IVYPresetFragment();
                    }
                }
                // The camera and this activity are set on every open, not just when the fragment
                // is created.
                presetFragment.setFragmentData(play_camera, this);
                showFragment(presetFragment);
                break;
            case R.id.tv_live_video_graphics_seting:
                if (reloginCamera()) return;
                gotoliveVideoGraphicsSetingFragment();
                break;
            case R.id.tv_live_video_light_control: {
                // The radio buttons below use this activity as their listener, so a choice arrives
                // back in onClick as an rb_night_vision_* case.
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
                    // Full-color-night and light-vision cameras relabel the three options.
                    // Fill-light cameras get their own labels.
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
                    // The lookup can return null, so the cast happens only for a found view.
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
                ActivityNavigator.openActivity(this, LiveRtmpSetingActivity.class, false);
                break;
            case R.id.tv_live_video_playback:
                // If there is no camera, nothing happens. Otherwise the current date and the
                // camera are cached first for the playback screen to read.
                if (play_camera != null) {
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, play_camera);
                    AnalyticsTracker.getInstance().logCameraEvent("live_playback", null, play_camera);
                    ZendevoApplication.getInstance().putCache("current_custom_date", CalendarUtils.getCurrentDate());
                    ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                    //分享设备直接进入回放
                    if (play_camera.getShareType() == ESharedType.SHARED) {
                        // A shared device opens SD-card-only playback, and only while it is
                        // connected. Otherwise a toast asks the user to connect.
                        if (play_camera.getIsConnected()) {
                            Map dataMap = new HashMap();
                            dataMap.put("isNeedCheckSDCard", true);
                            dataMap.put("isOnlySDCard", true);
                            ActivityNavigator.openActivityWithParams(this, PlaybackManageActivity.class, false, dataMap, true);
                        } else {
                            ToastUtils.showCenterToast(R.string.live_video_conn_device);
                        }
                    } else {
                        ActivityNavigator.openActivity(this, PlaybackManageActivity.class, false);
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
                ActivityNavigator.openActivityWithFlag(this, CameraInfoActivity.class, false, true);
                break;
            case R.id.full_video_double_speed:
                // The full-screen menus are hidden so the speed list is the only overlay.
                if (ll_full_screen_func_menu != null) {
                    ll_full_screen_func_menu.setVisibility(View.GONE);
                }
                if (rl_live_video_oper_layout != null) {
                    rl_live_video_oper_layout.setVisibility(View.GONE);
                }
                full_speed_listview.setVisibility(View.VISIBLE);
                ArrayList<CommentInfo> list = new ArrayList<>();
                // Items run from "8x" at the top down to "1x", eight in all.
                for (int i = 8; i >= 1; i--) {
                    CommentInfo commentInfo = new CommentInfo();
                    commentInfo.setName(i + "x");
                    list.add(commentInfo);
                }
                SpeedListAdapter speedlistadaptwr = new SpeedListAdapter(this, list);
                full_speed_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CommentInfo commentInfo = list.get(position);
                        // The number in the label minus one is sent: "8x" sends 7 and "1x" sends
                        // 0.
                        liveVideoPresentor.setPlaySpeed(play_camera, Integer.parseInt(commentInfo.getName().replace("x", "")) - 1);
                        speedlistadaptwr.setSelectedSpeed(commentInfo.getName());
                    }
                });
                full_speed_listview.setAdapter(speedlistadaptwr);
                // The current label must read like an item ("2x", for example) for an item to show
                // as selected.
                speedlistadaptwr.setSelectedSpeed(full_video_double_speed.getText().toString());
                break;
            case R.id.video_double_speed:
                VideoSpeedDialog videoSpeedDialog = new VideoSpeedDialog(this, R.style.wifi_dialog, play_camera, video_double_speed.getText().toString());
                videoSpeedDialog.show();
                break;
            case R.id.btn_alexa_wake_up:
                if (CommonUtils.is4GCamera(play_camera)) {
                    if (play_camera != null) {
                        // A 4G camera with valid traffic and known card info opens the card
                        // platform page. Otherwise the sleep state is cleared on the camera
                        // object, the background is removed and the video reopens.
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
                        // The camera's own schedule-sleep config object is edited in place before
                        // it is sent. If it is null, nothing is sent.
                        if (play_camera.getScheduleSleepConfig() != null) {
                            play_camera.getScheduleSleepConfig().state = 1;
                            if (play_camera.getScheduleSleepConfig().mode == 1) {
                                play_camera.getScheduleSleepConfig().mode = 2;
                            }
                            liveVideoPresentor.setScheduleSleepConfig(play_camera, play_camera.getScheduleSleepConfig());
                        }
                    } else {
                        liveVideoPresentor.wakeUpCamera(play_camera);
                    }
                }
                break;
            case R.id.ly_menu_traffic:
                //4G摄像机流量查询
                if (_cardInfo != null && !TextUtils.isEmpty(_cardInfo.getPlatformUrl())) {
                    Map dataMap = new HashMap();
                    dataMap.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                    dataMap.put("redirectUrl", _cardInfo.getPlatformUrl());
                    ActivityNavigator.openActivityWithMap(this, ThirdWebActivity.class, false, dataMap);
                } else if (CommonUtils.hasTrafficCard(play_camera.getIpcUid())) {
                    Map dataMap = new HashMap();
                    dataMap.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
                    String trafficUrl = UrlBuilder.buildTrafficUrl(play_camera.getOemCode(), play_camera.getICCIDNumber());
                    dataMap.put("redirectUrl", trafficUrl);
                    ActivityNavigator.openActivityWithMap(this, ThirdWebActivity.class, false, dataMap);
                } else {
                    ToastUtils.showCenterToast(R.string.s_traffic_card_is_not_exists);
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
                    if (account.getPaidConversionConfig() != null) {
                        // With a matching paid-conversion config, every path ends in a break
                        // inside this block. The analytics event and the routing further down are
                        // then skipped.
                        if (1 == account.getPaidConversionConfig().getMatch()) {
                            PaidConversionConfig config = account.getPaidConversionConfig();
                            if (config.getConversion_type() != EPaidConversionType.NONE) {
                                CommonUtils.openPaidConversionUrl(this, config.getUrl());
                                break;
                            } else {
                                if (play_camera.getUsingCloudService() != null) {
                                    String url = CommonUtils.buildPlanUrl(play_camera, "PlanPage_PV_9");
                                    Intent intent = new Intent();
                                    intent.setClass(this, ThirdWebActivity.class);
                                    intent.putExtra("redirectUrl", url);
                                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                                    startActivity(intent);
                                } else {
                                    ZendevoApplication.getInstance().putCache(Constant.CLOUD_SERVICE_CAMERA, play_camera);
                                    String url = CommonUtils.buildCloudServiceUrl(play_camera, "PlanPage_PV_9");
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
                // The page is picked in this order: a camera using cloud service goes to the plan
                // page; a camera whose only service is free goes to the plan page with a different
                // report tag; any other camera goes to the cloud-service page.
                if (play_camera.getUsingCloudService() != null) {
                    String url = CommonUtils.buildPlanUrl(play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    intent.putExtra("DataReport_skip", "NewH5_Home_DevPopup_Free");
                    startActivity(intent);
                } else if (play_camera.getCurrentCloudServcerList() != null && play_camera.getCurrentCloudServcerList().size() == 1 && play_camera.getCurrentCloudServcerList().get(0).getStatus() == ECloudServiceStatus.FREE_SERVICE) {
                    //跳转plan页面
                    String url = CommonUtils.buildPlanUrl(play_camera, "PlanPage_PV_9");
                    Intent intent = new Intent();
                    intent.putExtra("DataReport_skip", "NewH5_HomeDevPopup_Cloud");
                    intent.setClass(this, ThirdWebActivity.class);
                    intent.putExtra("redirectUrl", url);
                    startActivity(intent);
                } else {
                    String url = CommonUtils.buildCloudServiceUrl(play_camera, "PlanPage_PV_9");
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
                    ActivityNavigator.openActivityWithMap(this, IvyShareIpcActivity.class, false, dataMap);
                }
                break;
            case R.id.tv_live_video_smart_detect:
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "告警设置 camera is null");
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                // The popup is dismissed first, and the alarm screen opens 800 ms later.
                if (popupAnimator != null) {
                    popupAnimator.dismiss();
                }
                tv_live_video_smart_detect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AnalyticsTracker.getInstance().logCameraEvent("live_intellig_detection", null, play_camera);
                        ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                        ActivityNavigator.openActivityWithFlag(BinocularLiveVideoActivity.this, AlarmDetectionActivity.class, false, true);
                    }
                }, 800);
                break;
            case R.id.ib_full_screen_ptz:
                // The PTZ panel replaces every other overlay. The auto-hide is cancelled so the
                // panel stays until it is closed.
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
                // Only in portrait: the menu stays up, and its 5 s hide restarts while the
                // definition choice is open.
                if (!isFullScreen) {
                    animHandler.removeCallbacks(hidePortraitMenuRunable);
                    displayPortaitMenuAnim();
                    animHandler.postDelayed(hidePortraitMenuRunable, 5000);
                }
                showDefinitionChoosePop();
                break;
            case R.id.tv_definition_first:
                // The dialog closes before the camera check, so it goes away even when there is no
                // camera. The stream-type index is 0 to 3 across the four rows, and stream info is
                // refreshed after each change.
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.changeStreamType(play_camera, 0);
                liveVideoPresentor.refreshStreamInfo(play_camera.getHandlerNO());
                break;
            case R.id.tv_definition_second:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.changeStreamType(play_camera, 1);
                liveVideoPresentor.refreshStreamInfo(play_camera.getHandlerNO());
                break;

            case R.id.tv_definition_third:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.changeStreamType(play_camera, 2);
                liveVideoPresentor.refreshStreamInfo(play_camera.getHandlerNO());
                break;
            case R.id.tv_definition_four:
                dismissBottomDialog();
                if (play_camera == null) {
                    Logger2.debug("LiveVideoActivity", "摄像机信息 camera is null");
                    return;
                }
                liveVideoPresentor.changeStreamType(play_camera, 3);
                liveVideoPresentor.refreshStreamInfo(play_camera.getHandlerNO());
                break;
            case R.id.ib_menu_video_call: {
                if (reloginCamera()) return;
                // The live surface is released before the video-call screen opens, and the camera
                // is handed over through the cache entry.
                live_surface_view.release();
                ZendevoApplication.getInstance().putCache("global_current_camera", play_camera);
                Map map = new HashMap();
                map.put("isOwnerCallVideo", true);
                ActivityNavigator.openActivityWithParams(BinocularLiveVideoActivity.this, LiveVideoCallActivity.class, false, map, true);
                break;
            }
            default:
                break;
        }
    }
}
