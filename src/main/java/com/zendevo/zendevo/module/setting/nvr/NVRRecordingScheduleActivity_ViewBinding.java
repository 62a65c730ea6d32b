/*
 * Binds the recording-schedule screen's layout views into the activity's fields and sends clicks
 * on six of them to its single onClick handler. The three radio buttons and the save area get both
 * a field and a debounced click listener. The title and the time table get only a field.
 * Restore-default and back get only a listener. unbind nulls the six fields and then removes all
 * six listeners, and it throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.TimeTableView;
import com.ivyiot.IvySmart.R;

public class NVRRecordingScheduleActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity being bound. unbind sets it to null, which marks the bindings as cleared.
   */
  private NVRRecordingScheduleActivity target;

  private View viewSchedule;

  private View viewEvent;

  private View viewNone;

  private View viewNavigateSave;

  private View viewRestoreDefault;

  private View viewNavigateLeft;

  @UiThread
  public NVRRecordingScheduleActivity_ViewBinding(final NVRRecordingScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    // The title only needs a typed field and no click handler, so it is looked up and cast in a
    // single call.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // Every radio button is stored twice, once cast as the activity's field and once as a plain
    // View here, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.rb_schedule, "field 'rb_schedule' and method 'onClick'");
    target.rb_schedule = Utils.castView(view, R.id.rb_schedule, "field 'rb_schedule'", RadioButton.class);
    viewSchedule = view;
    // The debouncing listener ignores rapid repeat taps, so one fast double tap cannot send the
    // schedule twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_event, "field 'rb_event' and method 'onClick'");
    target.rb_event = Utils.castView(view, R.id.rb_event, "field 'rb_event'", RadioButton.class);
    viewEvent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_none, "field 'rb_none' and method 'onClick'");
    target.rb_none = Utils.castView(view, R.id.rb_none, "field 'rb_none'", RadioButton.class);
    viewNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    target.timetableview = Utils.findRequiredViewAsType(source, R.id.timetableview, "field 'timetableview'", TimeTableView.class);
    // The save area is kept as a plain View, both in the activity and here, because its listener
    // and its visibility are all the code needs from it.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewNavigateSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    // Restore-default and back have no field in the activity. They are bound only so that their
    // clicks reach onClick.
    view = Utils.findRequiredView(source, R.id.restore_default, "method 'onClick'");
    viewRestoreDefault = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View arg0) {
        target.onClick(arg0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRRecordingScheduleActivity target = this.target;
    // A second unbind call throws here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.rb_schedule = null;
    target.rb_event = null;
    target.rb_none = null;
    target.timetableview = null;
    target.ly_navigate_save = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to the activity.
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
    viewEvent.setOnClickListener(null);
    viewEvent = null;
    viewNone.setOnClickListener(null);
    viewNone = null;
    viewNavigateSave.setOnClickListener(null);
    viewNavigateSave = null;
    viewRestoreDefault.setOnClickListener(null);
    viewRestoreDefault = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
