/*
 * Connects an IO detection screen to its layout. The constructor finds each view in the source
 * view, fills the activity's fields, and attaches debounced click listeners to five views: the
 * detection toggle, the IO output toggle, the back button, the trigger interval row and the
 * schedule row. All five call the activity's onClick. unbind clears the fields, detaches those
 * listeners and drops the target, so a second call throws.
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

public class IODetectionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it first to reject a repeat call.
   */
  private IODetectionActivity target;

  /**
   * Each clickable view is held so unbind can detach its listener, including the two rows and the
   * back button, which have no field on the activity.
   */
  private View tbDetectionView;

  private View tbIoOutputSwitchView;

  private View btnNavigateLeftView;

  private View itemTriggeredIntervalView;

  private View rlScheduleView;

  @UiThread
  public IODetectionActivity_ViewBinding(IODetectionActivity target, View source) {
    this.target = target;

    View view;
    // Required lookup: a layout without this id fails here, with the description in the message,
    // rather than leaving a null field.
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    tbDetectionView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // double tap on a toggle produces one onClick, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    view = Utils.findRequiredView(source, R.id.tb_io_output_switch, "field 'tb_io_output_switch' and method 'onClick'");
    target.tb_io_output_switch = Utils.castView(view, R.id.tb_io_output_switch, "field 'tb_io_output_switch'", ToggleButton.class);
    tbIoOutputSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two are optional lookups and stay null if the layout lacks them.
    target.tv_triggered_interval = Utils.findOptionalViewAsType(source, R.id.tv_triggered_interval, "field 'tv_triggered_interval'", TextView.class);
    target.tv_schedule_time = Utils.findOptionalViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ly_motion_alarm_warning_io = Utils.findRequiredView(source, R.id.ly_motion_alarm_warning_io, "field 'ly_motion_alarm_warning_io'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_triggered_interval, "method 'onClick'");
    itemTriggeredIntervalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
    rlScheduleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IODetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_detection = null;
    target.ll_alert_setting = null;
    target.tb_io_output_switch = null;
    target.tv_triggered_interval = null;
    target.tv_schedule_time = null;
    target.ly_motion_alarm_warning_io = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the activity.
    tbDetectionView.setOnClickListener(null);
    tbDetectionView = null;
    tbIoOutputSwitchView.setOnClickListener(null);
    tbIoOutputSwitchView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    itemTriggeredIntervalView.setOnClickListener(null);
    itemTriggeredIntervalView = null;
    rlScheduleView.setOnClickListener(null);
    rlScheduleView = null;
  }
}
