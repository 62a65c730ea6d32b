/*
 * Binds the views of AddIvyDeviceTypeChoiceActivity: the title text and the scan-QR entry become
 * fields, and four clickable views (scan-QR, back arrow, Wi-Fi entry, 4G entry) forward their
 * clicks to onViewClicked. The constructor keeps each clickable View in a field so that unbind can
 * clear its listener. unbind nulls both activity fields and all four listeners, and it throws if
 * called a second time.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddIvyDeviceTypeChoiceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which makes a later unbind call throw.
   */
  private AddIvyDeviceTypeChoiceActivity target;

  private View lyNavigateRightScanQrcodeView;

  private View btnNavigateLeftView;

  private View lyAddWifiDeviceView;

  private View lyAdd4gDeviceView;

  @UiThread
  public AddIvyDeviceTypeChoiceActivity_ViewBinding(AddIvyDeviceTypeChoiceActivity target,
      View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ly_navigate_right_scan_qrcode, "field 'ly_navigate_right_scan_qrcode' and method 'onViewClicked'");
    // The scan-QR view is both an activity field and a click source, and it is stored as a plain
    // View with no cast.
    target.ly_navigate_right_scan_qrcode = view;
    lyNavigateRightScanQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back arrow and the two add entries are wired for clicks only, because the activity has
    // no fields for them.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    // Debounced so that a second click, arriving before the first is handled, is dropped before it
    // reaches onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_wifi_device, "method 'onViewClicked'");
    lyAddWifiDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_add_4g_device, "method 'onViewClicked'");
    lyAdd4gDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddIvyDeviceTypeChoiceActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing the listeners
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.ly_navigate_right_scan_qrcode = null;

    // Each listener captures the constructor's target, so removing it stops the view from keeping
    // the activity reachable.
    lyNavigateRightScanQrcodeView.setOnClickListener(null);
    lyNavigateRightScanQrcodeView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    lyAddWifiDeviceView.setOnClickListener(null);
    lyAddWifiDeviceView = null;
    lyAdd4gDeviceView.setOnClickListener(null);
    lyAdd4gDeviceView = null;
  }
}
