/*
 * Entry screen for adding a device, with a list of rows that each open the setup flow for one kind
 * of device. create sets the layout, binds the views, sets the title and hides two rows, then
 * registers the activity in ActivityStack. The camera row and the NVR row both open
 * NewAddDeviceChoiceActivity. The NVR row also passes an extra that sets isSupportAddCameraVideo
 * to false.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;

public class AddDeviceChooseActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.rl_add_gatway)
    View rl_add_gatway;
    @BindView(R.id.rl_add_alarm_host)
    View rl_add_alarm_host;
    @BindView(R.id.rl_add_nvr)
    View rl_add_nvr;

    /**
     * 初始化控件
     */
    private void initControl() {
        navigateTitle.setText(R.string.tittle_add_device);

        /**
         * 屏蔽添加网关入口
         */
        rl_add_gatway.setVisibility(View.GONE);
        // 隐藏报警主机
        rl_add_alarm_host.setVisibility(View.GONE);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_device_choose);
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        // Removes the entry that create added.
        ActivityStack.activities.remove(this);
    }


    @OnClick({R.id.btn_navigate_left, R.id.rl_add_gatway, R.id.rl_add_camera,R.id.rl_add_alarm_host,R.id.rl_add_nvr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.rl_add_camera:
                ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, false);
                break;
            // The gateway and alarm-host rows are hidden in initControl, so these two cases run
            // only if those rows are made visible again.
            case R.id.rl_add_gatway:
                ActivityNavigator.startActivity(this, AddGatwayConfigGuideFirActivity.class, false);
                break;
            case R.id.rl_add_alarm_host:
                ActivityNavigator.startActivity(this, AddAlarmHostActivity.class, false);
                break;
            case R.id.rl_add_nvr:
                // This flag is the only difference between the NVR row and the camera row, which
                // opens the same screen without any extra.
                HashMap<String, Object> extra = new HashMap<>();
                extra.put("isSupportAddCameraVideo", false);
                ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, false, extra);
                break;
            default:
                break;
        }
    }
}
