/*
 * Feeds a list view with the gateway's arming periods as two-line rows, run time above the repeat
 * days. The list is held by reference, not copied, and setData swaps it whole and redraws.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.GwArmingTimeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The gateway's arming periods: each row shows the period's time and the days it repeats on.
 */
public class ArmingTimeAdapter extends BaseAdapter {
    private final Context context;
    private List<GwArmingTimeInfo> items = new ArrayList<>();

    public ArmingTimeAdapter(Context context, List<GwArmingTimeInfo> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never meet null.
        this.items = items == null ? new ArrayList<GwArmingTimeInfo>() : items;
    }

    public void setData(List<GwArmingTimeInfo> items) {
        this.items = items == null ? new ArrayList<GwArmingTimeInfo>() : items;
        // Without this the list view keeps drawing the rows of the previous list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public GwArmingTimeInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused as they are, because both text lines are overwritten below
            // for every position.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        GwArmingTimeInfo item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getRunTime());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getDupTime());
        return convertView;
    }
}
