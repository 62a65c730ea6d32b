/*
 * Shows every known device in one drag-sortable list and saves the new order as device priorities.
 * create() binds the views, then initControl() merges the shared, active and group device lists
 * into one local list and sorts it. The adapter reports drags through ViewDragListener:
 * onItemMoved keeps the local list in step with the screen, and finish() numbers the devices by
 * position and hands the save to a background executor.
 */
package com.zendevo.zendevo.module.about;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.module.about.adapter.ListSettingAdapter;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Collections;

import app.db.CameraPersistence;

public class ListSettingActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_navigate_left)
    RelativeLayout mBtnNavigateLeft;

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    @BindView(R.id.rcl_list_setting)
    RecyclerView mRecyclerView;

    private void initControl() {
        mNavigateTitle.setText(getResources().getString(R.string.list_setting_tittle_bar));

        // Only the list is new; it holds the same Device objects as ActivityStack, so setPriority
        // later changes those shared devices. A device held in more than one of the three lists
        // appears here more than once.
        final ArrayList<Device> devices = new ArrayList<>();
        devices.addAll(ActivityStack.sharedDevices);
        devices.addAll(ActivityStack.activeDevices);
        devices.addAll(ActivityStack.groupDevices);
        // Uses Device's natural ordering, so the first screen shows the order Device.compareTo
        // gives, such as an earlier saved priority.
        Collections.sort(devices);

        final ListSettingAdapter adapter = new ListSettingAdapter(mRecyclerView, devices, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);

        adapter.setOnViewDragListener(new ListSettingAdapter.ViewDragListener() {
            @Override
            public void onItemMoved(int oldPosition, int newPosition) {

                // Successive adjacent swaps carry the item to its new slot while the others shift
                // by one. For example, moving 1 to 3 swaps (1,2) and then (2,3), so [A,B,C,D]
                // becomes [A,C,D,B].
                if (oldPosition < newPosition) {
                    for (int i = oldPosition; i < newPosition; i++) {
                        Collections.swap(devices, i, i + 1);
                    }
                } else {
                    for (int i = oldPosition; i > newPosition; i--) {
                        Collections.swap(devices, i, i - 1);
                    }
                }
                //关键语句,移动图标
                adapter.notifyItemMoved(oldPosition, newPosition);
            }

            @Override
            public void finish() {
                AnalyticsTracker.getInstance().logCameraEvent("A_set_dso_set", null, null);
                // Priorities follow screen position, top row 0 and the next row 1. The field is
                // set on the UI thread, and only the database write is moved off it.
                int priority = 0;
                for (final Device device : devices) {
                    device.setPriority(priority++);
                }
                ActivityStack.backgroundExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        CameraPersistence.saveDevices(devices);
                    }
                });
            }
        });
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_list_setting);
        ButterKnife.bind(this);
        initControl();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // Only the back button is handled here; clicks from other views are ignored.
        if (v.getId() == R.id.btn_navigate_left) {
            doBack();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }
}
