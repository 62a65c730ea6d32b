/*
 * Binds the connecting screen's title text, radar widget, radar container and no-device panel into
 * the activity's fields, and sends clicks from the back, retry and cancel buttons to its single
 * onViewClicked handler. The constructor looks up every view from the given root and fails if any
 * id is absent. unbind undoes this work once: it clears the activity fields, detaches the click
 * listeners and drops its own references, so neither the activity nor its views stay reachable
 * from this object.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.RadarView;
import com.ivyiot.IvySmart.R;

public class HotSpotConnectingActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as already
   * released.
   */
  private HotSpotConnectingActivity target;

  private View viewNavigateLeft;

  private View viewHotSpotRetry;

  private View viewHotSpotCancel;

  @UiThread
  public HotSpotConnectingActivity_ViewBinding(HotSpotConnectingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the expected class,
    // so a layout change fails here at bind time instead of leaving a null field.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.radar = Utils.findRequiredViewAsType(source, R.id.radar, "field 'radar'", RadarView.class);
    target.lyRadarView = Utils.findRequiredViewAsType(source, R.id.ly_radarView, "field 'lyRadarView'", LinearLayout.class);
    target.ly_no_device_found = Utils.findRequiredView(source, R.id.ly_no_device_found, "field 'ly_no_device_found'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a rapid double tap reaches onViewClicked once.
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
    HotSpotConnectingActivity target = this.target;
    // A second unbind throws instead of running again, because the listener fields below are
    // already null and would fail anyway.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.radar = null;
    target.lyRadarView = null;
    target.ly_no_device_found = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewHotSpotRetry.setOnClickListener(null);
    viewHotSpotRetry = null;
    viewHotSpotCancel.setOnClickListener(null);
    viewHotSpotCancel = null;
  }
}
