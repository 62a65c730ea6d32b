/*
 * Binds the upgrade activity's layout to its fields and click handler, in the form ButterKnife
 * generates. The constructor looks up each view by id in the given root, assigns it to the
 * activity's package-visible field, and keeps the three clickable views so their listeners can be
 * removed later. All three clicks are forwarded to the activity's onClick, which tells them apart
 * by view id. unbind reverses this work and may be called only once.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Holds the activity until unbind, so that a second unbind can be detected.
 */
public class DoorBellFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    private DoorBellFirmwareUpgradeActivity target;
    /**
     * Kept only so that unbind can detach its listener.
     */
    private View btnUpgradeView;
    private View navigateLeftView;
    private View retryView;

    /**
     * Must run on the UI thread. Each findRequiredView call throws when the id is missing from the
     * layout, and its description string names the field or method in that error.
     * findRequiredViewAsType also casts the view to the given class.
     */
    @UiThread
    public DoorBellFirmwareUpgradeActivity_ViewBinding(DoorBellFirmwareUpgradeActivity firmwareUpgradeActivity, View view) {
        this.target = firmwareUpgradeActivity;
        firmwareUpgradeActivity.tv_nosupport_current_version = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        firmwareUpgradeActivity.tv_latest_current_version = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        firmwareUpgradeActivity.tv_getfirmwaresucc_new_version = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        firmwareUpgradeActivity.tv_getfirmwaresucc_current_version = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        firmwareUpgradeActivity.tv_whats_new = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        firmwareUpgradeActivity.imgv_loading = (ImageView) Utils.findRequiredViewAsType(view, R.id.imgv_loading, "field 'imgv_loading'", ImageView.class);
        firmwareUpgradeActivity.tv_progress_tip = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_progress_tip, "field 'tv_progress_tip'", TextView.class);
        firmwareUpgradeActivity.ll_nosupport = Utils.findRequiredView(view, R.id.ll_nosupport, "field 'll_nosupport'");
        firmwareUpgradeActivity.ll_latestfirmware = Utils.findRequiredView(view, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        firmwareUpgradeActivity.ll_getfirmwaresucc = Utils.findRequiredView(view, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        firmwareUpgradeActivity.ll_upgradesucc = Utils.findRequiredView(view, R.id.ll_upgradesucc, "field 'll_upgradesucc'");
        firmwareUpgradeActivity.ll_upgradefail = Utils.findRequiredView(view, R.id.ll_upgradefail, "field 'll_upgradefail'");
        firmwareUpgradeActivity.tv_firmware_upgade_hlep = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_firmware_upgade_hlep, "field 'tv_firmware_upgade_hlep'", TextView.class);
        firmwareUpgradeActivity.tv_firmware_upgade_hlep2 = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_firmware_upgade_hlep2, "field 'tv_firmware_upgade_hlep2'", TextView.class);
        firmwareUpgradeActivity.ll_upgrade_progress = Utils.findRequiredView(view, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
        // The upgrade button is both a field and a click source, so it is stored in the activity
        // and also kept here for unbind.
        View btnUpgrade = Utils.findRequiredView(view, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        firmwareUpgradeActivity.btn_upgrade = btnUpgrade;
        this.btnUpgradeView = btnUpgrade;
        // DebouncingOnClickListener ignores a click that follows too quickly after another, so a
        // double tap runs onClick once.
        btnUpgrade.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                firmwareUpgradeActivity.onClick(view);
            }
        });
        firmwareUpgradeActivity.tv_firmware_note = (TextView) Utils.findRequiredViewAsType(view, R.id.tv_firmware_note, "field 'tv_firmware_note'", TextView.class);
        // The back button has no field; it is only a click source.
        View btnNavigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.navigateLeftView = btnNavigateLeft;
        btnNavigateLeft.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                firmwareUpgradeActivity.onClick(view);
            }
        });
        // Like back, retry only routes its click to onClick.
        View btnRetry = Utils.findRequiredView(view, R.id.btn_retry, "method 'onClick'");
        this.retryView = btnRetry;
        btnRetry.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                firmwareUpgradeActivity.onClick(view);
            }
        });
    }

    /**
     * Clears every bound field and listener so that the views no longer reference the activity; a
     * second call finds target null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        DoorBellFirmwareUpgradeActivity firmwareUpgradeActivity = this.target;
        if (firmwareUpgradeActivity != null) {
            this.target = null;
            firmwareUpgradeActivity.tv_nosupport_current_version = null;
            firmwareUpgradeActivity.tv_latest_current_version = null;
            firmwareUpgradeActivity.tv_getfirmwaresucc_new_version = null;
            firmwareUpgradeActivity.tv_getfirmwaresucc_current_version = null;
            firmwareUpgradeActivity.tv_whats_new = null;
            firmwareUpgradeActivity.imgv_loading = null;
            firmwareUpgradeActivity.tv_progress_tip = null;
            firmwareUpgradeActivity.ll_nosupport = null;
            firmwareUpgradeActivity.ll_latestfirmware = null;
            firmwareUpgradeActivity.ll_getfirmwaresucc = null;
            firmwareUpgradeActivity.ll_upgradesucc = null;
            firmwareUpgradeActivity.ll_upgradefail = null;
            firmwareUpgradeActivity.tv_firmware_upgade_hlep = null;
            firmwareUpgradeActivity.tv_firmware_upgade_hlep2 = null;
            firmwareUpgradeActivity.ll_upgrade_progress = null;
            firmwareUpgradeActivity.btn_upgrade = null;
            firmwareUpgradeActivity.tv_firmware_note = null;
            // Listeners are removed before the view references are dropped, because each anonymous
            // listener holds the activity.
            this.btnUpgradeView.setOnClickListener(null);
            this.btnUpgradeView = null;
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
