/*
 * Builds each ListView row in code as a horizontal LinearLayout holding a name TextView and a
 * Switch, and binds a Device into it. For a Camera the switch shows whether its push configuration
 * is enabled; flipping it writes isEnable into that configuration, calls DeviceSwitchHelper to
 * turn push on or off, and reports open, close or failure to the SubscriptionCallback. Other
 * devices get the row with the switch hidden.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.entity.Camera;

import org.json.JSONObject;

import java.util.List;

import app.camera.list.DeviceSwitchHelper;
import subscription.SubscriptionCallback;

/**
 * The devices that can send alarm notifications, each with a switch for them. For a camera the
 * switch turns the camera's push on or off (its push configuration) and tells the screen; other
 * devices are listed without a switch.
 */
public class PushDeviceAdapter extends BaseAdapter {
    private final Context context;
    private final List<Device> devices;
    private final SubscriptionCallback callback;

    public PushDeviceAdapter(Context context, List<Device> devices, SubscriptionCallback callback) {
        this.context = context;
        this.devices = devices;
        this.callback = callback;
    }

    /**
     * Push counts as on when the camera has no configuration or no isEnable key; only an isEnable
     * other than 1, such as {"isEnable":0}, reads as off.
     */
    private static boolean isPushOn(Camera camera) {
        JSONObject config = camera.getPushConfigInfo();
        return config == null || config.optInt("isEnable", 1) == 1;
    }

    @Override
    public int getCount() {
        // A null device list counts as empty.
        return devices == null ? 0 : devices.size();
    }

    @Override
    public Device getItem(int position) {
        return devices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView name;
        Switch toggle;
        if (convertView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            toggle = new Switch(context);
            // Keeps the switch from taking focus so the ListView row itself can still be clicked.
            toggle.setFocusable(false);
            row.addView(toggle);
        } else {
            row = (LinearLayout) convertView;
            // Recycled rows are read back by child index, so the name must stay child 0 and the
            // switch child 1.
            name = (TextView) row.getChildAt(0);
            toggle = (Switch) row.getChildAt(1);
        }
        Device device = getItem(position);
        name.setText(device.getDeviceName());
        // Clearing the old listener first stops the setChecked below from firing the previous
        // row's listener and switching that camera's push.
        toggle.setOnCheckedChangeListener(null);
        if (device instanceof Camera) {
            final Camera camera = (Camera) device;
            toggle.setVisibility(View.VISIBLE);
            toggle.setChecked(isPushOn(camera));
            toggle.setOnCheckedChangeListener((button, checked) -> {
                try {
                    // The existing configuration object is updated in place when there is one;
                    // otherwise a new one is created and stored on the camera.
                    JSONObject config = camera.getPushConfigInfo() == null ? new JSONObject() : camera.getPushConfigInfo();
                    config.put("isEnable", checked ? 1 : 0);
                    camera.setPushConfigInfo(config);
                } catch (org.json.JSONException e) {
                    if (callback != null) {
                        callback.subscriptionOperateFail();
                    }
                    // On a JSON failure no push request is sent and the open and close callbacks
                    // are skipped.
                    return;
                }
                // the screen's progress goes once the camera has answered
                Runnable answered = callback == null ? null : callback::hideSubscriptionProgress;
                if (checked) {
                    DeviceSwitchHelper.turnOnPush(camera, answered);
                    if (callback != null) {
                        callback.subscriptionOpen();
                    }
                } else {
                    DeviceSwitchHelper.turnOffPush(camera, answered);
                    if (callback != null) {
                        callback.subscriptionClose();
                    }
                }
            });
        } else {
            // GONE rather than INVISIBLE, so the weighted name view takes the row's full width.
            toggle.setVisibility(View.GONE);
        }
        return row;
    }
}
