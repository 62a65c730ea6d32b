/*
 * Wires the white-light schedule screen to its activity. It finds six time text views (three
 * start, three end), the radio group with its auto and schedule buttons, and the schedule
 * container, and stores them in the activity's fields. Eight clickable views each forward clicks
 * to target.onClick through ButterKnife's debouncing listener: the save area, the back button,
 * three start rows and three end rows. The binding keeps its own reference to every clicked view,
 * so unbind can detach the listeners after it clears the activity's fields; unbind works once and
 * throws on a second call.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRWhiteLightScheduleActivity_ViewBinding implements Unbinder {
  private NVRWhiteLightScheduleActivity target;

  /**
   * Same view as target.ly_navigate_save, held separately because unbind sets that field to null
   * before detaching this view's listener.
   */
  private View saveView;

  private View navigateLeftView;

  private View startTime1View;

  private View endTime1View;

  private View startTime2View;

  private View endTime2View;

  private View startTime3View;

  private View endTime3View;

  @UiThread
  public NVRWhiteLightScheduleActivity_ViewBinding(final NVRWhiteLightScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, so a layout change shows up at bind time instead of as a null field later.
    target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
    // The radio group and its two buttons are only stored; the binding adds no listener to them,
    // so any checked-change handling has to happen elsewhere.
    target.rg_night_vision_status = Utils.findRequiredViewAsType(source, R.id.rg_night_vision_status, "field 'rg_night_vision_status'", RadioGroup.class);
    target.rb_night_vision_auto = Utils.findRequiredViewAsType(source, R.id.rb_night_vision_auto, "field 'rb_night_vision_auto'", RadioButton.class);
    target.rb_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.rb_night_vision_schedule, "field 'rb_night_vision_schedule'", RadioButton.class);
    target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
    // This view is both an activity field and a click target; the description string names both,
    // so an error message covers either use.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    saveView = view;
    // The debouncing listener drops a click that arrives before the previous one has been released
    // on the main thread, so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The row ids night_vision_start_1..3 and night_vision_end_1..3 differ from the text view ids
    // night_vision_start_time_1..3 and night_vision_end_time_1..3, so clicks come from these rows
    // and not from the text views stored above.
    view = Utils.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
    startTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
    endTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
    startTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
    endTime2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
    startTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
    endTime3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NVRWhiteLightScheduleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind fails the null check above, instead of calling
    // setOnClickListener on references already set to null.
    this.target = null;

    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.rg_night_vision_status = null;
    target.rb_night_vision_auto = null;
    target.rb_night_vision_schedule = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // Each listener is removed before its reference is dropped, so the views no longer call into
    // the activity after unbinding.
    saveView.setOnClickListener(null);
    saveView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    startTime1View.setOnClickListener(null);
    startTime1View = null;
    endTime1View.setOnClickListener(null);
    endTime1View = null;
    startTime2View.setOnClickListener(null);
    startTime2View = null;
    endTime2View.setOnClickListener(null);
    endTime2View = null;
    startTime3View.setOnClickListener(null);
    startTime3View = null;
    endTime3View.setOnClickListener(null);
    endTime3View = null;
  }
}
