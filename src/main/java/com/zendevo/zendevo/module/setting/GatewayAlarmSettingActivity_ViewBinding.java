/*
 * Binds the gateway alarm settings screen's views to its activity, then lets them be released
 * again. The constructor looks up each required view in the source hierarchy and stores the typed
 * ones in the activity's fields. It also gives twelve views a debounced click listener, and each
 * listener forwards to the activity's one onClick, which tells them apart by view id. The untyped
 * views are kept here so unbind can later detach every listener. unbind may run once per binding:
 * it clears the activity's fields, removes the listeners and drops the kept views.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayAlarmSettingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled and whose onClick every listener calls; it is set to null in
   * unbind and serves as the marker that the bindings are already cleared.
   */
  private GatewayAlarmSettingActivity target;

  /**
   * Each of these view fields is kept only so unbind can remove the click listener set on that
   * view; nothing else reads them.
   */
  private View tbPromptWifiErrorView;

  private View tbPromptPhoneNetworkErrorView;

  private View tbPromptWindowOpenView;

  private View tbPromptSubdevLowBatteryView;

  private View tbSettingArmingView;

  private View tbPromptBatteryLowView;

  private View tbPromptPowerFailureView;

  private View tbGatewayAlarmCallView;

  private View btnNavigateLeftView;

  private View llAlarmPhoneNumView;

  private View llAlarmSmsNumView;

  private View llHostAlarmDurationView;

  /**
   * Must run on the UI thread. Any id that is missing from the source hierarchy, or any view of
   * the wrong type, makes the lookup throw, so the layout must hold every id used here.
   */
  @UiThread
  public GatewayAlarmSettingActivity_ViewBinding(GatewayAlarmSettingActivity target, View source) {
    this.target = target;

    // The description string only labels the error thrown when the view is missing or cannot be
    // cast to TextView.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_host_alarm_duration = Utils.findRequiredViewAsType(source, R.id.tv_host_alarm_duration, "field 'tv_host_alarm_duration'", TextView.class);
    // One local is reused for each lookup, then copied into the matching field before the next
    // lookup overwrites it.
    View view;
    // The view is looked up untyped first and then cast. The ToggleButton goes into the activity
    // field and the untyped view is kept for unbinding. The description names both the field and
    // the method, so a failure says which bindings needed the id.
    view = Utils.findRequiredView(source, R.id.tb_prompt_wifi_error, "field 'tbPromptWifiError' and method 'onClick'");
    target.tbPromptWifiError = Utils.castView(view, R.id.tb_prompt_wifi_error, "field 'tbPromptWifiError'", ToggleButton.class);
    tbPromptWifiErrorView = view;
    // The library's debouncing listener drops repeated rapid clicks, so one tap does not toggle
    // the setting twice. The listener captures the activity and keeps it reachable from the view
    // until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prompt_phone_network_error, "field 'tbPromptPhoneNetworkError' and method 'onClick'");
    target.tbPromptPhoneNetworkError = Utils.castView(view, R.id.tb_prompt_phone_network_error, "field 'tbPromptPhoneNetworkError'", ToggleButton.class);
    tbPromptPhoneNetworkErrorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prompt_window_open_close, "field 'tbPromptWindowOpen' and method 'onClick'");
    target.tbPromptWindowOpen = Utils.castView(view, R.id.tb_prompt_window_open_close, "field 'tbPromptWindowOpen'", ToggleButton.class);
    tbPromptWindowOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prompt_subdev_low_battery, "field 'tbPromptSubdevLowBattery' and method 'onClick'");
    target.tbPromptSubdevLowBattery = Utils.castView(view, R.id.tb_prompt_subdev_low_battery, "field 'tbPromptSubdevLowBattery'", ToggleButton.class);
    tbPromptSubdevLowBatteryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_setting_arming, "field 'tbSettingArming' and method 'onClick'");
    target.tbSettingArming = Utils.castView(view, R.id.tb_setting_arming, "field 'tbSettingArming'", ToggleButton.class);
    tbSettingArmingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prompt_battery_low, "field 'tb_prompt_battery_low' and method 'onClick'");
    target.tb_prompt_battery_low = Utils.castView(view, R.id.tb_prompt_battery_low, "field 'tb_prompt_battery_low'", ToggleButton.class);
    tbPromptBatteryLowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_prompt_power_failure, "field 'tb_prompt_power_failure' and method 'onClick'");
    target.tb_prompt_power_failure = Utils.castView(view, R.id.tb_prompt_power_failure, "field 'tb_prompt_power_failure'", ToggleButton.class);
    tbPromptPowerFailureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_gateway_alarm_call, "field 'tb_gateway_alarm_call' and method 'onClick'");
    target.tb_gateway_alarm_call = Utils.castView(view, R.id.tb_gateway_alarm_call, "field 'tb_gateway_alarm_call'", ToggleButton.class);
    tbGatewayAlarmCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This and the three lookups below only attach the click handler. No activity field receives
    // these views, so unbind only detaches their listeners.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_phone_num, "method 'onClick'");
    llAlarmPhoneNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alarm_sms_num, "method 'onClick'");
    llAlarmSmsNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_host_alarm_duration, "method 'onClick'");
    llHostAlarmDurationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local and then cleared, so a second unbind finds null and throws
    // instead of touching views that are already released.
    GatewayAlarmSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the bound views.
    target.mNavigateTitle = null;
    target.tv_host_alarm_duration = null;
    target.tbPromptWifiError = null;
    target.tbPromptPhoneNetworkError = null;
    target.tbPromptWindowOpen = null;
    target.tbPromptSubdevLowBattery = null;
    target.tbSettingArming = null;
    target.tb_prompt_battery_low = null;
    target.tb_prompt_power_failure = null;
    target.tb_gateway_alarm_call = null;

    // Clearing each listener breaks the link from the view back to the activity, since the
    // listener captures the activity. The field is then nulled.
    tbPromptWifiErrorView.setOnClickListener(null);
    tbPromptWifiErrorView = null;
    tbPromptPhoneNetworkErrorView.setOnClickListener(null);
    tbPromptPhoneNetworkErrorView = null;
    tbPromptWindowOpenView.setOnClickListener(null);
    tbPromptWindowOpenView = null;
    tbPromptSubdevLowBatteryView.setOnClickListener(null);
    tbPromptSubdevLowBatteryView = null;
    tbSettingArmingView.setOnClickListener(null);
    tbSettingArmingView = null;
    tbPromptBatteryLowView.setOnClickListener(null);
    tbPromptBatteryLowView = null;
    tbPromptPowerFailureView.setOnClickListener(null);
    tbPromptPowerFailureView = null;
    tbGatewayAlarmCallView.setOnClickListener(null);
    tbGatewayAlarmCallView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    llAlarmPhoneNumView.setOnClickListener(null);
    llAlarmPhoneNumView = null;
    llAlarmSmsNumView.setOnClickListener(null);
    llAlarmSmsNumView = null;
    llHostAlarmDurationView.setOnClickListener(null);
    llHostAlarmDurationView = null;
  }
}
