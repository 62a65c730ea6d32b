/*
 * Shows the choice between alarm hosts and their accessories. Each tapped item is turned into a
 * screen start: the handler puts the matching EAddCameraType ordinal under "add_camera_type" in a
 * map and hands it to ActivityNavigator. The three host items go to AddDeviceGuideTip1Activity,
 * and the door sensor, human body sensor and remote control items go to
 * AddAlarmHostAccessoriesBindActivity. The activity adds itself to ActivityStack.activities in
 * create and takes itself out in destroy.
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
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * @ClassName AddAlarmHostActivity
 * @Description 添加报警主机（区分报警主机及配件）
 */
public class AddAlarmHostActivity extends BaseActivity_Add {

    /**
     * Filled in by ButterKnife.bind in create, so it is null until then.
     */
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    /**
     * 初始化界面控件
     **/
    private void initControl() {
        mNavigateTitle.setText(R.string.add_device);
    }

    @Override
    public void create() {
        ActivityStack.activities.add(this);
        // The layout must be inflated before binding, because ButterKnife looks the ids up in the
        // inflated views.
        setContentView(R.layout.activity_add_alarm_host);
        ButterKnife.bind(this);
        // Runs after bind because it writes to mNavigateTitle, which is null before that.
        initControl();
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_add_alarm_host1, R.id.ly_add_alarm_host2, R.id.ly_add_alarm_host3,
            R.id.ly_add_door_sensor, R.id.ly_add_remote_control, R.id.ly_add_human_body_sensor})
    public void onClick(View v) {
        // A new map is made for each click. The back button case leaves it empty and never uses
        // it.
        Map<String, Object> pa = new HashMap<String, Object>();
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                // 后退(返回)
                finish();
                break;
            case R.id.ly_add_alarm_host1:
                // 添加报警主机
                pa.put("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_1.ordinal());
                ActivityNavigator.startActivity(AddAlarmHostActivity.this, AddDeviceGuideTip1Activity.class, false, pa);
                break;
            case R.id.ly_add_alarm_host2:
                // 添加报警主机
                pa.put("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_2.ordinal());
                ActivityNavigator.startActivity(AddAlarmHostActivity.this, AddDeviceGuideTip1Activity.class, false, pa);
                break;
            case R.id.ly_add_alarm_host3:
                // 添加报警主机
                pa.put("add_camera_type", EAddCameraType.TYPE_ALARM_HOST_3.ordinal());
                ActivityNavigator.startActivity(AddAlarmHostActivity.this, AddDeviceGuideTip1Activity.class, false, pa);
                break;
            case R.id.ly_add_door_sensor:
                // 添加门磁
                pa.put("add_camera_type", EAddCameraType.TYPE_DOOR_SENSOR.ordinal());
                // Accessories skip the guide-tip screen and open the binding screen directly,
                // carrying their own type ordinal.
                ActivityNavigator.startActivity(AddAlarmHostActivity.this, AddAlarmHostAccessoriesBindActivity.class, false, pa);
                break;
            case R.id.ly_add_human_body_sensor:
                // 添加人体传感器
                pa.put("add_camera_type", EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal());
                ActivityNavigator.startActivity(AddAlarmHostActivity.this, AddAlarmHostAccessoriesBindActivity.class, false, pa);
                break;
            case R.id.ly_add_remote_control:
                // 添加遥控器
                pa.put("add_camera_type", EAddCameraType.TYPE_REMOTE_CONTROL.ordinal());
                ActivityNavigator.startActivity(AddAlarmHostActivity.this, AddAlarmHostAccessoriesBindActivity.class, false, pa);
                break;
        }
    }

    @Override
    public void destroy() {
        // Takes the activity back out of the shared list so the list does not keep a reference to
        // it after it is destroyed.
        ActivityStack.activities.remove(this);
    }

}
