/*
 * Fills a grid with cards built in code: each vertical card holds the rule's name and a run
 * button. A tap on the button calls onRuleExecute and a tap elsewhere on the card calls
 * onRuleClick, both with the rule bound to that card. A recycled card is rebound by finding its
 * children at index 0 and 1, so both listeners and the name are set again on every bind.
 */
package adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.entity.IOTRule;

import java.util.ArrayList;
import java.util.List;

/**
 * The "tap to run" rules as a grid of cards: each shows the rule's name and a run button; a tap on
 * the card opens the rule.
 */
public class TapToRunAdapter extends BaseAdapter {

    /**
     * Both methods get the rule the card showed when it was last bound.
     */
    public interface OnRuleActionListener {
        void onRuleExecute(IOTRule rule);

        void onRuleClick(IOTRule rule);
    }

    private final Context context;
    /**
     * Never null: the constructor and updateData replace null with an empty list.
     */
    private List<IOTRule> rules;
    private OnRuleActionListener listener;

    public TapToRunAdapter(Context context, List<IOTRule> rules) {
        this.context = context;
        this.rules = rules == null ? new ArrayList<IOTRule>() : rules;
    }

    /**
     * Can be set after cards exist, because the click lambdas read this field at the moment of the
     * tap.
     */
    public void setOnRuleActionListener(OnRuleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list and redraws; null empties the grid.
     */
    public void updateData(List<IOTRule> rules) {
        this.rules = rules == null ? new ArrayList<IOTRule>() : rules;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rules.size();
    }

    @Override
    public IOTRule getItem(int position) {
        return rules.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout card;
        TextView name;
        Button run;
        if (convertView == null) {
            // Converts 12 dp to pixels for the current screen, e.g. 24 px at density 2.0.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            card = new LinearLayout(context);
            card.setOrientation(LinearLayout.VERTICAL);
            card.setGravity(Gravity.CENTER_HORIZONTAL);
            card.setPadding(padding, padding, padding, padding);
            card.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            card.addView(name);
            run = new Button(context);
            // The button's text is set only here, so recycled cards keep it and rebinding leaves
            // it alone.
            run.setText("\u25B6");
            run.setFocusable(false);
            card.addView(run);
        } else {
            // Relies on every convertView being a card built above, with the name added first and
            // the button second; reordering the addView calls would break these casts.
            card = (LinearLayout) convertView;
            name = (TextView) card.getChildAt(0);
            run = (Button) card.getChildAt(1);
        }
        final IOTRule rule = rules.get(position);
        name.setText(rule.getRuleName());
        // A null listener at the time of the tap makes the tap do nothing.
        run.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRuleExecute(rule);
            }
        });
        // Set again on every bind, so a recycled card opens the rule it now shows.
        card.setOnClickListener(v -> {
            if (listener != null) {
                listener.onRuleClick(rule);
            }
        });
        return card;
    }
}
