/*
 * Connects the motion detection settings screen's views to the activity's fields and sends clicks
 * on eight of them to the activity's single onClick(View). The constructor looks up each view by
 * id in source, casts the ToggleButtons, TextViews and the RelativeLayout, and stores it on
 * target. For each clickable view it also keeps a private reference so unbind() can later detach
 * the listener. unbind() may run once: it drops target first, then nulls the activity's view
 * fields, then removes every listener the constructor set.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
  * NVRIPCMotionDetectionActivity 的视图绑定
  */
public class NVRIPCMotionDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind() sets it to null and uses that null to detect a
   * second call.
   */
  private NVRIPCMotionDetectionActivity target;

  /**
   * Kept only so unbind() can remove this view's click listener; the other view* fields follow the
   * same pattern.
   */
  private View viewTbDetection;

  private View viewItemAlarmRecordingDuration;

  private View viewRlSchedule;

  private View viewTbAlarmLinkage;

  private View viewTbDetectionHuman;

  private View viewBtnNavigateLeft;

  private View viewItemCloudIntelligentDetection;

  private View viewLyFaceManagement;

  @UiThread
  public NVRIPCMotionDetectionActivity_ViewBinding(NVRIPCMotionDetectionActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, so the same instance is assigned to the activity field, kept
    // for unbind() and given the listener.
    View view;
    // Throws if the layout has no tb_detection; the description string names the field and method
    // in that error, and castView throws if the view is not a ToggleButton.
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    viewTbDetection = view;
    // Rapid repeated taps pass through the debouncing listener as one call; the activity tells the
    // views apart by getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Bound without a listener: the activity only reads these views or shows and hides them.
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_alarm_recording_duration, "field 'item_alarm_recording_duration' and method 'onClick'");
    target.item_alarm_recording_duration = view;
    viewItemAlarmRecordingDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.ly_alarm_linkage = Utils.findRequiredView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
    view = Utils.findRequiredView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
    target.tb_alarm_linkage = Utils.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'", ToggleButton.class);
    viewTbAlarmLinkage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rl_intelligent_human_detect = Utils.findRequiredView(source, R.id.rl_intelligent_human_detect, "field 'rl_intelligent_human_detect'");
    view = Utils.findRequiredView(source, R.id.tb_detection_human, "field 'tb_detection_human' and method 'onClick'");
    target.tb_detection_human = Utils.castView(view, R.id.tb_detection_human, "field 'tb_detection_human'", ToggleButton.class);
    viewTbDetectionHuman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_recording_duration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tv_recording_duration'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_schedule, "field 'rl_schedule' and method 'onClick'");
    target.rl_schedule = view;
    viewRlSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.rl_cloud_intelligent_detection = Utils.findRequiredView(source, R.id.rl_cloud_intelligent_detection, "field 'rl_cloud_intelligent_detection'");
    target.rl_alarm_settings_help_local = Utils.findRequiredViewAsType(source, R.id.rl_alarm_settings_help_local, "field 'rl_alarm_settings_help_local'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.item_cloud_intelligent_detection, "field 'item_cloud_intelligent_detection' and method 'onClick'");
    target.item_cloud_intelligent_detection = view;
    viewItemCloudIntelligentDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_face_management, "field 'ly_face_management' and method 'onClick'");
    target.ly_face_management = view;
    viewLyFaceManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // btn_navigate_left has no field on the activity; only its listener is bound and kept in
    // viewBtnNavigateLeft.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind() {
    NVRIPCMotionDetectionActivity target = this.target;
    // A second unbind() fails here instead of touching an activity whose bindings were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the activity, even if a later
    // step throws.
    this.target = null;

    target.tb_detection = null;
    target.ll_alert_setting = null;
    target.tv_schedule_time = null;
    target.item_alarm_recording_duration = null;
    target.navigateTitle = null;
    target.ly_alarm_linkage = null;
    target.tb_alarm_linkage = null;
    target.rl_intelligent_human_detect = null;
    target.tb_detection_human = null;
    target.tv_recording_duration = null;
    target.rl_schedule = null;
    target.rl_cloud_intelligent_detection = null;
    target.rl_alarm_settings_help_local = null;
    target.item_cloud_intelligent_detection = null;
    target.ly_face_management = null;

    // Each listener captures the activity passed to the constructor, so removing the listeners
    // stops the views from keeping the activity reachable.
    viewTbDetection.setOnClickListener(null);
    viewTbDetection = null;
    viewItemAlarmRecordingDuration.setOnClickListener(null);
    viewItemAlarmRecordingDuration = null;
    viewTbAlarmLinkage.setOnClickListener(null);
    viewTbAlarmLinkage = null;
    viewTbDetectionHuman.setOnClickListener(null);
    viewTbDetectionHuman = null;
    viewRlSchedule.setOnClickListener(null);
    viewRlSchedule = null;
    viewItemCloudIntelligentDetection.setOnClickListener(null);
    viewItemCloudIntelligentDetection = null;
    viewLyFaceManagement.setOnClickListener(null);
    viewLyFaceManagement = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
  }
}
