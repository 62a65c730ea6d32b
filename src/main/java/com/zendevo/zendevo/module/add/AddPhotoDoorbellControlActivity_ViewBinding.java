/*
 * Connects AddPhotoDoorbellControlActivity to its layout. The constructor looks up each annotated
 * view by id, stores it in the activity's field and routes four buttons to the activity's onClick;
 * unbind reverses all of it. Each lookup is a required lookup, so a layout missing any of these
 * ids makes construction throw, and the quoted field or method name appears in the message.
 */
package com.zendevo.zendevo.module.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.ivyiot.IvySmart.R;


public class AddPhotoDoorbellControlActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as already released.
   */
  private AddPhotoDoorbellControlActivity target;

  /**
   * The clickable views are held here, apart from the activity fields, so unbind can still remove
   * their listeners after those fields are nulled.
   */
  private View viewNavigateLeft;

  private View viewNameCommit;

  private View viewTryAgain;

  private View viewCancel;

  @UiThread
  public AddPhotoDoorbellControlActivity_ViewBinding(AddPhotoDoorbellControlActivity target,
      View source) {
    this.target = target;

    // One local is reused for each clickable view in turn.
    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tv_add_fail_detail = Utils.findRequiredViewAsType(source, R.id.tv_add_fail_detail, "field 'tv_add_fail_detail'", TextView.class);
    target.iv_add_gateway_anim = Utils.findRequiredViewAsType(source, R.id.iv_add_gateway_anim, "field 'iv_add_gateway_anim'", ImageView.class);
    target.tv_add_gateway_tip = Utils.findRequiredViewAsType(source, R.id.tv_add_gateway_tip, "field 'tv_add_gateway_tip'", TextView.class);
    target.tv_registe_server_tip = Utils.findRequiredViewAsType(source, R.id.tv_registe_server_tip, "field 'tv_registe_server_tip'", TextView.class);
    target.llAddGatewaySuccess = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_success, "field 'llAddGatewaySuccess'", LinearLayout.class);
    target.llAddGatewayFaild = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_faild, "field 'llAddGatewayFaild'", LinearLayout.class);
    target.ll_add_gateway_reset = Utils.findRequiredViewAsType(source, R.id.ll_add_gateway_reset, "field 'll_add_gateway_reset'", LinearLayout.class);
    target.et_gateway_name = Utils.findRequiredViewAsType(source, R.id.et_gateway_device_name, "field 'et_gateway_name'", CommonEditText.class);
    target.fl_ringbell_name = Utils.findRequiredViewAsType(source, R.id.fl_gateway_name, "field 'fl_ringbell_name'", FlowLayout.class);
    // btn_navigate_left is both a bound field and a click source, so it is looked up once and then
    // cast to RelativeLayout for the field.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'btn_navigate_left' and method 'onClick'");
    target.btn_navigate_left = Utils.castView(view, R.id.btn_navigate_left, "field 'btn_navigate_left'", RelativeLayout.class);
    viewNavigateLeft = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched. It then forwards the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit, retry and cancel buttons have no field in the activity and are only wired to
    // onClick.
    view = Utils.findRequiredView(source, R.id.btn_add_gateway_name_commit, "method 'onClick'");
    viewNameCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_try_again, "method 'onClick'");
    viewTryAgain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddPhotoDoorbellControlActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tv_add_fail_detail = null;
    target.iv_add_gateway_anim = null;
    target.tv_add_gateway_tip = null;
    target.tv_registe_server_tip = null;
    target.llAddGatewaySuccess = null;
    target.llAddGatewayFaild = null;
    target.ll_add_gateway_reset = null;
    target.et_gateway_name = null;
    target.fl_ringbell_name = null;
    target.btn_navigate_left = null;

    // Removing the listeners stops these views from holding references back to the activity.
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
    viewNameCommit.setOnClickListener(null);
    viewNameCommit = null;
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
