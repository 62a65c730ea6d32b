/*
 * Connects DeviceTriggerListActivity's title and list fields and its back button to an inflated
 * layout, and undoes that on unbind(). The constructor assigns the activity's fields and sends
 * back-button clicks to target.onClick. unbind() clears the fields and the listener, so the views
 * no longer reach the activity.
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

/**
 * Keeps the back button so unbind() can detach its listener. Its listener forwards to target.onClick.
 */
public class DeviceTriggerListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(), so a second unbind() call throws.
   */
  private DeviceTriggerListActivity target;

  private View viewNavigateLeft;

  @UiThread
  public DeviceTriggerListActivity_ViewBinding(final DeviceTriggerListActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Throws as binding starts if no ListView with this id is in the layout.
    target.lv_function_list = Utils.findRequiredViewAsType(source, R.id.lv_function_list, "field 'lv_function_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    // The debouncing listener lets only one click of a quick double tap reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    DeviceTriggerListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_function_list = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
