/*
 * Maps each PropertyValue to one of two row kinds: a boolean property gets its name and a
 * ToggleButton, and any other type gets its name and its shown value. A switch row keeps a
 * BooleanViewHolder in its tag; the holder is the toggle's click listener and is rebound on each
 * getView to the current property, the SettingListener and localOnly. Value rows are plain pairs
 * of TextViews with no click handling here. setProperties swaps the list and redraws, and a null
 * list becomes empty.
 */
package app.iot.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The properties of an IoT device (its TSL model) as rows: a switch for a true/false property
 * (BooleanViewHolder sends or, with localOnly, only keeps the new value), name and shown value for
 * the others, which the screen edits on a tap of the row.
 */
public class PropertyEditor extends BaseAdapter {

    /** Hears a property being set on the device and the end of that. */
    public interface SettingListener {
        void startIOTSetting(PropertyValue propertyValue);

        void endIOTSetting(PropertyValue propertyValue);
    }

    private static final int TYPE_SWITCH = 0;
    private static final int TYPE_VALUE = 1;

    private final Context context;
    private final boolean localOnly;
    private List<PropertyValue> properties;
    private SettingListener settingListener;

    public PropertyEditor(Context context, List<PropertyValue> properties, boolean localOnly) {
        this.context = context;
        this.localOnly = localOnly;
        this.properties = properties == null ? new ArrayList<PropertyValue>() : properties;
    }

    public void setProperties(List<PropertyValue> properties) {
        this.properties = properties == null ? new ArrayList<PropertyValue>() : properties;
        notifyDataSetChanged();
    }

    public void setSettingListener(SettingListener listener) {
        this.settingListener = listener;
    }

    @Override
    public int getCount() {
        return properties.size();
    }

    @Override
    public PropertyValue getItem(int position) {
        return properties.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * With two view types, the list recycles a row only into a row of the same kind, so the tag
     * cast to BooleanViewHolder and the getChildAt casts below hold.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType() == ETSLValueType.BOOLEAN ? TYPE_SWITCH : TYPE_VALUE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PropertyValue property = getItem(position);
        // Converts 16 dp to pixels, e.g. 48 px at density 3.0, for the padding on all four sides
        // of each new row.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        if (getItemViewType(position) == TYPE_SWITCH) {
            BooleanViewHolder holder;
            if (convertView == null) {
                LinearLayout row = newRow(padding);
                holder = new BooleanViewHolder(context);
                holder.valueText = new TextView(context);
                row.addView(holder.valueText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                holder.toggleButton = new ToggleButton(context);
                holder.toggleButton.setId(R.id.tb_common_property_value);
                // An unfocusable toggle lets the list still receive item clicks on the row around
                // it.
                holder.toggleButton.setFocusable(false);
                holder.toggleButton.setOnClickListener(holder);
                row.addView(holder.toggleButton);
                row.setTag(holder);
                convertView = row;
            } else {
                holder = (BooleanViewHolder) convertView.getTag();
            }
            // Rebinding every time points a recycled switch row at its current property instead of
            // the one it last showed.
            holder.bind(property, settingListener, localOnly);
            holder.valueText.setText(property.getPropertyName());
            // The toggle is on for "true" in any letter case or for "1". So "TRUE" checks it,
            // while "0", "false" or a null value leave it off.
            holder.toggleButton.setChecked("true".equalsIgnoreCase(property.getValue()) || "1".equals(property.getValue()));
            return convertView;
        }
        TextView name;
        TextView value;
        if (convertView == null) {
            LinearLayout row = newRow(padding);
            name = new TextView(context);
            // A width of 0 with weight 1 lets the name take all the space left after the value,
            // which is added after it.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            value = new TextView(context);
            row.addView(value);
            convertView = row;
        } else {
            // Child 0 is the name and child 1 the value, in the order they were added above.
            name = (TextView) ((LinearLayout) convertView).getChildAt(0);
            value = (TextView) ((LinearLayout) convertView).getChildAt(1);
        }
        name.setText(property.getPropertyName());
        // an enum shows its element's text (its picker sets both); the other editors set only the value
        value.setText(property.getType() != ETSLValueType.ENUM || TextUtils.isEmpty(property.getFormatValue())
                ? property.getValue() : property.getFormatValue());
        return convertView;
    }

    private LinearLayout newRow(int padding) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(padding, padding, padding, padding);
        // A ListView expects AbsListView layout params on its item views, and the match_parent
        // width spans the list.
        row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }
}
