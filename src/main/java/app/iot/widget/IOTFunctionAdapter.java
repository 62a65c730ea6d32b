/*
 * Shows each IOTDeviceFunction in a two-line platform row, with the device name on top and the
 * preset name below. A null list becomes empty. The list is used as given, so changes to it appear
 * once the view redraws.
 */
package app.iot.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * The functions of an IoT device a rule can use: each row names the device and, for a preset, the preset.
 */
public class IOTFunctionAdapter extends BaseAdapter {
    private final Context context;
    private final EIOTEventMode eventMode;
    private List<IOTDeviceFunction> items = new ArrayList<>();

    public IOTFunctionAdapter(Context context, List<IOTDeviceFunction> items, EIOTEventMode eventMode) {
        this.context = context;
        this.items = items == null ? new ArrayList<IOTDeviceFunction>() : items;
        this.eventMode = eventMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IOTDeviceFunction getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // simple_list_item_2 supplies the text1 and text2 ids used below. Both lines are
            // refilled on every bind, so a recycled row keeps no text from the item it showed
            // before.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        IOTDeviceFunction item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDeviceName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getPresetName());
        return convertView;
    }
}
