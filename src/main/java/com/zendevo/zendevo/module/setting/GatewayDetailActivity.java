/*
 * Shows one gateway's live status and its list of sub devices, and sends arming, disarming,
 * home-defense and alarm commands to it. The gateway object is taken from the application cache
 * when the screen is built, and every later step reads and updates that same object. A status
 * query then overwrites its battery, wifi, alarm, defense, temperature and humidity fields and the
 * online flags of its sensors, and redraws the screen. Control commands share one request tag, so
 * destroy can cancel them as a group. Sensor lookups by ivid go through a map that is built once,
 * on first use.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.ECaptureType;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.lanrotro.DeviceCaptureActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.DefenseControlRequest;
import request.GatewayStatusRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * Status icons pick light or dark drawables from ActivityStack.themeConfig.themeStyle, using the
 * lm_ set when it is 0 and the dm_ set otherwise.
 */
public class GatewayDetailActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_navigate_right)
    RelativeLayout btn_navigate_right;

    @BindView(R.id.ll_gateway_sub_devices)
    LinearLayout ll_gateway_sub_devices;

    @BindView(R.id.iv_gateway_control_alarm)
    ImageView iv_gateway_control_alarm;
    @BindView(R.id.iv_gateway_arming_status)
    ImageView ivGatewayArmingStatus;
    @BindView(R.id.iv_gateway_control_home_defense)
    ImageView ivGatewayControlHome;
    @BindView(R.id.iv_gateway_control_arming)
    ImageView ivGatewayControlArming;
    @BindView(R.id.iv_gateway_control_disarming)
    ImageView ivGatewayControlDisarming;
    @BindView(R.id.iv_gateway_wifi_status)
    ImageView ivGatewayWifiStatus;
    @BindView(R.id.iv_gateway_baterry_status)
    ImageView ivGatewayBaterryStatus;

    @BindView(R.id.tv_gateway_tempreture)
    TextView tvGatewayTempreture;
    @BindView(R.id.tv_gateway_humidity)
    TextView tvGatewayHumidity;
    @BindView(R.id.tv_sub_device_online_num)
    TextView tvSubDeviceOnlineNum;
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.tv_sub_device_num)
    TextView tvSubDeviceNum;

    /**
     * Tag shared by the alarm and defense requests so that destroy can cancel both kinds with a
     * single call; the status query is enqueued without it.
     */
    private String SETGWDEVSTATUSTAG = "SetGwDeviceStatus";

    /**
     * The single gateway this screen shows, read from the application cache in initControl; the
     * control callbacks and the status query write their results back into it.
     */
    private Gateway mGateway;

    /**
     * Sent as the value of the "alarm" command; performAlarm always sends GW_ALARM.
     */
    public static final int GW_ALARM = 1, GW_DISALARM = 0;

    /**
     * Cache from sensor ivid to sensor, built lazily by getSubDeviceMap and kept for the life of
     * the activity.
     */
    private Map<String, GatewaySensor> mSensorMap;

    /**
     * Returns null when the ivid has no matching sensor or when the map was never built because
     * the gateway has no sensors.
     */
    private GatewaySensor getDeviceByIvid(String ivid) {
        Map<String, GatewaySensor> devices = getSubDeviceMap(mGateway.getSensors());

        if (devices != null) {
            return devices.get(ivid);
        }

        return null;
    }

    /**
     * Fills the map only while it is empty, so after the first non-empty call later changes to the
     * sensor list are not picked up. If two sensors share an ivid, the later one in the list wins.
     * With an empty list the field is returned as it is, which may still be null.
     */
    private Map<String, GatewaySensor> getSubDeviceMap(ArrayList<GatewaySensor> sensors) {
        if (sensors.size() > 0) {
            if (mSensorMap == null) {
                mSensorMap = new HashMap<>();
            }

            if (mSensorMap.size() == 0) {
                for (GatewaySensor item : sensors) {
                    mSensorMap.put(item.getIvid(), item);
                }
            }
        }
        return mSensorMap;
    }

    @Override
    public void create() {
        // The layout must be set before initControl, because ButterKnife binds the fields against
        // views in this layout.
        setContentView(R.layout.activity_gateway_detail);
        initControl();
    }

    private void initControl() {
        ButterKnife.bind(this);
        // The same cache key is written back in onClick before GatewaySettingActivity is opened,
        // which is how that screen receives this gateway.
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        btn_navigate_right.setVisibility(View.VISIBLE);
        // Runs asynchronously; until its response arrives the screen shows whatever status the
        // cached gateway already holds.
        queryDeviceStatus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mGateway != null) {
            mNavigateTitle.setText(mGateway.getDeviceName());
        }
        // Redraws from the stored gateway each time the screen returns, so changes made by other
        // screens to the shared object appear without a new query.
        refreshGwStatus();
        refreshSubDevice(mGateway.getSensors());
    }

    // Indexed by sub device type - 1
    private int[] iconAttrs =
        {R.attr.smart_create_remote_controller_bg, R.attr.smart_create_remote_controller_bg, R.attr.smart_create_gas_detector_bg,
            R.attr.smart_create_sos_button_bg, R.attr.smart_create_door_detector_bg, R.attr.smart_create_smoke_detector_bg,
            R.attr.smart_create_leakage_detector_bg, R.attr.smart_create_remote_controller_bg, R.attr.smart_create_infrared_detector_bg,
            R.attr.smart_create_remote_controller_bg, R.attr.smart_create_medical_button_bg};

    /**
     * Types 1, 4 and 11 count as controllers. They get no visible online text and are always
     * counted as online.
     */
    private boolean getControllerType(int deviceType) {
        return deviceType == 4 || deviceType == 1 || deviceType == 11;
    }

    /**
     * Rebuilds every row on each call; removeAllViews comes first so that repeated calls from
     * onResume and the status query do not add duplicate rows. With a null list the rows are
     * cleared and both counters keep their old text.
     */
    private void refreshSubDevice(ArrayList<GatewaySensor> sensors) {
        ll_gateway_sub_devices.removeAllViews();
        if (sensors != null) {
            // Resolves the theme attributes into drawables for the current theme. The array is
            // recycled once the loop ends.
            TypedArray icons = obtainStyledAttributes(iconAttrs);
            int onlineCount = 0;
            for (GatewaySensor item : sensors) {
                View itemView = getLayoutInflater().inflate(R.layout.item_gateway_sub_device, ll_gateway_sub_devices, false);
                ImageView gwSubDeviceIcon = itemView.findViewById(R.id.iv_gw_sub_device_icon);
                TextView gwSubDeviceName = itemView.findViewById(R.id.tv_gw_sub_device_name);
                TextView gwSubDeviceStatus = itemView.findViewById(R.id.tv_gw_sub_deviece_status);
                // The type is 1-based: type 1 reads index 0 and type 11 reads index 10, the last
                // entry in iconAttrs.
                gwSubDeviceIcon.setImageDrawable(icons.getDrawable(item.getDeviceType() - 1));
                gwSubDeviceName.setText(item.getDeviceName());
                // INVISIBLE rather than GONE keeps the row layout the same for controllers and
                // detectors.
                gwSubDeviceStatus.setVisibility(getControllerType(item.getDeviceType()) ? View.INVISIBLE : View.VISIBLE);
                gwSubDeviceStatus.setText(item.isOnline() ? getString(R.string.s_online) : getString(R.string.s_offline));
                ll_gateway_sub_devices.addView(itemView);
                // Controllers have no online state and always count as online
                if (getControllerType(item.getDeviceType()) || item.isOnline()) {
                    onlineCount++;
                }
            }
            icons.recycle();
            // Example: sensors of types 1 (offline), 5 (online) and 6 (offline) give a total of 3
            // and an online count of 2, because the type-1 controller counts as online.
            tvSubDeviceNum.setText(String.format("%s%d", getString(R.string.gateway_sub_device), sensors.size()));
            tvSubDeviceOnlineNum.setText(String.format("%s%d", getString(R.string.gateway_sub_device_online_num), onlineCount));
        }
    }

    @OnClick
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // Closes the screen with a slide-out animation; overridePendingTransition must follow
            // finish for that animation to apply.
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.im_navigate_right:
                intent = new Intent(this, GatewaySettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent);
                break;
            case R.id.iv_gateway_add_sub_device:
                // The gateway ivid and the capture type are passed as extras so the capture screen
                // knows which gateway the scanned accessory belongs to.
                HashMap<String, Object> obj = new HashMap<>();
                obj.put("extra_gateway_ivid", mGateway.getIvid());
                obj.put("capture_type", ECaptureType.CAPTURE_GATEWAY_ACCESSORIES_IMEI.ordinal());
                ActivityNavigator.startActivity(this, DeviceCaptureActivity.class, false, obj);
                break;
            case R.id.iv_gateway_control_alarm:
                performAlarm();
                break;
            case R.id.iv_gateway_control_arming:
                // Defense codes are 1 for armed, 0 for disarmed and 2 for home defense, matching
                // the cases in refreshDefenseStatus.
                performDefenseSetting(1);
                break;
            case R.id.iv_gateway_control_disarming:
                performDefenseSetting(0);
                break;
            case R.id.iv_gateway_control_home_defense:
                performDefenseSetting(2);
                break;
        }
    }

    /**
     * Sends the alarm command under the shared tag. Success only hides the progress indicator and
     * does not change the gateway's alarming flag.
     */
    private void performAlarm() {
        showProgress();
        DefenseControlRequest request = new DefenseControlRequest(mGateway.getIvid(), "alarm", GW_ALARM);

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                hideProgress("");
                // popwindow and ly_include come from BaseActivity; the failure message is shown
                // only when both exist, but progress is hidden either way.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object retObj) {
                hideProgress("");
            }
        };

        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, request).build(), SETGWDEVSTATUSTAG);
    }

    /**
     * The local arming status changes only after the server confirms, so a failed request leaves
     * the icons showing the previous state.
     */
    private void performDefenseSetting(final int defenseStatus) {
        showProgress();
        DefenseControlRequest request = new DefenseControlRequest(mGateway.getIvid(), "defenseStatus", defenseStatus);

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object retObj) {
                hideProgress("");
                // Only the defense icons are redrawn here; battery, wifi and the other readings
                // are left alone.
                mGateway.setArmingStatus(defenseStatus);
                refreshDefenseStatus();
            }
        };

        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, request).build(), SETGWDEVSTATUSTAG);
    }

    /**
     * Fetches the gateway's host status and the online state of its sub devices. A failed response
     * is ignored, and the screen keeps the cached values.
     */
    private void queryDeviceStatus() {
        GatewayStatusRequest request = new GatewayStatusRequest(mGateway.getIvid());

        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object retObj) throws JSONException {
                if (retObj != null) {
                    JSONObject responseObj = (JSONObject)retObj;

                    if (!responseObj.isNull("hostStatus")) {
                        JSONObject hostStatusObj = responseObj.getJSONObject("hostStatus");
                        // Defaults apply to any key that is missing or null, and those defaults
                        // then overwrite the gateway's stored values below. For example, a missing
                        // temperature clears the temperature text.
                        int isCharing = 0, batteryLevel = 0, defenseStatus = 0, wifiLevel = 0;
                        boolean isAlarm = false;
                        String temperature = null, humidity = null, softVersion = null, hostLan = null;

                        if (!hostStatusObj.isNull("powerSupply")) {
                            isCharing = hostStatusObj.getInt("powerSupply");
                            // Any powerSupply value other than 1 counts as not charging.
                            isCharing = isCharing == 1 ? 1 : 0;
                        }

                        if (!hostStatusObj.isNull("batteryLevel")) {
                            // Worked values for the mapping below: 1 and 20 give 0, 21 gives 1,
                            // 100 gives 99 / 20 = 4, and 0 gives -1 / 20 = 0, because integer
                            // division truncates toward zero.
                            batteryLevel = hostStatusObj.getInt("batteryLevel");
                            // Maps a 1-100 level to 0-4 bars
                            batteryLevel = (batteryLevel - 1) / 20;
                        }

                        if (!hostStatusObj.isNull("alarm")) {
                            isAlarm = hostStatusObj.getInt("alarm") == 1;
                        }

                        if (!hostStatusObj.isNull("defenseStatus")) {
                            defenseStatus = hostStatusObj.getInt("defenseStatus");
                        }

                        if (!hostStatusObj.isNull("wifiLevel")) {
                            wifiLevel = hostStatusObj.getInt("wifiLevel");
                        }

                        if (!hostStatusObj.isNull("temperature")) {
                            // The Celsius sign (U+2103) is appended here; humidity is stored
                            // without a unit.
                            temperature = hostStatusObj.getString("temperature") + "\u2103";
                        }

                        if (!hostStatusObj.isNull("humidity")) {
                            humidity = hostStatusObj.getString("humidity");
                        }

                        if (!hostStatusObj.isNull("softVersion")) {
                            softVersion = hostStatusObj.getString("softVersion");
                        }

                        if (!hostStatusObj.isNull("hostLan")) {
                            hostLan = hostStatusObj.getString("hostLan");
                        }

                        // Battery status 5 means charging
                        if (isCharing == 1) {
                            // The charging code 5 replaces the level, so the charging icon is
                            // shown in place of any bar count.
                            mGateway.setBatteryStatus(5);
                        } else {
                            mGateway.setBatteryStatus(batteryLevel);
                        }

                        mGateway.setAlarming(isAlarm);
                        mGateway.setArmingStatus(defenseStatus);
                        mGateway.setWifiStatus(wifiLevel);
                        mGateway.setTempereture(temperature);
                        mGateway.setHumidity(humidity);
                        mGateway.setSoftwareVersion(softVersion);
                        mGateway.setHostLan(hostLan);
                        // Redraws wifi, battery, temperature, humidity and defense icons from the
                        // values just stored.
                        refreshGwStatus();
                    }

                    if (!responseObj.isNull("subDevList")) {
                        JSONArray subDeviceArrays = responseObj.getJSONArray("subDevList");

                        // Only the element at index 1 is read, and it must be an array of device
                        // objects; a list with one element or none leaves the sensors unchanged.
                        if (subDeviceArrays.length() > 1) {
                            JSONArray devices = subDeviceArrays.getJSONArray(1);
                            for (int i = 0; i < devices.length(); i++) {
                                JSONObject item = devices.getJSONObject(i);

                                boolean online = false;
                                // An item without an ivid is looked up under this default and is
                                // skipped when no sensor matches it.
                                String ivid = "";

                                if (!item.isNull("online")) {
                                    online = item.getInt("online") == 1;
                                }

                                if (!item.isNull("ivid")) {
                                    ivid = item.getString("ivid");
                                }

                                // Items whose ivid is not one of the gateway's sensors are
                                // skipped; unknown devices are not added.
                                GatewaySensor sensor = getDeviceByIvid(ivid);
                                if (sensor != null) {
                                    sensor.setOnline(online);
                                }
                            }
                            // Redraws every row and both counters once all online flags are
                            // updated, rather than once per item.
                            refreshSubDevice(mGateway.getSensors());
                        }
                    }
                }
            }
        };

        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, request).build());
    }

    /**
     * For statuses 0, 1 and 2, exactly one control button is selected; any other value selects
     * none and leaves the status image as it was.
     */
    private void refreshDefenseStatus() {
        ivGatewayControlArming.setSelected(mGateway.getArmingStatus() == 1);
        ivGatewayControlDisarming.setSelected(mGateway.getArmingStatus() == 0);
        ivGatewayControlHome.setSelected(mGateway.getArmingStatus() == 2);

        switch (mGateway.getArmingStatus()) {
            case 0:
                ivGatewayArmingStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_disarming : R.drawable.dm_device_status_disarming);
                break;
            case 1:
                ivGatewayArmingStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_arming : R.drawable.dm_device_status_arming);
                break;
            case 2:
                ivGatewayArmingStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_home : R.drawable.dm_device_status_home);
                break;
        }
    }

    /**
     * Wifi levels 0 to 3 and battery codes 0 to 5 each have an icon; values outside those ranges
     * leave the previous background in place.
     */
    private void refreshGwStatus() {
        switch (mGateway.getWifiStatus()) {
            case 0:
                ivGatewayWifiStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_network_wifi0 : R.drawable.dm_device_status_network_wifi0);
                break;
            case 1:
                ivGatewayWifiStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_network_wifi1 : R.drawable.dm_device_status_network_wifi1);
                break;
            case 2:
                ivGatewayWifiStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_network_wifi2 : R.drawable.dm_device_status_network_wifi2);
                break;
            case 3:
                ivGatewayWifiStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_network_wifi3 : R.drawable.dm_device_status_network_wifi3);
                break;
        }

        switch (mGateway.getBatteryStatus()) {
            case 0:
                ivGatewayBaterryStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_0 : R.drawable.dm_device_status_battery_0);
                break;
            case 1:
                ivGatewayBaterryStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_1 : R.drawable.dm_device_status_battery_1);
                break;
            case 2:
                ivGatewayBaterryStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_2 : R.drawable.dm_device_status_battery_2);
                break;
            case 3:
                ivGatewayBaterryStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_3 : R.drawable.dm_device_status_battery_3);
                break;
            case 4:
                ivGatewayBaterryStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_4 : R.drawable.dm_device_status_battery_4);
                break;
            case 5:
                ivGatewayBaterryStatus.setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_device_status_battery_charging : R.drawable.dm_device_status_battery_charging);
                break;
        }

        // A null temperature or humidity shows as empty text.
        tvGatewayTempreture.setText(mGateway.getTempereture());
        tvGatewayHumidity.setText(mGateway.getHumidity());
        // Defense icons are redrawn last, so one call refreshes the whole status area.
        refreshDefenseStatus();
    }

    @Override
    public void destroy() {
        // Cancels only requests enqueued under the shared control tag, which are the alarm and
        // defense commands.
        RequestManager.getInstance().cancelRequest(SETGWDEVSTATUSTAG);
    }

}
