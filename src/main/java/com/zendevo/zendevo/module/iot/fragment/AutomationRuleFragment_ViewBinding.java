/*
 * Connects AutomationRuleFragment's annotated view fields to the views in its inflated layout and
 * clears them again when unbound.
 */
package com.zendevo.zendevo.module.iot.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AutomationRuleFragment_ViewBinding implements Unbinder {
  private AutomationRuleFragment target;

  /**
   * Looks up each view by id under source. A required lookup throws if the id is missing or, for
   * typed fields, if the view has another class, so a layout mismatch fails at bind time.
   */
  @UiThread
  public AutomationRuleFragment_ViewBinding(AutomationRuleFragment target, View source) {
    this.target = target;

    target.lv_automation_rule = Utils.findRequiredViewAsType(source, R.id.lv_automation_rule, "field 'lv_automation_rule'", ListView.class);
    target.iv_no_rule = Utils.findRequiredViewAsType(source, R.id.iv_no_rule, "field 'iv_no_rule'", ImageView.class);
    target.tv_no_rule = Utils.findRequiredViewAsType(source, R.id.tv_no_rule, "field 'tv_no_rule'", TextView.class);
    target.rl_no_rule = Utils.findRequiredView(source, R.id.rl_no_rule, "field 'rl_no_rule'");
  }

  /**
   * Works once: target is cleared first, so a second call throws IllegalStateException. Nulling
   * the fields lets the views be released while the fragment object lives on.
   */
  @Override
  public void unbind() {
    AutomationRuleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_automation_rule = null;
    target.iv_no_rule = null;
    target.tv_no_rule = null;
    target.rl_no_rule = null;
  }
}
