/*
 * Lists a gateway's sensors, and offers an entry point for adding a new one. The gateway comes
 * from the application cache, and onResume rebuilds one row per sensor each time the screen
 * returns. A row click caches the gateway and that sensor and opens the detail screen. The add
 * button passes the gateway ivid and a capture type to the capture activity.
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

public class GatewayAccessoriesSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.tv_sub_device_num)
    TextView tvSubDeviceNum;

    @BindView(R.id.ly_comment_right)
    RelativeLayout ly_comment_right;

    @BindView(R.id.ll_accessories_setting_container)
    LinearLayout ll_accessories_setting_container;

    private Gateway mGateway;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void create() {
        this.setContentView(R.layout.activity_gateway_accessories_setting);
        this.initControl();

    }

    @Override
    public void destroy() {

    }

    // Indexed by sensor device type - 1
    private int[] iconAttrs = {
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_gas_detector_bg, /*气体感应器*/
            R.attr.smart_create_sos_button_bg, /*SOS*/
            R.attr.smart_create_door_detector_bg, /*门窗感应器*/
            R.attr.smart_create_smoke_detector_bg, /*烟雾感应器*/
            R.attr.smart_create_leakage_detector_bg, /*泄漏感应器*/
            R.attr.smart_create_remote_controller_bg,
            R.attr.smart_create_infrared_detector_bg, /*红外感应器*/
            R.attr.smart_create_remote_controller_bg,/*遥控器*/
            R.attr.smart_create_medical_button_bg,/*紧急按钮*/
    };

    private void initControl() {
        ButterKnife.bind(this);
        mGateway = (Gateway) ZendevoApplication.getInstance().getCache("extra_gateway_entity", false);
        this.mNavigateTitle.setText(getString(R.string.gateway_accessories_settings));
        this.ly_comment_right.setVisibility(View.VISIBLE);
        // The first child of the right-hand layout gets the light add icon when the theme style is
        // 0, and the dark one otherwise.
        this.ly_comment_right.getChildAt(0).setBackgroundResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.a_sel_mycameras_btn_addcam_light : R.drawable.a_sel_mycameras_btn_addcam_dark);

    }


    @Override
    @OnClick
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_comment_right:
                // Extras for the capture screen; the capture type travels as its enum ordinal, not
                // as the enum itself.
                HashMap<String, Object> mMap = new HashMap<>();
                mMap.put("extra_gateway_ivid", mGateway.getIvid());
                mMap.put("capture_type", ECaptureType.CAPTURE_GATEWAY_ACCESSORIES_IMEI.ordinal());
                // The gateway is cached again before navigating, so the next screen can read it
                // under the same key.
                ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                ActivityNavigator.startActivity(this, DeviceCaptureActivity.class, false, mMap);
                break;
        }

    }

    /**
     * Returns true only for device types 1, 4 and 11; for example, type 5 gives false.
     */
    private boolean getControllerType(int deviceType) {
        switch (deviceType) {
            case 4:
            case 1:
            case 11:
                return true;
            default:
                return false;
        }
    }

    /**
     * The list is rebuilt on every resume, so renames and deletions made in the detail screen
     * appear on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshSubDevice(mGateway.getSensors());
    }

    private void refreshSubDevice(final ArrayList<GatewaySensor> sensors) {
        // Old rows are cleared before the null check, so a null list leaves an empty container and
        // an unchanged count label.
        this.ll_accessories_setting_container.removeAllViews();
        if (sensors == null) return;
        // One TypedArray serves every row and is recycled after the loop.
        TypedArray typedArray = this.obtainStyledAttributes(iconAttrs);
        for (final GatewaySensor sensor : sensors) {
            View inflate = getLayoutInflater().inflate(R.layout.item_gw_sub_device_setting, ll_accessories_setting_container, false);
            ImageView ivDeviceIcon = inflate.findViewById(R.id.iv_gw_sub_device_icon);
            TextView tvDeviceName = inflate.findViewById(R.id.tv_gw_sub_device_name);

            // Icon index is device type minus 1; for example, type 9 picks the infrared detector.
            ivDeviceIcon.setImageDrawable(typedArray.getDrawable(sensor.getDeviceType() - 1));
            tvDeviceName.setText(sensor.getDeviceName());
            this.ll_accessories_setting_container.addView(inflate);
            // The listener captures this iteration's final sensor, so each row opens its own
            // sensor.
            inflate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(GatewayAccessoriesSettingActivity.this, GatewayAccessoriesDetailActivity.class);
                    // The detail screen reads these two cache keys in its initControl.
                    ZendevoApplication.getInstance().putCache("extra_gateway_entity", mGateway);
                    ZendevoApplication.getInstance().putCache("extra_accessories_entity", sensor);
                    startActivity(mIntent);
                }
            });
        }
        // The label text and the count are joined with no separator; for example, three sensors
        // give the label followed by 3.
        this.tvSubDeviceNum.setText(String.format("%s%d", this.getString(R.string.gateway_sub_device), sensors.size()));
        typedArray.recycle();
    }
}
