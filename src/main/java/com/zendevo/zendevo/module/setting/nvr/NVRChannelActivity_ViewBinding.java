/*
 * Ties NVRChannelActivity's listview and navigateTitle fields and its back handler onClick to the
 * layout's views; unbind clears the fields and the listener and may run only once.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRChannelActivity_ViewBinding implements Unbinder {
  private NVRChannelActivity target;

  /**
   * The back button has no activity field, so this reference is what lets unbind remove its
   * listener.
   */
  private View viewNavigateLeft;

  @UiThread
  public NVRChannelActivity_ViewBinding(final NVRChannelActivity target, View source) {
    this.target = target;

    View view;
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // Routes the back button to onClick; the debouncing listener ignores a repeated tap in the
    // same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRChannelActivity target = this.target;
    // This check stops a second unbind from reaching the listener reference below, which is
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listview = null;
    target.navigateTitle = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
