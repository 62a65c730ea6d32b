/*
 * Shows the user's rule-engine automations in a list, lets each be switched between started and
 * stopped, and opens a rule's management screen on tap. Views are bound in onCreateView, the
 * adapter is created in onActivityCreated, and the host pushes lists through setFragmentData. A
 * switch first writes the new state into the rule, then sends a start or stop request.
 * isRequestCloudRunning stays set until the response, so setFragmentData leaves the adapter's data
 * alone. The response then either confirms the state in the adapter's item or reverts the rule.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.module.iot.RuleEngineManageActivity;
import com.zendevo.zendevo.module.smartmodel.DevicesSmartModelSetingActivity;
import com.zendevo.zendevo.module.smartmodel.SmartModelManager;
import com.ivyiot.IvySmart.R;

import app.dialog.CustomDialog;
import util.ActivityNavigator;
import app.util.CommonUtils;
import adapter.RuleEngineAdapter;

import request.UpdateRuleStatusRequest;
import request.StopRuleEngineRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 自动化
 * </pre>
 */
public class RuleEngineListFragment extends MainBaseFragment {

    private static final String TAG = "RuleEngineListFragment";

    @BindView(R.id.lv_automation_rule)
    ListView lv_automation_rule;
    @BindView(R.id.iv_no_rule)
    ImageView iv_no_rule;
    @BindView(R.id.tv_no_rule)
    TextView tv_no_rule;
    @BindView(R.id.rl_no_rule)
    View rl_no_rule;
    @BindView(R.id.smart_guide_tip)
    LinearLayout smart_guide_tip;
    View rule_list_head_view;

    private Unbinder unbinder;
    private RuleEngineAdapter ruleListAdapter;
    private boolean isSelected = false;
    /**
     * True from the moment a start or stop request is sent until its response arrives, and
     * setFragmentData reads it. One flag covers all requests, so with two outstanding the first
     * response clears it.
     */
    private boolean isRequestCloudRunning = false;
    /**
     * The adapter starts with this empty list; replacement lists are given to the adapter's
     * updateData instead.
     */
    private List<RuleEngine> iotRules = new ArrayList<>();

    private void addHeadView(){
        if (CommonUtils.getAll().size() > 0){
            if (rule_list_head_view == null){
                rule_list_head_view = LayoutInflater.from(getActivity()).inflate(R.layout.adapter_rule_list_head_view, null);
                rule_list_head_view.findViewById(R.id.more_leavehome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SmartModelManager.getInstance().isExecuting()){
                            ToastUtil.showToastText(ZendevoApplication.getInstance().getString(R.string.s_executing));
                            return;
                        }
                        Map<String,Object> map = new HashMap<>();
                        map.put("SmartType",1);
                        ActivityNavigator.startActivity(getActivity(), DevicesSmartModelSetingActivity.class, false, map);
                    }
                });
                rule_list_head_view.findViewById(R.id.leavehome_carry_out).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmartModelManager.getInstance().executeSmartModel(1);
                    }
                });

                rule_list_head_view.findViewById(R.id.more_gohome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (SmartModelManager.getInstance().isExecuting()){
                            ToastUtil.showToastText(ZendevoApplication.getInstance().getString(R.string.s_executing));
                            return;
                        }
                        Map<String,Object> map = new HashMap<>();
                        map.put("SmartType",0);
                        ActivityNavigator.startActivity(getActivity(), DevicesSmartModelSetingActivity.class, false, map);
                    }
                });
                rule_list_head_view.findViewById(R.id.gohome_carry_out).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SmartModelManager.getInstance().executeSmartModel(0);
                    }
                });
                lv_automation_rule.addHeaderView(rule_list_head_view);
            }
        }else {
            if (rule_list_head_view != null) {
                lv_automation_rule.removeHeaderView(rule_list_head_view);
                rule_list_head_view = null;
            }
        }

    }

    /**
     * Prompts the user to finish a rule before switching it. The width is 320 dp scaled by display
     * density, so density 3.0 gives 960 px, and the confirm button closes the dialog.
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
     * Changes a rule's running state, writing the value locally first so the switch reflects it at
     * once. status true maps to "started" and an UpdateRuleStatusRequest; false maps to "stopped"
     * and a StopRuleEngineRequest. position is the row index used on success to write the same
     * state into the adapter's item there.
     */
    private void updateAutomationStatus(RuleEngine rule, boolean status, int position) {
        if (rule == null) {
            return;
        }
        String mStatus = status ? "started" : "stopped";
        rule.getState().setValue(mStatus);
        showProgress();
        // Set before the request is enqueued; setFragmentData checks it and skips updateData until
        // a response clears it.
        isRequestCloudRunning = true;
        if (status) {
            UpdateRuleStatusRequest request = new UpdateRuleStatusRequest(rule.getId());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                    hideProgress();
                    // On failure the state written before the request is reverted and the list
                    // is redrawn.
                    isRequestCloudRunning = false;
                    // The literal "stopped" is the inverse of the "started" written before the
                    // request; the rule's earlier value is not consulted.
                    rule.getState().setValue("stopped");
                    Logger2.info(TAG, "updateAutomationStatus StartRuleEngineEntity fail:" + rule.getState().getValue());
                    if (ruleListAdapter != null) {
                        ruleListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                    hideProgress();
                    isRequestCloudRunning = false;
                    Logger2.info(TAG, "updateAutomationStatus StartRuleEngineEntity success:" + rule.getState().getValue());
                    Logger2.info(TAG, "updateAutomationStatus StartRuleEngineEntity success:" + ruleListAdapter.getItem(position).getState().getValue());
                    if (ruleListAdapter != null && ruleListAdapter.getItem(position) != null) {
                        ruleListAdapter.getItem(position).getState().setValue(mStatus);
                        ruleListAdapter.notifyDataSetChanged();
                    }

                }
            }, request).build());
        } else {
            // The stop path mirrors the start path, with the opposite literals on failure.
            StopRuleEngineRequest request = new StopRuleEngineRequest(rule.getId());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                    hideProgress();
                    // On failure the state written before the request is reverted and the list
                    // is redrawn.
                    isRequestCloudRunning = false;
                    // A failed stop falls back to the literal "started", the inverse of what was
                    // written before the request.
                    rule.getState().setValue("started");
                    Logger2.info(TAG, "updateAutomationStatus StopRuleEngineEntity fail:" + rule.getState().getValue());
                    if (ruleListAdapter != null) {
                        ruleListAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                    hideProgress();
                    isRequestCloudRunning = false;
                    Logger2.info(TAG, "updateAutomationStatus StopRuleEngineEntity success:" + rule.getState().getValue());
                    Logger2.info(TAG, "updateAutomationStatus StopRuleEngineEntity success:" + ruleListAdapter.getItem(position).getState().getValue());
                    if (ruleListAdapter != null && ruleListAdapter.getItem(position) != null) {
                        ruleListAdapter.getItem(position).getState().setValue(mStatus);
                        ruleListAdapter.notifyDataSetChanged();
                    }

                }
            }, request).build());
        }

    }

    /**
     * Needs lv_automation_rule bound first. It creates the adapter whose presence setFragmentData
     * requires before it does anything.
     */
    public void initControl() {
        ruleListAdapter = new RuleEngineAdapter(getActivity(), iotRules);
        lv_automation_rule.setAdapter(ruleListAdapter);
        ruleListAdapter.setOnRuleActionListener(new RuleEngineAdapter.OnRuleActionListener() {

            @Override
            public void onRuleClick(RuleEngine rule) {
                if (rule == null) {
                    return;
                }
                Map<String, Object> map = new HashMap<>();
                // The RuleEngine goes to RuleEngineManageActivity under iot_rule_info, the same
                // key the IOTRule screens use.
                map.put("iot_rule_info", rule);
                ActivityNavigator.startActivity(getActivity(), RuleEngineManageActivity.class, false, map);
            }

            @Override
            public void onRuleSwitch(RuleEngine rule, boolean status, int position) {
                if (rule == null) {
                    return;
                }
                // A rule without triggers only gets the completion prompt; no state is written and
                // no request is sent.
                if (rule.getTriggers().size() == 0 || rule.getTriggers().size() == 0) {
                    showCompleteTip();
                    return;
                }
                updateAutomationStatus(rule, status, position);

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

    /**
     * Unbinding nulls the bound view fields, which is why setFragmentData checks the views as well
     * as the adapter.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Requires a non-null list and does nothing until initControl has run or once the views are
     * unbound. The empty panel and the list visibility change even while a request is in flight;
     * only the data swap is held back, and a list pushed then is not applied later.
     */
    public void setFragmentData(List<RuleEngine> data) {
        if (ruleListAdapter != null && rl_no_rule != null && lv_automation_rule != null) {
            if (data.size() == 0) {
                rl_no_rule.setVisibility(View.VISIBLE);
                lv_automation_rule.setVisibility(View.GONE);
            } else {
                rl_no_rule.setVisibility(View.GONE);
                lv_automation_rule.setVisibility(View.VISIBLE);
            }
            // Only the first item's state is logged, and an empty list is skipped so get(0) is
            // never reached on it.
            if (data.size() > 0){
                Logger2.info(TAG,"updateAutomationStatus setFragmentData:" + data.get(0).getState().getValue());;
            }
            // Keep the locally toggled state while a start/stop request is in flight
            if (isRequestCloudRunning) {
                return;
            }
            ruleListAdapter.updateData(data);
        }
    }
}
