/*
 * Edits the comfort range (a lower and an upper limit) of either the temperature alarm or the
 * humidity alarm of the camera held in the application cache, picked by the "alertType" intent
 * extra. initControl copies the camera's current config into the two input fields and keeps a
 * snapshot of the loaded values. Save runs a range check for the chosen alarm and unit, then
 * setAlarmConfig writes the new limits straight into the cached config object and sends it through
 * FosSDKMethodImpl. On success the screen closes; on failure or error rollBackSetConfigFail writes
 * the snapshot back, so the cached object again holds the loaded values.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.fossdk.sdk.ipc.HumidityAlarmConfig;
import com.fossdk.sdk.ipc.TempAlarmConfig;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class AlarmComfortSetActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rg_alarm_comfort_temp_unit)
    RadioGroup rg_alarm_comfort_temp_unit;
    @BindView(R.id.alarm_comfort_lower_limit)
    EditText alarm_comfort_lower_limit;
    @BindView(R.id.alarm_comfort_top_limit)
    EditText alarm_comfort_top_limit;

    private short alertType;
    private Camera currCam;
    /**
     * Kept in step with the radio group by the listener set in initControl; setAlarmConfig
     * compares it with store_temp_unit to decide whether the unit bit in linkage must change.
     */
    private int temp_unit = 0;//0代表摄氏度 1 代表华氏度

    /**
     * Snapshot taken in initInputData; rollBackSetConfigFail copies it back into the cached config
     * after a failed save.
     */
    private int store_limit_top = 0;
    private int store_limit_lower = 0;
    private int store_temp_unit = 0;
    /**
     * Raw temperature linkage as loaded, restored on failure so that a unit bit flipped by
     * setAlarmConfig is undone; the humidity path never sets it.
     */
    private int store_linkage;

    /**
     * Celsius rules: top minus lower must be at least 5, lower at least 0, top at most 40. For
     * example, 20 and 24 is rejected because 24 - 20 = 4. The humidity check reuses the span and
     * the minimum.
     */
    private static final int CENTIGRADE_MIN_SECTION = 5;//摄氏度 top温度减去lower温度，最小的差值
    private static final int CENTIGRADE_MAX_VALUE = 40;//摄氏度 top温度的最大值
    private static final int CENTIGRADE_MIN_VALUE = 0;//摄氏度 lower温度的最小值

    /**
     * Same bounds in Fahrenheit: a 9 °F span equals 5 °C, 32 °F is 0 °C and 104 °F is 40 °C.
     */
    private static final int FAHRENHEIT_MIN_SECTION = 9;//华氏度 top温度减去lower温度，最小的差值
    private static final int FAHRENHEIT_MAX_VALUE = 104;//华氏度 top温度的最大值
    private static final int FAHRENHEIT_MIN_VALUE = 32;//华氏度 lower温度的最小值

    private static final int SET_TIMEOUT = 5 * 1000;//设置超时时间
    private static final int SET_MOTION_PLAN_SUCC = 100;
    private static final int SET_MOTION_PLAN_FAIL = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.alarm_comfort_set);
        ButterKnife.bind(this);
        // The temperature screen is the default when no "alertType" extra is sent.
        alertType = getIntent().getShortExtra("alertType", AlertType.TEMPERATURE);
        initControl();
    }

    private void initControl() {
        // The detect config objects reached through this camera are changed in place later by
        // setAlarmConfig and rollBackSetConfigFail.
        currCam = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);

        // Registered before initInputData runs, so the check() call there also updates temp_unit
        // to the loaded unit.
        rg_alarm_comfort_temp_unit
                .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        switch (checkedId) {
                            case R.id.temp_unit_centigrade:
                                temp_unit = 0;
                                break;
                            case R.id.temp_unit_fahrenheit:
                                temp_unit = 1;
                                break;
                        }
                    }
                });
        if (alertType == AlertType.TEMPERATURE) {
            ((TextView) findViewById(R.id.navigate_title))
                    .setText(R.string.temperature_detection_comfortable);

            TempAlarmConfig tempAlarmConfig = currCam.getDetectConfig()
                    .getTempDetectConfig();
            // With no temperature config the fields keep their layout text and the snapshot keeps
            // its zero defaults.
            if (tempAlarmConfig != null) {
                // linkage 的第10位：0代表阀值是摄氏度，1代表阀值是华氏度
                int temp_unit = CommonUtils.getBit(tempAlarmConfig.linkage, 10);
                store_linkage = tempAlarmConfig.linkage;
                initInputData(tempAlarmConfig.lowerLimit, tempAlarmConfig.topLimit, temp_unit);
            }
        } else if (alertType == AlertType.HUMIDITY) {
            ((TextView) findViewById(R.id.navigate_title)).setText(R.string.humidity_detection_comfortable);

            // Humidity has no unit choice, so the unit group is hidden and the two humidity unit
            // views are shown instead.
            rg_alarm_comfort_temp_unit.setVisibility(View.GONE);
            findViewById(R.id.alarm_humidity_unit_from).setVisibility(View.VISIBLE);
            findViewById(R.id.alarm_humidity_unit_to).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.alarm_comfort_set_notice)).setText(R.string.humidity_detection_comfortable_notice);

            HumidityAlarmConfig humidityDetectConfig = currCam.getDetectConfig().getHumidityDetectConfig();
            if (humidityDetectConfig != null) {
                initInputData(humidityDetectConfig.lowerLimit, humidityDetectConfig.topLimit, humidityDetectConfig.linkage);
            }
        }

    }

    private void initInputData(int lower, int top, int tempUnit) {
        alarm_comfort_lower_limit.setText(lower + "");
        alarm_comfort_top_limit.setText(top + "");
        // Any non-zero unit selects Fahrenheit.
        if (tempUnit == 0) {
            rg_alarm_comfort_temp_unit.check(R.id.temp_unit_centigrade);
        } else {
            rg_alarm_comfort_temp_unit.check(R.id.temp_unit_fahrenheit);
        }

        //存储老数据
        store_limit_top = top;
        // store_limit_top and store_limit_lower are written only here; store_temp_unit is also
        // updated after a successful temperature save.
        store_limit_lower = lower;
        store_temp_unit = tempUnit;
    }

    /**
     * 回滚设置失败的数据
     */
    private void rollBackSetConfigFail() {
        // The config for alertType must be non-null here; it always is when this runs, since only
        // the callbacks of an SDK call started for a non-null config invoke it. For humidity only
        // the two limits are restored.
        if (alertType == AlertType.TEMPERATURE) {
            currCam.getDetectConfig().getTempDetectConfig().topLimit = store_limit_top;
            currCam.getDetectConfig().getTempDetectConfig().lowerLimit = store_limit_lower;
            currCam.getDetectConfig().getTempDetectConfig().linkage = store_linkage;
        } else if (alertType == AlertType.HUMIDITY) {
            currCam.getDetectConfig().getHumidityDetectConfig().topLimit = store_limit_top;
            currCam.getDetectConfig().getHumidityDetectConfig().lowerLimit = store_limit_lower;
        }
    }

    private void validateHumidityInput() {
        String top = alarm_comfort_top_limit.getText().toString().trim();
        String lower = alarm_comfort_lower_limit.getText().toString().trim();

        try {
            // Empty or non-numeric text throws NumberFormatException, which is caught below with
            // no message and no save.
            int top_value = Integer.parseInt(top);
            int lower_value = Integer.parseInt(lower);
            // Checks run in the order span, lower bound, upper bound, and the first failure shows
            // the shared message and stops. For example, 30 and 90 passes all three (60 ≥ 5, 30 ≥
            // 0, 90 ≤ 100).
            if (top_value - lower_value < CENTIGRADE_MIN_SECTION) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.humidity_detection_comfortable_verify);
                return;
            }

            if (lower_value < CENTIGRADE_MIN_VALUE) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.humidity_detection_comfortable_verify);
                return;
            }

            if (top_value > 100) {
                if (popwindow != null)
                    popwindow.showMessage(ly_include, R.string.humidity_detection_comfortable_verify);
                return;
            }

            // temp_unit is forwarded, but the humidity branch of setAlarmConfig does not read it.
            setAlarmConfig(lower_value, top_value, temp_unit);
        } catch (NumberFormatException e) {
        }
    }

    private void validateTemperatureInput() {
        String top = alarm_comfort_top_limit.getText().toString().trim();
        String lower = alarm_comfort_lower_limit.getText().toString().trim();

        try {
            int top_value = Integer.parseInt(top);
            int lower_value = Integer.parseInt(lower);
            // The bounds follow the unit now selected in the radio group, not the unit the values
            // were loaded in. In Fahrenheit, 50 and 59 passes (span 9, 50 ≥ 32, 59 ≤ 104), while
            // 50 and 58 fails the span check.
            if (temp_unit == 0) {
                if (top_value - lower_value < CENTIGRADE_MIN_SECTION) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.temperature_detection_centigrade_verify);
                    return;
                }

                if (lower_value < CENTIGRADE_MIN_VALUE) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.temperature_detection_centigrade_verify);
                    return;
                }

                if (top_value > CENTIGRADE_MAX_VALUE) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.temperature_detection_centigrade_verify);
                    return;
                }
            } else {
                if (top_value - lower_value < FAHRENHEIT_MIN_SECTION) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.temperature_detection_fahrenheit_verify);
                    return;
                }

                if (lower_value < FAHRENHEIT_MIN_VALUE) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.temperature_detection_fahrenheit_verify);
                    return;
                }

                if (top_value > FAHRENHEIT_MAX_VALUE) {
                    if (popwindow != null)
                        popwindow.showMessage(ly_include, R.string.temperature_detection_fahrenheit_verify);
                    return;
                }
            }

            setAlarmConfig(lower_value, top_value, temp_unit);

        } catch (NumberFormatException e) {
        }
    }

    /**
     * Back closes without saving; Save saves only when every check for the current alert type
     * passes.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_rightsave})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_rightsave:// 保存 点击
                if (alertType == AlertType.TEMPERATURE) {
                    validateTemperatureInput();
                } else if (alertType == AlertType.HUMIDITY) {
                    validateHumidityInput();
                }
                break;
        }
    }

    private void setAlarmConfig(int lower_value, int top_value, int unit_temp) {
        // The progress indicator stays up until a callback or the null-config branch hides it.
        showProgress();
        if (alertType == AlertType.TEMPERATURE) {
            if (currCam.getDetectConfig().getTempDetectConfig() != null) {
                // Bit 10 of linkage is the unit flag read in initControl, and 1024 is 1 << 10, so
                // subtracting clears the bit and adding sets it. For example, a linkage of 1029
                // loaded as Fahrenheit becomes 5 when Celsius is saved. The bit changes only when
                // the unit differs from store_temp_unit, so an unchanged unit leaves linkage as it
                // is.
                if (store_temp_unit != unit_temp){//说明改变了温度单位
                    if (unit_temp == 0){
                        currCam.getDetectConfig().getTempDetectConfig().linkage = currCam.getDetectConfig().getTempDetectConfig().linkage - 1024;
                    }else {
                        currCam.getDetectConfig().getTempDetectConfig().linkage = currCam.getDetectConfig().getTempDetectConfig().linkage + 1024;
                    }
                }

                // The cached config changes before the SDK call, which is why the failure and
                // error callbacks must roll it back.
                currCam.getDetectConfig().getTempDetectConfig().lowerLimit = lower_value;
                currCam.getDetectConfig().getTempDetectConfig().topLimit = top_value;
                new FosSDKMethodImpl().setTemperatureDetectConfig(currCam,
                        new CameraCallback() {
                            @Override
                            public void onFailure() {
                                hideProgress(0);
                                rollBackSetConfigFail();
                            }

                            @Override
                            public void onSuccess(Object obj) {
                                //设置成功--》store_temp_unit
                                store_temp_unit = temp_unit;
                                finish();
                                overridePendingTransition(
                                        R.anim.in_from_left,
                                        R.anim.out_to_right);
                            }

                            @Override
                            public void onError(Object obj, int error) {
                                hideProgress(0);
                                rollBackSetConfigFail();
                            }
                        });
            } else {
                // With no temperature config nothing is sent and the screen stays open.
                hideProgress(0);
            }
        } else if (alertType == AlertType.HUMIDITY) {// 湿度警报
            if (currCam.getDetectConfig().getHumidityDetectConfig() != null) {
                // A humidity save touches only the two limits, never linkage.
                currCam.getDetectConfig().getHumidityDetectConfig().lowerLimit = lower_value;
                currCam.getDetectConfig().getHumidityDetectConfig().topLimit = top_value;

                new FosSDKMethodImpl().setHumidityDetectConfig(currCam, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        hideProgress(0);
                        rollBackSetConfigFail();
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        hideProgress(0);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onError(Object obj, int error) {
                        hideProgress(0);
                        rollBackSetConfigFail();
                    }
                });
            } else {
                hideProgress(0);
            }
        }
    }


    @Override
    public void destroy() {

    }
}
