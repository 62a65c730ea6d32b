/*
 * Shows and edits a camera's scheduled-recording settings: an on/off switch, the schedule summary,
 * a warning row, and an audio-recording switch that is shown only when the camera supports audio.
 * create takes the camera from the application cache. Each onResume reloads the camera's
 * ScheduleRecordConfig through the SDK and redraws the views from the config held on the Camera.
 * Flipping a switch first writes the new 0/1 value into that shared config, then sends the whole
 * config back to the device. On failure or error, both the value and the toggle are flipped back.
 * Turning audio on for a camera with an SD card first asks the device for its mute state.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;
import com.zendevo.zendevo.module.setting.alert.AlertType;
import com.fossdk.sdk.ipc.ScheduleRecordConfig;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

public class ScheduleRecordingActivity extends BaseActivity
        implements View.OnClickListener {
    private final String TAG = "ScheduleRecordingActivity";

    @BindView(R.id.tb_schedule_record_enable)
    ToggleButton tb_schedule_record_enable;

    @BindView(R.id.ll_schedule_record_setting)
    View ll_schedule_record_setting;

    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;

    @BindView(R.id.ly_motion_alarm_warning)
    View ly_motion_alarm_warning;

    @BindView(R.id.tb_voice_recording_schedule)
    VariableToggleButton tb_voice_recording_schedule;

    /**
     * Created in initControl, so every SDK call here relies on create having run first.
     */
    CameraSdkApi2 fosSDKMethod;
    /**
     * Taken from the application cache and possibly null; its ScheduleRecordConfig is the state
     * that every method below reads and changes in place.
     */
    private Camera currCam;

    @Override
    public void create() {
        // Must come before initControl, which checks audio support on this camera.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        setContentView(R.layout.schedule_recording_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * Single handler for all four views given click listeners by the binding class, told apart by
     * view id.
     */
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.tb_schedule_record_enable:
                // A ToggleButton has already changed its checked state when the click arrives, so
                // isChecked here is the newly requested value.
                AnalyticsTracker.getInstance().logCameraEvent(
                        tb_schedule_record_enable.isChecked() ? "SD_inf_pl_on" : "SD_inf_pl_off", null, currCam);
                setDetection(tb_schedule_record_enable.isChecked());
                break;
            case R.id.rl_schedule:
                AnalyticsTracker.getInstance().logCameraEvent("SD_inf_plan", null, currCam);

                // Puts the same Camera back so the schedule editor works on this object and its
                // config.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent motionIntent = new Intent(this, AlertCycleActivity2.class);
                motionIntent.putExtra("alertType", AlertType.SCHEDULE_RECORD);
                startActivity(motionIntent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
            case R.id.tb_voice_recording_schedule:
                // Only enabling audio on a camera with an SD card goes through getMute; disabling
                // it, or having no SD card, writes the setting directly.
                if (CommonUtils.isSdCardAvailable(currCam) && tb_voice_recording_schedule.isChecked()) {
                    getMute(currCam);
                } else {
                    setVoiceRecording(tb_voice_recording_schedule.isChecked());
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes schedule edits made in AlertCycleActivity2 appear on
        // return.
        getDetectionConfig();
    }

    /**
     * A null config leaves the views untouched; a flag counts as on only when it is exactly 1, so
     * any other value shows as off.
     */
    private void setUIByDetectionConfig(ScheduleRecordConfig scheduleRecordConfig) {
        if (scheduleRecordConfig == null) return;
        if (scheduleRecordConfig.isEnable == 1) {
            tb_schedule_record_enable.setChecked(true);
            ll_schedule_record_setting.setVisibility(View.VISIBLE);
            String scheduleText = CommonUtils.getScheduleText(this, scheduleRecordConfig.schedule);
            tv_schedule_time.setText(scheduleText);
        } else {
            tb_schedule_record_enable.setChecked(false);
            ll_schedule_record_setting.setVisibility(View.GONE);
        }
        if (1 == scheduleRecordConfig.isEnableAudio) {
            tb_voice_recording_schedule.setChecked(true);
        } else {
            tb_voice_recording_schedule.setChecked(false);
        }
    }

    /**
     * Shows the warning only when isEnable is 1 and the schedule renders as the schedule_close
     * text; the text comes from currCam's cached config, not from the argument. For example,
     * enabled with that text shows it, while disabled hides it whatever the schedule is.
     */
    private void scheduleUnavailable(ScheduleRecordConfig scheduleRecordConfig) {
        String scheduleText = CommonUtils.getScheduleText(this, currCam.getScheduleRecordConfig().schedule);
        if (scheduleText.equals(getResources().getString(R.string.schedule_close)) && scheduleRecordConfig.isEnable == 1) {
            ly_motion_alarm_warning.setVisibility(View.VISIBLE);
        } else {
            ly_motion_alarm_warning.setVisibility(View.GONE);
        }
    }

    private void initControl() {
        fosSDKMethod = new FosSDKMethodImpl();
        ((TextView) findViewById(R.id.navigate_title))
                .setText(getResources().getString(R.string.recording_schedule));
        // Hides the whole audio row for cameras without audio, so its toggle cannot be clicked
        // there.
        if (CommonUtils.isAudioSupported(currCam)) {
            findViewById(R.id.rl_voice_recording_schedule).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rl_voice_recording_schedule).setVisibility(View.GONE);
        }
    }

    private void getDetectionConfig() {
        if (currCam == null) return;
        showProgress();
        // On success obj is ignored; the views are drawn from the config held by currCam.
        fosSDKMethod.getScheduleRecordingConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                ScheduleRecordConfig scheduleRecordConfig = currCam.getScheduleRecordConfig();
                setUIByDetectionConfig(scheduleRecordConfig);
                scheduleUnavailable(scheduleRecordConfig);
                hideProgress("");
            }

            @Override
            public void onFailure() {
                hideProgress("");
                // The error message appears only if popwindow exists; the progress indicator is
                // hidden either way.
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }

            @Override
            public void onError(Object obj, int errorCode) {
                hideProgress("");
                if (null != popwindow) {
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
                }
            }
        });
    }

    /**
     * Sends nothing unless a config has already been loaded by getDetectionConfig.
     */
    private void setDetection(boolean open) {
        if (currCam != null && currCam.getScheduleRecordConfig() != null) {
            showProgress();
            // The shared config is changed before the request, so the set call carries this new
            // flag together with the current schedule and audio flag.
            currCam.getScheduleRecordConfig().isEnable = open ? 1 : 0;
            fosSDKMethod.setScheduleRecordingConfig(currCam, new CameraCallback() {
                @Override
                public void onSuccess(Object obj) {
                    setUIByDetectionConfig(currCam.getScheduleRecordConfig());
                    scheduleUnavailable(currCam.getScheduleRecordConfig());
                    hideProgress("");
                }

                @Override
                public void onFailure() {
                    // Rolls back the model and the switch: for open true the flag returns to 0 and
                    // the toggle is inverted back to its state before the click.
                    currCam.getScheduleRecordConfig().isEnable = open ? 0 : 1;
                    tb_schedule_record_enable.setChecked(!tb_schedule_record_enable.isChecked());
                    hideProgress("");
                }

                @Override
                public void onError(Object obj, int errorCode) {
                    currCam.getScheduleRecordConfig().isEnable = open ? 0 : 1;
                    tb_schedule_record_enable.setChecked(!tb_schedule_record_enable.isChecked());
                    hideProgress("");
                }
            });
        }
    }

    /**
     * Reads the device's mute state by its handle number. The result is cast to int: 0 lets the
     * audio setting go through, while any other value turns the toggle off and shows the
     * permission tip instead.
     */
    public void getMute(Camera camera) {
        if (camera == null) {
            return;
        }
        fosSDKMethod.getMute(camera.getHandlerNO(), new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                if ((int) obj == 0) {
                    setVoiceRecording(tb_voice_recording_schedule.isChecked());
                } else {
                    tb_voice_recording_schedule.setChecked(false);
                    CommonUtils.showPermissionTip(ScheduleRecordingActivity.this);
                }

            }

            @Override
            public void onError(Object obj, int errorCode) {
                // Any failure leaves audio recording off on screen, and nothing is sent to the
                // device.
                tb_voice_recording_schedule.setChecked(false);
                hideProgress("");
            }

            @Override
            public void onFailure() {
                tb_voice_recording_schedule.setChecked(false);
                hideProgress("");
            }
        });


    }

    /**
     * Uses the same write-then-roll-back steps as setDetection, applied to isEnableAudio; with no
     * config loaded, it shows set_fail and sends no request.
     */
    private void setVoiceRecording(final boolean isChecked) {
        if (currCam.getScheduleRecordConfig() != null) {
            showProgress();
            currCam.getScheduleRecordConfig().isEnableAudio = isChecked ? 1 : 0;
            fosSDKMethod.setScheduleRecordingConfig(currCam, new CameraCallback() {
                @Override
                public void onSuccess(Object obj) {
                    // Nothing is redrawn here because the toggle already shows the new state.
                    hideProgress("");
                }

                @Override
                public void onFailure() {
                    currCam.getScheduleRecordConfig().isEnableAudio = isChecked ? 0 : 1;
                    tb_voice_recording_schedule.setChecked(!tb_voice_recording_schedule.isChecked());
                    hideProgress("");
                }

                @Override
                public void onError(Object obj, int errorCode) {
                    currCam.getScheduleRecordConfig().isEnableAudio = isChecked ? 0 : 1;
                    tb_voice_recording_schedule.setChecked(!tb_voice_recording_schedule.isChecked());
                    hideProgress("");
                }
            });
        } else {
            if (popwindow != null) {
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }
    }
}
