/*
 * Feeds an expandable list in which each group is one Roll and each child row holds up to ROW_SIZE
 * of that roll's MessageAlarm tiles. Group and row counts are worked out from the rolls list on
 * every call. getChild slices the roll's alarm array into a fresh list per row, and getChildView
 * binds the tiles through FaceTiles. Checks live in the checked map, keyed by object identity, and
 * survive setData only for alarms still listed. Select mode, the paused flag and the checks are
 * shared fields that tile handlers read at tap time.
 */
package adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.Roll;
import com.zendevo.zendevo.module.roll.widget.PinnedHeaderExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import app.util.FileUtils;

/**
 * The alarm pictures of a camera grouped by day: each group (a Roll) has a date header, and its
 * children are rows of ROW_SIZE picture tiles. A tile tap opens the alarm, or in select mode
 * checks it.
 */
public class RollAdapter extends BaseExpandableListAdapter {
    /**
     * Tiles per child row. getChildrenCount, getChild and the view reuse check in getChildView all
     * depend on it.
     */
    static final int ROW_SIZE = 3;

    /** Told which alarm was tapped outside select mode. */
    public interface OnAlarmClickListener {
        void onAlarmClick(MessageAlarm msg);
    }

    /** Group headers also show how many alarms the day has. Shared by all instances. */
    public static boolean headerEnabled = false;

    protected final Context context;
    protected final PinnedHeaderExpandableListView listView;
    /**
     * Never null: the constructor keeps this empty default for a null argument, and setData swaps
     * null for an empty list.
     */
    protected List<Roll> rolls = new ArrayList<>();
    /** Checked alarms, by identity. */
    protected final Map<MessageAlarm, Boolean> checked = new IdentityHashMap<>();
    protected boolean selectMode;
    /** While paused, tiles show no pictures (nothing is read from storage). */
    protected boolean paused;
    private OnAlarmClickListener alarmClickListener;

    public RollAdapter(Context context, List<Roll> rolls, PinnedHeaderExpandableListView listView) {
        this.context = context;
        this.listView = listView;
        if (rolls != null) {
            this.rolls = rolls;
        }
    }

    public void setOnAlarmClickListener(OnAlarmClickListener listener) {
        this.alarmClickListener = listener;
    }

    /** Shows new groups; checks of alarms no longer listed are dropped. */
    public void setData(List<Roll> rolls) {
        this.rolls = rolls == null ? new ArrayList<Roll>() : rolls;
        keepListedChecks();
        notifyDataSetChanged();
    }

    protected void keepListedChecks() {
        // Builds a new map rather than removing entries while iterating. Because keys match by
        // identity, a refreshed list made of new MessageAlarm objects keeps no checks at all, even
        // if the alarms are equal.
        Map<MessageAlarm, Boolean> listed = new IdentityHashMap<>();
        for (MessageAlarm m : allAlarms()) {
            if (checked.containsKey(m)) {
                listed.put(m, Boolean.TRUE);
            }
        }
        checked.clear();
        checked.putAll(listed);
    }

    protected List<MessageAlarm> allAlarms() {
        // Flattens every roll's alarms in group order, skipping null rolls and rolls with no file
        // array. It is rebuilt on each call, so it always reflects the current rolls.
        List<MessageAlarm> all = new ArrayList<>();
        for (Roll r : rolls) {
            if (r != null && r.getRollFiles() != null) {
                Collections.addAll(all, r.getRollFiles());
            }
        }
        return all;
    }

    /** The checked alarms, in list order. */
    public List<MessageAlarm> getSelectedFiles() {
        List<MessageAlarm> selected = new ArrayList<>();
        for (MessageAlarm m : allAlarms()) {
            if (checked.containsKey(m)) {
                selected.add(m);
            }
        }
        return selected;
    }

    public void clearSelection() {
        checked.clear();
        notifyDataSetChanged();
    }

    /** Checks every alarm, or none. */
    public void setAllChecked(boolean all) {
        checked.clear();
        if (all) {
            for (MessageAlarm m : allAlarms()) {
                checked.put(m, Boolean.TRUE);
            }
        }
        notifyDataSetChanged();
    }

    /** True when there is at least one alarm and all are checked. */
    public boolean isAllChecked() {
        List<MessageAlarm> all = allAlarms();
        // Compares counts only. This works because checks are only added for listed alarms, and
        // setData drops unlisted ones: for example, 5 listed and 5 checked gives true.
        return !all.isEmpty() && checked.size() >= all.size();
    }

    /** Enters or leaves select mode; leaving drops the checks. */
    public void toggleSelectMode() {
        selectMode = !selectMode;
        if (!selectMode) {
            checked.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectMode() {
        return selectMode;
    }

    /** Same as isSelectMode: the screen is selecting. */
    public boolean hasSelection() {
        return selectMode;
    }

    /** Same as toggleSelectMode. */
    public void refreshSelection() {
        toggleSelectMode();
    }

    /** Stops loading pictures while the screen is in the background. */
    public void pause() {
        // No redraw here: tiles already on screen keep their pictures, and only tiles bound while
        // paused get none.
        paused = true;
    }

    /** Pictures load again (after pause). */
    public void resume() {
        paused = false;
        // Redraws so that tiles bound while paused load their pictures.
        notifyDataSetChanged();
    }

    public void release() {
        // Afterwards taps are not reported and any later bind shows no pictures. This method does
        // not redraw.
        paused = true;
        alarmClickListener = null;
        checked.clear();
    }

    /** The picture shown for an alarm; null for none. */
    protected String pictureOf(MessageAlarm alarm) {
        // Subclasses can override this and labelOf to change what a tile shows.
        return FileUtils.getAlarmImagePath(alarm, 0);
    }

    /** The label under an alarm's picture: its time of day. */
    protected String labelOf(MessageAlarm alarm) {
        return timeOfDay(alarm.getIPCTimes());
    }

    protected static String timeOfDay(String dateTime) {
        if (dateTime == null) {
            return "";
        }
        // Keeps the text after the first space, so "A B C" gives "B C". With no space the whole
        // string is returned, and null gives an empty label.
        int space = dateTime.indexOf(' ');
        return space >= 0 ? dateTime.substring(space + 1) : dateTime;
    }

    protected void onAlarmClick(MessageAlarm alarm) {
        if (alarmClickListener != null) {
            alarmClickListener.onAlarmClick(alarm);
        }
    }

    private MessageAlarm[] filesOf(int groupPosition) {
        // Null rolls and rolls without files count as having no alarms, so counts and rows never
        // fail on them.
        Roll r = rolls.get(groupPosition);
        return r == null || r.getRollFiles() == null ? new MessageAlarm[0] : r.getRollFiles();
    }

    @Override
    public int getGroupCount() {
        return rolls.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Rounds up so a partly filled last row still counts: 7 alarms give (7 + 2) / 3 = 3 rows,
        // 6 give 2, and 0 give 0.
        return (filesOf(groupPosition).length + ROW_SIZE - 1) / ROW_SIZE;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return rolls.get(groupPosition);
    }

    /** The row's alarms (up to ROW_SIZE). */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        MessageAlarm[] files = filesOf(groupPosition);
        // Row childPosition covers indices from childPosition*3 up to the end of the array: with 7
        // alarms, row 2 runs from 6 to min(7, 9) = 7 and holds one alarm.
        int from = childPosition * ROW_SIZE;
        int to = Math.min(files.length, from + ROW_SIZE);
        List<MessageAlarm> row = new ArrayList<>();
        for (int i = from; i < to; i++) {
            row.add(files[i]);
        }
        return row;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are only positions, which is why hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable as a whole; taps are handled by each tile's own listener.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        TextView header;
        // Any TextView convertView is reused. Otherwise a header is built with 12dp side padding
        // and 6dp top and bottom.
        if (convertView instanceof TextView) {
            header = (TextView) convertView;
        } else {
            int padding = dp(12);
            header = new TextView(context);
            header.setPadding(padding, padding / 2, padding, padding / 2);
            header.setTextColor(Color.GRAY);
            header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Roll roll = rolls.get(groupPosition);
        String title = roll == null || roll.get_title() == null ? "" : roll.get_title();
        // With the static headerEnabled on, the header adds the day's alarm count, so a title with
        // 4 alarms reads "title (4)". A missing roll or title shows empty text.
        header.setText(headerEnabled ? title + " (" + filesOf(groupPosition).length + ")" : title);
        return header;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        LinearLayout row;
        // A recycled view is reused only when it is a LinearLayout with exactly ROW_SIZE children,
        // like a row built here. Anything else gets a fresh row of equal-weight tiles.
        if (convertView instanceof LinearLayout && ((LinearLayout) convertView).getChildCount() == ROW_SIZE) {
            row = (LinearLayout) convertView;
        } else {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_HORIZONTAL);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int i = 0; i < ROW_SIZE; i++) {
                View tile = FaceTiles.tile(context, null);
                row.addView(tile, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
        }
        @SuppressWarnings("unchecked")
        List<MessageAlarm> items = (List<MessageAlarm>) getChild(groupPosition, childPosition);
        for (int i = 0; i < ROW_SIZE; i++) {
            View tile = row.getChildAt(i);
            // Unused tiles in a short last row are made INVISIBLE rather than GONE, so they keep
            // their share of the width and the filled tiles stay the same size as in full rows.
            // Their click listener is cleared so a hidden tile does nothing.
            if (i >= items.size()) {
                tile.setVisibility(View.INVISIBLE);
                tile.setOnClickListener(null);
                continue;
            }
            final MessageAlarm alarm = items.get(i);
            tile.setVisibility(View.VISIBLE);
            // While paused, the picture is passed as null; the label and the check state are
            // always bound.
            FaceTiles.bind(tile, paused ? null : pictureOf(alarm), labelOf(alarm), checked.containsKey(alarm));
            tile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectMode) {
                        // remove returns null when the alarm was not checked, and then the alarm
                        // is checked; otherwise the remove itself unchecked it. The redraw updates
                        // the tile's check mark.
                        if (checked.remove(alarm) == null) {
                            checked.put(alarm, Boolean.TRUE);
                        }
                        notifyDataSetChanged();
                    } else {
                        // Outside select mode the tap goes through onAlarmClick, which subclasses
                        // can override and which does nothing without a listener.
                        onAlarmClick(alarm);
                    }
                }
            });
        }
        return row;
    }

    private int dp(int value) {
        // Converts dp to pixels for this screen, truncating to whole pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
