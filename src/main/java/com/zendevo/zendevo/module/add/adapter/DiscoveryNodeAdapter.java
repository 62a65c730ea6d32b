/*
 * Adapts a list of SDK DiscoveryNode results to a ListView through two-line platform rows, reading
 * the public name, uid and ip fields directly. The list reference is kept as given and never
 * replaced, so changes the caller makes to it show after notifyDataSetChanged.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ivyio.sdk.DiscoveryNode;

import java.util.List;

/**
 * The devices the LAN discovery found: each row shows the device's name (or UID) and IP address.
 */
public class DiscoveryNodeAdapter extends BaseAdapter {
    private final Context context;
    private final List<DiscoveryNode> nodes;

    public DiscoveryNodeAdapter(Context context, List<DiscoveryNode> nodes) {
        this.context = context;
        this.nodes = nodes;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem still indexes the list, so it is only reached for
        // positions below this count.
        return nodes == null ? 0 : nodes.size();
    }

    @Override
    public DiscoveryNode getItem(int position) {
        return nodes.get(position);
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
        DiscoveryNode node = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(node.name) ? node.uid : node.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(node.ip);
        // The node is stored on the row view so a click handler can read it from the view itself.
        convertView.setTag(node);
        return convertView;
    }
}
