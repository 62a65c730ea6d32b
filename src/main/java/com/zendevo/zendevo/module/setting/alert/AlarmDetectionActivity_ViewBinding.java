/*
 * Connects AlarmDetectionActivity to its layout. The constructor looks up each detection row,
 * status label and settings view and stores it in the activity's fields. Each clickable view gets
 * a debouncing listener that passes the view to the activity's onClick and is also kept in a
 * private field here. unbind nulls the activity's fields, then detaches each listener through
 * those private copies, and throws if it is called a second time.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AlarmDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; null afterwards marks the bindings as cleared.
   */
  private AlarmDetectionActivity target;

  /**
   * There is one private reference per clickable view, fourteen in all, including the two help
   * views and back, which have no activity field. This lets unbind remove listeners without
   * reading activity fields it has already nulled.
   */
  private View viewHelpCloud;

  private View viewMotionDetectArea;

  private View viewHumanDetectArea;

  private View viewSoundDetectArea;

  private View viewTempeDetectArea;

  private View viewHumilityDetectArea;

  private View viewIoDetectArea;

  private View viewAlarmSound;

  private View viewAlarmPushInterval;

  private View viewCloudIntelligentDetection;

  private View viewFaceManagement;

  private View viewAiCustomDetection;

  private View viewHelpLocal;

  private View viewNavigateLeft;

  /**
   * Each lookup goes through the required-view helpers, so a layout that lacks one of these ids,
   * or holds a different view type, fails at that lookup, and the views later in the sequence get
   * no binding or listener.
   */
  @UiThread
  public AlarmDetectionActivity_ViewBinding(final AlarmDetectionActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so an error for a missing view says
    // what needed it.
    view = Utils.findRequiredView(source, R.id.ly_motion_detect_area, "field 'ly_motion_detect_area' and method 'onClick'");
    // The same view goes into the activity field and the private copy, so the activity reassigning
    // its field does not stop unbind from detaching the listener.
    target.ly_motion_detect_area = view;
    viewMotionDetectArea = view;
    // Each clickable view gets its own listener instance, but all of them call the same onClick
    // with the clicked view as the argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Status and label text views are looked up by type and get no listener.
    target.tv_motion_detection_status = Utils.findRequiredViewAsType(source, R.id.tv_motion_detection_status, "field 'tv_motion_detection_status'", TextView.class);
    target.tv_motion_detection = Utils.findRequiredViewAsType(source, R.id.tv_motion_detection, "field 'tv_motion_detection'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_human_detect_area, "field 'ly_human_detect_area' and method 'onClick'");
    target.ly_human_detect_area = view;
    viewHumanDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_human_detection_status = Utils.findRequiredViewAsType(source, R.id.tv_human_detection_status, "field 'tv_human_detection_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_sound_detect_area, "field 'ly_sound_detect_area' and method 'onClick'");
    target.ly_sound_detect_area = view;
    viewSoundDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_sound_detection_status = Utils.findRequiredViewAsType(source, R.id.tv_sound_detection_status, "field 'tv_sound_detection_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_tempe_detect_area, "field 'ly_tempe_detect_area' and method 'onClick'");
    target.ly_tempe_detect_area = view;
    viewTempeDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_temper_detection_status = Utils.findRequiredViewAsType(source, R.id.tv_temper_detection_status, "field 'tv_temper_detection_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_humility_detect_area, "field 'ly_humility_detect_area' and method 'onClick'");
    target.ly_humility_detect_area = view;
    viewHumilityDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_humility_detection_status = Utils.findRequiredViewAsType(source, R.id.tv_humility_detection_status, "field 'tv_humility_detection_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_io_detect_area, "field 'ly_io_detect_area' and method 'onClick'");
    target.ly_io_detect_area = view;
    viewIoDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_io_detection_status = Utils.findRequiredViewAsType(source, R.id.tv_io_detection_status, "field 'tv_io_detection_status'", TextView.class);
    // Stored as a plain View with no listener, so unbind only clears its field.
    target.ly_alarm_warning = Utils.findRequiredView(source, R.id.ly_alarm_warning, "field 'ly_alarm_warning'");
    view = Utils.findRequiredView(source, R.id.ly_alarm_sound, "field 'ly_alarm_sound' and method 'onClick'");
    target.ly_alarm_sound = view;
    viewAlarmSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_alarm_sound = Utils.findRequiredViewAsType(source, R.id.tv_alarm_sound, "field 'tv_alarm_sound'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_alarm_push_interval, "field 'ly_alarm_push_interval' and method 'onClick'");
    target.ly_alarm_push_interval = view;
    viewAlarmPushInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    target.tv_alarm_push_interval = Utils.findRequiredViewAsType(source, R.id.tv_alarm_push_interval, "field 'tv_alarm_push_interval'", TextView.class);
    target.tv_motion_detection_describe = Utils.findRequiredViewAsType(source, R.id.tv_motion_detection_describe, "field 'tv_motion_detection_describe'", TextView.class);
    // Also a plain View with no listener; clicks in this area go through
    // item_cloud_intelligent_detection below.
    target.rl_cloud_intelligent_detection = Utils.findRequiredView(source, R.id.rl_cloud_intelligent_detection, "field 'rl_cloud_intelligent_detection'");
    view = Utils.findRequiredView(source, R.id.item_cloud_intelligent_detection, "field 'item_cloud_intelligent_detection' and method 'onClick'");
    target.item_cloud_intelligent_detection = view;
    viewCloudIntelligentDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_face_management, "field 'ly_face_management' and method 'onClick'");
    target.ly_face_management = view;
    viewFaceManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // A TextView without a listener, like the status labels above.
    target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ai_custom_detection, "field 'll_ai_custom_detection' and method 'onClick'");
    target.ll_ai_custom_detection = view;
    viewAiCustomDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Help and back views are bound only for clicks and have no activity field, so they appear
    // only in the private copies.
    view = Utils.findRequiredView(source, R.id.alarm_settings_help_local, "method 'onClick'");
    viewHelpLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.alarm_settings_help_cloud, "method 'onClick'");
    viewHelpCloud = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // Back is bound last, so it stays without a listener when any earlier lookup fails.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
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
    AlarmDetectionActivity target = this.target;
    // A second call throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are cleared first, including the plain views that never had a listener.
    target.ly_motion_detect_area = null;
    target.tv_motion_detection_status = null;
    target.tv_motion_detection = null;
    target.ly_human_detect_area = null;
    target.tv_human_detection_status = null;
    target.ly_sound_detect_area = null;
    target.tv_sound_detection_status = null;
    target.ly_tempe_detect_area = null;
    target.tv_temper_detection_status = null;
    target.ly_humility_detect_area = null;
    target.tv_humility_detection_status = null;
    target.ly_io_detect_area = null;
    target.tv_io_detection_status = null;
    target.ly_alarm_warning = null;
    target.ly_alarm_sound = null;
    target.tv_alarm_sound = null;
    target.ly_alarm_push_interval = null;
    target.tv_alarm_push_interval = null;
    target.tv_motion_detection_describe = null;
    target.rl_cloud_intelligent_detection = null;
    target.item_cloud_intelligent_detection = null;
    target.ly_face_management = null;
    target.tv_new_label_bj = null;
    target.ll_ai_custom_detection = null;

    // Listeners are removed through the private copies in a different order than they were set,
    // which is harmless because each removal is independent.
    viewMotionDetectArea.setOnClickListener(null);
    viewMotionDetectArea = null;
    viewHumanDetectArea.setOnClickListener(null);
    viewHumanDetectArea = null;
    viewSoundDetectArea.setOnClickListener(null);
    viewSoundDetectArea = null;
    viewTempeDetectArea.setOnClickListener(null);
    viewTempeDetectArea = null;
    viewHumilityDetectArea.setOnClickListener(null);
    viewHumilityDetectArea = null;
    viewIoDetectArea.setOnClickListener(null);
    viewIoDetectArea = null;
    viewAlarmSound.setOnClickListener(null);
    viewAlarmSound = null;
    viewAlarmPushInterval.setOnClickListener(null);
    viewAlarmPushInterval = null;
    viewCloudIntelligentDetection.setOnClickListener(null);
    viewCloudIntelligentDetection = null;
    viewFaceManagement.setOnClickListener(null);
    viewFaceManagement = null;
    viewAiCustomDetection.setOnClickListener(null);
    viewAiCustomDetection = null;
    viewHelpLocal.setOnClickListener(null);
    viewHelpLocal = null;
    viewHelpCloud.setOnClickListener(null);
    viewHelpCloud = null;
    // Nulling the private copies drops this binding's last references to the views.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
