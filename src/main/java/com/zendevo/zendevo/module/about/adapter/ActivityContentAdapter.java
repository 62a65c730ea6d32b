/*
 * Backs a ListView with a list of ActivityContent using the platform's single-line row layout,
 * setting both the text and the typeface on every bind. The list is held as given; release swaps
 * it for an empty one and notifies the view, so the rows disappear.
 */
package com.zendevo.zendevo.module.about.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.ActivityContent;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity centre's entries: each row shows the entry's page, in bold while it has not been read.
 */
public class ActivityContentAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    private List<ActivityContent> items = new ArrayList<>();

    public ActivityContentAdapter(Context context, List<ActivityContent> items, ListView listView) {
        this.context = context;
        // A null list becomes an empty one, so getCount can call size without a null check.
        this.items = items == null ? new ArrayList<ActivityContent>() : items;
        this.listView = listView;
    }

    /** Lets go of the entries when the screen closes. */
    public void release() {
        // A fresh empty list replaces the reference instead of clearing the held one, so the
        // caller's list is left untouched.
        items = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ActivityContent getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are inflated only when the ListView passes none to recycle; a recycled row has
            // its text and typeface both reset below, so bold from an earlier unread entry never
            // carries over.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ActivityContent item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getUrl());
        ((TextView) convertView.findViewById(android.R.id.text1)).setTypeface(null, item.isRead() ? Typeface.NORMAL : Typeface.BOLD);
        return convertView;
    }
}
