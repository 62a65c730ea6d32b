/*
 * Shows alarm messages as an expandable list of day groups, each child a row built in code with a
 * check box, a title and a detail line. A concurrent set of checked messages is the shared state:
 * edit-mode taps toggle it, setAllSelected fills or clears it, setData trims it, and delete and
 * mark-read consume it. Changes report counts to the owning fragment, when there is one. Binding a
 * row also starts a background download of a picture alarm's image, at most one per file at a
 * time.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.common.userwidget.dialog.AlarmMessageVideoDetailDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.MessageAlarm;
import com.zendevo.zendevo.entity.MessageAlarms;
import com.zendevo.zendevo.module.cloudvideo.view.CalendarUtils;
import com.zendevo.zendevo.module.main.AlarmMessageFragment;
import com.zendevo.zendevo.module.message.MessagePicDetailActivity;
import com.ivyiot.IvySmart.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.db.AlarmMsgSql;
import app.util.DateUtils;
import app.util.FileUtils;
import log.Logger2;
import net.UrlBuilder;
import app.db.MessageManager;

/**
 * The alarm messages grouped by day. A tap on a message opens it (a clip in the video dialog, a
 * picture in the picture screen); while the alerts tab is in edit mode the messages get check
 * boxes instead, and the checked ones can be deleted or marked read.
 */
public class AlarmMessageAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private final AlarmMessageFragment fragment;
    private final ExpandableListView listView;
    private List<MessageAlarms> groups;
    /**
     * Concurrent because delete and mark-read run off the main thread while taps change it;
     * membership depends on MessageAlarm's equals and hashCode.
     */
    private final Set<MessageAlarm> selected = Collections.newSetFromMap(new ConcurrentHashMap<MessageAlarm, Boolean>());
    /**
     * Static, so in-flight downloads are shared across adapter instances; it holds target file
     * paths.
     */
    private static final Set<String> FETCHING = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    public AlarmMessageAdapter(AlarmMessageFragment fragment, List<MessageAlarms> groups, ExpandableListView listView) {
        // getActivity is null for a detached fragment, so the fragment must be attached when the
        // adapter is made.
        this.context = fragment.getActivity();
        this.fragment = fragment;
        this.listView = listView;
        this.groups = groups == null ? new ArrayList<MessageAlarms>() : groups;
    }

    public AlarmMessageAdapter(Context context, List<MessageAlarms> groups, ExpandableListView listView) {
        this.context = context;
        this.fragment = null;
        this.listView = listView;
        this.groups = groups == null ? new ArrayList<MessageAlarms>() : groups;
    }

    public void setData(List<MessageAlarms> groups) {
        this.groups = groups == null ? new ArrayList<MessageAlarms>() : groups;
        // Checked messages missing from the new data are dropped before counts are reported, so
        // the checked count never exceeds the total.
        selected.retainAll(allMessages());
        notifyDataSetChanged();
        reportSelection();
        // Every group is expanded after each data change, so collapsed days open again.
        expandAll();
    }

    public List<MessageAlarms> getGroupList() {
        return groups;
    }

    public void setAllSelected(boolean all) {
        selected.clear();
        if (all) {
            // Clearing first makes false mean none; true copies every message of every group into
            // the set.
            selected.addAll(allMessages());
        }
        notifyDataSetChanged();
        reportSelection();
    }

    /** Deletes the checked messages from the store and from the list. Runs off the main thread. */
    public void deleteSelectedMessages() {
        // Loops over a copy so taps changing the set meanwhile can't break the iteration; stored
        // rows are deleted by their numeric DBID.
        for (MessageAlarm alarm : new ArrayList<>(selected)) {
            if (!TextUtils.isEmpty(alarm.getDBID())) {
                try {
                    MessageManager.getInstance().execSql(AlarmMsgSql.deleteBySeqNo(Long.parseLong(alarm.getDBID())));
                } catch (NumberFormatException e) {
                    // a message without a stored row number is only taken off the list
                }
            }
        }
        // groups is the caller's list, so it is changed in place. Days left empty are removed, and
        // no notifyDataSetChanged or selection report runs here; the caller refreshes the view.
        Iterator<MessageAlarms> groupIterator = groups.iterator();
        while (groupIterator.hasNext()) {
            MessageAlarms group = groupIterator.next();
            if (group.getMessageAlarms() != null) {
                group.getMessageAlarms().removeAll(selected);
            }
            if (group.getMessageAlarms() == null || group.getMessageAlarms().isEmpty()) {
                groupIterator.remove();
            }
        }
        selected.clear();
    }

    /** Marks the checked messages read in the store. Runs off the main thread. */
    public void markSelectedRead() {
        // Only the messages snapshotted here are unchecked afterwards; ones checked while the loop
        // runs stay checked.
        List<MessageAlarm> marked = new ArrayList<>(selected);
        for (MessageAlarm alarm : marked) {
            if (!TextUtils.isEmpty(alarm.getDBID())) {
                MessageManager.getInstance().execSql(AlarmMsgSql.updateRead(alarm));
            }
        }
        selected.removeAll(marked);
    }

    /** Lets go of the list when the screen goes away. */
    public void release() {
        // Only the selection is cleared; the groups and list view stay referenced.
        selected.clear();
    }

    private List<MessageAlarm> allMessages() {
        List<MessageAlarm> all = new ArrayList<>();
        for (MessageAlarms group : groups) {
            if (group.getMessageAlarms() != null) {
                all.addAll(group.getMessageAlarms());
            }
        }
        return all;
    }

    private void expandAll() {
        if (listView == null) {
            return;
        }
        for (int i = 0; i < getGroupCount(); i++) {
            listView.expandGroup(i);
        }
    }

    private void reportSelection() {
        if (fragment != null) {
            // Passes the checked count and the total message count, for example 2 of 15 when two
            // rows are ticked.
            fragment.delete_change(selected.size(), allMessages().size());
        }
    }

    /**
     * A picture alarm's picture is fetched once from the rich media server into
     * AlarmPic/&lt;mac&gt;/&lt;times&gt;&lt;pre&gt;.jpg, where the picture viewer, its save and share read it.
     */
    private static void fetchPicture(final MessageAlarm alarm) {
        final File file = new File(FileUtils.getAlarmDir(alarm.getMac()), alarm.getIPCTimes() + alarm.getMediaPre() + ".jpg");
        // Nothing is fetched for a non-picture alarm, for a file already on disk, or when the
        // account has no subsign.
        if (alarm.getIsPic() != 1 || file.exists() || TextUtils.isEmpty(Account.getInstance().getSubsign())) {
            return;
        }
        // add returns false when the path is already being fetched, so each file has at most one
        // download even though every row bind calls this.
        if (!FETCHING.add(file.getPath())) {
            return;
        }
        final String url = UrlBuilder.buildRichMediaUrl(alarm.getMac(), alarm.getMediaRes(), alarm.getMediaId(), alarm.getMediaPre());
        ActivityStack.backgroundExecutor.execute(() -> {
            // The copy goes into a .part file and is then renamed, so the .jpg path appears only
            // after the copy has finished.
            File part = new File(file.getPath() + ".part");
            try (InputStream in = new URL(url).openStream()) {
                Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
                part.renameTo(file);
            } catch (IOException e) {
                Logger2.warn("AlarmMessageAdapter", "picture not fetched: " + e);
            } finally {
                // The path is released on success or failure, so a failed picture is tried again
                // on a later bind.
                FETCHING.remove(file.getPath());
            }
        });
    }

    private void open(MessageAlarm alarm) {
        String media = alarm.getMediaRes();
        // Media containing "mp4" opens as a clip; anything else, null media included, goes to the
        // picture screen.
        if (media != null && media.contains("mp4")) {
            new AlarmMessageVideoDetailDialog(context, R.style.myDialog, alarm, null).show();
        } else {
            // The picture screen takes its alarm and the full message array from the application
            // cache, so both are stored before it starts.
            ZendevoApplication.getInstance().putCache(Constant.ALARM_KEY, alarm);
            ZendevoApplication.getInstance().putCache(Constant.COLLECTION_ALARM_KEY, allMessages().toArray(new MessageAlarm[0]));
            context.startActivity(new Intent(context, MessagePicDetailActivity.class));
        }
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null message list counts as zero children.
        List<MessageAlarm> messages = groups.get(groupPosition).getMessageAlarms();
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public MessageAlarm getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount there is no null guard here; it relies on positions within the
        // count.
        return groups.get(groupPosition).getMessageAlarms().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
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
        MessageAlarms group = groups.get(groupPosition);
        TextView title = convertView.findViewById(android.R.id.text1);
        title.setText(CalendarUtils.formatGroupTitle(group.getTitle()));
        // A day whose messages are all filtered out draws no header.
        title.setVisibility(getChildrenCount(groupPosition) == 0 ? View.GONE : View.VISIBLE);
        return convertView;
    }

    private static class ChildHolder {
        CheckBox check;
        TextView title;
        TextView detail;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            // 12 dp of padding is converted to pixels for the screen density, for example 36 px at
            // density 3.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new ChildHolder();
            holder.check = new CheckBox(context);
            // The check box takes neither clicks nor focus, so a tap reaches the row's listener,
            // which toggles the selection.
            holder.check.setClickable(false);
            holder.check.setFocusable(false);
            row.addView(holder.check);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            holder.title = new TextView(context);
            holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            holder.detail = new TextView(context);
            holder.detail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            texts.addView(holder.title);
            texts.addView(holder.detail);
            row.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        final MessageAlarm alarm = getChild(groupPosition, childPosition);
        fetchPicture(alarm);
        // Edit mode is read from the fragment's static flag at bind time, so switching it needs a
        // list refresh to show or hide the boxes.
        boolean editing = AlarmMessageFragment.isShowWarnDeleteView;
        holder.check.setVisibility(editing ? View.VISIBLE : View.GONE);
        holder.check.setChecked(selected.contains(alarm));
        holder.title.setText(alarm.getTitle());
        String detail = TextUtils.isEmpty(alarm.getMessage()) ? "" : alarm.getMessage();
        String time = DateUtils.formatDisplayTime(alarm.getCloudDate());
        if (!TextUtils.isEmpty(time)) {
            // The message and display time are joined by two spaces; either one alone is shown
            // without the gap.
            detail = detail.isEmpty() ? time : detail + "  " + time;
        }
        holder.detail.setText(detail);
        // The listener is set on every bind so a recycled row acts on its current alarm, not a
        // previous one.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AlarmMessageFragment.isShowWarnDeleteView) {
                    // A false from remove means the message was unchecked, so it is added; each
                    // tap toggles it.
                    if (!selected.remove(alarm)) {
                        selected.add(alarm);
                    }
                    notifyDataSetChanged();
                    reportSelection();
                } else {
                    open(alarm);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
