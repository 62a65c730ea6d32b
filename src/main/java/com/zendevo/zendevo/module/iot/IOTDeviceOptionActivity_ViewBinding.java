/*
 * Connects IOTDeviceOptionActivity to its layout. The constructor fills the title, device list and
 * the two empty-state views from source, and it routes back-button taps to target.onClick through
 * a debouncing listener. unbind nulls those four fields, detaches the listener and throws if
 * called again.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTDeviceOptionActivity_ViewBinding implements Unbinder {
  private IOTDeviceOptionActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View navigateLeftView;

  @UiThread
  public IOTDeviceOptionActivity_ViewBinding(final IOTDeviceOptionActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_iot_device_list = Utils.findRequiredViewAsType(source, R.id.lv_iot_device_list, "field 'lv_iot_device_list'", ListView.class);
    // Each lookup throws with its label if the view is missing or has a different type, so layout
    // and fields must stay in step.
    target.iv_no_device = Utils.findRequiredViewAsType(source, R.id.iv_no_device, "field 'iv_no_device'", ImageView.class);
    target.tv_no_device = Utils.findRequiredViewAsType(source, R.id.tv_no_device, "field 'tv_no_device'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTDeviceOptionActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_iot_device_list = null;
    target.iv_no_device = null;
    target.tv_no_device = null;

    // Detaching the listener stops taps from reaching an activity whose bindings are gone.
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
