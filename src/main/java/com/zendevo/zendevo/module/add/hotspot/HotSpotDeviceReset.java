/*
 * Shows the reset-device instruction screen in the add-device flow and keeps itself in the shared
 * activity list while alive. Back and retry both close just this screen. Cancel calls the common
 * helper that ends the add-device activities.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class HotSpotDeviceReset extends BaseActivity_Add {
    private static final String TAG = "HotSpotDeviceReset";

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    private void initControl() {
        navigate_title.setText(R.string.camera_advanced_setting_view_reset_device);
    }

    @Override
    public void create() {
        setContentView(R.layout.hot_spot_device_reset_view);
        ButterKnife.bind(this);
        initControl();
        // Registered after setup; destroy removes the same instance, so the shared list does not
        // keep holding a finished screen.
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @OnClick({R.id.btn_navigate_left, R.id.btn_hot_spot_retry, R.id.btn_hot_spot_cancel})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            // Back and retry fall through to the same finish, so retry simply returns to the step
            // that opened this screen.
            case R.id.btn_navigate_left:
            case R.id.btn_hot_spot_retry:
                finish();
                break;
            case R.id.btn_hot_spot_cancel:
                CommonUtils.finishAddActivities();
                break;
        }
    }
}
