/*
 * Wires the activity's views on bind and clears them on unbind. The constructor looks up the title
 * TextView and five clickable views in the source view. It gives each clickable view a
 * DebouncingOnClickListener that forwards to the activity's single onClick, and keeps the views so
 * unbind can detach the listeners. Lookups use findRequiredView, so a missing id fails at bind
 * time.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlarmSoundSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null target marks the binding as already released.
     */
    private AlarmSoundSettingActivity target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View messageSettingDefaultView;
    private View messageSettingCustomView;
    private View navigateLeftView;
    private View recordVoiceView;
    private View customDeleteView;

    @UiThread
    public AlarmSoundSettingActivity_ViewBinding(final AlarmSoundSettingActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the target member for Utils' error messages.
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_message_setting_default, "method 'onClick'");
        messageSettingDefaultView = view;
        // Debouncing drops a click that arrives too soon after the previous one, so a fast double
        // tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message_setting_custom, "method 'onClick'");
        messageSettingCustomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record_voice, "method 'onClick'");
        recordVoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_message_setting_custom_delete, "method 'onClick'");
        customDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        AlarmSoundSettingActivity target = this.target;
        // A second unbind throws instead of doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            target.navigate_title = null;

            // Listeners are removed before the references are dropped, so the views no longer hold
            // listeners that capture the activity.
            messageSettingDefaultView.setOnClickListener(null);
            messageSettingDefaultView = null;

            messageSettingCustomView.setOnClickListener(null);
            messageSettingCustomView = null;

            navigateLeftView.setOnClickListener(null);
            navigateLeftView = null;

            recordVoiceView.setOnClickListener(null);
            recordVoiceView = null;

            customDeleteView.setOnClickListener(null);
            customDeleteView = null;
        }
    }
}
