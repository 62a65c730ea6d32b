/*
 * ButterKnife binder for ResetDeviceActivity. The constructor finds the title view and the two
 * clickable views in the inflated layout and routes both clicks to the activity's onViewClicked;
 * unbind reverses this.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ResetDeviceActivity_ViewBinding implements Unbinder {
  private ResetDeviceActivity target;

  private View viewNavigateLeft;

  private View viewResetNow;

  @UiThread
  public ResetDeviceActivity_ViewBinding(final ResetDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is absent from the layout, so a missing view fails
    // at bind time rather than on first use.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_reset_now, "method 'onViewClicked'");
    viewResetNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ResetDeviceActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewResetNow.setOnClickListener(null);
    viewResetNow = null;
  }
}
