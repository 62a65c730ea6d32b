/*
 * Shows each IOTDeviceFuncDetail's device name in a one-line platform row. The list passed in is
 * used directly, so later changes to it appear once the list redraws, and null gives an empty
 * list. Rows set no click listener of their own.
 */
package app.iot.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The IoT devices a rule can use, by name.
 */
public class IOTDeviceAdapter extends BaseAdapter {
    private final Context context;
    private List<IOTDeviceFuncDetail> items = new ArrayList<>();

    public IOTDeviceAdapter(Context context, List<IOTDeviceFuncDetail> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<IOTDeviceFuncDetail>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IOTDeviceFuncDetail getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids follow row order and shift when items are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        IOTDeviceFuncDetail item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDeviceName());
        return convertView;
    }
}
