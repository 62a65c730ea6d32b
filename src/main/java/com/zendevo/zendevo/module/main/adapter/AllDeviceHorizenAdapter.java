/*
 * Maps three sources onto one range of list positions. Cameras come first, then the other devices,
 * and after those the IoT rows, each holding two devices. split rebuilds the camera and
 * other-device lists in place on every setData, but keeps the caller's IoT list by reference.
 * Status reads go through DeviceFrameLoader for cameras and IotDeviceViews for IoT devices. Each
 * camera result redraws the whole list.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.base.IotDevice;
import com.zendevo.zendevo.entity.Camera;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;

import app.camera.list.CameraItemHelper;
import app.camera.list.DeviceFrameLoader;
import app.camera.list.IotDeviceViews;
import callback.DeviceStatusCallback;

/**
 * The home list with every kind of device in one list: first the cameras (camera rows), then the
 * other video devices (name and online state), then the IoT devices two to a row.
 */
public class AllDeviceHorizenAdapter extends BaseAdapter {
    /** Set when the rows must be redrawn from scratch on the next data change. */
    public static boolean forceRefresh = false;

    /**
     * These are the values getItemViewType returns. They must stay within 0..getViewTypeCount()-1,
     * because ListView uses them to pick its recycle pools.
     */
    private static final int TYPE_CAMERA = 0;
    private static final int TYPE_DEVICE = 1;
    private static final int TYPE_IOT = 2;

    private final Context context;
    private final Handler handler;
    private final DeviceFrameLoader frameLoader;
    private final ArrayList<Camera> cameras = new ArrayList<>();
    private final ArrayList<Device> others = new ArrayList<>();
    /**
     * Not final because split replaces it with the caller's list or a new empty one. Later changes
     * the caller makes to that list show up here.
     */
    private ArrayList<IotDevice> iotDevices = new ArrayList<>();

    public AllDeviceHorizenAdapter(Context context, ArrayList<Device> devices, ArrayList<IotDevice> iotDevices,
                                   Handler handler, DeviceFrameLoader frameLoader) {
        this.context = context;
        this.handler = handler;
        this.frameLoader = frameLoader;
        split(devices, iotDevices);
    }

    public void setData(ArrayList<Device> devices, ArrayList<IotDevice> iotDevices) {
        split(devices, iotDevices);
        // forceRefresh is static and shared by every instance. setData clears it only after the
        // lists are rebuilt.
        forceRefresh = false;
        notifyDataSetChanged();
    }

    private void split(ArrayList<Device> devices, ArrayList<IotDevice> iotDevices) {
        cameras.clear();
        others.clear();
        if (devices != null) {
            for (Device device : devices) {
                // Null entries are dropped. Every non-Camera device goes to others, and each group
                // keeps its input order.
                if (device instanceof Camera) {
                    cameras.add((Camera) device);
                } else if (device != null) {
                    others.add(device);
                }
            }
        }
        // A null IoT list becomes an empty one, so iotRows and getItem never see null.
        this.iotDevices = iotDevices == null ? new ArrayList<IotDevice>() : iotDevices;
        // The IoT devices ask for their states at once (the list's status poller does not reach
        // this list).
        IotDeviceViews.queryDeviceStates(this.iotDevices, this);
    }

    /**
     * Reads the cameras' online state again (and, with isUpdateOnline, the IoT devices' states)
     * and redraws the rows as the answers come. isSnap is kept for the callers: frames are taken
     * by the camera rows themselves.
     */
    public void refreshCameraStatus(boolean isSnap, boolean isUpdateOnline) {
        // Each camera gets its own callback, so N cameras can cause up to N full redraws.
        for (Camera camera : cameras) {
            frameLoader.loadCameraStatus(camera, new DeviceStatusCallback() {
                @Override
                public void onResult(Object result) {
                    notifyDataSetChanged();
                }

                @Override
                public void onFinish() {
                }

                @Override
                public void onCancelled() {
                }
            });
        }
        if (isUpdateOnline) {
            IotDeviceViews.queryDeviceStates(iotDevices, this);
        }
    }

    private int iotRows() {
        // Rounds up, so 5 IoT devices need 3 rows, the last with an empty right half, and 0
        // devices need 0 rows.
        return (iotDevices.size() + 1) / 2;
    }

    @Override
    public int getCount() {
        return cameras.size() + others.size() + iotRows();
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 cameras, 1 other device and 3 IoT devices, positions 0-1 are cameras, 2 is the
        // other device and 3-4 are IoT rows.
        if (position < cameras.size()) {
            return TYPE_CAMERA;
        }
        if (position < cameras.size() + others.size()) {
            return TYPE_DEVICE;
        }
        return TYPE_IOT;
    }

    @Override
    public Object getItem(int position) {
        switch (getItemViewType(position)) {
            case TYPE_CAMERA:
                return cameras.get(position);
            case TYPE_DEVICE:
                return others.get(position - cameras.size());
            default:
                // An IoT row's item is its left device. In that example, position 4 gives (4 - 2 -
                // 1) * 2 = index 2.
                return iotDevices.get((position - cameras.size() - others.size()) * 2);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case TYPE_CAMERA:
                // Camera positions start at 0, so the full position indexes cameras directly.
                return CameraItemHelper.bindCameraItem(position, convertView, true, cameras, context, handler);
            case TYPE_DEVICE: {
                if (convertView == null) {
                    // ListView recycles views only within the same type, so a non-null convertView
                    // here is always a simple_list_item_2 row.
                    convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
                }
                Device device = others.get(position - cameras.size());
                ((TextView) convertView.findViewById(android.R.id.text1)).setText(device.getDeviceName());
                ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                        device.getIsConnected() ? R.string.s_online : R.string.s_offline);
                return convertView;
            }
            default: {
                int index = (position - cameras.size() - others.size()) * 2;
                IotDevice left = iotDevices.get(index);
                // right is null when this row holds the odd last device.
                IotDevice right = index + 1 < iotDevices.size() ? iotDevices.get(index + 1) : null;
                return IotDeviceViews.buildDeviceItemView(convertView, left, right, context, this);
            }
        }
    }
}
