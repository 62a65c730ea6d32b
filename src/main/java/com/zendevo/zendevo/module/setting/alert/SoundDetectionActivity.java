/*
 * Shows and edits a camera's sound-detection alarm settings. On each resume it fetches the audio
 * detection config through FosSDKMethodImpl. The success callback reads the result from currCam's
 * detect config rather than from the callback argument, and setUIByDetectionConfig redraws the
 * toggles, sensitivity text and schedules from it. Toggling detection or one of the two linkage
 * switches edits that shared config object in place, sends it back, and restores the old value if
 * the request fails. The camera is read from the application cache and put back under the same key
 * before the schedule or sensitivity screens are opened.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.AudioDetectConfig;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

/**
 * Describe : 收音检测窗口
 * <p>
 */
public class SoundDetectionActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Every view field here is filled by SoundDetectionActivity_ViewBinding during
     * ButterKnife.bind in create, and stays null before that.
     */
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.tv_sensitivity)
    TextView tv_sensitivity;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.ly_motion_alarm_warning)
    View ly_motion_alarm_warning;
    @BindView(R.id.tb_alarm_linkage)
    ToggleButton tb_alarm_linkage;
    @BindView(R.id.tb_white_light_linkage)
    ToggleButton tb_white_light_linkage;
    @BindView(R.id.ly_white_light_linkage)
    View ly_white_light_linkage;
    @BindView(R.id.tv_white_light_linkage)
    TextView tv_white_light_linkage;
    @BindView(R.id.tv_white_light_linkage_tip)
    TextView tv_white_light_linkage_tip;
    @BindView(R.id.ly_alarm_linkage)
    View ly_alarm_linkage;
    @BindView(R.id.tv_alarm_linkage_schedule)
    TextView tv_alarm_linkage_schedule;
    @BindView(R.id.ly_alarm_linkage_schedule)
    View ly_alarm_linkage_schedule;

    private final String TAG = "SoundDetectionActivity";

    /**
     * Taken from the application cache in create. Each request here reads and edits its detect
     * config in place, and the config requests return early while it is null.
     */
    private Camera currCam;

    /** Linkage value from before the latest linkage toggle edit, put back if sending it fails. */
    private int prevLinkage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetches on every resume, so the screen is redrawn from the camera's current config
        // each time it comes back to the front.
        getDetectionConfig();
    }

    /////////////////////////////交互层面///////////////////////////////////////////////////////

    //初始化控制条
    private void initControl() {
        TextView title = findViewById(R.id.navigate_title);
        title.setText(getResources().getString(R.string.enable_sound_detection));
        // Without a camera only the title is set, and the linkage rows keep their layout
        // visibility.
        if (currCam != null) {
            // White-light linkage needs three things: white-light support, a model other than
            // 10514, and no unsupported-light flag. Siren linkage shows if any one of its three
            // checks passes.
            boolean isLightVisible = CommonUtils.supportsWhiteLight(currCam)
                    && currCam.getProductAllInfo().model != 10514
                    && !CommonUtils.isUnsupportedLight(currCam);
            ly_white_light_linkage.setVisibility(isLightVisible ? View.VISIBLE : View.GONE);
            boolean sirenVisible = CommonUtils.supportsSirenAlarm(currCam)
                    || CommonUtils.isIpcAlarmUid(currCam.getIpcUid())
                    || CommonUtils.isFloodlightCamera(currCam.getIpcUid());
            ly_alarm_linkage.setVisibility(sirenVisible ? View.VISIBLE : View.GONE);

            // Draws any config the camera already carries. Without one, the toggles keep their
            // layout defaults until getDetectionConfig succeeds.
            if (currCam.getDetectConfig() != null && currCam.getDetectConfig().getAudioDetectConfig() != null) {
                setUIByDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                String strTime = CommonUtils.getScheduleText(this, currCam.getDetectConfig().getAudioDetectConfig().schedule);
                scheduleUnavailable(strTime);
                // A closed schedule forces detection off on the camera by sending a request, not
                // just by changing the toggle.
                if (strTime.equals(getResources().getString(R.string.schedule_close))) {
                    setDetection(false);
                }
            }

            // Floodlight cameras get floodlight wording. Every other camera gets spotlight wording
            // and the tip line as well.
            if (CommonUtils.isFloodlightCamera(currCam.getIpcUid())) {
                tv_white_light_linkage.setText(getText(R.string.device_light_floodlight_linkage));
            } else {
                tv_white_light_linkage.setText(getText(R.string.device_light_spotlight_linkage));
                tv_white_light_linkage_tip.setVisibility(View.VISIBLE);
            }
        }
    }


    // 根据灵敏度设置显示文字
    private void ui_sensitivity(AudioDetectConfig detectStatus) {
        if (tv_sensitivity != null) {
            // Writes 0 back into the config object itself, so any later send carries 0 instead of
            // -1.
            if (detectStatus.sensitivity == -1) {
                detectStatus.sensitivity = 0;
            }
            // Any value outside 0 to 4 leaves the text that was shown before.
            switch (detectStatus.sensitivity) {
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
        }
    }

    //////////////////////////////////////////消息层面/////////////////////////////////////////////////

    private void setUIByDetectionConfig(AudioDetectConfig alarmDetectConfig) {
        if (alarmDetectConfig == null) {
            return;
        }
        // Linkage is used as bit flags. Bit 0 (value 1) drives the siren toggle and bit 8 (value
        // 256) the white-light toggle, so 257 checks both and 256 checks only white light.
        tb_alarm_linkage.setChecked((CommonUtils.getLinkageBit(alarmDetectConfig.linkage, 0) == 1));
        tb_white_light_linkage.setChecked((CommonUtils.getLinkageBit(alarmDetectConfig.linkage, 8) == 1));

        // The siren schedule row shows only while siren linkage is on and the camera allows
        // schedule edits.
        ly_alarm_linkage_schedule.setVisibility((CommonUtils.getLinkageBit(alarmDetectConfig.linkage, 0) == 1 &&
                CommonUtils.canEditSchedule(currCam)) ? View.VISIBLE : View.GONE);
        tv_alarm_linkage_schedule.setText(CommonUtils.getScheduleText(this, alarmDetectConfig.sirenAlarmSchedule));

        // When detection is off, the sensitivity and schedule texts are not refreshed; they are
        // only hidden with ll_alert_setting.
        if (alarmDetectConfig.enable == 1) {
            tb_detection.setChecked(true);
            ll_alert_setting.setVisibility(View.VISIBLE);
            ui_sensitivity(alarmDetectConfig);
            tv_schedule_time.setText(CommonUtils.getScheduleText(this, alarmDetectConfig.schedule));
        } else {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
        }
    }

    private void getDetectionConfig() {
        if (currCam == null) {
            return;
        }
        showProgress();
        FosSDKMethodImpl sdkMethod = new FosSDKMethodImpl();
        // The success path ignores obj and reads the config straight from currCam.
        sdkMethod.getAudioAlarmConfig(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress();
                // The failure message is shown only when popwindow exists.
                if (SoundDetectionActivity.this.popwindow != null) {
                    SoundDetectionActivity.this.popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                setUIByDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                String strTime = CommonUtils.getScheduleText(SoundDetectionActivity.this,
                        currCam.getDetectConfig().getAudioDetectConfig().schedule);
                scheduleUnavailable(strTime);
                // A closed schedule sends a disable request. That request's success path redraws
                // without calling setDetection again, so this does not loop.
                if (strTime.equals(getResources().getString(R.string.schedule_close))) {
                    setDetection(false);
                }
                hideProgress();
            }

            @Override
            public void onError(Object error, int errno) {
                hideProgress();
                if (SoundDetectionActivity.this.popwindow != null) {
                    SoundDetectionActivity.this.popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }
        });
    }

    /**
     * 计划关闭时显示警告，否则隐藏
     */
    private void scheduleUnavailable(String strTime) {
        // Compares display text, so the closed case is recognized by the string getScheduleText
        // returns for it.
        if (strTime.equals(getResources().getString(R.string.schedule_close))) {
            ly_motion_alarm_warning.setVisibility(View.VISIBLE);
        } else {
            ly_motion_alarm_warning.setVisibility(View.GONE);
        }
    }

    /**
     * onClick calls this only when detection is being switched on for a camera that needs a mute
     * check. A mute value of 0 goes on to send the enable. Any other value turns the toggle back
     * off and shows the mute dialog without sending anything.
     */
    public void getMute(final Camera ipc) {
        if (ipc == null) {
            return;
        }

        FosSDKMethodImpl sdkMethod = new FosSDKMethodImpl();
        sdkMethod.getMute(ipc.getHandlerNO(), new CameraCallback() {
            @Override
            public void onFailure() {
                tb_detection.setChecked(false);
                hideProgress();
            }

            @Override
            public void onSuccess(Object obj) {
                // The callback object has to be an Integer for this cast.
                int mute = (int) obj;
                if (mute == 0) {
                    setDetection(tb_detection.isChecked());
                } else {
                    tb_detection.setChecked(false);
                    CommonUtils.showMuteDialog(SoundDetectionActivity.this);
                }
            }

            @Override
            public void onError(Object error, int errno) {
                tb_detection.setChecked(false);
                hideProgress();
            }
        });
    }

    /**
     * 开启或关闭声音侦测
     *
     * @param isSetting 是否开启
     */
    private void setDetection(boolean isSetting) {
        // Edits the cached config before sending: enable becomes 1 or 0 and linkage is normalized.
        // For example, switching on when enable was 0 sets 1 and sends it; on failure enable goes
        // back to 0 and the toggle is unchecked, while the normalized linkage stays.
        if (currCam == null
                || currCam.getDetectConfig() == null
                || currCam.getDetectConfig().getAudioDetectConfig() == null) {
            return;
        }
        showProgress();
        // Captured so both failure paths can roll back, and final so the anonymous callback can
        // use it.
        final int oldEnable = currCam.getDetectConfig().getAudioDetectConfig().enable;
        currCam.getDetectConfig().getAudioDetectConfig().enable = (isSetting == true ? 1 : 0);
        currCam.getDetectConfig().getAudioDetectConfig().linkage =
                CommonUtils.normalizeLinkage(currCam.getDetectConfig().getAudioDetectConfig().linkage);
        FosSDKMethodImpl sdkMethod = new FosSDKMethodImpl();
        sdkMethod.setAudioDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                // A failed request puts back the previous enable flag and toggle state.
                currCam.getDetectConfig().getAudioDetectConfig().enable = oldEnable;
                tb_detection.setChecked(oldEnable == 1);
                hideProgress();
            }

            @Override
            public void onSuccess(Object obj) {
                // Redrawing from the config that was sent also shows or hides the settings block
                // to match enable.
                setUIByDetectionConfig(currCam.getDetectConfig().getAudioDetectConfig());
                String strTime = CommonUtils.getScheduleText(SoundDetectionActivity.this,
                        currCam.getDetectConfig().getAudioDetectConfig().schedule);
                scheduleUnavailable(strTime);
                hideProgress();
            }

            @Override
            public void onError(Object error, int errno) {
                currCam.getDetectConfig().getAudioDetectConfig().enable = oldEnable;
                tb_detection.setChecked(oldEnable == 1);
                hideProgress();
            }
        });
    }

    private void hideProgress() {
        hideProgress("");
    }

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        // The camera is read before inflating, so initControl can use it straight after binding.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        setContentView(R.layout.activity_sound_detection);
        // initControl writes to the bound views, so binding has to come first.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left: {
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            }
            case R.id.ly_alarm_linkage_schedule: {
                // The camera goes back into the cache under the same key before each sub-screen
                // opens, so the next activity can read the same object.
                ZendevoApplication.getInstance().putCache(
                        "global_current_camera", currCam);
                Intent intent = new Intent(this, AlertCycleActivity2.class);
                // This row passes AUDIO_SIREN_ALARM, while the rl_schedule row opens the same
                // activity with SOUND.
                intent.putExtra("alertType", AlertType.AUDIO_SIREN_ALARM);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case R.id.rl_schedule: {

                AnalyticsTracker.getInstance().logCameraEvent("al_sou_plan", null, currCam);

                ZendevoApplication.getInstance().putCache(
                        "global_current_camera", currCam);
                Intent intent = new Intent(this, AlertCycleActivity2.class);
                intent.putExtra("alertType", AlertType.SOUND);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case R.id.item_sensitivity: {
                // Logs al_sou_on when detection is on and al_sou_sen otherwise.
                AnalyticsTracker.getInstance().logCameraEvent((
                        tb_detection.isChecked() ? "al_sou_on" : "al_sou_sen"), null, currCam);
                ZendevoApplication.getInstance().putCache(
                        "global_current_camera", currCam);
                Intent intent = new Intent(this, AlertSensitivityActivity.class);
                intent.putExtra("alertType", AlertType.SOUND);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            }
            case R.id.tb_detection: {

                // A ToggleButton flips its state before the click listener runs, so isChecked is
                // already the newly requested state.
                AnalyticsTracker.getInstance().logCameraEvent((
                        tb_detection.isChecked() ? "al_sou_on" : "al_sou_off"), null, currCam);

                // Only switching on goes through the mute check; switching off always sends
                // directly.
                if (CommonUtils.needsMuteCheck(currCam) && tb_detection.isChecked()) {
                    getMute(currCam);  //判断当前是否是静音模式
                } else {
                    setDetection(tb_detection.isChecked());
                }
                break;
            }
            case R.id.tb_alarm_linkage: {
                if (currCam == null
                        || currCam.getProductAllInfo() == null
                        || currCam.getDetectConfig() == null
                        || currCam.getDetectConfig().getAudioDetectConfig() == null) {
                    return;
                }

                // Saved before editing so the Camera overload of setDetection can restore it on
                // failure.
                prevLinkage = currCam.getDetectConfig().getAudioDetectConfig().linkage;
                // Flips bit 0 by arithmetic, for example 257 becomes 256 when the bit is set and
                // 256 becomes 257 when it is clear.
                if (CommonUtils.getLinkageBit(currCam.getDetectConfig().getAudioDetectConfig().linkage, 0) == 1) {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage -= 1;
                } else {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage += 1;
                }

                currCam.getDetectConfig().getAudioDetectConfig().linkage =
                        CommonUtils.normalizeLinkage(currCam.getDetectConfig().getAudioDetectConfig().linkage);

                // Passing the Camera picks the overload that sends the edited linkage without
                // touching enable.
                setDetection(currCam);
                break;
            }
            case R.id.tb_white_light_linkage: {
                if (currCam == null
                        || currCam.getProductAllInfo() == null
                        || currCam.getDetectConfig() == null
                        || currCam.getDetectConfig().getAudioDetectConfig() == null) {
                    return;
                }

                prevLinkage = currCam.getDetectConfig().getAudioDetectConfig().linkage;
                // The same flip on bit 8 (value 256), for example 1 becomes 257 and 257 becomes 1.
                if (CommonUtils.getLinkageBit(currCam.getDetectConfig().getAudioDetectConfig().linkage, 8) == 1) {
                    currCam.getDetectConfig().getAudioDetectConfig().linkage -= 256;
                } else
                    currCam.getDetectConfig().getAudioDetectConfig().linkage += 256;

                currCam.getDetectConfig().getAudioDetectConfig().linkage =
                        CommonUtils.normalizeLinkage(currCam.getDetectConfig().getAudioDetectConfig().linkage);

                setDetection(currCam);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Sends the config already edited in camMirror and redraws from it on success. Failure or
     * error puts back the linkage saved before the edit and redraws from it.
     */
    private void setDetection(final Camera camMirror) {
        if (camMirror == null || camMirror.getDetectConfig() == null
                || camMirror.getDetectConfig().getAudioDetectConfig() == null) {
            return;
        }
        showProgress();
        FosSDKMethodImpl sdkMethod = new FosSDKMethodImpl();
        sdkMethod.setAudioDetectConfig(camMirror, new CameraCallback() {
            @Override
            public void onFailure() {
                // Restoring prevLinkage and redrawing puts the toggle that was tapped back to its
                // state before the tap.
                camMirror.getDetectConfig().getAudioDetectConfig().linkage = prevLinkage;
                setUIByDetectionConfig(camMirror.getDetectConfig().getAudioDetectConfig());
                hideProgress();
            }

            @Override
            public void onSuccess(Object obj) {
                // The redraw also updates the siren schedule row, whose visibility depends on bit
                // 0.
                setUIByDetectionConfig(camMirror.getDetectConfig().getAudioDetectConfig());
                String strTime = CommonUtils.getScheduleText(SoundDetectionActivity.this,
                        camMirror.getDetectConfig().getAudioDetectConfig().schedule);
                scheduleUnavailable(strTime);
                hideProgress();
            }

            @Override
            public void onError(Object error, int errno) {
                camMirror.getDetectConfig().getAudioDetectConfig().linkage = prevLinkage;
                setUIByDetectionConfig(camMirror.getDetectConfig().getAudioDetectConfig());
                hideProgress();
            }
        });
    }
}
