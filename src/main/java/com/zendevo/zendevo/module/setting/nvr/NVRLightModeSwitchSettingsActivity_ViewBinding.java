/*
 * Connects NVRLightModeSwitchSettingsActivity to its layout. The constructor finds each required
 * view in the source view, assigns the activity's bound fields and gives thirteen views a click
 * listener that forwards to the activity's onClick. Views that are only click targets live solely
 * in this object's fields, so unbind can remove their listeners later. unbind may run once; it
 * nulls the activity's fields, clears every listener and drops the target, so a second call
 * throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRLightModeSwitchSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind.
     */
    private NVRLightModeSwitchSettingsActivity target;

    /**
     * Each of these holds a view that got a listener, whether or not the activity also keeps it as
     * a field, so unbind can clear the listener without looking the view up again.
     */
    private View viewRbNightSwitchAuto;

    private View viewRbNightSwitchFullColor;

    private View viewRbNightVisionOffAll;

    private View viewRbNightVisionOn;

    private View viewRlNightVisionOffAll;

    private View viewRlNightSwitchAuto;

    private View viewBtnNavigateLeft;

    private View viewTvNightSwitchAuto;

    private View viewTvNightSwitchFullColor;

    private View viewTvNightVisionOn;

    private View viewTvNightVisionOffAll;

    private View viewRlNightSwitchFullColor;

    private View viewRlNightVisionOn;

    /**
     * Each required lookup throws if its id is missing from source and names the field or method
     * in the message, so a layout change that drops one of these ids fails at bind time.
     */
    @UiThread
    public NVRLightModeSwitchSettingsActivity_ViewBinding(final NVRLightModeSwitchSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The radio group is a field only and gets no listener; the radio buttons are wired one by
        // one, so clicks, not group check changes, drive the activity.
        target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
        // Found once as a View and then cast to RadioButton, so the field and the listener share
        // one instance.
        view = Utils.findRequiredView(source, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto' and method 'onClick'");
        target.rb_night_switch_auto = Utils.castView(view, R.id.rb_night_switch_auto, "field 'rb_night_switch_auto'", RadioButton.class);
        viewRbNightSwitchAuto = view;
        // The debouncing listener ignores a repeat click that arrives before the previous one is
        // handled; the activity's onClick tells the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor' and method 'onClick'");
        target.rb_night_switch_fullColor = Utils.castView(view, R.id.rb_night_switch_fullColor, "field 'rb_night_switch_fullColor'", RadioButton.class);
        viewRbNightSwitchFullColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all' and method 'onClick'");
        target.rb_night_vision_off_all = Utils.castView(view, R.id.rb_night_vision_off_all, "field 'rb_night_vision_off_all'", RadioButton.class);
        viewRbNightVisionOffAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_night_vision_on, "field 'rb_night_vision_on' and method 'onClick'");
        target.rb_night_vision_on = Utils.castView(view, R.id.rb_night_vision_on, "field 'rb_night_vision_on'", RadioButton.class);
        viewRbNightVisionOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Cast to RelativeLayout to match the field's declared type.
        view = Utils.findRequiredView(source, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all' and method 'onClick'");
        target.rl_night_vision_off_all = Utils.castView(view, R.id.rl_night_vision_off_all, "field 'rl_night_vision_off_all'", RelativeLayout.class);
        viewRlNightVisionOffAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_night_switch_auto, "field 'rl_night_switch_auto' and method 'onClick'");
        // The activity declares this field as a plain View, so no cast is needed.
        target.rl_night_switch_auto = view;
        viewRlNightSwitchAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // From here on the ids are click targets only, with no activity field: the back button,
        // the four text labels and the two remaining rows.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewBtnNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_night_switch_auto, "method 'onClick'");
        viewTvNightSwitchAuto = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_night_switch_fullColor, "method 'onClick'");
        viewTvNightSwitchFullColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_night_vision_on, "method 'onClick'");
        viewTvNightVisionOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_night_vision_off_all, "method 'onClick'");
        viewTvNightVisionOffAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_night_switch_fullColor, "method 'onClick'");
        viewRlNightSwitchFullColor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_night_vision_on, "method 'onClick'");
        viewRlNightVisionOn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Copies target before clearing it so the activity's fields can still be reached; a second
     * call sees null and throws IllegalStateException.
     */
    @Override
    public void unbind() {
        NVRLightModeSwitchSettingsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields the constructor assigned are nulled here.
        target.rg_night_vision_status = null;
        target.rb_night_switch_auto = null;
        target.rb_night_switch_fullColor = null;
        target.rb_night_vision_off_all = null;
        target.rb_night_vision_on = null;
        target.rl_night_vision_off_all = null;
        target.rl_night_switch_auto = null;

        // Each listener is an anonymous class holding the activity, so clearing it stops the views
        // from keeping the activity reachable.
        viewRbNightSwitchAuto.setOnClickListener(null);
        viewRbNightSwitchAuto = null;
        viewRbNightSwitchFullColor.setOnClickListener(null);
        viewRbNightSwitchFullColor = null;
        viewRbNightVisionOffAll.setOnClickListener(null);
        viewRbNightVisionOffAll = null;
        viewRbNightVisionOn.setOnClickListener(null);
        viewRbNightVisionOn = null;
        viewRlNightVisionOffAll.setOnClickListener(null);
        viewRlNightVisionOffAll = null;
        viewRlNightSwitchAuto.setOnClickListener(null);
        viewRlNightSwitchAuto = null;
        viewBtnNavigateLeft.setOnClickListener(null);
        viewBtnNavigateLeft = null;
        viewTvNightSwitchAuto.setOnClickListener(null);
        viewTvNightSwitchAuto = null;
        viewTvNightSwitchFullColor.setOnClickListener(null);
        viewTvNightSwitchFullColor = null;
        viewTvNightVisionOn.setOnClickListener(null);
        viewTvNightVisionOn = null;
        viewTvNightVisionOffAll.setOnClickListener(null);
        viewTvNightVisionOffAll = null;
        viewRlNightSwitchFullColor.setOnClickListener(null);
        viewRlNightSwitchFullColor = null;
        viewRlNightVisionOn.setOnClickListener(null);
        viewRlNightVisionOn = null;
    }
}
