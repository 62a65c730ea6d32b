/*
 * Binds RuleEngineListFragment's annotated view fields, including the smart_guide_tip container,
 * to views found in its layout, and nulls them all on unbind.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RuleEngineListFragment_ViewBinding implements Unbinder {
  private RuleEngineListFragment target;

  /**
   * Every field here uses a required lookup, so a layout lacking any of these ids, or holding one
   * with the wrong view class, fails when binding rather than later.
   */
  @UiThread
  public RuleEngineListFragment_ViewBinding(RuleEngineListFragment target, View source) {
    this.target = target;

    target.lv_automation_rule = Utils.findRequiredViewAsType(source, R.id.lv_automation_rule, "field 'lv_automation_rule'", ListView.class);
    target.iv_no_rule = Utils.findRequiredViewAsType(source, R.id.iv_no_rule, "field 'iv_no_rule'", ImageView.class);
    target.tv_no_rule = Utils.findRequiredViewAsType(source, R.id.tv_no_rule, "field 'tv_no_rule'", TextView.class);
    target.rl_no_rule = Utils.findRequiredView(source, R.id.rl_no_rule, "field 'rl_no_rule'");
    target.smart_guide_tip = Utils.findRequiredViewAsType(source, R.id.smart_guide_tip, "field 'smart_guide_tip'", LinearLayout.class);
  }

  /**
   * Works once: target is cleared first, so a repeated call throws IllegalStateException.
   * rule_list_head_view is left alone because it is not a bound field.
   */
  @Override
  public void unbind() {
    RuleEngineListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_automation_rule = null;
    target.iv_no_rule = null;
    target.tv_no_rule = null;
    target.rl_no_rule = null;
    target.smart_guide_tip = null;
  }
}
