/*
 * Lets the user choose how to add a device. create() sets the layout, binds views, shows the title
 * and the scan-QR entry, and registers the activity in ActivityStack.activities; destroy() removes
 * it. The back arrow finishes the screen and the scan entry opens DeviceCaptureActivity. The Wi-Fi
 * and 4G entries both open AddCameraWifiWayActivity with a map holding add_camera_type and
 * add_device_type, then log an analytics event.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.lanrotro.DeviceCaptureActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public class AddIvyDeviceTypeChoiceActivity extends BaseActivity_Add {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_navigate_right_scan_qrcode)
    View ly_navigate_right_scan_qrcode;

    private void initControl() {

        mNavigateTitle.setText(getString(R.string.s_select_device));
        // The right-side scan-QR entry is made visible for this screen; its click is handled in
        // onViewClicked.
        ly_navigate_right_scan_qrcode.setVisibility(View.VISIBLE);
    }

    @Override
    public void create() {
        setContentView(R.layout.add_ivy_device_type_choice_view);
        // Binding must come before initControl, which writes to the bound fields and would fail if
        // they were still null.
        ButterKnife.bind(this);
        initControl();
        // Paired with the removal in destroy(), so the stack holds this activity only while it
        // exists.
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({
            R.id.btn_navigate_left,
            R.id.ly_add_wifi_device,
            R.id.ly_add_4g_device,
            R.id.ly_navigate_right_scan_qrcode,
    })
    public void onViewClicked(View view) {
        Map<String, Object> map;
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_right_scan_qrcode:
                ActivityNavigator.startActivity(this, DeviceCaptureActivity.class, false);
                break;
            case R.id.ly_add_wifi_device:
                map = new HashMap<>();
                // The ordinal depends on the declaration order of EAddCameraType, so reordering
                // that enum changes the value the next screen receives.
                map.put("add_camera_type", EAddCameraType.TYPE_IOT_IPC.ordinal());
                // Each entry pairs its camera type with its own add_device_type value (10 here, 2
                // for the 4G entry).
                map.put("add_device_type", 10);
                ActivityNavigator.startActivity(this,AddCameraWifiWayActivity.class,false,map);
                // The analytics event is logged after the next screen is requested, and only for
                // the two add entries.
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_Bluetooth",null,null);
                break;
            case R.id.ly_add_4g_device:
                map = new HashMap<>();
                map.put("add_camera_type", EAddCameraType.TYPE_4G_IPC.ordinal());
                map.put("add_device_type", 2);
                ActivityNavigator.startActivity(this,AddCameraWifiWayActivity.class,false,map);
                AnalyticsTracker.getInstance().logCameraEvent("choose_add_4Gdevice",null,null);
                break;

            default:
                break;
        }
    }
}
