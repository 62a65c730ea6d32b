/*
 * Connects the doorbell firmware upgrade activity's view fields to views in the inflated layout,
 * and sends clicks from four views to the activity's onClick. The constructor resolves every view
 * by id through ButterKnife's required-view lookup, which throws when an id is absent, so the
 * layout must contain all of them. The four clickable views are also kept in this object's own
 * fields so that unbind can detach their listeners. unbind nulls every activity field and listener
 * and may run only once for each binding instance.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

public class IOTDoorbellFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Cleared at the start of unbind, so a null value here marks the binding as already released.
     */
    private IOTDoorbellFirmwareUpgradeActivity target;

    /**
     * Held only so unbind can remove the click listener; it is the same view as the activity's
     * btn_upgrade.
     */
    private View viewBtnUpgrade;

    private View viewSilentUpgrade;

    /**
     * The navigate-left and retry views have a click binding but no activity field, so these
     * fields are the only references unbind can use to clear their listeners.
     */
    private View viewNavigateLeft;

    private View viewRetry;

    @UiThread
    public IOTDoorbellFirmwareUpgradeActivity_ViewBinding(final IOTDoorbellFirmwareUpgradeActivity target, View source) {
        // Stored before any lookup so unbind can later find the activity through this field.
        this.target = target;

        View view;
        target.tv_nosupport_current_version = Utils.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        target.tv_latest_current_version = Utils.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        target.tv_getfirmwaresucc_new_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        target.tv_getfirmwaresucc_current_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        target.tv_whats_new = Utils.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        target.tv_whats_new_tip = Utils.findRequiredViewAsType(source, R.id.tv_whats_new_tip, "field 'tv_whats_new_tip'", TextView.class);
        target.progress_upgrade = Utils.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
        target.tv_progress_tip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
        target.ll_nosupport = Utils.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
        target.ll_latestfirmware = Utils.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        target.ll_getfirmwaresucc = Utils.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        target.ll_upgradesucc = Utils.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
        target.ll_upgradefail = Utils.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
        target.ly_firmware_upgade_hlep2 = Utils.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
        target.ll_upgrade_progress = Utils.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
        // The lookup description names both the field and the method, so a missing view is
        // reported against both bindings.
        view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = view;
        viewBtnUpgrade = view;
        // ButterKnife's debouncing listener drops a repeated click that arrives before the
        // previous one has been released, so a double tap does not start onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_firmware_note = Utils.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
        target.ly_silent_upgrade = view;
        viewSilentUpgrade = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click is bound here, so the view is kept just in this binding's field and never
        // assigned to the activity.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Retry goes to the same onClick as the other three views, so the activity must tell them
        // apart by view id.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        viewRetry = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IOTDoorbellFirmwareUpgradeActivity target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the activity fields are reset, so a failure later in this method still
        // counts the binding as released.
        this.target = null;

        target.tv_nosupport_current_version = null;
        target.tv_latest_current_version = null;
        target.tv_getfirmwaresucc_new_version = null;
        target.tv_getfirmwaresucc_current_version = null;
        target.tv_whats_new = null;
        target.tv_whats_new_tip = null;
        target.progress_upgrade = null;
        target.tv_progress_tip = null;
        target.ll_nosupport = null;
        target.ll_latestfirmware = null;
        target.ll_getfirmwaresucc = null;
        target.ll_upgradesucc = null;
        target.ll_upgradefail = null;
        target.ly_firmware_upgade_hlep2 = null;
        target.ll_upgrade_progress = null;
        target.btn_upgrade = null;
        target.tv_firmware_note = null;
        target.ly_silent_upgrade = null;

        // Removing each listener lets the views stop referencing the anonymous listeners, which
        // capture the activity.
        this.viewBtnUpgrade.setOnClickListener(null);
        this.viewBtnUpgrade = null;
        this.viewSilentUpgrade.setOnClickListener(null);
        this.viewSilentUpgrade = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
        this.viewRetry.setOnClickListener(null);
        this.viewRetry = null;
    }
}
