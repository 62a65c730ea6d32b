/*
 * Wires TemperatueDetectionActivity's views and clicks in the ButterKnife style. The constructor
 * looks up each required view in source and assigns the annotated fields. It routes clicks on the
 * toggle, back button, range row and schedule row to the activity's onClick through debouncing
 * listeners. unbind reverses this exactly once, clearing the fields and listeners.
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

public class TemperatueDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as already used up.
   */
  private TemperatueDetectionActivity target;

  private View viewTbDetection;

  private View viewNavigateLeft;

  private View viewItemSensitivity;

  private View viewSchedule;

  @UiThread
  public TemperatueDetectionActivity_ViewBinding(final TemperatueDetectionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the layout lacks the id, so every
    // bound id must exist in the inflated layout.
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    // These views are kept only so unbind can detach their listeners.
    viewTbDetection = view;
    // DebouncingOnClickListener filters rapid repeat clicks so that one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_comfortable_temperatue = Utils.findRequiredViewAsType(source, R.id.tv_comfortable_temperatue, "field 'tv_comfortable_temperatue'", TextView.class);
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.ly_motion_alarm_warning_temper = Utils.findRequiredView(source, R.id.ly_motion_alarm_warning_temper, "field 'ly_motion_alarm_warning_temper'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
    viewItemSensitivity = view;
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
    TemperatueDetectionActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_detection = null;
    target.tv_comfortable_temperatue = null;
    target.tv_schedule_time = null;
    target.ll_alert_setting = null;
    target.ly_motion_alarm_warning_temper = null;

    // Removing the listeners means the views no longer hold a reference to the activity.
    viewTbDetection.setOnClickListener(null);
    viewTbDetection = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewItemSensitivity.setOnClickListener(null);
    viewItemSensitivity = null;
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
  }
}
