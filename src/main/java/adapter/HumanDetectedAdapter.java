package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.zendevo.zendevo.entity.MessageAlarm;

import java.util.ArrayList;
import java.util.List;

import app.util.FileUtils;

/**
 * The latest human detections of a camera, as tiles of the alarm picture and time. When there are
 * more than the tiles shown, the fourth tile is "more" and opens the full list.
 */
public class HumanDetectedAdapter extends BaseAdapter {
    private static final int MORE_POSITION = 3;

    private final Context context;
    private List<MessageAlarm> shown;
    private int total;

    public HumanDetectedAdapter(Context context, List<MessageAlarm> shown, List<MessageAlarm> all, GridView gridView) {
        this.context = context;
        updateLists(shown, all);
    }

    public void updateData(List<MessageAlarm> shown, List<MessageAlarm> all) {
        updateLists(shown, all);
        notifyDataSetChanged();
    }

    private void updateLists(List<MessageAlarm> shown, List<MessageAlarm> all) {
        this.shown = shown == null ? new ArrayList<MessageAlarm>() : shown;
        this.total = all == null ? this.shown.size() : all.size();
    }

    @Override
    public int getCount() {
        return shown.size() + (total > MORE_POSITION ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < shown.size() ? shown.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View tile = FaceTiles.tile(context, convertView);
        if (position >= shown.size()) {
            FaceTiles.bind(tile, null, "\u2026 " + total, false);
            return tile;
        }
        MessageAlarm alarm = shown.get(position);
        FaceTiles.bind(tile, FileUtils.getAlarmImagePath(alarm, 0), alarm.getDate(), false);
        return tile;
    }
}
