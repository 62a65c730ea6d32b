/*
 * Wires a MaintainActivity's title text and its two toggle buttons into the activity's fields.
 * Clicks on both toggles and on the back button go to the activity's single onClick handler, which
 * has to tell them apart by view id. The constructor does every lookup at bind time, and unbind
 * reverses them once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class MaintainActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can reach the activity, and null after unbind; a second unbind detects it
     * that way.
     */
    private MaintainActivity target;
    private View viewScheduleRestart;
    private View viewAutomaticUpgrade;
    private View viewNavigateLeft;

    @UiThread
    public MaintainActivity_ViewBinding(final MaintainActivity target, View source) {
        this.target = target;

        View view;
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        // One lookup serves both the field and the click handler, so a missing id fails here with
        // a description naming both.
        view = Utils.findRequiredView(source, R.id.tb_schedule_restart, "field 'mTbScheduleRestart' and method 'onClick'");
        target.mTbScheduleRestart = Utils.castView(view, R.id.tb_schedule_restart, "field 'mTbScheduleRestart'", ToggleButton.class);
        viewScheduleRestart = view;
        // Clicks pass through the debouncing listener, which filters out near-simultaneous repeats
        // before calling onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_automatic_upgrade, "field 'mTbAutomaticUpgrade' and method 'onClick'");
        target.mTbAutomaticUpgrade = Utils.castView(view, R.id.tb_automatic_upgrade, "field 'mTbAutomaticUpgrade'", ToggleButton.class);
        viewAutomaticUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        viewNavigateLeft = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MaintainActivity target = this.target;
        // Clearing target first makes unbind one-shot: a second call throws instead of touching
        // views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigateTitle = null;
        target.mTbScheduleRestart = null;
        target.mTbAutomaticUpgrade = null;

        // The anonymous listeners hold the activity, so each is removed before its view reference
        // is dropped.
        viewScheduleRestart.setOnClickListener(null);
        viewScheduleRestart = null;
        viewAutomaticUpgrade.setOnClickListener(null);
        viewAutomaticUpgrade = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
    }
}
