/*
 * Binds ElectronicalDurationActivity's list and title views from the source layout and routes the
 * back button's clicks to onViewClicked. unbind may be called only once; it clears those fields
 * and detaches the listener.
 */
package com.zendevo.zendevo.module.doorbell;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ElectronicalDurationActivity_ViewBinding implements Unbinder {
  private ElectronicalDurationActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, which holds the activity.
   */
  private View viewNavigateLeft;

  @UiThread
  public ElectronicalDurationActivity_ViewBinding(final ElectronicalDurationActivity target, View source) {
    this.target = target;

    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ElectronicalDurationActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
