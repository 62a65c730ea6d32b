/*
 * Shows whether automatic silent firmware upgrade is on for the current NVR or camera, and opens
 * the setting screen for it. create inflates the layout, binds views and reads the current NVR and
 * camera from the application cache. onResume then asks the device for its state and writes an on
 * or off label into the value text. A click on the row passes the last fetched value to the
 * setting activity as an extra, and each return to this screen fetches the state again.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

import request.GetSilentUpgradeRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import log.Logger2;

public class IOTSilentUpgradeInfoActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "IOTSilentUpgradeInfoActivity";

    @BindView(R.id.ly_automatic_firmware_update)
    View ly_automatic_firmware_update;
    @BindView(R.id.tv_automatic_firmware_update_value)
    TextView tv_automatic_firmware_update_value;

    /**
     * Last value reported by the device; it stays false until a fetch succeeds.
     */
    private boolean silentUpgradeEnable;

    private Camera currCam;
    private NVR mNVR;

    /**
     * The NVR is checked before the camera, so when both are cached the NVR's device id is used.
     * If neither has a TSL mode, the request goes out with the empty initial id.
     */
    private void getDeviceSilentUpgradeState() {
        String dev_id = "";
        if (mNVR != null && mNVR.getIvyTSLMode() != null) {
            dev_id = mNVR.getIvyTSLMode().getDeviceId();
        } else if (currCam != null && currCam.getIvyTSLMode() != null) {
            dev_id = currCam.getIvyTSLMode().getDeviceId();
        }
        GetSilentUpgradeRequest getSilentUpgradeRequest = new GetSilentUpgradeRequest(dev_id);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object silentUpgrade) {
                // The response object is cast straight to boolean, so the request must deliver a
                // Boolean; any other type throws here.
                silentUpgradeEnable = ((boolean) silentUpgrade);
                Logger2.debug(TAG, "silentUpgradeEnable:" + silentUpgradeEnable);

                if (silentUpgradeEnable) {
                    tv_automatic_firmware_update_value.setText(getString(R.string.settings_on));
                } else {
                    tv_automatic_firmware_update_value.setText(getString(R.string.settings_off));
                }
            }
        }, getSilentUpgradeRequest).build());
    }

    private void initControl() {
        // Both cache reads can return null; getDeviceSilentUpgradeState handles either being
        // absent.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_iot_silent_upgrade_info);
        ButterKnife.bind(this);

        TextView mNavigateTitle = findViewById(R.id.navigate_title);
        mNavigateTitle.setText(R.string.setting_smart_update);

        initControl();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.ly_automatic_firmware_update) {
            //自动升级
            Map<String, Object> parameters = new HashMap<>();
            // If no fetch has succeeded yet, false is passed even if the device has the feature
            // on.
            parameters.put("silentUpgradeEnable", silentUpgradeEnable);
            Logger2.debug(TAG, "parameters=" + parameters.toString());
            ActivityNavigator.startActivity(this, IOTSilentUpgradeSettingActivity.class, false, parameters, true);
        } else if (i == R.id.btn_navigate_left) {
            onBackPressedCompat();
        }
    }

    // 获取设备静音升级开关状态
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of in create also refreshes the label after the user returns from
        // the setting activity.
        getDeviceSilentUpgradeState();
    }

    @Override
    public void destroy() {
    }
}
