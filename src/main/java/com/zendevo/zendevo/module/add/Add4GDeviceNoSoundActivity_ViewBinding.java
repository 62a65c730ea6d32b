/*
 * Connects Add4GDeviceNoSoundActivity's title and reset-tip text to views under a given root.
 * Clicks on back, traffic recharge and APN setting go to onViewClicked through debouncing
 * listeners. unbind() clears both fields and all three listeners. It may run only once, and a
 * second call throws IllegalStateException.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class Add4GDeviceNoSoundActivity_ViewBinding implements Unbinder {
  private Add4GDeviceNoSoundActivity target;

  /**
   * References to the three clickable views are kept only so unbind can detach their listeners.
   */
  private View navigateLeftView;

  private View trafficRechargeView;

  private View apnSettingView;

  @UiThread
  public Add4GDeviceNoSoundActivity_ViewBinding(Add4GDeviceNoSoundActivity target, View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_4g_device_reset_tip = Utils.findRequiredViewAsType(source, R.id.tv_4g_device_reset_tip, "field 'tv_4g_device_reset_tip'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    // The debouncing listener merges rapid repeat taps, so a double tap on back calls finish only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_4g_traffic_recharge, "method 'onViewClicked'");
    trafficRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apn_setting, "method 'onViewClicked'");
    apnSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Add4GDeviceNoSoundActivity target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_4g_device_reset_tip = null;

    // Each listener is cleared before its view reference is dropped, so no click can reach the
    // released activity afterward.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    trafficRechargeView.setOnClickListener(null);
    trafficRechargeView = null;
    apnSettingView.setOnClickListener(null);
    apnSettingView = null;
  }
}
