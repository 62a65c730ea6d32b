/*
 * Shows a list of automation rules and lets the user switch each one on or off, or open it for
 * editing. onCreateView inflates the layout and binds the views, then onActivityCreated builds the
 * RuleListAdapter over an empty list. After that the host pushes rules in through setFragmentData,
 * which also swaps between the list and the empty-state panel. Switching a rule that lacks
 * conditions or actions opens a prompt and sends no request; otherwise updateAutomationStatus
 * sends the new status and, if it fails, flips the rule back and redraws the list.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.module.iot.IOTRuleManageActivity;
import com.ivyiot.IvySmart.R;

import app.dialog.CustomDialog;
import util.ActivityNavigator;
import adapter.RuleListAdapter;

import request.SetRuleStatusRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 自动化
 * </pre>
 */
public class AutomationRuleFragment extends MainBaseFragment {

    private static final String TAG = "AutomationRuleFragment";

    @BindView(R.id.lv_automation_rule)
    ListView lv_automation_rule;
    @BindView(R.id.iv_no_rule)
    ImageView iv_no_rule;
    @BindView(R.id.tv_no_rule)
    TextView tv_no_rule;
    @BindView(R.id.rl_no_rule)
    View rl_no_rule;

    private Unbinder unbinder;
    private RuleListAdapter ruleListAdapter;
    private boolean isSelected = false;
    /**
     * The adapter starts with this empty list in initControl; later content reaches the adapter
     * through its updateData.
     */
    private List<IOTRule> iotRules = new ArrayList<>();

    /**
     * Tells the user that a rule must be completed before it can be switched. The dialog width is
     * 320 dp turned into pixels with the display density, so density 2.0 gives 640 px, and the
     * confirm button dismisses it.
     */
    private void showCompleteTip() {
        final CustomDialog customDialog = new CustomDialog.Builder(getContext())
            .setContentView(R.layout.dialog_prompt_installation)
            .setViewTextString(R.id.tv_cruise_update_tip, getString(R.string.completion_smart_rules_tip))
            .setViewTextString(R.id.tv_cruise_update_confirm, getString(R.string.s_ok))
            .setWindowSize((int) (320 * (getResources().getDisplayMetrics().density)), ViewGroup.LayoutParams.WRAP_CONTENT)
            .create();
        customDialog.setViewClickListener(R.id.tv_cruise_update_confirm, v -> customDialog.cancel());
        customDialog.show();
    }

    /**
     * Sends the wanted on/off state for one rule as 1 for on and 0 for off. The progress indicator
     * is hidden on either outcome. Success changes nothing locally; failure sets the rule to the
     * opposite of status and redraws the list so the switch matches.
     */
    private void updateAutomationStatus(IOTRule rule, boolean status) {
        if (rule == null){
            return;
        }
        showProgress();
        SetRuleStatusRequest request = new SetRuleStatusRequest(rule.getRuleId(),status ? 1 : 0);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                hideProgress();
                rule.setStatus(!status);
                if (ruleListAdapter != null){
                    ruleListAdapter.notifyDataSetChanged();
                }
                
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                hideProgress();
                
            }
        }, request).build());
    }

    /**
     * Needs lv_automation_rule already bound by onCreateView. Until this runs, ruleListAdapter is
     * null and setFragmentData discards what it is given.
     */
    public void initControl() {
        ruleListAdapter = new RuleListAdapter(getActivity(), iotRules);
        lv_automation_rule.setAdapter(ruleListAdapter);
        ruleListAdapter.setOnRuleActionListener(new RuleListAdapter.OnRuleActionListener() {
            @Override
            public void onRuleSwitch(IOTRule rule,boolean status) {
                if (rule == null){
                    return;
                }
                // A rule with no actions or no conditions cannot be switched, so the user gets the
                // completion prompt and no request is sent.
                if (rule.getIotRuleExecutes().size() == 0 || rule.getIotRuleConditions().size() == 0){
                    showCompleteTip();
                    return;
                }
                updateAutomationStatus(rule,status);

            }

            @Override
            public void onRuleClick(IOTRule rule) {
                if (rule == null){
                    return;
                }
                // The rule object goes to the management screen under the key iot_rule_info.
                Map<String,Object> map = new HashMap<>();
                map.put("iot_rule_info",rule);
                ActivityNavigator.startActivity(getActivity(), IOTRuleManageActivity.class, false, map);
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iot_rule_automation_view, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Requires a non-null list, since its size is read. An empty list shows the no-rule panel and
     * hides the list, and any other size does the reverse. The adapter then gets the rules.
     */
    public void setFragmentData(List<IOTRule> data) {
        if (ruleListAdapter != null){
            if (data.size() == 0){
                rl_no_rule.setVisibility(View.VISIBLE);
                lv_automation_rule.setVisibility(View.GONE);
            }else {
                rl_no_rule.setVisibility(View.GONE);
                lv_automation_rule.setVisibility(View.VISIBLE);
            }
            ruleListAdapter.updateData(data);
        }
    }
}
