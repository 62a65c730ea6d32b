/*
 * Connects a BpiSettingActivity's layout to its fields and click handler. The constructor looks up
 * each required view in source, stores it in the matching field and, for clickable views, keeps it
 * here and installs a DebouncingOnClickListener that forwards to target.onClick. unbind undoes
 * this once: it clears target, nulls each field it set, and detaches and drops every stored
 * listener view. A second unbind throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.module.setting.view.SeekbarTextView;
import com.ivyiot.IvySmart.R;

public class BpiSettingActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes it the flag for bindings that are already cleared.
   */
  private BpiSettingActivity target;

  /**
   * The eleven click-bound views are kept here only so unbind can detach their listeners.
   */
  private View navigateLeftView;

  private View bpiInfoView;

  private View volumeOfBpiView;

  private View videoSettingBpiView;

  private View promptSettingView;

  private View firmwareUpgradeBpiView;

  private View deleteBpiView;

  private View ledStatusView;

  private View promptVoiceView;

  private View powerFrequencyView;

  private View alarmView;

  @UiThread
  public BpiSettingActivity_ViewBinding(BpiSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, and the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = view;
    navigateLeftView = view;
    // The debouncing listener drops a click that arrives before the previous click's reset has
    // run, so a fast double tap forwards only one click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_bpiInfo, "field 'mLyBpiInfo' and method 'onClick'");
    target.mLyBpiInfo = view;
    bpiInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_volume_of_bpi, "field 'mLyVolumeOfBpi' and method 'onClick'");
    target.mLyVolumeOfBpi = view;
    volumeOfBpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The volume panel gets a field only and no listener, because onClick just toggles its
    // visibility.
    target.mLyVolumePregress = Utils.findRequiredView(source, R.id.ly_volume_of_bpi_progress, "field 'mLyVolumePregress'");
    view = Utils.findRequiredView(source, R.id.ly_video_setting_bpi, "field 'mLyVideoSettingBpi' and method 'onClick'");
    target.mLyVideoSettingBpi = view;
    videoSettingBpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_prompt_setting, "field 'mLyPromptSetting' and method 'onClick'");
    target.mLyPromptSetting = view;
    promptSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType also checks the type and throws if the view isn't an ImageView.
    target.mImgvFirmwareNew = Utils.findRequiredViewAsType(source, R.id.imgv_firmware_new_bpi, "field 'mImgvFirmwareNew'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ly_firmwareUpgrade_bpi, "field 'mLyFirmwareUpgradeBpi' and method 'onClick'");
    target.mLyFirmwareUpgradeBpi = view;
    firmwareUpgradeBpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete_bpi, "field 'mLyDeleteBpi' and method 'onClick'");
    target.mLyDeleteBpi = view;
    deleteBpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mPromptLed = Utils.findRequiredViewAsType(source, R.id.rl_prompt_seting_led, "field 'mPromptLed'", RelativeLayout.class);
    target.mPromptVoice = Utils.findRequiredViewAsType(source, R.id.rl_prompt_seting_voice, "field 'mPromptVoice'", RelativeLayout.class);
    target.mSbVolume = Utils.findRequiredViewAsType(source, R.id.sb_volume, "field 'mSbVolume'", SeekBar.class);
    target.mSeekbarValue = Utils.findRequiredViewAsType(source, R.id.tvlayout_seekbar_value, "field 'mSeekbarValue'", SeekbarTextView.class);
    view = Utils.findRequiredView(source, R.id.tb_status_led, "field 'mTbLedStatus' and method 'onClick'");
    // The same view is cast to ToggleButton for the field, while the uncast reference is kept for
    // detaching the listener.
    target.mTbLedStatus = Utils.castView(view, R.id.tb_status_led, "field 'mTbLedStatus'", ToggleButton.class);
    ledStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prompt_voice, "field 'mTbPromptVoice' and method 'onClick'");
    target.mTbPromptVoice = Utils.castView(view, R.id.tb_prompt_voice, "field 'mTbPromptVoice'", ToggleButton.class);
    promptVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views have no field on the activity; only their clicks are routed into onClick.
    view = Utils.findRequiredView(source, R.id.ly_power_frequency, "method 'onClick'");
    powerFrequencyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_alarm, "method 'onClick'");
    alarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    BpiSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference stored views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails at the guard above.
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mLyBpiInfo = null;
    target.mLyVolumeOfBpi = null;
    target.mLyVolumePregress = null;
    target.mLyVideoSettingBpi = null;
    target.mLyPromptSetting = null;
    target.mImgvFirmwareNew = null;
    target.mLyFirmwareUpgradeBpi = null;
    target.mLyDeleteBpi = null;
    target.mPromptLed = null;
    target.mPromptVoice = null;
    target.mSbVolume = null;
    target.mSeekbarValue = null;
    target.mTbLedStatus = null;
    target.mTbPromptVoice = null;

    // Detaching each listener drops the listener's reference to the activity along with the view
    // reference.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    bpiInfoView.setOnClickListener(null);
    bpiInfoView = null;
    volumeOfBpiView.setOnClickListener(null);
    volumeOfBpiView = null;
    videoSettingBpiView.setOnClickListener(null);
    videoSettingBpiView = null;
    promptSettingView.setOnClickListener(null);
    promptSettingView = null;
    firmwareUpgradeBpiView.setOnClickListener(null);
    firmwareUpgradeBpiView = null;
    deleteBpiView.setOnClickListener(null);
    deleteBpiView = null;
    ledStatusView.setOnClickListener(null);
    ledStatusView = null;
    promptVoiceView.setOnClickListener(null);
    promptVoiceView = null;
    powerFrequencyView.setOnClickListener(null);
    powerFrequencyView = null;
    alarmView.setOnClickListener(null);
    alarmView = null;
  }
}
