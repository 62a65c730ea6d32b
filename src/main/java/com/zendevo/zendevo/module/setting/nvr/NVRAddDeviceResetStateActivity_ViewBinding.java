/*
 * Connects NVRAddDeviceResetStateActivity's @BindView fields and @OnClick method to the views of
 * its layout; ButterKnife.bind finds this class for that activity. The constructor fills the three
 * fields and routes both buttons to onViewClicked. unbind reverses each step and may run only
 * once.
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

public class NVRAddDeviceResetStateActivity_ViewBinding implements Unbinder {
  private NVRAddDeviceResetStateActivity target;

  /**
   * Kept only so unbind can detach the listener, since this button has no field in the activity.
   */
  private View viewNavigateLeft;

  private View viewNext;

  @UiThread
  public NVRAddDeviceResetStateActivity_ViewBinding(final NVRAddDeviceResetStateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.ly_help = Utils.findRequiredView(source, R.id.ly_help, "field 'ly_help'");
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    // The debouncing listener ignores a repeated click in the same frame, so one tap on Next
    // starts only one activity.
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
    NVRAddDeviceResetStateActivity target = this.target;
    // A second unbind throws here instead of touching references that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.listview = null;
    target.ly_help = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNext.setOnClickListener(null);
    viewNext = null;
  }
}
