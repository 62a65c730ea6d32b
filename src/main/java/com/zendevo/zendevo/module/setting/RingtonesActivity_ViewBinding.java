/*
 * Connects RingtonesActivity to its layout by filling the title field and giving each of the three
 * clickable views a debouncing listener. Every listener forwards the clicked view to the same
 * onViewClicked(View). References to those views are kept so unbind() can detach the listeners,
 * which hold the activity, and clear the field; a second unbind() throws IllegalStateException.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RingtonesActivity_ViewBinding implements Unbinder {
  private RingtonesActivity target;

  private View viewNavigateLeft;

  private View viewCallReminder;

  private View viewPushReminder;

  @UiThread
  public RingtonesActivity_ViewBinding(final RingtonesActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findOptionalViewAsType(source, R.id.btn_navigate_left, "method 'onViewClicked'", View.class);
    viewNavigateLeft = view;
    // The debouncing listener filters rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The view is passed on so the handler can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ly_call_reminder, "method 'onViewClicked'", View.class);
    viewCallReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findOptionalViewAsType(source, R.id.ly_push_reminder, "method 'onViewClicked'", View.class);
    viewPushReminder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    RingtonesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views marks the bindings as released, so any later call fails at
    // the check above.
    this.target = null;

    target.navigateTitle = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewCallReminder.setOnClickListener(null);
    viewCallReminder = null;
    viewPushReminder.setOnClickListener(null);
    viewPushReminder = null;
  }
}
