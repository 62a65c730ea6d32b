/*
 * Shows a gateway's alarm options as toggles, plus its alarm duration, and sends each change as
 * soon as it is made. At start it fetches the toggle states and the duration. A toggle tap sends
 * one key with 1 or 0 and flips the toggle back if the request fails. The duration is picked from
 * a bottom popup in ten-second steps and is shown only once the gateway accepts it. Every request
 * carries a tag so destroy can cancel it, and two rows open the phone list screen for calls or
 * SMS, passing the gateway through the application cache.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;

import popup.SettingPopupWindow;

import request.GetAlarmDurationRequest;
import request.GetAlarmSettingsRequest;
import request.SetAlarmDurationRequest;
import request.SetAlarmSettingsRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayAlarmSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tb_prompt_wifi_error)
    ToggleButton tbPromptWifiError;
    @BindView(R.id.tb_prompt_power_failure)
    ToggleButton tb_prompt_power_failure;
    @BindView(R.id.tb_prompt_phone_network_error)
    ToggleButton tbPromptPhoneNetworkError;
    @BindView(R.id.tb_prompt_window_open_close)
    ToggleButton tbPromptWindowOpen;
    @BindView(R.id.tb_prompt_subdev_low_battery)
    ToggleButton tbPromptSubdevLowBattery;
    @BindView(R.id.tb_prompt_battery_low)
    ToggleButton tb_prompt_battery_low;
    @BindView(R.id.tb_setting_arming)
    ToggleButton tbSettingArming;
    @BindView(R.id.tv_host_alarm_duration)
    TextView tv_host_alarm_duration;
    @BindView(R.id.tb_gateway_alarm_call)
    ToggleButton tb_gateway_alarm_call;
    /**
     * Created on the first duration tap and then reused, so its choices and listener are built
     * only once.
     */
    public SettingPopupWindow popupWindows;
    private Gateway mGateway;
    /**
     * Tags passed to enqueue; destroy cancels by the same four strings, so the two places must
     * stay in step.
     */
    private String QUERYALARMTAG = "queryAlarmsettingsTag";
    private String SETALARMTAG = "setAlarmsettingsTag";
    private String QUERY_DEFENSE_ALARM_DURATION_TAG = "QueryDefenseAlarmDuration";
    private String SET_DEFENSE_ALARM_DURATION_TAG = "SetDefenseAlarmDuration";
    /**
     * Last duration in seconds that the gateway reported or accepted; it sets which row the popup
     * preselects.
     */
    private int mDuration;
    /**
     * Labels for the duration popup, where index i stands for i * 10 seconds.
     */
    private String[] items;

    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_alarm_setting);
        initControl();
    }

    private void initControl() {
        ButterKnife.bind(this);
        ZendevoApplication app = ZendevoApplication.getInstance();
        mGateway = (Gateway) app.getCache("extra_gateway_entity", false);
        mNavigateTitle.setText(R.string.gateway_alarm_settings);
        // Duration choices in 10 second steps
        items = new String[26];
        for (int i = 0; i < items.length; i++) {
            items[i] = i * 10 + "s";
        }
        // Both fetches are queued here, so the toggles and the duration label start from the
        // gateway's stored values.
        querySettings();
        queryDefenseDuration();
    }

    /**
     * The toggle already shows its new state when this runs, so status is that new value. On
     * failure the toggle is flipped back to match the gateway again, but only when the message
     * popup and its container exist.
     */
    private void performSetting(String settingType, final int status, final ToggleButton toggleButton) {
        showProgress();
        // The body holds a single key, so getDeviceBaseInfoStr("SIMErrorWarn", 0) gives
        // {"SIMErrorWarn":0}.
        SetAlarmSettingsRequest request = new SetAlarmSettingsRequest(mGateway.getIvid(), getDeviceBaseInfoStr(settingType, status));
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int err, String msg) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    toggleButton.setChecked(!toggleButton.isChecked());
                }
            }
        }, request).build(), SETALARMTAG);
    }

    private void queryDefenseDuration() {
        showProgress();
        GetAlarmDurationRequest request = new GetAlarmDurationRequest(mGateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                // The reply object is unboxed as the duration in seconds and stored before the
                // label is updated.
                mDuration = (int) obj;
                updateDuration(mDuration);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int err, String msg) {
                hideProgress("");
            }
        }, request).build(), QUERY_DEFENSE_ALARM_DURATION_TAG);
    }

    /**
     * Maps each key to one toggle. A flag is on only when its key is present, non-null and equal
     * to 1, so a missing key or a 0 unchecks that toggle.
     */
    private void querySettings() {
        showProgress();
        GetAlarmSettingsRequest request = new GetAlarmSettingsRequest(mGateway.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                if (obj != null) {
                    JSONObject jsonObject = (JSONObject) obj;
                    try {
                        boolean hasWifi = !jsonObject.isNull("wifiErrorSMSWarn") && jsonObject.getInt("wifiErrorSMSWarn") == 1;
                        boolean hasSim = !jsonObject.isNull("SIMErrorWarn") && jsonObject.getInt("SIMErrorWarn") == 1;
                        boolean hasDoor = !jsonObject.isNull("doorWindowWarn") && jsonObject.getInt("doorWindowWarn") == 1;
                        boolean hasPower = !jsonObject.isNull("powerErrorWarn") && jsonObject.getInt("powerErrorWarn") == 1;
                        boolean hasSubBattery = !jsonObject.isNull("subDeviceBatteryLowWarn") && jsonObject.getInt("subDeviceBatteryLowWarn") == 1;
                        boolean hasDefence = !jsonObject.isNull("defenseWarn") && jsonObject.getInt("defenseWarn") == 1;
                        boolean hasBattery = !jsonObject.isNull("hostBatteryLowWarn") && jsonObject.getInt("hostBatteryLowWarn") == 1;
                        boolean hasAlarmCall = !jsonObject.isNull("alarmPhoneRemind") && jsonObject.getInt("alarmPhoneRemind") == 1;
                        // All values are read before any toggle is changed, so a JSONException
                        // from a non-numeric value leaves every toggle as it was.
                        tbPromptWifiError.setChecked(hasWifi);
                        tbPromptPhoneNetworkError.setChecked(hasSim);
                        tbPromptWindowOpen.setChecked(hasDoor);
                        tbPromptSubdevLowBattery.setChecked(hasSubBattery);
                        tbSettingArming.setChecked(hasDefence);
                        tb_prompt_battery_low.setChecked(hasBattery);
                        tb_prompt_power_failure.setChecked(hasPower);
                        tb_gateway_alarm_call.setChecked(hasAlarmCall);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int err, String msg) {
                hideProgress("");
            }
        }, request).build(), QUERYALARMTAG);
    }

    /**
     * The label and mDuration change only on success, so after a failed set the old value stays
     * shown and is preselected next time.
     */
    private void setAlarmDuration(final int duration) {
        showProgress();
        SetAlarmDurationRequest request = new SetAlarmDurationRequest(mGateway.getIvid(), duration);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                hideProgress("");
                updateDuration(duration);
                mDuration = duration;
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int err, String msg) {
                hideProgress("");
                popwindow.showMessage(ly_include, R.string.set_fail);
            }
        }, request).build(), SET_DEFENSE_ALARM_DURATION_TAG);
    }

    private void showSettingPop() {
        if (popupWindows == null) {
            popupWindows = new SettingPopupWindow(this, items, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindows.dismiss();
                    if (v.getId() == R.id.save) {
                        // Turns the row index into seconds, so row 3 sends 30.
                        setAlarmDuration(popupWindows.getSelectedIndex() * 10);
                    }
                }
            });
            popupWindows.setTitle(getString(R.string.gateway_alarm_host_alarm_duration));
        }
        // Turns seconds into a row index, rounding down, so a stored 35 preselects row 3 (30s).
        popupWindows.setSelectedIndex(mDuration / 10);
        popupWindows.showAtLocation((View) findViewById(R.id.ly), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindows.setBackgroundAlpha(GatewayAlarmSettingActivity.this, 0.5f);
    }

    @Override
    public void destroy() {
        // Cancels each of the four tags used by this screen's requests.
        RequestManager.getInstance().cancelRequest(QUERYALARMTAG);
        RequestManager.getInstance().cancelRequest(SETALARMTAG);
        RequestManager.getInstance().cancelRequest(QUERY_DEFENSE_ALARM_DURATION_TAG);
        RequestManager.getInstance().cancelRequest(SET_DEFENSE_ALARM_DURATION_TAG);
    }

    /**
     * Builds a one-key JSON object as text. Locale.US keeps the number in ASCII digits whatever
     * the device locale is, so ("defenseWarn", 1) gives {"defenseWarn":1}.
     */
    public String getDeviceBaseInfoStr(String key, int value) {
        return String.format(Locale.US, "{\"%s\":%d}", key, value);
    }

    private void updateDuration(int value) {
        // Shows the seconds with an s suffix, so 40 becomes "40s".
        tv_host_alarm_duration.setText(String.format("%ss", value));
    }

    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_host_alarm_duration:
                showSettingPop();
                break;
            case R.id.tb_prompt_wifi_error:
                // Each toggle has already changed by the time onClick runs, so isChecked gives the
                // value the user asked for.
                performSetting("wifiErrorSMSWarn", tbPromptWifiError.isChecked() ? 1 : 0, tbPromptWifiError);
                break;
            case R.id.tb_prompt_power_failure:
                performSetting("powerErrorWarn", tb_prompt_power_failure.isChecked() ? 1 : 0, tb_prompt_power_failure);
                break;
            case R.id.tb_prompt_phone_network_error:
                performSetting("SIMErrorWarn", tbPromptPhoneNetworkError.isChecked() ? 1 : 0, tbPromptPhoneNetworkError);
                break;
            case R.id.tb_prompt_window_open_close:
                performSetting("doorWindowWarn", tbPromptWindowOpen.isChecked() ? 1 : 0, tbPromptWindowOpen);
                break;
            case R.id.tb_prompt_subdev_low_battery:
                performSetting("subDeviceBatteryLowWarn", tbPromptSubdevLowBattery.isChecked() ? 1 : 0, tbPromptSubdevLowBattery);
                break;
            case R.id.tb_setting_arming:
                performSetting("defenseWarn", tbSettingArming.isChecked() ? 1 : 0, tbSettingArming);
                break;
            case R.id.tb_prompt_battery_low:
                performSetting("hostBatteryLowWarn", tb_prompt_battery_low.isChecked() ? 1 : 0, tb_prompt_battery_low);
                break;
            case R.id.tb_gateway_alarm_call:
                performSetting("alarmPhoneRemind", tb_gateway_alarm_call.isChecked() ? 1 : 0, tb_gateway_alarm_call);
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ll_alarm_phone_num:
                // Opens the phone list screen in call mode by setting the extra to true.
                Intent intent = new Intent(this, GatewayAlarmPhoneSettingActivity.class);
                intent.putExtra("alarmPhoneSetting", true);
                // The phone screen reads the gateway from this cache key in its initControl, so
                // the gateway must be cached before the screen starts.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent);
                break;
            case R.id.ll_alarm_sms_num:
                // Sends no extra, so the phone screen reads its flag as false and edits the SMS
                // list.
                Intent intent1 = new Intent(this, GatewayAlarmPhoneSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
