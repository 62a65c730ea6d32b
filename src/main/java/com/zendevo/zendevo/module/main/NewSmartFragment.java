/*
 * Shows the smart-rules screen: a ViewPager holding a single RuleEngineListFragment page, plus
 * buttons that open rule creation and the rule execution log. ButterKnife binds the views in
 * onCreateView, and onActivityCreated builds the pager and sizes the status-bar spacer. Each
 * onResume refreshes the current page and fetches the user's rules from the cloud into that
 * fragment. The fetch is tagged with GET_CLOUD_ALL_RULE_ENGINE so that onPause can cancel it by
 * the same tag.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Request;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.entity.rule.RuleEngine;
import com.zendevo.zendevo.module.iot.RuleEngineManageActivity;
import com.zendevo.zendevo.module.iot.fragment.RuleEngineListFragment;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.zendevo.zendevo.module.smartmodel.SmartExecuteLogActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import request.RuleEngineListRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class NewSmartFragment extends MainBaseFragment {

    static final String TAG = "NewSmartFragment";

    /**
     * The same tag is used by the enqueue in onResume and the cancel in onPause, so both must keep
     * using this constant.
     */
    private final String GET_CLOUD_ALL_RULE_ENGINE = "getAllRuleEngineByUser";

    @BindView(R.id.iv_navigate_rule_logs)
    ImageView iv_navigate_rule_logs;

    @BindView(R.id.viewpager_iot_rule)
    ViewPager viewpager_iot_rule;

    @BindView(R.id.status_bar_view)
    View status_bar_view;

    /**
     * Kept apart from the fragments list so the network callbacks can push rules straight into the
     * page.
     */
    private RuleEngineListFragment ruleEngineFragment;

    public List<Fragment> fragments = new ArrayList<>();

    ArrayList<String> tabTitles = new ArrayList<>();

    private PagerFragmentAdapter pagerFragmentAdapter;

    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initControl();

        // The cast requires the spacer's parent to be a LinearLayout. Its height is set to the
        // status bar height reported by StatusBarUtils.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) status_bar_view.getLayoutParams();
        lp.height = StatusBarUtils.getStatusBarHeight(getContext());
        status_bar_view.setLayoutParams(lp);
    }

    private void initControl() {
        initViewPager();
    }

    private void initViewPager() {
        ruleEngineFragment = new RuleEngineListFragment();
        fragments.add(ruleEngineFragment);
        tabTitles.add(getString(R.string.iot_rule_automation));
        // The adapter is given the same fragments and tabTitles lists, so index 0 in each one
        // belongs to the rule list page.
        pagerFragmentAdapter = new PagerFragmentAdapter(getChildFragmentManager(), fragments, viewpager_iot_rule, tabTitles);
        viewpager_iot_rule.setAdapter(pagerFragmentAdapter);

        pagerFragmentAdapter.setFragmentSelectListener((pagerFragment, currentTab) -> {
        });
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            // Both ids are wired to this method by NewSmartFragment_ViewBinding. The add button
            // logs an analytics event before opening RuleEngineManageActivity.
            case R.id.iv_navigate_rule_add:
                AnalyticsTracker.getInstance().logCameraEvent("smart_crea_right", null, null);
                ActivityNavigator.startActivity(getActivity(), RuleEngineManageActivity.class, false);
                break;
            case R.id.iv_navigate_rule_logs:
                //跳转到规则执行日志界面
                ActivityNavigator.startActivity(getActivity(), SmartExecuteLogActivity.class, false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Cancels the rule fetch that onResume queued under this tag.
        RequestManager.getInstance().cancelRequest(GET_CLOUD_ALL_RULE_ENGINE);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pagerFragmentAdapter != null) {
            // If the adapter's current page is attached, its onResume is called directly.
            // Otherwise the adapter is asked to switch to its current tab again.
            Fragment currentFragment = pagerFragmentAdapter.getCurrentFragment();
            if (currentFragment != null && currentFragment.isAdded()) {
                currentFragment.onResume();
            } else {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }

        RuleEngineListRequest request = new RuleEngineListRequest();
        RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                // This is an unchecked cast that assumes the request delivers a List of
                // RuleEngine. A null result or a missing page leaves the fragment untouched.
                List<RuleEngine> rules = (List<RuleEngine>) result;
                if (rules != null && ruleEngineFragment != null) {
                    ruleEngineFragment.setFragmentData(rules);
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int error, String errorInfo) {
                // On failure the page is given an empty list rather than nothing.
                List<RuleEngine> fakeRules = new ArrayList<>();
                if (ruleEngineFragment != null) {
                    ruleEngineFragment.setFragmentData(fakeRules);
                }
            }
        }, request);
        // Volley dispatches higher-priority requests ahead of normal ones waiting in the same
        // queue.
        builder.setPriority(Request.Priority.HIGH);
        RequestManager.getInstance().enqueue(builder.build(), GET_CLOUD_ALL_RULE_ENGINE);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
