/*
 * Connects ScheduleRecordingActivity's fields and clicks to the views inside source. The
 * constructor looks up each required view, assigns it to the activity's field, and attaches
 * debouncing click listeners that all forward to target.onClick. It keeps the four clickable views
 * so that unbind can remove their listeners. unbind clears every field and may run only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class ScheduleRecordingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a non-null value means the bindings are still in place.
   */
  private ScheduleRecordingActivity target;

  /**
   * Kept only so unbind can detach this view's listener.
   */
  private View viewScheduleRecordEnable;

  private View viewVoiceRecordingSchedule;

  private View viewNavigateLeft;

  private View viewSchedule;

  @UiThread
  public ScheduleRecordingActivity_ViewBinding(final ScheduleRecordingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from source; the description string names the
    // field and method in that failure.
    view = Utils.findRequiredView(source, R.id.tb_schedule_record_enable, "field 'tb_schedule_record_enable' and method 'onClick'");
    // castView checks that the view is a ToggleButton before assigning it.
    target.tb_schedule_record_enable = Utils.castView(view, R.id.tb_schedule_record_enable, "field 'tb_schedule_record_enable'", ToggleButton.class);
    viewScheduleRecordEnable = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, which keeps
    // a double tap from starting two SDK requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound without a click listener; the activity only changes its visibility.
    target.ll_schedule_record_setting = Utils.findRequiredView(source, R.id.ll_schedule_record_setting, "field 'll_schedule_record_setting'");
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ly_motion_alarm_warning = Utils.findRequiredView(source, R.id.ly_motion_alarm_warning, "field 'ly_motion_alarm_warning'");
    view = Utils.findRequiredView(source, R.id.tb_voice_recording_schedule, "field 'tb_voice_recording_schedule' and method 'onClick'");
    target.tb_voice_recording_schedule = Utils.castView(view, R.id.tb_voice_recording_schedule, "field 'tb_voice_recording_schedule'", VariableToggleButton.class);
    viewVoiceRecordingSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Listener only, with no field: the back button and the schedule row are handled inside
    // onClick by their ids.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
    viewSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScheduleRecordingActivity target = this.target;
    // A second unbind fails here instead of running on null fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tb_schedule_record_enable = null;
    target.ll_schedule_record_setting = null;
    target.tv_schedule_time = null;
    target.ly_motion_alarm_warning = null;
    target.tb_voice_recording_schedule = null;

    // Removing the listeners drops their references to the activity along with the view
    // references.
    viewScheduleRecordEnable.setOnClickListener(null);
    viewScheduleRecordEnable = null;
    viewVoiceRecordingSchedule.setOnClickListener(null);
    viewVoiceRecordingSchedule = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
  }
}
