/*
 * Adapts an array of NVR_Node results, of which only a leading count are valid, to a ListView in
 * two-line platform rows; setData replaces both and redraws.
 */
package com.zendevo.zendevo.module.add.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fossdk.sdk.nvr.NVR_Node;

/**
 * The base stations found in the LAN: the first count entries of the search result array, each
 * with its name (or UID) and IP address.
 */
public class SearchResultAdapter extends BaseAdapter {
    private final Context context;
    private NVR_Node[] nodes;
    private int count;

    public SearchResultAdapter(Context context, NVR_Node[] nodes, int count) {
        this.context = context;
        // Shares setNodes with setData so the count is clamped the same way on creation and on
        // update, without notifying before the adapter is attached.
        setNodes(nodes, count);
    }

    public void setData(NVR_Node[] nodes, int count) {
        setNodes(nodes, count);
        notifyDataSetChanged();
    }

    private void setNodes(NVR_Node[] nodes, int count) {
        this.nodes = nodes;
        // Clamps count into 0..nodes.length: with 5 nodes a count of 8 gives 5, a count of -1
        // gives 0, and a null array gives 0, so getItem never indexes past the array.
        this.count = nodes == null ? 0 : Math.max(0, Math.min(count, nodes.length));
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public NVR_Node getItem(int position) {
        return nodes[position];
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
        NVR_Node node = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(TextUtils.isEmpty(node.name) ? node.uid : node.name);
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(node.ip);
        return convertView;
    }
}
