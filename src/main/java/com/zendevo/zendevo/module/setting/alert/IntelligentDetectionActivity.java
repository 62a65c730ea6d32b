/*
 * Drives the smart-detection settings screen for one camera, which is read from the application
 * cache under "global_current_camera". It reads the motion, PIR, pedestrian, face, smart-tracking,
 * device-side AI, siren-linkage and push-interval settings, shows them as switches and labels, and
 * writes the user's changes back. Loading starts in onResume after a one-second delay and runs
 * through DetectConfigPresenter or direct SDK calls. Results come back through the
 * IntelligentDetectView callbacks, which store the config in a field and redraw with
 * setUIByDetectionConfig, or with setUIByPIRDetectionConfig for low-power devices that support PIR
 * config. Most edits change the camera's cached MotionDetectConfig in place and then send that
 * whole object, so that cached config is the state the screen and the device share. create must
 * run before anything else, because it binds the views and builds the presenter and SDK objects
 * that every other method uses.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.DeviceFaceSetting;
import com.zendevo.zendevo.entity.MessageFilter;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.setting.AlarmAreaSettingActivity;
import com.zendevo.zendevo.module.setting.AlarmBinocularAreaSettingActivity;
import com.zendevo.zendevo.module.setting.AlarmTwoAreaSettingActivity;
import com.zendevo.zendevo.module.setting.CrossLineDetectionActivity;
import com.zendevo.zendevo.module.setting.DoorbellAlarmAreaSettingActivity;
import com.zendevo.zendevo.module.setting.RedBlueLightsAreaSettingActivity;
import com.fossdk.sdk.ipc.FaceDetectConfig;
import com.fossdk.sdk.ipc.MotionDetectConfig;
import com.fossdk.sdk.ipc.MotionPIRDetectConfig;
import com.fossdk.sdk.ipc.PedestrianDetectConfig;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyiot.IvySmart.R;

import app.db.CameraPersistence;

import app.dialog.AlarmDetectionTipDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import presenter2.DetectConfigPresenter;

import request.PushIntervalRequest;
import request.MessageFilterRequest;

import adapter.SmartSwitchAdapter;

import network.ResponseInfo;
import network.RequestManager;
import network.ResponseListener;
import network.ResponseInfo;
import network.ResponseListener;

import ui.IntelligentDetectView;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.DisplayUtils;

public class IntelligentDetectionActivity extends BaseActivity implements View.OnClickListener, IntelligentDetectView {
    private final String TAG = "IntelligentDetectionActivity";
    /**
     * Presenter that does most loads and writes; it reports back through this class's
     * IntelligentDetectView methods, is attached in initControl and detached in destroy.
     */
    private DetectConfigPresenter intelligentPresenter;
    /**
     * Last motion config received from a load or a successful write; setUIByDetectionConfig draws
     * the motion section from it and skips that section while it is null.
     */
    private MotionDetectConfig mMotionDetectConfig;
    /**
     * Last PIR config received; setUIByPIRDetectionConfig draws from it and changes nothing while
     * it is null.
     */
    private MotionPIRDetectConfig mMotionPIRDetectConfig;
    /**
     * Pedestrian config from showPedestrianDetectConfigView or a successful pedestrian write; it
     * also goes to the introduction page as an extra when present.
     */
    private PedestrianDetectConfig _pedestrianConfig;
    private DeviceFaceSetting _deviceFaceSetting;
    /**
     * Face config from showFaceDetectionConfigView; while its isEnable is 1 it takes over the main
     * switch, the sensitivity popup and the layout of the base rows.
     */
    private FaceDetectConfig _faceDetectConfig;
    /**
     * Set from the camera's own cloud-service flag whenever intelligent recognition loads
     * successfully.
     */
    private boolean isIntelligentDetectOn = false;
    /**
     * True only while a write started by the main detection switch is pending, so the failure
     * callbacks know to flip that switch back; both success and failure clear it.
     */
    private boolean isMotionSwitchChange = false;
    private SmartSwitchAdapter switchAdapter;
    /**
     * Status last passed to showPedestrianDetectConfigView; it stays -1 until that callback first
     * runs.
     */
    private int active_status = -1;
    /**
     * Event codes for gotoHumanDetectIntroducePage; of these, only code 3 can add the
     * cloud-service entry to the extras.
     */
    private int BUY_CLOUD_SERVICE = 0x1;
    private int ACTIVE_HUMAN_DETECT = 0x2;
    private int ACTIVE_CLOUD_AND_HUMAN_DETECT = 0x3;
    /**
     * Keys of the extras map that gotoHumanDetectIntroducePage builds for the introduction page.
     */
    private static final String HUMAN_DETECT_DIRECT_EVENT = "direct_event";
    private static final String HUMAN_CLOUD_SERVICE = "active_cloud_service";
    private static final String HUMAN_DETECT_CONFIG = "human_detect_config";
    /**
     * Checked in gotoHumanDetectIntroducePage, where the cloud-service extra is added only if this
     * is non-null.
     */
    private CurrentCloudServcer _currentCloudServcer;
    /**
     * Views bound by ButterKnife.bind in create; they are null before that call, so no method that
     * touches them may run earlier.
     */
    @BindView(R.id.ly_motion_alarm_warning)
    View ly_motion_alarm_warning;
    @BindView(R.id.rl_intelligent_human_detect)
    View rl_intelligent_human_detect;
    @BindView(R.id.ly_specify_detect_area)
    View ly_specify_detect_area;
    @BindView(R.id.rl_schedule)
    View rl_schedule;
    @BindView(R.id.rl_smarttrackingconfig)
    View rl_smarttrackingconfig;
    @BindView(R.id.item_triggered_interval)
    View item_triggered_interval;
    @BindView(R.id.alarm_off_warning_signal)
    TextView alarm_off_warning_signal;
    @BindView(R.id.ly_alarm_push_interval)
    View ly_alarm_push_interval;
    @BindView(R.id.ly_human_recognition)
    View ly_human_recognition;
    @BindView(R.id.ly_vehicle_recognition)
    View ly_vehicle_recognition;
    @BindView(R.id.ly_device_animal_recognition)
    View ly_device_animal_recognition;
    @BindView(R.id.re_device_face_detection)
    View re_device_face_detection;
    @BindView(R.id.ly_white_light_linkage)
    View ly_white_light_linkage;
    @BindView(R.id.ly_base)
    View ly_base;
    @BindView(R.id.item_sensitivity)
    View item_sensitivity;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.ly_alarm_linkage)
    View ly_alarm_linkage;
    @BindView(R.id.tb_alarm_linkage)
    ToggleButton tb_alarm_linkage;
    @BindView(R.id.tb_human_recognition)
    ToggleButton tb_human_recognition;
    @BindView(R.id.tb_vehicle_recognition)
    ToggleButton tb_vehicle_recognition;
    @BindView(R.id.tb_device_animal_recognition)
    ToggleButton tb_device_animal_recognition;
    @BindView(R.id.tb_device_package_recognition)
    ToggleButton tb_device_package_recognition;
    @BindView(R.id.tb_white_light_linkage)
    ToggleButton tb_white_light_linkage;
    @BindView(R.id.tb_smarttrackingconfig)
    ToggleButton tb_smarttrackingconfig;
    @BindView(R.id.item_device_face_sensitivity)
    View item_device_face_sensitivity;
    @BindView(R.id.tv_device_face_sensitivity)
    TextView tv_device_face_sensitivity;
    @BindView(R.id.tb_device_face_detection)
    ToggleButton tb_device_face_detection;
    @BindView(R.id.ly_device_face_recognition)
    View ly_device_face_recognition;
    @BindView(R.id.tb_device_face_recognition)
    ToggleButton tb_device_face_recognition;
    @BindView(R.id.ly_device_package_recognition)
    View ly_device_package_recognition;
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.tv_detect_area)
    TextView tv_detect_area;
    @BindView(R.id.tb_detection_human)
    ToggleButton tb_detection_human;
    @BindView(R.id.tv_recording_duration)
    TextView tv_recording_duration;
    @BindView(R.id.tv_sensitivity)
    TextView tv_sensitivity;
    @BindView(R.id.tv_sensitivity_desc)
    TextView tv_sensitivity_desc;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.tv_triggered_interval)
    TextView tv_triggered_interval;
    @BindView(R.id.tv_alarm_push_interval)
    TextView tv_alarm_push_interval;
    @BindView(R.id.tv_white_light_linkage)
    TextView tv_white_light_linkage;
    @BindView(R.id.tv_white_light_linkage_tip)
    TextView tv_white_light_linkage_tip;
    @BindView(R.id.item_alarm_recording_duration)
    View item_alarm_recording_duration;
    @BindView(R.id.rl_device_local_ai_crossBorderDetection)
    RelativeLayout rl_device_local_ai_crossBorderDetection;
    @BindView(R.id.tb_device_local_ai_crossBorderDetection)
    ToggleButton tb_device_local_ai_crossBorderDetection;
    @BindView(R.id.ll_device_side_ai_detection)
    LinearLayout ll_device_side_ai_detection;
    @BindView(R.id.rl_device_side_ai_detection)
    RelativeLayout rl_device_side_ai_detection;
    @BindView(R.id.iv_device_side_ai_detection_right_arrow)
    ImageView iv_device_side_ai_detection_right_arrow;
    @BindView(R.id.tb_device_local_ai_humanDetection)
    ToggleButton tb_device_local_ai_humanDetection;
    @BindView(R.id.tb_device_local_ai_vehicleDetection)
    ToggleButton tb_device_local_ai_vehicleDetection;
    @BindView(R.id.tb_device_local_ai_illegalParkingDetection)
    ToggleButton tb_device_local_ai_illegalParkingDetection;
    @BindView(R.id.tb_device_local_ai_areaDetection)
    ToggleButton tb_device_local_ai_areaDetection;
    @BindView(R.id.tb_device_local_ai_videoOcclusionDetection)
    ToggleButton tb_device_local_ai_videoOcclusionDetection;
    @BindView(R.id.rl_alarm_settings_help_local)
    RelativeLayout rl_alarm_settings_help_local;
    @BindView(R.id.ll_device_local_ai_humanDetection)
    View ll_device_local_ai_humanDetection;
    @BindView(R.id.ll_red_blue_lights_flashmode)
    View ll_red_blue_lights_flashmode;
    @BindView(R.id.tb_red_blue_lights_linkage)
    ToggleButton tb_red_blue_lights_linkage;
    @BindView(R.id.ll_red_blue_lights_linkage)
    View ll_red_blue_lights_linkage;
    @BindView(R.id.tv_red_blue_lights_flashmode)
    TextView tv_red_blue_lights_flashmode;
    @BindView(R.id.ly_red_blue_lights_area)
    View ly_red_blue_lights_area;
    @BindView(R.id.ly_red_blue_lights_schedule)
    View ly_red_blue_lights_schedule;
    @BindView(R.id.tv_red_blue_lights_schedule)
    TextView tv_red_blue_lights_schedule;
    @BindView(R.id.ly_alarm_linkage_schedule)
    View ly_alarm_linkage_schedule;
    @BindView(R.id.tv_alarm_linkage_schedule)
    TextView tv_alarm_linkage_schedule;

    /**
     * SDK wrapper made in initControl, used for siren linkage, device-side AI and the PIR/motion
     * sync write; several other writes make a new FosSDKMethodImpl instead.
     */
    CameraSdkApi2 fosSDKMethod;
    /**
     * Capability flags computed once in initControl from the camera; they decide which rows show
     * and which follow-up loads run, and hot-spot devices leave every one of them false.
     */
    private boolean isSupportPedestrianDetect = false;
    private boolean isSupportHumanRecognition = false;
    private boolean isSupportVehicleRecognition = false;
    private boolean isSupportDeviceAnimalRecognition = false;
    private boolean isSupportDeviceIntelligentDetect = false;
    public boolean isSupportDvFaceDetect = false;
    public boolean isSupportDvPackagDetect = false;
    private boolean isSupportFaceDetect = false;
    /**
     * Camera being edited, taken from the cache in create; click handlers and callbacks change its
     * cached detect config directly before sending it.
     */
    private Camera currCam;

    /**
     * Shows a non-cancelable confirm dialog with a cloud logo and a prompt to buy the service.
     * Confirm opens ThirdWebActivity on the smart recognition service URL built from currCam, with
     * the service name as its title. Only the cancel button dismisses the dialog; confirm starts
     * the page and leaves the dialog open beneath it.
     */
    private void NotCloudServiceDialog() {
        final Dialog confirmDialog = new Dialog(IntelligentDetectionActivity.this, R.style.myDialog);
        confirmDialog.setContentView(R.layout.common_confirm_dialog);
        confirmDialog.show();
        TextView cancel = confirmDialog
                .findViewById(R.id.delete_cancel);
        TextView confirm = confirmDialog.findViewById(R.id.delete_ok);
        ImageView iv = confirmDialog.findViewById(com.kwad.sdk.R.id.image);
        iv.setVisibility(View.VISIBLE);
        TextView message = confirmDialog
                .findViewById(R.id.tv_delete_title);
        iv.setImageResource(R.drawable.device_settings_cloud_logo);
        confirmDialog.setCancelable(false);
        confirm.setText(R.string.intelligent_recognition_buy);
        message.setText(R.string.not_cloud_service_dialog_tip);
        confirm.setOnClickListener(v -> {
            String redirectURL = CommonUtils.getSmartRecognitionServiceUrl(currCam);
            Intent intent = new Intent();
            intent.setClass(this, ThirdWebActivity.class);
            intent.putExtra("redirectUrl", redirectURL);
            intent.putExtra("extar_third_web_tittle", getString(R.string.s_smart_recognition_service));
            IntelligentDetectionActivity.this.startActivity(intent);
        });
        cancel.setOnClickListener(v -> {
            if (confirmDialog != null) {
                confirmDialog.dismiss();
            }
        });
    }

    /**
     * Shows or hides the white-light and siren linkage rows. With b true, the white-light row
     * shows only for white-light, linkage-light or floodlight devices that also support
     * white-light linkage; its visibility is not touched at all on low-power devices or model
     * 10514. The siren row shows for alarm-linkage, linkage-light or floodlight devices. With b
     * false, both rows hide. Both redraw methods call this with true every time, so the rows are
     * re-evaluated on each redraw.
     */
    private void WhiteOralarmlinkage(boolean b) {
        if (currCam != null && ly_white_light_linkage != null) {
            if (b) {
                if (!CommonUtils.isLowPowerDevice(currCam) && currCam.getProductAllInfo().model != 10514) {
                    ly_white_light_linkage.setVisibility(CommonUtils.isWhiteLightDevice(currCam) ||
                            CommonUtils.isLinkageLightModel(currCam.getIpcUid())
                            || CommonUtils.isFloodlightModel(currCam.getIpcUid()) ?
                            (CommonUtils.isSupportWhiteLightLinkage(currCam) ? View.VISIBLE : View.GONE) : View.GONE);
                }
                ly_alarm_linkage.setVisibility(CommonUtils.isSupportAlarmLinkage(currCam) ||
                        CommonUtils.isLinkageLightModel(currCam.getIpcUid()) ||
                        CommonUtils.isFloodlightModel(currCam.getIpcUid()) ?
                        View.VISIBLE : View.GONE);
            } else {
                ly_white_light_linkage.setVisibility(View.GONE);
                ly_alarm_linkage.setVisibility(View.GONE);
            }

        }
    }
    /**
     * Adds a second line to a radio button's label: a newline, then the given string at 12 dp, in
     * black for theme style 0 and white otherwise, with alpha 0x66, about 40 percent opacity.
     */
    private void appendRadioTextDesc(RadioButton mRadioButton, int resId) {
        mRadioButton.append("\n");
        String str = getString(resId);

        SpannableString sp2 = new SpannableString(str);

        sp2.setSpan(new ForegroundColorSpan(Color.parseColor(ActivityStack.themeConfig.themeStyle == 0 ? "#66000000" : "#66FFFFFF")), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sp2.setSpan(new AbsoluteSizeSpan(DisplayUtils.dpToPx(IntelligentDetectionActivity.this, 12)), 0, sp2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mRadioButton.append(sp2);
    }

    /**
     * Reads the siren linkage straight from the device and sets tb_alarm_linkage from its isEnable
     * field: 1 checks it and any other number unchecks it. The PIR redraw uses this because the
     * PIR config carries no linkage bits. A missing camera or missing product info skips the
     * request, and a parse error leaves the switch as it was.
     */
    private void getAlarmLinkageConfig() {
        if (currCam == null) {
            return;
        }
        if (currCam.getProductAllInfo() == null) {
            return;
        }
        fosSDKMethod.getSirenLinkAgeConfig(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                Logger2.debug(TAG, "getAlarmLinkageConfig onFosSDKReturnFail");
            }

            @Override
            public void onSuccess(Object o) {
                Logger2.debug(TAG, "getAlarmLinkageConfig data" + o);
                try {
                    // The result is parsed from its toString form, so it must print as a JSON
                    // object that has an isEnable number.
                    JSONObject jsonDate = new JSONObject(o.toString());
                    int enable = jsonDate.getInt("isEnable");
                    if (enable == 1) {
                        tb_alarm_linkage.setChecked(true);
                    } else {
                        tb_alarm_linkage.setChecked(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, int i) {
                Logger2.debug(TAG, "getAlarmLinkageConfig onFosSDKLoginError errorCode=" + i + " data=" + o);
            }
        });

    }

    /**
     * Turns a level label from the sensitivity popup into a face-detection code: low 60, medium
     * 65, high 70. Any other label, such as lowest from the five-level list, falls back to 60.
     * uiDeviceFaceSensitivity does the reverse mapping for display.
     */
    private int getFaceSensitivity(String sensitivity) // String转换
    {
        if (sensitivity.equals(getString(R.string.low))) {
            return 60;
        } else if (sensitivity.equals(getString(R.string.medium))) {
            return 65;
        } else if (sensitivity.equals(getString(R.string.high))) {
            return 70;
        } else {
            return 60;
        }
    }

    /**
     * Turns a level label into the motion/PIR sensitivity code: lowest 4, lower 3, low 0, medium
     * 1, high 2, anything else 0. The codes are not in label order, so choosing medium writes 1,
     * and ui_sensitivity shows 1 as medium again. Labels are compared with the localized strings,
     * so the popup must build its list from these same resources.
     */
    private int getSensitivity(String sensitivity) // String转换
    {
        if (sensitivity.equals(getString(R.string.lowest))) {
            return 4;
        } else if (sensitivity.equals(getString(R.string.lower))) {
            return 3;
        } else if (sensitivity.equals(getString(R.string.low))) {
            return 0;
        } else if (sensitivity.equals(getString(R.string.medium))) {
            return 1;
        } else if (sensitivity.equals(getString(R.string.high))) {
            return 2;
        } else {
            return 0;
        }
    }

    /**
     * Opens HumanDetectIntroduceActivity for event code evt. The camera is cached first under the
     * shared key. The extras map always carries the event code, carries the cloud-service marker
     * only for code 3 with a cloud service set, and carries the pedestrian config once it has
     * loaded.
     */
    private void gotoHumanDetectIntroducePage(int evt) {
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
        Map<String, Object> map = new HashMap<>();
        map.put(HUMAN_DETECT_DIRECT_EVENT, evt);
        if (_currentCloudServcer != null && ACTIVE_CLOUD_AND_HUMAN_DETECT == evt) {
            map.put(HUMAN_CLOUD_SERVICE, HUMAN_CLOUD_SERVICE);
        }
        if (_pedestrianConfig != null) {
            map.put(HUMAN_DETECT_CONFIG, _pedestrianConfig);
        }
        ActivityNavigator.startActivity(IntelligentDetectionActivity.this,
                HumanDetectIntroduceActivity.class, false, map);
    }

    /**
     * Shorthand for the inherited hideProgress with an empty string.
     */
    private void hideProgress() {
        this.hideProgress("");
    }

    /**
     * Builds the SDK wrapper and presenter, then sets the title, the main switch label and row
     * visibility from the camera's capabilities. It must run after ButterKnife.bind, because it
     * writes to bound views, and before any load, because every load goes through
     * intelligentPresenter or fosSDKMethod.
     */
    private void initControl() {

        fosSDKMethod = new FosSDKMethodImpl();
        intelligentPresenter = new DetectConfigPresenter();
        intelligentPresenter.setView(this);
        TextView textView = (TextView) this.findViewById(R.id.navigate_title);
        textView.setText(this.getResources().getString(R.string.s_smart_detection));
        // Products whose isEnablePIRDetect is 1 label the main switch as activity detection, and
        // all others as motion detection; without product info the label keeps its layout text.
        int isEnablePIRDetectInt = 0;
        if (currCam != null && currCam.getProductAllInfo() != null) {
            ProductAllInfo productAllInfo = currCam.getProductAllInfo();
            if (productAllInfo != null) isEnablePIRDetectInt = productAllInfo.isEnablePIRDetect;
            if (isEnablePIRDetectInt == 1)
                ((TextView) findViewById(R.id.tv_detection)).setText(R.string.live_video_detect_activity);
            else
                ((TextView) findViewById(R.id.tv_detection)).setText(R.string.live_video_detect_motion);
            item_alarm_recording_duration.setVisibility(CommonUtils.isSupportAlarmRecordDuration(currCam) ? View.VISIBLE : View.GONE);
            ly_specify_detect_area.setVisibility(CommonUtils.isHideDetectArea(currCam) ? View.GONE : View.VISIBLE);
            // Low-power devices are kept awake while this screen is open; onResume repeats this
            // and onPause lets them sleep again.
            if (CommonUtils.isLowPowerDevice(currCam)) {
                currCam.setLowPowerSleepEnable(false);
            }
        }
        // Hot-spot devices get no AI recognition rows; flags not set in this branch keep their
        // false defaults.
        if (currCam != null && currCam.isHotSpotDevice()) {
            isSupportPedestrianDetect = false;
            isSupportHumanRecognition = false;
            isSupportVehicleRecognition = false;
            isSupportDeviceAnimalRecognition = false;
        } else {
            isSupportPedestrianDetect = CommonUtils.isSupportPedestrianDetect(currCam);
            isSupportHumanRecognition = CommonUtils.isSupportHumanRecognition(currCam);
            isSupportVehicleRecognition = CommonUtils.isSupportVehicleRecognition(currCam);
            isSupportDeviceIntelligentDetect = CommonUtils.isSupportDeviceIntelligentDetect(currCam);
            isSupportDeviceAnimalRecognition = CommonUtils.isSupportDeviceAnimalRecognition(currCam);
            // Face detection needs both the capability check and a face-detect model UID.
            isSupportFaceDetect = CommonUtils.isSupportFaceDetect(currCam) &&
                            CommonUtils.isFaceDetectModel(currCam.getIpcUid());
            isSupportDvFaceDetect = CommonUtils.isSupportDvFaceDetect(currCam);
            isSupportDvPackagDetect = CommonUtils.isSupportDvPackageDetect(currCam);
        }
        Logger2.debug(TAG, "isSupportPedestrianDetect:" + isSupportPedestrianDetect);
        rl_alarm_settings_help_local.setVisibility(isSupportPedestrianDetect ? View.VISIBLE : View.GONE);
        rl_intelligent_human_detect.setVisibility(isSupportPedestrianDetect ? View.VISIBLE : View.GONE);
        re_device_face_detection.setVisibility(isSupportFaceDetect ? View.VISIBLE : View.GONE);
        ll_red_blue_lights_linkage.setVisibility(CommonUtils.isSupportRedBlueLights(currCam) ? View.VISIBLE : View.GONE);
        if (currCam != null && currCam.isHotSpotDevice()) {
            rl_alarm_settings_help_local.setVisibility(View.GONE);
            rl_intelligent_human_detect.setVisibility(View.GONE);
        }
        Logger2.debug("", "initControl isSupportDeviceIntelligentDetect:" + CommonUtils.isSupportDeviceIntelligentDetect(currCam));
        // Device-side AI devices get a collapsed section: the header row shows, and the list of
        // six switches stays hidden until the header is tapped. The local human row is hidden
        // whenever pedestrian detection is supported, so only one human switch shows. Help stays
        // visible here even when pedestrian detection is not supported.
        if (CommonUtils.isSupportDeviceIntelligentDetect(currCam)) {
            rl_device_side_ai_detection.setVisibility(View.VISIBLE);
            ll_device_side_ai_detection.setVisibility(View.GONE);
            ll_device_local_ai_humanDetection.setVisibility(isSupportPedestrianDetect?View.GONE:View.VISIBLE);
            rl_alarm_settings_help_local.setVisibility(CommonUtils.isSupportDeviceIntelligentDetect(currCam) ? View.VISIBLE : View.GONE);
        } else {
            rl_device_side_ai_detection.setVisibility(View.GONE);
            ll_device_side_ai_detection.setVisibility(View.GONE);
        }
        // Floodlight models get the floodlight label; every other model with a UID gets the
        // spotlight label plus its tip line.
        if (currCam != null && !TextUtils.isEmpty(currCam.getIpcUid())) {
            if (CommonUtils.isFloodlightModel(currCam.getIpcUid())) {
                tv_white_light_linkage.setText(getText(R.string.device_light_floodlight_linkage));
            } else {
                tv_white_light_linkage_tip.setVisibility(View.VISIBLE);
                tv_white_light_linkage.setText(getText(R.string.device_light_spotlight_linkage));
            }
        }
    }

    /**
     * Shows the motion alarm warning when the schedule is closed.
     */
    private void scheduleUnavailable(String msg) {
        // Compares localized text, so msg must come from CommonUtils.getScheduleText; any other
        // text hides the warning.
        if (msg.equals(getResources().getString(R.string.schedule_close))) {
            ly_motion_alarm_warning.setVisibility(View.VISIBLE);
        } else {
            ly_motion_alarm_warning.setVisibility(View.GONE);
        }
    }

    /**
     * Writes the siren linkage for low-power devices, where it is a separate device setting and
     * not a bit of the motion linkage. The switch has already flipped when the click arrives, so
     * its current state is the new value: checked sends 1, unchecked sends 0. Every outcome only
     * hides the progress, and a failed write leaves the switch where the user put it.
     */
    private void setAlarmLinkageConfig() {
        if (currCam == null) {
            return;
        }
        if (currCam.getProductAllInfo() == null) {
            return;
        }
        showProgress();
        boolean checked = tb_alarm_linkage.isChecked();
        int enable = checked ? 1 : 0;
        fosSDKMethod.setSirenLinkAgeConfig(currCam, enable, new CameraCallback() {
            @Override
            public void onFailure() {
                Logger2.debug(TAG, "setAlarmLinkageConfig onFosSDKReturnFail");
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                Logger2.debug(TAG, "setAlarmLinkageConfig data" + o);
                hideProgress();
            }

            @Override
            public void onError(Object o, int i) {
                Logger2.debug(TAG, "setAlarmLinkageConfig onFosSDKLoginError errorCode=" + i + " data=" + o);
                hideProgress();
            }
        });
    }

    /**
     * Applies a sensitivity code from getSensitivity and resends the config through the presenter.
     * On other devices, a grid config (area_array) stores the code once, while a region config
     * (area_object) stores it in every region. Low-power devices store it on the PIR config. If
     * the needed config has not loaded, nothing is written and no progress shows.
     */
    private void setAlertSensitivity(int resId) {
        if (!CommonUtils.isLowPowerDevice(currCam)) {
            // Logs an analytics event for the chosen level; each case also matches the face codes
            // 60, 65 and 70. Codes 3 and 4 (lower and lowest) log nothing.
            switch (resId) {
                case 0:
                case 60: //Low
                    AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_Low", null, currCam);
                    break;
                case 1:
                case 65: //Medium
                    AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_med", null, currCam);
                    break;
                case 2:
                case 70: //High
                    AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen_hig", null, currCam);
                    break;
            }
            if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
                showProgress();
                if (currCam.getDetectConfig().getMotionDetectConfig().area_array != null) {
                    currCam.getDetectConfig().getMotionDetectConfig().sensitivity = resId;
                }else{
                    if(currCam.getDetectConfig().getMotionDetectConfig().area_object != null) {
                        MotionDetectConfig.AreaInfo[] objectInfo = currCam.getDetectConfig().getMotionDetectConfig().area_object;
                        for (int i=0;i<objectInfo.length;i++){
                            currCam.getDetectConfig().getMotionDetectConfig().area_object[i].sensitivity = resId;
                        }
                    }
                }
                // The current enable flag is passed through, so the write carries the new
                // sensitivity without switching detection on or off.
                intelligentPresenter.setMotionDetectEnable(currCam, currCam.getDetectConfig().getMotionDetectConfig().enable == 1);
            }
        } else if (CommonUtils.isLowPowerDevice(currCam)) {
            if (currCam.getDetectConfig().getMotionPIRDetectConfig() != null) {
                showProgress();
                currCam.getDetectConfig().getMotionPIRDetectConfig().sensitivity = resId;
                intelligentPresenter.setMotionPirEnable(currCam, currCam.getDetectConfig().getMotionPIRDetectConfig().isPirEnable == 1);
            }
        }

    }

    /**
     * Stores a trigger-interval code and resends the motion config with its enable state
     * unchanged. The codes 0, 5, 10, 25 and 55 stand for 5, 10, 15, 30 and 60 seconds; the display
     * adds 5 back. There is no low-power branch, and nothing is written while the motion config is
     * absent.
     */
    private void setAlertTriggerInterval(int resId) {
        switch (resId) {
            case 0: // 5s
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_5s", null, currCam);
                break;
            case 5: // 10s
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_10s", null, currCam);
                break;
            case 10: // 15s
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_15s", null, currCam);
                break;
            case 25: // 30s
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_30s", null, currCam);
                break;
            case 55: // 60s
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig_60s", null, currCam);
                break;
        }
        if (currCam.getDetectConfig().getMotionDetectConfig() != null) {
            showProgress();
            currCam.getDetectConfig().getMotionDetectConfig().triggerInterval = resId;
            intelligentPresenter.setMotionDetectEnable(currCam, currCam.getDetectConfig().getMotionDetectConfig().enable == 1);
        }
    }

    /**
     * Pir and motion should be synchronized
     */
    private void setSynchronizationPirAndMotion(MotionDetectConfig config, boolean isPir) {
        // Draws a loaded motion config: linkage switches, sensitivity, trigger interval, three
        // schedules and the area label.
        if (config == null) {
            return;
        }
        // Bit 0 of linkage drives the siren switch and bit 8 the white-light switch; the siren
        // schedule row also needs bit 0 plus schedule support.
        tb_alarm_linkage.setChecked(CommonUtils.getBit(config.linkage, 0) == 1);
        ly_alarm_linkage_schedule.setVisibility(CommonUtils.getBit( config.linkage, 0) == 1 && CommonUtils.isSupportAlarmLinkageSchedule(currCam) ? View.VISIBLE : View.GONE);
        tb_white_light_linkage.setChecked(CommonUtils.getBit(config.linkage, 8) == 1);
        ui_sensitivity(config);

        // Negative intervals become 0, and any code outside 0, 5, 10, 25 and 55 shows as 10. The
        // label adds 5, so a stored 25 reads as 30 seconds and an unexpected 7 reads as 15.
        int triggerInterval = Math.max(config.triggerInterval, 0);
        if (triggerInterval != 0 && triggerInterval != 5 && triggerInterval != 10 && triggerInterval != 25 && triggerInterval != 55) {
            triggerInterval = 10;
        }

        tv_triggered_interval.setText(triggerInterval + 5 + getResources().getString(R.string.second));
        String msg = CommonUtils.getScheduleText(this, config.schedule);
        tv_schedule_time.setText(msg);
        tv_red_blue_lights_schedule.setText(CommonUtils.getScheduleText(this, config.redBlueSchedule));
        tv_alarm_linkage_schedule.setText(CommonUtils.getScheduleText(this, config.sirenAlarmSchedule));
        // Area label rules: binocular devices check both lenses, and doorbells keep the current
        // text. Region configs use the binocular check only on multi-area devices with more than
        // one region, and the single-region check otherwise. Grid configs are checked as a 10 by
        // 10 grid, or for multi-area devices with the reported rows and columns, falling back to
        // 18 by 22 when either is 0.
        if (CommonUtils.isBinocularDevice(currCam)) {
            tv_detect_area.setText(CommonUtils.isBinocularAreaFull(config) ? getResources().getString(R.string.detect_area_fullscreen) : getResources().getString(R.string.detect_area_somescreen));
        } else if (!CommonUtils.isDoorbellDevice(currCam)) {
            if (config.area_object != null) {
                if (CommonUtils.isMultiAreaDevice(currCam) && config.area_object.length > 1) {
                    tv_detect_area.setText(CommonUtils.isBinocularAreaFull(config) ? getResources().getString(R.string.detect_area_fullscreen) : getResources().getString(R.string.detect_area_somescreen));
                } else {
                    tv_detect_area.setText(CommonUtils.isAreaObjectFull(config) ? getResources().getString(R.string.detect_area_fullscreen) : getResources().getString(R.string.detect_area_somescreen));
                }
            } else if (config.area_array != null) {
                int rowTotal = 10, columeTotal = 10;
                if (CommonUtils.isMultiAreaDevice(currCam)) {
                    if (config.rowNumber == 0 || config.colNumber == 0) {
                        rowTotal = 18;
                        columeTotal = 22;
                    } else {
                        rowTotal = config.rowNumber;
                        columeTotal = config.colNumber;
                    }
                }
                tv_detect_area.setText(CommonUtils.isAreaArrayFull(config.area_array, rowTotal, columeTotal)
                        ? getResources().getString(R.string.detect_area_fullscreen)
                        : getResources().getString(R.string.detect_area_somescreen));
            }
        }
        // On PIR-capable products the motion and PIR alarm flags must agree. When the XOR is 1, as
        // with 1 and 0, both are set to 1, stored back on the camera and written with no callback,
        // so nothing on screen reports the outcome.
        if (isPir) {
            if ((config.moveAlarmEnable ^ config.pirAlarmEnable) == 1) {
                config.moveAlarmEnable = 1;
                config.pirAlarmEnable = 1;
                currCam.getDetectConfig().setMotionDetectConfig(config);
                fosSDKMethod.setMotionDetectConfig(currCam, null);
            }
        }
        // Runs last, with the schedule text just shown, so the warning row matches that label.
        scheduleUnavailable(msg);
    }


    /**
     * Redraws the whole motion-path screen from mMotionDetectConfig, _pedestrianConfig and
     * _faceDetectConfig; every load and write callback on that path ends here. Sections apply in a
     * fixed order and later ones override earlier ones. The motion enable state comes first, then
     * pedestrian detection, then face detection, which, when enabled, forces the main switch on,
     * shows the alert settings and hides the base rows.
     */
    private void setUIByDetectionConfig() {
        if (mMotionDetectConfig != null) {
            // getEnable is told whether the product has isEnablePIRDetect equal to 1; currCam and
            // its product info must be present.
            if (mMotionDetectConfig.getEnable(currCam.getProductAllInfo().isEnablePIRDetect == 1)) {
                tb_detection.setChecked(true);
                ll_alert_setting.setVisibility(View.VISIBLE);
                ly_base.setVisibility(View.VISIBLE);
                setSynchronizationPirAndMotion(mMotionDetectConfig, currCam.getProductAllInfo().isEnablePIRDetect == 1);
                // Recognition switches show only when at least one AI capability exists, and each
                // row only for its own capability; each switch mirrors its 1/0 alarm flag.
                if (isSupportHumanRecognition || isSupportVehicleRecognition || isSupportDeviceAnimalRecognition
                        || isSupportFaceDetect || isSupportDvFaceDetect || isSupportDvPackagDetect) {
                    rl_alarm_settings_help_local.setVisibility(View.VISIBLE);
                    ly_human_recognition.setVisibility(isSupportHumanRecognition ? View.VISIBLE : View.GONE);
                    tb_human_recognition.setChecked(mMotionDetectConfig.humanAlarmEnable == 1);
                    ly_vehicle_recognition.setVisibility(isSupportVehicleRecognition ? View.VISIBLE : View.GONE);
                    tb_vehicle_recognition.setChecked(mMotionDetectConfig.carAlarmEnable == 1);
                    ly_device_animal_recognition.setVisibility( isSupportDeviceAnimalRecognition ? View.VISIBLE : View.GONE);
                    tb_device_animal_recognition.setChecked(mMotionDetectConfig.petAlarmEnable == 1);
                    ly_device_face_recognition.setVisibility(isSupportDvFaceDetect ? View.VISIBLE : View.GONE);
                    tb_device_face_recognition.setChecked(mMotionDetectConfig.faceAlarmEnable == 1);
                    ly_device_package_recognition.setVisibility(isSupportDvPackagDetect ? View.VISIBLE : View.GONE);
                    tb_device_package_recognition.setChecked(mMotionDetectConfig.packageAlarmEnable == 1);
                }
                alarm_off_warning_signal.setVisibility(View.GONE);
                // The flash mode and area rows appear only while red-blue flashing is on; the
                // schedule row also needs schedule support.
                if (CommonUtils.isSupportRedBlueLights(currCam)) {
                    tb_red_blue_lights_linkage.setChecked(mMotionDetectConfig.redBlueLightsFlashingAlarmEnable == 1);
                    ll_red_blue_lights_flashmode.setVisibility(mMotionDetectConfig.redBlueLightsFlashingAlarmEnable == 1 ? View.VISIBLE : View.GONE);
                    ly_red_blue_lights_area.setVisibility(mMotionDetectConfig.redBlueLightsFlashingAlarmEnable == 1 ? View.VISIBLE : View.GONE);
                    ly_red_blue_lights_schedule.setVisibility(mMotionDetectConfig.redBlueLightsFlashingAlarmEnable == 1 && CommonUtils.isSupportRedBlueLightsSchedule(currCam) ? View.VISIBLE : View.GONE);
                    ui_RedBlueLightsFlashmode(mMotionDetectConfig);
                }
            } else {
                tb_detection.setChecked(false);
                ll_alert_setting.setVisibility(View.GONE);
                alarm_off_warning_signal.setVisibility(View.VISIBLE);
            }
        }
        if (isSupportPedestrianDetect) {
            rl_alarm_settings_help_local.setVisibility(View.VISIBLE);
            // The pedestrian switch follows the device only while motion detection is on;
            // otherwise it keeps its previous state.
            if (_pedestrianConfig != null && mMotionDetectConfig != null && mMotionDetectConfig.getEnable(currCam.getProductAllInfo().isEnablePIRDetect == 1)) {
                if (1 == _pedestrianConfig.isEnable) {
                    ly_motion_alarm_warning.setVisibility(View.GONE);
                    tb_detection_human.setChecked(true);
                    rl_smarttrackingconfig.setVisibility(CommonUtils.isSupportSmartTracking(currCam) ? View.VISIBLE : View.GONE);
                } else {
                    tb_detection_human.setChecked(false);
                    rl_smarttrackingconfig.setVisibility(View.GONE);
                }
            }
        }
        // Hidden first, so it stays hidden unless face detection is both supported and enabled
        // below.
        item_device_face_sensitivity.setVisibility(View.GONE);
        if (isSupportFaceDetect) {//人脸识别功能
            rl_alarm_settings_help_local.setVisibility(View.VISIBLE);
            if (_faceDetectConfig != null) {
                tb_device_face_detection.setChecked(_faceDetectConfig.isEnable == 1);
                if (1 == _faceDetectConfig.isEnable) {
                    tb_detection.setChecked(true);
                    ll_alert_setting.setVisibility(View.VISIBLE);
                    ly_base.setVisibility(View.GONE);
                    alarm_off_warning_signal.setVisibility(View.GONE);
                    item_device_face_sensitivity.setVisibility(View.VISIBLE);
                    uiDeviceFaceSensitivity(_faceDetectConfig);
                } else {
                    item_device_face_sensitivity.setVisibility(View.GONE);
                }
            }
        }
        tv_sensitivity_desc.setText(R.string.detection_sensitivity);
        WhiteOralarmlinkage(true);
    }

    /**
     * PIR counterpart of setUIByDetectionConfig, drawing from mMotionPIRDetectConfig. When PIR is
     * on, isHumanFilter drives the human switch, and each optional row shows only if the device
     * supports that PIR feature. The siren state is then read from the device, so every redraw
     * with PIR on sends a new siren request. When PIR is off, only the main switch, the human
     * section and the off warning change.
     */
    private void setUIByPIRDetectionConfig() {
        if (mMotionPIRDetectConfig != null) {
            if (mMotionPIRDetectConfig.isPirEnable == 1) {
                alarm_off_warning_signal.setVisibility(View.GONE);
                tb_detection.setChecked(true);
                ll_alert_setting.setVisibility(View.VISIBLE);
                rl_intelligent_human_detect.setVisibility(View.VISIBLE);
                if (mMotionPIRDetectConfig.isHumanFilter == 1) {
                    tb_detection_human.setChecked(true);
                    rl_smarttrackingconfig.setVisibility(CommonUtils.isSupportSmartTracking(currCam) ? View.VISIBLE : View.GONE);
                } else {
                    tb_detection_human.setChecked(false);
                    rl_smarttrackingconfig.setVisibility(View.GONE);
                }
                ui_sensitivity(mMotionPIRDetectConfig);
                rl_schedule.setVisibility(CommonUtils.isSupportPirSchedule(currCam) ? View.VISIBLE : View.GONE);
                ly_specify_detect_area.setVisibility(CommonUtils.isSupportPirDetectArea(currCam) ? View.VISIBLE : View.GONE);
                item_triggered_interval.setVisibility(CommonUtils.isSupportPirTriggerInterval(currCam) ? View.VISIBLE : View.GONE);
                item_sensitivity.setVisibility(CommonUtils.isSupportPirSensitivity(currCam) ? View.VISIBLE : View.GONE);
                getAlarmLinkageConfig();
            } else {
                tb_detection.setChecked(false);
                ll_alert_setting.setVisibility(View.GONE);
                rl_intelligent_human_detect.setVisibility(View.GONE);
                alarm_off_warning_signal.setVisibility(View.VISIBLE);
            }
        }
        WhiteOralarmlinkage(true);
    }

    /**
     * Pops up five push-interval choices (1, 3, 5, 10 and 30 minutes), anchored at the bottom of
     * the R.id.ly view. A choice is written with setPushInterval, and the label changes at once,
     * before the write finishes. The current label is matched exactly against the items to
     * preselect a row; the 1-minute item uses the singular unit, as getPushInterval does for 1.
     */
    private void showAlarmPushIntervalDurationPopupWin(final TextView tv) {
        final String[] items = new String[]{"1 " + getString(R.string.activity_reboot_time_minute),
                "3 " + getString(R.string.s_minutes),
                "5 " + getString(R.string.s_minutes),
                "10 " + getString(R.string.s_minutes),
                "30 " + getString(R.string.s_minutes)};
        OptionPopupWindow popup = new OptionPopupWindow(IntelligentDetectionActivity.this, items, getString(R.string.alarm_push_interval));
        popup.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setBackgroundAlpha(IntelligentDetectionActivity.this, 0.5f);

        // Callback interface
        popup.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int index) {

                // The index maps to minutes in list order, for example index 3 gives 10 minutes.
                int minuties = 0;
                switch (index) {
                    case 0:
                        minuties = 1;
                        break;
                    case 1:
                        minuties = 3;
                        break;
                    case 2:
                        minuties = 5;
                        break;
                    case 3:
                        minuties = 10;
                        break;
                    case 4:
                        minuties = 30;
                        break;
                }
                setPushInterval(currCam, minuties);
                tv.setText(items[index]);

            }
        });

        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < 5; i++) {
                if (text.equals(items[i])) {
                    popup.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Offers three levels (low, medium, high) on three-level or multi-area devices, and five
     * otherwise (lowest, lower, low, medium, high). One popup serves both motion and face
     * sensitivity. While face detection is supported and enabled, the choice goes to
     * setFaceDetectConfig as 60, 65 or 70; otherwise it goes to setAlertSensitivity as the
     * getSensitivity code. The label passed in tv is updated at once and is also used to preselect
     * the current level.
     */
    private void showAlertSensitivityPopupWin(final TextView tv) {
        String array[];
        if (CommonUtils.isThreeLevelSensitivity(currCam) || CommonUtils.isMultiAreaDevice(currCam)) {
            array = new String[]{getString(R.string.low), getString(R.string.medium), getString(R.string.high)};
        } else {
            array = new String[]{getString(R.string.lowest), getString(R.string.lower),getString(R.string.low), getString(R.string.medium), getString(R.string.high)};
        }
        OptionPopupWindow popup = new OptionPopupWindow(IntelligentDetectionActivity.this, array, getString(R.string.detection_sensitivity));
        popup.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setBackgroundAlpha(IntelligentDetectionActivity.this, 0.5f);
        // Callback interface
        final String[] levels = array;
        popup.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int index) {
                if (isSupportFaceDetect && _faceDetectConfig != null && _faceDetectConfig.isEnable == 1) {
                    setFaceDetectConfig(getFaceSensitivity(levels[index]));
                } else {
                    setAlertSensitivity(getSensitivity(levels[index]));
                }
                tv.setText(levels[index]);

            }
        });

        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < array.length; i++) {
                if (text.equals(array[i])) {
                    popup.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Shows the five trigger intervals, turns the chosen index into the stored code and writes it
     * through setAlertTriggerInterval; for example index 3 (30 seconds) becomes 25. The label
     * changes at once, and its text is compared exactly with the item strings to preselect a row.
     */
    private void showAlertTriggerIntervalPopupWin(final TextView tv) {
        final String[] items = new String[]{getString(R.string.secs_5), getString(R.string.secs_10), getString(R.string.secs_15), getString(R.string.secs_30), getString(R.string.secs_60)};
        OptionPopupWindow popup = new OptionPopupWindow(IntelligentDetectionActivity.this, items, getString(R.string.s_triggered_interval));
        popup.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setBackgroundAlpha(IntelligentDetectionActivity.this, 0.5f);

        // Callback interface
        popup.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int index) {

                int number = 0;
                switch (index) {
                    case 0:
                        number = 0;
                        break;
                    case 1:
                        number = 5;
                        break;
                    case 2:
                        number = 10;
                        break;
                    case 3:
                        number = 25;
                        break;
                    case 4:
                        number = 55;
                        break;

                }

                setAlertTriggerInterval(number);
                tv.setText(items[index]);

            }
        });

        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < 5; i++) {
                if (text.equals(items[i])) {
                    popup.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * The chosen index is itself the flash mode (0 low, 1 medium, 2 high), which matches
     * ui_RedBlueLightsFlashmode. It is written into the camera's cached motion config, and the
     * whole config is resent, so that config must have loaded.
     */
    private void showRedBlueLightsFlashmodePopupWin(final TextView tv) {
        final String[] items = new String[]{getString(R.string.low), getString(R.string.medium), getString(R.string.high)};
        OptionPopupWindow popup = new OptionPopupWindow(IntelligentDetectionActivity.this, items, getString(R.string.s_red_blue_lights_flashmode));
        popup.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popup.setBackgroundAlpha(IntelligentDetectionActivity.this, 0.5f);

        // Callback interface
        popup.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {
            @Override
            public void onOptionSelect(int flashMode) {
                tv.setText(items[flashMode]);
                currCam.getDetectConfig().getMotionDetectConfig().flashMode = flashMode;
                setMotionDetectionConfig(currCam);
            }
        });

        String text = tv.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < 3; i++) {
                if (text.equals(items[i])) {
                    popup.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Shows 60, 65 and 70 as low, medium and high; any other value leaves the label unchanged.
     */
    private void uiDeviceFaceSensitivity(FaceDetectConfig config) {
        if (tv_device_face_sensitivity == null) return;
        switch (config.sensitivity) {
            case 60:
                tv_device_face_sensitivity.setText(R.string.low);
                break;
            case 65:
                tv_device_face_sensitivity.setText(R.string.medium);
                break;
            case 70:
                tv_device_face_sensitivity.setText(R.string.high);
                break;
        }
    }

    /**
     * Flash modes 0 to 2 read as low, medium and high; other values leave the text as it was.
     */
    private void ui_RedBlueLightsFlashmode(MotionDetectConfig config) {
        if (tv_red_blue_lights_flashmode == null) return;
        if (config == null) return;
        switch (config.flashMode) {
            case 0:
                tv_red_blue_lights_flashmode.setText(R.string.low);
                break;
            case 1:
                tv_red_blue_lights_flashmode.setText(R.string.medium);
                break;
            case 2:
                tv_red_blue_lights_flashmode.setText(R.string.high);
                break;
        }
    }

    /**
     * PIR codes use distance words: 0 near, 1 medium, 2 far, 3 lower, 4 lowest. So the codes that
     * getSensitivity writes for low, medium and high read back here as near, medium and far.
     */
    private void ui_sensitivity(MotionPIRDetectConfig config) {
        if (tv_sensitivity == null) return;
        if (config == null) return;
        switch (config.sensitivity) {
            case 0:
                tv_sensitivity.setText(R.string.near);
                break;
            case 1:
                tv_sensitivity.setText(R.string.medium);
                break;
            case 2:
                tv_sensitivity.setText(R.string.far);
                break;
            case 3:
                tv_sensitivity.setText(R.string.lower);
                break;
            case 4:
                tv_sensitivity.setText(R.string.lowest);
                break;

        }

    }
    /**
     * Shows the motion sensitivity label. A grid config has one sensitivity; a region config shows
     * the first enabled region, or region 0 when none is enabled. A value of -1 is rewritten to 0
     * in the config itself, so the next write of that config sends 0. Codes 0 to 4 are the reverse
     * of getSensitivity.
     */
    private void ui_sensitivity(MotionDetectConfig config) {
        if (tv_sensitivity == null) return;
        if (config.area_array != null) {
            if(config.sensitivity == -1) config.sensitivity = 0;
            switch (config.sensitivity) {
                case 0:
                    tv_sensitivity.setText(R.string.low);
                    break;
                case 1:
                    tv_sensitivity.setText(R.string.medium);
                    break;
                case 2:
                    tv_sensitivity.setText(R.string.high);
                    break;
                case 3:
                    tv_sensitivity.setText(R.string.lower);
                    break;
                case 4:
                    tv_sensitivity.setText(R.string.lowest);
                    break;
            }
        }else {
            MotionDetectConfig.AreaInfo[] objectInfo = config.area_object;
            if(objectInfo != null){
                int index = 0;
                // Only the first enabled region counts: if region 0 is off and regions 1 and 2 are
                // on, region 1's level is shown.
                for (int i=0;i<objectInfo.length;i++){
                    if (objectInfo[i].enable == 1){
                         index = i;
                         break;
                    }
                }
                if(objectInfo[index].sensitivity == -1) objectInfo[index].sensitivity = 0;
                switch (objectInfo[index].sensitivity) {
                    case 0:
                        tv_sensitivity.setText(R.string.low);
                        break;
                    case 1:
                        tv_sensitivity.setText(R.string.medium);
                        break;
                    case 2:
                        tv_sensitivity.setText(R.string.high);
                        break;
                    case 3:
                        tv_sensitivity.setText(R.string.lower);
                        break;
                    case 4:
                        tv_sensitivity.setText(R.string.lowest);
                        break;}
            }

        }
    }

    /**
     * Reads the device-side AI mask and sets the six switches from its low bits: bit 0 human, 1
     * vehicle, 2 illegal parking, 3 area, 4 cross border, 5 video occlusion. For example,
     * enableType 17 (binary 10001) checks human and cross border. A missing enableType leaves the
     * switches unchanged, and every outcome hides the progress.
     */
    public void getDeviceIntelligentDetectConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }
        showProgress();
        fosSDKMethod.getIntelligentDetectConfig(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                try {
                    hideProgress();
                    // The result is cast straight to JSONObject; any other type throws inside the
                    // try, and the catch leaves the switches alone.
                    JSONObject jsonObject = (JSONObject) o;
                    if (!jsonObject.isNull("enableType")) {
                        int enableType = jsonObject.getInt("enableType");
                        tb_device_local_ai_humanDetection.setChecked(CommonUtils.getBit(enableType, 0) == 1);
                        tb_device_local_ai_vehicleDetection.setChecked(CommonUtils.getBit(enableType, 1) == 1);
                        tb_device_local_ai_illegalParkingDetection.setChecked(CommonUtils.getBit(enableType, 2) == 1);
                        tb_device_local_ai_areaDetection.setChecked(CommonUtils.getBit(enableType, 3) == 1);
                        tb_device_local_ai_crossBorderDetection.setChecked(CommonUtils.getBit(enableType, 4) == 1);
                        tb_device_local_ai_videoOcclusionDetection.setChecked(CommonUtils.getBit(enableType, 5) == 1);
                        Logger2.debug("", "getDeviceIntelligentDetectConfig  enableType:" + enableType);
                        Logger2.debug("", "getDeviceIntelligentDetectConfig tb_device_local_ai_humanDetection isChecked:" + tb_device_local_ai_humanDetection.isChecked());
                        Logger2.debug("", "getDeviceIntelligentDetectConfig tb_device_local_ai_vehicleDetection isChecked:" + tb_device_local_ai_vehicleDetection.isChecked());
                        Logger2.debug("", "getDeviceIntelligentDetectConfig tb_device_local_ai_illegalParkingDetection isChecked:" + tb_device_local_ai_illegalParkingDetection.isChecked());
                        Logger2.debug("", "getDeviceIntelligentDetectConfig tb_device_local_ai_areaDetection isChecked:" + tb_device_local_ai_areaDetection.isChecked());
                        Logger2.debug("", "getDeviceIntelligentDetectConfig tb_device_local_ai_crossBorderDetection isChecked:" + tb_device_local_ai_crossBorderDetection.isChecked());
                        Logger2.debug("", "getDeviceIntelligentDetectConfig tb_device_local_ai_videoOcclusionDetection isChecked:" + tb_device_local_ai_videoOcclusionDetection.isChecked());
                        // The cross-line settings row shows only while cross-border detection is
                        // on.
                        if (tb_device_local_ai_crossBorderDetection.isChecked()) {
                            rl_device_local_ai_crossBorderDetection.setVisibility(View.VISIBLE);
                        } else {
                            rl_device_local_ai_crossBorderDetection.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress();
            }
        });
    }

    public void loadSmartSwitchStatus() {
    }

    @Override
    public void create() {
        // Order matters: the camera is read first, then the layout is inflated and bound, then
        // initControl, which writes to the bound views.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera",
                false);
        setContentView(R.layout.intelligent_detection_view);
        ButterKnife.bind(this);
        initControl();
    }
    @Override
    public void destroy() {
        // Detaches this screen from the presenter attached in initControl.
        intelligentPresenter.clearView();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    public void onGetDynamicTrackConfigFail() {

    }


    public void onGetDynamicTrackConfigSucc(int dynamicTrack) {


    }

    @Override
    public void getIntelligentRecognitionSucc(DeviceFaceSetting setting) {

        // The setting argument is ignored; the flag comes from the camera itself.
        isIntelligentDetectOn = currCam.isIntelligentCloudService();
    }

    @Override
    public void getIntelligentRecognitionFail() {
    }

    /**
     * Keeps low-power devices awake and shows progress. After a one-second delay posted on
     * ly_include, it issues every load for the screen: intelligent recognition; then either the
     * PIR config (low-power with PIR config support) or the motion config; smart tracking when it
     * and pedestrian detection are supported; device-side AI when supported; and the push
     * interval. Every resume repeats all loads, so coming back from a sub-page redraws from fresh
     * device data. No load is queued when currCam or ly_include is null.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (CommonUtils.isLowPowerDevice(currCam)) {
            currCam.setLowPowerSleepEnable(false);
        }
        showProgress();
        if(currCam !=null && ly_include != null) {
            ly_include.postDelayed( new Runnable() {
                @Override
                public void run() {
                    // The motion and PIR results arrive in showMotionDetectView or
                    // showMotionPIRDetectView, and showMotionDetectView then starts the pedestrian
                    // or face load.
                    intelligentPresenter.queryIntelligentRecognition(currCam);
                    if (CommonUtils.isLowPowerDevice(currCam) && CommonUtils.isSupportPirDetectConfig(currCam)) {
                        intelligentPresenter.loadMotionPirDetectConfig(currCam);
                    } else {
                        intelligentPresenter.loadMotionDetectConfig(currCam);
                    }

                    if (isSupportPedestrianDetect && CommonUtils.isSupportSmartTracking(currCam)) {
                        intelligentPresenter.loadSmartTrackingConfig(currCam);
                    }
                    if (CommonUtils.isSupportDeviceIntelligentDetect(currCam)){
                        getDeviceIntelligentDetectConfig(currCam);
                    }
                    getPushInterval();
                }
            },1000);
        }
    }

    @Override
    protected void onPause() {
        // Lets a low-power device sleep again once the screen leaves the foreground, undoing the
        // wake-up in onResume and initControl.
        super.onPause();
        if (CommonUtils.isLowPowerDevice(currCam)) {
            currCam.setLowPowerSleepEnable(true);
        }
    }

    /**
     * Setting alarm recording duration
     */
    @Override
    public void showAlarmRecordView(String duration) {
        // The seconds unit is appended; an empty duration or a low-power device leaves the label
        // as it was.
        if (!TextUtils.isEmpty(duration) && !CommonUtils.isLowPowerDevice(currCam))
            tv_recording_duration.setText(duration + getString(R.string.secs_s));
    }

    public void onSetDynamicTrackConfigFail() {

    }

    public void onSetDynamicTrackConfigSucc() {


    }


    public void setIntelligentRecognitionFail() {
    }

    /**
     * Get pedestrian information interface failed
     */
    @Override
    public void getPedestrianDetectConfigFail() {
        // Only clears the progress; the pedestrian switch keeps whatever state it had.
        hideProgress();
    }

    /**
     * Set pedestrian detection failure
     */
    @Override
    public void setPedestrianDetectConfigFail() {
        // A failed pedestrian write redraws from the last stored configs on whichever path the
        // camera uses, which resets the switches they cover.
        hideProgress();
        if (CommonUtils.isLowPowerDevice(currCam) && CommonUtils.isSupportPirDetectConfig(currCam)) {
            setUIByPIRDetectionConfig();
        } else {
            setUIByDetectionConfig();
        }
    }

    /**
     * Single handler for all bound clicks. Switches that write a setting read their
     * already-toggled checked state as the new value. Some branches return instead of breaking
     * when the camera or its configs are missing, which ends the handler the same way.
     */
    @Override
    @OnClick({R.id.alarm_settings_help_local, R.id.btn_navigate_left, R.id.item_alarm_recording_duration,
            R.id.item_device_face_sensitivity, R.id.item_sensitivity, R.id.item_triggered_interval,
            R.id.ll_red_blue_lights_flashmode, R.id.ly_alarm_linkage_schedule, R.id.ly_alarm_push_interval,
            R.id.ly_specify_detect_area, R.id.rl_schedule, R.id.tb_alarm_linkage, R.id.tb_human_recognition,
            R.id.tb_red_blue_lights_linkage, R.id.tb_smarttrackingconfig, R.id.tb_vehicle_recognition,
            R.id.tb_white_light_linkage, R.id.ly_red_blue_lights_area, R.id.ly_red_blue_lights_schedule,
            R.id.rl_device_local_ai_crossBorderDetection, R.id.rl_device_side_ai_detection, R.id.tb_detection,
            R.id.tb_detection_human, R.id.tb_device_animal_recognition, R.id.tb_device_face_detection,
            R.id.tb_device_face_recognition, R.id.tb_device_local_ai_areaDetection,
            R.id.tb_device_local_ai_crossBorderDetection, R.id.tb_device_local_ai_humanDetection,
            R.id.tb_device_local_ai_illegalParkingDetection, R.id.tb_device_local_ai_vehicleDetection,
            R.id.tb_device_local_ai_videoOcclusionDetection, R.id.tb_device_package_recognition})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                IntelligentDetectionActivity.this.finish();
                IntelligentDetectionActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.item_triggered_interval:
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_trig", null, currCam);
                // Re-caches the camera under the shared key before opening the popup.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                showAlertTriggerIntervalPopupWin((TextView) findViewById(R.id.tv_triggered_interval));
                break;
            case R.id.tb_alarm_linkage:
                if(currCam == null) return;
                if (currCam.getProductAllInfo() == null) return;
                if (currCam.getDetectConfig() == null) return;
                if (currCam.getDetectConfig().getMotionDetectConfig() == null) return;
                // Low-power devices keep siren linkage as its own device setting. Other devices
                // flip bit 0 of the motion linkage by adding or subtracting 1, then normalize it;
                // for example, 0x0101 becomes 0x0100. The whole motion config is then sent.
                if (CommonUtils.isLowPowerDevice(currCam)) {
                    setAlarmLinkageConfig();
                    break;
                }
                int total = 0;
                if (CommonUtils.getBit(currCam.getDetectConfig().getMotionDetectConfig().linkage,0) == 1){//true
                    currCam.getDetectConfig().getMotionDetectConfig().linkage = currCam.getDetectConfig().getMotionDetectConfig().linkage - 0x0001;
                }else{
                    currCam.getDetectConfig().getMotionDetectConfig().linkage = currCam.getDetectConfig().getMotionDetectConfig().linkage + 0x0001;
                }
                total = currCam.getDetectConfig().getMotionDetectConfig().linkage;
                currCam.getDetectConfig().getMotionDetectConfig().linkage = CommonUtils.normalizeLinkage(total);
                setMotionDetectionConfig(currCam);
                break;
            case R.id.tb_white_light_linkage:
                if(currCam == null) return;
                if (currCam.getProductAllInfo() == null) return;
                if (currCam.getDetectConfig() == null) return;
                if (currCam.getDetectConfig().getMotionDetectConfig() == null) return;
                // Same pattern for bit 8: with white-light linkage off, 0x0001 becomes 0x0101, and
                // with it on, 0x0101 becomes 0x0001.
                int linkage = 0;
                if (CommonUtils.getBit(currCam.getDetectConfig().getMotionDetectConfig().linkage,8) == 1){//true
                    currCam.getDetectConfig().getMotionDetectConfig().linkage = currCam.getDetectConfig().getMotionDetectConfig().linkage - 0x0100;
                }else{
                    currCam.getDetectConfig().getMotionDetectConfig().linkage = currCam.getDetectConfig().getMotionDetectConfig().linkage + 0x0100;
                }
                linkage = currCam.getDetectConfig().getMotionDetectConfig().linkage;
                currCam.getDetectConfig().getMotionDetectConfig().linkage = CommonUtils.normalizeLinkage(linkage);
                setMotionDetectionConfig(currCam);

                break;
            case R.id.tb_smarttrackingconfig:
                // A failed write flips the switch back in onSetSmartTrackingConfigFail.
                intelligentPresenter.setSmartTrackingConfig(currCam,
                        tb_smarttrackingconfig.isChecked() ? 1 : 0);
                break;
            case R.id.item_sensitivity:
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_sen", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // Low-power devices choose sensitivity on a separate page with the PIR alert type;
                // all other devices use the popup.
                if(CommonUtils.isLowPowerDevice(currCam)){
                    Intent intent = new Intent(IntelligentDetectionActivity.this, AlertSensitivityActivity.class);
                    intent.putExtra("alertType", AlertType.PIR);
                    startActivity(intent);
                    IntelligentDetectionActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    break;
                }
                showAlertSensitivityPopupWin((TextView) findViewById(R.id.tv_sensitivity));
                break;
            case R.id.item_device_face_sensitivity:
                // Same popup as motion sensitivity; its listener sends face codes while face
                // detection is enabled.
                showAlertSensitivityPopupWin((TextView) findViewById(R.id.tv_device_face_sensitivity));
                break;
            case R.id.item_alarm_recording_duration:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Logger2.debug(TAG,"isSupportDynamicRecordDuration= "+CommonUtils.isSupportDynamicRecordDuration(currCam));
                // Multi-area devices that support dynamic record duration get the dynamic page;
                // all others get the fixed-duration page.
                if (CommonUtils.isMultiAreaDevice(currCam) && CommonUtils.isSupportDynamicRecordDuration(currCam)) {
                    Intent  intent = new Intent(IntelligentDetectionActivity.this, AlarmDynamicRecordDurationActivity.class);
                    startActivity(intent);
                    IntelligentDetectionActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }else{
                    Intent intent = new Intent(IntelligentDetectionActivity.this, AlarmRecordingDurationActivity.class);
                    startActivity(intent);
                    IntelligentDetectionActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
                break;
            case R.id.tb_detection:
                AnalyticsTracker.getInstance().logCameraEvent(tb_detection.isChecked() ? "al_tmb_on" : "al_tmb_off", null, currCam);
                // While face detection is enabled, the main switch is written through the face
                // config instead of motion or PIR. Otherwise isMotionSwitchChange is set, so a
                // failed write flips the switch back.
                if (isSupportFaceDetect && _faceDetectConfig != null
                        && 1 == _faceDetectConfig.isEnable) {
                    intelligentPresenter.setFaceDetectConfig(currCam, false, tb_detection.isChecked());
                    break;
                }
                isMotionSwitchChange = true;
                if (CommonUtils.isLowPowerDevice(currCam)) {
                    intelligentPresenter.setMotionPirEnable(currCam, tb_detection.isChecked());
                } else {
                    intelligentPresenter.setMotionDetectEnable(currCam, tb_detection.isChecked());
                }
                break;
            case R.id.ly_alarm_linkage_schedule:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // Each schedule page reads the camera from the shared key and takes the alert type
                // that picks which schedule it edits.
                Intent intent2 = new Intent(IntelligentDetectionActivity.this, AlertCycleActivity2.class);
                intent2.putExtra("alertType", AlertType.MOTION_SIREN_ALARM);
                startActivity(intent2);
                IntelligentDetectionActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tb_vehicle_recognition:
                // Each recognition switch sets one 1/0 flag on the cached motion config and
                // resends it; that config must already be loaded.
                currCam.getDetectConfig().getMotionDetectConfig().carAlarmEnable = tb_vehicle_recognition.isChecked()?1:0;
                setMotionDetectionConfig(currCam);
                break;
            case R.id.tb_human_recognition:
                currCam.getDetectConfig().getMotionDetectConfig().humanAlarmEnable = tb_human_recognition.isChecked()?1:0;
                setMotionDetectionConfig(currCam);
                break;
            case R.id.tb_device_package_recognition:
                currCam.getDetectConfig().getMotionDetectConfig().packageAlarmEnable = tb_device_package_recognition.isChecked()?1:0;
                setMotionDetectionConfig(currCam);
                break;
            case R.id.tb_device_face_recognition:
                currCam.getDetectConfig().getMotionDetectConfig().faceAlarmEnable = tb_device_face_recognition.isChecked()?1:0;
                setMotionDetectionConfig(currCam);
                break;
            case R.id.tb_detection_human:
                // Low-power devices keep human detection as the PIR human filter; other devices
                // keep it as pedestrian detection.
                if (CommonUtils.isLowPowerDevice(currCam)) {
                    intelligentPresenter.setHumanFilterEnable(currCam, tb_detection_human.isChecked());
                } else {
                    intelligentPresenter.setPedestrianDetectEnable(currCam, tb_detection_human.isChecked());
                }
                break;
            case R.id.rl_schedule:
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_plan", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent11 = new Intent(IntelligentDetectionActivity.this, AlertCycleActivity2.class);
                intent11.putExtra("alertType", AlertType.MOTION_DETECT);
                startActivity(intent11);
                IntelligentDetectionActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ly_specify_detect_area:
                if (currCam == null) return;
                if (currCam.getProductAllInfo() == null) return;
                if (currCam.getDetectConfig() == null) return;
                if (currCam.getDetectConfig().getMotionDetectConfig() == null) {
                    return;
                }
                AnalyticsTracker.getInstance().logCameraEvent("al_tmb_ar", null, currCam);
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                // Area page by device type, checked in this order: binocular, doorbell, multi-area
                // with more than one region, and the single-area page for all others.
                if (CommonUtils.isBinocularDevice(currCam)) {
                    ActivityNavigator.startActivity(this,AlarmBinocularAreaSettingActivity.class,false);
                    break;
                }
                if (CommonUtils.isDoorbellDevice(currCam)) {
                    ActivityNavigator.startActivity(this,DoorbellAlarmAreaSettingActivity.class,false);
                    break;
                } else if (CommonUtils.isMultiAreaDevice(currCam)
                        && currCam.getDetectConfig().getMotionDetectConfig().area_object != null
                        && currCam.getDetectConfig().getMotionDetectConfig().area_object.length > 1) {
                    ActivityNavigator.startActivity(this,AlarmTwoAreaSettingActivity.class,false);
                    break;
                }
                ActivityNavigator.startActivity(this,AlarmAreaSettingActivity.class,false);
                break;
            case R.id.alarm_settings_help_local:
                AlarmDetectionTipDialog alarmDetectionTipDialog = new AlarmDetectionTipDialog(IntelligentDetectionActivity.this, R.style.myDialog,1);
                alarmDetectionTipDialog.show();
                break;
            case R.id.rl_device_local_ai_crossBorderDetection:
                ActivityNavigator.startActivity(this,CrossLineDetectionActivity.class,false);
                break;
            case R.id.tb_device_local_ai_areaDetection:
            case R.id.tb_device_local_ai_humanDetection:
            case R.id.tb_device_local_ai_illegalParkingDetection:
            case R.id.tb_device_local_ai_vehicleDetection:
            case R.id.tb_device_local_ai_videoOcclusionDetection:
                // Every device-side AI switch resends the full six-bit mask built from all six
                // switches.
                setDeviceIntelligentDetectConfig(currCam);
                break;
            case R.id.rl_device_side_ai_detection:
                // Tapping the header toggles its selected state. This expands the list with the
                // arrow turned 90 degrees, or collapses it with the arrow back at 0.
                rl_device_side_ai_detection.setSelected(!rl_device_side_ai_detection.isSelected());
                if (rl_device_side_ai_detection.isSelected()) {
                    ll_device_side_ai_detection.setVisibility(View.VISIBLE);
                    iv_device_side_ai_detection_right_arrow.setRotation(90);
                } else {
                    ll_device_side_ai_detection.setVisibility(View.GONE);
                    iv_device_side_ai_detection_right_arrow.setRotation(0);
                }
                break;
            case R.id.tb_device_local_ai_crossBorderDetection:
                // Cross border also shows or hides its settings row before the mask is sent.
                if (tb_device_local_ai_crossBorderDetection.isChecked()) {
                    rl_device_local_ai_crossBorderDetection.setVisibility(View.VISIBLE);
                } else {
                    rl_device_local_ai_crossBorderDetection.setVisibility(View.GONE);
                }
                setDeviceIntelligentDetectConfig(currCam);
                break;
            case R.id.tb_device_face_detection:
                // The presenter is given (true, false) when face detection is switched on and
                // (false, true) when it is switched off.
                if (tb_device_face_detection.isChecked()) {
                    intelligentPresenter.setFaceDetectConfig(currCam, true, false);
                } else {
                    intelligentPresenter.setFaceDetectConfig(currCam, false, true);
                }
                break;
            case R.id.ll_red_blue_lights_flashmode:
                showRedBlueLightsFlashmodePopupWin(tv_red_blue_lights_flashmode);
                break;
            case R.id.tb_red_blue_lights_linkage:
                // Red-blue flashing is one 1/0 flag on the cached motion config; the redraw after
                // a successful write shows or hides its flash mode, area and schedule rows.
                currCam.getDetectConfig().getMotionDetectConfig().redBlueLightsFlashingAlarmEnable = tb_red_blue_lights_linkage.isChecked()?1:0;
                setMotionDetectionConfig(currCam);
                break;
            case R.id.tb_device_animal_recognition:
                currCam.getDetectConfig().getMotionDetectConfig().petAlarmEnable = tb_device_animal_recognition.isChecked()?1:0;
                setMotionDetectionConfig(currCam);
                break;
            case R.id.ly_red_blue_lights_area:
                ActivityNavigator.startActivity(this,RedBlueLightsAreaSettingActivity.class,false);
                break;
            case R.id.ly_red_blue_lights_schedule:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent3 = new Intent(IntelligentDetectionActivity.this, AlertCycleActivity2.class);
                intent3.putExtra("alertType", AlertType.RED_BLUE_LIGHT);
                startActivity(intent3);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.ly_alarm_push_interval:
                if (currCam == null) {
                    Logger2.debug(TAG, " ly_alarm_push_interval camera is null");
                    return;
                }
                // The camera is cached before the popup, and nothing opens if the label view is
                // missing.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                if (tv_alarm_push_interval != null) {
                    showAlarmPushIntervalDurationPopupWin(tv_alarm_push_interval);
                }
                break;
        }
    }

    @Override
    public void onGetSmartTrackingConfigSucc(int enable) {
        // Mirrors the device's smart-tracking flag; only 1 counts as on.
        tb_smarttrackingconfig.setChecked(enable == 1);
    }

    @Override
    public void onGetSmartTrackingConfigFail() {
    }

    @Override
    public void onSetSmartTrackingConfigSucc() {
    }

    @Override
    public void onSetSmartTrackingConfigFail() {
        if (tb_smarttrackingconfig == null) return;
        // The switch flipped on click, so a failed write flips it back to match the device.
        tb_smarttrackingconfig.setChecked(!tb_smarttrackingconfig.isChecked());
    }

    /**
     * Builds the device-side AI mask from the six switches, adding 1, 2, 4, 8, 16 and 32 for
     * human, vehicle, illegal parking, area, cross border and video occlusion; for example,
     * vehicle plus area gives 2 + 8 = 10. The mask starts at 0 each time, so every unchecked
     * switch is sent as off. All outcomes only hide the progress, and the switches are not
     * restored after a failure.
     */
    public void setDeviceIntelligentDetectConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }
        showProgress();
        int enableType = 0;
        if (tb_device_local_ai_humanDetection.isChecked() && CommonUtils.getBit(enableType, 0) == 0) {
            enableType += 1;
        }
        if (tb_device_local_ai_vehicleDetection.isChecked() && CommonUtils.getBit(enableType, 1) == 0) {
            enableType += 2;
        }
        if (tb_device_local_ai_illegalParkingDetection.isChecked() && CommonUtils.getBit(enableType, 2) == 0) {
            enableType += 4;
        }
        if (tb_device_local_ai_areaDetection.isChecked() && CommonUtils.getBit(enableType, 3) == 0) {
            enableType += 8;
        }
        if (tb_device_local_ai_crossBorderDetection.isChecked() && CommonUtils.getBit(enableType, 4) == 0) {
            enableType += 16;
        }
        if (tb_device_local_ai_videoOcclusionDetection.isChecked() && CommonUtils.getBit(enableType, 5) == 0) {
            enableType += 32;
        }
        Logger2.debug(TAG, "setDeviceIntelligentDetectConfig:" + enableType);
        Logger2.debug("", "setDeviceIntelligentDetectConfig tb_device_local_ai_humanDetection isChecked:" + tb_device_local_ai_humanDetection.isChecked());
        Logger2.debug("", "setDeviceIntelligentDetectConfig tb_device_local_ai_vehicleDetection isChecked:" + tb_device_local_ai_vehicleDetection.isChecked());
        Logger2.debug("", "setDeviceIntelligentDetectConfig tb_device_local_ai_illegalParkingDetection isChecked:" + tb_device_local_ai_illegalParkingDetection.isChecked());
        Logger2.debug("", "setDeviceIntelligentDetectConfig tb_device_local_ai_areaDetection isChecked:" + tb_device_local_ai_areaDetection.isChecked());
        Logger2.debug("", "setDeviceIntelligentDetectConfig tb_device_local_ai_crossBorderDetection isChecked:" + tb_device_local_ai_crossBorderDetection.isChecked());
        Logger2.debug("", "setDeviceIntelligentDetectConfig tb_device_local_ai_videoOcclusionDetection isChecked:" + tb_device_local_ai_videoOcclusionDetection.isChecked());
        showProgress();
        fosSDKMethod.setIntelligentDetectConfig(camera.getHandlerNO(), enableType, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress();
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress();
            }
        });
    }

    /**
     * Writes the face-detection settings as a raw command string. Every field is copied from the
     * loaded _faceDetectConfig except sensitivity, which comes from the argument, for example 65
     * for medium. Nothing is sent without a camera and a loaded face config; failures hide the
     * progress and success does nothing further.
     */
    public void setFaceDetectConfig(int sensitivity) {
        if (currCam == null || _faceDetectConfig == null) {
            return;
        }
        StringBuilder cmdBuilder = new StringBuilder("cmd=setFaceDetectConfig");
        cmdBuilder.append("&isEnable=").append(_faceDetectConfig.isEnable);
        cmdBuilder.append("&isTrackEnable=").append(_faceDetectConfig.isTrackEnable);
        cmdBuilder.append("&sensitivity=").append(sensitivity);
        cmdBuilder.append("&linkage=").append(_faceDetectConfig.linkage);
        cmdBuilder.append("&snapInterval=").append(_faceDetectConfig.snapInterval);
        cmdBuilder.append("&triggerInterval=").append(_faceDetectConfig.triggerInterval);
        cmdBuilder.append("&reserve=").append(_faceDetectConfig.reserve);
        new FosSDKMethodImpl().doCgi(currCam, cmdBuilder.toString(), new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress("");
            }
        });
    }

    @Override
    public void setFaceDetectionConfigFail() {
        // Hides the progress and, when the inherited popup window exists, shows the failure
        // message over ly_include.
        hideProgress("");
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.set_fail);
        }
    }

    @Override
    public void getFaceDetectionConfigFail() {
        hideProgress();
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    /**
     * Sends the camera's cached motion config as the caller already edited it. A missing camera or
     * missing product info skips the write without showing progress.
     */
    public void setMotionDetectionConfig(Camera camera) {
        if (camera == null) {
            return;
        }
        if (camera.getProductAllInfo() == null) {
            return;
        }
        showProgress();
        // getDeviceState runs SetMotionDetectConfigTask, which sends the camera's cached motion
        // config as edited. After it succeeds, the screen redraws from that config.
        new FosSDKMethodImpl().setMotionDetectConfig(camera, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress();
            }

            @Override
            public void onSuccess(Object o) {
                // The same cached object just sent is handed on, so the redraw shows exactly what
                // was written.
                setMotionDetectionSuccess(camera.getDetectConfig().getMotionDetectConfig());
            }

            @Override
            public void onError(Object o, int i) {
                hideProgress();
            }
        });
    }

    /**
     * Called by the presenter when a motion write fails.
     */
    @Override
    public void setMotionDetectionFail() {
        // When the main switch made the write, it has already flipped by the time the click
        // arrives, so a failed write flips it back to match the device.
        if (isMotionSwitchChange) {
            tb_detection.setChecked(!tb_detection.isChecked());
        }
        isMotionSwitchChange = false;
        hideProgress();
    }

    @Override
    public void setMotionDetectionSuccess(MotionDetectConfig mMotionDetectConfig) {
        // Stores the config that was written, clears the switch-change flag and redraws the motion
        // path.
        isMotionSwitchChange = false;
        this.mMotionDetectConfig = mMotionDetectConfig;
        setUIByDetectionConfig();
        hideProgress();
    }

    @Override
    public void getMotionDetectionFail() {
        hideProgress();
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }

    @Override
    public void getMotionPIRDetectionFail() {
        hideProgress();
        if (popwindow != null) {
            popwindow.showMessage(ly_include, R.string.failed_get_device_info);
        }
    }
    @Override
    public void setMotionPIRDetectionFail() {
        // PIR counterpart of setMotionDetectionFail, with the same rule for flipping the main
        // switch back.
        if (isMotionSwitchChange) {
            tb_detection.setChecked(!tb_detection.isChecked());
        }
        isMotionSwitchChange = false;
        hideProgress();
    }

    @Override
    public void setMotionPIRDetectionSuccess(MotionPIRDetectConfig motionPIRDetectConfig) {
        // Stores the written PIR config, clears the switch-change flag and redraws the PIR path.
        isMotionSwitchChange = false;
        this.mMotionPIRDetectConfig = motionPIRDetectConfig;
        setUIByPIRDetectionConfig();
        hideProgress();
    }

    public void setFaceDetectionConfigSuccess(FaceDetectConfig config) {

    }

    @Override
    public void showMotionDetectView(MotionDetectConfig config) {
        // Entry point for a loaded motion config. It is stored first, because the follow-up loads
        // and the redraw read the field. Pedestrian config is requested if supported, otherwise
        // face config if supported, so at most one follow-up load runs, and each result redraws
        // through setUIByDetectionConfig.
        mMotionDetectConfig = config;
        hideProgress();
        if (isSupportPedestrianDetect) {
            intelligentPresenter.loadPedestrianDetectConfig(currCam);
        } else if (isSupportFaceDetect) {
            intelligentPresenter.loadFaceDetectConfig(currCam);
        }
        setUIByDetectionConfig();
        String scheduleText = CommonUtils.getScheduleText(this, config.schedule);
        // If the schedule text reads as closed, motion detection is switched off on the device.
        if (scheduleText.equals(getResources().getString(R.string.schedule_close))){
            intelligentPresenter.setMotionDetectEnable(currCam, false);
        }

    }

    @Override
    public void showMultiAreaView(int info) {
        // info is a string resource id.
        tv_detect_area.setText(info);
    }

    @Override
    public void showFaceDetectionConfigView(FaceDetectConfig config) {
        // Stored before the redraw, which reads it to decide whether face detection takes over the
        // main switch.
        this._faceDetectConfig = config;
        hideProgress();
        setUIByDetectionConfig();
    }

    @Override
    public void showMotionPIRDetectView(MotionPIRDetectConfig config) {
        mMotionPIRDetectConfig = config;
        hideProgress();
        // Drawn on the PIR path; pedestrian and face loads are not started from here.
        setUIByPIRDetectionConfig();
    }

    @Override
    public void showPedestrianDetectConfigView(int active_status,
                                               PedestrianDetectConfig config) {
        Logger2.debug(TAG, "setUIByPIRDetectionConfig showPedestrianDetectConfigView =" + config);
        // Stores the pedestrian config and status. For any status other than 3, an enabled
        // pedestrian detection is switched off on the device. The redraw below still uses the
        // config as received until that write reports back.
        _pedestrianConfig = config;
        this.active_status = active_status;
        if (3 != active_status && config != null) {
            if (config.isEnable == 1) {
                intelligentPresenter.setPedestrianDetectEnable(currCam, false);
            }
        }
        if (CommonUtils.isLowPowerDevice(currCam) && CommonUtils.isSupportPirDetectConfig(currCam)) {
            setUIByPIRDetectionConfig();
        } else {
            setUIByDetectionConfig();
        }
    }

    @Override
    public void setPedestrianDetectConfigSuccess(
            PedestrianDetectConfig config) {
        // Stores the written config, then redraws on whichever path the camera uses.
        _pedestrianConfig = config;
        if (CommonUtils.isLowPowerDevice(currCam) && CommonUtils.isSupportPirDetectConfig(currCam)) {
            setUIByPIRDetectionConfig();
        } else {
            setUIByDetectionConfig();
        }
        hideProgress();
    }


    public void setIntelligentRecognitionSucc(boolean result) {

    }

    /**
     * Writes the push interval in one of two ways. Devices that keep it themselves get minutes
     * through the SDK. Others get a MessageFilter in seconds (minutes × 60, so 5 becomes 300),
     * keyed by MAC address and OEM code, and on success the camera's interval is saved locally in
     * seconds. Failures only hide the progress, while the label already shows the chosen option.
     */
    public void setPushInterval(Camera camera, int minutes) {
        if (camera == null) return;
        showProgress();
        if(CommonUtils.isDevicePushInterval(camera)) {
            new FosSDKMethodImpl().setAlarmPushInterval(camera.getHandlerNO(), minutes, new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                }

                @Override
                public void onSuccess(Object o) {
                    hideProgress("");
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                }
            });
        }else {
            List<MessageFilter> list = new ArrayList<>();
            list.add(new MessageFilter(camera.getMacAddr(), minutes * 60, camera.getOemCode()));
            MessageFilterRequest request = new MessageFilterRequest(list);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                @Override
                public void onResponseFailed(ResponseInfo requestData, int error, String content) {
                    hideProgress("");
                }

                @Override
                public void onResponseSucceed(ResponseInfo requestData, Object response) {
                    hideProgress("");
                    camera.setInterval(minutes * 60);
                    CameraPersistence.saveCamera(camera);
                }
            }, request).build());
        }
    }
    /**
     * Reads the push interval from the device or the server, matching the two routes of
     * setPushInterval. No progress shows, and failures leave the label unchanged.
     */
    public void getPushInterval(){
        if (currCam == null) {
            return;
        }
        if(CommonUtils.isDevicePushInterval(currCam)){
            new FosSDKMethodImpl().getAlarmPushInterval(currCam.getHandlerNO(), new CameraCallback() {
                @Override
                public void onFailure() {

                }

                @Override
                public void onSuccess(Object o) {
                    JSONObject jsonObject = (JSONObject) o;
                    try {
                        if (!jsonObject.isNull("interval")) {
                            // The device answers in minutes: 1 reads as "1" plus the singular
                            // unit, and 10 as "10" plus the plural unit.
                            int interval = jsonObject.getInt("interval");
                            String text = "";

                            if (interval == 1) {
                                text = interval + " " + getString(R.string.activity_reboot_time_minute);
                            }else{
                                text = interval + " " + getString(R.string.s_minutes);
                            }
                            if (tv_alarm_push_interval != null)
                                tv_alarm_push_interval.setText(text);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(Object o, int i) {

                }
            });
        }else {
            PushIntervalRequest request = new PushIntervalRequest(currCam.getMacAddr());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String error) {
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                    if (o != null) {
                        // The server answers in seconds: 300 shows as 5 minutes, and integer
                        // division makes 90 show as 1 minute. A 0 leaves both the label and the
                        // stored value alone; any other value is also saved on the camera in
                        // seconds.
                        int interval = (int) o;
                        if (interval != 0) {
                            if(tv_alarm_push_interval != null) {
                                String text = "";
                                if (interval / 60 == 1) {
                                    text = interval / 60 + " " + getString(R.string.activity_reboot_time_minute);
                                }else{
                                    text = interval / 60 + " " + getString(R.string.s_minutes);
                                }
                                tv_alarm_push_interval.setText(text);
                            }
                            currCam.setInterval(interval);
                            CameraPersistence.saveCamera(currCam);
                        }
                    }
                }
            }, request).build());
        }
    }
}
