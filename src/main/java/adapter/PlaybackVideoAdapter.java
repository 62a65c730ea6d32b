/*
 * Shows a list of playback recordings, one row per record, with a start-to-end time label and a
 * download arrow. setData or clear replace the list, setSelectedPosition marks one row and scrolls
 * it into view, and setDownloading turns every arrow on or off. Each of these calls
 * notifyDataSetChanged, so getView rebinds the visible rows from the shared fields. A tap on an
 * arrow hands the row's record to the OnDownloadListener, but only while downloading is false and
 * a listener is set.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ivyio.sdk.PlaybackRecordListInfoArgsType0;
import com.zendevo.zendevo.entity.nvr.NVR;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recordings of an NVR channel as a list: each row shows the recording's start and end time
 * and a download button; the row being played is marked and scrolled into view. A download goes
 * to the OnDownloadListener; while one runs, the buttons are off.
 */
public class PlaybackVideoAdapter extends BaseAdapter {

    public interface OnDownloadListener {
        void onDownload(PlaybackRecordListInfoArgsType0 record);
    }

    private final Context context;
    private final ListView listView;
    /**
     * One formatter is shared by both ends of every row. It prints only the time of day, in the
     * device's default locale and time zone, so the date part of a record is not shown.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private List<PlaybackRecordListInfoArgsType0> records = new ArrayList<>();
    private OnDownloadListener listener;
    /**
     * -1 means no row is marked. getView compares every position with it, so any value outside
     * 0..getCount()-1 simply marks nothing.
     */
    private int selectedPosition = -1;
    private boolean downloading;

    public PlaybackVideoAdapter(Context context, ListView listView, NVR nvr) {
        this.context = context;
        this.listView = listView;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setData(List<PlaybackRecordListInfoArgsType0> records) {
        // A null list becomes an empty one, so getCount never has to check for null. A non-null
        // list is kept as the same object, not copied, so later changes by the caller appear once
        // the list is redrawn.
        this.records = records == null ? new ArrayList<PlaybackRecordListInfoArgsType0>() : records;
        notifyDataSetChanged();
    }

    /** Empties the list and the mark (a new list object, so the caller's list is left alone). */
    public void clear() {
        records = new ArrayList<>();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int indexOf(PlaybackRecordListInfoArgsType0 record) {
        // Gives -1 when the record is not in the list. The match follows List.indexOf, so it
        // depends on the record type's equals.
        return records.indexOf(record);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        // The mark is set for any value, but the list scrolls only for a position inside it, so -1
        // clears the mark without moving the list.
        if (listView != null && position >= 0 && position < getCount()) {
            listView.smoothScrollToPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        // The redraw is what applies the flag to buttons already on screen, because getView sets
        // each button's enabled state.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public PlaybackRecordListInfoArgsType0 getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView time;
        TextView download;
        // A new row is built in code: a weighted time label that takes the free width, then the
        // arrow. The else branch relies on this child order (0 time, 1 arrow) when a row is
        // reused.
        if (convertView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            time = new TextView(context);
            row.addView(time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            download = new TextView(context);
            download.setText("\u2B07");
            download.setPadding(padding, 0, 0, 0);
            row.addView(download);
        } else {
            row = (LinearLayout) convertView;
            time = (TextView) row.getChildAt(0);
            download = (TextView) row.getChildAt(1);
        }
        final PlaybackRecordListInfoArgsType0 record = getItem(position);
        // The record times are multiplied by 1000 because Date takes milliseconds, so they are
        // read as seconds: a start of 3600 becomes 3,600,000 ms, one hour past the epoch, shown in
        // local time.
        time.setText(timeFormat.format(new Date(record.sTime * 1000)) + " - " + timeFormat.format(new Date(record.eTime * 1000)));
        // Both the label's selected state and the row's activated state follow the mark, so styles
        // keyed to either state can show it. Both are reset on every bind, so a reused row loses
        // an old mark.
        time.setSelected(position == selectedPosition);
        row.setActivated(position == selectedPosition);
        download.setEnabled(!downloading);
        // The listener is replaced on every bind, so a reused row sends its current record.
        // downloading and listener are read at tap time, not bind time, so a tap after
        // setDownloading(true) does nothing even before the row is redrawn.
        download.setOnClickListener(v -> {
            if (!downloading && listener != null) {
                listener.onDownload(record);
            }
        });
        return row;
    }
}
