package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zendevo.zendevo.base.IotDevice;

import java.util.ArrayList;

import app.camera.list.IotDeviceViews;

/**
 * The IoT devices (gateways, doorbells, sensors) of the device list, two to a row, with their
 * online and alarm state queried from the cloud on refreshStatus.
 */
public class IotDeviceAdapter extends BaseAdapter {
    private final Context context;
    private ArrayList<IotDevice> devices;

    public IotDeviceAdapter(Context context, ArrayList<IotDevice> devices) {
        this.context = context;
        this.devices = devices == null ? new ArrayList<IotDevice>() : devices;
        refreshStatus();
    }

    /** New devices ask for their states at once (the list's status poller does not reach this list). */
    public void setDevices(ArrayList<IotDevice> devices) {
        this.devices = devices == null ? new ArrayList<IotDevice>() : devices;
        notifyDataSetChanged();
        refreshStatus();
    }

    /** Asks the cloud for the devices' current states; the rows are redrawn when they come. */
    public void refreshStatus() {
        IotDeviceViews.queryDeviceStates(devices, this);
    }

    @Override
    public int getCount() {
        return (devices.size() + 1) / 2;
    }

    @Override
    public Object getItem(int position) {
        return devices.get(position * 2);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IotDevice left = devices.get(position * 2);
        IotDevice right = position * 2 + 1 < devices.size() ? devices.get(position * 2 + 1) : null;
        return IotDeviceViews.buildDeviceItemView(convertView, left, right, context, this);
    }
}
