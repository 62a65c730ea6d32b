/*
 * Adapts a list of AlarmHostDevice objects to a ListView through the platform's two-line row
 * layout, taking the second line's text from app string resources. The list is held as passed,
 * with null turned into an empty list, and no method replaces it later.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * The accessories bound to an alarm host: each row shows the accessory's id and whether it is online.
 */
public class AlarmHostAdapter extends BaseAdapter {
    private final Context context;
    private List<AlarmHostDevice> items = new ArrayList<>();

    public AlarmHostAdapter(Context context, List<AlarmHostDevice> items) {
        this.context = context;
        // The null check lets getCount and getItem work on an empty list instead of failing.
        this.items = items == null ? new ArrayList<AlarmHostDevice>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public AlarmHostDevice getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only inflated when no recycled row arrives; both lines are rewritten on every bind,
            // so a reused row never keeps an earlier device's status.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        AlarmHostDevice item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDeviceId());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(context.getString(item.isIOTonline() ? R.string.s_online : R.string.s_offline));
        return convertView;
    }
}
