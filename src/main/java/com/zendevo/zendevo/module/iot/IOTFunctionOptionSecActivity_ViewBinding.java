/*
 * Finds the title text view and the option list view in the given root view and stores them in the
 * activity's fields. It also routes clicks on the left navigation button to the activity's onClick
 * through a debouncing listener. unbind reverses this: it clears those fields, detaches the
 * listener and drops its own references. A second unbind call throws IllegalStateException,
 * because the first call has already nulled target.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTFunctionOptionSecActivity_ViewBinding implements Unbinder {
  private IOTFunctionOptionSecActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View navigateLeftView;

  @UiThread
  public IOTFunctionOptionSecActivity_ViewBinding(final IOTFunctionOptionSecActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.lv_sec_option_list = Utils.findRequiredViewAsType(source, R.id.lv_sec_option_list, "field 'lv_sec_option_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IOTFunctionOptionSecActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.lv_sec_option_list = null;

    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
