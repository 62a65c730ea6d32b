/*
 * Adapts a list of rule actions to a list view, one row per action showing its name in the
 * platform's simple one-line layout.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.rule.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions a device offers to a rule, by name (for the event mode the screen edits).
 */
public class ActionAdapter extends BaseAdapter {
    private final Context context;
    private final EIOTEventMode eventMode;
    private List<Action> items = new ArrayList<>();

    public ActionAdapter(Context context, List<Action> items, EIOTEventMode eventMode) {
        this.context = context;
        // A null list becomes an empty one so getCount never meets null. A given list is kept, not
        // copied, so later changes to it show after notifyDataSetChanged.
        this.items = items == null ? new ArrayList<Action>() : items;
        this.eventMode = eventMode;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Action getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled rows are reused; a row is inflated only when none is handed in.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Action item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        return convertView;
    }
}
