/*
 * Shows and toggles a camera's humidity alarm, with links to its schedule and to the humidity
 * range screen. Each resume loads the alarm config through FosSDKMethodImpl. The success callback
 * reads the result from currCam's cached HumidityAlarmConfig, fills the screen and shows a warning
 * when the schedule text equals the schedule_close string; in that case it also sends the alarm as
 * disabled. Tapping the switch edits the cached config in place and sends it, and it restores the
 * previous enable value and switch state if the call fails or errors. The activity adds itself to
 * ActivityStack.activities in create() and removes itself in destroy().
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
import com.fossdk.sdk.ipc.HumidityAlarmConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class HumidityDetectionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tb_detection)
    ToggleButton tb_detection;
    @BindView(R.id.ll_alert_setting)
    View ll_alert_setting;
    @BindView(R.id.tv_humidity_temperatue)
    TextView tv_humidity_temperatue;
    @BindView(R.id.tv_schedule_time)
    TextView tv_schedule_time;
    @BindView(R.id.ly_motion_alarm_warning_humility)
    View ly_motion_alarm_warning_humility;

    private final String TAG = "HumilityDetectionActivity";
    /**
     * This is the camera shared between screens, and onClick stores it again under the same key
     * before opening the schedule or range screen.
     */
    private Camera currCam;

    @Override
    public void create() {
        setContentView(R.layout.humility_detection);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHumidityConfig();
    }

    private void initControl() {
        // A null camera makes both getHumidityConfig and setHumidityConfig return before doing
        // anything.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.live_video_detect_humidity));
    }

    /**
     * This is a no-argument shorthand for hideProgress("") used by the SDK callbacks.
     */
    private void hideProgress() {
        hideProgress("");
    }

    @Override
    @OnClick(value = {R.id.btn_navigate_left, R.id.tb_detection, R.id.rl_schedule, R.id.item_sensitivity})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;

            case R.id.tb_detection:
                // The ToggleButton has already flipped, so isChecked() is the requested new state.
                setHumidityConfig(tb_detection.isChecked());
                break;

            case R.id.rl_schedule:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent = new Intent(HumidityDetectionActivity.this, AlertCycleActivity2.class);
                intent.putExtra("alertType", AlertType.HUMIDITY);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;

            case R.id.item_sensitivity:
                ZendevoApplication.getInstance().putCache("global_current_camera", currCam);
                Intent intent1 = new Intent(HumidityDetectionActivity.this, AlarmComfortSetActivity.class);
                intent1.putExtra("alertType", AlertType.HUMIDITY);
                startActivity(intent1);
                // Unlike the schedule case, no transition animation is applied here.
                break;

            default:
                break;
        }
    }

    /**
     * 设置温湿度报警的使能开关
     */
    private void setHumidityConfig(boolean enable) {
        if (currCam == null) {
            return;
        }
        showProgress();
        // Nothing is sent when the camera has no cached humidity config. The old enable value is
        // captured in a final local so the callbacks can restore it.
        if (currCam.getDetectConfig().getHumidityDetectConfig() != null) {
            final int previousEnable = currCam.getDetectConfig().getHumidityDetectConfig().enable;
            currCam.getDetectConfig().getHumidityDetectConfig().enable = enable ? 1 : 0;
            // Bit 7 is added only when linkage is below 128 and getBit reports that bit as 0. For
            // example, 5 becomes 133, while a value of 128 or more is sent unchanged.
            int linkage = currCam.getDetectConfig().getHumidityDetectConfig().linkage;
            // Switch on linkage bit 7 when it is off
            if (linkage < 128 && CommonUtils.getBit(linkage, 7) == 0) {
                linkage += 128;
            }
            currCam.getDetectConfig().getHumidityDetectConfig().linkage = linkage;

            // onFailure and onError roll back identically: the cached enable value, the switch and
            // the settings section all return to their pre-tap state.
            new FosSDKMethodImpl().setHumidityDetectConfig(currCam, new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress();
                    currCam.getDetectConfig().getHumidityDetectConfig().enable = previousEnable;
                    tb_detection.setChecked(previousEnable == 1);
                    ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
                }

                @Override
                public void onSuccess(Object o) {
                    hideProgress();
                    setDetectUIStatus(currCam.getDetectConfig().getHumidityDetectConfig());
                    String scheduleStr = CommonUtils.getScheduleText(HumidityDetectionActivity.this, currCam.getDetectConfig().getHumidityDetectConfig().schedule);
                    scheduleUnavailable(scheduleStr);
                }

                @Override
                public void onError(Object o, int error) {
                    hideProgress();
                    currCam.getDetectConfig().getHumidityDetectConfig().enable = previousEnable;
                    tb_detection.setChecked(previousEnable == 1);
                    ll_alert_setting.setVisibility(tb_detection.isChecked() ? View.VISIBLE : View.GONE);
                }
            });
        }
    }

    private void getHumidityConfig() {
        if (currCam == null) {
            return;
        }
        showProgress();
        new FosSDKMethodImpl().getHumidityAlarmConfig(currCam, new CameraCallback() {
            @Override
            public void onFailure() {
                hideProgress();
                if (popwindow != null) popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }

            // This ignores its argument and reads currCam's cached config, so it depends on that
            // cache being filled before it runs.
            @Override
            public void onSuccess(Object o) {
                hideProgress();
                setDetectUIStatus(currCam.getDetectConfig().getHumidityDetectConfig());
                String scheduleStr = CommonUtils.getScheduleText(HumidityDetectionActivity.this, currCam.getDetectConfig().getHumidityDetectConfig().schedule);
                scheduleUnavailable(scheduleStr);
                // A closed schedule also disables the alarm on the device. That request goes
                // through setHumidityConfig with its own progress indicator and rollback.
                if (scheduleStr.equals(getResources().getString(R.string.schedule_close))) {
                    setHumidityConfig(false);
                }
            }

            @Override
            public void onError(Object o, int error) {
                hideProgress();
                if (popwindow != null) popwindow.showMessage(ly_include, R.string.failed_get_device_info);
            }
        });
    }

    /**
     * Example: lowerLimit 30 and topLimit 70 are shown as "30~70 %". When enable is anything other
     * than 1, the section is hidden and its texts keep their earlier values.
     */
    private void setDetectUIStatus(HumidityAlarmConfig config) {
        if (config.enable == 1) {
            tb_detection.setChecked(true);
            ll_alert_setting.setVisibility(View.VISIBLE);
            tv_schedule_time.setText(CommonUtils.getScheduleText(this, config.schedule));
            tv_humidity_temperatue.setText(config.lowerLimit + "~" + config.topLimit + " %");
        } else {
            tb_detection.setChecked(false);
            ll_alert_setting.setVisibility(View.GONE);
        }
    }

    /**
     * The localized schedule text is compared with the schedule_close string, so the warning
     * follows whatever text CommonUtils.getScheduleText produces.
     */
    private void scheduleUnavailable(String scheduleStr) {
        if (scheduleStr.equals(getResources().getString(R.string.schedule_close))) {
            ly_motion_alarm_warning_humility.setVisibility(View.VISIBLE);
        } else {
            ly_motion_alarm_warning_humility.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void destroy() {
        // This pairs with the add in create(), so the list stops holding this activity once it is
        // destroyed.
        ActivityStack.activities.remove(this);
    }
}
