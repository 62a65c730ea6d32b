/*
 * Connects LoginAuthenticationCodeActivity's fields and click handler to views in its layout. The
 * constructor looks up the title, hint text, code input, verify and resend buttons, and error tip,
 * all of which must exist. It sends clicks from the verify, resend and back buttons into
 * onViewClicked through debouncing listeners. The three clickable views are kept in fields so that
 * unbind can remove their listeners. unbind clears the activity's fields, which is why the
 * activity's timer and tip helpers check for null. A second unbind call throws
 * IllegalStateException.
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


public class LoginAuthenticationCodeActivity_ViewBinding implements Unbinder {
  private LoginAuthenticationCodeActivity target;

  private View btnVerifyAuthCodeView;

  private View btnResendActivateEmailView;

  private View navigateLeftView;

  @UiThread
  public LoginAuthenticationCodeActivity_ViewBinding(final LoginAuthenticationCodeActivity target,
      View source) {
    this.target = target;

    // One local variable is reused for each clickable view, and its current value is copied into
    // the matching field before the next lookup.
    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvEmailPhone = Utils.findRequiredViewAsType(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
    target.etValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'etValidcode'", ShareDeviceCodeInput.class);
    // The description names both the field and the handler, so a missing view produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.btn_verify_auth_code, "field 'btnVerifyAuthCode' and method 'onViewClicked'");
    target.btnVerifyAuthCode = (Button) Utils.castView(view, R.id.btn_verify_auth_code, "field 'btnVerifyAuthCode'", Button.class);
    btnVerifyAuthCodeView = view;
    // The debouncing listener collapses rapid taps, so a double tap on verify sends one request
    // rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email' and method 'onViewClicked'");
    target.btn_resend_activate_email = (Button) Utils.castView(view, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
    btnResendActivateEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tvErrorTip'", TextView.class);
    // The back button is bound only for clicks, so unlike the other buttons it gets no field on
    // the activity.
    view = Utils.findRequiredView(source, R.id.btn_navigate_left, "method 'onViewClicked'");
    navigateLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginAuthenticationCodeActivity target = this.target;
    // target is nulled before any cleanup, so a repeated call fails at once rather than working on
    // views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigateTitle = null;
    target.tvEmailPhone = null;
    target.etValidcode = null;
    target.btnVerifyAuthCode = null;
    target.btn_resend_activate_email = null;
    target.tvErrorTip = null;

    // Removing the listeners stops any late click from reaching an activity whose fields are now
    // null.
    btnVerifyAuthCodeView.setOnClickListener(null);
    btnVerifyAuthCodeView = null;
    btnResendActivateEmailView.setOnClickListener(null);
    btnResendActivateEmailView = null;
    navigateLeftView.setOnClickListener(null);
    navigateLeftView = null;
  }
}
