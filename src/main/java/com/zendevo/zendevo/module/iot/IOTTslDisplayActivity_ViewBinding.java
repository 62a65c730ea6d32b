/*
 * Connects the activity's annotated fields and its click handler to views in the inflated layout,
 * and disconnects them again. The constructor looks up each view by id and assigns it to the
 * target. It also keeps the two clickable views so their listeners can be removed later. unbind
 * clears the fields and listeners and can run only once.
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

public class IOTTslDisplayActivity_ViewBinding implements Unbinder {
  private IOTTslDisplayActivity target;

  private View lyNavigateSaveView;

  private View btnNavigateLeftView;

  @UiThread
  public IOTTslDisplayActivity_ViewBinding(final IOTTslDisplayActivity target, View source) {
    this.target = target;

    // findRequiredView fails if the layout lacks the id, so every bound view must exist in
    // iot_common_list_view.
    target.navigateTitle = (TextView) Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.lv_iot_function_list = (ListView) Utils.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
    target.ly_reboot_camera = Utils.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera'");
    target.ly_delete_camera = Utils.findRequiredView(source, R.id.ly_delete_camera, "field 'ly_delete_camera'");
    View view;
    view = Utils.findRequiredView(source, R.id.ly_navigate_save, "field 'ly_navigate_save' and method 'onViewClicked'");
    target.ly_navigate_save = view;
    lyNavigateSaveView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so Save cannot enqueue two requests from
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    btnNavigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IOTTslDisplayActivity target = this.target;
    // A second unbind call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.lv_iot_function_list = null;
    target.ly_reboot_camera = null;
    target.ly_delete_camera = null;
    target.ly_navigate_save = null;

    // The listeners are removed so the views no longer hold a reference to the activity.
    lyNavigateSaveView.setOnClickListener(null);
    lyNavigateSaveView = null;
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
  }
}
