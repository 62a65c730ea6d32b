/*
 * Binds views found in source to fields of a RuleEngineManageActivity and routes eight clickable
 * views to its single onClick method, using Butter Knife's Unbinder contract. The constructor
 * looks up each view, casts it where the field needs a narrower type, and stores it in the target.
 * It also keeps each clickable view in its own field so unbind can later clear the activity's
 * fields and detach the listeners. The layout must already be inflated into source, and unbind may
 * run only once.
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

/**
 * Holds the activity plus every view that was given a click listener, so unbind can detach those
 * listeners without looking the views up again.
 */
public class RuleEngineManageActivity_ViewBinding implements Unbinder {
    private RuleEngineManageActivity target;
    private View viewAddRuleCondition;
    private View viewAddRuleExecute;
    private View viewRuleName;
    private View viewNavigateSave;
    private View viewDeleteRule;
    private View viewNavigateLeft;
    private View viewTapToRun;
    private View viewTapToRunDelete;

    @UiThread
    public RuleEngineManageActivity_ViewBinding(final RuleEngineManageActivity target, View source) {
        this.target = target;
        View view = Utils.findRequiredView(source, R.id.tv_add_rule_condition, "field 'tv_add_rule_condition' and method 'onClick'");
        // castView fails with a message naming the field if the found view is not a TextView; the
        // uncast view is kept so its listener can be removed later.
        target.tv_add_rule_condition = (TextView) Utils.castView(view, R.id.tv_add_rule_condition, "field 'tv_add_rule_condition'", TextView.class);
        this.viewAddRuleCondition = view;
        // Every listener forwards to the same target.onClick, which must tell the views apart by
        // their ids; the debouncing base class drops a click that follows another too closely.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views without a click handler are found and cast in one call and are not kept here,
        // since unbind only needs to null the activity's field for them.
        target.lv_rule_condition_list = (ListView) Utils.findRequiredViewAsType(source, R.id.lv_rule_condition_list, "field 'lv_rule_condition_list'", ListView.class);
        View view2 = Utils.findRequiredView(source, R.id.tv_add_rule_execute, "field 'tv_add_rule_execute' and method 'onClick'");
        target.tv_add_rule_execute = (TextView) Utils.castView(view2, R.id.tv_add_rule_execute, "field 'tv_add_rule_execute'", TextView.class);
        this.viewAddRuleExecute = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lv_rule_execute_list = (ListView) Utils.findRequiredViewAsType(source, R.id.lv_rule_execute_list, "field 'lv_rule_execute_list'", ListView.class);
        target.sl_tap_to_run = (SwipeListLayout) Utils.findRequiredViewAsType(source, R.id.sl_tap_to_run, "field 'sl_tap_to_run'", SwipeListLayout.class);
        target.tv_rule_name = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_rule_name, "field 'tv_rule_name'", TextView.class);
        View view3 = Utils.findRequiredView(source, R.id.ll_rule_name, "field 'll_rule_name' and method 'onClick'");
        // ll_rule_name and ly_navigate_save are assigned without a cast, so their activity fields
        // accept a plain View.
        target.ll_rule_name = view3;
        this.viewRuleName = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
        View view4 = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
        target.ly_navigate_save = view4;
        this.viewNavigateSave = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.navigate_title = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        View view5 = Utils.findRequiredView(source, R.id.ll_delete_rule, "field 'll_delete_rule' and method 'onClick'");
        target.ll_delete_rule = (LinearLayout) Utils.castView(view5, R.id.ll_delete_rule, "field 'll_delete_rule'", LinearLayout.class);
        this.viewDeleteRule = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // btn_navigate_left, tv_tap_to_run and tv_tap_to_run_delete only feed the click handler;
        // the activity has no field for them, so unbind clears just this class's references.
        View view6 = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        this.viewNavigateLeft = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view7 = Utils.findRequiredView(source, R.id.tv_tap_to_run, "method 'onClick'");
        this.viewTapToRun = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.tv_tap_to_run_delete, "method 'onClick'");
        this.viewTapToRunDelete = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws, so callers must unbind exactly once.
        RuleEngineManageActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing target first makes any later unbind fail fast; the activity's view fields
            // are then nulled so the views can be released with the layout.
            this.target = null;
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
            target.ll_delete_rule = null;
            // Removing each listener drops the anonymous listener's reference to the activity,
            // which would otherwise stay reachable from the view.
            this.viewAddRuleCondition.setOnClickListener(null);
            this.viewAddRuleCondition = null;
            this.viewAddRuleExecute.setOnClickListener(null);
            this.viewAddRuleExecute = null;
            this.viewRuleName.setOnClickListener(null);
            this.viewRuleName = null;
            this.viewNavigateSave.setOnClickListener(null);
            this.viewNavigateSave = null;
            this.viewDeleteRule.setOnClickListener(null);
            this.viewDeleteRule = null;
            this.viewNavigateLeft.setOnClickListener(null);
            this.viewNavigateLeft = null;
            this.viewTapToRun.setOnClickListener(null);
            this.viewTapToRun = null;
            this.viewTapToRunDelete.setOnClickListener(null);
            this.viewTapToRunDelete = null;
        }
    }
}
