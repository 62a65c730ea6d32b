package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

import h.b_2;
import h.c_2;

/**
 * Connects the views of IOTNVRFirmwareUpgradeActivity to its fields and click handler. One
 * instance serves one activity, and unbind may run only once.
 */
public class IOTNVRFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    private IOTNVRFirmwareUpgradeActivity target;
    private View upgradeView;
    private View silentUpgradeView;
    private View navigateLeftView;
    private View retryView;

    @UiThread
    public IOTNVRFirmwareUpgradeActivity_ViewBinding(final IOTNVRFirmwareUpgradeActivity target, View source) {
        this.target = target;

        // Each call takes the view id and a label naming the field or method being bound. Keep the
        // label in step with the field name when renaming.
        target.tv_nosupport_current_version = (TextView) c_2.c(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        target.tv_latest_current_version = (TextView) c_2.c(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        target.tv_getfirmwaresucc_new_version = (TextView) c_2.c(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        target.tv_getfirmwaresucc_current_version = (TextView) c_2.c(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        target.tv_whats_new = (TextView) c_2.c(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        target.tv_whats_new_tip = (TextView) c_2.c(source, R.id.tv_whats_new_tip, "field 'tv_whats_new_tip'", TextView.class);
        target.progress_upgrade = (ProgressUpgrade) c_2.c(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
        target.tv_progress_tip = (TextView) c_2.c(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
        // The layout containers are stored as plain View with no cast, so their layout type can
        // change without touching this class.
        target.ll_nosupport = c_2.b(source, R.id.ll_nosupport, "field 'll_nosupport'");
        target.ll_latestfirmware = c_2.b(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        target.ll_getfirmwaresucc = c_2.b(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        target.ll_upgradesucc = c_2.b(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
        target.ll_upgradefail = c_2.b(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
        target.ly_firmware_upgade_hlep2 = c_2.b(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
        target.ll_upgrade_progress = c_2.b(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
        // The button view is kept both in the activity field and privately here. The private copy
        // lets unbind remove the listener after the activity field has been cleared.
        upgradeView = c_2.b(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = upgradeView;
        // All four listeners call the same onClick, so onClick has to tell the views apart by id.
        upgradeView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_firmware_note = (TextView) c_2.c(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
        silentUpgradeView = c_2.b(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
        target.ly_silent_upgrade = silentUpgradeView;
        silentUpgradeView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        // Back and retry have no field in the activity. This binding holds them only to route
        // their clicks and to detach the listeners later.
        navigateLeftView = c_2.b(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
        retryView = c_2.b(source, com.meishu.sdk.R.id.btn_retry, "method 'onClick'");
        retryView.setOnClickListener(new b_2() {
            @Override
            public void b(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IOTNVRFirmwareUpgradeActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

        // Removing the listeners drops the views' references back to the activity.
        upgradeView.setOnClickListener(null);
        upgradeView = null;
        silentUpgradeView.setOnClickListener(null);
        silentUpgradeView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
        retryView.setOnClickListener(null);
        retryView = null;
    }
}
