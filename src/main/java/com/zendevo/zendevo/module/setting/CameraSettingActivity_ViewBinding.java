/*
 * Wires a CameraSettingActivity to its settings layout. The constructor looks up each required
 * child of the given root view by resource id and stores it in the matching activity field.
 * Clickable views also get a debouncing click listener that forwards every click to the activity's
 * single onClick(View) handler. Each clickable view is kept in this object's own fields as well,
 * including three the activity never receives, so unbind can later detach every listener. The
 * constructor must run first, on the UI thread. unbind may then run once: it nulls the activity
 * fields and clears the listeners, and any second call fails with IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release all bindings with a single unbind()
 * call. One instance serves one activity and one root view. It cannot be reused after unbind,
 * because target is left null and every later unbind call throws.
 */
public class CameraSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from the end of construction until the first unbind. unbind reads it into a local,
   * throws if it is already null and then clears it, so this field doubles as the "still bound"
   * flag for the whole object.
   */
  private CameraSettingActivity target;

  /**
   * Each view* field holds the same View object whose listener the constructor set, whether or not
   * the activity also gets a typed reference to it. unbind needs these references to call
   * setOnClickListener(null), because by that point it has already nulled the activity's fields
   * and cannot reach the views through them.
   */
  private View viewFirmwareUpgrade;

  private View viewShareCamera;

  private View viewCameraSleepMode;

  /**
   * For toggles this holds the plain View returned by findRequiredView, while the activity gets
   * the same object cast to ToggleButton. Both names refer to one instance, so clearing the
   * listener through this field also removes it from the toggle the activity sees.
   */
  private View viewSleepSwitch;

  private View viewRingbell;

  private View viewMotionZoneForLight;

  private View viewLeaveMessage;

  private View viewPrivacyMask;

  private View viewCruise;

  private View viewCameraInfo;

  private View viewAlarmSetting;

  private View viewSdCard;

  private View viewCloudService;

  private View viewWifiViewRoot;

  private View viewSdcardRecordSetting;

  private View viewTrafficViewRoot;

  private View viewCameraPowerFrequency;

  private View viewShowTime;

  private View viewShowCameraName;

  private View viewShowHumiture;

  private View viewShowNetworkAutoadapt;

  private View viewSyncTime;

  private View viewIrLedSchedule;

  private View viewLed;

  private View viewNightLamp;

  private View viewSwitchAlexa;

  private View viewLightSettings;

  private View viewPreMusic;

  private View viewMusicStatus;

  private View viewNextMusic;

  private View viewSecutitySetting;

  private View viewWdr;

  private View viewHdr;

  private View viewVerticalFlip;

  private View viewHorizontalFlip;

  private View viewRotationFlip;

  private View viewRingtone;

  private View viewWifiDetection;

  private View viewCameraPowerStatus;

  private View viewDropbox;

  private View viewRebootDevice;

  private View viewResetDevice;

  private View viewNvrAssociation;

  private View viewResetPtz;

  private View viewCameraOnvif;

  private View viewIntelligentSpeaker;

  private View viewLightVision;

  private View viewFocus;

  private View viewAutoAcceptCall;

  private View viewBreathScreenSetting;

  private View viewTipVoice;

  private View viewAlexaWakeUp;

  private View viewVoiceWakeUp;

  private View viewReLocate;

  private View viewNotificationAlert;

  private View viewSupport;

  private View viewDeviceAudioCollection;

  private View viewRadarTracking;

  private View viewCallNotification;

  private View viewDefaultDefinitionSetting;

  /**
   * viewNavigateLeft, viewDeleteCamera and viewCameraInfoNew are bound for clicks only. The
   * constructor stores these three in no activity field, so these references are the only way
   * unbind can reach their listeners.
   */
  private View viewNavigateLeft;

  private View viewDeleteCamera;

  private View viewCameraInfoNew;

  /**
   * Must run on the main thread because it reads and changes views. Every lookup below searches by
   * id under source. Each required lookup throws IllegalStateException, naming the quoted field or
   * method, when the id is absent. A layout missing any one of these ids therefore aborts
   * construction partway, with the earlier activity fields already assigned and their listeners
   * already attached.
   */
  @UiThread
  public CameraSettingActivity_ViewBinding(final CameraSettingActivity target, View source) {
    // Stored before any lookup so unbind can find the activity later. The anonymous listeners
    // below do not read this field: they capture the final target parameter, so they keep
    // referencing the activity after unbind clears this field, until their listener is removed
    // from the view.
    this.target = target;

    // A single scratch variable that each clickable block reassigns. A block must finish attaching
    // its listener before the next findRequiredView overwrites the value.
    View view;
    // findRequiredViewAsType looks up and casts in one step. If the id resolves to a view that is
    // not an ImageView, ButterKnife throws IllegalStateException with the quoted description
    // instead of letting a bare ClassCastException escape.
    target.imgv_firmware_new = Utils.findRequiredViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
    // Pattern for a clickable container: the found View goes untyped to the activity field, is
    // saved in the matching view* field for unbind, and then gets its listener. The description
    // names both the field and onClick, so an error for this id reports every use of it.
    view = Utils.findRequiredView(source, R.id.ly_firmwareUpgrade, "field 'ly_firmwareUpgrade' and method 'onClick'");
    target.ly_firmwareUpgrade = view;
    viewFirmwareUpgrade = view;
    // DebouncingOnClickListener calls doClick only while its shared enabled flag is set. It clears
    // the flag and posts a re-enable to the main thread, so a second tap on this or any other
    // debounced view is dropped until that post runs. Example: two different rows tapped within
    // the same frame produce a single onClick call, for the first row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view that was clicked, not a fixed id, so the activity's onClick must tell
        // the rows apart from its argument alone. Every listener in this constructor forwards to
        // this one method.
        target.onClick(v);
      }
    });
    // Every clickable view gets its own new listener instance rather than a shared one. Clearing
    // one view's listener therefore leaves all the others in place.
    view = Utils.findRequiredView(source, R.id.ly_shareCamera, "field 'ly_shareCamera' and method 'onClick'");
    target.ly_shareCamera = view;
    viewShareCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The sleep-mode row here and the sleep toggle below each get their own listener. onClick
    // receives whichever of the two was tapped, as a different view object.
    view = Utils.findRequiredView(source, R.id.rl_camera_sleep_mode, "field 'rl_camera_sleep_mode' and method 'onClick'");
    target.rl_camera_sleep_mode = view;
    viewCameraSleepMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Toggle pattern: findRequiredView first, then castView on the same object. The lookup fails
    // if the id is missing and the cast fails if the view is not a ToggleButton, each with its own
    // message. Only the typed result is stored on the activity.
    view = Utils.findRequiredView(source, R.id.tb_sleep_switch, "field 'tb_sleep_switch' and method 'onClick'");
    target.tb_sleep_switch = Utils.castView(view, R.id.tb_sleep_switch, "field 'tb_sleep_switch'", ToggleButton.class);
    viewSleepSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views get no listener and no view* field, because unbind only has to null the
    // activity field for them.
    target.iv_sleep_right_arrow = Utils.findRequiredViewAsType(source, R.id.iv_sleep_right_arrow, "field 'iv_sleep_right_arrow'", ImageView.class);
    target.tv_share_status = Utils.findRequiredViewAsType(source, R.id.tv_share_status, "field 'tv_share_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_ringbell, "field 'ly_ringbell' and method 'onClick'");
    target.ly_ringbell = view;
    viewRingbell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Lookup order does not follow the layout: this label is found well before its ly_privacy_mask
    // row further down. Each lookup is independent and keyed only by id, so the order does not
    // affect the result.
    target.tv_privacy_mask = Utils.findRequiredViewAsType(source, R.id.tv_privacy_mask, "field 'tv_privacy_mask'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_motion_zone_for_light, "field 'ly_motion_zone_for_light' and method 'onClick'");
    target.ly_motion_zone_for_light = view;
    viewMotionZoneForLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_leave_message, "field 'ly_leave_message' and method 'onClick'");
    target.ly_leave_message = view;
    viewLeaveMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_leave_message_status = Utils.findRequiredViewAsType(source, R.id.tv_leave_message_status, "field 'tv_leave_message_status'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_privacy_mask, "field 'ly_privacy_mask' and method 'onClick'");
    target.ly_privacy_mask = view;
    viewPrivacyMask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cruise, "field 'ly_cruise' and method 'onClick'");
    target.ly_cruise = view;
    viewCruise = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_cameraInfo, "field 'ly_cameraInfo' and method 'onClick'");
    target.ly_cameraInfo = view;
    viewCameraInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_alarm_setting, "field 'ly_alarm_setting' and method 'onClick'");
    target.ly_alarm_setting = view;
    viewAlarmSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sd_card, "field 'ly_sd_card' and method 'onClick'");
    target.ly_sd_card = view;
    viewSdCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // device_name and tv_wifi_ssid_new are plain display bindings. They are required and typed as
    // TextView, and no click listener is attached to them here.
    target.device_name = Utils.findRequiredViewAsType(source, R.id.device_name, "field 'device_name'", TextView.class);
    target.tv_wifi_ssid_new = Utils.findRequiredViewAsType(source, R.id.tv_wifi_ssid_new, "field 'tv_wifi_ssid_new'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_cloud_service, "field 'ly_cloud_service' and method 'onClick'");
    target.ly_cloud_service = view;
    viewCloudService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_service = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tv_service'", TextView.class);
    target.tv_dialog_valid_time = Utils.findRequiredViewAsType(source, R.id.tv_dialog_valid_time, "field 'tv_dialog_valid_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_wifi_view_root, "field 'll_wifi_view_root' and method 'onClick'");
    target.ll_wifi_view_root = view;
    viewWifiViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_cloud_service_icon = Utils.findRequiredViewAsType(source, R.id.iv_cloud_service_icon, "field 'iv_cloud_service_icon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sdcard_record_setting, "field 'rl_sdcard_record_setting' and method 'onClick'");
    target.rl_sdcard_record_setting = view;
    viewSdcardRecordSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_traffic_view_root, "field 'll_traffic_view_root' and method 'onClick'");
    target.ll_traffic_view_root = view;
    viewTrafficViewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_traffic_detail = Utils.findRequiredViewAsType(source, R.id.tv_traffic_detail, "field 'tv_traffic_detail'", TextView.class);
    target.img_wifi_view_arrow = Utils.findRequiredViewAsType(source, R.id.img_wifi_view_arrow, "field 'img_wifi_view_arrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency' and method 'onClick'");
    target.ly_camera_power_frequency = view;
    viewCameraPowerFrequency = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_camera_volume = Utils.findRequiredViewAsType(source, R.id.tv_camera_volume, "field 'tv_camera_volume'", TextView.class);
    // findRequiredView without a type argument returns a plain View. The activity field accepts
    // whatever class the layout uses for this id, and only the id's presence is checked.
    target.ly_volume_of_camera_detail = Utils.findRequiredView(source, R.id.ly_volume_of_camera_detail, "field 'ly_volume_of_camera_detail'");
    // This binding attaches no change listener to the SeekBar; it only makes the reference
    // available on the activity.
    target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    // Cast to the project's SeekbarTextView. The layout must declare that class, or a subclass,
    // for this id, or construction stops here.
    target.tvlayout_seekbar_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    // The row container and its toggle have separate ids, and only the toggle gets a listener. A
    // tap on the row outside the toggle triggers no onClick through this binding.
    target.ly_show_time = Utils.findRequiredView(source, R.id.ly_show_time, "field 'ly_show_time'");
    view = Utils.findRequiredView(source, R.id.tb_show_time, "field 'tb_show_time' and method 'onClick'");
    target.tb_show_time = Utils.castView(view, R.id.tb_show_time, "field 'tb_show_time'", ToggleButton.class);
    viewShowTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_show_camera_name = Utils.findRequiredView(source, R.id.ly_show_camera_name, "field 'ly_show_camera_name'");
    view = Utils.findRequiredView(source, R.id.tb_show_camera_name, "field 'tb_show_camera_name' and method 'onClick'");
    target.tb_show_camera_name = Utils.castView(view, R.id.tb_show_camera_name, "field 'tb_show_camera_name'", ToggleButton.class);
    viewShowCameraName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_show_humiture = Utils.findRequiredView(source, R.id.ly_show_humiture, "field 'ly_show_humiture'");
    view = Utils.findRequiredView(source, R.id.tb_show_humiture, "field 'tb_show_humiture' and method 'onClick'");
    target.tb_show_humiture = Utils.castView(view, R.id.tb_show_humiture, "field 'tb_show_humiture'", ToggleButton.class);
    viewShowHumiture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_show_network_auto = Utils.findRequiredView(source, R.id.ly_show_network_auto, "field 'ly_show_network_auto'");
    view = Utils.findRequiredView(source, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt' and method 'onClick'");
    target.tb_show_network_autoadapt = Utils.castView(view, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt'", ToggleButton.class);
    viewShowNetworkAutoadapt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
    target.ly_sync_time = view;
    viewSyncTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
    target.ly_ir_led_schedule = view;
    viewIrLedSchedule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Although it sits among the ly_ row fields, this id must resolve to a TextView. A layout that
    // uses a container class for it fails the cast here.
    target.ly_indicator_light_detail = Utils.findRequiredViewAsType(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'", TextView.class);
    target.ly_indicator_light_led = Utils.findRequiredView(source, R.id.ly_indicator_light_led, "field 'ly_indicator_light_led'");
    view = Utils.findRequiredView(source, R.id.tb_led, "field 'tb_led' and method 'onClick'");
    target.tb_led = Utils.castView(view, R.id.tb_led, "field 'tb_led'", ToggleButton.class);
    viewLed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_indicator_light_night = Utils.findRequiredView(source, R.id.ly_indicator_light_night, "field 'ly_indicator_light_night'");
    view = Utils.findRequiredView(source, R.id.tb_night_lamp, "field 'tb_night_lamp' and method 'onClick'");
    target.tb_night_lamp = Utils.castView(view, R.id.tb_night_lamp, "field 'tb_night_lamp'", ToggleButton.class);
    viewNightLamp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_alexa, "field 'rl_switch_alexa' and method 'onClick'");
    target.rl_switch_alexa = view;
    viewSwitchAlexa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
    target.ly_light_settings = view;
    viewLightSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_sys_time = Utils.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
    // Bound as a plain View, unlike the typed tv_ fields around it, so no TextView type is
    // enforced for this id.
    target.tv_camera_music = Utils.findRequiredView(source, R.id.tv_camera_music, "field 'tv_camera_music'");
    target.ly_music_detail = Utils.findRequiredView(source, R.id.ly_music_detail, "field 'ly_music_detail'");
    // The three music controls are ImageViews cast the same way as the toggles. All three share
    // the one onClick, so they are told apart only by the view passed in.
    view = Utils.findRequiredView(source, R.id.iv_pre_music, "field 'iv_pre_music' and method 'onClick'");
    target.iv_pre_music = Utils.castView(view, R.id.iv_pre_music, "field 'iv_pre_music'", ImageView.class);
    viewPreMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_music_status, "field 'iv_music_status' and method 'onClick'");
    target.iv_music_status = Utils.castView(view, R.id.iv_music_status, "field 'iv_music_status'", ImageView.class);
    viewMusicStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_music, "field 'iv_next_music' and method 'onClick'");
    target.iv_next_music = Utils.castView(view, R.id.iv_next_music, "field 'iv_next_music'", ImageView.class);
    viewNextMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_music_name = Utils.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
    target.ly_secutity_setting = view;
    viewSecutitySetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Each wdr, hdr and flip row pairs an rl_ container without a listener with a clickable tb_
    // toggle. When onClick runs the toggle's checked state has already flipped, because
    // CompoundButton toggles itself before calling the click listener.
    target.rl_wdr = Utils.findRequiredView(source, R.id.rl_wdr, "field 'rl_wdr'");
    view = Utils.findRequiredView(source, R.id.tb_wdr, "field 'tb_wdr' and method 'onClick'");
    target.tb_wdr = Utils.castView(view, R.id.tb_wdr, "field 'tb_wdr'", ToggleButton.class);
    viewWdr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_hdr = Utils.findRequiredView(source, R.id.rl_hdr, "field 'rl_hdr'");
    view = Utils.findRequiredView(source, R.id.tb_hdr, "field 'tb_hdr' and method 'onClick'");
    target.tb_hdr = Utils.castView(view, R.id.tb_hdr, "field 'tb_hdr'", ToggleButton.class);
    viewHdr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_vertical_flip = Utils.findRequiredView(source, R.id.rl_vertical_flip, "field 'rl_vertical_flip'");
    view = Utils.findRequiredView(source, R.id.tb_vertical_flip, "field 'tb_vertical_flip' and method 'onClick'");
    target.tb_vertical_flip = Utils.castView(view, R.id.tb_vertical_flip, "field 'tb_vertical_flip'", ToggleButton.class);
    viewVerticalFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_horizontal_flip = Utils.findRequiredView(source, R.id.rl_horizontal_flip, "field 'rl_horizontal_flip'");
    view = Utils.findRequiredView(source, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip' and method 'onClick'");
    target.tb_horizontal_flip = Utils.castView(view, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip'", ToggleButton.class);
    viewHorizontalFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_rotation_flip = Utils.findRequiredView(source, R.id.rl_rotation_flip, "field 'rl_rotation_flip'");
    view = Utils.findRequiredView(source, R.id.tb_rotation_flip, "field 'tb_rotation_flip' and method 'onClick'");
    target.tb_rotation_flip = Utils.castView(view, R.id.tb_rotation_flip, "field 'tb_rotation_flip'", ToggleButton.class);
    viewRotationFlip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ringtone, "field 'ly_ringtone' and method 'onClick'");
    target.ly_ringtone = view;
    viewRingtone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_wifi_detection, "field 'ly_wifi_detection' and method 'onClick'");
    target.ly_wifi_detection = view;
    viewWifiDetection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_camera_power_status, "field 'ly_camera_power_status' and method 'onClick'");
    target.ly_camera_power_status = view;
    viewCameraPowerStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_dropbox, "field 'ly_dropbox' and method 'onClick'");
    target.ly_dropbox = view;
    viewDropbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Nothing here treats the reboot and reset rows differently from the other rows: a debounced
    // tap on either is forwarded to onClick like any other.
    view = Utils.findRequiredView(source, R.id.ly_reboot_device, "field 'ly_reboot_device' and method 'onClick'");
    target.ly_reboot_device = view;
    viewRebootDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
    target.ly_reset_device = view;
    viewResetDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_nvr_association, "field 'ly_nvr_association' and method 'onClick'");
    target.ly_nvr_association = view;
    viewNvrAssociation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This row is stored without a listener. The listener and viewIntelligentSpeaker belong to
    // tb_intelligent_speaker further down, so unbind clears the toggle's listener, not this row's.
    target.ly_intelligent_speaker = Utils.findRequiredView(source, R.id.ly_intelligent_speaker, "field 'ly_intelligent_speaker'");
    view = Utils.findRequiredView(source, R.id.ly_reset_ptz, "field 'ly_reset_ptz' and method 'onClick'");
    target.ly_reset_ptz = view;
    viewResetPtz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The second volume group mirrors the first: a label, a detail container, a SeekBar and a
    // SeekbarTextView, each required and none clickable through this binding.
    target.tv_camera_speak_volume = Utils.findRequiredViewAsType(source, R.id.tv_camera_speak_volume, "field 'tv_camera_speak_volume'", TextView.class);
    target.ly_speak_volume_of_camera_detail = Utils.findRequiredView(source, R.id.ly_speak_volume_of_camera_detail, "field 'ly_speak_volume_of_camera_detail'");
    target.sb_speak_volume = Utils.findRequiredViewAsType(source, R.id.sb_speak_volume, "field 'sb_speak_volume'", SeekBar.class);
    target.tvlayout_seekbar_speak_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_seekbar_speak_value, "field 'tvlayout_seekbar_speak_value'", SeekbarTextView.class);
    target.ly_camera_onvif = Utils.findRequiredView(source, R.id.ly_camera_onvif, "field 'ly_camera_onvif'");
    view = Utils.findRequiredView(source, R.id.tb_camera_onvif, "field 'tb_camera_onvif' and method 'onClick'");
    target.tb_camera_onvif = Utils.castView(view, R.id.tb_camera_onvif, "field 'tb_camera_onvif'", ToggleButton.class);
    viewCameraOnvif = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker' and method 'onClick'");
    target.tb_intelligent_speaker = Utils.castView(view, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker'", ToggleButton.class);
    viewIntelligentSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_volume = Utils.findRequiredViewAsType(source, R.id.img_volume, "field 'img_volume'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_light_vision, "field 'ly_light_vision' and method 'onClick'");
    target.ly_light_vision = view;
    viewLightVision = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_focus, "field 'ly_focus' and method 'onClick'");
    target.ly_focus = view;
    viewFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_setting_focus = Utils.findRequiredViewAsType(source, R.id.tv_setting_focus, "field 'tv_setting_focus'", TextView.class);
    target.rl_auto_accept_call = Utils.findRequiredView(source, R.id.rl_auto_accept_call, "field 'rl_auto_accept_call'");
    view = Utils.findRequiredView(source, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call' and method 'onClick'");
    target.tb_auto_accept_call = Utils.castView(view, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call'", ToggleButton.class);
    viewAutoAcceptCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_breath_screen_setting, "field 'ly_breath_screen_setting' and method 'onClick'");
    target.ly_breath_screen_setting = view;
    viewBreathScreenSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ly_indicator_light_tip_voice = Utils.findRequiredView(source, R.id.ly_indicator_light_tip_voice, "field 'ly_indicator_light_tip_voice'");
    view = Utils.findRequiredView(source, R.id.tb_tip_voice, "field 'tb_tip_voice' and method 'onClick'");
    target.tb_tip_voice = Utils.castView(view, R.id.tb_tip_voice, "field 'tb_tip_voice'", ToggleButton.class);
    viewTipVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_video_settings = Utils.findRequiredViewAsType(source, R.id.tv_video_settings, "field 'tv_video_settings'", TextView.class);
    target.ly_function_settings = Utils.findRequiredView(source, R.id.ly_function_settings, "field 'ly_function_settings'");
    target.ll_sleep_mode = Utils.findRequiredView(source, R.id.ll_sleep_mode, "field 'll_sleep_mode'");
    // The btn_ prefix changes nothing: this id is cast to ToggleButton exactly like the tb_ fields
    // and must be one in the layout.
    view = Utils.findRequiredView(source, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up' and method 'onClick'");
    target.btn_alexa_wake_up = Utils.castView(view, R.id.btn_alexa_wake_up, "field 'btn_alexa_wake_up'", ToggleButton.class);
    viewAlexaWakeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.added_services_tip = Utils.findRequiredViewAsType(source, R.id.added_services_tip, "field 'added_services_tip'", TextView.class);
    target.rl_voice_wake_up = Utils.findRequiredView(source, R.id.rl_voice_wake_up, "field 'rl_voice_wake_up'");
    view = Utils.findRequiredView(source, R.id.tb_voice_wake_up, "field 'tb_voice_wake_up' and method 'onClick'");
    target.tb_voice_wake_up = Utils.castView(view, R.id.tb_voice_wake_up, "field 'tb_voice_wake_up'", ToggleButton.class);
    viewVoiceWakeUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_re_locate, "field 'ly_re_locate' and method 'onClick'");
    target.ly_re_locate = view;
    viewReLocate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_notification_alert, "field 'ly_notification_alert' and method 'onClick'");
    target.ly_notification_alert = view;
    viewNotificationAlert = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_support, "field 'ly_support' and method 'onClick'");
    target.ly_support = view;
    viewSupport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_device_audio_collection = Utils.findRequiredView(source, R.id.rl_device_audio_collection, "field 'rl_device_audio_collection'");
    view = Utils.findRequiredView(source, R.id.tb_device_audio_collection, "field 'tb_device_audio_collection' and method 'onClick'");
    target.tb_device_audio_collection = Utils.castView(view, R.id.tb_device_audio_collection, "field 'tb_device_audio_collection'", ToggleButton.class);
    viewDeviceAudioCollection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_radar_tracking, "field 'ly_radar_tracking' and method 'onClick'");
    target.ly_radar_tracking = view;
    viewRadarTracking = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The prefix does not decide clickability: rl_call_notification gets a listener, while rl_wdr,
    // rl_hdr and the flip rows do not. The "and method" part of a description string shows which
    // ids receive a listener.
    view = Utils.findRequiredView(source, R.id.rl_call_notification, "field 'rl_call_notification' and method 'onClick'");
    target.rl_call_notification = view;
    viewCallNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_new_label_bj = Utils.findRequiredViewAsType(source, R.id.tv_new_label_bj, "field 'tv_new_label_bj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_default_definition_setting, "field 'ly_default_definition_setting' and method 'onClick'");
    target.ly_default_definition_setting = view;
    viewDefaultDefinitionSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_setting_network = Utils.findRequiredViewAsType(source, R.id.tv_setting_network, "field 'tv_setting_network'", TextView.class);
    // Click-only binding: the description names only the method, so a missing id is reported as
    // required by onClick. The view is kept only in viewNavigateLeft, and the activity receives no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete_camera, "method 'onClick'");
    viewDeleteCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // ly_cameraInfo_new is a separate id from ly_cameraInfo above. Both rows reach onClick, and
    // each keeps its own listener and its own reference for unbind.
    view = Utils.findRequiredView(source, R.id.ly_cameraInfo_new, "method 'onClick'");
    viewCameraInfoNew = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Releases everything the constructor set: the activity fields first, then the listeners. It
   * assumes construction completed; a second call throws because the first call cleared target.
   */
  @Override
  public void unbind() {
    // Read into a local so the field can be cleared right away while this method still holds the
    // activity for nulling its fields.
    CameraSettingActivity target = this.target;
    // Guard against a second unbind: after the first call the field is null, so a repeat call
    // fails fast with this message instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so from here on the object counts as unbound even if a
    // later step throws.
    this.target = null;

    // Nulls each activity field the constructor assigned, in the same order, so the activity no
    // longer holds views of the torn-down layout. Activity code that reads these fields after
    // unbind sees null.
    target.imgv_firmware_new = null;
    target.ly_firmwareUpgrade = null;
    target.ly_shareCamera = null;
    target.rl_camera_sleep_mode = null;
    target.tb_sleep_switch = null;
    target.iv_sleep_right_arrow = null;
    target.tv_share_status = null;
    target.ly_ringbell = null;
    target.tv_privacy_mask = null;
    target.ly_motion_zone_for_light = null;
    target.ly_leave_message = null;
    target.tv_leave_message_status = null;
    target.ly_privacy_mask = null;
    target.ly_cruise = null;
    target.ly_cameraInfo = null;
    target.ly_alarm_setting = null;
    target.ly_sd_card = null;
    target.device_name = null;
    target.tv_wifi_ssid_new = null;
    target.ly_cloud_service = null;
    target.tv_service = null;
    target.tv_dialog_valid_time = null;
    target.ll_wifi_view_root = null;
    target.iv_cloud_service_icon = null;
    target.rl_sdcard_record_setting = null;
    target.ll_traffic_view_root = null;
    target.tv_traffic_detail = null;
    target.img_wifi_view_arrow = null;
    target.ly_camera_power_frequency = null;
    target.tv_camera_volume = null;
    target.ly_volume_of_camera_detail = null;
    target.sb_volume = null;
    target.tvlayout_seekbar_value = null;
    target.ly_show_time = null;
    target.tb_show_time = null;
    target.ly_show_camera_name = null;
    target.tb_show_camera_name = null;
    target.ly_show_humiture = null;
    target.tb_show_humiture = null;
    target.ly_show_network_auto = null;
    target.tb_show_network_autoadapt = null;
    target.ly_sync_time = null;
    target.ly_ir_led_schedule = null;
    target.ly_indicator_light_detail = null;
    target.ly_indicator_light_led = null;
    target.tb_led = null;
    target.ly_indicator_light_night = null;
    target.tb_night_lamp = null;
    target.rl_switch_alexa = null;
    target.ly_light_settings = null;
    target.tv_sys_time = null;
    target.tv_camera_music = null;
    target.ly_music_detail = null;
    target.iv_pre_music = null;
    target.iv_music_status = null;
    target.iv_next_music = null;
    target.tv_music_name = null;
    target.ly_secutity_setting = null;
    target.rl_wdr = null;
    target.tb_wdr = null;
    target.rl_hdr = null;
    target.tb_hdr = null;
    target.rl_vertical_flip = null;
    target.tb_vertical_flip = null;
    target.rl_horizontal_flip = null;
    target.tb_horizontal_flip = null;
    target.rl_rotation_flip = null;
    target.tb_rotation_flip = null;
    target.ly_ringtone = null;
    target.ly_wifi_detection = null;
    target.ly_camera_power_status = null;
    target.ly_dropbox = null;
    target.ly_reboot_device = null;
    target.ly_reset_device = null;
    target.ly_nvr_association = null;
    target.ly_intelligent_speaker = null;
    target.ly_reset_ptz = null;
    target.tv_camera_speak_volume = null;
    target.ly_speak_volume_of_camera_detail = null;
    target.sb_speak_volume = null;
    target.tvlayout_seekbar_speak_value = null;
    target.ly_camera_onvif = null;
    target.tb_camera_onvif = null;
    target.tb_intelligent_speaker = null;
    target.img_volume = null;
    target.ly_light_vision = null;
    target.ly_focus = null;
    target.tv_setting_focus = null;
    target.rl_auto_accept_call = null;
    target.tb_auto_accept_call = null;
    target.ly_breath_screen_setting = null;
    target.ly_indicator_light_tip_voice = null;
    target.tb_tip_voice = null;
    target.tv_video_settings = null;
    target.ly_function_settings = null;
    target.ll_sleep_mode = null;
    target.btn_alexa_wake_up = null;
    target.added_services_tip = null;
    target.rl_voice_wake_up = null;
    target.tb_voice_wake_up = null;
    target.ly_re_locate = null;
    target.ly_notification_alert = null;
    target.ly_support = null;
    target.rl_device_audio_collection = null;
    target.tb_device_audio_collection = null;
    target.ly_radar_tracking = null;
    target.rl_call_notification = null;
    target.tv_new_label_bj = null;
    target.ly_default_definition_setting = null;
    target.tv_setting_network = null;

    // Each listener is detached before its reference is dropped. The anonymous listeners capture
    // the activity, so leaving them on views that outlive this call would keep routing clicks to
    // the unbound activity and keep it referenced.
    viewFirmwareUpgrade.setOnClickListener(null);
    viewFirmwareUpgrade = null;
    viewShareCamera.setOnClickListener(null);
    viewShareCamera = null;
    viewCameraSleepMode.setOnClickListener(null);
    viewCameraSleepMode = null;
    viewSleepSwitch.setOnClickListener(null);
    viewSleepSwitch = null;
    viewRingbell.setOnClickListener(null);
    viewRingbell = null;
    viewMotionZoneForLight.setOnClickListener(null);
    viewMotionZoneForLight = null;
    viewLeaveMessage.setOnClickListener(null);
    viewLeaveMessage = null;
    viewPrivacyMask.setOnClickListener(null);
    viewPrivacyMask = null;
    viewCruise.setOnClickListener(null);
    viewCruise = null;
    viewCameraInfo.setOnClickListener(null);
    viewCameraInfo = null;
    viewAlarmSetting.setOnClickListener(null);
    viewAlarmSetting = null;
    viewSdCard.setOnClickListener(null);
    viewSdCard = null;
    viewCloudService.setOnClickListener(null);
    viewCloudService = null;
    viewWifiViewRoot.setOnClickListener(null);
    viewWifiViewRoot = null;
    viewSdcardRecordSetting.setOnClickListener(null);
    viewSdcardRecordSetting = null;
    viewTrafficViewRoot.setOnClickListener(null);
    viewTrafficViewRoot = null;
    viewCameraPowerFrequency.setOnClickListener(null);
    viewCameraPowerFrequency = null;
    viewShowTime.setOnClickListener(null);
    viewShowTime = null;
    viewShowCameraName.setOnClickListener(null);
    viewShowCameraName = null;
    viewShowHumiture.setOnClickListener(null);
    viewShowHumiture = null;
    viewShowNetworkAutoadapt.setOnClickListener(null);
    viewShowNetworkAutoadapt = null;
    viewSyncTime.setOnClickListener(null);
    viewSyncTime = null;
    viewIrLedSchedule.setOnClickListener(null);
    viewIrLedSchedule = null;
    viewLed.setOnClickListener(null);
    viewLed = null;
    viewNightLamp.setOnClickListener(null);
    viewNightLamp = null;
    viewSwitchAlexa.setOnClickListener(null);
    viewSwitchAlexa = null;
    viewLightSettings.setOnClickListener(null);
    viewLightSettings = null;
    viewPreMusic.setOnClickListener(null);
    viewPreMusic = null;
    viewMusicStatus.setOnClickListener(null);
    viewMusicStatus = null;
    viewNextMusic.setOnClickListener(null);
    viewNextMusic = null;
    viewSecutitySetting.setOnClickListener(null);
    viewSecutitySetting = null;
    viewWdr.setOnClickListener(null);
    viewWdr = null;
    viewHdr.setOnClickListener(null);
    viewHdr = null;
    viewVerticalFlip.setOnClickListener(null);
    viewVerticalFlip = null;
    viewHorizontalFlip.setOnClickListener(null);
    viewHorizontalFlip = null;
    viewRotationFlip.setOnClickListener(null);
    viewRotationFlip = null;
    viewRingtone.setOnClickListener(null);
    viewRingtone = null;
    viewWifiDetection.setOnClickListener(null);
    viewWifiDetection = null;
    viewCameraPowerStatus.setOnClickListener(null);
    viewCameraPowerStatus = null;
    viewDropbox.setOnClickListener(null);
    viewDropbox = null;
    viewRebootDevice.setOnClickListener(null);
    viewRebootDevice = null;
    viewResetDevice.setOnClickListener(null);
    viewResetDevice = null;
    viewNvrAssociation.setOnClickListener(null);
    viewNvrAssociation = null;
    viewResetPtz.setOnClickListener(null);
    viewResetPtz = null;
    viewCameraOnvif.setOnClickListener(null);
    viewCameraOnvif = null;
    viewIntelligentSpeaker.setOnClickListener(null);
    viewIntelligentSpeaker = null;
    viewLightVision.setOnClickListener(null);
    viewLightVision = null;
    viewFocus.setOnClickListener(null);
    viewFocus = null;
    viewAutoAcceptCall.setOnClickListener(null);
    viewAutoAcceptCall = null;
    viewBreathScreenSetting.setOnClickListener(null);
    viewBreathScreenSetting = null;
    viewTipVoice.setOnClickListener(null);
    viewTipVoice = null;
    viewAlexaWakeUp.setOnClickListener(null);
    viewAlexaWakeUp = null;
    viewVoiceWakeUp.setOnClickListener(null);
    viewVoiceWakeUp = null;
    viewReLocate.setOnClickListener(null);
    viewReLocate = null;
    viewNotificationAlert.setOnClickListener(null);
    viewNotificationAlert = null;
    viewSupport.setOnClickListener(null);
    viewSupport = null;
    viewDeviceAudioCollection.setOnClickListener(null);
    viewDeviceAudioCollection = null;
    viewRadarTracking.setOnClickListener(null);
    viewRadarTracking = null;
    viewCallNotification.setOnClickListener(null);
    viewCallNotification = null;
    viewDefaultDefinitionSetting.setOnClickListener(null);
    viewDefaultDefinitionSetting = null;
    // The three click-only views are cleared last. This is the only place their listeners are
    // removed, because this binding never gave the activity a reference to them.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewDeleteCamera.setOnClickListener(null);
    viewDeleteCamera = null;
    viewCameraInfoNew.setOnClickListener(null);
    viewCameraInfoNew = null;
  }
}
