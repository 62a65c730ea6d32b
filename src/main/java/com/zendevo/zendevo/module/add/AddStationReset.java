/*
 * Static reset-instruction screen: initControl sets the title, hides the right navigation button,
 * shows the reset image and a tip formatted with "10", and routes both the reset button and the
 * back arrow to finish. It keeps no state, so destroy has nothing to release.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

public class AddStationReset extends BaseActivity_Add implements View.OnClickListener {

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(
                R.string.add_station_reset);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_add_camera_reset).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_add_camera_reset))
                .setBackgroundResource(R.drawable.add_device_reset);
        ((TextView) findViewById(R.id.tv_reset_tip)).setText(getString(
                R.string.add_camera_reset_tip, "10"));
    }

    @Override
    public void create() {
        setContentView(R.layout.add_camera_reset);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both buttons only close the screen, returning to the activity that opened it.
            case R.id.btn_add_camera_reset:
            case R.id.btn_navigate_left:
                finish();
                break;
        }

    }

}
