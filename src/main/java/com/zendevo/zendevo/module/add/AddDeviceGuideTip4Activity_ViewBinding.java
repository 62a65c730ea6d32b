/*
 * Connects AddDeviceGuideTip4Activity to its layout: the constructor finds each view by id in
 * source, stores it on the activity's fields and routes clicks from five views to the activity's
 * onClick. References to the clickable views are kept here so that unbind can later detach their
 * listeners. unbind clears the activity's fields and listeners and can succeed only once.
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

public class AddDeviceGuideTip4Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind finds null and throws.
   */
  private AddDeviceGuideTip4Activity target;

  private View btnPreviousView;

  private View btnNextView;

  private View chkScannextAgreeView;

  private View btnNext1View;

  /**
   * btn_navigate_left has no field on the activity, so this is the only reference kept to it, for
   * removing its listener.
   */
  private View btnNavigateLeftView;

  @UiThread
  public AddDeviceGuideTip4Activity_ViewBinding(AddDeviceGuideTip4Activity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from source or the view has another type, so a layout lacking any of these ids fails
    // at bind time.
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_previous, "field 'btn_previous' and method 'onClick'");
    target.btn_previous = Utils.castView(view, R.id.btn_previous, "field 'btn_previous'", Button.class);
    btnPreviousView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a quick double
    // tap on next does not advance step twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btn_next' and method 'onClick'");
    target.btn_next = Utils.castView(view, R.id.btn_next, "field 'btn_next'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.chk_scannext_agree, "field 'chk_scannext_agree' and method 'onClick'");
    target.chk_scannext_agree = Utils.castView(view, R.id.chk_scannext_agree, "field 'chk_scannext_agree'", CheckedTextView.class);
    chkScannextAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next1, "field 'btn_next1' and method 'onClick'");
    target.btn_next1 = Utils.castView(view, R.id.btn_next1, "field 'btn_next1'", Button.class);
    btnNext1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Only a listener is attached here; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceGuideTip4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the activity no longer holds views of the layout it was bound to.
    target.mNavigateTitle = null;
    target.btn_previous = null;
    target.btn_next = null;
    target.tv_tip = null;
    target.image = null;
    target.chk_scannext_agree = null;
    target.btn_next1 = null;

    // The anonymous listeners capture target, so removing them stops the views from keeping the
    // activity reachable.
    btnPreviousView.setOnClickListener(null);
    btnPreviousView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    chkScannextAgreeView.setOnClickListener(null);
    chkScannextAgreeView = null;
    btnNext1View.setOnClickListener(null);
    btnNext1View = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
