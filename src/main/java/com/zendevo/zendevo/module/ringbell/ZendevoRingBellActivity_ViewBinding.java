/*
 * Connects ZendevoRingBellActivity to its layout. Ten views are looked up and stored in the
 * activity's fields, and eleven views get debounced click listeners. The two toggles are both
 * stored fields and click sources, so one lookup serves each of them. The remaining rows,
 * including the back button, are wired only for clicks. Every lookup is required and fails on a
 * missing id, so the source layout must contain all of these ids.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Binds the views of ZendevoRingBellActivity and sends every click to its onViewClicked(View),
 * which has to tell the sources apart by view id. unbind() reverses all of it.
 */
public class ZendevoRingBellActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), and its null value is what marks that unbinding has already happened.
   */
  private ZendevoRingBellActivity target;

  /**
   * One field per click source, held so unbind() can remove each listener; none of these fields is
   * used for anything else.
   */
  private View viewPromptLightToggle;

  private View viewNightLightToggle;

  private View viewRingInfo;

  private View viewSecuritySettings;

  private View viewFirmwareUpgrade;

  private View viewResetDevice;

  private View viewNavigateLeft;

  private View viewRebootCamera;

  private View viewDeleteCamera;

  private View viewRingtoneDuration;

  private View viewNightLight;

  /**
   * Each click source gets its own listener instance, but every one of them forwards the clicked
   * view to the same onViewClicked(View).
   */
  @UiThread
  public ZendevoRingBellActivity_ViewBinding(ZendevoRingBellActivity target, View source) {
    this.target = target;

    // No listener is attached to these three views; the activity only reads or writes them.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvRingtoneDuration = Utils.findRequiredViewAsType(source, R.id.tv_ringtone_duration, "field 'tvRingtoneDuration'", TextView.class);
    target.tvNightLight = Utils.findRequiredViewAsType(source, R.id.tv_night_light, "field 'tvNightLight'", TextView.class);
    View view;
    // One lookup serves both roles: castView checks the type for the field, and the raw view is
    // kept for the listener. The message text names both uses for the error that the lookup would
    // raise.
    view = Utils.findRequiredView(source, R.id.tb_prompt_light, "field 'tb_prompt_light' and method 'onViewClicked'");
    target.tb_prompt_light = Utils.castView(view, R.id.tb_prompt_light, "field 'tb_prompt_light'", ToggleButton.class);
    viewPromptLightToggle = view;
    // DebouncingOnClickListener drops a second click that arrives before it re-enables itself on
    // the main thread, so a quick double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_night_light, "field 'tb_night_light' and method 'onViewClicked'");
    target.tb_night_light = Utils.castView(view, R.id.tb_night_light, "field 'tb_night_light'", ToggleButton.class);
    viewNightLightToggle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are bound only as fields. The seek bar and its value view get no listener here, so
    // this binding does not report their changes.
    target.lyPromptLight = Utils.findRequiredViewAsType(source, R.id.ly_prompt_light, "field 'lyPromptLight'", LinearLayout.class);
    target.sb_volume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'sb_volume'", SeekBar.class);
    target.tvlayout_seekbar_value = Utils.findRequiredViewAsType(source, R.id.tvlayout_seekbar_value, "field 'tvlayout_seekbar_value'", SeekbarTextView.class);
    target.img_wifi_state = Utils.findRequiredViewAsType(source, R.id.img_wifi_state, "field 'img_wifi_state'", ImageView.class);
    target.img_firmware_upgrade = Utils.findRequiredViewAsType(source, R.id.img_firmware_upgrade, "field 'img_firmware_upgrade'", ImageView.class);
    // From here on the views are needed only as click sources, so findRequiredView is used without
    // a cast.
    view = Utils.findRequiredView(source, R.id.ly_ring_info, "method 'onViewClicked'");
    viewRingInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ring_security_settings, "method 'onViewClicked'");
    viewSecuritySettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_firmware_upgrade, "method 'onViewClicked'");
    viewFirmwareUpgrade = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reset_device, "method 'onViewClicked'");
    viewResetDevice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button goes through the same dispatcher as the rows rather than through a separate
    // method.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reboot_camera, "method 'onViewClicked'");
    viewRebootCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete_camera, "method 'onViewClicked'");
    viewDeleteCamera = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_ringtone_duration, "method 'onViewClicked'");
    viewRingtoneDuration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_night_light, "method 'onViewClicked'");
    viewNightLight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Reads target into a local and then nulls the field, so the rest of this method can still reach
   * the activity while any later call fails at the check.
   */
  @Override
  public void unbind() {
    ZendevoRingBellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view, including the two toggles that are also
    // click sources.
    target.navigateTitle = null;
    target.tvRingtoneDuration = null;
    target.tvNightLight = null;
    target.tb_prompt_light = null;
    target.tb_night_light = null;
    target.lyPromptLight = null;
    target.sb_volume = null;
    target.tvlayout_seekbar_value = null;
    target.img_wifi_state = null;
    target.img_firmware_upgrade = null;

    // Each listener is removed before its view reference is dropped. The order of removal does not
    // matter, because the listeners do not depend on one another.
    viewPromptLightToggle.setOnClickListener(null);
    viewPromptLightToggle = null;
    viewNightLightToggle.setOnClickListener(null);
    viewNightLightToggle = null;
    viewRingInfo.setOnClickListener(null);
    viewRingInfo = null;
    viewSecuritySettings.setOnClickListener(null);
    viewSecuritySettings = null;
    viewFirmwareUpgrade.setOnClickListener(null);
    viewFirmwareUpgrade = null;
    viewResetDevice.setOnClickListener(null);
    viewResetDevice = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewRebootCamera.setOnClickListener(null);
    viewRebootCamera = null;
    viewDeleteCamera.setOnClickListener(null);
    viewDeleteCamera = null;
    viewRingtoneDuration.setOnClickListener(null);
    viewRingtoneDuration = null;
    viewNightLight.setOnClickListener(null);
    viewNightLight = null;
  }
}
