/*
 * Wires IOTRuleManageActivity's fields to views under a root view and forwards clicks from nine
 * views to the activity's single onClick, which must tell them apart by view id. Some views are
 * both stored in an activity field and given a listener. The left navigation button and the two
 * tap-to-run buttons only get a listener. Each clickable view is also kept in a private field, so
 * unbind can clear its listener after nulling the activity's fields. Every id is looked up as
 * required, so the layout must contain all of them.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.ivyiot.IvySmart.R;

public class IOTRuleManageActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the bindings as already released.
   */
  private IOTRuleManageActivity target;

  /**
   * Each of these private view fields holds a clickable view only so that unbind can remove its
   * listener later.
   */
  private View viewAddRuleCondition;

  private View viewAddRuleExecute;

  private View viewRuleName;

  private View viewNavigateSave;

  private View viewRuleEffectivePeriod;

  private View viewDeleteRule;

  private View viewNavigateLeft;

  private View viewTapToRun;

  private View viewTapToRunDelete;

  @UiThread
  public IOTRuleManageActivity_ViewBinding(final IOTRuleManageActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both. castView then requires the found view to be a TextView.
    view = Utils.findRequiredView(source, R.id.tv_add_rule_condition, "field 'tv_add_rule_condition' and method 'onClick'");
    target.tv_add_rule_condition = Utils.castView(view, R.id.tv_add_rule_condition, "field 'tv_add_rule_condition'", TextView.class);
    viewAddRuleCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.lv_rule_condition_list = Utils.findRequiredViewAsType(source, R.id.lv_rule_condition_list, "field 'lv_rule_condition_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_rule_execute, "field 'tv_add_rule_execute' and method 'onClick'");
    target.tv_add_rule_execute = Utils.castView(view, R.id.tv_add_rule_execute, "field 'tv_add_rule_execute'", TextView.class);
    viewAddRuleExecute = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.lv_rule_execute_list = Utils.findRequiredViewAsType(source, R.id.lv_rule_execute_list, "field 'lv_rule_execute_list'", ListView.class);
    target.sl_tap_to_run = Utils.findRequiredViewAsType(source, R.id.sl_tap_to_run, "field 'sl_tap_to_run'", SwipeListLayout.class);
    target.tv_rule_name = Utils.findRequiredViewAsType(source, R.id.tv_rule_name, "field 'tv_rule_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rule_name, "field 'll_rule_name' and method 'onClick'");
    // The rule name row is stored as a plain View, so no cast is needed.
    target.ll_rule_name = view;
    viewRuleName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The right navigation button is only stored and gets no click handler.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewNavigateSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_rule_effective_period, "field 'll_rule_effective_period' and method 'onClick'");
    target.ll_rule_effective_period = view;
    viewRuleEffectivePeriod = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    target.tv_effective_period = Utils.findRequiredViewAsType(source, R.id.tv_effective_period, "field 'tv_effective_period'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete_rule, "field 'll_delete_rule' and method 'onClick'");
    // The delete row is cast to LinearLayout, while the other clickable rows stay plain Views.
    target.ll_delete_rule = Utils.castView(view, R.id.ll_delete_rule, "field 'll_delete_rule'", LinearLayout.class);
    viewDeleteRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    // The next three views have no activity field. The binding holds the only reference to them.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tap_to_run, "method 'onClick'");
    viewTapToRun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tap_to_run_delete, "method 'onClick'");
    viewTapToRunDelete = view;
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
    IOTRuleManageActivity target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it keeps no view references after unbind.
    target.tv_add_rule_condition = null;
    target.lv_rule_condition_list = null;
    target.tv_add_rule_execute = null;
    target.lv_rule_execute_list = null;
    target.sl_tap_to_run = null;
    target.tv_rule_name = null;
    target.ll_rule_name = null;
    target.btn_navigate_right = null;
    target.ly_navigate_save = null;
    target.navigate_title = null;
    target.ll_rule_effective_period = null;
    target.tv_effective_period = null;
    target.ll_delete_rule = null;

    // Listeners are removed so these views no longer call into the activity.
    viewAddRuleCondition.setOnClickListener(null);
    viewAddRuleCondition = null;
    viewAddRuleExecute.setOnClickListener(null);
    viewAddRuleExecute = null;
    viewRuleName.setOnClickListener(null);
    viewRuleName = null;
    viewNavigateSave.setOnClickListener(null);
    viewNavigateSave = null;
    viewRuleEffectivePeriod.setOnClickListener(null);
    viewRuleEffectivePeriod = null;
    viewDeleteRule.setOnClickListener(null);
    viewDeleteRule = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewTapToRun.setOnClickListener(null);
    viewTapToRun = null;
    viewTapToRunDelete.setOnClickListener(null);
    viewTapToRunDelete = null;
  }
}
