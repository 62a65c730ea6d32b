/*
 * Binds the ready-to-connect activity's title and sends back and connect clicks to its
 * onViewClicked, where the view id chooses between closing and starting the permission and Wi-Fi
 * check. Both click lookups and the title lookup are required, so a missing id fails at bind time.
 * unbind may run once; it clears the title and detaches both listeners.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class HotSpotReadyConnectActivity_ViewBinding implements Unbinder {
  private HotSpotReadyConnectActivity target;

  private View viewNavigateLeft;

  /**
   * Kept so unbind can remove the connect button's listener, and no later click reaches the
   * released activity.
   */
  private View viewHotSpotConnect;

  @UiThread
  public HotSpotReadyConnectActivity_ViewBinding(HotSpotReadyConnectActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_spot_connect, "method 'onViewClicked'");
    viewHotSpotConnect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotReadyConnectActivity target = this.target;
    // Throws on a repeat call, because the listener fields have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewHotSpotConnect.setOnClickListener(null);
    viewHotSpotConnect = null;
  }
}
