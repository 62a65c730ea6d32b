/*
 * Shows preset positions as a grid of cells, each a picture over a name, built from the given
 * PresetInfo list. The picture is read from a JPEG in the camera's preset folder, named after the
 * preset's camera-side name, and is decoded again each time a cell is bound. toggleDeleteMode
 * flips a shared flag that changes both the label, which gets a cross prefix, and what a tap does.
 * In delete mode the listener gets the cell's index; otherwise it gets the preset's camera-side
 * name. updatePicture redraws the grid once a picture file exists.
 */
package adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.PresetInfo;

import java.io.File;
import java.util.List;

import app.util.FileUtils;

/**
 * The preset positions of a PTZ camera as a grid: each cell shows the picture saved for the preset
 * (FileUtils.getPresetDir(mac) + name + ".jpg") and its name. A tap moves the camera to the
 * preset; in delete mode a tap deletes the preset instead.
 */
public class PresetPicAdapter extends BaseAdapter {

    public interface OnItemActionListener {
        void onDeleteClick(int index);

        void onPresetSelected(String presetName);
    }

    private final Context context;
    /**
     * Held as given, not copied: changes the caller makes to this list show after the next
     * notifyDataSetChanged.
     */
    private final List<PresetInfo> presets;
    private final GridView gridView;
    private OnItemActionListener listener;
    private boolean deleteMode;

    public PresetPicAdapter(Context context, List<PresetInfo> presets, GridView gridView) {
        this.context = context;
        this.presets = presets;
        this.gridView = gridView;
    }

    public void setOnItemActionListener(OnItemActionListener listener) {
        this.listener = listener;
    }

    public void toggleDeleteMode() {
        // The redraw re-labels every visible cell. The tap handlers read deleteMode at tap time,
        // so they switch behaviour at once.
        deleteMode = !deleteMode;
        notifyDataSetChanged();
    }

    /** A preset picture was saved (at picPath, for the camera with this MAC): the grid shows it. */
    public void updatePicture(String picPath, String mac) {
        // Nothing happens when the path is null or the file does not exist yet. When it does
        // exist, invalidateViews is called as well as notifyDataSetChanged, to make the grid
        // redraw all its cells so getView decodes the new file.
        if (picPath != null && new File(picPath).exists()) {
            notifyDataSetChanged();
            if (gridView != null) {
                gridView.invalidateViews();
            }
        }
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return presets == null ? 0 : presets.size();
    }

    @Override
    public PresetInfo getItem(int position) {
        return presets.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        ImageView picture;
        TextView name;
        // Cells are built in code with the picture first and the name second; the reuse branch
        // depends on that child order.
        if (convertView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, context.getResources().getDisplayMetrics());
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            picture = new ImageView(context);
            picture.setAdjustViewBounds(true);
            picture.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The picture has a fixed 60dp height and fills the cell's width; CENTER_CROP crops
            // the image to fit.
            cell.addView(picture, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics())));
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
        } else {
            cell = (LinearLayout) convertView;
            picture = (ImageView) cell.getChildAt(0);
            name = (TextView) cell.getChildAt(1);
        }
        final PresetInfo preset = getItem(position);
        // the name the user gave it (kept on the server), else the camera's own
        String shown = TextUtils.isEmpty(preset.getCloud_name()) ? preset.get_name() : preset.getCloud_name();
        // The cross prefix only marks delete mode on the label; the tap still reports get_name(),
        // not the shown name.
        name.setText(deleteMode ? "\u2715 " + shown : shown);
        // The path uses get_name(), not the shown cloud name, so a name kept on the server does
        // not change which picture is read. The file is decoded synchronously on every bind, with
        // no size options.
        File file = new File(FileUtils.getPresetDir(preset.get_mac()) + preset.get_name() + ".jpg");
        if (file.exists()) {
            picture.setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
        } else {
            // Clearing the image matters for reused cells, which would otherwise keep another
            // preset's picture.
            picture.setImageDrawable(null);
        }
        // position and preset are captured at bind time, and the listener is replaced on each
        // bind. With no listener set, a tap does nothing.
        cell.setOnClickListener(v -> {
            if (listener == null) {
                return;
            }
            if (deleteMode) {
                listener.onDeleteClick(position);
            } else {
                listener.onPresetSelected(preset.get_name());
            }
        });
        return cell;
    }
}
