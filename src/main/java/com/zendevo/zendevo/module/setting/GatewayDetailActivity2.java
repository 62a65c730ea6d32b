/*
 * Shows one gateway's live state and lets the user change its defense mode or trigger its alarm.
 * The gateway object comes from the application cache at creation. queryDeviceStatus fetches host
 * status and sub-device online flags, writes them into that shared object and redraws the screen
 * through refreshGwStatus and refreshDefenseStatus. While the screen is resumed, a Handler task
 * polls checkIotStatus every three seconds. It re-runs the full query only when the reported
 * lastTime differs from the stored one. Control buttons send DefenseControlRequest calls under one
 * tag so destroy can cancel them, and navigation hands the same gateway object on through the
 * cache.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Gateway;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.DefenseControlRequest;
import request.IotDeviceStatusRequest;
import request.GatewayStatusRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class GatewayDetailActivity2 extends BaseActivity implements View.OnClickListener {

    /**
     * Tag shared by the defense and alarm requests so destroy can cancel them together; status
     * queries and polls are enqueued without it and are not cancelled there.
     */
    private String SETGWDEVSTATUSTAG = "SetGwDeviceStatus";
    /**
     * Polling interval in milliseconds for checkGwStatusTask, so the gateway's lastTime is checked
     * every 3 seconds while the screen is resumed.
     */
    private static final int SLEEP_TIME = 3000;

    public static final int GW_DISALARM = 0;
    public static final int GW_ALARM = 1;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.iv_gateway_wifi_status)
    ImageView ivGatewayWifiStatus;

    @BindView(R.id.iv_gateway_arming_status)
    ImageView ivGatewayArmingStatus;

    @BindView(R.id.tv_gateway_arming_status)
    TextView tvGatewayArmingStatus;

    @BindView(R.id.tv_gateway_arming_tip)
    TextView tvGatewayArmingTip;

    @BindView(R.id.iv_gateway_baterry_status)
    ImageView ivGatewayBaterryStatus;

    @BindView(R.id.tv_gateway_tempreture)
    TextView tvGatewayTempreture;

    @BindView(R.id.tv_gateway_humidity)
    TextView tvGatewayHumidity;

    @BindView(R.id.iv_gateway_control_arming)
    TextView ivGatewayControlArming;

    @BindView(R.id.iv_gateway_control_disarming)
    TextView ivGatewayControlDisarming;

    @BindView(R.id.iv_gateway_control_home_defense)
    TextView ivGatewayControlHome;

    @BindView(R.id.iv_gateway_control_alarm)
    TextView ivGatewayControlAlarm;

    @BindView(R.id.btn_navigate_right)
    FrameLayout btn_navigate_right;

    @BindView(R.id.ll_gw_arming_status)
    LinearLayout llGwArmingStatus;

    /**
     * Gateway shown by this screen, read from the application cache in initControl and put back
     * under the same key before opening the settings screens. Every redraw reads this one object
     * and every successful response writes into it, so it must be set before any request or
     * refresh runs.
     */
    private Gateway mGateway;

    /**
     * Lookup from ivid to sensor, built lazily from the gateway's sensor list and reused
     * afterwards.
     */
    private Map<String, GatewaySensor> mSensorMap;

    /**
     * Finds a sensor of the current gateway by its ivid. It returns null when no map exists yet or
     * the ivid is not in it, so an empty ivid from a response simply misses.
     */
    private GatewaySensor getDeviceByIvid(String ivid) {
        Map<String, GatewaySensor> subdevmap = getSubDeviceMap(mGateway.getSensors());
        if (subdevmap != null) {
            return subdevmap.get(ivid);
        }
        return null;
    }

    /**
     * Fills the map only on a call that finds a non-empty sensor list and an empty map. Later
     * calls return the same map without rereading the list, so changes to the list after that
     * first fill are not reflected. With an empty list and no earlier map it returns null.
     */
    private Map<String, GatewaySensor> getSubDeviceMap(ArrayList<GatewaySensor> sensors) {
        if (sensors.size() > 0) {
            if (mSensorMap == null) {
                mSensorMap = new HashMap<>();
            }
            // A duplicate ivid in the list keeps the sensor that appears last.
            if (mSensorMap.size() == 0) {
                for (GatewaySensor gatewaySensor : sensors) {
                    mSensorMap.put(gatewaySensor.getIvid(), gatewaySensor);
                }
            }
        }
        return mSensorMap;
    }


    /**
     * Binds views first so the fields are ready, then loads the gateway and starts the first
     * status query. It must run after the layout is set, because binding looks the views up in it.
     */
    private void initControl() {

        ButterKnife.bind(this);

        // The cast expects the previous screen to have stored a Gateway under this key.
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        btn_navigate_right.setVisibility(View.VISIBLE);

        queryDeviceStatus();
    }


    /**
     * Sends an alarm command with value 1 for this gateway. On success only the progress indicator
     * is hidden, so the alarm button changes only after a later status query reports the new
     * state.
     */
    private void performAlarm() {

        showProgress();

        DefenseControlRequest request = new DefenseControlRequest(mGateway.getIvid(), "alarm", 1);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo request, int failCode, String msg) {
                hideProgress("");
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                hideProgress("");
            }
        }, request).build(), SETGWDEVSTATUSTAG);


    }


    /**
     * Sends the chosen defense status (1, 0 or 2 from onClick). On success it writes the status
     * straight into the gateway and redraws the controls without a new query; on failure the
     * stored status stays as it was.
     */
    private void performDefenseSetting(final int defenseTag) {
        showProgress();

        DefenseControlRequest request = new DefenseControlRequest(mGateway.getIvid(), "defenseStatus", defenseTag);

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo request, int failCode, String msg) {
                hideProgress("");
                // The failure message is shown only when both the popup and its container exist.
                if (popwindow != null && ly_include != null) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                hideProgress("");
                mGateway.setArmingStatus(defenseTag);
                refreshDefenseStatus();
            }
        }, request).build(), SETGWDEVSTATUSTAG);

    }

    /**
     * Fetches full host status and sub-device online flags. A missing or null key keeps the
     * default below, so an absent field overwrites the stored gateway value rather than keeping
     * the old one. Failures are ignored and the screen keeps its last state.
     */
    private void queryDeviceStatus() {

        GatewayStatusRequest request = new GatewayStatusRequest(mGateway.getIvid());

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo request, int failCode, String msg) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) throws JSONException {

                if (result != null) {
                    JSONObject jsonObject = (JSONObject) result;

                    if (!jsonObject.isNull("hostStatus")) {
                        JSONObject hostObject = jsonObject.getJSONObject("hostStatus");

                        int powerStatus = 0;//—— powerSupply: 电源状态 0-断电；1-供电
                        int batteryLevel = 0;//—— batteryLevel: 电池电量，每20为一格
                        boolean isAlarm = false;//—— alarm: 触发报警状态 0-未触发；1-触发
                        int defenseSatus = 0;// —— defenseStatus: 布防状态 0-撤防；1-布防；2-在家
                        int wifiLevel = 0;//—— wifiLevel: wifi信号强度
                        boolean isOline = false;// —— online: 在线状态 0-离线；1-在线
                        String tempreture = null;//"当前温度値为 —— temperature: xxx&#8451；
                        String humidity = null;//"当前湿度値为 湿度值  —— humidity: xxx%；
                        String devVersion = null;

                        String devip = null;

                        if (!hostObject.isNull("powerSupply")) {
                            powerStatus = hostObject.getInt("powerSupply");
                        }

                        if (!hostObject.isNull("batteryLevel")) {
                            // Turns a percentage into a 0-4 bar index with integer division: 100
                            // gives 99/20 = 4, 40 gives 39/20 = 1, 20 gives 19/20 = 0.
                            batteryLevel = (hostObject.getInt("batteryLevel") - 1) / 20;
                        }

                        if (!hostObject.isNull("alarm")) {
                            isAlarm = hostObject.getInt("alarm") == 1 ? true : false;
                        }

                        if (!hostObject.isNull("defenseStatus")) {
                            defenseSatus = hostObject.getInt("defenseStatus");
                        }

                        if (!hostObject.isNull("wifiLevel")) {
                            wifiLevel = hostObject.getInt("wifiLevel");
                        }

                        if (!hostObject.isNull("online")) {
                            isOline = hostObject.getInt("online") == 1 ? true : false;
                        }

                        if (!hostObject.isNull("temperature")) {
                            // Appends the degree Celsius sign to the raw text, so a value of 25 is
                            // shown as 25℃.
                            tempreture = hostObject.getString("temperature") + "\u2103";
                        }

                        if (!hostObject.isNull("humidity")) {
                            humidity = hostObject.getString("humidity") + "%";
                        }

                        if (!hostObject.isNull("softVersion")) {
                            devVersion = hostObject.getString("softVersion");
                        }

                        if (!hostObject.isNull("hostLan")) {
                            devip = hostObject.getString("hostLan");
                        }

                        // While powered, the battery index becomes 5, which refreshGwStatus draws
                        // as the charging icon; otherwise the 0-4 bar index is used.
                        if (powerStatus == 1) {
                            mGateway.setBatteryStatus(5);
                        } else {
                            mGateway.setBatteryStatus(batteryLevel);
                        }
                        mGateway.setAlarming(isAlarm);
                        mGateway.setArmingStatus(defenseSatus);
                        mGateway.setWifiStatus(wifiLevel);
                        mGateway.setTempereture(tempreture);
                        mGateway.setHumidity(humidity);
                        mGateway.setSoftwareVersion(devVersion);
                        mGateway.setHostLan(devip);
                        mGateway.setIOTonline(isOline);

                        // Redraws only after every field is stored, since refreshGwStatus reads
                        // everything back from mGateway.
                        refreshGwStatus();

                    }

                    // Sensor flags come from the second element of subDevList, which must itself
                    // be an array. With zero or one element nothing is updated.
                    if (!jsonObject.isNull("subDevList")) {
                        JSONArray gatewayList = jsonObject.getJSONArray("subDevList");

                        if (gatewayList.length() > 1) {
                            JSONArray sensorList = gatewayList.getJSONArray(1);

                            for (int i = 0; i < sensorList.length(); i++) {
                                JSONObject sensorObject = sensorList.getJSONObject(i);

                                boolean isOnline = false;

                                String ivid = "";

                                if (!sensorObject.isNull("online")) {
                                    isOnline = sensorObject.getInt("online") == 1 ? true : false;
                                }

                                if (!sensorObject.isNull("ivid")) {
                                    ivid = sensorObject.getString("ivid");
                                }

                                // Only sensors already known to the gateway are updated; the flag
                                // is set on the shared sensor object and nothing is redrawn here.
                                GatewaySensor fliter = getDeviceByIvid(ivid);
                                if (fliter != null) {
                                    fliter.setOnline(isOnline);
                                }

                            }
                        }
                    }

                }
            }
        }, request).build());


    }

    /**
     * Handler bound to the thread that created the activity, used to repeat the polling task.
     */
    Handler mHandler = new Handler();


    /**
     * Polls once, then reschedules itself, so the loop runs until onPause removes it; onResume
     * starts it again.
     */
    Runnable checkGwStatusTask = new Runnable() {
        @Override
        public void run() {
            checkIotStatus();

            if (mHandler != null) {
                mHandler.postDelayed(this, SLEEP_TIME);
            }
        }
    };

    /**
     * Marks the button that matches the stored arming status as selected (1 arm, 0 disarm, 2 home)
     * and the alarm button from isAlarming. All four buttons are enabled only while the gateway is
     * online.
     */
    private void refreshDefenseStatus() {
        ivGatewayControlArming.setSelected(mGateway.getArmingStatus() == 1);
        ivGatewayControlArming.setEnabled(mGateway.isIOTonline());

        ivGatewayControlDisarming.setSelected(mGateway.getArmingStatus() == 0);
        ivGatewayControlDisarming.setEnabled(mGateway.isIOTonline());

        ivGatewayControlHome.setSelected(mGateway.getArmingStatus() == 2);
        ivGatewayControlHome.setEnabled(mGateway.isIOTonline());

        ivGatewayControlAlarm.setSelected(mGateway.isAlarming());
        ivGatewayControlAlarm.setEnabled(mGateway.isIOTonline());

        // A status other than 0, 1 or 2 leaves the banner icon, background and texts as they were.
        switch (mGateway.getArmingStatus()) {
            case 0:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_disarming);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_disarming);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_disarming);
                tvGatewayArmingTip.setText(R.string.gateway_disarming_tip);
                break;
            case 1:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_arming);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_arming);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_arming);
                tvGatewayArmingTip.setText(R.string.gateway_arming_tip);
                break;
            case 2:
                ivGatewayArmingStatus.setBackgroundResource(R.drawable.pic_device_status_home);
                llGwArmingStatus.setBackgroundResource(R.drawable.pic_device_status_bg_home);
                tvGatewayArmingStatus.setText(R.string.gateway_arm_status_home_mode);
                tvGatewayArmingTip.setText(R.string.gateway_home_mode_tip);
                break;
        }
    }

    /**
     * Draws signal, battery, temperature and humidity from mGateway, then the defense controls.
     * Wifi levels 0-3 map to the four signal icons and battery values 0-5 to the bar and charging
     * icons; any other value leaves the previous icon in place.
     */
    private void refreshGwStatus() {


        switch (mGateway.getWifiStatus()) {
            case 0:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.dm_home_wifi_1);
                break;
            case 1:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.dm_home_wifi_2);
                break;
            case 2:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.dm_home_wifi_3);
                break;
            case 3:
                ivGatewayWifiStatus.setBackgroundResource(R.drawable.dm_home_wifi_4);
                break;
        }

        switch (mGateway.getBatteryStatus()) {
            case 0:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_0);
                break;
            case 1:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_1);
                break;
            case 2:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_2);
                break;
            case 3:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_3);
                break;
            case 4:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_4);
                break;
            case 5:
                ivGatewayBaterryStatus.setBackgroundResource(R.drawable.dm_home_battery_charging);
                break;
        }

        // Each reading is hidden when it is null or empty, for example when the last status
        // response lacked that key.
        tvGatewayTempreture.setVisibility(TextUtils.isEmpty(mGateway.getTempereture()) ? View.GONE : View.VISIBLE);
        tvGatewayHumidity.setVisibility(TextUtils.isEmpty(mGateway.getHumidity()) ? View.GONE : View.VISIBLE);

        tvGatewayTempreture.setText(mGateway.getTempereture());
        tvGatewayHumidity.setText(mGateway.getHumidity());

        refreshDefenseStatus();

    }


    /**
     * Asks for the gateway's IoT status and reads lastTime from the first array element; a value
     * different from the stored one triggers queryDeviceStatus. Any parsing error, such as a
     * result that is not a JSONArray, is caught and printed. Failures are ignored, so polling
     * simply continues.
     */
    public void checkIotStatus() {
        IotDeviceStatusRequest request = new IotDeviceStatusRequest(mGateway.getIvid());

        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo request, int failCode, String msg) {

            }

            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {

                if (result != null) {
                    try {

                        JSONArray respArray = (JSONArray) result;

                        JSONObject respObject = respArray.getJSONObject(0);

                        if (respObject != null) {

                            if (!respObject.isNull("ivid") && !respObject.isNull("ivid")) {
                                String ivid = respObject.getString("ivid");
                                long lastTime = respObject.getLong("lastTime");

                                // only reload the full status when the gateway reports a change
                                if (lastTime != mGateway.getLastTime()) {
                                    queryDeviceStatus();
                                    // Stored as soon as the query is enqueued, so the next poll
                                    // does not query again even if this query later fails.
                                    mGateway.setLastTime(lastTime);
                                }

                            }

                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }, request).build());
    }


    /**
     * The layout must be set before initControl binds views to it.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_gateway_detail2);
        initControl();
    }

    @Override
    public void destroy() {

        RequestManager.getInstance().cancelRequest(SETGWDEVSTATUSTAG);
    }

    /**
     * Single handler for every clickable view wired in the view binding, dispatched by view id.
     * The four control buttons send defense status 1, 0 or 2, or the alarm. The two settings
     * entries pass the current gateway on under the cache key that initControl reads.
     */
    @OnClick
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_gateway_control_arming:
                performDefenseSetting(1);
                break;
            case R.id.iv_gateway_control_disarming:
                performDefenseSetting(0);
                break;
            case R.id.iv_gateway_control_home_defense:
                performDefenseSetting(2);
                break;
            case R.id.iv_gateway_control_alarm:
                performAlarm();
                break;
            case R.id.im_navigate_right:
                Intent intent = new Intent(this, GatewaySettingActivity.class);
                // Stored before starting, so the next screen finds this gateway in the cache.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent);
                break;
            case R.id.ly_accessories_management:
                Intent intent2 = new Intent(this, GatewayAccessoriesSettingActivity.class);
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                startActivity(intent2);
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left,
                        R.anim.out_to_right);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops polling while the screen is not in the foreground, so no status requests are
        // scheduled in the background.
        mHandler.removeCallbacks(checkGwStatusTask);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The title is set only when a gateway was loaded.
        if (mGateway != null) {
            mNavigateTitle.setText(mGateway.getDeviceName());
        }
        // Redraws from the stored values first, so the screen shows the last known state before
        // the poll answers.
        refreshGwStatus();

        // Runs the first poll at once; it then repeats every SLEEP_TIME.
        mHandler.post(checkGwStatusTask);
    }


}
