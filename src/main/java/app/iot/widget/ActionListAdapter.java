/*
 * Lists each rule Action by name in a one-line row, using the caller's list as given (null becomes
 * empty), and updateData swaps the list and redraws. Each bind attaches a tap that passes the
 * row's action to onItemEdit and a long press that passes it to onItemDelete. With no listener
 * set, both gestures do nothing.
 */
package app.iot.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.rule.Action;

import java.util.ArrayList;
import java.util.List;

/**
 * The actions of a rule-engine rule: a tap edits an action, a long press deletes it.
 */
public class ActionListAdapter extends BaseAdapter {
    private final Context context;
    private List<Action> items = new ArrayList<>();
    private OnActionItemListener listener;

    public ActionListAdapter(Context context, List<Action> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<Action>() : items;
    }

    public void updateData(List<Action> items) {
        this.items = items == null ? new ArrayList<Action>() : items;
        notifyDataSetChanged();
    }

    /** An action to edit or delete. */
    public interface OnActionItemListener {
        void onItemDelete(Action action);

        void onItemEdit(Action action);
    }

    public void setOnItemListener(OnActionItemListener listener) {
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Action item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        final Action action = item;
        // Listeners are set again on every bind, because a recycled row still holds the ones for
        // the action it showed before.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemEdit(action);
            }
        });
        convertView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemDelete(action);
            }
            // Returning true consumes the long press, so the tap listener does not also fire and
            // open the editor for an action that is being deleted.
            return true;
        });
        return convertView;
    }
}
