/*
 * Attaches NVRAddDeviceSelectProtocolActivity's bound fields and its onViewClicked handler to the
 * layout's views; ButterKnife.bind finds this class for that activity. The constructor throws
 * unless every listed id is in source. unbind undoes the fields and listeners and fails if called
 * twice.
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

public class NVRAddDeviceSelectProtocolActivity_ViewBinding implements Unbinder {
  private NVRAddDeviceSelectProtocolActivity target;

  /**
   * Held so unbind can remove the Back listener, because the activity has no field for this
   * button.
   */
  private View viewNavigateLeft;

  private View viewNext;

  @UiThread
  public NVRAddDeviceSelectProtocolActivity_ViewBinding(
      final NVRAddDeviceSelectProtocolActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ly_help = Utils.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // Back and Next share one handler, which tells them apart by view id. Debouncing ignores a
    // repeated click in the same frame, so Next cannot start two copies of the next screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    viewNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NVRAddDeviceSelectProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;
    target.ly_help = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
