/*
 * Keeps a private copy of the tab's files and a set of checked files that `setFragmentData`, the
 * select-mode methods and the grid's click handler all update, while `FileAdapter` reads both
 * directly to draw each cell. Data set before or after the view exists shows once `reLoadRollData`
 * or another refresh calls `notifyDataSetChanged`. Checks live only while select mode is on;
 * turning it off empties them. Opening a file passes the whole list to the browser through the
 * application cache and only the tapped file in the intent.
 */
package com.zendevo.zendevo.module.roll.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.entity.RollFile;
import com.zendevo.zendevo.module.roll.RollBrowserActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One tab of the photo album (all files, or one camera's): a grid of the pictures and clips saved
 * on the phone. A tap opens the file in the browser; in select mode a tap checks it instead, and
 * the checked files can be shared or deleted.
 */
public class RollFragment extends Fragment {
    /**
     * Used both for the grid's column count and to divide the grid width into cell sides, so cells
     * come out square.
     */
    private static final int COLUMNS = 3;

    private String title = "";
    /**
     * The one list that grid positions index into, for the adapter and for the click handler
     * alike.
     */
    private final List<RollFile> files = new ArrayList<>();
    /**
     * Holds files rather than grid positions, so checks stay with their file when the list is
     * replaced; always a subset of files.
     */
    private final Set<RollFile> checked = new HashSet<>();
    private int photoCount;
    private boolean selectMode;
    private boolean selected;
    private GridView grid;
    private final FileAdapter adapter = new FileAdapter();

    public void setRollTiltle(String title) {
        // A null title becomes the empty string, so `getCatalogueTitle` never returns null.
        this.title = title == null ? "" : title;
    }

    public String getCatalogueTitle() {
        return title;
    }

    /** The tab's files and how many of them are pictures. */
    public void setFragmentData(List<RollFile> files, int photoCount) {
        // The caller's list is copied, so later changes to it do not reach the grid; a null list
        // leaves the tab empty.
        this.files.clear();
        if (files != null) {
            this.files.addAll(files);
        }
        this.photoCount = photoCount;
        // Drops checks on files no longer in the tab, e.g. checked {a, b} with new files [b, c]
        // leaves {b}. The grid is not redrawn here; `reLoadRollData` does that.
        checked.retainAll(this.files);
    }

    /** Shows the files set last. */
    public void reLoadRollData() {
        adapter.notifyDataSetChanged();
    }

    /** Whether this tab is the one on screen. */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean getFileSelected() {
        return selectMode;
    }

    /** Switches select mode on or off (off clears the checks). */
    public void setFileSelected() {
        // Each call flips the mode, so two calls in a row return to where it started.
        selectMode = !selectMode;
        if (!selectMode) {
            checked.clear();
        }
        adapter.notifyDataSetChanged();
    }

    public void setAllFileChecked(boolean all) {
        // Clearing first means a call with false unchecks everything rather than leaving old
        // checks.
        checked.clear();
        if (all) {
            checked.addAll(files);
        }
        adapter.notifyDataSetChanged();
    }

    public boolean getFileCheckAllStatus() {
        // An empty tab is not "all checked", even though zero checked equals zero files.
        return !files.isEmpty() && checked.size() == files.size();
    }

    public int getFileCheckSize() {
        return checked.size();
    }

    /** Redraws the check marks. */
    public void updateAdapterChecked() {
        adapter.notifyDataSetChanged();
    }

    public ArrayList<RollFile> shareSelectRollFile() {
        // A copy taken from the set, so its order is not the grid's order and changes to it leave
        // the checks alone.
        return new ArrayList<>(checked);
    }

    /** Deletes the checked files from the phone and from the tab. */
    public void deleteSelectRollFile() {
        // Files with a null path are not touched on disk but still leave the tab below.
        for (RollFile file : checked) {
            if (file.get_filePath() != null) {
                new File(file.get_filePath()).delete();
            }
        }
        // Removing from the list before clearing the set is needed, since `removeAll` uses the
        // checked files as its argument.
        files.removeAll(checked);
        checked.clear();
        adapter.notifyDataSetChanged();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The grid is built in code, and the adapter already exists with the fragment, so it shows
        // whatever data was set before the view was made.
        grid = new GridView(getContext());
        grid.setNumColumns(COLUMNS);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener((parent, view, position, id) -> {
            RollFile file = files.get(position);
            if (selectMode) {
                // `remove` returns false when the file was not checked, and it is then added, so
                // each tap toggles the check.
                if (!checked.remove(file)) {
                    checked.add(file);
                }
                adapter.notifyDataSetChanged();
            } else {
                // The browser gets the full list under "all_roll_files" and only the tapped file
                // as a `File` extra, so it can page from that file through the rest.
                ZendevoApplication.getInstance().putCache("all_roll_files", new ArrayList<>(files));
                Intent intent = new Intent(getContext(), RollBrowserActivity.class);
                intent.putExtra("current_photo", new File(file.get_filePath()));
                startActivity(intent);
            }
        });
        return grid;
    }

    /**
     * Item ids are simply positions, so they shift when files are removed.
     */
    private class FileAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return files.size();
        }

        @Override
        public RollFile getItem(int position) {
            return files.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            FrameLayout cell;
            ImageView image;
            CheckBox check;
            if (convertView == null) {
                // Cell height is a third of the grid width, e.g. 1080 px wide gives 360 px cells.
                // Before the grid has a width it falls back to 110 dp in pixels, and a recycled
                // cell keeps the height it was created with.
                int side = parent.getWidth() > 0 ? parent.getWidth() / COLUMNS
                        : (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 110, context.getResources().getDisplayMetrics());
                cell = new FrameLayout(context);
                cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
                image = new ImageView(context);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                check = new CheckBox(context);
                // Not clickable or focusable, so a tap on the box goes to the grid's item click
                // and the box only mirrors the checked set.
                check.setClickable(false);
                check.setFocusable(false);
                cell.addView(check, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            } else {
                cell = (FrameLayout) convertView;
                // Child 0 is the image and child 1 the box, the order in which they were added
                // above.
                image = (ImageView) cell.getChildAt(0);
                check = (CheckBox) cell.getChildAt(1);
            }
            RollFile file = getItem(position);
            // A null bitmap clears the image, so a recycled cell never shows the previous file's
            // picture.
            image.setImageBitmap(thumbnail(file));
            // The box shows only in select mode; outside it, cells show the picture alone.
            check.setVisibility(selectMode ? View.VISIBLE : View.GONE);
            check.setChecked(checked.contains(file));
            return cell;
        }

        /**
         * Videos use the platform's mini thumbnail of the clip. Pictures are decoded at a quarter
         * of their width and height, e.g. 4000x3000 becomes 1000x750. A file without a path has no
         * thumbnail.
         */
        private Bitmap thumbnail(RollFile file) {
            String path = file.get_filePath();
            if (path == null) {
                return null;
            }
            if (file.is_isVideo()) {
                return ThumbnailUtils.createVideoThumbnail(path, MediaStore.Video.Thumbnails.MINI_KIND);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 4;
            return BitmapFactory.decodeFile(path, options);
        }
    }
}
