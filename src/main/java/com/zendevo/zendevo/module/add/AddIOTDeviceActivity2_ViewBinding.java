/*
 * Connects AddIOTDeviceActivity2 to its layout. The constructor fills eighteen view fields of the
 * activity by id, covering the progress, failure, unknown-failure and success panels, the name
 * input, two FlowLayouts and an AddCameraVideo. It also attaches click listeners to six buttons.
 * Every listener calls the same target.onClick, so the activity must tell the buttons apart by
 * view id. unbind nulls each field and detaches each listener, and it can run only once per
 * binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.ivyiot.IvySmart.R;

public class AddIOTDeviceActivity2_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private AddIOTDeviceActivity2 target;

  /**
   * The six View fields below exist only so unbind can remove the listeners it set; the activity
   * never sees them.
   */
  private View viewNavigateLeft;

  private View viewTryAgain;

  private View viewCancel;

  private View viewWiredConnection;

  private View viewUnknownCancel;

  private View viewNameCommit;

  @UiThread
  public AddIOTDeviceActivity2_ViewBinding(final AddIOTDeviceActivity2 target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout lacks the id or the view's class differs, so a
    // layout edit that drops any of these views fails when the binding is created, not later.
    target.add_progress_describe = Utils.findRequiredViewAsType(source, R.id.add_progress_describe, "field 'add_progress_describe'", TextView.class);
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_faild = Utils.findRequiredViewAsType(source, R.id.ll_add_faild, "field 'll_add_faild'", LinearLayout.class);
    target.add_faild_error = Utils.findRequiredViewAsType(source, R.id.add_faild_error, "field 'add_faild_error'", TextView.class);
    target.ll_add_loading = Utils.findRequiredViewAsType(source, R.id.ll_add_loading, "field 'll_add_loading'", LinearLayout.class);
    target.tv_add_success = Utils.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
    target.ll_add_success = Utils.findRequiredViewAsType(source, R.id.ll_add_success, "field 'll_add_success'", LinearLayout.class);
    target.ipcamera_add_anim = Utils.findRequiredViewAsType(source, R.id.ipcamera_add_anim, "field 'ipcamera_add_anim'", ImageView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Unlike the others, btn_navigate_right is bound as a plain View with no type check, so any
    // view class with this id is accepted.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The layout id is ll_add_unknown_faild while the field is ll_add_unknown_fail; renaming
    // either side means changing this line as well.
    target.ll_add_unknown_fail = Utils.findRequiredViewAsType(source, R.id.ll_add_unknown_faild, "field 'll_add_unknown_fail'", LinearLayout.class);
    target.fl_camera_name = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
    target.fl_doorbell_name = Utils.findRequiredViewAsType(source, R.id.fl_doorbell_name, "field 'fl_doorbell_name'", FlowLayout.class);
    target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
    // The custom AddCameraVideo view is type-checked the same way as the platform views.
    target.a_vv_add_camera_video = Utils.findRequiredViewAsType(source, R.id.a_vv_add_camera_video, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
    target.tv_how_add_a_camera = Utils.findRequiredViewAsType(source, R.id.tv_how_add_a_camera, "field 'tv_how_add_a_camera'", TextView.class);
    target.tv_set_device_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_set_device_name_tip, "field 'tv_set_device_name_tip'", TextView.class);
    // The back button shares onClick with the five buttons after it; a new button added here needs
    // its own case in the activity's switch.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The try-again, cancel, wired-connection and unknown-cancel buttons below follow the same
    // pattern: look up, store for unbind, attach a debounced listener.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wired_connection, "method 'onClick'");
    viewWiredConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unknown_cancel, "method 'onClick'");
    viewUnknownCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Commit is the last button bound, so any earlier missing id throws before its listener is
    // set.
    view = Utils.findRequiredView(source, R.id.btn_add_camera_name_commit, "method 'onClick'");
    viewNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    AddIOTDeviceActivity2 target = this.target;
    // A second call throws here before touching any field, because target was nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be collected even if the activity object outlives its
    // layout.
    target.add_progress_describe = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_faild = null;
    target.add_faild_error = null;
    target.ll_add_loading = null;
    target.tv_add_success = null;
    target.ll_add_success = null;
    target.ipcamera_add_anim = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.ll_add_unknown_fail = null;
    target.fl_camera_name = null;
    target.fl_doorbell_name = null;
    target.et_camera_name = null;
    target.a_vv_add_camera_video = null;
    target.tv_how_add_a_camera = null;
    target.tv_set_device_name_tip = null;

    // Each listener is detached before its field is cleared; clearing first would leave no
    // reference to detach it from.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewWiredConnection.setOnClickListener(null);
    viewWiredConnection = null;
    viewUnknownCancel.setOnClickListener(null);
    viewUnknownCancel = null;
    // After this, the binding holds no reference to the activity or its views.
    viewNameCommit.setOnClickListener(null);
    viewNameCommit = null;
  }
}
