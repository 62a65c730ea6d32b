/*
 * Connects the arming-mode screen's layout to a GatewayDefenseModeActivity. It binds the title and
 * the mode list into the activity's fields and sends back-button clicks to onClick. unbind nulls
 * those fields and removes the listener, and it throws if called a second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class GatewayDefenseModeActivity_ViewBinding implements Unbinder {
  private GatewayDefenseModeActivity target;

  private View viewNavigateLeft;

  @UiThread
  public GatewayDefenseModeActivity_ViewBinding(final GatewayDefenseModeActivity target,
      View source) {
    this.target = target;

    View view;
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.lv_armimg_mode = Utils.findRequiredViewAsType(source, R.id.lv_armimg_mode, "field 'lv_armimg_mode'", ListView.class);
    // The back button has no field in the activity and is kept only here, so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeated unbind fails fast with an IllegalStateException.
   */
  @Override
  public void unbind() {
    GatewayDefenseModeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigateTitle = null;
    target.lv_armimg_mode = null;

    // Removing the listener releases the anonymous class that captures the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
