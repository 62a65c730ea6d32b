/*
 * Adapts a list of any Device subtype to a ListView in two-line platform rows; updateData swaps
 * the list and redraws. The wildcard type lets the same adapter take lists of cameras or of NVRs.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.base.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras or NVRs found in the LAN: each row shows the device's name (or UID) and its IP
 * address.
 */
public class CameraSearchAdapter extends BaseAdapter {
    private final Context context;
    private List<? extends Device> devices;

    public CameraSearchAdapter(Context context, List<? extends Device> devices) {
        this.context = context;
        // Null becomes an empty list, here and in updateData, so getCount always has a list to
        // measure.
        this.devices = devices == null ? new ArrayList<Device>() : devices;
    }

    public void updateData(List<? extends Device> devices) {
        this.devices = devices == null ? new ArrayList<Device>() : devices;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        Device device = getItem(position);
        // TextUtils.isEmpty covers both null and empty names, so either case shows the UID
        // instead.
        String name = TextUtils.isEmpty(device.getDeviceName()) ? device.getUid() : device.getDeviceName();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(device.getIp());
        return convertView;
    }
}
