/*
 * Hosts the smart tab: a tab strip over a ViewPager of IoT rule pages, a status-bar spacer, and an
 * add button that opens the rule management screen. Views are bound in onCreateView, and the pager
 * and spacer are set up in onActivityCreated once the binding exists. Each onResume queries the
 * server for all IoT rules and splits them by rule type into the two rule fragments. The fragment
 * fields created in initViewPager are shared with the asynchronous response, which null-checks
 * them before use. The binding is released in onDestroy.
 */
package com.zendevo.zendevo.module.main;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.MainBaseFragment;
import com.zendevo.zendevo.entity.IOTRule;
import com.zendevo.zendevo.module.iot.IOTRuleManageActivity;
import com.zendevo.zendevo.module.iot.fragment.AutomationRuleFragment;
import com.zendevo.zendevo.module.iot.fragment.TapToRunRuleFragment;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import request.QueryIOTRuleListRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * 描述： 智能 首页tab对应的 fragment
 */
public class SmartFragment extends MainBaseFragment {
    static final String TAG = "AlertsFragment";
    /**
     * Filled in initViewPager; both lists are added to in step, so they stay the same length.
     */
    public List<Fragment> fragments = new ArrayList<>();
    ArrayList<String> tabTitles = new ArrayList<>();
    private Unbinder unbinder;
    @BindView(R.id.tl_iot_rule)
    TabLayout tl_iot_rule;  //设置  TabLayout
    @BindView(R.id.viewpager_iot_rule)
    ViewPager viewpager_iot_rule; //viewpager

    private PagerFragmentAdapter pagerFragmentAdapter;

    @BindView(R.id.status_bar_view)
    View status_bar_view;

    private TapToRunRuleFragment tapToRunRuleFragment;      //点击执行模式
    private AutomationRuleFragment automationRuleFragment;  //自动化功能






    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smart, container, false);
        // The Unbinder is kept so onDestroy can clear the bound views and click listener.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    /**
     * 功能描述: 初始化控件
     */
    private void initControl() {
        initViewPager();
    }



    /**
     * 功能描述: 初始化viewpager
     */
    private void initViewPager() {
        tapToRunRuleFragment = new TapToRunRuleFragment();
        automationRuleFragment= new AutomationRuleFragment();
        fragments.add(automationRuleFragment);
        tabTitles.add(getString(R.string.iot_rule_automation));
        // Uses the activity's fragment manager rather than this fragment's child manager, so the
        // page fragments are managed by the host activity.
        pagerFragmentAdapter = new PagerFragmentAdapter(getActivity().getSupportFragmentManager(), fragments, viewpager_iot_rule, tabTitles);
        viewpager_iot_rule.setAdapter(pagerFragmentAdapter);
        //这是TabLayout和ViewPager关联
        tl_iot_rule.setupWithViewPager(viewpager_iot_rule);
        //这是 设置tablayout 出现滚动条
        tl_iot_rule.setTabMode(TabLayout.MODE_SCROLLABLE);
        // With the indicator hidden, the selected tab is shown only by its text color.
        tl_iot_rule.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        // Theme style 0 picks the light palette and any other value the dark one; the first
        // argument is the unselected text color and the second the selected one.
        tl_iot_rule.setTabTextColors(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_60 : R.color.dark_reverse_60),
                getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_10 : R.color.dark_reverse_10));
        pagerFragmentAdapter.setFragmentSelectListener((Fragment currentFragment, int currentSelectPos) -> {

        });
        viewpager_iot_rule.setCurrentItem(0);
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initControl needs the bound views from onCreateView, which has run by this point.
        initControl();
        // The cast requires the spacer's parent to be a LinearLayout; any other parent type throws
        // ClassCastException here.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) status_bar_view.getLayoutParams(); //取status_bar_view当前的布局参数
        linearParams.height = StatusBarUtils.getStatusBarHeight(getContext());// 高度设为状态栏高度
        status_bar_view.setLayoutParams(linearParams); //使设置好的布局参数应用到status_bar_view
    }





    @OnClick({R.id.iv_navigate_rule_add
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_navigate_rule_add:
                ActivityNavigator.startActivity(getActivity(), IOTRuleManageActivity.class, false);
                break;

        }
    }




    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from the rule management screen reloads the rules.
        QueryIOTRuleListRequest request = new QueryIOTRuleListRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo request, int reqid, String result) {
            }
            @Override
            public void onResponseSucceed(ResponseInfo request, Object result) {
                // A null result leaves both lists empty, and both fragments still receive them.
                List<IOTRule> iotAllRules = (List<IOTRule>) result;
                List<IOTRule> tapToRunRules = new ArrayList<>();
                List<IOTRule> automationRules = new ArrayList<>();
                if (iotAllRules != null){
                    for (IOTRule iotRule : iotAllRules){
                        // Rule type 1 goes to the tap-to-run list and 2 to the automation list;
                        // any other type is dropped. Example: types [1,2,3] give one tap-to-run
                        // rule and one automation rule.
                        if (1 == iotRule.getRuleType()){
                            tapToRunRules.add(iotRule);
                        }

                        if (2 == iotRule.getRuleType()){
                            automationRules.add(iotRule);
                        }
                    }
                }
                // The response arrives asynchronously, so the fragments are checked before use.
                if (tapToRunRuleFragment != null){
                    tapToRunRuleFragment.setFragmentData(tapToRunRules);
                }
                if (automationRuleFragment != null){
                    automationRuleFragment.setFragmentData(automationRules);
                }
            }
        }, request).build());

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // unbind nulls the bound fields and throws IllegalStateException if called a second time.
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

}
