/*
 * Connects the views of an alert sensitivity activity's layout to fields of that activity, and
 * sends clicks on five sensitivity rows and the left navigation button to the activity's onClick.
 * The constructor finds each required view inside the given source view and assigns it to the
 * matching target field. Clickable views are also kept in private fields so that unbind can detach
 * their listeners later. unbind clears every bound field and listener, and it can run only once
 * per binding.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.RulerView;
import com.ivyiot.IvySmart.R;

public class AlertSensitivityTwoActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and reset to null by unbind; a null value is how a second unbind call
     * is detected.
     */
    private AlertSensitivityTwoActivity target;

    /**
     * These six fields hold the clickable views so their listeners can be removed in unbind. For
     * btn_navigate_left this is the only reference, because the target has no field for that view.
     */
    private View view2131298949;
    private View view2131298932;
    private View view2131298948;
    private View view2131298950;
    private View view2131298947;
    private View view2131297724;

    @UiThread
    public AlertSensitivityTwoActivity_ViewBinding(AlertSensitivityTwoActivity target, View source) {
        this.target = target;

        // The quoted description goes into the error ButterKnife raises when the view is missing
        // or has another type, so a layout change shows up as a failure at bind time.
        target.iv_alert_sensitivity = Utils.findRequiredViewAsType(source, R.id.iv_alert_sensitivity, "field 'iv_alert_sensitivity'", ImageView.class);
        target.rulerView = Utils.findRequiredViewAsType(source, R.id.rulerView_horizontal, "field 'rulerView'", RulerView.class);
        target.sb_progress = Utils.findRequiredViewAsType(source, R.id.sb_progress, "field 'sb_progress'", SeekBar.class);
        // A single local variable is reused for each clickable view before that view is stored in
        // its own field.
        View view;
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_very_low, "field 'rl_sensitivity_very_low' and method 'onClick'");
        target.rl_sensitivity_very_low = view;
        view2131298932 = view;
        // ButterKnife's debouncing listener ignores a further click that arrives before it
        // re-enables on the main thread, so a quick double tap on a row calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All five rows and the back button share target.onClick, so that method must tell
                // them apart by the view it receives.
                target.onClick(p0);
            }
        });
        target.iv_sensitivity_very_low_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_very_low_check, "field 'iv_sensitivity_very_low_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_lower, "field 'rl_sensitivity_lower' and method 'onClick'");
        target.rl_sensitivity_lower = view;
        view2131298948 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_sensitivity_lower_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_lower_check, "field 'iv_sensitivity_lower_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_low, "field 'rl_sensitivity_low' and method 'onClick'");
        target.rl_sensitivity_low = view;
        view2131298950 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_sensitivity_low_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_low_check, "field 'iv_sensitivity_low_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_middle, "field 'rl_sensitivity_middle' and method 'onClick'");
        target.rl_sensitivity_middle = view;
        view2131298949 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.iv_sensitivity_middle_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_middle_check, "field 'iv_sensitivity_middle_check'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_sensitivity_high, "field 'rl_sensitivity_high' and method 'onClick'");
        target.rl_sensitivity_high = view;
        view2131298947 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_lowPower_pir_tip = Utils.findRequiredViewAsType(source, R.id.tv_lowPower_pir_tip, "field 'tv_lowPower_pir_tip'", TextView.class);
        target.iv_sensitivity_high_check = Utils.findRequiredViewAsType(source, R.id.iv_sensitivity_high_check, "field 'iv_sensitivity_high_check'", ImageView.class);
        // Only the click is bound here; no target field receives this view.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is copied to a local first so its fields can still be cleared after
        // this.target is set to null.
        AlertSensitivityTwoActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing the target's fields drops its references to views of the layout being unbound.
        target.iv_alert_sensitivity = null;
        target.rulerView = null;
        target.sb_progress = null;
        target.rl_sensitivity_very_low = null;
        target.iv_sensitivity_very_low_check = null;
        target.rl_sensitivity_lower = null;
        target.iv_sensitivity_lower_check = null;
        target.rl_sensitivity_low = null;
        target.iv_sensitivity_low_check = null;
        target.rl_sensitivity_middle = null;
        target.iv_sensitivity_middle_check = null;
        target.rl_sensitivity_high = null;
        target.tv_lowPower_pir_tip = null;
        target.iv_sensitivity_high_check = null;

        // The anonymous listeners capture the target activity, so they are removed before the view
        // references are dropped; otherwise the views would keep the activity reachable.
        view2131298932.setOnClickListener(null);
        view2131298932 = null;
        view2131298948.setOnClickListener(null);
        view2131298948 = null;
        view2131298950.setOnClickListener(null);
        view2131298950 = null;
        view2131298949.setOnClickListener(null);
        view2131298949 = null;
        view2131298947.setOnClickListener(null);
        view2131298947 = null;
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
    }
}
