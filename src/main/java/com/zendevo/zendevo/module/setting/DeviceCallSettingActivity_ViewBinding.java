/*
 * Connects the call-notification screen to its layout. The constructor finds each view by id and
 * stores it in the activity's fields, and sends clicks from the toggle and the back button to
 * onViewClicked. unbind reverses this and can be called only once.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeviceCallSettingActivity_ViewBinding implements Unbinder {
  private DeviceCallSettingActivity target;

  private View viewCallNotification;

  private View viewNavigateLeft;

  @UiThread
  public DeviceCallSettingActivity_ViewBinding(final DeviceCallSettingActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tb_call_notification, "field 'tb_call_notification' and method 'onViewClicked'");
    target.tb_call_notification = Utils.castView(view, R.id.tb_call_notification, "field 'tb_call_notification'", ToggleButton.class);
    viewCallNotification = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The back button has no field in the activity, so only its view is kept, and only so that
    // unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCallSettingActivity target = this.target;
    // A second unbind throws instead of touching fields and views that were already cleared.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mNavigateTitle = null;
    target.tb_call_notification = null;
    target.image = null;

    // Removing the listeners drops the views' references to the activity that the anonymous
    // listeners hold.
    viewCallNotification.setOnClickListener(null);
    viewCallNotification = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
