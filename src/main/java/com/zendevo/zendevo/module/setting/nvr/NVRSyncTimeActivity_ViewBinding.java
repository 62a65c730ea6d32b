/*
 * Wires the sync-time screen. It finds the title and time text views and sends clicks on the sync
 * button and the back button to target.onClick through debouncing listeners. unbind drops the view
 * references and detaches both listeners, and a second unbind throws.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class NVRSyncTimeActivity_ViewBinding implements Unbinder {
  private NVRSyncTimeActivity target;

  private View syncTimeView;

  private View navigateLeftView;

  @UiThread
  public NVRSyncTimeActivity_ViewBinding(final NVRSyncTimeActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.tv_mobile_time = Utils.findRequiredViewAsType(source, R.id.tv_mobile_time, "field 'tv_mobile_time'", TextView.class);
    // findRequiredView throws if the layout lacks this id, so the bound layout must contain both
    // the sync button and the back button.
    view = Utils.findRequiredView(source, R.id.bt_sync_time, "method 'onClick'");
    syncTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NVRSyncTimeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any later unbind fails the check above and throws
    // instead of running twice.
    this.target = null;

    target.navigate_title = null;
    target.tv_mobile_time = null;

    syncTimeView.setOnClickListener(null);
    syncTimeView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
