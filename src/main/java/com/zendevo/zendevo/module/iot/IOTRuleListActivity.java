/*
 * Shows rule lists in two tabs, tap-to-run first and automation second, inside a ViewPager linked
 * to a TabLayout. create() configures the window, inflates the layout, binds views through
 * ButterKnife and then builds the pager, so views must be bound before initViewPager runs. The tab
 * colours come from the shared ActivityStack.themeConfig. The add button opens
 * IOTRuleManageActivity, and onResume either resumes or switches back to the current page's
 * fragment.
 */
package com.zendevo.zendevo.module.iot;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.module.iot.fragment.AutomationRuleFragment;
import com.zendevo.zendevo.module.iot.fragment.TapToRunRuleFragment;
import com.zendevo.zendevo.module.roll.adapter.PagerFragmentAdapter;
import com.google.android.material.tabs.TabLayout;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.ArrayList;
import java.util.List;

public class IOTRuleListActivity extends BaseFragmentActivity {

    @BindView(R.id.tl_iot_rule)
    TabLayout tl_iot_rule;

    @BindView(R.id.viewpager_iot_rule)
    ViewPager viewpager_iot_rule;
    ArrayList<String> tabTitles;
    public List<Fragment> fragments;
    private TapToRunRuleFragment tapToRunRuleFragment;
    private AutomationRuleFragment automationRuleFragment;
    private PagerFragmentAdapter pagerFragmentAdapter;

    /**
     * Only initViewPager fills these lists. Their order sets the tab order, with index 0 being
     * tap-to-run.
     */
    public IOTRuleListActivity() {
        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
    }

    private void initControl() {
        ButterKnife.bind(this);
        initViewPager();
    }

    private void initViewPager() {
        tapToRunRuleFragment = new TapToRunRuleFragment();
        automationRuleFragment = new AutomationRuleFragment();

        fragments.add(tapToRunRuleFragment);
        fragments.add(automationRuleFragment);

        tabTitles.add(getString(R.string.iot_rule_tap_to_run));
        tabTitles.add(getString(R.string.iot_rule_automation));

        // The adapter gets both lists, so fragment i pairs with title i.
        pagerFragmentAdapter = new PagerFragmentAdapter(getSupportFragmentManager(), fragments, viewpager_iot_rule, tabTitles);

        viewpager_iot_rule.setAdapter(pagerFragmentAdapter);

        // The tab labels come from the pager's adapter, so the adapter has to be set on the pager
        // before this call.
        tl_iot_rule.setupWithViewPager(viewpager_iot_rule);
        tl_iot_rule.setTabMode(TabLayout.MODE_SCROLLABLE);


        //设置选中颜色
        tl_iot_rule.setSelectedTabIndicatorColor(Color.parseColor(ActivityStack.themeConfig.variableColorNor));

        // A themeStyle of 0 picks the light text colour and any other value picks the dark one.
        // Unselected tabs use this colour and the selected tab uses variableColorNor.
        int textColor = getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3);

        tl_iot_rule.setTabTextColors(textColor, Color.parseColor(ActivityStack.themeConfig.variableColorNor));
        //设置点击事件

        pagerFragmentAdapter.setFragmentSelectListener((fragment, index) -> {


        });


        viewpager_iot_rule.setCurrentItem(0);

    }


    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        ActivityNavigator.configureActivity(this, true, false);
        // The layout must be inflated before initControl binds views against it.
        setContentView(R.layout.iot_rule_list_view);
        initControl();

    }

    @OnClick
    public void onClick(View v) {
        // Only the add button is handled here. Clicks with any other id do nothing.
        if (v.getId() == R.id.iv_navigate_rule_add) {
            ActivityNavigator.startActivity(this, IOTRuleManageActivity.class, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapter stays null until create() has built the pager. If the current page's
        // fragment is attached, it is resumed directly. Otherwise the adapter is asked to switch
        // to its current tab again.
        if (pagerFragmentAdapter != null) {
            Fragment fragment = pagerFragmentAdapter.getCurrentFragment();
            if (fragment != null && fragment.isAdded()) {
                fragment.onResume();
            } else {
                pagerFragmentAdapter.switchFragmentControl(pagerFragmentAdapter.getcurrentTab());
            }
        }
    }
}
