/*
 * Lets the user choose which alarm host an accessory will be added to. The list comes from the
 * shared ActivityStack.alarmHostDevices. Tapping an online host caches it and starts
 * AddAlarmHostAccessoriesActivity with this screen's own intent, so extras such as add_camera_type
 * pass through. An offline host shows a toast, and an empty list shows the no-devices panel
 * instead.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.module.add.adapter.AlarmHostAdapter;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

public class AddAlarmHostAccessoriesBindActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;
    @BindView(R.id.ly_devices_list)
    View ly_devices_list;
    @BindView(R.id.lv_device)
    ListView lv_device;
    @BindView(R.id.ly_no_devices)
    View ly_no_devices;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;

    @Override
    public void create() {
        ActivityStack.activities.add(this);
        setContentView(R.layout.activity_add_alarm_host_accessories_bind);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * The refresh button rebuilds the list from the current host list.
     */
    @OnClick({R.id.add_alarm_host, R.id.btn_navigate_left, R.id.btn_navigate_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_refresh:
                refresh();
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.add_alarm_host:
                // Finishes the open add-flow activities before restarting the flow at
                // AddDeviceChooseActivity.
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(AddAlarmHostAccessoriesBindActivity.this, AddDeviceChooseActivity.class, true);
                break;
            default:
                break;
        }
    }

    private void initControl() {
        mNavigateTitle.setText(R.string.add_device);
        refresh();
    }

    private void refresh() {
        // Builds a new adapter on each call, so hosts added to the shared list since the last
        // refresh appear.
        if (ActivityStack.alarmHostDevices.size() > 0) {
            ly_no_devices.setVisibility(View.GONE);
            ly_devices_list.setVisibility(View.VISIBLE);

            AlarmHostAdapter adapter = new AlarmHostAdapter(this, ActivityStack.alarmHostDevices);
            lv_device.setAdapter(adapter);
            lv_device.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The position indexes the same list that backs the adapter, so the row tapped
                    // and the host fetched stay matched.
                    AlarmHostDevice device = ActivityStack.alarmHostDevices.get(position);
                    if (device.isIOTonline()) {
                        // Reuses the incoming intent instead of making a new one, so the next
                        // screen receives the same extras.
                        Intent it = getIntent();
                        // The key must match the one AddAlarmHostAccessoriesActivity reads in
                        // create.
                        ZendevoApplication.getInstance().putCache("extra_alarmhost_entity", device);
                        it.setClass(AddAlarmHostAccessoriesBindActivity.this, AddAlarmHostAccessoriesActivity.class);
                        startActivity(it);
                    } else {
                        // An offline host is refused here, so the pairing screen only starts for a
                        // host that reports itself online.
                        ToastUtil.showToastText(getString(R.string.s_device_connection_failed_try_again));
                    }
                }
            });
        }else{
            ly_no_devices.setVisibility(View.VISIBLE);
            ly_devices_list.setVisibility(View.GONE);
        }
    }


}
