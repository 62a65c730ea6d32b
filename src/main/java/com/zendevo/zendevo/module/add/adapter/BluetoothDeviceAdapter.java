/*
 * Backs a list of Bluetooth scan results, one row per device showing its name. addDevice ignores a
 * result that is already in the list or whose device address matches a listed one, so repeated
 * scan reports for one device produce a single row. Each accepted add and every clear calls
 * notifyDataSetChanged so the list redraws. getView reuses recycled rows through a holder kept in
 * the view's tag.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.Iterator;

import bluetooth.BluetoothScanResult;

public class BluetoothDeviceAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Holds BluetoothScanResult entries in arrival order, so a row's position equals its index
     * here.
     */
    private ArrayList devices = new ArrayList();

    public BluetoothDeviceAdapter(Context context) {
        this.context = context;
    }

    public void addDevice(BluetoothScanResult devices) {
        if (this.devices == null) {
            return;
        }
        if (this.devices.contains(devices)) {
            return;
        }
        // The address check catches a new result object for a device that is already listed. For
        // example, a second scan report from the same address returns here without adding a row.
        Iterator it = this.devices.iterator();
        while (it.hasNext()) {
            // Every stored and incoming result needs a non-null device and address, or this
            // comparison throws.
            if (((BluetoothScanResult) it.next()).getDevice().getAddress().equals(devices.getDevice().getAddress())) {
                return;
            }
        }
        this.devices.add(devices);
        notifyDataSetChanged();
    }

    public void clearDevices() {
        ArrayList arrayList = this.devices;
        if (arrayList != null) {
            arrayList.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        ArrayList arrayList = this.devices;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int i) {
        ArrayList arrayList = this.devices;
        if (arrayList != null) {
            return arrayList.get(i);
        }
        return null;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift whenever the list is cleared.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        BluetoothViewHolder holder;
        BluetoothScanResult bluetoothScanResult = (BluetoothScanResult) this.devices.get(i);
        // A recycled row carries its holder in the tag, so findViewById runs only once per
        // inflated row.
        if (view != null) {
            holder = (BluetoothViewHolder) view.getTag();
        } else {
            BluetoothViewHolder newHolder = new BluetoothViewHolder();
            // Inflating with a null parent means the root layout parameters in the row layout are
            // not applied.
            view = LayoutInflater.from(this.context).inflate(R.layout.add_bluetooth_item, null);
            newHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(newHolder);
            holder = newHolder;
        }
        if (bluetoothScanResult != null) {
            // A device that reports no name shows the literal text "NULL".
            if (bluetoothScanResult.getDevice().getName() == null) {
                holder.nameView.setText("NULL");
            } else {
                holder.nameView.setText(bluetoothScanResult.getDevice().getName());
            }
        }
        return view;
    }

    private static class BluetoothViewHolder {
        TextView nameView;

        private BluetoothViewHolder() {
        }
    }
}
