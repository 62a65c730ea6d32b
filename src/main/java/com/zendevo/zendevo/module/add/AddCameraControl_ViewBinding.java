/*
 * Wires an AddCameraControl to its layout. The constructor fills the progress, failure, success,
 * naming, support, video and QR-code views on the activity and attaches a
 * DebouncingOnClickListener to eleven click targets, each forwarding to the activity's single
 * onClick. unbind reverses both halves: it nulls every activity field, then detaches each listener
 * and drops the held views. The constructor must run on the main thread, and unbind may run only
 * once per binding.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.ivyiot.IvySmart.R;

public class AddCameraControl_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private AddCameraControl target;

  /**
   * This and the view fields below hold click targets only so unbind can remove their listeners;
   * some of the same views are also stored on the activity.
   */
  private View viewOnlineService;

  private View viewOtherContact;

  private View viewQrCodeSave;

  private View viewBackground;

  private View viewTryAgain;

  private View viewCancel;

  private View viewUnknownCancel;

  private View viewNameCommit;

  private View viewNavigateLeft;

  private View viewWiredConnection;

  private View viewFreeServiceDetail;

  @UiThread
  public AddCameraControl_ViewBinding(final AddCameraControl target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is of another class, so the
    // layout must define every one of these ids with a matching type.
    target.add_progress_describe = Utils.findRequiredViewAsType(source, R.id.add_progress_describe, "field 'add_progress_describe'", TextView.class);
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_faild = Utils.findRequiredViewAsType(source, R.id.ll_add_faild, "field 'll_add_faild'", LinearLayout.class);
    target.add_faild_title = Utils.findRequiredViewAsType(source, R.id.add_faild_title, "field 'add_faild_title'", TextView.class);
    target.add_faild_error = Utils.findRequiredViewAsType(source, R.id.add_faild_error, "field 'add_faild_error'", TextView.class);
    target.ll_add_loading = Utils.findRequiredViewAsType(source, R.id.ll_add_loading, "field 'll_add_loading'", LinearLayout.class);
    target.tv_add_success = Utils.findRequiredViewAsType(source, R.id.tv_add_success, "field 'tv_add_success'", TextView.class);
    target.ll_add_success = Utils.findRequiredViewAsType(source, R.id.ll_add_success, "field 'll_add_success'", LinearLayout.class);
    target.ipcamera_add_anim = Utils.findRequiredViewAsType(source, R.id.ipcamera_add_anim, "field 'ipcamera_add_anim'", ImageView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Bound as a plain View with no cast, as are ly_customer_service_email and ll_save_uid_qr_code
    // below.
    target.btn_navigate_right = Utils.findRequiredView(source, R.id.btn_navigate_right, "field 'btn_navigate_right'");
    // The field ll_add_unknown_fail is paired with the id ll_add_unknown_faild. Renaming either
    // side must keep this pairing, and unbind clears it under the field name.
    target.ll_add_unknown_fail = Utils.findRequiredViewAsType(source, R.id.ll_add_unknown_faild, "field 'll_add_unknown_fail'", LinearLayout.class);
    target.fl_camera_name = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
    target.et_camera_name = Utils.findRequiredViewAsType(source, R.id.et_camera_name, "field 'et_camera_name'", EditText.class);
    // Views that are both a field and a click target are fetched once and cast into the field. The
    // same instance gets the listener and is kept in a view field for unbind.
    view = Utils.findRequiredView(source, R.id.ll_add_camera_online_service, "field 'll_add_camera_online_service' and method 'onClick'");
    target.ll_add_camera_online_service = Utils.castView(view, R.id.ll_add_camera_online_service, "field 'll_add_camera_online_service'", LinearLayout.class);
    viewOnlineService = view;
    // A DebouncingOnClickListener calls doClick only while clicks are enabled, then disables them
    // until a posted re-enable runs, so a quick second tap on any debounced view is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_contact_information, "field 'tv_other_contact_information' and method 'onClick'");
    // Cast to the project's VariableTextView, so the layout must declare that class for this id.
    target.tv_other_contact_information = Utils.castView(view, R.id.tv_other_contact_information, "field 'tv_other_contact_information'", VariableTextView.class);
    viewOtherContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // AddCameraVideo, like IPCInfoQRCodeView and FlowLayout, is a custom view whose layout tag
    // must match this class or the cast fails.
    target.a_vv_add_camera_video = Utils.findRequiredViewAsType(source, R.id.a_vv_add_camera_video, "field 'a_vv_add_camera_video'", AddCameraVideo.class);
    target.tv_how_add_a_camera = Utils.findRequiredViewAsType(source, R.id.tv_how_add_a_camera, "field 'tv_how_add_a_camera'", TextView.class);
    target.tv_set_device_name_tip = Utils.findRequiredViewAsType(source, R.id.tv_set_device_name_tip, "field 'tv_set_device_name_tip'", TextView.class);
    target.add_device_control_describe = Utils.findRequiredViewAsType(source, R.id.add_device_control_describe, "field 'add_device_control_describe'", TextView.class);
    target.ly_customer_service_email = Utils.findRequiredView(source, R.id.ly_customer_service_email, "field 'ly_customer_service_email'");
    // A ToggleButton flips its checked state before its click listener runs, so onClick sees the
    // new state.
    view = Utils.findRequiredView(source, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = Utils.castView(view, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save'", ToggleButton.class);
    viewQrCodeSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ll_save_uid_qr_code = Utils.findRequiredView(source, R.id.ll_save_uid_qr_code, "field 'll_save_uid_qr_code'");
    // The remaining targets are click-only: no activity field is set, so the view is kept solely
    // in a binding field.
    view = Utils.findRequiredView(source, R.id.ly_bg, "method 'onClick'");
    viewBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Every listener calls the same target.onClick, so that method receives all eleven sources and
    // can tell them apart only through the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onClick'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wired_connection, "method 'onClick'");
    viewWiredConnection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_unknown_cancel, "method 'onClick'");
    viewUnknownCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_camera_name_commit, "method 'onClick'");
    viewNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_free_service_detail, "method 'onClick'");
    viewFreeServiceDetail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCameraControl target = this.target;
    // Clearing target right after the check makes a second unbind throw instead of repeating the
    // work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-five fields set in the constructor are nulled, so the activity no longer holds
    // the old views after unbind.
    target.add_progress_describe = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_faild = null;
    target.add_faild_title = null;
    target.add_faild_error = null;
    target.ll_add_loading = null;
    target.tv_add_success = null;
    target.ll_add_success = null;
    target.ipcamera_add_anim = null;
    target.navigate_title = null;
    target.btn_navigate_right = null;
    target.ll_add_unknown_fail = null;
    target.fl_camera_name = null;
    target.et_camera_name = null;
    target.ll_add_camera_online_service = null;
    target.tv_other_contact_information = null;
    target.a_vv_add_camera_video = null;
    target.tv_how_add_a_camera = null;
    target.tv_set_device_name_tip = null;
    target.add_device_control_describe = null;
    target.ly_customer_service_email = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ll_save_uid_qr_code = null;

    // Removing each listener drops its anonymous class's reference to the activity; the order of
    // these steps does not matter.
    viewOnlineService.setOnClickListener(null);
    viewOnlineService = null;
    viewOtherContact.setOnClickListener(null);
    viewOtherContact = null;
    viewQrCodeSave.setOnClickListener(null);
    viewQrCodeSave = null;
    viewBackground.setOnClickListener(null);
    viewBackground = null;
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
    viewNameCommit.setOnClickListener(null);
    viewNameCommit = null;
    viewFreeServiceDetail.setOnClickListener(null);
    viewFreeServiceDetail = null;
  }
}
