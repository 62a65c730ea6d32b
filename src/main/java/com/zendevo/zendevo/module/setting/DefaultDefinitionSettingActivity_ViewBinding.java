/*
 * Connects the default-stream screen's radio group and its two buttons to the activity's fields
 * and sends back-button clicks to the activity's onClick. unbind clears those fields and the
 * button's listener, and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DefaultDefinitionSettingActivity_ViewBinding implements Unbinder {
    private DefaultDefinitionSettingActivity target;
    private View leftButton;

    @UiThread
    public DefaultDefinitionSettingActivity_ViewBinding(final DefaultDefinitionSettingActivity activity, View sourceView) {
        // Kept so unbind can reach the activity; becoming null marks the binding as cleared.
        this.target = activity;
        // Each typed lookup throws if the id is missing or the view is not the expected class, so
        // the activity never gets a wrong-typed field.
        activity.rg_default_definition = Utils.findRequiredViewAsType(sourceView, R.id.rg_default_definition, "field 'rg_default_definition'", RadioGroup.class);
        activity.rb_default_definition_main = Utils.findRequiredViewAsType(sourceView, R.id.rb_default_definition_main, "field 'rb_default_definition_main'", RadioButton.class);
        activity.rb_default_definition_sub = Utils.findRequiredViewAsType(sourceView, R.id.rb_default_definition_sub, "field 'rb_default_definition_sub'", RadioButton.class);
        // The back button has no activity field; this binding holds its only reference so its
        // listener can be removed.
        View layout = Utils.findRequiredView(sourceView, R.id.btn_navigate_left, "method 'onClick'");
        this.leftButton = layout;
        layout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onClick(v);
            }
        });
    }

    /**
     * A second call throws because target is already null, and the back button loses its listener
     * so it no longer calls into the activity.
     */
    @Override
    public void unbind() {
        DefaultDefinitionSettingActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.rg_default_definition = null;
        activity.rb_default_definition_main = null;
        activity.rb_default_definition_sub = null;
        this.leftButton.setOnClickListener(null);
        this.leftButton = null;
    }
}
