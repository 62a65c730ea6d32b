/*
 * Wires SDCardSettingsActivity's views. The constructor looks up six views in source, stores three
 * of them in the activity's fields, and gives all six a click listener that forwards to
 * onViewClicked. Each view is also kept in a field here so unbind can detach its listener. unbind
 * clears both the activity's fields and these references, and it may be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class SDCardSettingsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind is detected.
   */
  private SDCardSettingsActivity target;

  private View viewRecordFullStrategy;

  private View viewStorageStreamSet;

  private View viewVoiceRecordingAlarm;

  private View viewNavigateLeft;

  private View viewSdCardInfo;

  private View viewRecordingSchedule;

  @UiThread
  public SDCardSettingsActivity_ViewBinding(final SDCardSettingsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so every id
    // looked up this way must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tb_record_full_strategy, "field 'tb_record_full_strategy' and method 'onViewClicked'");
    target.tb_record_full_strategy = Utils.castView(view, R.id.tb_record_full_strategy, "field 'tb_record_full_strategy'", VariableToggleButton.class);
    viewRecordFullStrategy = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a burst of taps yields one
    // onViewClicked call instead of several writes or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sd_card_storage_stream_set, "field 'ly_sd_card_storage_stream_set' and method 'onViewClicked'");
    target.ly_sd_card_storage_stream_set = view;
    viewStorageStreamSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_voice_recording_alarm, "field 'tb_voice_recording_alarm' and method 'onViewClicked'");
    target.tb_voice_recording_alarm = Utils.castView(view, R.id.tb_voice_recording_alarm, "field 'tb_voice_recording_alarm'", VariableToggleButton.class);
    viewVoiceRecordingAlarm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button and the two rows after it are bound only for clicks; the activity keeps no
    // field for any of them.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sd_card_info, "method 'onViewClicked'");
    viewSdCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_recording_schedule, "method 'onViewClicked'");
    viewRecordingSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SDCardSettingsActivity target = this.target;
    // target is read into a local first so the activity's fields can still be cleared after
    // this.target is set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tb_record_full_strategy = null;
    target.ly_sd_card_storage_stream_set = null;
    target.tb_voice_recording_alarm = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    viewRecordFullStrategy.setOnClickListener(null);
    viewRecordFullStrategy = null;
    viewStorageStreamSet.setOnClickListener(null);
    viewStorageStreamSet = null;
    viewVoiceRecordingAlarm.setOnClickListener(null);
    viewVoiceRecordingAlarm = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSdCardInfo.setOnClickListener(null);
    viewSdCardInfo = null;
    viewRecordingSchedule.setOnClickListener(null);
    viewRecordingSchedule = null;
  }
}
