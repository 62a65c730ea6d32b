/*
 * Binds the views of the NVR camera firmware-upgrade screen to fields of
 * NVRIPCFirmwareUpgradeActivity with ButterKnife, and sends clicks on the upgrade and back buttons
 * to the activity's onClick. The constructor looks up each view in the given source view and fails
 * when a required view is absent. It keeps the two clickable views so that unbind can later detach
 * their listeners. Calling unbind once clears every bound field on the activity. A second call
 * throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRIPCFirmwareUpgradeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null and uses that to detect a repeated call.
     */
    private NVRIPCFirmwareUpgradeActivity target;
    /**
     * Kept so unbind can remove the click listener even after it has nulled target.btn_upgrade.
     */
    private View viewBtnUpgrade;
    /**
     * The back button has no field on the activity, so this is the only reference unbind can use
     * to detach its listener.
     */
    private View viewBtnNavigateLeft;

    @UiThread
    public NVRIPCFirmwareUpgradeActivity_ViewBinding(final NVRIPCFirmwareUpgradeActivity target, View source) {
        this.target = target;

        View view;
        target.ll_latestfirmware = Utils.findRequiredView(source, R.id.ll_latestfirmware, "field 'll_latestfirmware'");
        target.ll_nosupport = Utils.findRequiredView(source, R.id.ll_nosupport, "field 'll_nosupport'");
        target.ll_getfirmwaresucc = Utils.findRequiredView(source, R.id.ll_getfirmwaresucc, "field 'll_getfirmwaresucc'");
        target.tv_latest_current_version = Utils.findRequiredViewAsType(source, R.id.tv_latest_current_version, "field 'tv_latest_current_version'", TextView.class);
        // The description string is used only in the error message when the view is missing; here
        // it names both the field and the click method.
        view = Utils.findRequiredView(source, R.id.btn_upgrade, "field 'btn_upgrade' and method 'onClick'");
        target.btn_upgrade = Utils.castView(view, R.id.btn_upgrade, "field 'btn_upgrade'", Button.class);
        viewBtnUpgrade = view;
        // DebouncingOnClickListener ignores a further click arriving in quick succession, so one
        // tap triggers the upgrade handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_upgrade_warn = Utils.findRequiredViewAsType(source, R.id.tv_upgrade_warn, "field 'tv_upgrade_warn'", TextView.class);
        target.tv_getfirmwaresucc_new_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_new_version, "field 'tv_getfirmwaresucc_new_version'", TextView.class);
        target.tv_getfirmwaresucc_current_version = Utils.findRequiredViewAsType(source, R.id.tv_getfirmwaresucc_current_version, "field 'tv_getfirmwaresucc_current_version'", TextView.class);
        target.tv_nosupport_current_version = Utils.findRequiredViewAsType(source, R.id.tv_nosupport_current_version, "field 'tv_nosupport_current_version'", TextView.class);
        target.tv_whats_new = Utils.findRequiredViewAsType(source, R.id.tv_whats_new, "field 'tv_whats_new'", TextView.class);
        // Only a click handler is bound here, so no activity field is assigned.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewBtnNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        NVRIPCFirmwareUpgradeActivity target = this.target;
        // Reading target into a local first lets the method clear this.target before the
        // activity's fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_latestfirmware = null;
        target.ll_nosupport = null;
        target.ll_getfirmwaresucc = null;
        target.tv_latest_current_version = null;
        target.btn_upgrade = null;
        target.tv_upgrade_warn = null;
        target.tv_getfirmwaresucc_new_version = null;
        target.tv_getfirmwaresucc_current_version = null;
        target.tv_nosupport_current_version = null;
        target.tv_whats_new = null;
        // Removing the listeners drops the anonymous listeners' references to the activity.
        viewBtnUpgrade.setOnClickListener(null);
        viewBtnUpgrade = null;
        viewBtnNavigateLeft.setOnClickListener(null);
        viewBtnNavigateLeft = null;
    }
}
