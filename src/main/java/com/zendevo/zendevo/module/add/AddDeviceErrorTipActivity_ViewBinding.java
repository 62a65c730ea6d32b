/*
 * Connects AddDeviceErrorTipActivity to its layout: the constructor finds the three text views and
 * the continue button under the given root view and stores them on the activity, then gives the
 * continue, back and back-to-list views debounced click listeners that all call onViewClicked,
 * which tells them apart by view id. unbind undoes all of this and may run only once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableButton02;
import com.ivyiot.IvySmart.R;

public class AddDeviceErrorTipActivity_ViewBinding implements Unbinder {
  private AddDeviceErrorTipActivity target;

  /**
   * The clicked views are kept here so unbind can detach their listeners; only continue_to_add is
   * also a field on the activity.
   */
  private View viewContinueToAdd;

  private View viewNavigateLeft;

  private View viewBackToDeviceList;

  @UiThread
  public AddDeviceErrorTipActivity_ViewBinding(final AddDeviceErrorTipActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout or the view has another type, and the
    // description string names the field or method in that error.
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.add_device_error_tip = Utils.findRequiredViewAsType(source, R.id.add_device_error_tip, "field 'add_device_error_tip'", TextView.class);
    target.add_device_name = Utils.findRequiredViewAsType(source, R.id.add_device_name, "field 'add_device_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.continue_to_add, "field 'continue_to_add' and method 'onViewClicked'");
    target.continue_to_add = Utils.castView(view, R.id.continue_to_add, "field 'continue_to_add'", VariableButton02.class);
    viewContinueToAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_to_device_list, "method 'onViewClicked'");
    viewBackToDeviceList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddDeviceErrorTipActivity target = this.target;
    // A second call throws, because the first already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.add_device_error_tip = null;
    target.add_device_name = null;
    target.continue_to_add = null;

    viewContinueToAdd.setOnClickListener(null);
    viewContinueToAdd = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewBackToDeviceList.setOnClickListener(null);
    viewBackToDeviceList = null;
  }
}
