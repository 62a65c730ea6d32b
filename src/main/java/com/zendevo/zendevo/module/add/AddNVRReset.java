/*
 * Shows the reset instructions screen while a device is being added; the reset button and the back
 * button both just finish it. When launched with the boolean extra "add_is_b8k_device" set, it
 * swaps the title, picture and tip text for the base station variant. It joins
 * ActivityStack.addDeviceActivities in create and leaves it in destroy.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

public class AddNVRReset extends BaseActivity_Add implements View.OnClickListener {

    private boolean isBaseStationB8KDevice = false;
    private void initControl() {
        TextView title = findViewById(R.id.navigate_title);
        title.setText(R.string.adding_reset_nvr);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_add_camera_reset).setOnClickListener(this);
        // A missing extra defaults to false, which keeps the NVR title set above and the layout's
        // own image and tip.
        isBaseStationB8KDevice = getIntent().getBooleanExtra("add_is_b8k_device", false);
        if (isBaseStationB8KDevice) {
            ((TextView) findViewById(R.id.navigate_title)).setText(R.string.camera_advanced_setting_view_reset_device);
            findViewById(R.id.iv_add_camera_reset).setBackgroundResource(R.drawable.basestation_reset_bg);
            ((TextView) findViewById(R.id.tv_reset_tip)).setText(R.string.s_adding_b8k_reset_tip);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void create() {
        setContentView(R.layout.add_nvr_reset);
        // destroy removes this entry again, so the shared list does not keep a finished activity.
        ActivityStack.addDeviceActivities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.addDeviceActivities.remove(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Pressing reset does not act on the device here; like back, it only closes the
            // screen.
            case R.id.btn_add_camera_reset:
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }
}
