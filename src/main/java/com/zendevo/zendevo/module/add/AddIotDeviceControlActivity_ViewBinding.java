/*
 * Wires an AddIotDeviceControlActivity to its layout. The constructor looks up each required view
 * in source by id, casts it and stores it in the activity's matching field. It also attaches click
 * listeners that all forward to the activity's single onClick(View), which must tell the buttons
 * apart by view id. The five clickable views are also kept in private fields so unbind() can later
 * detach their listeners, including the three buttons the activity holds no field for. unbind()
 * reverses all of this once.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.ivyiot.IvySmart.R;

public class AddIotDeviceControlActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled in; unbind() sets it to null, which is how a second unbind() call is
   * detected.
   */
  private AddIotDeviceControlActivity target;

  /**
   * Kept only so unbind() can remove the listener set in the constructor; the four view fields
   * below serve the same purpose.
   */
  private View viewNavigateLeft;

  private View viewOpenQrCodeSave;

  private View viewDeviceNameCommit;

  private View viewTryAgain;

  private View viewCancel;

  /**
   * Must run on the main thread after source holds the inflated layout. Each findRequired lookup
   * throws IllegalStateException naming the quoted field or method when an id is missing or the
   * view has the wrong type, so a layout change fails here instead of as a later null pointer.
   */
  @UiThread
  public AddIotDeviceControlActivity_ViewBinding(final AddIotDeviceControlActivity target,
      View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_anim, "field 'iv_add_anim'", ImageView.class);
    target.tv_add_device_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tip, "field 'tv_add_device_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    target.ll_add_device_success = Utils.findRequiredViewAsType(source, R.id.ll_add_device_success, "field 'll_add_device_success'", LinearLayout.class);
    target.ll_add_device_faild = Utils.findRequiredViewAsType(source, R.id.ll_add_device_faild, "field 'll_add_device_faild'", LinearLayout.class);
    target.ll_add_device_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_device_reset, "field 'll_add_device_reset'", LinearLayout.class);
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    target.fl_device_name = Utils.findRequiredViewAsType(source, R.id.fl_device_name, "field 'fl_device_name'", FlowLayout.class);
    // Each clickable view is looked up once into view, so one instance gets the field assignment,
    // the saved reference and the listener.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    viewNavigateLeft = view;
    // The debouncing listener drops a click that arrives before the main thread has re-enabled
    // clicks, so a fast double tap forwards to onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    // These views are stored without a cast, so the activity field only needs to accept a plain
    // View.
    target.ll_add_loading = Utils.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
    target.ll_save_uid_qr_code = Utils.findRequiredView(source, R.id.ll_save_uid_qr_code, "field 'll_save_uid_qr_code'");
    view = Utils.findRequiredView(source, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = Utils.castView(view, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save'", ToggleButton.class);
    viewOpenQrCodeSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ly_customer_service_email = Utils.findRequiredView(source, R.id.ly_customer_service_email, "field 'ly_customer_service_email'");
    // Only a listener is set here, because the description names just the method and the activity
    // has no field for this button; try-again and cancel below work the same way.
    view = Utils.findRequiredView(source, R.id.btn_add_device_name_commit, "method 'onClick'");
    viewDeviceNameCommit = view;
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
  }

  /**
   * Clears references so the activity's views and listeners can be released. Call it at most once,
   * since a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    AddIotDeviceControlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later call hit the check above.
    this.target = null;

    target.navigateTitle = null;
    target.tv_add_fail_detail = null;
    target.iv_add_anim = null;
    target.tv_add_device_tip = null;
    target.tv_registe_server_tip = null;
    target.ll_add_device_success = null;
    target.ll_add_device_faild = null;
    target.ll_add_device_reset = null;
    target.et_device_name = null;
    target.fl_device_name = null;
    target.btn_navigate_left = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_loading = null;
    target.ll_save_uid_qr_code = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ly_customer_service_email = null;

    // Detaching each listener drops the anonymous class's hold on the activity; then the saved
    // view itself is dropped.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewOpenQrCodeSave.setOnClickListener(null);
    viewOpenQrCodeSave = null;
    viewDeviceNameCommit.setOnClickListener(null);
    viewDeviceNameCommit = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
