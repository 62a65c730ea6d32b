/*
 * Connects NVRAssociationActivity to its layout. The constructor finds the title and the toggle by
 * id and stores both in the activity. Clicks on the toggle and on the back button go through
 * debounced listeners to the single onViewClicked(View). The clicked view is passed along so its
 * id selects the action. unbind clears the fields and both listeners, and it throws if called a
 * second time.
 */
package com.zendevo.zendevo.module.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VariableToggleButton;
import com.ivyiot.IvySmart.R;

/**
 * @file NVRAssociationActivity_ViewBinding.java
 * @brief To add butterKnife
 */
public class NVRAssociationActivity_ViewBinding implements Unbinder {
  private NVRAssociationActivity target;

  private View viewTbNvr;

  private View viewNavigateLeft;

  @UiThread
  public NVRAssociationActivity_ViewBinding(final NVRAssociationActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    // Looked up as a plain View first because it is also a click target, then cast to
    // VariableToggleButton for the field.
    view = Utils.findRequiredView(source, R.id.tb_nvr, "field 'tb_nvr' and method 'onViewClicked'");
    target.tb_nvr = Utils.castView(view, R.id.tb_nvr, "field 'tb_nvr'", VariableToggleButton.class);
    // Kept so unbind can detach the toggle's listener.
    viewTbNvr = view;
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
  }

  @Override
  public void unbind() {
    NVRAssociationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tb_nvr = null;

    // Listeners are removed before the saved views are dropped, so the views no longer call into
    // the activity.
    viewTbNvr.setOnClickListener(null);
    viewTbNvr = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;


  }
}
