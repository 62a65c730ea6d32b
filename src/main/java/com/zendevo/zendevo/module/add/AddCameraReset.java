/*
 * Shows a camera-reset instruction screen: it sets the title, hides the right navigation button
 * and fills the tip text with "10" formatted into its string resource. Both the back button and
 * the reset button just close the activity. create must set the layout before initControl, because
 * initControl looks up views by id in that layout.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

public class AddCameraReset extends BaseActivity_Add implements View.OnClickListener {

    private void initControl() {
        TextView title = (TextView) findViewById(R.id.navigate_title);
        title.setText(R.string.add_camera_ipc_reset);
        findViewById(R.id.btn_navigate_right).setVisibility(View.GONE);
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
        findViewById(R.id.btn_add_camera_reset).setOnClickListener(this);
        TextView tv_reset_tip = (TextView) findViewById(R.id.tv_reset_tip);
        // The tip is a format string, and "10" fills its placeholder as text, not as a number.
        tv_reset_tip.setText(getString(R.string.add_camera_reset_tip, "10"));
    }

    @Override
    public void create() {
        setContentView(R.layout.add_camera_reset);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onClick(View v) {
        // There is no default branch, so a click from any other view does nothing.
        switch (v.getId()) {
            case R.id.btn_add_camera_reset:
                finish();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
