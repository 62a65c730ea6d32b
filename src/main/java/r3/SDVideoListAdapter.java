/*
 * Backs a ListView of SD card clips. setItems copies the clips in, and getView builds or reuses a
 * row holding a time TextView and a download Button. A tap on the button goes through
 * downloadParam to the DownloadListener. The selected row and the downloading flag are adapter
 * state, and every setter calls notifyDataSetChanged so the visible rows redraw with them.
 */
package r3;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.SDPlaybackParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The SD card recordings of a day: each row shows the clip's start and end time and a download
 * button (or its progress while it downloads). The clip being played is shown selected. Only one
 * download runs at a time: while it does, the other download buttons are off.
 */
public class SDVideoListAdapter extends BaseAdapter {

    /**
     * Told which clip to download; called only by downloadParam, so never while downloading is set
     * or with a null clip.
     */
    public interface DownloadListener {
        void onDownload(SDPlaybackParam record);
    }

    private final Context context;
    private final ListView listView;
    private final List<SDPlaybackParam> items = new ArrayList<>();
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private DownloadListener downloadListener;
    /**
     * -1 means no row is highlighted; it is a position into items, not an id, so clearItems and
     * resetItems set it back to -1.
     */
    private int selectedPosition = -1;
    private boolean downloading;
    private boolean ivyMode;

    public SDVideoListAdapter(Context context, ListView listView) {
        this.context = context;
        this.listView = listView;
    }

    public void setDownloadListener(DownloadListener listener) {
        this.downloadListener = listener;
    }

    /** The screen's device kind (the clip times are seconds for every kind: the list reads them off the device's list alike). */
    public void setIvyMode(boolean ivyMode) {
        this.ivyMode = ivyMode;
        notifyDataSetChanged();
    }

    /**
     * Copies the entries, so later changes to the caller's list don't reach the rows; a null list
     * empties the adapter. The selection is kept, so after new items it may mark a different clip.
     */
    public void setItems(List<SDPlaybackParam> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Forgets the selection, keeping the rows. */
    public void resetItems() {
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Matches by equals of SDPlaybackParam and gives -1 when absent, which setSelectedPosition
     * accepts as clearing the highlight without scrolling.
     */
    public int indexOfParam(SDPlaybackParam param) {
        return items.indexOf(param);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
        if (position >= 0 && listView != null) {
            listView.smoothScrollToPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        notifyDataSetChanged();
    }

    /** Starts downloading the clip (as its button would), unless a download is running. */
    public void downloadParam(SDPlaybackParam param) {
        if (!downloading && downloadListener != null && param != null) {
            downloadListener.onDownload(param);
        }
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

    /**
     * Clip times are seconds: 3661 becomes 3661000 ms, shown as 01:01:01 when the default time
     * zone is UTC.
     */
    private String formatTime(long time) {
        return timeFormat.format(new Date(time * 1000));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView tvTime;
        Button btnDownload;
        // A recycled row is one this method built, so child 0 is the time text and child 1 the
        // button.
        if (convertView instanceof LinearLayout) {
            row = (LinearLayout) convertView;
            tvTime = (TextView) row.getChildAt(0);
            btnDownload = (Button) row.getChildAt(1);
        } else {
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            // 12 dp in pixels: at density 2 that is 24 px left and right and 12 px top and bottom.
            int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad / 2, pad, pad / 2);
            tvTime = new TextView(context);
            row.addView(tvTime, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            btnDownload = new Button(context);
            row.addView(btnDownload);
        }
        final SDPlaybackParam param = items.get(position);
        tvTime.setText(formatTime(param.sTime) + " - " + formatTime(param.eTime));
        tvTime.setTextColor(position == selectedPosition
                ? Color.parseColor(ActivityStack.themeConfig.variableColorNor) : Color.BLACK);
        btnDownload.setText(param.isDownloading ? param.progress + "%" : "\u2193");
        // Every button is off while any download runs, which together with the check in
        // downloadParam keeps downloads to one at a time.
        btnDownload.setEnabled(!downloading);
        // A new listener per bind, since a reused row's button would otherwise download the clip
        // it showed before.
        btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadParam(param);
            }
        });
        return row;
    }
}
