/*
 * Lists Trigger objects by getName in the platform's one-line list item. The constructor's list is
 * kept as the same object, with null turned into an empty list, and no method here replaces it, so
 * changes to that list show only after the adapter is notified. Rows are recycled through
 * convertView, and the text is rewritten on every bind.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.rule.Trigger;

import java.util.ArrayList;
import java.util.List;

/**
 * The events of a device that can start a rule, by name (for the event mode the screen edits).
 */
public class TriggerAdapter extends BaseAdapter {
    private final Context context;
    private final EIOTEventMode eventMode;
    private List<Trigger> items = new ArrayList<>();

    public TriggerAdapter(Context context, List<Trigger> items, EIOTEventMode eventMode) {
        this.context = context;
        // A null list becomes empty, so getCount returns 0 instead of failing.
        this.items = items == null ? new ArrayList<Trigger>() : items;
        this.eventMode = eventMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Trigger getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated with the parent but not attached to it, as the list view attaches the row
            // itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        // Binding sets only the text, so nothing from a recycled row's earlier trigger stays
        // visible.
        Trigger item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        return convertView;
    }
}
