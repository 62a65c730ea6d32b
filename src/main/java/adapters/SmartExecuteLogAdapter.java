/*
 * Feeds an expandable list with the smart-mode run log. Each SmartExecuteDayLogs is a group whose
 * header shows its formatted day, and each of its logs is a child row with the rule name and time
 * of day. Data comes in through the constructor or updateData, both of which turn null into an
 * empty list. Group and child positions double as ids, which are not stable, and children cannot
 * be selected.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.SmartExecuteDayLogs;

import java.util.ArrayList;
import java.util.List;

import app.util.DateUtils;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;

/**
 * The smart-mode run log grouped by day (a group per day, newest first as the server sends them);
 * the day's header shows the date, its rows the rules that ran, with the time.
 */
public class SmartExecuteLogAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private List<SmartExecuteDayLogs> days;

    public SmartExecuteLogAdapter(Context context, List<SmartExecuteDayLogs> days) {
        this.context = context;
        this.days = days == null ? new ArrayList<SmartExecuteDayLogs>() : days;
    }

    public void updateData(List<SmartExecuteDayLogs> days) {
        this.days = days == null ? new ArrayList<SmartExecuteDayLogs>() : days;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return days.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Expects every day's log list to be non-null; an empty list gives a group with no
        // children.
        return days.get(groupPosition).getLogs().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return days.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return days.get(groupPosition).getLogs().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups, so the first log of every day has id 0; hasStableIds
        // returning false is consistent with that.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_1, parent, false);
        }
        // The day string is parsed by CalendarUtils.parseTitle and formatted by
        // DateUtils.formatDate; a null day shows a blank header and never reaches the parser.
        String day = days.get(groupPosition).getDay();
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                day == null ? "" : DateUtils.formatDate(CalendarUtils.parseTitle(day)));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_expandable_list_item_2, parent, false);
        }
        SmartExecuteDayLogs.Log log = days.get(groupPosition).getLogs().get(childPosition);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(log.getRuleName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(DateUtils.format("HH:mm:ss", log.getTime() * 1000));
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
