/*
 * Looks up the settings screen's views by resource id, stores them in the fields of a
 * CameraAdvancedSettingActivity, and sends their clicks to that activity's onClick. bind builds a
 * ViewBinding, and the ViewBinding constructor does all lookups and listener setup in one pass.
 * The returned Unbinder is the only handle for undoing this. Its unbind clears the activity's view
 * fields and removes every listener this class attached. The activity fields are written directly
 * from this class, so they cannot be private.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import binding.Binder;
import binding.ClickListener;
import binding.ViewFinder;

import butterknife.Unbinder;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

/**
 * T is bounded by CameraAdvancedSettingActivity rather than fixed to it, so a subclass of the
 * activity can be passed as the target. Its fields and onClick are reached through that bound.
 */
public class CameraAdvancedSettingActivity$$ViewBinder<T extends com.zendevo.zendevo.module.setting.CameraAdvancedSettingActivity> implements Binder<T> {
  /**
   * Builds the binding right away and does nothing else. The caller must keep the returned
   * Unbinder and call unbind once when the views are released, since nothing else in this class
   * undoes the lookups or listeners.
   */
  @Override
  public Unbinder bind(ViewFinder finder, final T target, Object source) {
    // source is passed through unchanged to the finder, so whatever the finder needs it to be,
    // such as a view or window root, is decided by the caller and the ViewFinder, not here.
    return new ViewBinding<>(target, finder, source);
  }

  /**
   * Holds the target plus a private reference to each view that received a click listener. This
   * lets unbind detach those listeners even after the target's own fields have been set to null.
   */
  protected static class ViewBinding<T extends com.zendevo.zendevo.module.setting.CameraAdvancedSettingActivity> implements Unbinder {
    /**
     * Set in the constructor and cleared only at the very end of unbind. unbind uses a null value
     * here to detect that it has already run.
     */
    protected T target;

    /**
     * This and the following private View fields are kept only so unbind can call
     * setOnClickListener(null) on them. They duplicate some target fields but stay valid when
     * those fields are cleared first.
     */
    private View lyCameraPowerFrequencyView;

    private View tbShowTimeView;

    private View tbShowCameraNameView;

    private View tbShowHumitureView;

    private View tbShowNetworkAutoadaptView;

    private View lySyncTimeView;

    private View lyIrLedScheduleView;

    private View tbLedView;

    private View tbNightLampView;

    private View rlSwitchAlexaView;

    private View lyLightSettingsView;

    private View ivPreMusicView;

    private View ivMusicStatusView;

    private View ivNextMusicView;

    private View lySecuritySettingView;

    private View tbWdrView;

    private View tbHdrView;

    private View tbVerticalFlipView;

    private View tbHorizontalFlipView;

    private View tbRotationFlipView;

    private View lyRingtoneView;

    private View lyWifiDetectionView;

    private View lyCameraPowerStatusView;

    private View lyDropboxView;

    private View lyRebootDeviceView;

    private View lyResetDeviceView;

    private View lyNvrAssociationView;

    private View lyResetPtzView;

    private View tbCameraOnvifView;

    private View lySilentUpgradeView;

    private View tbIntelligentSpeakerView;

    private View lyLightVisionView;

    private View lyPrivacyMaskView;

    private View lyCruiseView;

    private View lyFirmwareUpgradeView;

    private View lyFocusView;

    private View tbAutoAcceptCallView;

    private View lyBreathScreenSettingView;

    private View tbTipVoiceView;

    /**
     * The back button and the indicator-light row have no target field, so these two private
     * fields are the only references through which their listeners can later be removed.
     */
    private View btnNavigateLeftView;

    private View lyIndicatorLightView;

    /**
     * Every lookup runs in this constructor, one after another in layout-independent order, so the
     * order only matters for what is already assigned if a lookup throws. In that case earlier
     * fields and listeners stay set and no Unbinder is returned to undo them.
     */
    protected ViewBinding(final T target, ViewFinder finder, Object source) {
      this.target = target;

      // One local reused for every view that needs both a field and a listener. Each block reads
      // it right after its findRequiredView call and before the next lookup overwrites it.
      View view;
      // The text names the field and the method being bound, for the finder's use. It does not
      // affect which view is found; only the id does.
      view = finder.findRequiredView(source, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency' and method 'onClick'");
      // The lookup is split in two so the untyped View can be kept for the listener below, while
      // castView hands the target field the type it is declared with.
      target.ly_camera_power_frequency = finder.castView(view, R.id.ly_camera_power_frequency, "field 'ly_camera_power_frequency'");
      lyCameraPowerFrequencyView = view;
      // Each listener captures the final constructor parameter, not this.target, so clearing
      // this.target alone would not release the activity. That is why unbind also removes every
      // listener.
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          // All listeners in this class call the same onClick with the clicked view, so the
          // activity must tell the views apart itself, for example by their ids.
          target.onClick(v);
        }
      });
      // findRequiredViewAsType does lookup and typing in one call. It is used where the view only
      // needs a field and no listener.
      target.tv_camera_volume = finder.findRequiredViewAsType(source, R.id.tv_camera_volume, "field 'tv_camera_volume'", TextView.class);
      // Container rows like this are bound with no type argument, so the target field must accept
      // a plain View. They get no listener here, and any show/hide logic for them lives in the
      // activity.
      target.ly_volume_of_camera_detail = finder.findRequiredView(source, R.id.ly_volume_of_camera_detail, "field 'ly_volume_of_camera_detail'");
      // The seek bar is only stored. No change listener is attached here, so the activity must
      // attach its own, and unbind will not remove it.
      target.sb_volume = finder.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
      target.tvlayout_seekbar_value = finder.findRequiredViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
      // The row and its toggle are bound separately. Only the toggle at the next lookup is wired
      // to onClick; the row itself is stored without a listener.
      target.ly_show_time = finder.findRequiredView(source, R.id.ly_show_time, "field 'ly_show_time'");
      view = finder.findRequiredView(source, R.id.tb_show_time, "field 'tb_show_time' and method 'onClick'");
      target.tb_show_time = finder.castView(view, R.id.tb_show_time, "field 'tb_show_time'");
      tbShowTimeView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_show_camera_name = finder.findRequiredView(source, R.id.ly_show_camera_name, "field 'ly_show_camera_name'");
      view = finder.findRequiredView(source, R.id.tb_show_camera_name, "field 'tb_show_camera_name' and method 'onClick'");
      target.tb_show_camera_name = finder.castView(view, R.id.tb_show_camera_name, "field 'tb_show_camera_name'");
      tbShowCameraNameView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_show_humiture = finder.findRequiredView(source, R.id.ly_show_humiture, "field 'ly_show_humiture'");
      view = finder.findRequiredView(source, R.id.tb_show_humiture, "field 'tb_show_humiture' and method 'onClick'");
      target.tb_show_humiture = finder.castView(view, R.id.tb_show_humiture, "field 'tb_show_humiture'");
      tbShowHumitureView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_show_network_auto = finder.findRequiredView(source, R.id.ly_show_network_auto, "field 'ly_show_network_auto'");
      view = finder.findRequiredView(source, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt' and method 'onClick'");
      target.tb_show_network_autoadapt = finder.castView(view, R.id.tb_show_network_autoadapt, "field 'tb_show_network_autoadapt'");
      tbShowNetworkAutoadaptView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Here the found view is assigned without castView, so by Java's assignment rules the target
      // field is typed as View or a supertype of it.
      view = finder.findRequiredView(source, R.id.ly_sync_time, "field 'ly_sync_time' and method 'onClick'");
      target.ly_sync_time = view;
      lySyncTimeView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_ir_led_schedule, "field 'ly_ir_led_schedule' and method 'onClick'");
      target.ly_ir_led_schedule = view;
      lyIrLedScheduleView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Both sub-rows are stored before the LED toggle inside them is wired. Neither sub-row
      // receives a click listener of its own.
      target.ly_indicator_light_detail = finder.findRequiredView(source, R.id.ly_indicator_light_detail, "field 'ly_indicator_light_detail'");
      target.ly_indicator_light_led = finder.findRequiredView(source, R.id.ly_indicator_light_led, "field 'ly_indicator_light_led'");
      view = finder.findRequiredView(source, R.id.tb_led, "field 'tb_led' and method 'onClick'");
      target.tb_led = finder.castView(view, R.id.tb_led, "field 'tb_led'");
      tbLedView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_indicator_light_night = finder.findRequiredView(source, R.id.ly_indicator_light_night, "field 'ly_indicator_light_night'");
      view = finder.findRequiredView(source, R.id.tb_night_lamp, "field 'tb_night_lamp' and method 'onClick'");
      target.tb_night_lamp = finder.castView(view, R.id.tb_night_lamp, "field 'tb_night_lamp'");
      tbNightLampView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Stored as a plain View and wired to onClick like the layout rows around it.
      view = finder.findRequiredView(source, R.id.rl_switch_alexa, "field 'rl_switch_alexa' and method 'onClick'");
      target.rl_switch_alexa = view;
      rlSwitchAlexaView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_light_settings, "field 'ly_light_settings' and method 'onClick'");
      target.ly_light_settings = view;
      lyLightSettingsView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The text view for the system time is only stored. Its content is filled in by the
      // activity.
      target.tv_sys_time = finder.findRequiredViewAsType(source, R.id.tv_sys_time, "field 'tv_sys_time'", TextView.class);
      // Bound with plain findRequiredView, so the field holds an untyped View even though the name
      // suggests text.
      target.tv_camera_music = finder.findRequiredView(source, R.id.tv_camera_music, "field 'tv_camera_music'");
      target.ly_music_detail = finder.findRequiredView(source, R.id.ly_music_detail, "field 'ly_music_detail'");
      // The three music controls each get their own listener but all share the one onClick, so
      // previous, play-state and next are told apart only inside the activity.
      view = finder.findRequiredView(source, R.id.iv_pre_music, "field 'iv_pre_music' and method 'onClick'");
      target.iv_pre_music = finder.castView(view, R.id.iv_pre_music, "field 'iv_pre_music'");
      ivPreMusicView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_music_status, "field 'iv_music_status' and method 'onClick'");
      target.iv_music_status = finder.castView(view, R.id.iv_music_status, "field 'iv_music_status'");
      ivMusicStatusView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.iv_next_music, "field 'iv_next_music' and method 'onClick'");
      target.iv_next_music = finder.castView(view, R.id.iv_next_music, "field 'iv_next_music'");
      ivNextMusicView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.tv_music_name = finder.findRequiredViewAsType(source, R.id.tv_music_name, "field 'tv_music_name'", TextView.class);
      // Field, id and private field names differ in spelling here and are used as they stand. The
      // id and the target field must match the layout and the activity exactly for the lookup and
      // assignment to compile and resolve.
      view = finder.findRequiredView(source, R.id.ly_secutity_setting, "field 'ly_secutity_setting' and method 'onClick'");
      target.ly_secutity_setting = finder.castView(view, R.id.ly_secutity_setting, "field 'ly_secutity_setting'");
      lySecuritySettingView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rl_wdr = finder.findRequiredView(source, R.id.rl_wdr, "field 'rl_wdr'");
      view = finder.findRequiredView(source, R.id.tb_wdr, "field 'tb_wdr' and method 'onClick'");
      target.tb_wdr = finder.castView(view, R.id.tb_wdr, "field 'tb_wdr'");
      tbWdrView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rl_hdr = finder.findRequiredView(source, R.id.rl_hdr, "field 'rl_hdr'");
      view = finder.findRequiredView(source, R.id.tb_hdr, "field 'tb_hdr' and method 'onClick'");
      target.tb_hdr = finder.castView(view, R.id.tb_hdr, "field 'tb_hdr'");
      tbHdrView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The three flip rows are typed as RelativeLayout through findRequiredViewAsType. Only their
      // toggles are clickable through this class.
      target.rl_vertical_flip = finder.findRequiredViewAsType(source, R.id.rl_vertical_flip, "field 'rl_vertical_flip'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tb_vertical_flip, "field 'tb_vertical_flip' and method 'onClick'");
      target.tb_vertical_flip = finder.castView(view, R.id.tb_vertical_flip, "field 'tb_vertical_flip'");
      tbVerticalFlipView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rl_horizontal_flip = finder.findRequiredViewAsType(source, R.id.rl_horizontal_flip, "field 'rl_horizontal_flip'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip' and method 'onClick'");
      target.tb_horizontal_flip = finder.castView(view, R.id.tb_horizontal_flip, "field 'tb_horizontal_flip'");
      tbHorizontalFlipView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.rl_rotation_flip = finder.findRequiredViewAsType(source, R.id.rl_rotation_flip, "field 'rl_rotation_flip'", RelativeLayout.class);
      view = finder.findRequiredView(source, R.id.tb_rotation_flip, "field 'tb_rotation_flip' and method 'onClick'");
      target.tb_rotation_flip = finder.castView(view, R.id.tb_rotation_flip, "field 'tb_rotation_flip'");
      tbRotationFlipView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // From here the device-level rows (ringtone, wifi, power status, storage, reboot, reset,
      // NVR) are each stored as a plain View and wired to onClick in the same way.
      view = finder.findRequiredView(source, R.id.ly_ringtone, "field 'ly_ringtone' and method 'onClick'");
      target.ly_ringtone = view;
      lyRingtoneView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_wifi_detection, "field 'ly_wifi_detection' and method 'onClick'");
      target.ly_wifi_detection = view;
      lyWifiDetectionView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_camera_power_status, "field 'ly_camera_power_status' and method 'onClick'");
      target.ly_camera_power_status = view;
      lyCameraPowerStatusView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_dropbox, "field 'ly_dropbox' and method 'onClick'");
      target.ly_dropbox = view;
      lyDropboxView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_reboot_device, "field 'ly_reboot_device' and method 'onClick'");
      target.ly_reboot_device = view;
      lyRebootDeviceView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_reset_device, "field 'ly_reset_device' and method 'onClick'");
      target.ly_reset_device = view;
      lyResetDeviceView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_nvr_association, "field 'ly_nvr_association' and method 'onClick'");
      target.ly_nvr_association = view;
      lyNvrAssociationView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The speaker row is stored here, while its toggle is bound further down. The two lookups
      // are independent, so this split does not change the result.
      target.ly_intelligent_speaker = finder.findRequiredView(source, R.id.ly_intelligent_speaker, "field 'ly_intelligent_speaker'");
      view = finder.findRequiredView(source, R.id.ly_reset_ptz, "field 'ly_reset_ptz' and method 'onClick'");
      target.ly_reset_ptz = view;
      lyResetPtzView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // A second volume block mirrors the first one: text, container, seek bar and value label are
      // only stored, with no listeners attached by this class.
      target.tv_camera_speak_volume = finder.findRequiredViewAsType(source, R.id.tv_camera_speak_volume, "field 'tv_camera_speak_volume'", TextView.class);
      target.ly_speak_volume_of_camera_detail = finder.findRequiredView(source, R.id.ly_speak_volume_of_camera_detail, "field 'ly_speak_volume_of_camera_detail'");
      target.sb_speak_volume = finder.findRequiredViewAsType(source, R.id.sb_speak_volume, "field 'sb_speak_volume'", SeekBar.class);
      target.tvlayout_seekbar_speak_value = finder.findRequiredViewAsType(source, R.id.tvlayout_seekbar_speak_value, "field 'tvlayout_seekbar_speak_value'", SeekbarTextView.class);
      target.ly_camera_onvif = finder.findRequiredView(source, R.id.ly_camera_onvif, "field 'ly_camera_onvif'");
      view = finder.findRequiredView(source, R.id.tb_camera_onvif, "field 'tb_camera_onvif' and method 'onClick'");
      target.tb_camera_onvif = finder.castView(view, R.id.tb_camera_onvif, "field 'tb_camera_onvif'");
      tbCameraOnvifView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_silent_upgrade, "field 'ly_silent_upgrade' and method 'onClick'");
      target.ly_silent_upgrade = view;
      lySilentUpgradeView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker' and method 'onClick'");
      target.tb_intelligent_speaker = finder.castView(view, R.id.tb_intelligent_speaker, "field 'tb_intelligent_speaker'");
      tbIntelligentSpeakerView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Stored as an ImageView without a listener, so taps on the icon reach onClick only if a
      // clickable parent handles them.
      target.img_volume = finder.findRequiredViewAsType(source, R.id.img_volume, "field 'img_volume'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ly_light_vision, "field 'ly_light_vision' and method 'onClick'");
      target.ly_light_vision = view;
      lyLightVisionView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Unlike most layout rows this one goes through castView, so the target field may be
      // declared with a narrower type than View.
      view = finder.findRequiredView(source, R.id.ly_privacy_mask, "field 'ly_privacy_mask' and method 'onClick'");
      target.ly_privacy_mask = finder.castView(view, R.id.ly_privacy_mask, "field 'ly_privacy_mask'");
      lyPrivacyMaskView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_cruise, "field 'ly_cruise' and method 'onClick'");
      target.ly_cruise = view;
      lyCruiseView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_firmwareUpgrade, "field 'ly_firmwareUpgrade' and method 'onClick'");
      target.ly_firmwareUpgrade = view;
      lyFirmwareUpgradeView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // This image is only stored, so the activity controls its visibility.
      target.imgv_firmware_new = finder.findRequiredViewAsType(source, R.id.imgv_firmware_new, "field 'imgv_firmware_new'", ImageView.class);
      view = finder.findRequiredView(source, R.id.ly_focus, "field 'ly_focus' and method 'onClick'");
      target.ly_focus = view;
      lyFocusView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // The two focus text views are stored for display only; the clickable part of the focus
      // setting is ly_focus above.
      target.tv_setting_focus = finder.findRequiredViewAsType(source, R.id.tv_setting_focus, "field 'tv_setting_focus'", TextView.class);
      target.tv_focus_tip = finder.findRequiredViewAsType(source, R.id.tv_focus_tip, "field 'tv_focus_tip'", TextView.class);
      target.rl_auto_accept_call = finder.findRequiredView(source, R.id.rl_auto_accept_call, "field 'rl_auto_accept_call'");
      view = finder.findRequiredView(source, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call' and method 'onClick'");
      target.tb_auto_accept_call = finder.castView(view, R.id.tb_auto_accept_call, "field 'tb_auto_accept_call'");
      tbAutoAcceptCallView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      view = finder.findRequiredView(source, R.id.ly_breath_screen_setting, "field 'ly_breath_screen_setting' and method 'onClick'");
      target.ly_breath_screen_setting = view;
      lyBreathScreenSettingView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      target.ly_indicator_light_tip_voice = finder.findRequiredView(source, R.id.ly_indicator_light_tip_voice, "field 'ly_indicator_light_tip_voice'");
      view = finder.findRequiredView(source, R.id.tb_tip_voice, "field 'tb_tip_voice' and method 'onClick'");
      target.tb_tip_voice = finder.castView(view, R.id.tb_tip_voice, "field 'tb_tip_voice'");
      tbTipVoiceView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Looked up only to attach the click listener; the description names no field, and nothing
      // is written to the target.
      view = finder.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
      btnNavigateLeftView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
      // Same as the back button: listener only, kept in a private field so unbind can detach it.
      view = finder.findRequiredView(source, R.id.ly_indicator_light, "method 'onClick'");
      lyIndicatorLightView = view;
      view.setOnClickListener(new ClickListener() {
        @Override
        public void doClick(View v) {
          target.onClick(v);
        }
      });
    }

    /**
     * Must be called at most once. A second call finds this.target already null and throws instead
     * of silently doing nothing.
     */
    @Override
    public void unbind() {
      // Reads the field into a local so the null check and all the assignments below refer to one
      // value. The field itself is cleared only at the end.
      T target = this.target;
      // Guards against a repeated unbind. Without it the listener removal below would throw a
      // NullPointerException on the already-cleared private fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Every target field assigned in the constructor is set back to null here. The activity must
      // not use these fields after unbind without binding again.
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
      // The back button and indicator-light row have no target fields, so nothing for them appears
      // in this block; they are handled only in the listener block below.
      target.ly_speak_volume_of_camera_detail = null;
      target.sb_speak_volume = null;
      target.tvlayout_seekbar_speak_value = null;
      target.ly_camera_onvif = null;
      target.tb_camera_onvif = null;
      target.ly_silent_upgrade = null;
      target.tb_intelligent_speaker = null;
      target.img_volume = null;
      target.ly_light_vision = null;
      target.ly_privacy_mask = null;
      target.ly_cruise = null;
      target.ly_firmwareUpgrade = null;
      target.imgv_firmware_new = null;
      target.ly_focus = null;
      target.tv_setting_focus = null;
      target.tv_focus_tip = null;
      target.rl_auto_accept_call = null;
      target.tb_auto_accept_call = null;
      target.ly_breath_screen_setting = null;
      target.ly_indicator_light_tip_voice = null;
      target.tb_tip_voice = null;

      // Each view that got a listener is detached and its private reference dropped. This releases
      // the activity captured by the listeners, which clearing the target fields above does not
      // do.
      lyCameraPowerFrequencyView.setOnClickListener(null);
      lyCameraPowerFrequencyView = null;
      tbShowTimeView.setOnClickListener(null);
      tbShowTimeView = null;
      tbShowCameraNameView.setOnClickListener(null);
      tbShowCameraNameView = null;
      tbShowHumitureView.setOnClickListener(null);
      tbShowHumitureView = null;
      tbShowNetworkAutoadaptView.setOnClickListener(null);
      tbShowNetworkAutoadaptView = null;
      lySyncTimeView.setOnClickListener(null);
      lySyncTimeView = null;
      lyIrLedScheduleView.setOnClickListener(null);
      lyIrLedScheduleView = null;
      tbLedView.setOnClickListener(null);
      tbLedView = null;
      tbNightLampView.setOnClickListener(null);
      tbNightLampView = null;
      rlSwitchAlexaView.setOnClickListener(null);
      rlSwitchAlexaView = null;
      lyLightSettingsView.setOnClickListener(null);
      lyLightSettingsView = null;
      ivPreMusicView.setOnClickListener(null);
      ivPreMusicView = null;
      ivMusicStatusView.setOnClickListener(null);
      ivMusicStatusView = null;
      ivNextMusicView.setOnClickListener(null);
      ivNextMusicView = null;
      lySecuritySettingView.setOnClickListener(null);
      lySecuritySettingView = null;
      tbWdrView.setOnClickListener(null);
      tbWdrView = null;
      tbHdrView.setOnClickListener(null);
      tbHdrView = null;
      tbVerticalFlipView.setOnClickListener(null);
      tbVerticalFlipView = null;
      tbHorizontalFlipView.setOnClickListener(null);
      tbHorizontalFlipView = null;
      tbRotationFlipView.setOnClickListener(null);
      tbRotationFlipView = null;
      lyRingtoneView.setOnClickListener(null);
      lyRingtoneView = null;
      lyWifiDetectionView.setOnClickListener(null);
      lyWifiDetectionView = null;
      lyCameraPowerStatusView.setOnClickListener(null);
      lyCameraPowerStatusView = null;
      lyDropboxView.setOnClickListener(null);
      lyDropboxView = null;
      lyRebootDeviceView.setOnClickListener(null);
      lyRebootDeviceView = null;
      lyResetDeviceView.setOnClickListener(null);
      lyResetDeviceView = null;
      lyNvrAssociationView.setOnClickListener(null);
      lyNvrAssociationView = null;
      lyResetPtzView.setOnClickListener(null);
      lyResetPtzView = null;
      tbCameraOnvifView.setOnClickListener(null);
      tbCameraOnvifView = null;
      lySilentUpgradeView.setOnClickListener(null);
      lySilentUpgradeView = null;
      tbIntelligentSpeakerView.setOnClickListener(null);
      tbIntelligentSpeakerView = null;
      lyLightVisionView.setOnClickListener(null);
      lyLightVisionView = null;
      lyPrivacyMaskView.setOnClickListener(null);
      lyPrivacyMaskView = null;
      lyCruiseView.setOnClickListener(null);
      lyCruiseView = null;
      lyFirmwareUpgradeView.setOnClickListener(null);
      lyFirmwareUpgradeView = null;
      lyFocusView.setOnClickListener(null);
      lyFocusView = null;
      tbAutoAcceptCallView.setOnClickListener(null);
      tbAutoAcceptCallView = null;
      lyBreathScreenSettingView.setOnClickListener(null);
      lyBreathScreenSettingView = null;
      tbTipVoiceView.setOnClickListener(null);
      tbTipVoiceView = null;
      // These last two views are reachable only through the private fields, so this is the only
      // place their listeners are removed.
      btnNavigateLeftView.setOnClickListener(null);
      btnNavigateLeftView = null;
      lyIndicatorLightView.setOnClickListener(null);
      lyIndicatorLightView = null;

      // Cleared last so that the guard at the top of unbind only trips after a full, completed
      // unbind.
      this.target = null;
    }
  }
}
