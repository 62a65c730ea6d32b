/*
 * Drives a single-choice list of strings by keeping only the index of the checked row; each bind
 * checks the row whose position equals it. A choice by text is turned into an index with indexOf.
 * Replacing the data resets the choice, so an old index never marks a row of a new list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list of texts (record types, NVR channels, support problems): the chosen row,
 * picked by its text or position, is checked.
 */
public class ChannelTypeAdapter extends BaseAdapter {
    private final Context context;
    private List<String> items;
    private int selectedPosition = -1;

    public ChannelTypeAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<String>() : items;
    }

    public void setData(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        // The old index would name an unrelated row in the new list, so the check is cleared.
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /** Checks the row with this text. */
    public void setSelectedItem(String text) {
        // A text that is not in the list gives -1 from indexOf, which clears the check instead of
        // failing.
        setSelectedItem(items.indexOf(text));
    }

    /** Checks the given row; -1 checks none. */
    public void setSelectedItem(int position) {
        // No range check: a position past the end matches no row, so nothing is shown checked.
        selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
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
        CheckedTextView text = (CheckedTextView) convertView;
        text.setText(getItem(position));
        // Set on every bind because a recycled row keeps the checked state of the row it last
        // showed.
        text.setChecked(position == selectedPosition);
        return convertView;
    }
}
