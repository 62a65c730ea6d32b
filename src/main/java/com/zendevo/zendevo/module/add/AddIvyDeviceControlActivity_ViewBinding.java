/*
 * Binds views from the inflated layout onto the fields of AddIvyDeviceControlActivity and routes
 * clicks on eight views to its single onClick method, using Butter Knife's Utils lookups, which
 * throw when a required id is missing or has the wrong type. The constructor stores the target and
 * keeps each clickable View in its own field, so that unbind can later detach the listeners.
 * unbind nulls every bound field and listener and may run only once, because a second call finds
 * target already null and throws. Both steps are meant for the UI thread, as the @UiThread
 * annotation marks.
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
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.ivyiot.IvySmart.R;

public class AddIvyDeviceControlActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value is how unbind knows the bindings
   * were already cleared.
   */
  private AddIvyDeviceControlActivity target;

  /**
   * The View fields below are kept only so unbind can remove their click listeners. Four of them
   * (ly_bg, gateway-name commit, try again, cancel) have no matching field on the activity.
   */
  private View btnNavigateLeftView;

  private View llAddCameraOnlineServiceView;

  private View tvOtherContactInformationView;

  private View tbOpenQrCodeSaveView;

  private View lyBgView;

  private View btnAddGatewayNameCommitView;

  private View btnTryAgainView;

  private View btnCancelView;

  @UiThread
  public AddIvyDeviceControlActivity_ViewBinding(AddIvyDeviceControlActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the given class. The quoted text names
    // the binding in the exception thrown when the view is absent or of another type.
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_gateway_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    // Bound as a plain View, so no cast is checked for this field.
    target.llAddGatewaySuccess = Utils.findRequiredView(source, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'");
    target.llAddGatewayFaild = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_faild, "field 'llAddGatewayFaild'", LinearLayout.class);
    target.ll_add_gateway_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_reset, "field 'll_add_gateway_reset'", LinearLayout.class);
    target.et_gateway_name = Utils.findRequiredViewAsType(source, R.id.et_gateway_name, "field 'et_gateway_name'", EditText.class);
    target.fl_camera_name = Utils.findRequiredViewAsType(source, R.id.fl_camera_name, "field 'fl_camera_name'", FlowLayout.class);
    // view is reused as a temporary for every clickable view that follows, then copied into its
    // dedicated field.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    // The view already found by findRequiredView is cast here, so the field and the listener share
    // the same View object.
    target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    btnNavigateLeftView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled.
    // Every clickable view forwards to the same target.onClick, so that method must branch on the
    // id of p0.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_add_camera_progress = Utils.findRequiredViewAsType(source, R.id.tv_add_camera_progress, "field 'tv_add_camera_progress'", TextView.class);
    target.pb_add_camera = Utils.findRequiredViewAsType(source, R.id.pb_add_camera, "field 'pb_add_camera'", ProgressBar.class);
    target.ll_add_loading = Utils.findRequiredView(source, R.id.ll_add_loading, "field 'll_add_loading'");
    view = Utils.findRequiredView(source, R.id.ll_add_camera_online_service, "field 'll_add_camera_online_service' and method 'onClick'");
    target.ll_add_camera_online_service = Utils.castView(view, R.id.ll_add_camera_online_service, "field 'll_add_camera_online_service'", LinearLayout.class);
    llAddCameraOnlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_contact_information, "field 'tv_other_contact_information' and method 'onClick'");
    target.tv_other_contact_information = Utils.castView(view, R.id.tv_other_contact_information, "field 'tv_other_contact_information'", VariableTextView.class);
    tvOtherContactInformationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save' and method 'onClick'");
    target.tb_open_qr_code_save = Utils.castView(view, R.id.tb_open_qr_code_save, "field 'tb_open_qr_code_save'", ToggleButton.class);
    tbOpenQrCodeSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ipc_info_qr_code = Utils.findRequiredViewAsType(source, R.id.ipc_info_qr_code, "field 'ipc_info_qr_code'", IPCInfoQRCodeView.class);
    target.ll_save_uid_qr_code = Utils.findRequiredView(source, R.id.ll_save_uid_qr_code, "field 'll_save_uid_qr_code'");
    target.ly_customer_service_email = Utils.findRequiredView(source, R.id.ly_customer_service_email, "field 'ly_customer_service_email'");
    // ly_bg gets a click listener only; its description names just the method because the activity
    // has no field for it.
    view = Utils.findRequiredView(source, R.id.ly_bg, "method 'onClick'");
    lyBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit, try-again and cancel buttons are likewise wired for clicks only.
    view = Utils.findRequiredView(source, R.id.btn_add_gateway_name_commit, "method 'onClick'");
    btnAddGatewayNameCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    btnTryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddIvyDeviceControlActivity target = this.target;
    // Guards against a double unbind; the second call fails loudly instead of clearing the
    // listeners twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so any re-entry during unbind already hits the check
    // above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to views of a layout that is being
    // torn down.
    target.navigateTitle = null;
    target.tv_add_fail_detail = null;
    target.iv_add_gateway_anim = null;
    target.tv_add_gateway_tip = null;
    target.tv_registe_server_tip = null;
    target.llAddGatewaySuccess = null;
    target.llAddGatewayFaild = null;
    target.ll_add_gateway_reset = null;
    target.et_gateway_name = null;
    target.fl_camera_name = null;
    target.btn_navigate_left = null;
    target.tv_add_camera_progress = null;
    target.pb_add_camera = null;
    target.ll_add_loading = null;
    target.ll_add_camera_online_service = null;
    target.tv_other_contact_information = null;
    target.tb_open_qr_code_save = null;
    target.ipc_info_qr_code = null;
    target.ll_save_uid_qr_code = null;
    target.ly_customer_service_email = null;

    // The anonymous listeners capture the constructor's target parameter, so removing them is what
    // stops these views from keeping the activity reachable.
    btnNavigateLeftView.setOnClickListener(null);
    btnNavigateLeftView = null;
    llAddCameraOnlineServiceView.setOnClickListener(null);
    llAddCameraOnlineServiceView = null;
    tvOtherContactInformationView.setOnClickListener(null);
    tvOtherContactInformationView = null;
    tbOpenQrCodeSaveView.setOnClickListener(null);
    tbOpenQrCodeSaveView = null;
    lyBgView.setOnClickListener(null);
    lyBgView = null;
    btnAddGatewayNameCommitView.setOnClickListener(null);
    btnAddGatewayNameCommitView = null;
    btnTryAgainView.setOnClickListener(null);
    btnTryAgainView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
