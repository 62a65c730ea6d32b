/*
 * Connects IOTCommonFunctionListActivity to its layout. The constructor looks up required views in
 * source and writes them into the activity's package-visible fields. It routes taps on the back
 * button and the firmware-upgrade row to target.onClick through debouncing listeners. unbind
 * reverses all of this and may run only once.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTCommonFunctionListActivity_ViewBinding implements Unbinder {
  private IOTCommonFunctionListActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners.
   */
  private View navigateLeftView;

  private View firmwareUpgradeView;

  @UiThread
  public IOTCommonFunctionListActivity_ViewBinding(final IOTCommonFunctionListActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.firmware_red_dot = Utils.findRequiredViewAsType(source, R.id.img_firmware_red_dot, "field 'firmware_red_dot'", ImageView.class);
    // The string only labels the member in the exception thrown when the view is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners pass the clicked view on, so onClick tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_firmware_upgrade, "method 'onClick'");
    firmwareUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTCommonFunctionListActivity target = this.target;
    // A second unbind throws, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    // Nulling these fields makes the activity's pending network callback skip the view, because it
    // checks firmware_red_dot for null.
    target.firmware_red_dot = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    firmwareUpgradeView.setOnClickListener(null);
    firmwareUpgradeView = null;
  }
}
