/*
 * Connects a humidity detection screen to its layout. The constructor finds each view inside the
 * source view, stores it in the activity's fields, and gives four of them debounced click
 * listeners that all forward to the activity's single onClick. unbind reverses this by clearing
 * those fields and detaching the listeners. It works once per binding, since the nulled target is
 * what marks the binding as spent.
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

public class HumidityDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is what makes a second unbind throw.
   */
  private HumidityDetectionActivity target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners. The activity's
   * fields alone would not reach the back button, the sensitivity row or the schedule row.
   */
  private View tbDetectionView;

  private View btnNavigateLeftView;

  private View itemSensitivityView;

  private View rlScheduleView;

  @UiThread
  public HumidityDetectionActivity_ViewBinding(HumidityDetectionActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails instead of returning null when the id is absent, and this description
    // string goes into the exception message.
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    tbDetectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Optional lookups give null when the layout lacks the id, so these two fields can be null
    // after binding while the required ones cannot.
    target.tv_humidity_temperatue = Utils.findOptionalViewAsType(source, R.id.tv_humidity_temperatue, "field 'tv_humidity_temperatue'", TextView.class);
    target.tv_schedule_time = Utils.findOptionalViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.ly_motion_alarm_warning_humility = Utils.findRequiredView(source, R.id.ly_motion_alarm_warning_humility, "field 'ly_motion_alarm_warning_humility'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
    itemSensitivityView = view;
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
    HumidityDetectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_detection = null;
    target.tv_humidity_temperatue = null;
    target.tv_schedule_time = null;
    target.ll_alert_setting = null;
    target.ly_motion_alarm_warning_humility = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    tbDetectionView.setOnClickListener(null);
    tbDetectionView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    itemSensitivityView.setOnClickListener(null);
    itemSensitivityView = null;
    rlScheduleView.setOnClickListener(null);
    rlScheduleView = null;
  }
}
