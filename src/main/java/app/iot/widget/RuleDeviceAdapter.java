/*
 * Lists each RuleEngineDeviceDetail in a two-line platform row. The top line is the device id from
 * the TSL model when that model is present, and the product id otherwise; the bottom line is
 * always the product id. A null list becomes empty, and the given list is used as it is.
 */
package app.iot.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices a rule-engine rule can use: each row shows the device's id and product.
 */
public class RuleDeviceAdapter extends BaseAdapter {
    private final Context context;
    private List<RuleEngineDeviceDetail> items = new ArrayList<>();

    public RuleDeviceAdapter(Context context, List<RuleEngineDeviceDetail> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<RuleEngineDeviceDetail>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public RuleEngineDeviceDetail getItem(int position) {
        return items.get(position);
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
        RuleEngineDeviceDetail item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getIvyTSLMode() != null ? item.getIvyTSLMode().getDeviceId() : item.getProductId());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getProductId());
        return convertView;
    }
}
