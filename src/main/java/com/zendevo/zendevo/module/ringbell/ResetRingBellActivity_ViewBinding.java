/*
 * Binds navigateTitle for ResetRingBellActivity and routes clicks on the back button and the reset
 * row to its onViewClicked(View), which tells them apart by id; unbind() undoes this once.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ResetRingBellActivity_ViewBinding implements Unbinder {
  private ResetRingBellActivity target;

  /**
   * Kept only so unbind() can remove the listener that was set on it.
   */
  private View viewNavigateLeft;

  private View viewResetNow;

  @UiThread
  public ResetRingBellActivity_ViewBinding(ResetRingBellActivity target, View source) {
    this.target = target;

    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks the id, and the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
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
    ResetRingBellActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind() fails at this check
    // instead of reaching views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewResetNow.setOnClickListener(null);
    viewResetNow = null;
  }
}
