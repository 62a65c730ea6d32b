/*
 * Connects PowerStatusActivity to its layout. The constructor looks up three required text views
 * and the back button by id and stores the views on the target. It also gives the button a
 * debounced listener that calls onViewClicked. unbind() nulls those fields and removes the
 * listener. It works only once, because the target reference is cleared first and a second call
 * throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class PowerStatusActivity_ViewBinding implements Unbinder {
  private PowerStatusActivity target;

  /**
   * Kept so that unbind() can detach the listener that the constructor set.
   */
  private View leftButtonView;

  @UiThread
  public PowerStatusActivity_ViewBinding(final PowerStatusActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.batteryStatus = Utils.findRequiredViewAsType(source, R.id.battery_status, "field 'batteryStatus'", TextView.class);
    target.externalPowerStatus = Utils.findRequiredViewAsType(source, R.id.external_power_status, "field 'externalPowerStatus'", TextView.class);
    // The description string is used in the exception thrown when the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    leftButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PowerStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.batteryStatus = null;
    target.externalPowerStatus = null;

    leftButtonView.setOnClickListener(null);
    leftButtonView = null;
  }
}
