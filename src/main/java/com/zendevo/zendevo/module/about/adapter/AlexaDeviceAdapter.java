/*
 * Backs a ListView with Camera objects using the platform's single-line row; setData swaps in a
 * new list and redraws.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.Camera;

import java.util.ArrayList;
import java.util.List;

/**
 * The cameras a voice assistant account (Alexa, Google Assistant) can reach, by name.
 */
public class AlexaDeviceAdapter extends BaseAdapter {
    private final Context context;
    private List<Camera> items = new ArrayList<>();

    public AlexaDeviceAdapter(Context context, List<Camera> items) {
        this.context = context;
        // Null becomes an empty list, here and in setData, so getCount never calls size on null.
        this.items = items == null ? new ArrayList<Camera>() : items;
    }

    public void setData(List<Camera> items) {
        this.items = items == null ? new ArrayList<Camera>() : items;
        // Without this the ListView keeps drawing the old rows and the old count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Camera getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only when no recycled row is passed in; the text is set on every call
            // either way.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Camera item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDeviceName());
        return convertView;
    }
}
