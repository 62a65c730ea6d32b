/*
 * Shows RuleEngine rules as rows of a name and a Switch. The switch is on only when the rule's
 * state value equals "started". A user flip is reported to the listener with the new value and the
 * row position, and a tap elsewhere on the row reports the rule itself. updateData replaces the
 * whole list and redraws.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.zendevo.zendevo.entity.rule.RuleEngine;

import java.util.ArrayList;
import java.util.List;

/**
 * The automation rules of the smart tab: each row shows a rule's name and a switch for whether it
 * runs ("started" or "stopped"). A tap on the row opens the rule; the switch asks to start or stop
 * it.
 */
public class RuleEngineAdapter extends BaseAdapter {

    public interface OnRuleActionListener {
        void onRuleClick(RuleEngine rule);

        void onRuleSwitch(RuleEngine rule, boolean status, int position);
    }

    private final Context context;
    private List<RuleEngine> rules;
    private OnRuleActionListener listener;

    public RuleEngineAdapter(Context context, List<RuleEngine> rules) {
        this.context = context;
        // A null list becomes empty; a given list is kept by reference, not copied.
        this.rules = rules == null ? new ArrayList<RuleEngine>() : rules;
    }

    public void setOnRuleActionListener(OnRuleActionListener listener) {
        this.listener = listener;
    }

    public void updateData(List<RuleEngine> rules) {
        this.rules = rules == null ? new ArrayList<RuleEngine>() : rules;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public RuleEngine getItem(int position) {
        // Returns null for a position outside the list instead of throwing.
        return position >= 0 && position < rules.size() ? rules.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LinearLayout row;
        TextView name;
        Switch toggle;
        // Rows are built in code, name then switch; reuse reads them back in that child order.
        if (convertView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            toggle = new Switch(context);
            // Not focusable, so the switch does not take focus away from the row in the list.
            toggle.setFocusable(false);
            row.addView(toggle);
        } else {
            row = (LinearLayout) convertView;
            name = (TextView) row.getChildAt(0);
            toggle = (Switch) row.getChildAt(1);
        }
        final RuleEngine rule = rules.get(position);
        name.setText(rule.getName());
        // The old listener is removed before setChecked. Otherwise setting a reused row's switch
        // to this rule's state would fire the previous row's listener as if the user had flipped
        // it.
        toggle.setOnCheckedChangeListener(null);
        // A null state, or any value other than "started", shows the switch off.
        toggle.setChecked(rule.getState() != null && "started".equals(rule.getState().getValue()));
        // Fires only for user changes made after this bind. The switch stays where the user put it
        // until the list is redrawn from rule data, and position is the index at bind time.
        toggle.setOnCheckedChangeListener((button, checked) -> {
            if (listener != null) {
                listener.onRuleSwitch(rule, checked, position);
            }
        });
        row.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRuleClick(rule);
            }
        });
        return row;
    }
}
