/*
 * Binds AddBluetoothActivity to a layout that holds several view groups, made visible by the
 * activity itself. They cover the Bluetooth search state (wave animation, device list, no-device
 * view), the loading progress, device naming on success, the failure and reset views, and the UID
 * QR-code saving. Twenty-three views are stored in activity fields. Seven clickable views get
 * debouncing listeners that all forward to target.onClick, so that method must tell them apart by
 * view id. Each clickable view is also kept in a private field so unbind can detach it. unbind
 * then clears all twenty-three activity fields.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.zendevo.zendevo.common.userwidget.WaveView;
import com.ivyiot.IvySmart.R;

public class AddBluetoothActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null marks the bindings as cleared.
   */
  private AddBluetoothActivity target;

  /**
   * These private fields hold only the clickable views, so unbind can remove their listeners even
   * when the activity has no field for them.
   */
  private View btnNavigateLeft;

  private View tbOpenQrCodeSave;

  private View watchVideoGuide;

  private View btnAddDeviceNameCommit;

  private View onDeviceTryAgain;

  private View btnCancel;

  private View btnTryAgain;

  @UiThread
  public AddBluetoothActivity_ViewBinding(final AddBluetoothActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.mWaveView = Utils.findRequiredViewAsType(source, R.id.waveview, "field 'mWaveView'", WaveView.class);
    // No type is checked here, so the activity field receives a plain View.
    target.ly_serch = Utils.findRequiredView(source, R.id.ly_serch, "field 'ly_serch'");
    // The layout id search_bluetooth_no_device differs from the field name. The description uses
    // the field name so that an error names the field.
    target.ly_search_bluetooth_no_device = Utils.findRequiredView(source, R.id.search_bluetooth_no_device, "field 'ly_search_bluetooth_no_device'");
    target.ly_list = Utils.findRequiredView(source, R.id.ly_list, "field 'ly_list'");
    target.lv_search = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lv_search'", ListView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_anim, "field 'iv_add_anim'", ImageView.class);
    target.tv_add_device_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_device_tip, "field 'tv_add_device_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    target.ll_add_device_success = Utils.findRequiredView(source, R.id.ll_add_device_success, "field 'll_add_device_success'");
    target.ll_add_device_faild = Utils.findRequiredViewAsType(source, R.id.ll_add_device_faild, "field 'll_add_device_faild'", LinearLayout.class);
    target.ll_add_device_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_device_reset, "field 'll_add_device_reset'", LinearLayout.class);
    target.et_device_name = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'et_device_name'", EditText.class);
    // Cast to the project's FlowLayout. The lookup fails if the layout has a different class under
    // this id.
    target.fl_camera_name = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    // The back control is kept both as an activity field and, below, as a listener holder.
    target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    btnNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_loading = Utils.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
    // A ToggleButton switches its checked state before its click listener runs, so onClick sees
    // the new state.
    view = Utils.findRequiredView(source, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = Utils.castView(view, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save'", ToggleButton.class);
    tbOpenQrCodeSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Cast to the project's IPCInfoQRCodeView, which the activity uses when saving the UID QR
    // code.
    target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ll_save_uid_qr_code = Utils.findRequiredView(source, R.id.ll_save_uid_qr_code, "field 'll_save_uid_qr_code'");
    target.rl_distribution_network = Utils.findRequiredView(source, R.id.rl_distribution_network, "field 'rl_distribution_network'");
    // Method-only bindings start here. These views have no activity field and are reachable only
    // through the private fields.
    view = Utils.findRequiredView(source, R.id.watch_video_guide, "method 'onClick'");
    watchVideoGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_add_device_name_commit, "method 'onClick'");
    btnAddDeviceNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.on_device_try_again, "method 'onClick'");
    onDeviceTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last clickable view. Every one of the seven routes to the same onClick, so a new button
    // also needs a case there.
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    btnTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddBluetoothActivity target = this.target;
    // A second unbind throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view field on the activity, so it no longer holds views from this layout after
    // unbinding.
    target.navigateTitle = null;
    target.mWaveView = null;
    target.ly_serch = null;
    target.ly_search_bluetooth_no_device = null;
    target.ly_list = null;
    target.lv_search = null;
    target.tv_add_fail_detail = null;
    target.iv_add_anim = null;
    target.tv_add_device_tip = null;
    target.tv_registe_server_tip = null;
    target.ll_add_device_success = null;
    target.ll_add_device_faild = null;
    target.ll_add_device_reset = null;
    target.et_device_name = null;
    target.fl_camera_name = null;
    target.btn_navigate_left = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_loading = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ll_save_uid_qr_code = null;
    target.rl_distribution_network = null;

    // Each of the seven listeners is detached so the views stop referencing the anonymous
    // listeners, which capture target.
    btnNavigateLeft.setOnClickListener(null);
    btnNavigateLeft = null;
    tbOpenQrCodeSave.setOnClickListener(null);
    tbOpenQrCodeSave = null;
    watchVideoGuide.setOnClickListener(null);
    watchVideoGuide = null;
    btnAddDeviceNameCommit.setOnClickListener(null);
    btnAddDeviceNameCommit = null;
    onDeviceTryAgain.setOnClickListener(null);
    onDeviceTryAgain = null;
    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnTryAgain.setOnClickListener(null);
    btnTryAgain = null;
  }
}
