/*
 * Presents run-once rules in a grid. Tapping a rule's run action executes it on the server, and
 * tapping the rule itself opens its management screen. Views bind in onCreateView,
 * onActivityCreated builds the TapToRunAdapter with its listener, and setFragmentData then feeds
 * in rules and switches between the grid and the empty-state icon and text. A rule with no actions
 * gets a prompt instead of a request, and a successful run shows a confirmation dialog.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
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
import adapter.TapToRunAdapter;

import request.ExecuteRuleRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 一键运行
 * </pre>
 */
public class TapToRunRuleFragment extends MainBaseFragment {

    private static final String TAG = "TapToRunRuleFragment";

    @BindView(R.id.gv_tap_to_run_rule)
    GridView gv_tap_to_run_rule;

    @BindView(R.id.iv_no_rule)
    ImageView iv_no_rule;
    @BindView(R.id.tv_no_rule)
    TextView tv_no_rule;

    private Unbinder unbinder;
    private TapToRunAdapter ruleListAdapter;
    private boolean isSelected = false;
    /**
     * The adapter starts with this empty list; setFragmentData later replaces the content through
     * the adapter's updateData.
     */
    private List<IOTRule> iotRules = new ArrayList<>();

    /**
     * Runs the rule once. On failure the progress indicator is hidden and nothing is shown to the
     * user. On success a dialog naming the rule appears, unless the screen was left meanwhile.
     */
    private void executeRunToRun(IOTRule rule) {
        if (rule == null) {
            return;
        }
        showProgress();
        ExecuteRuleRequest request = new ExecuteRuleRequest(rule.getRuleId());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                hideProgress();
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                hideProgress();
                if (isAdded()) {
                    showExeSuccTip(rule);
                }

            }
        }, request).build());
    }

    /**
     * Asks the user to finish the rule before running it. The width is 320 dp in pixels, for
     * example 480 px at density 1.5.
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
     * Confirms a run by showing the rule's name, and the layout's OK view closes it. It is only
     * reached while the fragment is attached.
     */
    private void showExeSuccTip(IOTRule rule) {
        final CustomDialog customDialog = new CustomDialog.Builder(getContext())
            .setContentView(R.layout.dialog_iot_rule_exe_succ_tip)
            .setViewTextString(R.id.tv_iot_rule_name, rule.getRuleName())
            .setWindowSize((int) (320 * (getResources().getDisplayMetrics().density)), ViewGroup.LayoutParams.WRAP_CONTENT)
            .create();
        customDialog.setViewClickListener(R.id.tv_iot_rule_exe_ok, v -> customDialog.cancel());
        customDialog.show();
    }

    /**
     * Registers the listener, then attaches the adapter to gv_tap_to_run_rule. Both need the views
     * bound by onCreateView, and setFragmentData ignores data until this has run.
     */
    public void initControl() {
        ruleListAdapter = new TapToRunAdapter(getActivity(), iotRules);
        ruleListAdapter.setOnRuleActionListener(new TapToRunAdapter.OnRuleActionListener() {
            @Override
            public void onRuleExecute(IOTRule rule) {
                // A null or empty action list counts as an incomplete rule, so nothing is sent.
                if (rule.getIotRuleExecutes() == null || rule.getIotRuleExecutes().size() <= 0) {
                    showCompleteTip();
                    return;
                }
                executeRunToRun(rule);

            }

            @Override
            public void onRuleClick(IOTRule rule) {
                // Opens IOTRuleManageActivity with the rule under iot_rule_info, as
                // AutomationRuleFragment does.
                Map<String, Object> map = new HashMap<>();
                map.put("iot_rule_info", rule);
                ActivityNavigator.startActivity(getActivity(), IOTRuleManageActivity.class, false, map);
            }
        });
        gv_tap_to_run_rule.setAdapter(ruleListAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initControl();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.iot_rule_tap_to_run_view, container, false);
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
     * Needs a non-null list and has no effect before initControl. Here the empty state is two
     * separate views, the icon and the text, and each is toggled against the grid.
     */
    public void setFragmentData(List<IOTRule> data) {
        if (ruleListAdapter != null) {
            if (data.size() == 0) {
                iv_no_rule.setVisibility(View.VISIBLE);
                tv_no_rule.setVisibility(View.VISIBLE);
                gv_tap_to_run_rule.setVisibility(View.GONE);
            } else {
                iv_no_rule.setVisibility(View.GONE);
                tv_no_rule.setVisibility(View.GONE);
                gv_tap_to_run_rule.setVisibility(View.VISIBLE);
            }
            ruleListAdapter.updateData(data);
        }
    }
}
