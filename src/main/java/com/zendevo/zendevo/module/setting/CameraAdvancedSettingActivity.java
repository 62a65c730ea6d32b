/*
 * Runs the advanced settings screen for one camera, which it reads from the application cache. At
 * creation it binds the views, attaches itself to a CameraSettingPresenter and shows or hides rows
 * from capability checks. On resume it asks the presenter for camera data and a login, and starts
 * a polling thread that posts device events to a handler holding the activity weakly. After a
 * successful login it recomputes the rows and sends one getter per supported feature. Results
 * return through CameraSettingView callbacks, which update toggles, seek bars and cached state.
 * Taps either call a presenter setter, whose failure callback flips the toggle back, or cache the
 * camera and open a sub-screen.
 */
package com.zendevo.zendevo.module.setting;

import com.zendevo.zendevo.common.userwidget.ToastUtil;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EFirmwareVersion;
import com.zendevo.zendevo.module.doorbell.DoorBellFirmwareUpgradeActivity;
import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.fossdk.sdk.ipc.LeaveMsgInfo;
import com.fossdk.sdk.ipc.MusicPlayStateInfo;
import com.fossdk.sdk.ipc.OSDSetting;
import com.fossdk.sdk.ipc.WifiConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;
import app.util.AnalyticsTracker;
import util.ActivityNavigator;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import com.zendevo.zendevo.ActivityStack;

import org.json.JSONException;
import org.json.JSONObject;

import u2.CameraSettingPresenter;

import ui.CameraSettingView;

import log.Logger2;

import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;

import event.EventMessageRunnable;

/**
 * Acts as the presenter's view and as the click listener for the bound rows and toggles. Setter
 * results arrive asynchronously, so a toggle's checked state can briefly differ from the device
 * until the matching success or failure callback runs.
 */
public class CameraAdvancedSettingActivity extends BaseActivity implements CameraSettingView, View.OnClickListener {
    private final String logTag = "CameraAdvancedSettingActivity";
    @BindView(R.id.img_volume)
    ImageView img_volume;
    @BindView(R.id.imgv_firmware_new)
    ImageView imgv_firmware_new;
    @BindView(R.id.iv_music_status)
    ImageView iv_music_status;
    @BindView(R.id.iv_next_music)
    ImageView iv_next_music;
    @BindView(R.id.iv_pre_music)
    ImageView iv_pre_music;
    @BindView(R.id.ly_breath_screen_setting)
    View ly_breath_screen_setting;
    @BindView(R.id.ly_camera_onvif)
    View ly_camera_onvif;
    @BindView(R.id.ly_camera_power_frequency)
    LinearLayout ly_camera_power_frequency;
    @BindView(R.id.ly_camera_power_status)
    View ly_camera_power_status;
    @BindView(R.id.ly_cruise)
    View ly_cruise;
    @BindView(R.id.ly_dropbox)
    View ly_dropbox;
    @BindView(R.id.ly_firmwareUpgrade)
    View ly_firmwareUpgrade;
    @BindView(R.id.ly_focus)
    View ly_focus;
    @BindView(R.id.ly_indicator_light_detail)
    View ly_indicator_light_detail;
    @BindView(R.id.ly_indicator_light_led)
    View ly_indicator_light_led;
    @BindView(R.id.ly_indicator_light_night)
    View ly_indicator_light_night;
    @BindView(R.id.ly_indicator_light_tip_voice)
    View ly_indicator_light_tip_voice;
    @BindView(R.id.ly_intelligent_speaker)
    View ly_intelligent_speaker;
    @BindView(R.id.ly_ir_led_schedule)
    View ly_ir_led_schedule;
    @BindView(R.id.ly_light_settings)
    View ly_light_settings;
    @BindView(R.id.ly_light_vision)
    View ly_light_vision;
    @BindView(R.id.ly_music_detail)
    View ly_music_detail;
    @BindView(R.id.ly_nvr_association)
    View ly_nvr_association;
    @BindView(R.id.ly_privacy_mask)
    LinearLayout ly_privacy_mask;
    @BindView(R.id.ly_reboot_device)
    View ly_reboot_device;
    @BindView(R.id.ly_reset_device)
    View ly_reset_device;
    @BindView(R.id.ly_reset_ptz)
    View ly_reset_ptz;
    @BindView(R.id.ly_ringtone)
    View ly_ringtone;
    @BindView(R.id.ly_secutity_setting)
    LinearLayout ly_secutity_setting;
    @BindView(R.id.ly_show_camera_name)
    View ly_show_camera_name;
    @BindView(R.id.ly_show_humiture)
    View ly_show_humiture;
    @BindView(R.id.ly_show_network_auto)
    View ly_show_network_auto;
    @BindView(R.id.ly_show_time)
    View ly_show_time;
    @BindView(R.id.ly_silent_upgrade)
    View ly_silent_upgrade;
    @BindView(R.id.ly_speak_volume_of_camera_detail)
    View ly_speak_volume_of_camera_detail;
    @BindView(R.id.ly_sync_time)
    View ly_sync_time;
    @BindView(R.id.ly_volume_of_camera_detail)
    View ly_volume_of_camera_detail;
    @BindView(R.id.ly_wifi_detection)
    View ly_wifi_detection;
    @BindView(R.id.rl_auto_accept_call)
    View rl_auto_accept_call;
    @BindView(R.id.rl_hdr)
    View rl_hdr;
    @BindView(R.id.rl_horizontal_flip)
    RelativeLayout rl_horizontal_flip;
    @BindView(R.id.rl_rotation_flip)
    RelativeLayout rl_rotation_flip;
    @BindView(R.id.rl_switch_alexa)
    View rl_switch_alexa;
    @BindView(R.id.rl_vertical_flip)
    RelativeLayout rl_vertical_flip;
    @BindView(R.id.rl_wdr)
    View rl_wdr;
    @BindView(R.id.sb_speak_volume)
    SeekBar sb_speak_volume;
    @BindView(R.id.sb_volume)
    SeekBar sb_volume;
    @BindView(R.id.tb_auto_accept_call)
    ToggleButton tb_auto_accept_call;
    @BindView(R.id.tb_camera_onvif)
    ToggleButton tb_camera_onvif;
    @BindView(R.id.tb_hdr)
    ToggleButton tb_hdr;
    @BindView(R.id.tb_horizontal_flip)
    ToggleButton tb_horizontal_flip;
    @BindView(R.id.tb_intelligent_speaker)
    ToggleButton tb_intelligent_speaker;
    @BindView(R.id.tb_led)
    ToggleButton tb_led;
    @BindView(R.id.tb_night_lamp)
    ToggleButton tb_night_lamp;
    @BindView(R.id.tb_rotation_flip)
    ToggleButton tb_rotation_flip;
    @BindView(R.id.tb_show_camera_name)
    ToggleButton tb_show_camera_name;
    @BindView(R.id.tb_show_humiture)
    ToggleButton tb_show_humiture;
    @BindView(R.id.tb_show_network_autoadapt)
    ToggleButton tb_show_network_autoadapt;
    @BindView(R.id.tb_show_time)
    ToggleButton tb_show_time;
    @BindView(R.id.tb_tip_voice)
    ToggleButton tb_tip_voice;
    @BindView(R.id.tb_vertical_flip)
    ToggleButton tb_vertical_flip;
    @BindView(R.id.tb_wdr)
    ToggleButton tb_wdr;
    @BindView(R.id.tv_camera_music)
    View tv_camera_music;
    @BindView(R.id.tv_camera_speak_volume)
    TextView tv_camera_speak_volume;
    @BindView(R.id.tv_camera_volume)
    TextView tv_camera_volume;
    @BindView(R.id.tv_focus_tip)
    TextView tv_focus_tip;
    @BindView(R.id.tv_music_name)
    TextView tv_music_name;
    @BindView(R.id.tv_setting_focus)
    TextView tv_setting_focus;
    @BindView(R.id.tv_sys_time)
    TextView tv_sys_time;
    @BindView(R.id.tvlayout_seekbar_speak_value)
    SeekbarTextView tvlayout_seekbar_speak_value;
    @BindView(R.id.tvlayout_seekbar_value)
    SeekbarTextView tvlayout_seekbar_value;
    /**
     * Read from the application cache under "global_current_camera" in initControls and null if
     * the cache holds none. That is why most click branches and callbacks test it before doing
     * anything else.
     */
    private Camera camera;
    /**
     * Built in create() and handed to pollingTask in onResume, so events from the polling thread
     * are delivered through this handler.
     */
    private ActivityHandler eventHandler;
    /**
     * Started on a fresh Thread in each onResume and stopped in onPause. It is built in create(),
     * and both lifecycle methods dereference it without a null check.
     */
    private EventMessageRunnable pollingTask;
    /**
     * The last play state reported by the device. It stays null until onGetMusicPlayStateSuccess,
     * and while it is null the play/pause tap does nothing and updateMusicPlayState skips its
     * update.
     */
    private MusicPlayStateInfo musicPlayState;
    /**
     * Holds a radio-button resource id, not a numeric mode. It starts at the auto option, is
     * updated by onGetIrModeSuccess and by IR-cut events, and is passed to the night vision
     * schedule screen under "night_vision_switch".
     */
    private int nightVisionMode = R.id.rb_night_vision_auto;
    private CameraSettingPresenter settingPresenter;
    /**
     * The last speak volume confirmed by the device. onSetSpeakVolumeFail moves the seek bar back
     * to this value, and until a get or set succeeds it holds 100.
     */
    private int speakVolume = 100;
    /**
     * The last known speaker volume. onVolumeChanged compares each new value with it to detect a
     * change to or from zero, so it must keep the previous value until that comparison is done.
     */
    private int volume = 100;

    /**
     * Shows a two-button dialog before a factory reset. Confirming dismisses it, shows progress
     * and sends the reset through a new FosSDKMethodImpl. Success finishes this screen. Failure
     * and error both hide progress and show the reset-failed message.
     */
    private void showResetConfirmDialog() {
        final Dialog alertDialog = new Dialog(CameraAdvancedSettingActivity.this, R.style.myDialog);
        alertDialog.setContentView(R.layout.common_confirm_dialog);
        alertDialog.show();
        TextView confirm = (TextView) alertDialog.findViewById(R.id.delete_cancel);
        TextView cancel = (TextView) alertDialog.findViewById(R.id.delete_ok);
        TextView tv_title = (TextView) alertDialog.findViewById(R.id.tv_delete_title);
        confirm.setText(R.string.reset_device_dioalog_reset);
        // Theme style 0 picks the light red for the confirm text, and any other style value picks
        // the dark red.
        confirm.setTextColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_red : R.color.dark_red));
        cancel.setText(R.string.s_cancel);
        tv_title.setText(getString(R.string.reset_device_dioalog_tip));
        confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                showProgress();
                new FosSDKMethodImpl().setResetDevice(camera, new CameraCallback() {

                    @Override
                    public void onSuccess(Object successResult) {
                        hideProgress("");
                        // The settings screen closes only after the SDK reports the reset
                        // succeeded; a failure keeps the user here with a message.
                        finish();
                    }

                    @Override
                    public void onFailure() {
                        hideProgress("");
                        // popwindow can be null here, so the failure message is skipped rather
                        // than risking a crash inside the callback.
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }

                    @Override
                    public void onError(Object arg0, int arg1) {
                        hideProgress("");
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.s_reset_failed);
                        }
                    }
                });
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Packs the three OSD toggles into one OSDSetting as 1 or 0. The caller runs after the tap has
     * already flipped a toggle, so the object carries the new state. For example, time on, name
     * off and humidity on gives 1, 0, 1. Tapping one OSD toggle therefore also passes the other
     * two as they are currently shown.
     */
    private OSDSetting buildOsdSetting() {
        OSDSetting osd = new OSDSetting();
        osd.isEnableTimeStamp = tb_show_time.isChecked() ? 1 : 0;
        osd.isEnableDevName = tb_show_camera_name.isChecked() ? 1 : 0;
        osd.isEnableTempAndHumid = tb_show_humiture.isChecked() ? 1 : 0;
        return osd;
    }

    /**
     * Sends one asynchronous presenter request per feature the camera supports; the answers come
     * back through the matching onGet callbacks. requestBaseSettings and requestDeviceSettings are
     * sent with no capability check. This runs from onLoginSuccess and from
     * onCheckHideSettings(false).
     */
    private void applyCameraFeatureRequests() {
        if (camera == null) {
            return;
        }
        if (CommonUtils.isSupportExtendedSetting(camera)) {
            settingPresenter.getExtendedSetting(camera);
        }
        if (CommonUtils.isSupportAudioSetting(camera)) {
            settingPresenter.getAudioSetting(camera);
        }
        if (CommonUtils.isSupportSpeakVolume(camera)) {
            settingPresenter.getSpeakVolume(camera);
        }
        if (CommonUtils.isSupportMusic(camera)) {
            settingPresenter.getMusicPlayState(camera);
        }
        if (CommonUtils.isSupportNetworkAutoAdapt(camera)) {
            settingPresenter.getNetworkAutoAdapt(camera);
        }
        settingPresenter.requestBaseSettings(camera);
        if (CommonUtils.isSupportNightLamp(camera)) {
            settingPresenter.getNightLampState(camera);
        }
        if (CommonUtils.isSupportLed(camera)) {
            settingPresenter.getLedState(camera);
        }
        if (CommonUtils.isSupportTipVoice(camera)) {
            settingPresenter.getTipVoiceState(camera);
        }
        if (CommonUtils.isSupportWdr(camera)) {
            settingPresenter.getWdrState(camera);
        }
        if (CommonUtils.isSupportHdr(camera)) {
            settingPresenter.getHdrState(camera);
        }
        if (CommonUtils.isSupportOnvif(camera)) {
            settingPresenter.getOnvifState(camera);
        }
        // The mirror/flip query needs either flip or mirror support and also canQueryImageSetting.
        // The IR query just below uses the same canQueryImageSetting gate.
        if ((CommonUtils.isSupportFlip(camera) || CommonUtils.isSupportMirror(camera)) && CommonUtils.canQueryImageSetting(camera)) {
            settingPresenter.getMirrorFlipState(camera);
        }
        if (CommonUtils.isSupportIR(camera) && CommonUtils.canQueryImageSetting(camera)) {
            settingPresenter.getIrMode(camera);
        }
        if (CommonUtils.isSupportIntelligentSpeaker(camera)) {
            settingPresenter.getIntelligentSpeakerState(camera);
        }
        settingPresenter.requestDeviceSettings(camera);
        if (CommonUtils.isSupportFocus(camera)) {
            settingPresenter.getFocus(camera);
        }
    }

    private void initControls() {
        // The presenter is attached before any request is made, so the callbacks that its requests
        // produce have a view to reach.
        settingPresenter = new CameraSettingPresenter();
        settingPresenter.attachView(this);
        camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        TextView titleTv = (TextView) findViewById(R.id.navigate_title);
        titleTv.setText(R.string.setting_advanced);
        // Row visibility is computed here only when a camera was cached; onLoginSuccess computes
        // it again once the device answers.
        if (camera != null) {
            updateFeatureVisibility();
        }
        tvlayout_seekbar_value.setProgressText(0, "0");
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // theme color must be a valid color string.
        sb_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            // The fromUser flag is ignored, so the value bubble also appears when a callback calls
            // setProgress. Some callbacks hide the bubble again right after setProgress for that
            // reason.
            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                tvlayout_seekbar_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_value.setProgressText(arg1, arg1 + "");
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            // The volume is sent only when the finger lifts. A drag from 30 to 70 therefore sends
            // a single setVolume(70) and no intermediate values.
            public void onStopTrackingTouch(SeekBar arg0) {
                if (camera != null) {
                    tvlayout_seekbar_value.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().logCameraEvent("Adjust_vo", null, camera);
                    settingPresenter.setVolume(camera, sb_volume.getProgress());
                }
            }
        });
        tvlayout_seekbar_speak_value.setProgressText(0, "0");
        sb_speak_volume.setProgressTintList(ColorStateList.valueOf(Color.parseColor(ActivityStack.themeConfig.variableColorNor)));
        sb_speak_volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            public void onProgressChanged(SeekBar arg0, int arg1, boolean arg2) {
                tvlayout_seekbar_speak_value.setVisibility(View.VISIBLE);
                tvlayout_seekbar_speak_value.setProgressText(arg1, arg1 + "");
            }

            public void onStartTrackingTouch(SeekBar arg0) {
            }

            // As with the speaker volume, only the final speak volume is sent. The bubble is
            // hidden only when a camera is present.
            public void onStopTrackingTouch(SeekBar arg0) {
                if (camera != null) {
                    tvlayout_seekbar_speak_value.setVisibility(View.GONE);
                    AnalyticsTracker.getInstance().logCameraEvent("intercom_vo", null, camera);
                    settingPresenter.setSpeakVolume(camera, sb_speak_volume.getProgress());
                }
            }
        });
    }

    /**
     * Recomputes which rows are shown from capability checks on the camera, and returns early if
     * the camera or a handful of bound views are null. Some rows, such as Wi-Fi detection,
     * ringtone, power status, NVR association and PTZ reset, are only ever set VISIBLE here, so
     * otherwise they keep their layout visibility. The security row is only ever hidden.
     */
    private void updateFeatureVisibility() {
        if (camera == null || ly_ir_led_schedule == null || ly_show_humiture == null || ly_indicator_light_led == null || ly_indicator_light_night == null || ly_dropbox == null) {
            return;
        }
        Logger2.debug("CameraAdvancedSettingActivity", "currCam ProductAllInfo=" + camera.getProductAllInfo().toString());
        if (CommonUtils.isSupportNetworkAutoAdapt(camera)) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        } else {
            ly_show_network_auto.setVisibility(View.GONE);
        }
        if (CommonUtils.isSupportVolume(camera.getProductAllInfo())) {
            tv_camera_volume.setVisibility(View.VISIBLE);
            ly_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_volume.setVisibility(View.GONE);
            ly_volume_of_camera_detail.setVisibility(View.GONE);
        }
        if (CommonUtils.isSupportSpeakVolume(camera)) {
            tv_camera_speak_volume.setVisibility(View.VISIBLE);
            ly_speak_volume_of_camera_detail.setVisibility(View.VISIBLE);
        } else {
            tv_camera_speak_volume.setVisibility(View.GONE);
            ly_speak_volume_of_camera_detail.setVisibility(View.GONE);
        }
        if (CommonUtils.isSupportMusic(camera)) {
            ly_music_detail.setVisibility(View.VISIBLE);
            tv_camera_music.setVisibility(View.VISIBLE);
        } else {
            ly_music_detail.setVisibility(View.GONE);
            tv_camera_music.setVisibility(View.GONE);
        }
        // Power frequency needs both the capability and a camera that is not limited; the
        // camera-name OSD row below uses the same pairing.
        if (CommonUtils.isSupportPowerFrequency(camera) && !CommonUtils.isLimitedSettingDevice(camera)) {
            ly_camera_power_frequency.setVisibility(View.VISIBLE);
        } else {
            ly_camera_power_frequency.setVisibility(View.GONE);
        }
        ly_show_humiture.setVisibility(CommonUtils.isSupportHumiture(camera) ? View.VISIBLE : View.GONE);
        // The indicator-light group appears if any one of LED, night lamp or tip voice is
        // supported. Each of those three sub-rows is then shown or hidden on its own support.
        if (CommonUtils.isSupportLed(camera) || CommonUtils.isSupportNightLamp(camera) || CommonUtils.isSupportTipVoice(camera)) {
            ly_indicator_light_detail.setVisibility(View.VISIBLE);
            ly_indicator_light_led.setVisibility(CommonUtils.isSupportLed(camera) ? View.VISIBLE : View.GONE);
            ly_indicator_light_night.setVisibility(CommonUtils.isSupportNightLamp(camera) ? View.VISIBLE : View.GONE);
            ly_indicator_light_tip_voice.setVisibility(CommonUtils.isSupportTipVoice(camera) ? View.VISIBLE : View.GONE);
        } else {
            ly_indicator_light_detail.setVisibility(View.GONE);
        }
        if (CommonUtils.isSupportVoiceAssistant(camera) && CommonUtils.isVoiceAssistantEnabled() && camera.getGoogleoralexaenable() == 1 && camera.getAlexaSupport() != 1) {
            camera.getGoogleSupport();
        }
        rl_switch_alexa.setVisibility(View.GONE);
        String ipcUid = camera.getIpcUid();
        if (!TextUtils.isEmpty(ipcUid) && ipcUid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
            ly_secutity_setting.setVisibility(View.GONE);
        }
        rl_wdr.setVisibility(CommonUtils.isSupportWdr(camera) ? View.VISIBLE : View.GONE);
        // A camera with rotation flip gets one combined toggle instead of separate vertical and
        // horizontal rows.
        if (CommonUtils.isSupportRotationFlip(camera.getProductAllInfo())) {
            rl_vertical_flip.setVisibility(View.GONE);
            rl_horizontal_flip.setVisibility(View.GONE);
            rl_rotation_flip.setVisibility(View.VISIBLE);
        } else {
            rl_vertical_flip.setVisibility(CommonUtils.isSupportFlip(camera) ? View.VISIBLE : View.GONE);
            rl_horizontal_flip.setVisibility(CommonUtils.isSupportMirror(camera) ? View.VISIBLE : View.GONE);
            rl_rotation_flip.setVisibility(View.GONE);
        }
        Logger2.debug("CameraAdvancedSettingActivity", "isSupportIR=" + CommonUtils.isSupportIR(camera) + " isSupportNightVisionProgram=" + CommonUtils.isSupportNightVisionProgram(camera));
        // The light rows are decided by the first branch that matches. The first branch needs a
        // UID that is not excluded, IR support, and either light settings or mode-switch support,
        // and shows only light settings.
        if (!CommonUtils.isExcludedLightSettingUid(camera.getIpcUid()) && CommonUtils.isSupportIR(camera) && (CommonUtils.isSupportLightSettings(camera) || CommonUtils.isSupportLightModeSwitch(camera))) {
            ly_light_vision.setVisibility(View.GONE);
            ly_ir_led_schedule.setVisibility(View.GONE);
            ly_light_settings.setVisibility(View.VISIBLE);
        } else if (CommonUtils.isSupportIR(camera) && !CommonUtils.isSupportLightModeSwitch(camera)) {
            ly_light_vision.setVisibility(View.GONE);
            if (CommonUtils.isSupportLightSettings(camera)) {
                ly_ir_led_schedule.setVisibility(View.GONE);
                ly_light_settings.setVisibility(View.VISIBLE);
            }
        } else if (CommonUtils.isSupportLightModeSwitch(camera)) {
            if (CommonUtils.isLightVisionUnsupported(camera)) {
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
            ly_ir_led_schedule.setVisibility(CommonUtils.isSupportIR(camera) ? View.VISIBLE : View.GONE);
        }
        // Doorbell-capable UIDs show three extra rows. Web speed test support also reveals the
        // Wi-Fi detection row, whose tap then opens a browser instead of the in-app screen.
        if (CommonUtils.isSupportDoorbellSettings(camera.getIpcUid())) {
            ly_wifi_detection.setVisibility(View.VISIBLE);
            ly_ringtone.setVisibility(View.VISIBLE);
            ly_camera_power_status.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isSupportWebSpeedTest(camera)) {
            ly_wifi_detection.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isSupportNvrAssociation(camera)) {
            ly_nvr_association.setVisibility(View.VISIBLE);
        }
        if (CommonUtils.isSupportPtzReset(camera.getProductAllInfo())) {
            ly_reset_ptz.setVisibility(View.VISIBLE);
        }
        ly_show_time.setVisibility(CommonUtils.isSupportOsdTime(camera) ? View.VISIBLE : View.GONE);
        ly_show_camera_name.setVisibility((CommonUtils.isSupportOsdDevName(camera) && !CommonUtils.isLimitedSettingDevice(camera)) ? View.VISIBLE : View.GONE);
        rl_hdr.setVisibility(CommonUtils.isSupportHdr(camera) ? View.VISIBLE : View.GONE);
        if (CommonUtils.isSupportDropbox(camera)) {
            if (CommonUtils.isDropboxRestricted(camera)) {
                ly_dropbox.setVisibility(View.GONE);
            } else {
                ly_dropbox.setVisibility(View.GONE);
            }
        } else {
            ly_dropbox.setVisibility(View.GONE);
        }
        ly_camera_onvif.setVisibility(CommonUtils.isSupportOnvif(camera) ? View.VISIBLE : View.GONE);
        camera.isNewIOTPlatform();
        ly_silent_upgrade.setVisibility(View.GONE);
        // Hotspot devices hide time sync here and firmware upgrade a few lines below; every other
        // device shows both.
        ly_sync_time.setVisibility(camera.isHotSpotDevice() ? View.GONE : View.VISIBLE);
        ly_intelligent_speaker.setVisibility(CommonUtils.isSupportIntelligentSpeaker(camera) ? View.VISIBLE : View.GONE);
        ly_reset_device.setVisibility(CommonUtils.isLimitedSettingDevice(camera) ? View.GONE : View.VISIBLE);
        ly_privacy_mask.setVisibility(CommonUtils.isSupportPrivacyMask(camera) ? View.VISIBLE : View.GONE);
        ly_cruise.setVisibility(CommonUtils.isSupportCruise(camera) ? View.VISIBLE : View.GONE);
        ly_firmwareUpgrade.setVisibility(camera.isHotSpotDevice() ? View.GONE : View.VISIBLE);
        // The auto-accept-call toggle and the breath-screen row both follow the auto-accept-call
        // capability.
        rl_auto_accept_call.setVisibility(CommonUtils.isSupportAutoAcceptCall(camera) ? View.VISIBLE : View.GONE);
        ly_breath_screen_setting.setVisibility(CommonUtils.isSupportAutoAcceptCall(camera) ? View.VISIBLE : View.GONE);
        // The focus row and its tip text share one capability check.
        ly_focus.setVisibility(CommonUtils.isSupportFocus(camera) ? View.VISIBLE : View.GONE);
        tv_focus_tip.setVisibility(CommonUtils.isSupportFocus(camera) ? View.VISIBLE : View.GONE);
    }

    // Returns true (and starts a login) when the camera is not logged in yet.
    private boolean checkCameraReady() {
        // The camera counts as not ready when checkHandle fails or product info is missing. In
        // that case the method shows the logging-in message and starts a login, whose success
        // later runs onLoginSuccess. Callers stop on true, so the user has to tap again once the
        // login is done.
        if (!camera.checkHandle() || camera.getProductAllInfo() == null) {
            popwindow.showMessage(ly_include, R.string.setting_logining_device);
            settingPresenter.login(camera);
            return true;
        }
        return false;
    }

    /**
     * Only a value of exactly 1 counts as playing, so 2 or -1 store 0. The button update is posted
     * with runOnUiThread, so this can be called from a non-UI thread. With no stored play state
     * nothing changes, and the button disabled by a tap stays disabled.
     */
    private void updateMusicPlayState(int playState) {
        if (musicPlayState != null) {
            musicPlayState.isPlaying = playState == 1 ? 1 : 0;
            if (iv_music_status != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_music_status.setEnabled(true);
                        // The selected state marks playing. The enable undoes the disable set by
                        // the play/pause tap in onClick.
                        iv_music_status.setSelected(playState == 1);
                    }
                });
            }
        }
    }

    @Override
    public void onSetOsdHumitureSuccess() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
        }
    }

    /**
     * The tap already flipped this toggle and disabled it, so on failure the code inverts it back
     * and re-enables it. For example, a failed switch to on returns it to off.
     */
    @Override
    public void onSetNetworkAutoAdaptFail() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
            tb_show_network_autoadapt.setChecked(!tb_show_network_autoadapt.isChecked());
        }
    }

    @Override
    public void onGetFlipMirrorSucc(Object successResult) {
        // The code calls successResult.toString(), so successResult must not be null.
        Logger2.debug("CameraAdvancedSettingActivity", "onGetFlipMirrorSucc " + successResult.toString());
        boolean isMirrorEnable = false;
        boolean isFlipEnable = false;
        boolean isHVMirrorFlipOpen = false;
        try {
            JSONObject result = new JSONObject(successResult.toString());
            // A key counts as enabled only when it is present, not JSON null and equal to 1. For
            // example, {"mirror":1,"flip":0} gives mirror on, flip off, and the combined toggle
            // on. A parse error leaves all three flags false.
            isMirrorEnable = (result.isNull("mirror") || result.getInt("mirror") != 1) ? false : true;
            isFlipEnable = (result.isNull("flip") || result.getInt("flip") != 1) ? false : true;
            isHVMirrorFlipOpen = isMirrorEnable || isFlipEnable;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (tb_horizontal_flip != null) {
            // The toggle is enabled only on the true path; the false path just clears the check.
            if (isMirrorEnable) {
                tb_horizontal_flip.setEnabled(true);
                tb_horizontal_flip.setChecked(true);
            } else {
                tb_horizontal_flip.setChecked(false);
            }
        }
        if (tb_vertical_flip != null) {
            if (isFlipEnable) {
                tb_vertical_flip.setEnabled(true);
                tb_vertical_flip.setChecked(true);
            } else {
                tb_vertical_flip.setChecked(false);
            }
        }
        tb_rotation_flip.setChecked(isHVMirrorFlipOpen);
    }

    /**
     * When the OSD read fails, the three OSD toggles are unchecked and enabled so the user can
     * still set them.
     */
    @Override
    public void onGetOsdSettingFail() {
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

    /**
     * Night lamp, LED, tip voice, camera name and humiture all use the same rollback: invert the
     * checked state the tap already applied, and re-enable the toggle.
     */
    @Override
    public void onSetNightLampFail() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
            tb_night_lamp.setChecked(!tb_night_lamp.isChecked());
        }
    }

    /**
     * No setEnabled call is needed here because the intelligent-speaker tap never disables its
     * toggle.
     */
    @Override
    public void onSetIntelligentSpeakerFail() {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(!tb_intelligent_speaker.isChecked());
        }
    }

    /**
     * A failed read hides the whole row rather than showing a guessed state; a later successful
     * read makes it visible again.
     */
    @Override
    public void onGetNetworkAutoAdaptFail() {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSetLedFail() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
            tb_led.setChecked(!tb_led.isChecked());
        }
    }

    @Override
    public void onGetTipVoiceSuccess(boolean enable) {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(enable);
            tb_tip_voice.setEnabled(true);
        }
    }

    /**
     * Play, next and previous successes all store 1 as the playing state. Each then asks the
     * presenter to refresh the track information, which can arrive through onGetMusicName.
     */
    @Override
    public void onPlayMusicSuccess() {
        if (camera == null) {
            return;
        }
        updateMusicPlayState(1);
        settingPresenter.refreshMusicInfo(camera, musicPlayState);
    }

    @Override
    public void onSetOsdDevNameFail() {
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(!tb_show_camera_name.isChecked());
        }
    }

    @Override
    public void onSetTipVoiceFail() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
            tb_tip_voice.setChecked(!tb_tip_voice.isChecked());
        }
    }

    @Override
    public void onGetMusicPlayStateSuccess(MusicPlayStateInfo playStateInfo) {
        if (camera == null) {
            return;
        }
        // The object is stored before updateMusicPlayState runs, because that method does nothing
        // while musicPlayState is null.
        musicPlayState = playStateInfo;
        updateMusicPlayState(playStateInfo.isPlaying);
        settingPresenter.refreshMusicInfo(camera, musicPlayState);
    }

    /**
     * The seek bar returns to the last confirmed speak volume; the value in the failure callback
     * is not used.
     */
    @Override
    public void onSetSpeakVolumeFail(int sound) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(speakVolume);
        }
    }

    @Override
    public void onPauseMusicSuccess() {
        if (camera == null) {
            return;
        }
        updateMusicPlayState(0);
        settingPresenter.refreshMusicInfo(camera, musicPlayState);
    }

    @Override
    public void onNextMusicSuccess() {
        if (camera == null) {
            return;
        }
        updateMusicPlayState(1);
        settingPresenter.refreshMusicInfo(camera, musicPlayState);
    }

    @Override
    public void onPreviousMusicSuccess() {
        if (camera == null) {
            return;
        }
        updateMusicPlayState(1);
        settingPresenter.refreshMusicInfo(camera, musicPlayState);
    }

    /**
     * The toggle takes the state reported by the result, whatever was requested. It also hides the
     * progress shown when the tap was handled.
     */
    @Override
    public void onSetFlipResult(boolean isFlipEnable) {
        tb_vertical_flip.setChecked(isFlipEnable);
        hideProgress("");
    }

    /**
     * The parameter shadows the field, so this.volume is the last known good value. The bar and
     * icon are restored from it; for example, a failed change from 40 restores 40 and the
     * small-volume icon.
     */
    @Override
    public void onSetVolumeFail(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(this.volume);
            if (this.volume == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    @Override
    public void onGetNightLampSuccess(boolean enable) {
        if (tb_night_lamp != null) {
            tb_night_lamp.setChecked(enable);
            tb_night_lamp.setEnabled(true);
        }
    }

    /**
     * The parameter is named speakVolume, but here a value of 1 means the speaker feature is on
     * and any other value means off.
     */
    @Override
    public void onGetIntelligentSpeakerSuccess(int speakVolume) {
        if (tb_intelligent_speaker != null) {
            tb_intelligent_speaker.setChecked(speakVolume == 1);
        }
    }

    @Override
    public void onSetOsdTimeSuccess() {
        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
        }
    }

    @Override
    public void onGetTipVoiceFail() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setChecked(false);
            tb_tip_voice.setEnabled(true);
        }
    }

    @Override
    public void onSetSpeakVolumeSuccess(int speakVolume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(speakVolume);
            this.speakVolume = speakVolume;
        }
    }

    @Override
    public void onSetLedSuccess() {
        if (tb_led != null) {
            tb_led.setEnabled(true);
        }
    }

    /**
     * The icon and tip voice change only when the volume crosses zero. From 40 to 0 the code shows
     * the muted icon and turns tip voice off. From 0 to 25 it shows the small icon and turns tip
     * voice back on. From 40 to 60 only the bar moves.
     */
    @Override
    public void onVolumeChanged(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(volume);
            if (volume == 0) {
                if (this.volume != 0) {
                    img_volume.setImageResource(R.drawable.s_volume_off);
                    settingPresenter.setTipVoice(camera, false);
                }
            } else {
                if (this.volume == 0) {
                    img_volume.setImageResource(R.drawable.s_volume_small);
                    settingPresenter.setTipVoice(camera, true);
                }
            }
            // The field is updated last, so the comparisons above see the previous volume.
            this.volume = volume;
        }
    }

    @Override
    public void onSetNightLampSuccess() {
        if (tb_night_lamp != null) {
            tb_night_lamp.setEnabled(true);
        }
    }

    @Override
    public void onGetMusicName(String name) {
        if (tv_music_name != null) {
            tv_music_name.setText(name);
        }
    }

    /**
     * Hides the device-dependent rows with no null checks, so it relies on the views having been
     * bound in create().
     */
    @Override
    public void hideDeviceSettings() {
        ly_volume_of_camera_detail.setVisibility(View.GONE);
        ly_speak_volume_of_camera_detail.setVisibility(View.GONE);
        ly_sync_time.setVisibility(View.GONE);
        ly_ir_led_schedule.setVisibility(View.GONE);
        ly_indicator_light_detail.setVisibility(View.GONE);
        rl_switch_alexa.setVisibility(View.GONE);
    }

    @Override
    public void onSetTipVoiceSuccess() {
        if (tb_tip_voice != null) {
            tb_tip_voice.setEnabled(true);
        }
    }

    /**
     * Unlike onVolumeChanged, this sets the icon from the new value alone and never changes tip
     * voice.
     */
    @Override
    public void onGetVolumeSuccess(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(volume);
            this.volume = volume;
            if (volume == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    @Override
    public void onGetLedFail() {
        if (tb_led != null) {
            tb_led.setChecked(false);
            tb_led.setEnabled(true);
        }
    }

    @Override
    public void onSetOsdHumitureFail() {
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(!tb_show_humiture.isChecked());
        }
    }

    /**
     * A true result hides the device rows. A false result repeats what onLoginSuccess does, except
     * for the login-info request.
     */
    @Override
    public void onCheckHideSettings(boolean isHideView) {
        if (isHideView) {
            hideDeviceSettings();
        } else {
            updateFeatureVisibility();
            applyCameraFeatureRequests();
        }
    }

    @Override
    public void onSetNetworkAutoAdaptSuccess() {
        if (tb_show_network_autoadapt != null) {
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    @Override
    public void onMusicControlFail() {
        if (iv_music_status != null) {
            iv_music_status.setEnabled(true);
        }
    }

    /**
     * The order matters here. The layout must be set before ButterKnife binds, and initControls
     * reads the bound views. The handler and polling task are built last, and onResume and onPause
     * use both of them.
     */
    @Override
    public void create() {
        setContentView(R.layout.camera_advanced_setting_view);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControls();
        eventHandler = new ActivityHandler(this);
        pollingTask = new EventMessageRunnable();
    }

    /**
     * The bar and stored volume are set to 0, so a later onVolumeChanged to a nonzero value is
     * treated as a change up from zero.
     */
    @Override
    public void onGetVolumeFail(int volume) {
        if (sb_volume != null) {
            sb_volume.setProgress(0);
            this.volume = 0;
            if (volume == 0) {
                img_volume.setImageResource(R.drawable.s_volume_off);
            } else {
                img_volume.setImageResource(R.drawable.s_volume_small);
            }
        }
    }

    /**
     * Removes this screen from the ActivityStack list it joined in create().
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onSetOsdDevNameSuccess() {
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
        }
    }

    @Override
    public void onMusicStopped() {
        updateMusicPlayState(0);
        settingPresenter.refreshMusicInfo(camera, musicPlayState);
    }

    /**
     * Each OSD toggle is checked only when its field equals exactly 1, and the toggle is
     * re-enabled either way.
     */
    @Override
    public void onGetOsdSettingSuccess(OSDSetting osd) {
        Logger2.debug("CameraAdvancedSettingActivity", "osd.isEnableTimeStamp----------: " + osd.isEnableTimeStamp);
        Logger2.debug("CameraAdvancedSettingActivity", "osd.isEnableDevName-------------: " + osd.isEnableDevName);
        Logger2.debug("CameraAdvancedSettingActivity", "osd.isEnableTempAndHumid-------------: " + osd.isEnableTempAndHumid);
        if (tb_show_time != null) {
            tb_show_time.setEnabled(true);
            tb_show_time.setChecked(osd.isEnableTimeStamp == 1);
        }
        if (tb_show_camera_name != null) {
            tb_show_camera_name.setEnabled(true);
            tb_show_camera_name.setChecked(osd.isEnableDevName == 1);
        }
        if (tb_show_humiture != null) {
            tb_show_humiture.setEnabled(true);
            tb_show_humiture.setChecked(osd.isEnableTempAndHumid == 1);
        }
    }

    /**
     * setProgress(0) fires onProgressChanged, which shows the value bubble, so the bubble is
     * hidden again right after.
     */
    @Override
    public void onGetSpeakVolumeFail(int speakVolume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(0);
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            this.speakVolume = 0;
        }
    }

    /**
     * The device focus value is shown one higher with an "x" suffix. For example, 0 shows "1x" and
     * 2 shows "3x".
     */
    @Override
    public void onGetFocusSuccess(int focus) {
        tv_setting_focus.setText((focus + 1) + "x");
    }

    @Override
    public void onGetWifiConfig(WifiConfig wifiConfig) {
    }

    @Override
    public void onSetRotationFlipResult(boolean isMirrorFlipEnable) {
        tb_rotation_flip.setChecked(isMirrorFlipEnable);
        hideProgress("");
    }

    @Override
    public void onGetWifiConfigFail() {
    }

    @Override
    public void onGetSystemTime(String datatime) {
        // An empty or null time keeps the text already shown, while progress is hidden in both
        // cases.
        if (tv_sys_time != null && !TextUtils.isEmpty(datatime)) {
            tv_sys_time.setText(datatime);
        }
        hideProgress(0);
    }

    @Override
    public void onGetLedSuccess(boolean isEnable) {
        if (tb_led != null) {
            tb_led.setChecked(isEnable);
            tb_led.setEnabled(true);
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    @OnClick
    public void onClick(View v) {
        // isFastClick discards rapid repeat taps before any branch runs. Toggle buttons have
        // already flipped their checked state by the time this handler sees the tap.
        if (CommonUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                // The back arrow closes the screen with a left-to-right slide.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.iv_music_status:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "播放或暂停 camera is null");
                    break;
                }
                // The button is disabled while a play or pause request is in flight.
                // updateMusicPlayState or onMusicControlFail enables it again. Without a stored
                // play state the tap does nothing.
                if (iv_music_status.isEnabled()) {
                    if (musicPlayState != null) {
                        iv_music_status.setEnabled(false);
                        // The choice between pause and play comes from the stored device state,
                        // not from the button's selected flag.
                        if (musicPlayState.isPlaying == 1) {
                            settingPresenter.pauseMusic(camera);
                        } else {
                            settingPresenter.playMusic(camera, musicPlayState);
                        }
                    }
                }
                break;
            case R.id.iv_next_music:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "下一首 camera is null");
                    break;
                }
                settingPresenter.playNextMusic(camera);
                break;
            case R.id.iv_pre_music:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "上一首 camera is null");
                    break;
                }
                settingPresenter.playPreviousMusic(camera);
                break;
            case R.id.ly_breath_screen_setting:
                if (camera != null && !checkCameraReady()) {
                    // Before each sub-screen launch, the camera is stored under the same cache key
                    // that initControls reads it from.
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, DeviceBreathScreenSettingActivity.class, false, true);
                }
                break;
            case R.id.ly_camera_power_frequency:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "摄像机电源频率 camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                AnalyticsTracker.getInstance().logCameraEvent("Pow", null, camera);
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, CameraPowerFrequencyActivity.class, false, true);
                break;
            case R.id.ly_camera_power_status:
                if (camera != null && !checkCameraReady()) {
                    AnalyticsTracker.getInstance().logCameraEvent("power_state", null, camera);
                    ActivityNavigator.startActivity(this, PowerStatusActivity.class, false, true);
                }
                break;
            case R.id.ly_cruise:
                if (camera != null && !checkCameraReady()) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, CruiseSettingsActivity.class, false);
                }
                break;
            case R.id.ly_dropbox:
                if (CommonUtils.hasSdCard(camera)) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, DropboxSetting.class, false, true);
                } else {
                    ToastUtil.showTipToast(CameraAdvancedSettingActivity.this, getResources().getString(R.string.no_sd_card));
                }
                break;
            case R.id.ly_firmwareUpgrade:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "固件升级 camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                // The firmware screen is chosen in order: the new IoT platform comes first, then
                // an empty ivid opens the generic screen, and otherwise the doorbell screen opens.
                if (camera.isNewIOTPlatform()) {
                    ActivityNavigator.startActivity(this, IOTDoorbellFirmwareUpgradeActivity.class, false, true);
                } else if (TextUtils.isEmpty(camera.getIvid())) {
                    ActivityNavigator.startActivity(this, FirmwareUpgradeActivity.class, false, true);
                } else {
                    ActivityNavigator.startActivity(this, DoorBellFirmwareUpgradeActivity.class, false, true);
                }
                break;
            case R.id.ly_focus:
                if (camera != null && !checkCameraReady()) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, CameraFocusSettingActivity.class, false);
                }
                break;
            case R.id.ly_indicator_light:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "指示灯 camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                ly_volume_of_camera_detail.setVisibility(View.GONE);
                break;
            case R.id.ly_ir_led_schedule:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "夜视计划 camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                AnalyticsTracker.getInstance().logCameraEvent("set_IR_lig", null, camera);
                // The extra value is the radio-button id held in nightVisionMode, not a numeric
                // mode.
                Map<String, Serializable> map = new HashMap<String, Serializable>();
                map.put("night_vision_switch", nightVisionMode);
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, NightVisionScheduleActivity.class, false, map, true);
                break;
            case R.id.ly_light_settings:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "夜视计划 camera is null");
                } else if (checkCameraReady()) {
                } else if (CommonUtils.isSupportLightModeSwitch(camera)) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, LightModeSwitchSettingsActivity.class, false, true);
                } else {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, LightSettingsActivity.class, false, true);
                }
                break;
            case R.id.ly_light_vision:
                if (camera != null && !checkCameraReady()) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, LightVisionSettingActivity.class, false, true);
                }
                break;
            case R.id.ly_nvr_association:
                if (camera != null && !checkCameraReady()) {
                    AnalyticsTracker.getInstance().logCameraEvent("NVR_cont", null, camera);
                    ActivityNavigator.startActivity(this, NVRAssociationActivity.class, false, true);
                }
                break;
            case R.id.ly_privacy_mask:
                if (camera != null && !checkCameraReady()) {
                    AnalyticsTracker.getInstance().logCameraEvent("pri", null, camera);
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, PrivacyOcclusionSettingActivity.class, false, true);
                }
                break;
            case R.id.ly_reboot_device:
                if (camera != null && !checkCameraReady()) {
                    AnalyticsTracker.getInstance().logCameraEvent("reboot", null, camera);
                    ActivityNavigator.startActivity(this, RebootDeviceActivity.class, false, true);
                }
                break;
            case R.id.ly_reset_device:
                if (camera != null && !checkCameraReady()) {
                    showResetConfirmDialog();
                }
                break;
            case R.id.ly_reset_ptz:
                if (camera != null && !checkCameraReady()) {
                    settingPresenter.resetPtz(camera);
                }
                break;
            case R.id.ly_ringtone:
                if (camera != null && !checkCameraReady()) {
                    ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                    ActivityNavigator.startActivity(this, RingtonesActivity.class, false, true);
                }
                break;
            case R.id.ly_secutity_setting:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "摄像机安全设置 camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, SecuritySettingActivity.class, false, true);
                break;
            case R.id.ly_silent_upgrade:
                AnalyticsTracker.getInstance().logCameraEvent("Sm_Up", null, camera);
                ActivityNavigator.startActivity(this, IOTSilentUpgradeInfoActivity.class, false, true);
                break;
            case R.id.ly_sync_time:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "同步时间 camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                AnalyticsTracker.getInstance().logCameraEvent("time", null, camera);
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, SyncTimeActivity.class, false, true);
                break;
            case R.id.ly_wifi_detection:
                if (camera != null && !checkCameraReady()) {
                    // With web speed test support the tap opens an external browser through
                    // ACTION_VIEW; otherwise it opens the in-app Wi-Fi detection screen.
                    if (CommonUtils.isSupportWebSpeedTest(camera)) {
                        Uri uri = Uri.parse("https://www.bandwidthplace.com");
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } else {
                        ActivityNavigator.startActivity(this, WiFiDetectionActivity.class, false, true);
                    }
                }
                break;
            case R.id.rl_switch_alexa:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "switch_alexa, camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                ZendevoApplication.getInstance().putCache("global_current_camera", camera);
                ActivityNavigator.startActivity(this, AlexaControlActivity.class, false, true);
                break;
            case R.id.tb_auto_accept_call:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "tb_auto_accept_call, camera is null");
                    break;
                }
                // No readiness check runs for this toggle. The progress shown here is hidden in
                // onGetAutoAcceptCallResult.
                showProgress();
                settingPresenter.setAutoAcceptCall(camera, tb_auto_accept_call.isChecked());
                break;
            case R.id.tb_camera_onvif:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "tb_camera_onvif, camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                showProgress();
                // The analytics event name follows the toggle's new state, and the same state is
                // passed to the setter.
                AnalyticsTracker.getInstance().logCameraEvent(tb_camera_onvif.isChecked() ? "onvif_on" : "onvif_off", null, camera);
                settingPresenter.setOnvif(camera, tb_camera_onvif.isChecked());
                break;
            case R.id.tb_hdr:
                if (camera != null && !checkCameraReady()) {
                    showProgress();
                    settingPresenter.setHdr(camera, tb_hdr.isChecked());
                }
                break;
            case R.id.tb_horizontal_flip:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "tb_horizontal_flip, camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_horizontal_flip.isChecked() ? "set_Flip_hor_on" : "set_Flip_hor_off", null, camera);
                settingPresenter.setMirror(camera, tb_horizontal_flip.isChecked());
                break;
            case R.id.tb_intelligent_speaker:
                if (camera != null && !checkCameraReady()) {
                    // This toggle is not disabled while its request is in flight;
                    // onSetIntelligentSpeakerFail inverts it on failure.
                    settingPresenter.setIntelligentSpeaker(camera, tb_intelligent_speaker.isChecked() ? 1 : 0);
                }
                break;
            case R.id.tb_led:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "led camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                // The toggle is disabled until onSetLedSuccess or onSetLedFail, so a second tap
                // while disabled is ignored.
                if (tb_led.isEnabled()) {
                    tb_led.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(tb_led.isChecked() ? "State_la_on" : "State_la_off", null, camera);
                    settingPresenter.setLed(camera, tb_led.isChecked() ? 1 : 0);
                }
                break;
            case R.id.tb_night_lamp:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "lamp camera is null");
                    break;
                }
                // Unlike LED, the night lamp skips the readiness check but keeps the same
                // disable-until-result guard.
                if (tb_night_lamp.isEnabled()) {
                    tb_night_lamp.setEnabled(false);
                    settingPresenter.setNightLamp(camera, tb_night_lamp.isChecked() ? 1 : 0);
                }
                break;
            case R.id.tb_rotation_flip:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "tb_rotation_flip, camera is null");
                    break;
                }
                showProgress();
                settingPresenter.setRotationFlip(camera, tb_rotation_flip.isChecked());
                break;
            case R.id.tb_show_camera_name:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "show_camera_name camera is null");
                    break;
                }
                if (tb_show_camera_name.isEnabled()) {
                    tb_show_camera_name.setEnabled(false);
                    // The full OSD object goes to the setter, so the time and humiture flags are
                    // sent as currently shown alongside the name flag.
                    OSDSetting osd = buildOsdSetting();
                    AnalyticsTracker.getInstance().logCameraEvent(osd.isEnableDevName == 1 ? "Cam_Na_on" : "Cam_Na_off", null, camera);
                    settingPresenter.setOsdDevName(camera, osd);
                }
                break;
            case R.id.tb_show_humiture:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "show_humiture camera is null");
                    break;
                }
                if (tb_show_humiture.isEnabled()) {
                    tb_show_humiture.setEnabled(false);
                    OSDSetting osd = buildOsdSetting();
                    settingPresenter.setOsdHumiture(camera, osd);
                }
                break;
            case R.id.tb_show_network_autoadapt:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "show_network_autoadapt camera is null");
                    break;
                }
                if (tb_show_network_autoadapt.isEnabled()) {
                    tb_show_network_autoadapt.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(tb_show_network_autoadapt.isChecked() ? "netw_ada_on" : "netw_ada_off", null, camera);
                    settingPresenter.setNetworkAutoAdapt(camera, tb_show_network_autoadapt.isChecked() ? 1 : 0);
                }
                break;
            case R.id.tb_show_time:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "show_time camera is null");
                    break;
                }
                // This readiness check only shows the logging-in message; unlike checkCameraReady,
                // it does not start a login.
                if (CommonUtils.isCameraNotReady(camera)) {
                    popwindow.showMessage(ly_include, R.string.setting_logining_device);
                    break;
                }
                if (tb_show_time.isEnabled()) {
                    tb_show_time.setEnabled(false);
                    OSDSetting osd = buildOsdSetting();
                    AnalyticsTracker.getInstance().logCameraEvent(osd.isEnableTimeStamp == 1 ? "Cam_time_on" : "Cam_time_off", null, camera);
                    settingPresenter.setOsdTime(camera, osd);
                }
                break;
            case R.id.tb_tip_voice:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "tip voice camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                if (tb_tip_voice.isEnabled()) {
                    tb_tip_voice.setEnabled(false);
                    AnalyticsTracker.getInstance().logCameraEvent(tb_tip_voice.isChecked() ? "Voi_pro_on" : "Voi_pro_off", null, camera);
                    // Tip voice is also set automatically by onVolumeChanged when the volume
                    // crosses zero.
                    settingPresenter.setTipVoice(camera, tb_tip_voice.isChecked());
                }
                break;
            case R.id.tb_vertical_flip:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "tb_vertical_flip, camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                // Progress stays visible until onSetFlipResult hides it. Horizontal flip, WDR,
                // HDR, rotation and ONVIF work the same way with their own result callbacks.
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_vertical_flip.isChecked() ? "set_Flip_ver_on" : "set_Flip_ver_off", null, camera);
                settingPresenter.setFlip(camera, tb_vertical_flip.isChecked());
                break;
            case R.id.tb_wdr:
                if (camera == null) {
                    Logger2.debug("CameraAdvancedSettingActivity", "ly_wdr, camera is null");
                    break;
                }
                if (checkCameraReady()) {
                    break;
                }
                showProgress();
                AnalyticsTracker.getInstance().logCameraEvent(tb_wdr.isChecked() ? "WDR_on" : "WDR_off", null, camera);
                settingPresenter.setWdr(camera, tb_wdr.isChecked());
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is null only if initControls never ran. Otherwise the view attached there
        // is detached.
        if (settingPresenter != null) {
            settingPresenter.detachView();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the runnable started in onResume; each resume starts it again on a new thread.
        pollingTask.stop();
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void onResume() {
        super.onResume();
        resumed = true;
        if (camera != null) {
            // The login requested here leads to onLoginSuccess, which sends the per-feature
            // requests. The other calls fetch camera, runtime and status data directly.
            settingPresenter.requestCameraInfo(camera);
            settingPresenter.login(camera);
            settingPresenter.requestRuntimeInfo(camera);
            settingPresenter.requestStatusInfo(camera);
            // The new-firmware badge is shown only when the camera's firmware state is
            // HASNEWVERSION.
            if (camera.getFirmwareState() == EFirmwareVersion.HASNEWVERSION) {
                imgv_firmware_new.setVisibility(View.VISIBLE);
            } else {
                imgv_firmware_new.setVisibility(View.GONE);
            }
            camera.checkHandle();
            Log.d("CameraAdvancedSettingActivity", "onResume currCam.checkHandle");
            // The runnable gets the camera's handler number and this screen's handler before its
            // thread starts, so it has somewhere to post events.
            pollingTask.setHandlerNo(camera.getHandlerNO());
            pollingTask.setHandler(eventHandler);
            new Thread(pollingTask).start();
        }
    }

    /**
     * The parameter named camera is the IR JSON and shadows the field. Mode 0 maps to auto and 2
     * to schedule. Mode 1 maps onoff 0 to off and onoff 1 to on, and leaves the old value for any
     * other onoff. Other modes also leave it unchanged. Missing keys read as 0, which gives auto.
     */
    @Override
    public void onGetIrModeSuccess(JSONObject camera) {
        int mode = 0;
        int onOff = 0;
        try {
            mode = (!camera.isNull("mode")) ? camera.getInt("mode") : 0;
            onOff = camera.isNull("onoff") ? 0 : camera.getInt("onoff");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        switch (mode) {
            case 0:
                nightVisionMode = R.id.rb_night_vision_auto;
                break;
            case 1:
                if (onOff == 0) {
                    nightVisionMode = R.id.rb_night_vision_off;
                } else if (onOff == 1) {
                    nightVisionMode = R.id.rb_night_vision_on;
                }
                break;
            case 2:
                nightVisionMode = R.id.rb_night_vision_schedule;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSetHdrResult(boolean isFlipEnable) {
        tb_hdr.setChecked(isFlipEnable);
        hideProgress("");
    }

    @Override
    public void onGetHdrFail() {
    }

    @Override
    public void onGetAutoAcceptCallResult(int enable) {
        // Progress from the auto-accept-call tap is hidden before the toggle is set, so it goes
        // even if the view is null. A value of 1 means enabled.
        hideProgress("");
        if (tb_auto_accept_call != null) {
            tb_auto_accept_call.setChecked(enable == 1);
        }
    }

    @Override
    public void onGetPowerFrequency(int enable) {
    }

    boolean resumed = false;

    @Override
    public void onGetWdrFail() {
    }

    @Override
    public void onLoginSuccess() {
        // Runs after a login started here, in onResume or in checkCameraReady. It refreshes
        // visibility first, then sends the feature getters and the login-info request.
        updateFeatureVisibility();
        applyCameraFeatureRequests();
        settingPresenter.requestLoginInfo(camera);
    }

    @Override
    public void onGetOnvifFail() {
    }

    @Override
    public void onGetNetworkAutoAdaptSuccess(String isEnabled) {
        if (ly_show_network_auto != null) {
            ly_show_network_auto.setVisibility(View.VISIBLE);
        }
        if (tb_show_network_autoadapt != null) {
            // Only the string "1" means enabled; any other string leaves the toggle unchecked.
            tb_show_network_autoadapt.setChecked(isEnabled.equals("1"));
            tb_show_network_autoadapt.setEnabled(true);
        }
    }

    @Override
    public void onGetLeaveMsgState(boolean enable) {
    }

    @Override
    public void onSetRotationFlipFail() {
    }

    @Override
    public void onGetLeaveMsgFail() {
    }

    @Override
    public void onGetNightVisionState(int open) {
    }

    @Override
    public void onSetOnvifResult(boolean enable) {
        hideProgress("");
        if (tb_camera_onvif != null) {
            tb_camera_onvif.setChecked(enable);
        }
    }

    @Override
    public void onSetOsdTimeFail() {
        if (tb_show_time != null) {
            // The rollback inverts the check first and then re-enables the toggle, matching the
            // other OSD failure handlers.
            tb_show_time.setChecked(!tb_show_time.isChecked());
            tb_show_time.setEnabled(true);
        }
    }

    @Override
    public void onSetWdrResult(boolean isFlipEnable) {
        tb_wdr.setChecked(isFlipEnable);
        hideProgress("");
    }

    @Override
    public void onGetSpeakerState(int volume) {
    }

    @Override
    public void onGetFlipMirrorFail() {
        Logger2.debug("CameraAdvancedSettingActivity", "onGetFlipMirrorFail ");
    }

    @Override
    public void onGetSpeakVolumeSuccess(int speakVolume) {
        if (sb_speak_volume != null) {
            sb_speak_volume.setProgress(speakVolume);
            // setProgress shows the bubble through onProgressChanged, so it is hidden again after
            // the bar moves.
            tvlayout_seekbar_speak_value.setVisibility(View.INVISIBLE);
            this.speakVolume = speakVolume;
        }
    }

    @Override
    public void onSetMirrorResult(boolean enable) {
        tb_horizontal_flip.setChecked(enable);
        hideProgress("");
    }

    @Override
    public void onResetPtzSuccess() {
    }

    @Override
    public void onResetPtzFail() {
    }

    @Override
    public void onGetLeaveMsgInfo(LeaveMsgInfo info) {
    }

    @Override
    public void onGetAlexaState(boolean enable) {
    }

    @Override
    public void onSetIntelligentSpeakerSuccess() {
    }

    @Override
    public void onGetIntelligentSpeakerFail() {
    }

    @Override
    public void onGetFocusFail() {
    }

    @Override
    public void onGetSystemTimeFail() {
    }

    /**
     * Receives device events from EventMessageRunnable. It holds the activity only weakly, so
     * messages still queued do not keep a finished activity alive.
     */
    private static class ActivityHandler extends Handler {
        /**
         * A weak reference lets the activity be collected even while this handler still has queued
         * messages.
         */
        WeakReference<CameraAdvancedSettingActivity> activityRef;

        ActivityHandler(CameraAdvancedSettingActivity activity) {
            activityRef = new WeakReference<CameraAdvancedSettingActivity>(activity);
        }

        /**
         * Sets each toggle from its own key, so a flag that is 0 or missing unchecks its toggle.
         * For example, {"flip":1,"mirror":0} checks vertical and combined and unchecks horizontal.
         * An empty message is ignored, and a parse error unchecks all three.
         */
        private void onMirrorFlipEvent(String msg, CameraAdvancedSettingActivity settingActivity) {
            Logger2.debug("LiveVideoActivity", "event message(MIRRORFLIP_EVENT_CHG):" + msg);
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            int isFlipEnable = 0;
            int isMirrorEnable = 0;
            try {
                JSONObject result = new JSONObject(msg);
                isFlipEnable = result.isNull("flip") ? 0 : result.getInt("flip");
                isMirrorEnable = result.isNull("mirror") ? 0 : result.getInt("mirror");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            settingActivity.tb_vertical_flip.setChecked(1 == isFlipEnable);
            settingActivity.tb_horizontal_flip.setChecked(1 == isMirrorEnable);
            settingActivity.tb_rotation_flip.setChecked(1 == isFlipEnable || 1 == isMirrorEnable);
        }

        /**
         * Writes the volume field directly and moves the bar, but unlike onVolumeChanged it
         * changes neither the icon nor tip voice. The bubble is hidden after setProgress shows it.
         */
        private void onVolumeEvent(String msg, CameraAdvancedSettingActivity settingActivity) {
            Logger2.debug("CameraAdvancedSettingActivity", "event message(AUDIO_VOLUME_CHG):" + msg);
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject result = new JSONObject(msg);
                    if (!result.isNull("vol")) {
                        settingActivity.volume = result.getInt("vol");
                        if (settingActivity.sb_volume != null) {
                            settingActivity.sb_volume.setProgress(settingActivity.volume);
                            settingActivity.tvlayout_seekbar_value.setVisibility(View.INVISIBLE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Uses the same mode and onoff mapping as onGetIrModeSuccess. An empty message keeps mode
         * 0 and so sets auto.
         */
        private void onIrcutEvent(String msg, CameraAdvancedSettingActivity settingActivity) {
            Logger2.debug("doIrcutEventChg", "event message(IRCUT_EVENT_CHG):" + msg);
            int mode = 0;
            int onoff = 0;
            if (!TextUtils.isEmpty(msg)) {
                try {
                    JSONObject result = new JSONObject(msg);
                    mode = result.isNull("mode") ? 0 : result.getInt("mode");
                    onoff = result.isNull("onoff") ? 0 : result.getInt("onoff");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            switch (mode) {
                case 0:
                    settingActivity.nightVisionMode = R.id.rb_night_vision_auto;
                    break;
                case 1:
                    if (onoff == 0) {
                        settingActivity.nightVisionMode = R.id.rb_night_vision_off;
                    } else if (onoff == 1) {
                        settingActivity.nightVisionMode = R.id.rb_night_vision_on;
                    }
                    break;
                case 2:
                    settingActivity.nightVisionMode = R.id.rb_night_vision_schedule;
                    break;
                default:
                    break;
            }
        }

        // Device event codes: audio volume, IR-cut and mirror/flip changes.
        @Override
        @SuppressLint("LongLogTag")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // If the activity has already been collected, the message is dropped.
            CameraAdvancedSettingActivity settingActivity = activityRef.get();
            if (settingActivity == null) {
                return;
            }
            // Each handled message carries its JSON as a String in obj. Codes not listed here are
            // ignored.
            switch (msg.what) {
                case 42038:
                    onVolumeEvent((String) msg.obj, settingActivity);
                    break;
                case 42022:
                    onIrcutEvent((String) msg.obj, settingActivity);
                    break;
                case 42021:
                    onMirrorFlipEvent((String) msg.obj, settingActivity);
                    break;
            }
        }
    }
}
