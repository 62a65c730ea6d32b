/*
 * Connects an AddDeviceGuideTip2Activity to its layout. The constructor finds each view by id,
 * writes six of them into the activity's fields, and gives four views a debouncing click listener
 * that calls the activity's onViewClicked. Those four are kept here so that unbind can detach
 * their listeners. unbind clears the activity's fields and listeners, and it throws if called
 * twice.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class AddDeviceGuideTip2Activity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is the guard against a repeated
   * unbind.
   */
  private AddDeviceGuideTip2Activity target;

  private View viewGuideNext;

  private View viewScanAgree;

  private View viewNoBlinkingRed;

  private View viewNavigateLeft;

  @UiThread
  public AddDeviceGuideTip2Activity_ViewBinding(final AddDeviceGuideTip2Activity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.iv_add_guide_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_guide_anim, "field 'iv_add_guide_anim'", ImageView.class);
    // Views with both a field and a handler are found once with findRequiredView, then castView
    // checks the type. Either call throws IllegalStateException naming the quoted field when the
    // layout lacks the id or holds another type.
    view = Utils.findRequiredView(source, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext' and method 'onViewClicked'");
    target.btnAddCameraGuideNext = Utils.castView(view, R.id.btn_add_camera_guide_next, "field 'btnAddCameraGuideNext'", Button.class);
    viewGuideNext = view;
    // The debouncing listener drops a tap that arrives too soon after one it just handled, so a
    // fast double tap cannot start the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onViewClicked'");
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    viewScanAgree = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_add_device_guide_tip2 = Utils.findRequiredViewAsType(source, R.id.tv_add_device_guide_tip2, "field 'tv_add_device_guide_tip2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.no_blinking_red_as_device, "field 'no_blinking_red_as_device' and method 'onViewClicked'");
    target.no_blinking_red_as_device = Utils.castView(view, R.id.no_blinking_red_as_device, "field 'no_blinking_red_as_device'", TextView.class);
    viewNoBlinkingRed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is listened to but has no field on the activity, so nothing is stored on the
    // target for it and unbind only clears its listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceGuideTip2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.iv_add_guide_anim = null;
    target.btnAddCameraGuideNext = null;
    target.chk_scannext_agree = null;
    target.tv_add_device_guide_tip2 = null;
    target.no_blinking_red_as_device = null;

    // Each anonymous listener holds the activity through the captured target, so removing them
    // stops the views from keeping it alive.
    viewGuideNext.setOnClickListener(null);
    viewGuideNext = null;
    viewScanAgree.setOnClickListener(null);
    viewScanAgree = null;
    viewNoBlinkingRed.setOnClickListener(null);
    viewNoBlinkingRed = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
