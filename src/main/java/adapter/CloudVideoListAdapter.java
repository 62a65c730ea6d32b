/*
 * Lists a day's cloud recordings from a FosVideo list held by reference. Each row is built in code
 * from a check box, a start-to-end time and a playing-time label, and its views are reused through
 * a Holder stored in the row's tag. Three pieces of state shape the rows: selectedPosition marks
 * the playing row, playingTime is shown only on that row and is dropped whenever the mark moves or
 * the list is cleared, and deleteMode shows the check boxes. A tick is written straight into its
 * FosVideo, and leaving delete mode unticks every recording.
 */
package adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.FosVideo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The cloud recordings of a day as a list: each row shows the recording's start and end time;
 * the row being played is marked and shows the playing time; in delete mode each row gets a check
 * box (FosVideo.isChecked).
 */
public class CloudVideoListAdapter extends BaseAdapter {
    private final Context context;
    private final ListView listView;
    /**
     * Formats in the device's locale and time zone; the single instance is shared by all rows and
     * is used only from getView.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
    private List<FosVideo> videos;
    /**
     * -1 means no row is marked.
     */
    private int selectedPosition = -1;
    private String playingTime;
    private boolean deleteMode;

    public CloudVideoListAdapter(Context context, List<FosVideo> videos, ListView listView) {
        this.context = context;
        this.listView = listView;
        this.videos = videos == null ? new ArrayList<FosVideo>() : videos;
    }

    public void setData(List<FosVideo> videos) {
        this.videos = videos == null ? new ArrayList<FosVideo>() : videos;
        notifyDataSetChanged();
    }

    public List<FosVideo> getDataList() {
        return videos;
    }

    /** Empties the list (a new list object, so the caller's list is left alone). */
    public void clear() {
        // Off the main thread the call posts itself and returns at once, so the list is emptied
        // later rather than by the time clear returns.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // the screens clear while they sort a new list on a pool thread: the views change on the main thread
            new Handler(Looper.getMainLooper()).post(this::clear);
            return;
        }
        videos = new ArrayList<>();
        // The mark and its playing time go with the rows, so no stale position points into the
        // empty list.
        selectedPosition = -1;
        playingTime = null;
        notifyDataSetChanged();
    }

    public int indexOf(FosVideo video) {
        // Matches by equals and gives -1 when the recording is not in the list.
        return videos.indexOf(video);
    }

    /** Marks the row being played and scrolls it into view; -1 marks none. */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The old playing time belonged to the previously marked row, so it stays hidden until
        // setPlayingTime is called again.
        playingTime = null;
        notifyDataSetChanged();
        // Scrolls only for a position inside the list, so -1 or an out-of-range index just clears
        // the mark.
        if (listView != null && position >= 0 && position < getCount()) {
            listView.smoothScrollToPosition(position);
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** The playing time shown on the marked row. */
    public void setPlayingTime(String time) {
        playingTime = time;
        notifyDataSetChanged();
    }

    public void setDeleteMode(boolean deleteMode) {
        this.deleteMode = deleteMode;
        // Unticking on leave means the next delete mode starts with nothing chosen, and hasChecked
        // returns false.
        if (!deleteMode) {
            for (FosVideo video : videos) {
                video.setChecked(false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean hasChecked() {
        // Returns at the first ticked recording; an empty list gives false.
        for (FosVideo video : videos) {
            if (video.isChecked()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public FosVideo getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    private static class Holder {
        CheckBox check;
        TextView time;
        TextView playing;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            // 12 dp converted to pixels for the screen density; at a density of 2.0 this gives 24
            // px.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            holder = new Holder();
            holder.check = new CheckBox(context);
            // A focusable child in a list row takes focus and stops the list's own item clicks
            // from firing.
            holder.check.setFocusable(false);
            row.addView(holder.check);
            holder.time = new TextView(context);
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            // Width 0 with weight 1 gives the time all the space left between the check box and
            // the playing label.
            row.addView(holder.time, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            holder.playing = new TextView(context);
            holder.playing.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            row.addView(holder.playing);
            row.setTag(holder);
            convertView = row;
        } else {
            holder = (Holder) convertView.getTag();
        }
        final FosVideo video = getItem(position);
        // Start and end are seconds, multiplied to the milliseconds Date takes; for example, 3600
        // becomes 3600000 ms.
        holder.time.setText(timeFormat.format(new Date(video.getStartTime() * 1000)) + " - "
                + timeFormat.format(new Date(video.getEndTime() * 1000)));
        boolean selected = position == selectedPosition;
        convertView.setSelected(selected);
        holder.time.setSelected(selected);
        // Only the marked row shows the playing time; other rows are emptied, since a recycled row
        // may still hold the text.
        holder.playing.setText(selected && !TextUtils.isEmpty(playingTime) ? playingTime : "");
        holder.check.setVisibility(deleteMode ? View.VISIBLE : View.GONE);
        // Removed first, because setChecked on a recycled box would otherwise fire the previous
        // row's listener and tick the wrong recording.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(video.isChecked());
        // Attached after setChecked, so only the user's toggles write back into this row's
        // FosVideo.
        holder.check.setOnCheckedChangeListener((button, checked) -> video.setChecked(checked));
        return convertView;
    }
}
