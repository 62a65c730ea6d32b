/*
 * Lists the triggering conditions of an IOT rule as swipeable rows, each showing the device name,
 * a product icon and the event description. The adapter keeps its own copy of the given list,
 * which replaceItems swaps out before asking the ListView to redraw. getView recycles rows through
 * a ViewHolder tag and rebinds the click handlers each time so they refer to the row's current
 * item. Swiping a row open closes whichever row was open before, tracked in selectedLayouts, and
 * delete and content taps are passed to ConditionActionListener.
 */
package app.iot.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.entity.IOTRuleExecute;
import com.ivyiot.IvySmart.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * IOT规则条件/触发器
 */
public class RuleConditionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Holds copied references, so adding or removing entries in the caller's list does not change
     * the rows until replaceItems is called.
     */
    private List<IOTRuleExecute> items = new ArrayList<>();
    private ConditionActionListener listener;

    public RuleConditionAdapter(Context context, List<IOTRuleExecute> ruleExecuteList){
        this.inflater = LayoutInflater.from(context);
        items.addAll(ruleExecuteList);
    }

    @Override
    public IOTRuleExecute getItem(int position) {
        // position must lie in 0..getCount()-1; the list's get throws for anything else.
        return items != null ? items.get(position) : null;
    }

    public void setListener(ConditionActionListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills rather than keeping the reference, so the given list stays the caller's;
     * notifyDataSetChanged makes the ListView call getView again for visible rows.
     */
    public void replaceItems(List<IOTRuleExecute> ruleExecuteList){
        items.clear();
        items.addAll(ruleExecuteList);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so after replaceItems the same id may name a different
        // condition.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its views and gets a swipe listener; a recycled row
        // reuses both from its tag, so each SwipeListLayout has exactly one SwipeStatusListener
        // bound to it.
        if (convertView == null){
            convertView = inflater.inflate(R.layout.iot_rule_manage_condition_item, null);
            holder = new ViewHolder();
            holder.swipeLayout = (SwipeListLayout) convertView.findViewById(R.id.sl_condition);
            holder.deviceNameView = (TextView) convertView.findViewById(R.id.tv_device_name);
            holder.functionKeyView = (TextView) convertView.findViewById(R.id.tv_function_key);
            holder.deleteView = (TextView) convertView.findViewById(R.id.tv_condition_delete);
            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_rule_condition_icon);
            holder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_iot_rule_condition);
            holder.swipeLayout.setOnSwipeStatusListener(new SwipeStatusListener(holder.swipeLayout));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        IOTRuleExecute ruleExecute = items.get(position);
        if(ruleExecute != null){
            holder.deviceNameView.setText(ruleExecute.getDeviceName());
            // The icon follows the product type and the current theme; see getProductIconRes.
            holder.iconView.setBackgroundResource(getProductIconRes(ruleExecute.getProductType()));
            // With no rule mode, the function key text is cleared.
            if (ruleExecute.getRuleMode() != null){
                holder.functionKeyView.setText(ruleExecute.getRuleMode().getEventDescribe());
            } else {
                holder.functionKeyView.setText("");
            }

            // Handlers are set on every bind, not only on inflation, because a recycled row must
            // report the item now at this position rather than the one it first showed.
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Open rows are closed and dropped from tracking before the delete is
                    // reported, so no open row is left tracked once the listener handles the
                    // deletion.
                    if (selectedLayouts.size() > 0) {
                        for (SwipeListLayout layout : selectedLayouts) {
                            layout.setStatus(SwipeListLayout.Status.Close, true);
                            selectedLayouts.remove(layout);
                        }
                    }
                    if(listener != null){
                        listener.onConditionDelete(ruleExecute);
                    }
                }
            });

            holder.contentLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(listener != null){
                        listener.onConditionClick(ruleExecute);
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Rows whose swipe menu is currently open; shared by every SwipeStatusListener and the delete
     * handlers, so opening one row can close another.
     */
    private Set<SwipeListLayout> selectedLayouts = new HashSet<>();

    /**
     * Tied to one row's SwipeListLayout for the life of that view, including when it is recycled
     * for another position.
     */
    private class SwipeStatusListener implements SwipeListLayout.SwipeStatusListener {

        private SwipeListLayout layout;

        SwipeStatusListener(SwipeListLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onSwipeStatusChanged(SwipeListLayout.Status status) {
            if (status == SwipeListLayout.Status.Open) {
                // close any other open row before tracking this one
                if (selectedLayouts.size() > 0) {
                    for (SwipeListLayout openLayout : selectedLayouts) {
                        openLayout.setStatus(SwipeListLayout.Status.Close, true);
                        selectedLayouts.remove(openLayout);
                    }
                }
                selectedLayouts.add(layout);
            } else {
                // Any status other than Open drops the row from tracking so it is not closed again
                // later.
                selectedLayouts.remove(layout);
            }
        }

        @Override
        public void onSwipeStart() {
        }

        @Override
        public void onSwipeEnd() {
        }
    }

    /**
     * Views looked up once per inflated row and stored as the row's tag, so rebinding avoids
     * repeated findViewById calls.
     */
    private class ViewHolder{
        SwipeListLayout swipeLayout;
        TextView deviceNameView;
        TextView functionKeyView;
        TextView deleteView;
        LinearLayout contentLayout;
        ImageView iconView;
    }

    /**
     * Receives the IOTRuleExecute that was bound when the row's handlers were last set.
     */
    public interface ConditionActionListener{
        void onConditionClick(IOTRuleExecute ruleExecute);
        void onConditionDelete(IOTRuleExecute ruleExecute);
    }

    /**
     * Maps a product type to a light or dark drawable: themeStyle 0 picks the lm_ variant, any
     * other value the dm_ one. For example door_sensor with themeStyle 0 gives
     * lm_smart_create_detector_door_magnetic, and an unlisted type falls back to the camera icon.
     */
    private int getProductIconRes(String productType){
        switch (productType){
            case "smart_camera":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_camera : R.drawable.dm_smart_create_camera;
            case "smoke_sensor":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_detector_smoke : R.drawable.dm_smart_create_detector_smoke;
            case "emergency_call_button":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_button_sos : R.drawable.dm_smart_create_button_sos;
            case "door_sensor":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_detector_door_magnetic : R.drawable.dm_smart_create_detector_door_magnetic;
            case "infrared_sensor":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_detector_infrared : R.drawable.dm_smart_create_detector_infrared;
            case "gas_sensor":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_detector_gas : R.drawable.dm_smart_create_detector_gas;
            case "fire_sensor":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_detector_gas : R.drawable.dm_smart_create_detector_gas;
            case "water_leak_sensor":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_detector_leakage : R.drawable.dm_smart_create_detector_leakage;
            case "remote_control":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_controller_remote : R.drawable.dm_smart_create_controller_remote;
            case "security_gateway_host":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_gateway : R.drawable.dm_smart_create_gateway;
            case "medical_emergency_button":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_button_medical : R.drawable.dm_smart_create_button_medical;
            case "bell":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_chime : R.drawable.dm_smart_create_chime;
            case "door_chime":
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_doorbell : R.drawable.dm_smart_create_doorbell;
            default:
                return ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_smart_create_camera : R.drawable.dm_smart_create_camera;
        }
    }
}
