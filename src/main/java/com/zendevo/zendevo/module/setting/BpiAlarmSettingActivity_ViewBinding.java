/*
 * Connects the activity's views: it looks up each required view by id, stores five of them in the
 * activity's SettingSelectItem fields and the title in its TextView field, and sends clicks on six
 * views to target.onClick. The constructor needs the layout already set, because a required lookup
 * fails when an id is absent. unbind undoes all of this once and detaches every listener.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.SettingSelectItem;
import com.ivyiot.IvySmart.R;

public class BpiAlarmSettingActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which then treats null as meaning the bindings are already gone.
     */
    private BpiAlarmSettingActivity target;

    /**
     * Kept only so that unbind can remove the listeners. view6 is the back button, which has no
     * field on the activity.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    @UiThread
    public BpiAlarmSettingActivity_ViewBinding(final BpiAlarmSettingActivity target, View source) {
        this.target = target;

        View view;
        // The title is bound as a field only, so it gets no click listener.
        target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_alarm_setting_sensitivity, "field 'mTvAlarmSensitivity' and method 'onClick'");
        target.mTvAlarmSensitivity = Utils.castView(view, R.id.rl_alarm_setting_sensitivity, "field 'mTvAlarmSensitivity'", SettingSelectItem.class);
        view1 = view;
        // The debouncing wrapper filters rapid repeated clicks before it forwards them to the
        // shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm_setting_schedule, "field 'mTvSchedule' and method 'onClick'");
        target.mTvSchedule = Utils.castView(view, R.id.rl_alarm_setting_schedule, "field 'mTvSchedule'", SettingSelectItem.class);
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm_setting_type, "field 'mTvAlarmType' and method 'onClick'");
        target.mTvAlarmType = Utils.castView(view, R.id.rl_alarm_setting_type, "field 'mTvAlarmType'", SettingSelectItem.class);
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm_setting_record_setting, "field 'mTvRecordSetting' and method 'onClick'");
        target.mTvRecordSetting = Utils.castView(view, R.id.rl_alarm_setting_record_setting, "field 'mTvRecordSetting'", SettingSelectItem.class);
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_alarm_setting_audio, "field 'mTvAlamrmAudio' and method 'onClick'");
        target.mTvAlamrmAudio = Utils.castView(view, R.id.rl_alarm_setting_audio, "field 'mTvAlamrmAudio'", SettingSelectItem.class);
        view5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The back button is looked up only to attach a listener; the activity's onClick finishes
        // the screen for this id.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        view6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        BpiAlarmSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields stops the activity from using these views after unbind; any call that
        // reaches them then fails with a null reference.
        target.mNavigateTitle = null;
        target.mTvAlarmSensitivity = null;
        target.mTvSchedule = null;
        target.mTvAlarmType = null;
        target.mTvRecordSetting = null;
        target.mTvAlamrmAudio = null;

        // Each listener holds the activity, so removing them releases it from the views.
        view1.setOnClickListener(null);
        view1 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
    }
}
