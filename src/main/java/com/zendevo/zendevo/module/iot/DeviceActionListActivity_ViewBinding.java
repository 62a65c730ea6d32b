package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.ivyiot.IvySmart.R;

import h.b_2;
import h.c_2;

/**
 * Keeps the back button so a() can detach its listener. Its listener forwards to target.onClick.
 */
public class DeviceActionListActivity_ViewBinding implements Unbinder {
  private DeviceActionListActivity target;

  private View viewNavigateLeft;

  @UiThread
  public DeviceActionListActivity_ViewBinding(final DeviceActionListActivity target, View source) {
    this.target = target;

    View view;
    target.navigate_title = c_2.c(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.lv_function_list = c_2.c(source, R.id.lv_function_list, "field 'lv_function_list'", ListView.class);
    view = c_2.b(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(
        View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void a() {
    DeviceActionListActivity target = this.target;
    // One-shot: target is cleared first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigate_title = null;
    target.lv_function_list = null;

    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
