/*
 * Looks up the cruise settings screen's views inside a source view and stores them in the
 * activity's fields. It also routes clicks from nine of those views to the activity's single
 * onClick method. The constructor does every lookup and listener registration at once, so every
 * listed id must be present under source. The private View fields exist only so that unbind can
 * later detach those listeners. Calling unbind clears both the activity's view fields and the
 * listeners, and calling it a second time throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.ivyiot.IvySmart.R;

public class CruiseSettingsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind; a null value marks the bindings as already cleared.
     */
    private CruiseSettingsActivity target;

    /**
     * These views carry click listeners and are kept here only so unbind can remove those
     * listeners; navigateLeftView has no matching activity field.
     */
    private View horizontalView;
    private View verticalView;
    private View presetsView;
    private View cruiseSwitchView;
    private View cruiseControlView;
    private View cruiseDurationView;
    private View cruiseScheduleView;
    private View cruiseModeView;
    private View navigateLeftView;

    /**
     * Must run on the UI thread, and source must already contain the inflated layout. Any id that
     * is missing, or a view of the wrong class, aborts construction partway, leaving earlier
     * fields set.
     */
    @UiThread
    public CruiseSettingsActivity_ViewBinding(final CruiseSettingsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails rather than returning null when the id is absent, and the
        // quoted field description is what appears in that failure message.
        target.mLlCruiseHelp = Utils.findRequiredViewAsType(source, R.id.ll_cruise_help, "field 'mLlCruiseHelp'", LinearLayout.class);
        target.mRgCruiseSelection = Utils.findRequiredViewAsType(source, R.id.rg_cruise_selection, "field 'mRgCruiseSelection'", RadioGroup.class);
        // For each clickable view the same local is reused. The view is found once, cast into the
        // activity field, kept in a private field for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.rb_cruise_horizontal, "field 'mRbCruiseHorizontal' and method 'onClick'");
        target.mRbCruiseHorizontal = Utils.castView(view, R.id.rb_cruise_horizontal, "field 'mRbCruiseHorizontal'", VariableRadioButton2.class);
        horizontalView = view;
        // Butterknife's debouncing listener drops a second tap that arrives before the main thread
        // re-enables its shared flag. A fast double tap therefore reaches onClick once, even
        // across different buttons.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener forwards to the same target.onClick, so the activity must tell
                // the sources apart by the id of v. The anonymous class captures the final target
                // parameter, not this.target.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_cruise_vertical, "field 'mRbCruiseVertical' and method 'onClick'");
        target.mRbCruiseVertical = Utils.castView(view, R.id.rb_cruise_vertical, "field 'mRbCruiseVertical'", VariableRadioButton2.class);
        verticalView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rb_cruise_presets, "field 'mRbCruisePresets' and method 'onClick'");
        target.mRbCruisePresets = Utils.castView(view, R.id.rb_cruise_presets, "field 'mRbCruisePresets'", VariableRadioButton2.class);
        presetsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tb_cruise_switch, "field 'mTbCruiseSwitch' and method 'onClick'");
        target.mTbCruiseSwitch = Utils.castView(view, R.id.tb_cruise_switch, "field 'mTbCruiseSwitch'", ToggleButton.class);
        cruiseSwitchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Unlike its neighbours, this field keeps the underscore name of the id it binds.
        view = Utils.findRequiredView(source, R.id.tb_cruise_control, "field 'tb_cruise_control' and method 'onClick'");
        target.tb_cruise_control = Utils.castView(view, R.id.tb_cruise_control, "field 'tb_cruise_control'", ToggleButton.class);
        cruiseControlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_cruise = Utils.findRequiredViewAsType(source, R.id.tv_cruise, "field 'tv_cruise'", TextView.class);
        target.tv_cruise_mode_tip1 = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode_tip1, "field 'tv_cruise_mode_tip1'", TextView.class);
        target.tv_cruise_mode_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode_tip2, "field 'tv_cruise_mode_tip2'", TextView.class);
        // Kept as a plain View with no cast, so any layout class for this id is accepted.
        target.ly_cruise = Utils.findRequiredView(source, R.id.ly_cruise, "field 'ly_cruise'");
        target.tv_cruise_duration = Utils.findRequiredViewAsType(source, R.id.tv_cruise_duration, "field 'tv_cruise_duration'", TextView.class);
        // Bound as a plain View that is both stored and clickable. The same pattern follows for
        // rl_cruise_schedule and item_cruise_mode.
        view = Utils.findRequiredView(source, R.id.item_cruise_duration, "field 'item_cruise_duration' and method 'onClick'");
        target.item_cruise_duration = view;
        cruiseDurationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_cruise_schedule, "field 'rl_cruise_schedule' and method 'onClick'");
        target.rl_cruise_schedule = view;
        cruiseScheduleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_cruise_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_cruise_schedule_time, "field 'tv_cruise_schedule_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.item_cruise_mode, "field 'item_cruise_mode' and method 'onClick'");
        target.item_cruise_mode = view;
        cruiseModeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_cruise_mode = Utils.findRequiredViewAsType(source, R.id.tv_cruise_mode, "field 'tv_cruise_mode'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.ly_cruise_control_schedule = Utils.findRequiredView(source, R.id.ly_cruise_control_schedule, "field 'ly_cruise_control_schedule'");
        target.ly_cruise_control = Utils.findRequiredView(source, R.id.ly_cruise_control, "field 'ly_cruise_control'");
        // Bound for its click only: the activity gets no field for this button, so
        // navigateLeftView is the sole reference used to detach it.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        navigateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Must be called at most once, after the constructor has completed.
     */
    @Override
    public void unbind() {
        CruiseSettingsActivity target = this.target;
        // Reading target into a local and clearing the field before any other work makes a
        // repeated call fail immediately, before it touches already nulled views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls exactly the twenty fields the constructor assigned, so the activity stops
        // referencing views once the layout is gone.
        target.mLlCruiseHelp = null;
        target.mRgCruiseSelection = null;
        target.mRbCruiseHorizontal = null;
        target.mRbCruiseVertical = null;
        target.mRbCruisePresets = null;
        target.mTbCruiseSwitch = null;
        target.tb_cruise_control = null;
        target.tv_cruise = null;
        target.tv_cruise_mode_tip1 = null;
        target.tv_cruise_mode_tip2 = null;
        target.ly_cruise = null;
        target.tv_cruise_duration = null;
        target.item_cruise_duration = null;
        target.rl_cruise_schedule = null;
        target.tv_cruise_schedule_time = null;
        target.item_cruise_mode = null;
        target.tv_cruise_mode = null;
        target.line = null;
        target.ly_cruise_control_schedule = null;
        target.ly_cruise_control = null;

        // Detaching each listener matters because every anonymous listener holds the activity
        // through its captured target. Without this step, a view that outlives the activity would
        // keep the activity reachable.
        horizontalView.setOnClickListener(null);
        horizontalView = null;
        verticalView.setOnClickListener(null);
        verticalView = null;
        presetsView.setOnClickListener(null);
        presetsView = null;
        cruiseSwitchView.setOnClickListener(null);
        cruiseSwitchView = null;
        cruiseControlView.setOnClickListener(null);
        cruiseControlView = null;
        cruiseDurationView.setOnClickListener(null);
        cruiseDurationView = null;
        cruiseScheduleView.setOnClickListener(null);
        cruiseScheduleView = null;
        cruiseModeView.setOnClickListener(null);
        cruiseModeView = null;
        navigateLeftView.setOnClickListener(null);
        navigateLeftView = null;
    }
}
