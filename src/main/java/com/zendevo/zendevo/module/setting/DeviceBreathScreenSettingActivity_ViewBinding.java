/*
 * Binds the sleep-level screen's radio group and its four buttons into the activity's fields and
 * routes back-button clicks to the activity's onClick. Each lookup fails at construction if the
 * layout lacks the id or has the wrong view type. unbind clears the activity fields and the
 * back-button listener and throws if called again; afterwards those fields are null, which the
 * activity's loading code checks before touching a button.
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

/**
 * Implements ButterKnife's Unbinder; only target and the back button are kept here, since the
 * radio views need no listener removal.
 */
public class DeviceBreathScreenSettingActivity_ViewBinding implements Unbinder {
    private DeviceBreathScreenSettingActivity target;
    private View leftButton;

    /**
     * All five radio views are assigned before the back button is wired, so a missing radio id
     * throws before any listener exists.
     */
    @UiThread
    public DeviceBreathScreenSettingActivity_ViewBinding(final DeviceBreathScreenSettingActivity activity, View sourceView) {
        this.target = activity;
        activity.rg_breath_screen_setting = Utils.findRequiredViewAsType(sourceView, R.id.rg_breath_screen_setting, "field 'rg_breath_screen_setting'", RadioGroup.class);
        activity.rb_breath_screen_setting_1 = Utils.findRequiredViewAsType(sourceView, R.id.rb_breath_screen_setting_1, "field 'rb_breath_screen_setting_1'", RadioButton.class);
        activity.rb_breath_screen_setting_2 = Utils.findRequiredViewAsType(sourceView, R.id.rb_breath_screen_setting_2, "field 'rb_breath_screen_setting_2'", RadioButton.class);
        activity.rb_breath_screen_setting_3 = Utils.findRequiredViewAsType(sourceView, R.id.rb_breath_screen_setting_3, "field 'rb_breath_screen_setting_3'", RadioButton.class);
        // The fourth button is bound like the others, even though the activity treats it as level
        // 0.
        activity.rb_breath_screen_setting_4 = Utils.findRequiredViewAsType(sourceView, R.id.rb_breath_screen_setting_4, "field 'rb_breath_screen_setting_4'", RadioButton.class);
        // Bound for its click only; this field is the sole reference used later to detach the
        // listener.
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
     * target is cleared first, so a second call throws; the radio fields become null, which the
     * activity's null checks in loadDeviceBreathScreenView rely on.
     */
    @Override
    public void unbind() {
        DeviceBreathScreenSettingActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.rg_breath_screen_setting = null;
        activity.rb_breath_screen_setting_1 = null;
        activity.rb_breath_screen_setting_2 = null;
        activity.rb_breath_screen_setting_3 = null;
        activity.rb_breath_screen_setting_4 = null;
        // Removing the debounced listener stops the back button from reaching the activity after
        // unbinding.
        this.leftButton.setOnClickListener(null);
        this.leftButton = null;
    }
}
