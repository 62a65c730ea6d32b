/*
 * Connects RebootDeviceActivity's annotated fields to views found in source and routes clicks on
 * the toggle, the reboot-now row, the back button and the repeat row to onViewClicked. Each
 * listener is wrapped in ButterKnife's DebouncingOnClickListener. unbind clears the fields and
 * detaches those listeners.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class RebootDeviceActivity_ViewBinding implements Unbinder {
  private RebootDeviceActivity target;

  /**
   * Clicked views are kept here, separately from the target's fields, so unbind can remove their
   * listeners. The reboot-now, back and repeat views have no field on the activity.
   */
  private View navigateLeftView;

  private View rebootNowView;

  private View autoRebootView;

  private View repeatView;

  @UiThread
  public RebootDeviceActivity_ViewBinding(final RebootDeviceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView variants throw if the id is missing from source. The quoted text names the
    // field or method in the error message.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_auto_reboot, "field 'tbAutoReboot' and method 'onViewClicked'");
    // A single lookup serves both the tbAutoReboot field and its click listener. castView checks
    // that the view is a VariableToggleButton.
    target.tbAutoReboot = Utils.castView(view, R.id.tb_auto_reboot, "field 'tbAutoReboot'", VariableToggleButton.class);
    autoRebootView = view;
    // The debouncing wrapper drops clicks that follow too closely on another, which stops a double
    // tap from starting two SDK calls.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRepeat = Utils.findRequiredViewAsType(source, R.id.tv_repeat, "field 'tvRepeat'", TextView.class);
    target.ly_reboot = Utils.findRequiredView(source, R.id.ly_reboot, "field 'ly_reboot'");
    target.ly_reboot_tb = Utils.findRequiredView(source, R.id.ly_reboot_tb, "field 'ly_reboot_tb'");
    view = Utils.findRequiredView(source, R.id.ly_reboot_now, "method 'onViewClicked'");
    rebootNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_repeat, "method 'onViewClicked'");
    repeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RebootDeviceActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what makes the activity's ly_reboot null check stop a late
    // getTimingReboot reply.
    target.navigateTitle = null;
    target.tbAutoReboot = null;
    target.tvRepeat = null;
    target.ly_reboot = null;
    target.ly_reboot_tb = null;

    // Detaching the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    autoRebootView.setOnClickListener(null);
    autoRebootView = null;
    rebootNowView.setOnClickListener(null);
    rebootNowView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    repeatView.setOnClickListener(null);
    repeatView = null;
  }
}
