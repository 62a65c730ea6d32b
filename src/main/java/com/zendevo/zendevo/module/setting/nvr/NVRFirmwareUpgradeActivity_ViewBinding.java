/*
 * Binds the NVRFirmwareUpgradeActivity fields to views in a given root through ButterKnife's
 * Utils, and routes clicks on the upgrade and back buttons to the activity's onClick. The two
 * button views are kept so that unbind can detach their listeners. unbind clears every bound field
 * and may run only once per binding.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zendevo.zendevo.common.userwidget.ProgressUpgrade;
import com.ivyiot.IvySmart.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NVRFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    private NVRFirmwareUpgradeActivity target;
    /**
     * Held only so that unbind can remove the click listeners from these views.
     */
    private View btnUpgradeView;
    private View navigateLeftView;

    @UiThread
    public NVRFirmwareUpgradeActivity_ViewBinding(NVRFirmwareUpgradeActivity target, View view) {
        this.target = target;
        // findRequiredView throws IllegalStateException when the id is absent from the layout, and
        // the quoted description names the field in that message.
        target.ll_latestfirmware = Utils.findRequiredView(view, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        target.ll_nosupport = Utils.findRequiredView(view, R.id.ll_nosupport, "field 'll_nosupport'");
        target.ll_getfirmwaresucc = Utils.findRequiredView(view, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        target.tv_latest_current_version = Utils.findRequiredViewAsType(view, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        target.tv_getfirmwaresucc_new_version = Utils.findRequiredViewAsType(view, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        target.tv_getfirmwaresucc_current_version = Utils.findRequiredViewAsType(view, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        target.tv_nosupport_current_version = Utils.findRequiredViewAsType(view, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        target.tv_whats_new = Utils.findRequiredViewAsType(view, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        // A single lookup serves both the field and the click handler, which is why the
        // description names both.
        View findRequiredView = Utils.findRequiredView(view, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = Utils.castView(findRequiredView, R.id.btn_upgrade, "field 'btn_upgrade'", Button.class);
        this.btnUpgradeView = findRequiredView;
        // DebouncingOnClickListener filters rapid repeat clicks before calling onClick, so a quick
        // double tap on upgrade does not send two requests.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv_upgrade_warn = Utils.findRequiredViewAsType(view, R.id.tv_upgrade_warn, "field 'tv_upgrade_warn'", TextView.class);
        target.ll_upgrade_progress = Utils.findRequiredView(view, R.id.ll_upgrade_progress, "field 'll_upgrade_progress'");
        target.progress_upgrade = Utils.findRequiredViewAsType(view, R.id.progress_upgrade, "field 'progress_upgrade'", ProgressUpgrade.class);
        // The back button has no field; it is looked up only to attach the click handler.
        View navigateLeft = Utils.findRequiredView(view, R.id.btn_navigate_left, "method 'onClick'");
        this.navigateLeftView = navigateLeft;
        navigateLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        NVRFirmwareUpgradeActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.ll_latestfirmware = null;
            target.ll_nosupport = null;
            target.ll_getfirmwaresucc = null;
            target.tv_latest_current_version = null;
            target.tv_getfirmwaresucc_new_version = null;
            target.tv_getfirmwaresucc_current_version = null;
            target.tv_nosupport_current_version = null;
            target.tv_whats_new = null;
            target.btn_upgrade = null;
            target.tv_upgrade_warn = null;
            target.ll_upgrade_progress = null;
            target.progress_upgrade = null;
            this.btnUpgradeView.setOnClickListener(null);
            this.btnUpgradeView = null;
            this.navigateLeftView.setOnClickListener(null);
            this.navigateLeftView = null;
            return;
        }
        // Reached only when unbind has already run for this binding.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
