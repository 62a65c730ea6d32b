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

import com.ivyiot.IvySmart.R;
import com.zendevo.zendevo.entity.AILabel;
import com.zendevo.zendevo.entity.SmartSwitch;

import java.util.ArrayList;
import java.util.List;

import app.util.AiLabelManager;

/**
 * The AI label switches of a camera as a grid: each cell shows the label's name and a switch. A
 * change asks the screen (OnSwitchClickListener) to set the label's switch to the new value; the
 * cell shows the new value once the screen has stored it.
 */
public class SmartSwitchAdapter extends BaseAdapter {

    public interface OnSwitchClickListener {
        void onSwitchClick(SmartSwitch smartSwitch, int switchValue);
    }

    private final Context context;
    private final List<SmartSwitch> switches;
    private OnSwitchClickListener listener;
    private boolean switchesEnabled = true;

    public SmartSwitchAdapter(Context context, List<SmartSwitch> switches) {
        this.context = context;
        this.switches = switches == null ? new ArrayList<SmartSwitch>() : switches;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener listener) {
        this.listener = listener;
    }

    /** Whether the switches can be used (not while the camera lacks the service). */
    public void setSwitchesEnabled(boolean enabled) {
        switchesEnabled = enabled;
        notifyDataSetChanged();
    }

    private String labelName(SmartSwitch smartSwitch) {
        AILabel.LabelsDTO label = AiLabelManager.getInstance().findLabelById(smartSwitch.getLabelId());
        return label != null ? label.getLabelName() : smartSwitch.getSwitch_name();
    }

    @Override
    public int getCount() {
        return switches.size();
    }

    @Override
    public SmartSwitch getItem(int position) {
        return switches.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout cell;
        TextView name;
        Switch toggle;
        if (convertView == null) {
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, context.getResources().getDisplayMetrics());
            cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(padding, padding, padding, padding);
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            cell.addView(name);
            toggle = new Switch(context);
            toggle.setFocusable(false);
            cell.addView(toggle);
        } else {
            cell = (LinearLayout) convertView;
            name = (TextView) cell.getChildAt(0);
            toggle = (Switch) cell.getChildAt(1);
        }
        final SmartSwitch smartSwitch = getItem(position);
        // The "add_ai" entry is no switch: the cell reads "Add" and a tap opens the label picker.
        boolean add = "add_ai".equals(smartSwitch.getSwitch_name());
        name.setText(add ? context.getString(R.string.s_add) : labelName(smartSwitch));
        toggle.setVisibility(add ? View.GONE : View.VISIBLE);
        cell.setOnClickListener(add && switchesEnabled && listener != null ? v -> listener.onSwitchClick(smartSwitch, 1) : null);
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(smartSwitch.getSwitch_value() == 1);
        toggle.setEnabled(switchesEnabled);
        toggle.setOnCheckedChangeListener((button, checked) -> {
            // The switch shows the stored value until the screen has set the new one.
            button.setChecked(smartSwitch.getSwitch_value() == 1);
            if (listener != null) {
                listener.onSwitchClick(smartSwitch, checked ? 1 : 0);
            }
        });
        return cell;
    }
}
