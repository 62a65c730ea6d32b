/*
 * Binds the reset screen's title into the activity's field and sends its back, retry and cancel
 * clicks to onViewClicked, where the view id picks the action. Binding fails at once if any of
 * those four ids is missing from the layout. unbind may run only once: it clears the title field,
 * then detaches and forgets each listener view so the finished activity is not kept reachable.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class HotSpotDeviceReset_ViewBinding implements Unbinder {
  private HotSpotDeviceReset target;

  /**
   * The clicked views are kept here, not on the activity, because they are needed only to remove
   * their listeners in unbind.
   */
  private View viewNavigateLeft;

  private View viewHotSpotRetry;

  private View viewHotSpotCancel;

  @UiThread
  public HotSpotDeviceReset_ViewBinding(HotSpotDeviceReset target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The description string is what the exception names if the id is absent, which tells which
    // handler lost its view.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_spot_retry, "method 'onViewClicked'");
    viewHotSpotRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_hot_spot_cancel, "method 'onViewClicked'");
    viewHotSpotCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HotSpotDeviceReset target = this.target;
    // Throws on a repeat call, since the listener fields below have already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewHotSpotRetry.setOnClickListener(null);
    viewHotSpotRetry = null;
    viewHotSpotCancel.setOnClickListener(null);
    viewHotSpotCancel = null;
  }
}
