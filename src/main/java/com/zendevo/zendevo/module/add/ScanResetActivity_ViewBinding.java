/*
 * Looks up three views of ScanResetActivity when constructed and assigns them to its fields.
 * Clicks on the next and back buttons go to its onClick through debouncing listeners. The
 * clickable views are kept so that unbind can detach their listeners after clearing the fields; a
 * second unbind throws because the target is cleared on the first.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ScanResetActivity_ViewBinding implements Unbinder {
  private ScanResetActivity target;

  private View viewScanResetNext;

  private View viewNavigateLeft;

  @UiThread
  public ScanResetActivity_ViewBinding(final ScanResetActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The next button is both a field and a click source, so it is found once and then cast; a
    // missing view or a wrong type fails here.
    view = Utils.findRequiredView(source, R.id.btn_scan_reset_next, "field 'btn_scan_reset_next' and method 'onClick'");
    target.btn_scan_reset_next = Utils.castView(view, R.id.btn_scan_reset_next, "field 'btn_scan_reset_next'", Button.class);
    viewScanResetNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_camera_reset_tip = Utils.findRequiredViewAsType(source, R.id.tv_camera_reset_tip, "field 'tv_camera_reset_tip'", TextView.class);
    // The back button is only a click source, so no field receives it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanResetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.btn_scan_reset_next = null;
    target.tv_camera_reset_tip = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    viewScanResetNext.setOnClickListener(null);
    viewScanResetNext = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
