/*
 * Lets the user choose one of three sleep modes for the current camera and opens a schedule editor
 * for the scheduled mode. On each resume it reads the camera's sleep config through the SDK
 * wrapper, parses it with Gson into the shared config field and redraws the radio buttons. Tapping
 * a mode button changes mode and state on that same config and sends it to the camera, and the
 * screen is redrawn only after the device reports success. The camera comes from the application
 * cache under "global_current_camera", and updatePageUI writes the changed camera back under that
 * key.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAlexaState;
import com.zendevo.zendevo.module.setting.alert.AlertCycleActivity2;
import com.zendevo.zendevo.module.setting.alert.AlertType;
import com.fossdk.sdk.ipc.ScheduleSleepConfig;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import log.Logger2;

import org.json.JSONObject;

public class SleepModeSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last sleep config read from or sent to the camera; null until a fetch succeeds, so each
     * click handler creates one if needed, and each successful fetch replaces it with a newly
     * parsed object.
     */
    private ScheduleSleepConfig config;
    /**
     * Camera taken from the application cache; when null, both SDK calls return at once and the
     * screen keeps its initial state.
     */
    private Camera currCam;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.rb_sleep_vision_off)
    VariableRadioButton2 rb_sleep_vision_off;
    @BindView(R.id.rb_sleep_vision_on)
    VariableRadioButton2 rb_sleep_vision_on;
    @BindView(R.id.rb_sleep_vision_schedule)
    VariableRadioButton2 rb_sleep_vision_schedule;

    @BindView(R.id.ll_sleep_schedule_setting)
    LinearLayout ll_sleep_schedule_setting;

    @BindView(R.id.tv_sleep_schedule_mode)
    TextView tv_sleep_schedule_mode;

    /**
     * SDK wrapper used for both reading and writing the sleep config; created in initControl.
     */
    CameraSdkApi2 fosSDKMethod;

    private static final String TAG = "SleepModeSettingActivity";

    @Override
    public void destroy() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_sleep_mode_setting);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();

    }

    private void initControl() {
        fosSDKMethod = new FosSDKMethodImpl();
        // 获取全局相机
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        navigate_title.setText(R.string.alexa_camera_sleep_mode);

        // The caller's "tb_sleep_switch" extra sets the on and off buttons before the device
        // answers: true checks on, false or absent checks off, and the schedule button is not
        // touched here.
        if (getIntent().getBooleanExtra("tb_sleep_switch", false)) {
            rb_sleep_vision_on.setChecked(true);
            rb_sleep_vision_off.setChecked(false);
        } else {
            rb_sleep_vision_on.setChecked(false);
            rb_sleep_vision_off.setChecked(true);
        }

    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            // Each mode button reuses the existing config, so fields it does not set, such as the
            // schedule, keep the values last read from the device.
            case R.id.rb_sleep_vision_on:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                // updatePageUI maps mode 1 to the on button.
                config.mode = 1;
                config.state = 0;
                setDeviceSleepMode(config);
                break;
            case R.id.rb_sleep_vision_off:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                // State 1 makes updatePageUI set the camera's Alexa state to WAKE once the write
                // succeeds.
                config.mode = 2;
                config.state = 1;
                setDeviceSleepMode(config);

                break;
            case R.id.rb_sleep_vision_schedule:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                config.mode = 3;
                config.state = 0;
                setDeviceSleepMode(config);

                break;
            // Opening the schedule editor sends nothing to the camera; it sets mode 3 and state 0
            // only on the local config.
            case R.id.ll_sleep_schedule_setting:
                if (config == null) {
                    config = new ScheduleSleepConfig();
                }
                config.state = 0;
                config.mode = 3;

                // The intent carries only the alert type, so the config is placed on the cached
                // camera object here.
                currCam.setScheduleSleepConfig(config);
                Logger2.debug(TAG, "setting mScheduleDatas=" + new Gson().toJson(config));


                Intent intent = new Intent(SleepModeSettingActivity.this, AlertCycleActivity2.class);
                intent.putExtra("alertType", AlertType.SCHEDULE_SLEEP);
                startActivity(intent);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Runs each time the screen returns to the foreground, so the buttons show the device's
        // config rather than the last local choice.
        getSleepConfig();

    }

    private void getSleepConfig() {
        if (currCam == null) {
            return;
        }
        showProgress();
        // On success the result is cast to JSONObject and parsed into a new config; onError and
        // onFailure only hide the spinner, leaving the previous config and UI as they were.
        fosSDKMethod.getSleepConfig(currCam, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress("");

                JSONObject json = (JSONObject) result;
                Logger2.debug(TAG, "getSleepConfig json:" + json);

                Gson gson = new Gson();
                // Gson matches JSON keys to field names, so any key that matches no field of
                // ScheduleSleepConfig is ignored, and a field with no matching key keeps its
                // default.
                config = gson.fromJson(json.toString(), ScheduleSleepConfig.class);
                Logger2.debug(TAG, "getSleepConfig config:" + gson.toJson(config));

                updatePageUI(config);

            }

            @Override
            public void onError(Object tag, int errno) {
                hideProgress("");
            }

            @Override
            public void onFailure() {
                hideProgress("");
            }
        });

    }

    /**
     * The parameter shadows the field, but every call in this class passes the field itself, so
     * the redraw uses the same object that was modified.
     */
    private void setDeviceSleepMode(final ScheduleSleepConfig config) {
        if (currCam == null) {
            return;
        }

        showProgress();

        fosSDKMethod.setSleepConfig(currCam, config, new CameraCallback() {
            @Override
            public void onSuccess(Object result) {
                hideProgress("");

                JSONObject json = (JSONObject) result;
                // The UI follows the config that was sent, not the reply, whose JSON is only
                // logged.
                updatePageUI(config);
                Logger2.debug(TAG, "setDeviceSleepMode json:" + json.toString());

            }

            @Override
            public void onError(Object tag, int errno) {
                hideProgress("");

            }

            @Override
            public void onFailure() {
                hideProgress("");

            }
        });
    }

    /**
     * Checks exactly one of the three buttons for modes 1, 2 and 3, and shows the schedule row
     * only for mode 3; any other mode leaves the buttons unchanged. It then saves the config on
     * the camera and re-caches the camera.
     */
    private void updatePageUI(ScheduleSleepConfig config) {
        if (config.mode == 1) {

            rb_sleep_vision_on.setChecked(true);
            rb_sleep_vision_off.setChecked(false);
            rb_sleep_vision_schedule.setChecked(false);
            ll_sleep_schedule_setting.setVisibility(View.GONE);
        } else if (config.mode == 2) {  // 2：sleep off
            rb_sleep_vision_on.setChecked(false);
            rb_sleep_vision_off.setChecked(true);
            rb_sleep_vision_schedule.setChecked(false);
            ll_sleep_schedule_setting.setVisibility(View.GONE);

        } else if (config.mode == 3) {  // 3：sleep schedule
            rb_sleep_vision_on.setChecked(false);
            rb_sleep_vision_off.setChecked(false);
            rb_sleep_vision_schedule.setChecked(true);
            ll_sleep_schedule_setting.setVisibility(View.VISIBLE);
            // The row's text is built from config.schedule by CommonUtils.getScheduleText.
            tv_sleep_schedule_mode.setText(CommonUtils.getScheduleText(SleepModeSettingActivity.this, config.schedule));

        }
        // State 0 changes nothing, state 1 sets WAKE, and any other value matches neither case.
        switch (config.state) {
            case 0:

                break;
            case 1:// 处于唤醒状态
                currCam.setAlexaState(EAlexaState.WAKE);
                break;
        }
        currCam.setScheduleSleepConfig(config);
        // Putting the camera back under the same key lets other screens that read
        // "global_current_camera" see the new sleep config and Alexa state.
        ZendevoApplication.getInstance().putCache("global_current_camera", currCam);

    }
}
