/*
 * Connects AlarmComfortSetActivity to its layout. The constructor loads the unit radio group and
 * both limit fields into the activity's fields, and routes clicks on the back and save views to
 * its onClick through debouncing listeners. unbind clears those fields and listeners; calling it a
 * second time throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlarmComfortSetActivity_ViewBinding implements Unbinder {
  private AlarmComfortSetActivity target;

  /**
   * The private copies let unbind detach the listeners after it has already cleared the target's
   * fields.
   */
  private View viewNavigateLeft;

  private View viewNavigateRightSave;

  /**
   * Missing views or wrong view types fail in Utils during construction, before any listener
   * is set.
   */
  @UiThread
  public AlarmComfortSetActivity_ViewBinding(final AlarmComfortSetActivity target, View source) {
    this.target = target;

    View view;
    target.rg_alarm_comfort_temp_unit = Utils.findRequiredViewAsType(source, R.id.rg_alarm_comfort_temp_unit, "field 'rg_alarm_comfort_temp_unit'", RadioGroup.class);
    target.alarm_comfort_lower_limit = Utils.findRequiredViewAsType(source, R.id.alarm_comfort_lower_limit, "field 'alarm_comfort_lower_limit'", EditText.class);
    target.alarm_comfort_top_limit = Utils.findRequiredViewAsType(source, R.id.alarm_comfort_top_limit, "field 'alarm_comfort_top_limit'", EditText.class);
    // onClick receives the clicked view itself, and the debouncing wrapper filters out rapid
    // repeat taps.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "method 'onClick'");
    viewNavigateRightSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmComfortSetActivity target = this.target;
    // target is null only after a first unbind, so it doubles as the cleared flag.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rg_alarm_comfort_temp_unit = null;
    target.alarm_comfort_lower_limit = null;
    target.alarm_comfort_top_limit = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNavigateRightSave.setOnClickListener(null);
    viewNavigateRightSave = null;
  }
}
