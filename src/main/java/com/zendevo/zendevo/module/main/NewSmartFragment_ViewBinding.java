/*
 * Binds NewSmartFragment's views. It finds the ViewPager, the log button and the status-bar
 * spacer, and attaches debouncing listeners to the log and add buttons that forward to the
 * fragment's onClick. ButterKnife.bind returns this object, and the fragment stores it as its
 * Unbinder and calls unbind in onDestroy to clear those fields and listeners.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NewSmartFragment_ViewBinding implements Unbinder {
    private NewSmartFragment target;

    private View viewRuleLogs;

    private View viewRuleAdd;

    @UiThread
    public NewSmartFragment_ViewBinding(NewSmartFragment target, View view) {
        this.target = target;

        View view1;
        target.viewpager_iot_rule = Utils.findRequiredViewAsType(view, R.id.viewpager_iot_rule, "field 'viewpager_iot_rule'", ViewPager.class);
        // The log button is both a bound field and a click target, so one lookup serves both, and
        // castView checks that it is an ImageView.
        view1 = Utils.findRequiredView(view, R.id.iv_navigate_rule_logs, "field 'iv_navigate_rule_logs' and method 'onClick'");
        target.iv_navigate_rule_logs = Utils.castView(view1, R.id.iv_navigate_rule_logs, "field 'iv_navigate_rule_logs'", ImageView.class);
        this.viewRuleLogs = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
        target.status_bar_view = Utils.findRequiredView(view, R.id.status_bar_view, "field 'status_bar_view'");
        // The view parameter is overwritten with the add button, so lookups against the root
        // layout must stay above this line. The add button has a listener but no field.
        view = Utils.findRequiredView(view, R.id.iv_navigate_rule_add, "method 'onClick'");
        this.viewRuleAdd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p) {
                target.onClick(p);
            }
        });
    }

    @Override
    public void unbind() {
        NewSmartFragment target = this.target;
        // A second call throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewpager_iot_rule = null;
        target.iv_navigate_rule_logs = null;
        target.status_bar_view = null;

        this.viewRuleLogs.setOnClickListener(null);
        this.viewRuleLogs = null;
        this.viewRuleAdd.setOnClickListener(null);
        this.viewRuleAdd = null;
    }
}
