/*
 * Binds the silent upgrade info activity's row and value text to views in its layout, and sends
 * clicks on the row and the back button to the activity's onClick. Each view is found by id and
 * must exist in the layout. The clickable views are also stored here so that unbind can detach
 * their listeners, and unbind may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTSilentUpgradeInfoActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also makes a second unbind call throw.
     */
    private IOTSilentUpgradeInfoActivity target;

    private View viewAutomaticFirmwareUpdate;

    /**
     * The back button is bound for clicks only, so this field is its sole reference for unbind.
     */
    private View viewNavigateLeft;

    @UiThread
    public IOTSilentUpgradeInfoActivity_ViewBinding(final IOTSilentUpgradeInfoActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.ly_automatic_firmware_update, "field 'ly_automatic_firmware_update' and method 'onClick'");
        target.ly_automatic_firmware_update = view;
        viewAutomaticFirmwareUpdate = view;
        // The debouncing listener suppresses a rapid repeat click, so the setting screen is not
        // opened twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_automatic_firmware_update_value = Utils.findRequiredViewAsType(source, R.id.tv_automatic_firmware_update_value, "field 'tv_automatic_firmware_update_value'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        IOTSilentUpgradeInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding counts as released even if a later step fails.
        this.target = null;

        target.ly_automatic_firmware_update = null;
        target.tv_automatic_firmware_update_value = null;

        // Detaching the listeners drops the views' references to listeners that capture the
        // activity.
        this.viewAutomaticFirmwareUpdate.setOnClickListener(null);
        this.viewAutomaticFirmwareUpdate = null;
        this.viewNavigateLeft.setOnClickListener(null);
        this.viewNavigateLeft = null;
    }
}
