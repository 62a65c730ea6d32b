/*
 * Connects ListSettingActivity's annotated fields to views in the inflated layout and routes
 * back-button clicks to its onClick. The constructor does the binding, and unbind() undoes it
 * once, clearing the fields and the listener.
 */
package com.zendevo.zendevo.module.about;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class ListSettingActivity_ViewBinding implements Unbinder {
  private ListSettingActivity target;

  private View viewNavigateLeft;

  @UiThread
  public ListSettingActivity_ViewBinding(final ListSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at once if the layout lacks this id, rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'mBtnNavigateLeft' and method 'onClick'");
    target.mBtnNavigateLeft = Utils.castView(view, R.id.btn_navigate_left, "field 'mBtnNavigateLeft'", RelativeLayout.class);
    viewNavigateLeft = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call doBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mNavigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'mNavigateTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rcl_list_setting, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ListSettingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnNavigateLeft = null;
    target.mNavigateTitle = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous class's reference to the activity, so the view no
    // longer holds it.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
