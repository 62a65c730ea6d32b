/*
 * Backs an Android list of devices, marking each device whose MAC address is in a given shared
 * list. getCount and getItem return 0 and null when no device list was supplied. getView reuses
 * recycled rows through a holder kept in the row's tag, then fills the name, status and icon from
 * the Device at that position.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zendevo.zendevo.base.Device;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

public class ShareDeviceAdapter extends BaseAdapter {
    private Context context;
    private List devices;
    /**
     * Holds MAC addresses; getView matches them against Device.getMacAddr() with contains, so
     * entries must compare equal to those values.
     */
    private ArrayList sharedMacList;

    public ShareDeviceAdapter(Context paramContext, List paramList, ArrayList paramArrayList) {
        this.context = paramContext;
        this.devices = paramList;
        this.sharedMacList = paramArrayList;
    }

    @Override
    public int getCount() {
        return this.devices != null ? this.devices.size() : 0;
    }

    @Override
    public Object getItem(int paramInt)
    {
        Object localObject;
        if (this.devices != null)
            localObject = (Device)devices.get(paramInt);
        else
            localObject = null;
        return localObject;
    }

    @Override
    public long getItemId(int paramInt)
    {
        // The row position doubles as the id, so ids follow list order rather than device
        // identity.
        return paramInt;
    }

    @Override
    public View getView(int position, View paramView, ViewGroup paramViewGroup) {
        DeviceViewHolder localDeviceViewHolder;
        if (paramView == null) {
            // A new row is inflated only when no recycled view is offered; the holder lookups
            // below then run once per row instead of on every bind.
            paramView = LayoutInflater.from(this.context).inflate(R.layout.share_device_list_item, null);
            localDeviceViewHolder = new DeviceViewHolder();
            localDeviceViewHolder.nameView = ((TextView)paramView.findViewById(R.id.tv_device_name));
            localDeviceViewHolder.statusView = ((TextView)paramView.findViewById(R.id.tv_device_status));
            localDeviceViewHolder.iconView = ((ImageView)paramView.findViewById(R.id.iv_device_icon));
            // Storing the holder in the tag is what lets the else branch recover the child views
            // from a recycled row.
            paramView.setTag(localDeviceViewHolder);
        } else {
            localDeviceViewHolder = (DeviceViewHolder) paramView.getTag();
        }
        Device localDevice = (Device)this.devices.get(position);
        if (localDevice != null)
        {
            localDeviceViewHolder.nameView.setText(localDevice.getDeviceName());
            // Status and icon are only written when a shared list exists; otherwise they keep
            // whatever the view already showed.
            if (this.sharedMacList != null)
            {
                // Both branches set the status and the icon, so a recycled row that showed one
                // device as shared is reset when it shows an unshared one.
                if (this.sharedMacList.contains(localDevice.getMacAddr()))
                {
                    localDeviceViewHolder.statusView.setText(R.string.s_shared);
                    localDeviceViewHolder.iconView.setVisibility(View.GONE);
                } else {
                    localDeviceViewHolder.statusView.setText("");
                    localDeviceViewHolder.iconView.setVisibility(View.VISIBLE);
                }
            }
        }
        return paramView;
    }

    /**
     * Caches the three child views of one row so binding needs no findViewById calls.
     */
    private class DeviceViewHolder implements View.OnClickListener {
        private TextView nameView;
        private TextView statusView;
        private ImageView iconView;

        private DeviceViewHolder() {
        }

        @Override
        public void onClick(View paramView) {
            paramView.getId();
        }
    }
}
