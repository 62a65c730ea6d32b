/*
 * Binds the silent upgrade setting activity's toggle to its layout view and sends back-button
 * clicks to the activity's onClick. Both views are found by id and must exist in the layout.
 * unbind clears the toggle field and the back button's listener, and it may be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class IOTSilentUpgradeSettingActivity_ViewBinding implements Unbinder {
    private IOTSilentUpgradeSettingActivity target;

    /**
     * The back button is bound for clicks only, so this field is kept just so unbind can remove
     * its listener.
     */
    private View viewNavigateLeft;

    @UiThread
    public IOTSilentUpgradeSettingActivity_ViewBinding(final IOTSilentUpgradeSettingActivity target, View source) {
        this.target = target;

        View view;
        target.tb_automatic_firmware_update = Utils.findRequiredViewAsType(source, R.id.tb_automatic_firmware_update, "field 'tb_automatic_firmware_update'", VariableToggleButton.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        // The debouncing listener drops a rapid repeat tap on the back button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IOTSilentUpgradeSettingActivity target = this.target;
        // A second unbind throws here because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_automatic_firmware_update = null;

        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
    }
}
