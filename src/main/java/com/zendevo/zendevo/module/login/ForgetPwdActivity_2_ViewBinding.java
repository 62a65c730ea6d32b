/*
 * Connects the second forgot-password screen to its layout. The constructor looks up each view by
 * id in the given root and stores it on the screen's fields, and unbind releases them again.
 * Binding must come before any use of those fields, and unbind may run only once per binding.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;
import com.ivyiot.IvySmart.R;

public class ForgetPwdActivity_2_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private ForgetPwdActivity_2 target;

  @UiThread
  public ForgetPwdActivity_2_ViewBinding(ForgetPwdActivity_2 target, View source) {
    this.target = target;

    target.tvEmailPhone = Utils.findRequiredViewAsType(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
    target.et_validcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'et_validcode'", VerificationCodeInput.class);
    target.tv_forgetpwd_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
    target.btn_verify_auth_code = Utils.findRequiredViewAsType(source, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code'", Button.class);
    target.btn_resend_activate_email = Utils.findRequiredViewAsType(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // Looked up without a type check, so any kind of view with this id is accepted for the plain
    // View field.
    target.navigate_left = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
  }

  @Override
  public void unbind() {
    ForgetPwdActivity_2 target = this.target;
    // The target is cleared before the fields are nulled, so a second call fails here instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmailPhone = null;
    target.et_validcode = null;
    target.tv_forgetpwd_error_tip = null;
    target.btn_verify_auth_code = null;
    target.btn_resend_activate_email = null;
    target.navigate_title = null;
    target.navigate_left = null;
  }
}
