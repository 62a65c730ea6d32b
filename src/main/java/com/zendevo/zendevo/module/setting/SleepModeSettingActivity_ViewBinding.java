/*
 * Connects SleepModeSettingActivity's annotated fields to views in its layout and routes clicks on
 * the three mode buttons, the schedule row and the back button to the activity's onClick. The
 * constructor looks up each view by id and casts it to the field's type, and keeps each clickable
 * view in a field so unbind can detach its listener. unbind clears the activity's view fields and
 * every listener, and can succeed only once per binding.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableRadioButton2;
import com.ivyiot.IvySmart.R;

public class SleepModeSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  private SleepModeSettingActivity target;

  /**
   * Each clickable view is kept only so unbind can remove its listener.
   */
  private View viewSleepVisionOff;

  private View viewSleepVisionOn;

  private View viewSleepVisionSchedule;

  private View viewSleepScheduleSetting;

  private View viewNavigateLeft;

  @UiThread
  public SleepModeSettingActivity_ViewBinding(final SleepModeSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not in the layout or the view is not a TextView,
    // and the quoted text names the field in that error.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The same view both fills the field and receives the click listener, so the description names
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.rb_sleep_vision_off, "field 'rb_sleep_vision_off' and method 'onClick'");
    target.rb_sleep_vision_off = Utils.castView(view, R.id.rb_sleep_vision_off, "field 'rb_sleep_vision_off'", VariableRadioButton2.class);
    viewSleepVisionOff = view;
    // DebouncingOnClickListener drops clicks on any debounced view until the main thread
    // re-enables them after the current click, so a fast double tap sends one sleep request, not
    // two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sleep_vision_on, "field 'rb_sleep_vision_on' and method 'onClick'");
    target.rb_sleep_vision_on = Utils.castView(view, R.id.rb_sleep_vision_on, "field 'rb_sleep_vision_on'", VariableRadioButton2.class);
    viewSleepVisionOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_sleep_vision_schedule, "field 'rb_sleep_vision_schedule' and method 'onClick'");
    target.rb_sleep_vision_schedule = Utils.castView(view, R.id.rb_sleep_vision_schedule, "field 'rb_sleep_vision_schedule'", VariableRadioButton2.class);
    viewSleepVisionSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sleep_schedule_setting, "field 'll_sleep_schedule_setting' and method 'onClick'");
    target.ll_sleep_schedule_setting = Utils.castView(view, R.id.ll_sleep_schedule_setting, "field 'll_sleep_schedule_setting'", LinearLayout.class);
    viewSleepScheduleSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sleep_schedule_mode = Utils.findRequiredViewAsType(source, R.id.tv_sleep_schedule_mode, "field 'tv_sleep_schedule_mode'", TextView.class);
    // The back button has no field; it is looked up only to attach its click listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SleepModeSettingActivity target = this.target;
    // A second unbind throws IllegalStateException instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.rb_sleep_vision_off = null;
    target.rb_sleep_vision_on = null;
    target.rb_sleep_vision_schedule = null;
    target.ll_sleep_schedule_setting = null;
    target.tv_sleep_schedule_mode = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // listeners.
    viewSleepVisionOff.setOnClickListener(null);
    viewSleepVisionOff = null;
    viewSleepVisionOn.setOnClickListener(null);
    viewSleepVisionOn = null;
    viewSleepVisionSchedule.setOnClickListener(null);
    viewSleepVisionSchedule = null;
    viewSleepScheduleSetting.setOnClickListener(null);
    viewSleepScheduleSetting = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
