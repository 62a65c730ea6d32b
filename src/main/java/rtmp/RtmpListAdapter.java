/*
 * Keeps its own copy of the destinations plus a selected index; updateData replaces the copy, and
 * getView builds each row as a TextView coloured by that index. A tap calls setSelectedIndex,
 * which redraws every row, so the previously selected row goes back to black.
 */
package rtmp;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RtmpInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The camera's RTMP live-stream destinations, each row showing the name and address; the one in
 * use is shown selected, and a tapped row becomes the one to start.
 */
public class RtmpListAdapter extends BaseAdapter {
    private final Context context;
    private final List<RtmpInfo> items = new ArrayList<>();
    /**
     * -1 means no row is selected; getView compares it with each position.
     */
    private int selectedIndex = -1;

    public RtmpListAdapter(Context context, List<RtmpInfo> items, Camera camera) {
        this.context = context;
        updateData(items);
    }

    public void updateData(List<RtmpInfo> list) {
        items.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; otherwise a new one is made.
        TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // The padding is 15 dp turned into pixels, e.g. 30 px on a screen with density 2.0.
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        RtmpInfo info = items.get(position);
        tv.setText(info.getName() + "\n" + info.getUrl());
        tv.setTextColor(position == selectedIndex
                ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.BLACK);
        tv.setOnClickListener(v -> setSelectedIndex(position));
        return tv;
    }
}
