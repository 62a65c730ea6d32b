/*
 * Binds ShareWithQRCodeActivity's annotated fields to views found under a source view and wires
 * four clickable views to its onViewClicked. The constructor looks up each required view, checks
 * its type, stores it on the target, and keeps its own reference to every view that gets a click
 * listener. unbind undoes this exactly once: it nulls the target's fields, detaches the listeners
 * and drops its own references, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

public class ShareWithQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already released.
   */
  private ShareWithQRCodeActivity target;

  /**
   * This and the three references below are kept only so unbind can detach the listeners set on
   * these views.
   */
  private View shareButtonView;

  private View stopShareButtonView;

  private View rightSaveView;

  private View navigateLeftView;

  @UiThread
  public ShareWithQRCodeActivity_ViewBinding(final ShareWithQRCodeActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener, or a listener alone.
    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.rg_share_detail_period = Utils.findRequiredViewAsType(source, R.id.rg_share_detail_period, "field 'rg_share_detail_period'", RadioGroup.class);
    // Looked up as a plain View first so the same object can be cast for the field and also given
    // the listener; the description string names both in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share' and method 'onViewClicked'");
    target.btn_share_family_detail_share = Utils.castView(view, R.id.btn_share_family_detail_share, "field 'btn_share_family_detail_share'", Button.class);
    shareButtonView = view;
    // A debouncing listener, so a quick burst of taps does not fire onViewClicked once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share' and method 'onViewClicked'");
    target.btn_share_family_detail_stop_share = Utils.castView(view, R.id.btn_share_family_detail_stop_share, "field 'btn_share_family_detail_stop_share'", TextView.class);
    stopShareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onViewClicked'");
    target.ly_navigate_rightsave = Utils.castView(view, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave'", RelativeLayout.class);
    rightSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tb_control_device = Utils.findRequiredViewAsType(source, R.id.tb_control_device, "field 'tb_control_device'", VariableToggleButton.class);
    target.tb_alarm_messages = Utils.findRequiredViewAsType(source, R.id.tb_alarm_messages, "field 'tb_alarm_messages'", VariableToggleButton.class);
    target.ll_permission_live_control = Utils.findRequiredView(source, R.id.ll_permission_live_control, "field 'll_permission_live_control'");
    target.ll_permission_live = Utils.findRequiredView(source, R.id.ll_permission_live, "field 'll_permission_live'");
    target.ll_permission_alarm = Utils.findRequiredView(source, R.id.ll_permission_alarm, "field 'll_permission_alarm'");
    target.ll_permission_payback = Utils.findRequiredView(source, R.id.ll_permission_payback, "field 'll_permission_payback'");
    target.tb_control_payback = Utils.findRequiredViewAsType(source, R.id.tb_control_payback, "field 'tb_control_payback'", VariableToggleButton.class);
    // The back button has no field on the target, so only its listener is wired and its reference
    // kept.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWithQRCodeActivity target = this.target;
    // A second call fails fast instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.rg_share_detail_period = null;
    target.btn_share_family_detail_share = null;
    target.btn_share_family_detail_stop_share = null;
    target.ly_navigate_rightsave = null;
    target.tb_control_device = null;
    target.tb_alarm_messages = null;
    target.ll_permission_live_control = null;
    target.ll_permission_live = null;
    target.ll_permission_alarm = null;
    target.ll_permission_payback = null;
    target.tb_control_payback = null;

    // Detaching the listeners drops their references to the target activity.
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
    stopShareButtonView.setOnClickListener(null);
    stopShareButtonView = null;
    rightSaveView.setOnClickListener(null);
    rightSaveView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
