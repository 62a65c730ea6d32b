/*
 * Holds the conditions of an IoT rule and shows each one as a two-line row: the device name, then
 * the event description of its rule mode. Row taps and long presses go to one
 * ConditionItemListener, which receives the IOTRuleCondition of that row. The adapter keeps the
 * list it is given rather than a copy, and replaceItems swaps that list and redraws.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zendevo.zendevo.entity.IOTRuleCondition;

import java.util.ArrayList;
import java.util.List;

/**
 * The conditions of an IoT rule: each row shows the device and its event; a tap edits the condition, a long press deletes it.
 */
public class ConditionAdapter extends BaseAdapter {
    private final Context context;
    private List<IOTRuleCondition> items = new ArrayList<>();
    private ConditionItemListener listener;

    public ConditionAdapter(Context context, List<IOTRuleCondition> items) {
        this.context = context;
        // A null list becomes an empty one, so getCount and getItem never meet null; a non-null
        // list is kept as it is, so the caller's later edits show after the next
        // notifyDataSetChanged.
        this.items = items == null ? new ArrayList<IOTRuleCondition>() : items;
    }

    public void replaceItems(List<IOTRuleCondition> items) {
        this.items = items == null ? new ArrayList<IOTRuleCondition>() : items;
        // Without this the attached list keeps the old count and rows, and getView can index past
        // the end of a shorter list.
        notifyDataSetChanged();
    }

    /** A condition tapped or to delete. */
    public interface ConditionItemListener {
        void onConditionClick(IOTRuleCondition condition);

        void onConditionDelete(IOTRuleCondition condition);
    }

    public void setListener(ConditionItemListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public IOTRuleCondition getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        // The second line is set to "" when there is no rule mode; a recycled row would otherwise
        // keep the previous row's event text.
        IOTRuleCondition item = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(item.getDeviceName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(item.getRuleMode() != null ? item.getRuleMode().getEventDescribe() : "");
        final IOTRuleCondition condition = item;
        // The listeners are set again on every bind, replacing those of the recycled row, so each
        // tap reports the condition now shown there. The listener is read at tap time, so a
        // setListener call made after binding still takes effect.
        convertView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConditionClick(condition);
            }
        });
        convertView.setOnLongClickListener(v -> {
            if (listener != null) {
                listener.onConditionDelete(condition);
            }
            // Returning true consumes the long press, so the row's click handler does not also run
            // when the finger lifts.
            return true;
        });
        return convertView;
    }
}
