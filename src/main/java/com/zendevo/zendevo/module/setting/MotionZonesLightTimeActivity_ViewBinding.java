/*
 * Connects MotionZonesLightTimeActivity to its layout. The constructor looks up the title and list
 * views by id and stores them in the activity's fields. It also wires the back button through a
 * debounced listener to onViewClicked. unbind clears those fields and the listener and may run
 * only once per binding.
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

/**
 * @file MotionZonesLightTimeActivity_ViewBinding.java
 * @brief To add butterKnife
 */
public class MotionZonesLightTimeActivity_ViewBinding implements Unbinder {
  private MotionZonesLightTimeActivity target;

  private View viewNavigateLeft;

  @UiThread
  public MotionZonesLightTimeActivity_ViewBinding(final MotionZonesLightTimeActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    // Kept only so unbind can detach the listener.
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MotionZonesLightTimeActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;


  }
}
