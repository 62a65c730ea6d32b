/*
 * Shows and toggles a camera's temperature alarm. Each time the screen resumes, it fetches the
 * alarm config through the SDK. It then reads that config back from the cached camera's detect
 * config to draw the toggle, the temperature range and the schedule text. If the schedule text
 * matches the closed-schedule string, it immediately sends a disable. Tapping the toggle writes
 * enable and linkage into that same shared config object and sends it, restoring the toggle state
 * if the request fails. The range and schedule rows pass the same camera to other screens through
 * the application cache.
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

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.TempAlarmConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class TemperatueDetectionActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.tv_comfortable_temperatue)
    TextView tv_comfortable_temperatue;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.ly_motion_alarm_warning_temper)
    View ly_motion_alarm_warning_temper;
    private final String TAG = TemperatueDetectionActivity.class.getSimpleName();
    /**
     * Camera taken from the application cache under "global_current_camera". Its detect config is
     * the shared state that every callback here reads and writes.
     */
    private Camera currCam;

    /**
     * Runs from onResume, so coming back from the schedule or range screens redraws from the
     * camera's config. The success path ignores result and reads the temperature config from
     * currCam instead.
     */
    private void getTemperatueConfig() {
        showProgress();
        new FosSDKMethodImpl().getTemperatureAlarmConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress();
                setDetectUIStatus(currCam.getDetectConfig().getTempDetectConfig());
                String scheduleDesc = CommonUtils.getScheduleText(TemperatueDetectionActivity.this, currCam.getDetectConfig().getTempDetectConfig().schedule);
                scheduleUnavailable(scheduleDesc);
                // A closed schedule turns detection off on the device straight away, and on
                // success that also hides the settings section.
                if (scheduleDesc.equals(getResources().getString(R.string.schedule_close))) {
                    setTemperatueConfig(false);
                }
            }

            @Override
            public void onFailure() {
                hideProgress();
                // Both failure paths leave the UI as it is and show a message only when the popup
                // helper exists.
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }

            @Override
            public void onError(Object result, int errno) {
                hideProgress();
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }
        });
    }

    private void hideProgress() {
        hideProgress("");
    }

    private void initControl() {
        // May yield null if nothing is cached; setTemperatueConfig returns early in that case.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.live_video_detect_Temperature));
    }

    /**
     * 显示时间表不可用状态
     */
    private void scheduleUnavailable(String scheduleString) {
        // The warning row is shown only when the schedule text equals the closed-schedule string
        // exactly.
        if (scheduleString.equals(getResources().getString(R.string.schedule_close))) {
            ly_motion_alarm_warning_temper.setVisibility(View.VISIBLE);
        } else {
            ly_motion_alarm_warning_temper.setVisibility(View.GONE);
        }
    }

    /**
     * 设置侦测状态
     */
    private void setDetectUIStatus(TempAlarmConfig alarmConfig) {
        // Only enable == 1 counts as on. Any other value hides the settings section and leaves the
        // range and schedule texts as they were.
        if (alarmConfig.enable == 1) {
            tb_detection.setChecked(true);
            ll_alert_setting.setVisibility(View.VISIBLE);
            tv_schedule_time.setText(CommonUtils.getScheduleText(TemperatueDetectionActivity.this, alarmConfig.schedule));
            String name = "";
            // Position 10 of linkage, as read by getBitValue, picks the unit: 0 gives °C, anything
            // else gives °F. For lowerLimit 18, topLimit 26 and a clear bit, the text is "18~26
            // °C".
            if (CommonUtils.getBitValue(alarmConfig.linkage, 10) == 0)
                name = "°C";
            else
                name = "°F";
            tv_comfortable_temperatue.setText(alarmConfig.lowerLimit + "~" + alarmConfig.topLimit + " " + name);
        } else {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
        }
    }

    private void setTemperatueConfig(boolean checked) {
        if (currCam == null) {
            return;
        }
        showProgress();
        int linkage = 0;
        // The previous state is captured before the shared config is changed, so the callbacks can
        // restore it.
        final TempAlarmConfig previousConfig = currCam.getDetectConfig().getTempDetectConfig();
        final int previousEnable = previousConfig != null ? previousConfig.enable : 0;
        // With no config, the toggle has already flipped by the time this runs from a click, so
        // its negation is the state before the tap.
        final boolean previousChecked = previousConfig != null ? previousEnable == 1 : !tb_detection.isChecked();
        if (currCam.getDetectConfig().getTempDetectConfig() != null) {
            currCam.getDetectConfig().getTempDetectConfig().enable = checked ? 1 : 0;
            linkage = currCam.getDetectConfig().getTempDetectConfig().linkage;
            // Values of 128 or more are kept as they are. A smaller value with position 7 clear
            // gets 128 added, so 5 becomes 133.
            if (linkage < 128) {
                if (CommonUtils.getBitValue(linkage, 7) == 0) {
                    linkage = linkage + 128;
                }
            }
            currCam.getDetectConfig().getTempDetectConfig().linkage = linkage;
        }
        // The request sends the config held on currCam, so the edits above must be made before
        // this call.
        new FosSDKMethodImpl().setTemperatureDetectConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress();
                // Redraws from the config as it was sent, not from result.
                setDetectUIStatus(currCam.getDetectConfig().getTempDetectConfig());
                scheduleUnavailable(CommonUtils.getScheduleText(TemperatueDetectionActivity.this, currCam.getDetectConfig().getTempDetectConfig().schedule));
            }

            @Override
            public void onFailure() {
                hideProgress();
                // The enable flag and the toggle are set back to the state held before the request,
                // and the settings section follows it.
                if (previousConfig != null) {
                    previousConfig.enable = previousEnable;
                }
                tb_detection.setChecked(previousChecked);
                ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Object result, int errno) {
                // Same restore as in onFailure: the enable flag, the toggle and the section
                // visibility go back to their pre-tap state.
                hideProgress();
                if (previousConfig != null) {
                    previousConfig.enable = previousEnable;
                }
                tb_detection.setChecked(previousChecked);
                ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }


    @Override
    public void create() {
        setContentView(R.layout.temperature_detection);
        // Binding must follow setContentView because it looks up views in the inflated layout.
        ButterKnife.bind(this);
        // Registered in ActivityStack here and removed again in destroy.
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    @OnClick({R.id.tb_detection, R.id.btn_navigate_left, R.id.item_sensitivity, R.id.rl_schedule})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tb_detection:
                // The toggle's checked state has already changed when the click arrives, so it is
                // the requested new state.
                setTemperatueConfig(tb_detection.isChecked());
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.item_sensitivity:
                // Re-caches the same camera so the next screen edits the object this screen reads
                // on resume.
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent it_set_motion_alarm_comfort = new Intent(TemperatueDetectionActivity.this, AlarmComfortSetActivity.class);
                it_set_motion_alarm_comfort.putExtra("alertType", AlertType.TEMPERATURE);
                startActivity(it_set_motion_alarm_comfort);
                break;
            case R.id.rl_schedule:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent it_set_notify_time = new Intent(TemperatueDetectionActivity.this, AlertCycleActivity2.class);
                it_set_notify_time.putExtra("alertType", AlertType.TEMPERATURE);
                startActivity(it_set_notify_time);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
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
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTemperatueConfig();
    }
}
