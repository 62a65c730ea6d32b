/*
 * Connects AddNVRpowerTipActivity to its layout. The constructor assigns the title and image views
 * to the activity's fields and routes clicks on the left navigation and wired-add buttons to
 * onViewClicked through debouncing listeners. unbind may run once; it nulls those fields and
 * removes both listeners.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddNVRpowerTipActivity_ViewBinding implements Unbinder {
  private AddNVRpowerTipActivity target;

  /**
   * Neither clickable button has a field on the activity, so these references are what unbind uses
   * to detach their listeners.
   */
  private View viewNavigateLeft;

  private View viewAddWired;

  @UiThread
  public AddNVRpowerTipActivity_ViewBinding(final AddNVRpowerTipActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.img_device = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'img_device'", ImageView.class);
    // findRequiredView fails, naming this description, if the id is missing under the root view.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_wired, "method 'onViewClicked'");
    viewAddWired = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddNVRpowerTipActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.img_device = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewAddWired.setOnClickListener(null);
    viewAddWired = null;
  }
}
