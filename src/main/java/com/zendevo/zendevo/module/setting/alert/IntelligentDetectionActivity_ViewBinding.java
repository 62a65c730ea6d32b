/*
 * Connects an intelligent-detection settings screen to its inflated layout: the constructor looks
 * up each view by resource id, stores it in the activity's fields and sends every click to the
 * activity's single onClick method. Lookups use ButterKnife's Utils helpers, which throw if a
 * required view is absent or has the wrong type, so the layout and the fields must stay in step.
 * Each clickable view is also kept in a private field of this binder so that unbind can later
 * detach its listener. unbind is the matching teardown: it clears the activity's fields and the
 * listeners, and may run only once per binder.
 */
package com.zendevo.zendevo.module.setting.alert;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

/**
 * Acts as the Unbinder for one activity instance; the object that creates it keeps it and calls
 * unbind when the views are being torn down, and the constructor is its only way in.
 */
public class IntelligentDetectionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind runs; unbind uses a null here to detect a second
   * call.
   */
  private IntelligentDetectionActivity target;

  /**
   * This and the other view* fields below hold each clickable view only so that unbind can detach
   * its listener; they are the same objects as the matching activity fields where one exists.
   */
  private View viewTbDetection;

  private View viewTbDetectionHuman;

  private View viewTbHumanRecognition;

  private View viewTbVehicleRecognition;

  private View viewTbDeviceAnimalRecognition;

  private View viewLySpecifyDetectArea;

  private View viewItemTriggeredInterval;

  private View viewRlSchedule;

  private View viewItemAlarmRecordingDuration;

  private View viewTbAlarmLinkage;

  private View viewTbWhiteLightLinkage;

  private View viewItemDeviceFaceSensitivity;

  private View viewLyAlarmPushInterval;

  private View viewTbSmartTrackingConfig;

  private View viewTbDeviceFaceDetection;

  private View viewItemSensitivity;

  private View viewRlDeviceSideAiDetection;

  private View viewRlDeviceLocalAiCrossBorderDetection;

  private View viewTbDeviceLocalAiHumanDetection;

  private View viewTbDeviceLocalAiVehicleDetection;

  private View viewTbDeviceLocalAiCrossBorderDetection;

  private View viewTbDeviceLocalAiAreaDetection;

  private View viewTbDeviceLocalAiIllegalParkingDetection;

  private View viewTbDeviceLocalAiVideoOcclusionDetection;

  private View viewTbRedBlueLightsLinkage;

  private View viewLlRedBlueLightsFlashmode;

  private View viewLyRedBlueLightsArea;

  private View viewLyRedBlueLightsSchedule;

  private View viewLyAlarmLinkageSchedule;

  private View viewTbDeviceFaceRecognition;

  private View viewTbDevicePackageRecognition;

  /**
   * Two of these views have no activity field at all (this one and the help view below), so this
   * binder's reference is the only handle unbind has on them.
   */
  private View viewBtnNavigateLeft;

  private View viewAlarmSettingsHelpLocal;

  /**
   * Must run on the main thread with source being the inflated root that contains every id used
   * below; work proceeds top to bottom, so a missing view aborts the constructor after the earlier
   * fields and listeners are already set.
   */
  @UiThread
  public IntelligentDetectionActivity_ViewBinding(IntelligentDetectionActivity target, View source) {
    this.target = target;

    // Reused for each view that gets a click listener, so each group must finish with it before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is not under source; the quoted
    // text becomes part of that message and names both the field and the onClick binding that need
    // the view.
    view = Utils.findRequiredView(source, R.id.tb_detection, "field 'tb_detection' and method 'onClick'");
    // castView checks the view against ToggleButton and throws with the field name on a mismatch,
    // so a layout change to another widget type fails here rather than later in the activity.
    target.tb_detection = Utils.castView(view, R.id.tb_detection, "field 'tb_detection'", ToggleButton.class);
    // Kept separately because unbind clears target.tb_detection first and still needs this
    // reference to remove the listener.
    viewTbDetection = view;
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its re-enable,
    // posted to the main thread after the previous click, has run; the flag is shared by all such
    // listeners, so a quick tap on a second control right after this one is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Uses the constructor's target parameter, not this.target, so the listener keeps reaching
        // the activity even after unbind nulls this.target; only removing the listener breaks that
        // link.
        target.onClick(clickedView);
      }
    });
    // Each ToggleButton below follows the same four steps: find, cast, remember for unbind, attach
    // a debounced listener.
    view = Utils.findRequiredView(source, R.id.tb_detection_human, "field 'tb_detection_human' and method 'onClick'");
    target.tb_detection_human = Utils.castView(view, R.id.tb_detection_human, "field 'tb_detection_human'", ToggleButton.class);
    viewTbDetectionHuman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // On a ToggleButton the checked state flips before the click listener runs, so onClick
        // sees the new state when it reads the button.
        target.onClick(clickedView);
      }
    });
    // Row and container views with no click binding are stored as plain View with no type check,
    // so any widget type under this id is accepted.
    target.rl_intelligent_human_detect = Utils.findRequiredView(source, R.id.rl_intelligent_human_detect, "field 'rl_intelligent_human_detect'");
    target.ll_alert_setting = Utils.findRequiredView(source, R.id.ll_alert_setting, "field 'll_alert_setting'");
    // findRequiredViewAsType combines the lookup and the TextView cast in one call; it is used
    // where no listener is needed, so there is no separate view local.
    target.tv_sensitivity = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity, "field 'tv_sensitivity'", TextView.class);
    target.tv_triggered_interval = Utils.findRequiredViewAsType(source, R.id.tv_triggered_interval, "field 'tv_triggered_interval'", TextView.class);
    target.tv_schedule_time = Utils.findRequiredViewAsType(source, R.id.tv_schedule_time, "field 'tv_schedule_time'", TextView.class);
    target.ly_motion_alarm_warning = Utils.findRequiredView(source, R.id.ly_motion_alarm_warning, "field 'ly_motion_alarm_warning'");
    target.tv_detect_area = Utils.findRequiredViewAsType(source, R.id.tv_detect_area, "field 'tv_detect_area'", TextView.class);
    // The ly_* container and the tb_* toggle inside it are separate fields, so the activity can
    // hide or show the whole row apart from changing the toggle.
    target.ly_human_recognition = Utils.findRequiredView(source, R.id.ly_human_recognition, "field 'ly_human_recognition'");
    view = Utils.findRequiredView(source, R.id.tb_human_recognition, "field 'tb_human_recognition' and method 'onClick'");
    target.tb_human_recognition = Utils.castView(view, R.id.tb_human_recognition, "field 'tb_human_recognition'", ToggleButton.class);
    viewTbHumanRecognition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view routes to this one method, which receives the clicked view as its
        // only clue to which control fired.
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
    // Clickable rows such as this one are stored uncast as View, because the activity only needs
    // the view and the click, not a widget-specific API.
    view = Utils.findRequiredView(source, R.id.ly_specify_detect_area, "field 'ly_specify_detect_area' and method 'onClick'");
    target.ly_specify_detect_area = view;
    viewLySpecifyDetectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same pattern for the remaining clickable rows: the view goes into both the activity field
    // and this binder's field before its listener is attached.
    view = Utils.findRequiredView(source, R.id.item_triggered_interval, "field 'item_triggered_interval' and method 'onClick'");
    target.item_triggered_interval = view;
    viewItemTriggeredInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_schedule, "field 'rl_schedule' and method 'onClick'");
    target.rl_schedule = view;
    viewRlSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_alarm_recording_duration, "field 'item_alarm_recording_duration' and method 'onClick'");
    target.item_alarm_recording_duration = view;
    viewItemAlarmRecordingDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The text field showing the recording duration is bound apart from the clickable row above it
    // and has no listener, so taps on the text alone reach onClick only through that row.
    target.tv_recording_duration = Utils.findRequiredViewAsType(source, R.id.tv_recording_duration, "field 'tv_recording_duration'", TextView.class);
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
    // The white-light row, its label, tip text and toggle are looked up one by one; only the
    // toggle carries a click listener.
    target.ly_white_light_linkage = Utils.findRequiredView(source, R.id.ly_white_light_linkage, "field 'ly_white_light_linkage'");
    target.tv_white_light_linkage = Utils.findRequiredViewAsType(source, R.id.tv_white_light_linkage, "field 'tv_white_light_linkage'", TextView.class);
    target.tv_white_light_linkage_tip = Utils.findRequiredViewAsType(source, R.id.tv_white_light_linkage_tip, "field 'tv_white_light_linkage_tip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage' and method 'onClick'");
    target.tb_white_light_linkage = Utils.castView(view, R.id.tb_white_light_linkage, "field 'tb_white_light_linkage'", ToggleButton.class);
    viewTbWhiteLightLinkage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // This clickable row and the TextView bound after it are separate ids, so the layout must keep
    // both.
    view = Utils.findRequiredView(source, R.id.item_device_face_sensitivity, "field 'item_device_face_sensitivity' and method 'onClick'");
    target.item_device_face_sensitivity = view;
    viewItemDeviceFaceSensitivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_device_face_sensitivity = Utils.findRequiredViewAsType(source, R.id.tv_device_face_sensitivity, "field 'tv_device_face_sensitivity'", TextView.class);
    // Clickable row for the push interval; its current value is shown through
    // tv_alarm_push_interval, bound next.
    view = Utils.findRequiredView(source, R.id.ly_alarm_push_interval, "field 'ly_alarm_push_interval' and method 'onClick'");
    target.ly_alarm_push_interval = view;
    viewLyAlarmPushInterval = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_alarm_push_interval = Utils.findRequiredViewAsType(source, R.id.tv_alarm_push_interval, "field 'tv_alarm_push_interval'", TextView.class);
    // The smart-tracking container is stored as plain View while its toggle, bound next, is cast
    // to ToggleButton and made clickable.
    target.rl_smarttrackingconfig = Utils.findRequiredView(source, R.id.rl_smarttrackingconfig, "field 'rl_smarttrackingconfig'");
    view = Utils.findRequiredView(source, R.id.tb_smarttrackingconfig, "field 'tb_smarttrackingconfig' and method 'onClick'");
    target.tb_smarttrackingconfig = Utils.castView(view, R.id.tb_smarttrackingconfig, "field 'tb_smarttrackingconfig'", ToggleButton.class);
    viewTbSmartTrackingConfig = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Container for the device face-detection toggle; bound without a listener, so only the toggle
    // below reacts to taps.
    target.re_device_face_detection = Utils.findRequiredView(source, R.id.re_device_face_detection, "field 're_device_face_detection'");
    view = Utils.findRequiredView(source, R.id.tb_device_face_detection, "field 'tb_device_face_detection' and method 'onClick'");
    target.tb_device_face_detection = Utils.castView(view, R.id.tb_device_face_detection, "field 'tb_device_face_detection'", ToggleButton.class);
    viewTbDeviceFaceDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_sensitivity_desc is a separate TextView from tv_sensitivity bound earlier; both must
    // exist in the layout.
    target.tv_sensitivity_desc = Utils.findRequiredViewAsType(source, R.id.tv_sensitivity_desc, "field 'tv_sensitivity_desc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_sensitivity, "field 'item_sensitivity' and method 'onClick'");
    target.item_sensitivity = view;
    viewItemSensitivity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Warning text and the help container below are typed as TextView and RelativeLayout; a layout
    // change to another widget class makes findRequiredViewAsType throw here.
    target.alarm_off_warning_signal = Utils.findRequiredViewAsType(source, R.id.alarm_off_warning_signal, "field 'alarm_off_warning_signal'", TextView.class);
    target.rl_alarm_settings_help_local = Utils.findRequiredViewAsType(source, R.id.rl_alarm_settings_help_local, "field 'rl_alarm_settings_help_local'", RelativeLayout.class);
    // This row is both cast to RelativeLayout and made clickable, so the layout must keep it as a
    // RelativeLayout or the cast throws before the listener is attached.
    view = Utils.findRequiredView(source, R.id.rl_device_side_ai_detection, "field 'rl_device_side_ai_detection' and method 'onClick'");
    target.rl_device_side_ai_detection = Utils.castView(view, R.id.rl_device_side_ai_detection, "field 'rl_device_side_ai_detection'", RelativeLayout.class);
    viewRlDeviceSideAiDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The LinearLayout holding the on-device AI options is bound without a listener, apart from
    // the clickable row above it.
    target.ll_device_side_ai_detection = Utils.findRequiredViewAsType(source, R.id.ll_device_side_ai_detection, "field 'll_device_side_ai_detection'", LinearLayout.class);
    // The cross-border row is clickable as a whole, and its toggle below has its own listener, so
    // onClick can receive either view for this one feature.
    view = Utils.findRequiredView(source, R.id.rl_device_local_ai_crossBorderDetection, "field 'rl_device_local_ai_crossBorderDetection' and method 'onClick'");
    target.rl_device_local_ai_crossBorderDetection = Utils.castView(view, R.id.rl_device_local_ai_crossBorderDetection, "field 'rl_device_local_ai_crossBorderDetection'", RelativeLayout.class);
    viewRlDeviceLocalAiCrossBorderDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The on-device AI toggles that follow all share the same pattern and handler; none of them is
    // grouped in code, each has its own field pair.
    view = Utils.findRequiredView(source, R.id.tb_device_local_ai_humanDetection, "field 'tb_device_local_ai_humanDetection' and method 'onClick'");
    target.tb_device_local_ai_humanDetection = Utils.castView(view, R.id.tb_device_local_ai_humanDetection, "field 'tb_device_local_ai_humanDetection'", ToggleButton.class);
    viewTbDeviceLocalAiHumanDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_device_local_ai_vehicleDetection, "field 'tb_device_local_ai_vehicleDetection' and method 'onClick'");
    target.tb_device_local_ai_vehicleDetection = Utils.castView(view, R.id.tb_device_local_ai_vehicleDetection, "field 'tb_device_local_ai_vehicleDetection'", ToggleButton.class);
    viewTbDeviceLocalAiVehicleDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_device_local_ai_crossBorderDetection, "field 'tb_device_local_ai_crossBorderDetection' and method 'onClick'");
    target.tb_device_local_ai_crossBorderDetection = Utils.castView(view, R.id.tb_device_local_ai_crossBorderDetection, "field 'tb_device_local_ai_crossBorderDetection'", ToggleButton.class);
    viewTbDeviceLocalAiCrossBorderDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_device_local_ai_areaDetection, "field 'tb_device_local_ai_areaDetection' and method 'onClick'");
    target.tb_device_local_ai_areaDetection = Utils.castView(view, R.id.tb_device_local_ai_areaDetection, "field 'tb_device_local_ai_areaDetection'", ToggleButton.class);
    viewTbDeviceLocalAiAreaDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_device_local_ai_illegalParkingDetection, "field 'tb_device_local_ai_illegalParkingDetection' and method 'onClick'");
    target.tb_device_local_ai_illegalParkingDetection = Utils.castView(view, R.id.tb_device_local_ai_illegalParkingDetection, "field 'tb_device_local_ai_illegalParkingDetection'", ToggleButton.class);
    viewTbDeviceLocalAiIllegalParkingDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_device_local_ai_videoOcclusionDetection, "field 'tb_device_local_ai_videoOcclusionDetection' and method 'onClick'");
    target.tb_device_local_ai_videoOcclusionDetection = Utils.castView(view, R.id.tb_device_local_ai_videoOcclusionDetection, "field 'tb_device_local_ai_videoOcclusionDetection'", ToggleButton.class);
    viewTbDeviceLocalAiVideoOcclusionDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Arrow image beside the on-device AI row; bound as an ImageView with no listener.
    target.iv_device_side_ai_detection_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_device_side_ai_detection_right_arrow, "field 'iv_device_side_ai_detection_right_arrow'", ImageView.class);
    target.ll_device_local_ai_humanDetection = Utils.findRequiredView(source, R.id.ll_device_local_ai_humanDetection, "field 'll_device_local_ai_humanDetection'");
    // ly_base and the red-blue container are stored uncast and without listeners.
    target.ly_base = Utils.findRequiredView(source, R.id.ly_base, "field 'ly_base'");
    target.ll_red_blue_lights_linkage = Utils.findRequiredView(source, R.id.ll_red_blue_lights_linkage, "field 'll_red_blue_lights_linkage'");
    // Red-blue lights toggle; its flash-mode, area and schedule rows follow, each with its own
    // listener and stored field.
    view = Utils.findRequiredView(source, R.id.tb_red_blue_lights_linkage, "field 'tb_red_blue_lights_linkage' and method 'onClick'");
    target.tb_red_blue_lights_linkage = Utils.castView(view, R.id.tb_red_blue_lights_linkage, "field 'tb_red_blue_lights_linkage'", ToggleButton.class);
    viewTbRedBlueLightsLinkage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The flash-mode row is clickable while its value text, bound next, is not.
    view = Utils.findRequiredView(source, R.id.ll_red_blue_lights_flashmode, "field 'll_red_blue_lights_flashmode' and method 'onClick'");
    target.ll_red_blue_lights_flashmode = view;
    viewLlRedBlueLightsFlashmode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_red_blue_lights_flashmode = Utils.findRequiredViewAsType(source, R.id.tv_red_blue_lights_flashmode, "field 'tv_red_blue_lights_flashmode'", TextView.class);
    // The area row has no paired TextView in this binder, unlike the flash-mode and schedule rows.
    view = Utils.findRequiredView(source, R.id.ly_red_blue_lights_area, "field 'ly_red_blue_lights_area' and method 'onClick'");
    target.ly_red_blue_lights_area = view;
    viewLyRedBlueLightsArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Here the value TextView is bound before its clickable row, the reverse of the flash-mode
    // pair; the order has no effect because each lookup is independent.
    target.tv_red_blue_lights_schedule = Utils.findRequiredViewAsType(source, R.id.tv_red_blue_lights_schedule, "field 'tv_red_blue_lights_schedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_red_blue_lights_schedule, "field 'ly_red_blue_lights_schedule' and method 'onClick'");
    target.ly_red_blue_lights_schedule = view;
    viewLyRedBlueLightsSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The alarm-linkage schedule text and row follow the same split between displayed value and
    // clickable row.
    target.tv_alarm_linkage_schedule = Utils.findRequiredViewAsType(source, R.id.tv_alarm_linkage_schedule, "field 'tv_alarm_linkage_schedule'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_alarm_linkage_schedule, "field 'ly_alarm_linkage_schedule' and method 'onClick'");
    target.ly_alarm_linkage_schedule = view;
    viewLyAlarmLinkageSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Face and package recognition each bind a container without a listener and a clickable
    // toggle, like the human and vehicle rows earlier.
    target.ly_device_face_recognition = Utils.findRequiredView(source, R.id.ly_device_face_recognition, "field 'ly_device_face_recognition'");
    view = Utils.findRequiredView(source, R.id.tb_device_face_recognition, "field 'tb_device_face_recognition' and method 'onClick'");
    target.tb_device_face_recognition = Utils.castView(view, R.id.tb_device_face_recognition, "field 'tb_device_face_recognition'", ToggleButton.class);
    viewTbDeviceFaceRecognition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ly_device_package_recognition = Utils.findRequiredView(source, R.id.ly_device_package_recognition, "field 'ly_device_package_recognition'");
    view = Utils.findRequiredView(source, R.id.tb_device_package_recognition, "field 'tb_device_package_recognition' and method 'onClick'");
    target.tb_device_package_recognition = Utils.castView(view, R.id.tb_device_package_recognition, "field 'tb_device_package_recognition'", ToggleButton.class);
    viewTbDevicePackageRecognition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // No activity field receives this view, so the description names only the onClick binding and
    // no cast is done; the view type is irrelevant as long as it can take a click listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewBtnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // Same as the back control: listener only, no field, and the binder's own reference is the
    // sole way to detach it.
    view = Utils.findRequiredView(source, R.id.alarm_settings_help_local, "method 'onClick'");
    viewAlarmSettingsHelpLocal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Releases everything the constructor set up; call it once, on the main thread, when the
   * activity's views are going away.
   */
  @Override
  public void unbind() {
    // Read into a local so the check and the later field writes use one consistent reference after
    // this.target is cleared.
    IntelligentDetectionActivity target = this.target;
    // A second call finds this.target null and throws, so callers must guard against running
    // unbind twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field writes so the binder no longer holds the activity even if a later
    // step throws.
    this.target = null;

    // Nulls every activity field the constructor filled so the activity stops referring to the
    // layout's views; code in the activity that runs after this must expect null views.
    target.tb_detection = null;
    target.tb_detection_human = null;
    target.rl_intelligent_human_detect = null;
    target.ll_alert_setting = null;
    target.tv_sensitivity = null;
    target.tv_triggered_interval = null;
    target.tv_schedule_time = null;
    target.ly_motion_alarm_warning = null;
    target.tv_detect_area = null;
    target.ly_human_recognition = null;
    target.tb_human_recognition = null;
    target.ly_vehicle_recognition = null;
    target.tb_vehicle_recognition = null;
    target.ly_device_animal_recognition = null;
    target.tb_device_animal_recognition = null;
    target.ly_specify_detect_area = null;
    target.item_triggered_interval = null;
    target.rl_schedule = null;
    target.item_alarm_recording_duration = null;
    target.tv_recording_duration = null;
    target.ly_alarm_linkage = null;
    target.tb_alarm_linkage = null;
    target.ly_white_light_linkage = null;
    target.tv_white_light_linkage = null;
    target.tv_white_light_linkage_tip = null;
    target.tb_white_light_linkage = null;
    target.item_device_face_sensitivity = null;
    target.tv_device_face_sensitivity = null;
    target.ly_alarm_push_interval = null;
    target.tv_alarm_push_interval = null;
    target.rl_smarttrackingconfig = null;
    target.tb_smarttrackingconfig = null;
    target.re_device_face_detection = null;
    target.tb_device_face_detection = null;
    target.tv_sensitivity_desc = null;
    target.item_sensitivity = null;
    target.alarm_off_warning_signal = null;
    target.rl_alarm_settings_help_local = null;
    target.rl_device_side_ai_detection = null;
    target.ll_device_side_ai_detection = null;
    target.rl_device_local_ai_crossBorderDetection = null;
    target.tb_device_local_ai_humanDetection = null;
    target.tb_device_local_ai_vehicleDetection = null;
    target.tb_device_local_ai_crossBorderDetection = null;
    target.tb_device_local_ai_areaDetection = null;
    target.tb_device_local_ai_illegalParkingDetection = null;
    target.tb_device_local_ai_videoOcclusionDetection = null;
    target.iv_device_side_ai_detection_right_arrow = null;
    target.ll_device_local_ai_humanDetection = null;
    target.ly_base = null;
    target.ll_red_blue_lights_linkage = null;
    target.tb_red_blue_lights_linkage = null;
    target.ll_red_blue_lights_flashmode = null;
    target.tv_red_blue_lights_flashmode = null;
    target.ly_red_blue_lights_area = null;
    target.tv_red_blue_lights_schedule = null;
    target.ly_red_blue_lights_schedule = null;
    target.tv_alarm_linkage_schedule = null;
    target.ly_alarm_linkage_schedule = null;
    target.ly_device_face_recognition = null;
    target.tb_device_face_recognition = null;
    target.ly_device_package_recognition = null;
    target.tb_device_package_recognition = null;

    // Each clickable view has its listener removed and then its reference dropped; removing the
    // listener is what stops a view from reaching the activity through the captured constructor
    // parameter.
    viewTbDetection.setOnClickListener(null);
    viewTbDetection = null;
    viewTbDetectionHuman.setOnClickListener(null);
    viewTbDetectionHuman = null;
    viewTbHumanRecognition.setOnClickListener(null);
    viewTbHumanRecognition = null;
    viewTbVehicleRecognition.setOnClickListener(null);
    viewTbVehicleRecognition = null;
    viewTbDeviceAnimalRecognition.setOnClickListener(null);
    viewTbDeviceAnimalRecognition = null;
    viewLySpecifyDetectArea.setOnClickListener(null);
    viewLySpecifyDetectArea = null;
    viewItemTriggeredInterval.setOnClickListener(null);
    viewItemTriggeredInterval = null;
    viewRlSchedule.setOnClickListener(null);
    viewRlSchedule = null;
    viewItemAlarmRecordingDuration.setOnClickListener(null);
    viewItemAlarmRecordingDuration = null;
    viewTbAlarmLinkage.setOnClickListener(null);
    viewTbAlarmLinkage = null;
    viewTbWhiteLightLinkage.setOnClickListener(null);
    viewTbWhiteLightLinkage = null;
    viewItemDeviceFaceSensitivity.setOnClickListener(null);
    viewItemDeviceFaceSensitivity = null;
    viewLyAlarmPushInterval.setOnClickListener(null);
    viewLyAlarmPushInterval = null;
    viewTbSmartTrackingConfig.setOnClickListener(null);
    viewTbSmartTrackingConfig = null;
    viewTbDeviceFaceDetection.setOnClickListener(null);
    viewTbDeviceFaceDetection = null;
    viewItemSensitivity.setOnClickListener(null);
    viewItemSensitivity = null;
    viewRlDeviceSideAiDetection.setOnClickListener(null);
    viewRlDeviceSideAiDetection = null;
    viewRlDeviceLocalAiCrossBorderDetection.setOnClickListener(null);
    viewRlDeviceLocalAiCrossBorderDetection = null;
    viewTbDeviceLocalAiHumanDetection.setOnClickListener(null);
    viewTbDeviceLocalAiHumanDetection = null;
    viewTbDeviceLocalAiVehicleDetection.setOnClickListener(null);
    viewTbDeviceLocalAiVehicleDetection = null;
    viewTbDeviceLocalAiCrossBorderDetection.setOnClickListener(null);
    viewTbDeviceLocalAiCrossBorderDetection = null;
    viewTbDeviceLocalAiAreaDetection.setOnClickListener(null);
    viewTbDeviceLocalAiAreaDetection = null;
    viewTbDeviceLocalAiIllegalParkingDetection.setOnClickListener(null);
    viewTbDeviceLocalAiIllegalParkingDetection = null;
    viewTbDeviceLocalAiVideoOcclusionDetection.setOnClickListener(null);
    viewTbDeviceLocalAiVideoOcclusionDetection = null;
    viewTbRedBlueLightsLinkage.setOnClickListener(null);
    viewTbRedBlueLightsLinkage = null;
    viewLlRedBlueLightsFlashmode.setOnClickListener(null);
    viewLlRedBlueLightsFlashmode = null;
    viewLyRedBlueLightsArea.setOnClickListener(null);
    viewLyRedBlueLightsArea = null;
    viewLyRedBlueLightsSchedule.setOnClickListener(null);
    viewLyRedBlueLightsSchedule = null;
    viewLyAlarmLinkageSchedule.setOnClickListener(null);
    viewLyAlarmLinkageSchedule = null;
    viewTbDeviceFaceRecognition.setOnClickListener(null);
    viewTbDeviceFaceRecognition = null;
    viewTbDevicePackageRecognition.setOnClickListener(null);
    viewTbDevicePackageRecognition = null;
    // These last two views have no activity field, so this listener removal is the only cleanup
    // they get.
    viewBtnNavigateLeft.setOnClickListener(null);
    viewBtnNavigateLeft = null;
    viewAlarmSettingsHelpLocal.setOnClickListener(null);
    viewAlarmSettingsHelpLocal = null;
  }
}
