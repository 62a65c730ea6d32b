/*
 * Lets the user switch a device's automatic silent firmware upgrade on or off. The toggle starts
 * from the intent extra, then onResume asks the device for its actual state. A user change sends a
 * set request, and every set result triggers a new fetch so the toggle matches the device.
 * Programmatic setChecked calls during a fetch are wrapped in syncingToggle so they do not send
 * set requests back. initControl must set the initial state before it attaches the change
 * listener.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

import request.GetSilentUpgradeRequest;
import request.SetSilentUpgradeRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class IOTSilentUpgradeSettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Last value known to be on the device: taken from the intent, then from fetches and from
     * successful set requests. A failed fetch resets the toggle to this value.
     */
    boolean silentUpgradeEnable;

    // Set while the toggle is updated from the device state so the change listener ignores it.
    private boolean syncingToggle;

    private final static String TAG = "IOTSilentUpgradeSettingActivity";
    @BindView(R.id.tb_automatic_firmware_update)
    VariableToggleButton tb_automatic_firmware_update;

    /**
     * Stays empty when neither the NVR nor the camera has a TSL mode, and every request then uses
     * that empty id.
     */
    private String deviceId = "";

    private Camera currCam;
    private NVR mNVR;

    // 获取升级开关设置接口
    private void getDeviceSilentUpgradeState() {
        GetSilentUpgradeRequest getSilentUpgradeRequest = new GetSilentUpgradeRequest(deviceId);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                // On fetch failure the toggle falls back to the last known value. Example: the
                // stored value is false, the user turns the toggle on, the set request fails and
                // this fetch fails too, so the toggle returns to off.
                syncingToggle = true;
                tb_automatic_firmware_update.setChecked(silentUpgradeEnable);
                syncingToggle = false;
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object silentUpgrade) {
                silentUpgradeEnable = ((boolean) silentUpgrade);
                Logger2.debug(TAG, "silentUpgradeEnable:" + silentUpgradeEnable);
                // setChecked notifies the change listener only when the state actually differs. The
                // listener ignores this sync, so a fetched value sends no set request.
                syncingToggle = true;
                if (silentUpgradeEnable) {
                    tb_automatic_firmware_update.setChecked(true);
                } else {
                    tb_automatic_firmware_update.setChecked(false);
                }
                syncingToggle = false;
            }
        }, getSilentUpgradeRequest).build());
    }

    private void initControl() {
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        Intent intent = getIntent();
        // Defaults to false when the extra is absent.
        silentUpgradeEnable = intent.getBooleanExtra("silentUpgradeEnable", false);
        Logger2.debug(TAG, "silentUpgradeEnable=" + silentUpgradeEnable);
        Logger2.debug(TAG, "tb_automatic_firmware_update=" + tb_automatic_firmware_update);
        // Runs before the listener below is attached, so the initial state sends no set request.
        tb_automatic_firmware_update.setChecked(silentUpgradeEnable);

        // The NVR takes priority over the camera when both are cached, as on the info screen.
        if (mNVR != null && mNVR.getIvyTSLMode() != null) {
            deviceId = mNVR.getIvyTSLMode().getDeviceId();
        } else if (currCam != null && currCam.getIvyTSLMode() != null) {
            deviceId = currCam.getIvyTSLMode().getDeviceId();
        }

        tb_automatic_firmware_update.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (syncingToggle) {
                    return;
                }
                // Reached only for a change the user made, because fetch results set syncingToggle
                // first.
                Logger2.debug(TAG, "onCheckedChanged silentUpgradeEnable=" + isChecked);
                // The progress shown here is hidden in both set callbacks.
                showProgress();
                // The device expects 1 for on and 0 for off, sent as the strings "1" and "0".
                int silentUpgrade = 0;
                if (isChecked) {
                    silentUpgrade = 1;
                    // 静音升级开关开启
                    if (currCam != null) {
                        AnalyticsTracker.getInstance().logCameraEvent("Sm_Up_aut_on", null, currCam);
                    }
                } else {
                    // 静音升级开关关闭
                    if (currCam != null) {
                        AnalyticsTracker.getInstance().logCameraEvent("Sm_Up_aut_off", null, currCam);
                    }
                }
                SetSilentUpgradeRequest setSilentUpgradeRequest = new SetSilentUpgradeRequest(deviceId, String.valueOf(silentUpgrade));
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                        // After a failed set the device is queried again, so the toggle shows the
                        // device's real state and does not stay on the user's choice.
                        hideProgress("");
                        getDeviceSilentUpgradeState();
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object silentUpgrade) {
                        Logger2.debug(TAG, "silentUpgradeEnable=" + silentUpgrade);
                        // Recorded before the fetch, so that if the fetch then fails, the toggle
                        // keeps the value the device accepted.
                        silentUpgradeEnable = isChecked;
                        hideProgress("");
                        getDeviceSilentUpgradeState();
                    }
                }, setSilentUpgradeRequest).build());
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_iot_silent_upgrade_setting);
        ButterKnife.bind(this);

        TextView mNavigateTitle = findViewById(R.id.navigate_title);
        mNavigateTitle.setText(R.string.setting_firmware_update_automatically);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_navigate_left) {
            onBackPressedCompat();
        }
    }
    // 获取设备静音升级开关状态
    @Override
    protected void onResume() {
        super.onResume();
        // Runs after create on first show, so the device's answer replaces the value from the
        // intent.
        getDeviceSilentUpgradeState();
    }

    @Override
    public void destroy() {

    }
}
