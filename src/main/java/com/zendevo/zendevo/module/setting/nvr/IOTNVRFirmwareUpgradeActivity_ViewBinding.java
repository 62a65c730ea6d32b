/*
 * Fills an IOTNVRFirmwareUpgradeActivity's view fields from a root view, routes four clickable
 * views to its onClick, and undoes both in unbind. The constructor looks up every view by id, so
 * it must run after the layout holding those ids is in the source view. unbind may run only once;
 * afterwards the activity's fields are null and the views have no click listeners. The four View
 * fields hold the clickable views between the two calls, so their listeners can be removed even
 * where the activity keeps no field for them.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

public class IOTNVRFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Activity the bindings write into; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private IOTNVRFirmwareUpgradeActivity target;
    /**
     * These four are kept only so unbind can detach listeners; navigateLeftView and retryView have
     * no matching activity field, so these references are the only way back to them.
     */
    private View upgradeView;
    private View silentUpgradeView;
    private View navigateLeftView;
    private View retryView;

    @UiThread
    public IOTNVRFirmwareUpgradeActivity_ViewBinding(final IOTNVRFirmwareUpgradeActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or, for the typed lookups, if the view is of
        // another class; the quoted text names the field in that error message.
        target.tv_nosupport_current_version = Utils.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        target.tv_latest_current_version = Utils.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        target.tv_getfirmwaresucc_new_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        target.tv_getfirmwaresucc_current_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        target.tv_whats_new = Utils.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        target.tv_whats_new_tip = Utils.findRequiredViewAsType(source, R.id.tv_whats_new_tip, "field 'tv_whats_new_tip'", TextView.class);
        target.progress_upgrade = Utils.findRequiredViewAsType(source, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
        target.tv_progress_tip = Utils.findRequiredViewAsType(source, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
        // Container layouts are bound as plain View, so the activity uses them only through the
        // View API unless it casts.
        target.ll_nosupport = Utils.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
        target.ll_latestfirmware = Utils.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        target.ll_getfirmwaresucc = Utils.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        target.ll_upgradesucc = Utils.findRequiredView(source, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
        target.ll_upgradefail = Utils.findRequiredView(source, R.id.ll_upgradefail, "field 'll_upgradefail'");
        target.ly_firmware_upgade_hlep2 = Utils.findRequiredView(source, R.id.ly_firmware_upgade_hlep2, "field 'ly_firmware_upgade_hlep2'");
        target.ll_upgrade_progress = Utils.findRequiredView(source, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
        upgradeView = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = upgradeView;
        // The debouncing listener drops extra clicks that arrive before its pending re-enable runs
        // on the main thread, so a fast double tap yields one onClick.
        upgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tv_firmware_note = Utils.findRequiredViewAsType(source, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
        silentUpgradeView = Utils.findRequiredView(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
        target.ly_silent_upgrade = silentUpgradeView;
        silentUpgradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // The back and retry buttons only get click handling; they are stored here and never
        // written to the activity.
        navigateLeftView = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        retryView = Utils.findRequiredView(source, R.id.btn_retry, "method 'onClick'");
        retryView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        IOTNVRFirmwareUpgradeActivity target = this.target;
        // Clearing target before anything else makes any later call fail here instead of touching
        // fields that are already null.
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

        // Listeners are removed because each anonymous listener captures the activity, so a view
        // that outlives it would otherwise keep it reachable.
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
