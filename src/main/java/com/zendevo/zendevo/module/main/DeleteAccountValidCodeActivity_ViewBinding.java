/*
 * Connects DeleteAccountValidCodeActivity to its layout. It stores the title, phone notice, code
 * input, both action buttons and the error tip in the activity's fields. It also attaches
 * debouncing listeners to the verify, resend and left-navigation buttons, all calling
 * onViewClicked, where the view id picks the action. unbind() runs once; it nulls every field it
 * set and detaches all three listeners.
 */
package com.zendevo.zendevo.module.main;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.ivyiot.IvySmart.R;

public class DeleteAccountValidCodeActivity_ViewBinding implements Unbinder {
  private DeleteAccountValidCodeActivity target;

  /**
   * Separate references to the clickable views, since the left-navigation button has no activity
   * field and the other two fields are nulled on the activity before the listeners are detached.
   */
  private View viewVerifyAuthCode;

  private View viewResendActivateEmail;

  private View viewNavigateLeft;

  @UiThread
  public DeleteAccountValidCodeActivity_ViewBinding(
      final DeleteAccountValidCodeActivity target, View source) {
    this.target = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvEmailPhone = Utils.findRequiredViewAsType(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
    // The code input is bound as the custom ShareDeviceCodeInput type, so a layout with another
    // view type under this id fails here.
    target.etValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'etValidcode'", ShareDeviceCodeInput.class);
    // The description names both the field and the method, so a missing view reports everything
    // that depends on it.
    view = Utils.findRequiredView(source, R.id.btn_verify_auth_code, "field 'btnVerifyAuthCode' and method 'onViewClicked'");
    target.btnVerifyAuthCode = Utils.castView(view, R.id.btn_verify_auth_code, "field 'btnVerifyAuthCode'", Button.class);
    viewVerifyAuthCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email' and method 'onViewClicked'");
    target.btn_resend_activate_email = Utils.castView(view, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
    viewResendActivateEmail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The error tip is required, so the activity can rely on it until unbind() clears it; after
    // that, the activity's null checks apply.
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tvErrorTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    viewNavigateLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared through it after this.target is nulled
    // as the done marker.
    DeleteAccountValidCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tvEmailPhone = null;
    target.etValidcode = null;
    target.btnVerifyAuthCode = null;
    target.btn_resend_activate_email = null;
    target.tvErrorTip = null;

    viewVerifyAuthCode.setOnClickListener(null);
    viewVerifyAuthCode = null;
    viewResendActivateEmail.setOnClickListener(null);
    viewResendActivateEmail = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
