/*
 * Binds the capture screen's views from a layout into a DeviceCaptureActivity and routes clicks
 * from four of those views to the activity's single onClick method. The constructor looks up every
 * view in the source hierarchy and stores each one in the activity's fields. unbind then reverses
 * that work: it clears those fields, detaches the click listeners and drops the held views. It
 * must run after the constructor and at most once, because a second call throws.
 */
package com.lanrotro;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class DeviceCaptureActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value here means the bindings have already been cleared.
   */
  private DeviceCaptureActivity target;

  /**
   * The skip view and the three below are kept only so that unbind can detach their click
   * listeners.
   */
  private View viewSkip;

  private View viewNavigateLeft;

  private View viewOpenLamp;

  private View viewOpenAlbum;

  @UiThread
  public DeviceCaptureActivity_ViewBinding(final DeviceCaptureActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when the id is absent from the
    // layout or the view is not of the requested type.
    target.iv_scan_line = Utils.findRequiredViewAsType(source, R.id.iv_scan_line, "field 'iv_scan_line'", ImageView.class);
    target.mViewfinderView = Utils.findRequiredViewAsType(source, R.id.viewfinder_view, "field 'mViewfinderView'", ViewfinderView.class);
    target.ll_qrcode_operate = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_operate, "field 'll_qrcode_operate'", LinearLayout.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.rim, "field 'frameLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.ly_navigate_righ_skip, "field 'ly_navigate_righ_skip' and method 'onClick'");
    target.ly_navigate_righ_skip = view;
    viewSkip = view;
    // The debouncing listener drops a click that follows another before it re-enables, so a fast
    // double tap reaches onClick once; all four views share onClick, which must tell them apart by
    // the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_scan_the_qr_code_tip = Utils.findRequiredViewAsType(source, R.id.tv_scan_the_qr_code_tip, "field 'tv_scan_the_qr_code_tip'", TextView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_navigate_righ_skip = Utils.findRequiredViewAsType(source, R.id.tv_navigate_righ_skip, "field 'tv_navigate_righ_skip'", TextView.class);
    // The back button is bound only for clicks; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_openlamp, "method 'onClick'");
    viewOpenLamp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_openalbum, "method 'onClick'");
    viewOpenAlbum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceCaptureActivity target = this.target;
    // The null check makes a second unbind fail loudly instead of clearing fields that are already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so any later call is caught by the check above.
    this.target = null;

    target.iv_scan_line = null;
    target.mViewfinderView = null;
    target.ll_qrcode_operate = null;
    target.frameLayout = null;
    target.ly_navigate_righ_skip = null;
    target.tv_scan_the_qr_code_tip = null;
    target.navigateTitle = null;
    target.tv_navigate_righ_skip = null;

    // Removing each listener drops the anonymous class that captured the activity, so the views no
    // longer reach it.
    viewSkip.setOnClickListener(null);
    viewSkip = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewOpenLamp.setOnClickListener(null);
    viewOpenLamp = null;
    viewOpenAlbum.setOnClickListener(null);
    viewOpenAlbum = null;
  }
}
