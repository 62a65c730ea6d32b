/*
 * Shows each CommentInfo name in a single-choice row and keeps one checked row in
 * selectedPosition. A tap stores the row's position and calls notifyDataSetChanged, so every
 * visible row is redrawn and only the row equal to selectedPosition stays checked. The caller's
 * list is kept as given, not copied, and null becomes an empty list.
 */
package app.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.zendevo.zendevo.entity.CommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The custom AI tags to choose from, single choice: a tap checks the tag; the dialog reads selectedPosition (-1 when none).
 */
public class CustomDetectionAdapter extends BaseAdapter {
    private final Context context;
    private List<CommentInfo> items = new ArrayList<>();
    /** The checked row, -1 for none. */
    public int selectedPosition = -1;

    public CustomDetectionAdapter(Context context, List<CommentInfo> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<CommentInfo>() : items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CommentInfo getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CommentInfo item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        final int row = position;
        ((CheckedTextView) convertView).setChecked(position == selectedPosition);
        // The listener is set again on each bind, because a recycled row would otherwise keep its
        // old position. For example, tapping row 2 sets selectedPosition to 2 and unchecks
        // whichever row was checked before.
        convertView.setOnClickListener(v -> {
            selectedPosition = row;
            notifyDataSetChanged();
        });
        return convertView;
    }
}
