/*
 * Connects a SoundDetectionActivity to its layout through ButterKnife. The constructor finds each
 * required view, casts the three toggle buttons and stores all of them into the activity's fields.
 * Clicks on the three toggles, the siren schedule row, the back button, the sensitivity row and
 * the schedule row all go to the activity's single onClick, which branches on the view id. Views
 * with listeners are also held here, so unbind can detach them after clearing the activity's
 * fields.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class SoundDetectionActivity_ViewBinding implements Unbinder {
    private SoundDetectionActivity target;

    /**
     * Held only to detach listeners later. The back, sensitivity and schedule rows have no
     * activity field, so these are their only references.
     */
    private View viewAlarmLinkage;

    private View viewDetection;

    private View viewWhiteLightLinkage;

    private View viewAlarmLinkageSchedule;

    private View viewSchedule;

    private View viewSensitivity;

    private View viewNavigateLeft;

    /**
     * findRequiredView throws when an id is missing, and castView throws when the view has another
     * type, so the layout must contain each id with the expected class. Each listener forwards the
     * clicked view so onClick can branch on its id. DebouncingOnClickListener drops a click that
     * arrives too soon after the previous one.
     */
    @UiThread
    public SoundDetectionActivity_ViewBinding(final SoundDetectionActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
        // The cast runs before the listener is set, so a wrong view type fails at bind time rather
        // than on the first tap.
        target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
        viewDetection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
        target.tv_sensitivity = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
        target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
        target.ly_motion_alarm_warning = Utils.findRequiredView(source, R.id.ly_motion_alarm_warning, "field 'ly_motion_alarm_warning'");
        target.ly_alarm_linkage = Utils.findRequiredView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
        view = Utils.findRequiredView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
        target.tb_alarm_linkage = Utils.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'", ToggleButton.class);
        viewAlarmLinkage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ly_white_light_linkage = Utils.findRequiredView(source, R.id.ly_white_light_linkage, "field 'ly_white_light_linkage'");
        view = Utils.findRequiredView(source, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage' and method 'onClick'");
        target.tb_white_light_linkage = Utils.castView(view, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage'", ToggleButton.class);
        viewWhiteLightLinkage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tv_white_light_linkage = Utils.findRequiredViewAsType(source, R.id.tv_white_light_linkage, "field 'tv_white_light_linkage'", TextView.class);
        target.tv_white_light_linkage_tip = Utils.findRequiredViewAsType(source, R.id.tv_white_light_linkage_tip, "field 'tv_white_light_linkage_tip'", TextView.class);
        target.tv_alarm_linkage_schedule = Utils.findRequiredViewAsType(source, R.id.tv_alarm_linkage_schedule, "field 'tv_alarm_linkage_schedule'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ly_alarm_linkage_schedule, "field 'ly_alarm_linkage_schedule' and method 'onClick'");
        target.ly_alarm_linkage_schedule = view;
        viewAlarmLinkageSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back, sensitivity and schedule views are bound by method only and are not stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
        viewSensitivity = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
        viewSchedule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SoundDetectionActivity target = this.target;
        // target is cleared first, so a second unbind throws here instead of reaching the nulled
        // listener views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tb_detection = null;
        target.ll_alert_setting = null;
        target.tv_sensitivity = null;
        target.tv_schedule_time = null;
        target.ly_motion_alarm_warning = null;
        target.ly_alarm_linkage = null;
        target.tb_alarm_linkage = null;
        target.ly_white_light_linkage = null;
        target.tb_white_light_linkage = null;
        target.tv_white_light_linkage = null;
        target.tv_white_light_linkage_tip = null;
        target.tv_alarm_linkage_schedule = null;
        target.ly_alarm_linkage_schedule = null;

        // The listeners capture the activity, so removing them lets the views drop it.
        viewDetection.setOnClickListener(null);
        viewDetection = null;
        viewAlarmLinkage.setOnClickListener(null);
        viewAlarmLinkage = null;
        viewWhiteLightLinkage.setOnClickListener(null);
        viewWhiteLightLinkage = null;
        viewAlarmLinkageSchedule.setOnClickListener(null);
        viewAlarmLinkageSchedule = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewSensitivity.setOnClickListener(null);
        viewSensitivity = null;
        viewSchedule.setOnClickListener(null);
        viewSchedule = null;
    }
}
