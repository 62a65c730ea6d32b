/*
 * Binds the list and title views of RingBellDurationActivity and sends back-button clicks to its
 * no-argument onViewClicked(); unbind() reverses this once.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class RingBellDurationActivity_ViewBinding implements Unbinder {
  private RingBellDurationActivity target;

  private View viewNavigateLeft;

  @UiThread
  public RingBellDurationActivity_ViewBinding(RingBellDurationActivity target, View source) {
    this.target = target;

    // Both lookups throw if the layout lacks the id, and the quoted text names the field in that
    // error.
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // The debouncing listener ignores a repeat click that arrives before it has re-enabled itself
    // on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    RingBellDurationActivity target = this.target;
    // Clearing target first makes any second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    // The listener is removed before the reference is dropped, because afterwards this binding can
    // no longer reach the view.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
