/*
 * Wires VoiceMessageSettingActivity to its layout through ButterKnife. The constructor stores the
 * title, the default and custom check icons and a SwipeListLayout in the activity's fields. It
 * then attaches click listeners to five views (the default and custom rows, the back button, the
 * record button and the custom delete text), and each listener forwards to the activity's single
 * onClick. unbind clears those fields, detaches every listener and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SwipeListLayout;
import com.ivyiot.IvySmart.R;

public class VoiceMessageSettingActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private VoiceMessageSettingActivity target;

    /**
     * These five views are kept only so unbind can remove their listeners; the activity has no
     * fields for them.
     */
    private View viewMessageSettingDefault;
    private View viewMessageSettingCustom;
    private View viewNavigateLeft;
    private View viewRecordVoice;
    private View viewMessageSettingCustomDelete;

    @UiThread
    public VoiceMessageSettingActivity_ViewBinding(VoiceMessageSettingActivity target, View source) {
        this.target = target;

        View view;
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        target.iv_message_setting_default_check = Utils.findRequiredViewAsType(source, R.id.iv_message_setting_default_check, "field 'iv_message_setting_default_check'", ImageView.class);
        target.iv_message_setting_custom_check = Utils.findRequiredViewAsType(source, R.id.iv_message_setting_custom_check, "field 'iv_message_setting_custom_check'", ImageView.class);
        // The lookup is typed as SwipeListLayout, so the view with this id must be that class or a
        // subclass, or binding throws.
        target.sl_message_setting_custom = Utils.findRequiredViewAsType(source, R.id.sl_message_setting_custom, "field 'sl_message_setting_custom'", SwipeListLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_message_setting_default, "method 'onClick'");
        viewMessageSettingDefault = view;
        // Every listener calls the same onClick, so the activity tells the five sources apart by
        // view id. Debouncing drops a repeated click that comes before the listener resets.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_message_setting_custom, "method 'onClick'");
        viewMessageSettingCustom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The record button is bound to onClick like the other rows and has no field of its own.
        view = Utils.findRequiredView(source, R.id.btn_record_voice, "method 'onClick'");
        viewRecordVoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // The delete text is bound as a required view, so the layout must contain it even if it is
        // hidden at first.
        view = Utils.findRequiredView(source, R.id.tv_message_setting_custom_delete, "method 'onClick'");
        viewMessageSettingCustomDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        VoiceMessageSettingActivity target = this.target;
        // Calling unbind twice throws instead of clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigate_title = null;
        target.iv_message_setting_default_check = null;
        target.iv_message_setting_custom_check = null;
        // The swipe layout is cleared along with the other fields, so the activity must not use
        // any of them after unbind.
        target.sl_message_setting_custom = null;

        // Detaching each listener releases its reference to the activity; the order of these steps
        // does not matter.
        viewMessageSettingDefault.setOnClickListener(null);
        viewMessageSettingDefault = null;
        viewMessageSettingCustom.setOnClickListener(null);
        viewMessageSettingCustom = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewRecordVoice.setOnClickListener(null);
        viewRecordVoice = null;
        viewMessageSettingCustomDelete.setOnClickListener(null);
        viewMessageSettingCustomDelete = null;
    }
}
