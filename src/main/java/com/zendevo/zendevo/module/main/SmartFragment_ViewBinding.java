/*
 * Binds SmartFragment's views for ButterKnife. The constructor looks up the tab layout, pager,
 * status-bar spacer and add button in the inflated view. It routes add-button clicks to the
 * fragment's onClick through a listener that drops rapid repeat clicks. unbind reverses this and
 * may run only once.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ivyiot.IvySmart.R;

public class SmartFragment_ViewBinding implements Unbinder {
  private SmartFragment target;

  private View navigateRuleAddView;

  @UiThread
  public SmartFragment_ViewBinding(final SmartFragment target, View source) {
    this.target = target;

    View view;
    target.tl_iot_rule = Utils.findRequiredViewAsType(source, R.id.tl_iot_rule, "field 'tl_iot_rule'", TabLayout.class);
    target.viewpager_iot_rule = Utils.findRequiredViewAsType(source, R.id.viewpager_iot_rule, "field 'viewpager_iot_rule'", ViewPager.class);
    target.status_bar_view = Utils.findRequiredView(source, R.id.status_bar_view, "field 'status_bar_view'");
    // The add button is kept in a field so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.iv_navigate_rule_add, "method 'onClick'");
    navigateRuleAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SmartFragment target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_iot_rule = null;
    target.viewpager_iot_rule = null;
    target.status_bar_view = null;

    navigateRuleAddView.setOnClickListener(null);
    navigateRuleAddView = null;
  }
}
