/*
 * Builds each grid cell in code as a vertical LinearLayout holding an ImageView and then a
 * TextView. On reuse it finds them again by child index 0 and 1, so the build order and that
 * lookup must stay in step. entries is an untyped list whose items are cast to
 * MoreSetingDeviceEntry at draw time, and getCount treats a null list as empty.
 */
package com.zendevo.zendevo.module.main.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.MoreSetingDeviceEntry;

import java.util.List;

/**
 * The shortcut grid of a camera's quick menu: each cell shows the entry's icon (a theme attribute)
 * above its name; a switch entry's icon shows its on state as selected.
 */
public class GridAdapter extends BaseAdapter {
    private final Context context;
    private final List<?> entries;

    public GridAdapter(Context context, List<?> entries) {
        this.context = context;
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries == null ? 0 : entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        ImageView icon;
        TextView name;
        if (convertView == null) {
            // 8 dp converted to pixels, which is 16 px at density 2.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            // Uses AbsListView.LayoutParams because the cell's parent is the grid's own adapter
            // view.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(context);
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(icon);
            cell.addView(name);
        } else {
            cell = (LinearLayout) convertView;
            icon = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        }
        MoreSetingDeviceEntry entry = (MoreSetingDeviceEntry) entries.get(position);
        TypedValue value = new TypedValue();
        // resolveAttribute returns false when the theme lacks the attribute, and a zero resourceId
        // means the value is not a resource. Either case clears the image, so a recycled cell does
        // not keep its old icon.
        if (context.getTheme().resolveAttribute(entry.getIconAttr(), value, true) && value.resourceId != 0) {
            icon.setImageResource(value.resourceId);
        } else {
            icon.setImageDrawable(null);
        }
        // Selected is set on every bind, so a state-list icon can show the on state and a recycled
        // cell never keeps another entry's state.
        icon.setSelected(entry.isCheck());
        name.setText(entry.getTv_name());
        return cell;
    }
}
