/*
 * Binds the hotspot-password activity's new-password editor and current-password text. Clicks on
 * the back button and the save area go to its onViewClicked, which picks the action by view id.
 * unbind clears the fields and listeners and can run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class ModifyHotspotPasswordActivity_ViewBinding implements Unbinder {
    private ModifyHotspotPasswordActivity target;
    /**
     * Both click views are kept only so unbind can remove their listeners.
     */
    private View viewNavigateLeft;
    private View viewNavigateRightSave;

    @UiThread
    public ModifyHotspotPasswordActivity_ViewBinding(final ModifyHotspotPasswordActivity target, View source) {
        this.target = target;

        View view;
        target.et_hotspot_new_password = Utils.findRequiredViewAsType(source, R.id.et_hotspot_new_password, "field 'et_hotspot_new_password'", CommonEditText.class);
        target.tv_hotspot_password = Utils.findRequiredViewAsType(source, R.id.tv_hotspot_password, "field 'tv_hotspot_password'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
        viewNavigateLeft = view;
        // Each click passes through the debouncing listener, which filters out near-simultaneous
        // repeats before forwarding to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewNavigateRightSave = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onViewClicked'");
        viewNavigateRightSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ModifyHotspotPasswordActivity target = this.target;
        // A cleared target marks a finished unbind, so a repeat call throws rather than working on
        // views that were set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_hotspot_new_password = null;
        target.tv_hotspot_password = null;

        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewNavigateRightSave.setOnClickListener(null);
        viewNavigateRightSave = null;
    }
}
