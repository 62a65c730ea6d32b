/*
 * Binds AddRingBellTip1Activity to its layout. Two text views are assigned to fields, and the back
 * and add-now buttons forward clicks to onViewClicked, which tells them apart by id. unbind nulls
 * the fields and detaches both listeners; calling it a second time throws.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;


public class AddRingBellTip1Activity_ViewBinding implements Unbinder {
  private AddRingBellTip1Activity target;

  /**
   * Held only so unbind can detach the listener; neither button has a field in the activity.
   */
  private View viewNavigateLeft;

  private View viewAddNow;

  @UiThread
  public AddRingBellTip1Activity_ViewBinding(AddRingBellTip1Activity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_doorbell_can_be_used_ring_bell = Utils.findRequiredViewAsType(source, R.id.tv_doorbell_can_be_used_ring_bell, "field 'tv_doorbell_can_be_used_ring_bell'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // The debouncing listener ignores a repeat click made before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_now, "method 'onViewClicked'");
    viewAddNow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddRingBellTip1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tv_doorbell_can_be_used_ring_bell = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewAddNow.setOnClickListener(null);
    viewAddNow = null;
  }
}
