/*
 * Wires APPUPDataActivity's view fields and its click handler to the inflated layout. The
 * constructor finds each required view by id, assigns the activity's fields, and routes clicks on
 * the update, back arrow, retry and cancel views to target.onClick. unbind undoes both steps. The
 * four clickable views are kept in fields of their own, so their listeners can still be removed
 * after the activity's fields are nulled.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class APPUPDataActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind throw.
   */
  private APPUPDataActivity target;

  private View btnUpdataView;

  private View btnNavigateLeftView;

  private View btnTryAgainView;

  private View btnCancelView;

  @UiThread
  public APPUPDataActivity_ViewBinding(final APPUPDataActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.ly_loading = Utils.findRequiredView(source, R.id.ly_loading, "field 'ly_loading'");
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.progressbar_tip = Utils.findRequiredViewAsType(source, R.id.progressbar_tip, "field 'progressbar_tip'", TextView.class);
    // A missing id throws, and the message names both the field and the handler method that needed
    // it.
    view = Utils.findRequiredView(source, R.id.btn_upadata, "field 'btn_upadata' and method 'onClick'");
    target.btn_upadata = Utils.castView(view, R.id.btn_upadata, "field 'btn_upadata'", Button.class);
    btnUpdataView = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession, so one tap
    // starts a single download.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.progressbar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'progressbar'", ProgressBar.class);
    target.ll_faild = Utils.findRequiredView(source, R.id.ll_faild, "field 'll_faild'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = view;
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Retry and cancel have no field on the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    btnTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    APPUPDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields is what the null checks in its download callbacks guard
    // against.
    target.navigate_title = null;
    target.ly_loading = null;
    target.tv_desc = null;
    target.progressbar_tip = null;
    target.btn_upadata = null;
    target.progressbar = null;
    target.ll_faild = null;
    target.btn_navigate_left = null;

    // Removing the listeners stops the views from keeping a reference to the released activity.
    btnUpdataView.setOnClickListener(null);
    btnUpdataView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    btnTryAgainView.setOnClickListener(null);
    btnTryAgainView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
