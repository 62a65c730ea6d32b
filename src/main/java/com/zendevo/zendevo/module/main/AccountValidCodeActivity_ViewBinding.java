/*
 * Connects AccountValidCodeActivity to its layout: the constructor fills the six view fields and
 * gives the verify, resend and back views debouncing click listeners that all forward to
 * onViewClicked. unbind reverses this exactly once, nulling every field and detaching the three
 * listeners.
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

public class AccountValidCodeActivity_ViewBinding implements Unbinder {
  private AccountValidCodeActivity activity;

  /**
   * The three clickable views are held here only so unbind can detach their listeners.
   */
  private View viewVerifyAuthCode;

  private View viewResendActivateEmail;

  private View viewNavigateLeft;

  @UiThread
  public AccountValidCodeActivity_ViewBinding(AccountValidCodeActivity target, View source) {
    this.activity = target;

    View view;
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
    target.tvEmailPhone = Utils.findRequiredViewAsType(source, R.id.tv_email_phone, "field 'tvEmailPhone'", TextView.class);
    target.etValidcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'etValidcode'", ShareDeviceCodeInput.class);
    // The verify button is both a field and a click target, so it is looked up once, cast to
    // Button for the field and reused for the listener; the resend button follows the same steps.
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
    target.tvErrorTip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tvErrorTip'", TextView.class);
    // The back button is only a click target and gets no field on the activity.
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
    AccountValidCodeActivity target = this.activity;
    // A repeat call throws because the activity reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.navigateTitle = null;
    target.tvEmailPhone = null;
    target.etValidcode = null;
    target.btnVerifyAuthCode = null;
    target.btn_resend_activate_email = null;
    target.tvErrorTip = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewVerifyAuthCode.setOnClickListener(null);
    viewVerifyAuthCode = null;
    viewResendActivateEmail.setOnClickListener(null);
    viewResendActivateEmail = null;
    viewNavigateLeft.setOnClickListener(null);
    viewNavigateLeft = null;
  }
}
