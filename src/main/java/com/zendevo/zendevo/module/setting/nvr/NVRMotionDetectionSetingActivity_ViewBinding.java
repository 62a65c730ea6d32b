/*
 * Wires the motion-detection settings layout to its activity. The constructor looks up each
 * required view in source, stores most of them in the activity's fields, and gives the clickable
 * ones a debouncing listener that forwards every click to the activity's single onClick. Views
 * that only take clicks are kept in this object's own fields, since the activity has no field for
 * them. unbind reverses both steps: it clears the activity's view fields, detaches each listener
 * and drops the held views, and may run only once per binding.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRMotionDetectionSetingActivity_ViewBinding implements Unbinder {
  /**
   * The activity receiving the views. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private NVRMotionDetectionSetingActivity target;

  /**
   * Each clickable view is also kept here, so unbind can still detach its listener after the
   * activity's fields are cleared.
   */
  private View viewLyChannel;

  private View viewTbDetection;

  private View viewTbHumanRecognition;

  private View viewTbVehicleRecognition;

  private View viewTbAlarmLinkage;

  private View viewTbWhiteLightLinkage;

  private View viewTbDeviceAnimalRecognition;

  /**
   * This view is found only for its click, so this field is the binding's sole reference to it.
   * The same holds for the sensitivity, schedule and detect-area views below.
   */
  private View viewBtnNavigateLeft;

  private View viewItemSensitivity;

  private View viewRlSchedule;

  private View viewLySpecifyDetectArea;

  @UiThread
  public NVRMotionDetectionSetingActivity_ViewBinding(NVRMotionDetectionSetingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the quoted field and method when the
    // id is absent from source. A layout missing any of these ids therefore fails here rather than
    // leaving a null field, and listeners attached before the failure stay on their views.
    view = Utils.findRequiredView(source, R.id.ly_channel, "field 'ly_channel' and method 'onClick'");
    // Stored as a plain View with no cast, so the layout may use any view type for this id.
    target.ly_channel = view;
    viewLyChannel = view;
    // The debouncing listener ignores a second click that arrives before the main thread has
    // processed the re-enable message posted by the first, so a double tap reaches onClick once.
    // The anonymous class captures the constructor's target, not this.target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every bound click, from toggles, rows and the back button alike, lands in the same
        // onClick with the clicked view, so that method must tell them apart by the view it is
        // given.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    // castView throws if the view under this id is not a ToggleButton, so changing the widget type
    // in the layout needs a matching change to the field type.
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    viewTbDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here to the channel label are bound without listeners, so clicks on them do
    // not reach onClick through this binding.
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    target.tv_sensitivity = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.tv_detect_area = Utils.findRequiredViewAsType(source, R.id.tv_detect_area, "field 'tv_detect_area'", TextView.class);
    // The radio group and its three buttons get no click listener here, so selection changes do
    // not reach onClick through this binding.
    target.rg_motion_detection = Utils.findRequiredViewAsType(source, R.id.rg_motion_detection, "field 'rg_motion_detection'", RadioGroup.class);
    target.rb_intelligent_human_detect = Utils.findRequiredViewAsType(source, R.id.rb_intelligent_human_detect, "field 'rb_intelligent_human_detect'", RadioButton.class);
    target.rb_device_end_object_detection = Utils.findRequiredViewAsType(source, R.id.rb_device_end_object_detection, "field 'rb_device_end_object_detection'", RadioButton.class);
    target.rb_intelligent_motion_detect = Utils.findRequiredViewAsType(source, R.id.rb_intelligent_motion_detect, "field 'rb_intelligent_motion_detect'", RadioButton.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_channel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tv_channel'", TextView.class);
    // Each recognition or linkage feature is bound as a container plus its toggle. Only the toggle
    // forwards clicks; the container is just a field.
    target.ly_human_recognition = Utils.findRequiredView(source, R.id.ly_human_recognition, "field 'ly_human_recognition'");
    view = Utils.findRequiredView(source, R.id.tb_human_recognition, "field 'tb_human_recognition' and method 'onClick'");
    target.tb_human_recognition = Utils.castView(view, R.id.tb_human_recognition, "field 'tb_human_recognition'", ToggleButton.class);
    viewTbHumanRecognition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_vehicle_recognition = Utils.findRequiredView(source, R.id.ly_vehicle_recognition, "field 'ly_vehicle_recognition'");
    view = Utils.findRequiredView(source, R.id.tb_vehicle_recognition, "field 'tb_vehicle_recognition' and method 'onClick'");
    target.tb_vehicle_recognition = Utils.castView(view, R.id.tb_vehicle_recognition, "field 'tb_vehicle_recognition'", ToggleButton.class);
    viewTbVehicleRecognition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_alarm_linkage = Utils.findRequiredView(source, R.id.ly_alarm_linkage, "field 'ly_alarm_linkage'");
    view = Utils.findRequiredView(source, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage' and method 'onClick'");
    target.tb_alarm_linkage = Utils.castView(view, R.id.tb_alarm_linkage, "field 'tb_alarm_linkage'", ToggleButton.class);
    viewTbAlarmLinkage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_white_light_linkage = Utils.findRequiredView(source, R.id.ly_white_light_linkage, "field 'ly_white_light_linkage'");
    target.tv_white_light_linkage = Utils.findRequiredViewAsType(source, R.id.tv_white_light_linkage, "field 'tv_white_light_linkage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage' and method 'onClick'");
    target.tb_white_light_linkage = Utils.castView(view, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage'", ToggleButton.class);
    viewTbWhiteLightLinkage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_device_animal_recognition = Utils.findRequiredView(source, R.id.ly_device_animal_recognition, "field 'ly_device_animal_recognition'");
    view = Utils.findRequiredView(source, R.id.tb_device_animal_recognition, "field 'tb_device_animal_recognition' and method 'onClick'");
    target.tb_device_animal_recognition = Utils.castView(view, R.id.tb_device_animal_recognition, "field 'tb_device_animal_recognition'", ToggleButton.class);
    viewTbDeviceAnimalRecognition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button and the three rows below are looked up only for their clicks, which is why
    // the description string has no field name.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_sensitivity, "method 'onClick'");
    viewItemSensitivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule, "method 'onClick'");
    viewRlSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_specify_detect_area, "method 'onClick'");
    viewLySpecifyDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NVRMotionDetectionSetingActivity target = this.target;
    // A second call finds this.target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so the check above catches any later call even though the
    // rest of this method still uses the local copy.
    this.target = null;

    // After unbind, any activity code that touches these fields will see null.
    target.ly_channel = null;
    target.tb_detection = null;
    target.ll_alert_setting = null;
    target.tv_sensitivity = null;
    target.tv_schedule_time = null;
    target.tv_detect_area = null;
    target.rg_motion_detection = null;
    target.rb_intelligent_human_detect = null;
    target.rb_device_end_object_detection = null;
    target.rb_intelligent_motion_detect = null;
    target.navigateTitle = null;
    target.tv_channel = null;
    target.ly_human_recognition = null;
    target.tb_human_recognition = null;
    target.ly_vehicle_recognition = null;
    target.tb_vehicle_recognition = null;
    target.ly_alarm_linkage = null;
    target.tb_alarm_linkage = null;
    target.ly_white_light_linkage = null;
    target.tv_white_light_linkage = null;
    target.tb_white_light_linkage = null;
    target.ly_device_animal_recognition = null;
    target.tb_device_animal_recognition = null;

    // Each listener holds the activity through the captured constructor argument, so it must be
    // removed, not just the field cleared, to break the reference from view to activity.
    viewLyChannel.setOnClickListener(null);
    viewLyChannel = null;
    viewTbDetection.setOnClickListener(null);
    viewTbDetection = null;
    viewTbHumanRecognition.setOnClickListener(null);
    viewTbHumanRecognition = null;
    viewTbVehicleRecognition.setOnClickListener(null);
    viewTbVehicleRecognition = null;
    viewTbAlarmLinkage.setOnClickListener(null);
    viewTbAlarmLinkage = null;
    viewTbWhiteLightLinkage.setOnClickListener(null);
    viewTbWhiteLightLinkage = null;
    viewTbDeviceAnimalRecognition.setOnClickListener(null);
    viewTbDeviceAnimalRecognition = null;
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewItemSensitivity.setOnClickListener(null);
    viewItemSensitivity = null;
    viewRlSchedule.setOnClickListener(null);
    viewRlSchedule = null;
    viewLySpecifyDetectArea.setOnClickListener(null);
    viewLySpecifyDetectArea = null;
  }
}
