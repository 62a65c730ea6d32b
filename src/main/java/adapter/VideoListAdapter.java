package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.SDPlaybackParam;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The recordings on a camera's SD card as a list: each row shows the recording's start and end
 * time and a download button; the row being played is marked. A download (from the row's button
 * or the screen's) goes to the OnDownloadListener, which asks for storage access first where
 * needed. While a download runs, the buttons are off.
 */
public class VideoListAdapter extends BaseAdapter {

    public interface OnDownloadListener {
        void onDownload(SDPlaybackParam item);
    }

    private final Context context;
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private List<SDPlaybackParam> items = new ArrayList<>();
    private OnDownloadListener listener;
    private int selectedPosition = -1;
    private boolean downloading;
    private boolean downloadVisible = true;

    public VideoListAdapter(Context context) {
        this.context = context;
    }

    public void setOnDownloadListener(OnDownloadListener listener) {
        this.listener = listener;
    }

    public void setData(List<SDPlaybackParam> items) {
        this.items = items == null ? new ArrayList<SDPlaybackParam>() : items;
        notifyDataSetChanged();
    }

    /** Empties the list and the mark (a new list object, so the caller's list is left alone). */
    public void clear() {
        items = new ArrayList<>();
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    public int indexOf(SDPlaybackParam item) {
        return items.indexOf(item);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
        notifyDataSetChanged();
    }

    /** Whether rows offer the download button at all. */
    public void setDownloadVisible(boolean visible) {
        downloadVisible = visible;
        notifyDataSetChanged();
    }

    /** Downloads a recording (through the listener), unless one is already downloading. */
    public void download(SDPlaybackParam item) {
        if (!downloading && listener != null && item != null) {
            listener.onDownload(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SDPlaybackParam getItem(int position) {
        return items.get(position);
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
        final SDPlaybackParam item = getItem(position);
        time.setText(timeFormat.format(new Date(item.sTime * 1000)) + " - " + timeFormat.format(new Date(item.eTime * 1000)));
        time.setSelected(position == selectedPosition);
        row.setActivated(position == selectedPosition);
        download.setVisibility(downloadVisible ? View.VISIBLE : View.GONE);
        download.setEnabled(!downloading);
        download.setOnClickListener(v -> download(item));
        return row;
    }
}
