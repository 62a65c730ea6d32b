/*
 * Binds the arming settings screen to its activity. The constructor fills the title and delay text
 * fields and gives three rows a debounced click listener that forwards to the activity's onClick.
 * The views with listeners are kept so unbind can detach them. unbind runs once per binding: it
 * nulls the activity's fields and listeners, and a second call throws.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayArmingSettingActivity_ViewBinding implements Unbinder {
  private GatewayArmingSettingActivity target;

  /**
   * Held only so unbind can clear this view's click listener; the activity has no field for these
   * three views.
   */
  private View btnNavigateLeftView;

  private View llGwArmingDelayView;

  private View llGwArmingTimeView;

  @UiThread
  public GatewayArmingSettingActivity_ViewBinding(GatewayArmingSettingActivity target,
      View source) {
    this.target = target;

    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.tv_gw_arming_delay_time = Utils.findRequiredViewAsType(source, R.id.tv_gw_arming_delay_time, "field 'tv_gw_arming_delay_time'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gw_arming_delay, "method 'onClick'");
    llGwArmingDelayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gw_arming_time, "method 'onClick'");
    llGwArmingTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GatewayArmingSettingActivity target = this.target;
    // Because target is cleared on the first unbind, any later call fails here with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.tv_gw_arming_delay_time = null;

    // Removing each listener drops its captured reference to the activity before the view
    // reference itself is released.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    llGwArmingDelayView.setOnClickListener(null);
    llGwArmingDelayView = null;
    llGwArmingTimeView.setOnClickListener(null);
    llGwArmingTimeView = null;
  }
}
