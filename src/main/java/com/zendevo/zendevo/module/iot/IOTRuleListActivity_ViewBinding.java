/*
 * Connects IOTRuleListActivity's tab bar and pager fields to views found under a root view, and
 * routes clicks on the add button to the activity's onClick. unbind undoes both steps and may run
 * only once.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.ivyiot.IvySmart.R;

public class IOTRuleListActivity_ViewBinding implements Unbinder {
  private IOTRuleListActivity target;

  private View viewNavigateRuleAdd;

  @UiThread
  public IOTRuleListActivity_ViewBinding(final IOTRuleListActivity target, View source) {
    this.target = target;

    View view;
    target.tl_iot_rule = Utils.findRequiredViewAsType(source, R.id.tl_iot_rule, "field 'tl_iot_rule'", TabLayout.class);
    target.viewpager_iot_rule = Utils.findRequiredViewAsType(source, R.id.viewpager_iot_rule, "field 'viewpager_iot_rule'", ViewPager.class);
    // The add button gets no activity field. It is kept here only so unbind can detach its
    // listener, and the debouncing listener drops rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.iv_navigate_rule_add, "method 'onClick'");
    viewNavigateRuleAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IOTRuleListActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tl_iot_rule = null;
    target.viewpager_iot_rule = null;

    viewNavigateRuleAdd.setOnClickListener(null);
    viewNavigateRuleAdd = null;
  }
}
