/*
 * Connects an IOTRingBellActivity to the views in its layout. It stores the title text view, the
 * save-label text view, the red dot image and the function list view in the activity's fields.
 * Four clickable views send clicks to the same onClick on the activity, each through its own
 * debouncing listener: the reboot row, the right save area, the left navigation button and the
 * delete row. The reboot and save views are also stored as activity fields. unbind nulls every
 * field it set and detaches all four listeners. It throws if the bindings were already cleared.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class IOTRingBellActivity_ViewBinding implements Unbinder {
  private IOTRingBellActivity target;

  /**
   * The four View fields below keep the click-bound views, so that unbind can remove exactly the
   * listeners attached here.
   */
  private View rebootCameraView;

  private View navigateRightSaveView;

  private View navigateLeftView;

  private View deleteCameraView;

  @UiThread
  public IOTRingBellActivity_ViewBinding(final IOTRingBellActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ly_reboot_camera, "field 'ly_reboot_camera' and method 'onClick'");
    // This view is both exposed to the activity as a field and remembered here for unbinding. The
    // same pattern is used for ly_navigate_rightsave.
    target.ly_reboot_camera = view;
    rebootCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_navigate_rightsave, "field 'ly_navigate_rightsave' and method 'onClick'");
    target.ly_navigate_rightsave = view;
    navigateRightSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tv_navigate_right_save = Utils.findRequiredViewAsType(source, R.id.tv_navigate_right_save, "field 'tv_navigate_right_save'", TextView.class);
    target.img_red_dot = Utils.findRequiredViewAsType(source, R.id.img_red_dot, "field 'img_red_dot'", ImageView.class);
    target.lv_iot_function_list = Utils.findRequiredViewAsType(source, R.id.lv_iot_function_list, "field 'lv_iot_function_list'", ListView.class);
    // The left button and the delete row below only receive a listener. The activity gets no field
    // for them, so unbind has no activity field to clear for these two.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ly_delete_camera, "method 'onClick'");
    deleteCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    IOTRingBellActivity target = this.target;
    // target is nulled before the cleanup, so any later unbind call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.ly_reboot_camera = null;
    target.ly_navigate_rightsave = null;
    target.tv_navigate_right_save = null;
    target.img_red_dot = null;
    target.lv_iot_function_list = null;

    // Removing each listener drops the anonymous listener that holds target, so the views no
    // longer refer to the activity.
    rebootCameraView.setOnClickListener(null);
    rebootCameraView = null;
    navigateRightSaveView.setOnClickListener(null);
    navigateRightSaveView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
    deleteCameraView.setOnClickListener(null);
    deleteCameraView = null;
  }
}
