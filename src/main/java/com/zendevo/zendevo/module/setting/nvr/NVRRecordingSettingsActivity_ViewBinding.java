/*
 * Connects the recording settings screen's layout to its activity. It looks up each view by id and
 * stores the needed ones in the activity's fields. Seven clickable views get debounced listeners
 * that forward to the activity's one onClick method. unbind later undoes both steps, and it can
 * run only once per binding.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.TimeTableView;
import com.ivyiot.IvySmart.R;

public class NVRRecordingSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. A null value is how unbind detects that it has
   * already run.
   */
  private NVRRecordingSettingsActivity target;

  /**
   * Kept only so unbind can detach this view's click listener; the six View fields below exist for
   * the same reason.
   */
  private View viewRecordingSound;

  private View viewTimeTable;

  private View viewSynchronize;

  private View viewNavigateLeft;

  private View viewChannel;

  private View viewPreRecording;

  private View viewDelayRecording;

  @UiThread
  public NVRRecordingSettingsActivity_ViewBinding(final NVRRecordingSettingsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so a layout mismatch fails at bind time
    // rather than later as a null field; the quoted description only feeds that error message.
    view = Utils.findRequiredView(source, R.id.tb_recording_sound, "field 'tb_recording_sound' and method 'onClick'");
    target.tb_recording_sound = Utils.castView(view, R.id.tb_recording_sound, "field 'tb_recording_sound'", ToggleButton.class);
    viewRecordingSound = view;
    // The debouncing listener drops a click that arrives while the previous one is still being
    // dispatched. It then hands the view to the activity's single onClick, which must tell the
    // sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four text views are display-only: they are bound but get no listener, so unbind only
    // has to null them.
    target.tv_pre_recording = Utils.findRequiredViewAsType(source, R.id.tv_pre_recording, "field 'tv_pre_recording'", TextView.class);
    target.tv_delay_recording = Utils.findRequiredViewAsType(source, R.id.tv_delay_recording, "field 'tv_delay_recording'", TextView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    // The time table is both a stored field and a click source, so the same view goes into the
    // target field and into viewTimeTable.
    view = Utils.findRequiredView(source, R.id.timetableview, "field 'timetableview' and method 'onClick'");
    target.timetableview = Utils.castView(view, R.id.timetableview, "field 'timetableview'", TimeTableView.class);
    viewTimeTable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view and the four after it are bound for their clicks only; the activity keeps no field
    // for them, so these local references are the only handle unbind has.
    view = Utils.findRequiredView(source, R.id.synchronize_to_all_cchannels, "method 'onClick'");
    viewSynchronize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_channel, "method 'onClick'");
    viewChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_pre_recording, "method 'onClick'");
    viewPreRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delay_recording, "method 'onClick'");
    viewDelayRecording = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before this.target is cleared, so the rest of the method
    // still reaches the activity while any later unbind call sees null and throws.
    NVRRecordingSettingsActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tb_recording_sound = null;
    target.tv_pre_recording = null;
    target.tv_delay_recording = null;
    target.navigateTitle = null;
    target.tv_channel = null;
    target.timetableview = null;

    // Each listener is removed before its reference is dropped, so a view that outlives the
    // activity no longer calls into it.
    viewRecordingSound.setOnClickListener(null);
    viewRecordingSound = null;
    viewTimeTable.setOnClickListener(null);
    viewTimeTable = null;
    viewSynchronize.setOnClickListener(null);
    viewSynchronize = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewChannel.setOnClickListener(null);
    viewChannel = null;
    viewPreRecording.setOnClickListener(null);
    viewPreRecording = null;
    viewDelayRecording.setOnClickListener(null);
    viewDelayRecording = null;
  }
}
