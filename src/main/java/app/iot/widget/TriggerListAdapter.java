/*
 * Lists each rule Trigger by name in a one-line row over the caller's list (null becomes empty),
 * with updateData replacing the list and calling notifyDataSetChanged. Every bind gives the row a
 * tap that sends its trigger to onItemEdit and a long press that sends it to onItemDelete. Both do
 * nothing until setOnItemListener has supplied a listener.
 */
package app.iot.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.rule.Trigger;

import java.util.ArrayList;
import java.util.List;

/**
 * The triggers of a rule-engine rule: a tap edits a trigger, a long press deletes it.
 */
public class TriggerListAdapter extends BaseAdapter {
    private final Context context;
    private List<Trigger> items = new ArrayList<>();
    private OnTriggerItemListener listener;

    public TriggerListAdapter(Context context, List<Trigger> items) {
        this.context = context;
        this.items = items == null ? new ArrayList<Trigger>() : items;
    }

    public void updateData(List<Trigger> items) {
        this.items = items == null ? new ArrayList<Trigger>() : items;
        notifyDataSetChanged();
    }

    /** A trigger to edit or delete. */
    public interface OnTriggerItemListener {
        void onItemDelete(Trigger trigger);

        void onItemEdit(Trigger trigger);
    }

    public void setOnItemListener(OnTriggerItemListener listener) {
        this.listener = listener;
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
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        Trigger item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getName());
        // The trigger is captured per bind and the listeners are replaced, so a recycled row
        // reports the trigger it now shows, not the one it showed before.
        final Trigger trigger = item;
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemEdit(trigger);
            }
        });
        convertView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onItemDelete(trigger);
            }
            // Consuming the long press stops the same gesture from also counting as a tap that
            // would call onItemEdit.
            return true;
        });
        return convertView;
    }
}
