/*
 * Binds BpiSensitivityActivity's back button, title and three checkmark images from a root view,
 * and sends clicks on the back button and the three sensitivity rows to the activity's onClick.
 * The clickable views are also kept in private fields so unbind can detach their listeners after
 * nulling the activity's fields. unbind may run only once, because it clears the target first and
 * throws if it finds it already cleared.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class BpiSensitivityActivity_ViewBinding implements Unbinder {
  private BpiSensitivityActivity target;

  private View viewNavigateLeft;

  private View viewSensitivityHigh;

  private View viewSensitivityMid;

  private View viewSensitivityLow;

  /**
   * Must run on the main thread. Each required lookup fails while binding if its id is missing
   * from source or has the wrong type, and the quoted strings appear only in that error.
   */
  @UiThread
  public BpiSensitivityActivity_ViewBinding(final BpiSensitivityActivity target, View source) {
    this.target = target;

    View view;
    // The back button is both a field and a click target, so it is found once and then cast, which
    // keeps the field and the listener on the same instance.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All four clicks reach the same onClick, which tells them apart by the clicked view's id.
        target.onClick(clicked);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mIvBpiSensitivityHigh = Utils.findRequiredViewAsType(source, R.id.iv_bpi_sensitivity_high, "field 'mIvBpiSensitivityHigh'", ImageView.class);
    target.mIvBpiSensitivityMid = Utils.findRequiredViewAsType(source, R.id.iv_bpi_sensitivity_mid, "field 'mIvBpiSensitivityMid'", ImageView.class);
    target.mIvBpiSensitivityLow = Utils.findRequiredViewAsType(source, R.id.iv_bpi_sensitivity_low, "field 'mIvBpiSensitivityLow'", ImageView.class);
    // Each sensitivity row is clickable but has no activity field; only its checkmark image is
    // stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_bpi_sensitivity_high, "method 'onClick'");
    viewSensitivityHigh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bpi_sensitivity_mid, "method 'onClick'");
    viewSensitivityMid = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bpi_sensitivity_low, "method 'onClick'");
    viewSensitivityLow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Listeners are removed through the saved views because the three rows were never stored on the
   * activity.
   */
  @Override
  public void unbind() {
    BpiSensitivityActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mIvBpiSensitivityHigh = null;
    target.mIvBpiSensitivityMid = null;
    target.mIvBpiSensitivityLow = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewSensitivityHigh.setOnClickListener(null);
    viewSensitivityHigh = null;
    viewSensitivityMid.setOnClickListener(null);
    viewSensitivityMid = null;
    viewSensitivityLow.setOnClickListener(null);
    viewSensitivityLow = null;
  }
}
