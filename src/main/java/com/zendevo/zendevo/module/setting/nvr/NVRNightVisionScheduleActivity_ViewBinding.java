/*
 * Connects the night-vision schedule layout to its activity. The constructor finds each required
 * view in source and stores the six time labels, the schedule container and the save control in
 * activity fields. It gives the save and back controls, four mode radio buttons and six start/end
 * views a debouncing listener that calls the activity's onClick. unbind, to be called once, clears
 * those activity fields, removes every listener and drops the views held here.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRNightVisionScheduleActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which makes a repeated unbind throw.
   */
  private NVRNightVisionScheduleActivity target;

  private View viewLyNavigateSave;

  private View viewBtnNavigateLeft;

  /**
   * The four mode radio buttons are held only here, never in the activity, so the activity sees
   * them solely as the view passed to onClick.
   */
  private View viewRbNightVisionAuto;

  private View viewRbNightVisionOff;

  private View viewRbNightVisionOn;

  private View viewRbNightVisionSchedule;

  /**
   * Start and end views come in three numbered pairs, with ids separate from the
   * night_vision_start_time and night_vision_end_time labels bound to the activity.
   */
  private View viewNightVisionStart1;

  private View viewNightVisionEnd1;

  private View viewNightVisionStart2;

  private View viewNightVisionEnd2;

  private View viewNightVisionStart3;

  private View viewNightVisionEnd3;

  @UiThread
  public NVRNightVisionScheduleActivity_ViewBinding(NVRNightVisionScheduleActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or not a TextView. These six labels get no
    // listener; taps for a slot reach onClick only through the separately bound start and end
    // views.
    target.night_vision_start_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_1, "field 'night_vision_start_time_1'", TextView.class);
    target.night_vision_start_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_2, "field 'night_vision_start_time_2'", TextView.class);
    target.night_vision_start_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_start_time_3, "field 'night_vision_start_time_3'", TextView.class);
    target.night_vision_end_time_1 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_1, "field 'night_vision_end_time_1'", TextView.class);
    target.night_vision_end_time_2 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_2, "field 'night_vision_end_time_2'", TextView.class);
    target.night_vision_end_time_3 = Utils.findRequiredViewAsType(source, R.id.night_vision_end_time_3, "field 'night_vision_end_time_3'", TextView.class);
    // Throws unless this id names a LinearLayout, so the field type and the layout widget must
    // change together.
    target.ll_night_vision_schedule = Utils.findRequiredViewAsType(source, R.id.ll_night_vision_schedule, "field 'll_night_vision_schedule'", LinearLayout.class);
    // The save control is both stored in the activity and clickable, so it is the one view that
    // unbind clears in both places.
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onClick'");
    target.ly_navigate_save = view;
    viewLyNavigateSave = view;
    // The debouncing listener drops a click arriving before the main thread has handled the
    // previous one, so a quick double tap on save reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // A tap on any of these four buttons arrives as a plain click in onClick. Checking a button
    // from code with setChecked does not call a click listener, so it does not reach onClick.
    view = Utils.findRequiredView(source, R.id.rb_night_vision_auto, "method 'onClick'");
    viewRbNightVisionAuto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_off, "method 'onClick'");
    viewRbNightVisionOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_on, "method 'onClick'");
    viewRbNightVisionOn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_night_vision_schedule, "method 'onClick'");
    viewRbNightVisionSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Each of the six slot views is registered separately, but all share onClick, so the view
    // passed in is the only way to tell which slot and which end was tapped.
    view = Utils.findRequiredView(source, R.id.night_vision_start_1, "method 'onClick'");
    viewNightVisionStart1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_1, "method 'onClick'");
    viewNightVisionEnd1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_2, "method 'onClick'");
    viewNightVisionStart2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_2, "method 'onClick'");
    viewNightVisionEnd2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_start_3, "method 'onClick'");
    viewNightVisionStart3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.night_vision_end_3, "method 'onClick'");
    viewNightVisionEnd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NVRNightVisionScheduleActivity target = this.target;
    // A repeated call finds the target already cleared and throws, so callers must unbind exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields means any activity code that runs after unbind will find
    // them null.
    target.night_vision_start_time_1 = null;
    target.night_vision_start_time_2 = null;
    target.night_vision_start_time_3 = null;
    target.night_vision_end_time_1 = null;
    target.night_vision_end_time_2 = null;
    target.night_vision_end_time_3 = null;
    target.ll_night_vision_schedule = null;
    target.ly_navigate_save = null;

    // Each anonymous listener still references the activity captured in the constructor, so
    // removing it from its view is what breaks that reference.
    viewLyNavigateSave.setOnClickListener(null);
    viewLyNavigateSave = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewRbNightVisionAuto.setOnClickListener(null);
    viewRbNightVisionAuto = null;
    viewRbNightVisionOff.setOnClickListener(null);
    viewRbNightVisionOff = null;
    viewRbNightVisionOn.setOnClickListener(null);
    viewRbNightVisionOn = null;
    viewRbNightVisionSchedule.setOnClickListener(null);
    viewRbNightVisionSchedule = null;
    viewNightVisionStart1.setOnClickListener(null);
    viewNightVisionStart1 = null;
    viewNightVisionEnd1.setOnClickListener(null);
    viewNightVisionEnd1 = null;
    viewNightVisionStart2.setOnClickListener(null);
    viewNightVisionStart2 = null;
    viewNightVisionEnd2.setOnClickListener(null);
    viewNightVisionEnd2 = null;
    viewNightVisionStart3.setOnClickListener(null);
    viewNightVisionStart3 = null;
    viewNightVisionEnd3.setOnClickListener(null);
    viewNightVisionEnd3 = null;
  }
}
