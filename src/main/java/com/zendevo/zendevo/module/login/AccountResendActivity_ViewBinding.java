/*
 * Connects the four view fields of AccountResendActivity to views found by id in a source view,
 * and unbind clears those fields again.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;


public class AccountResendActivity_ViewBinding implements Unbinder{

  private AccountResendActivity target;

  @UiThread
  public AccountResendActivity_ViewBinding(AccountResendActivity target, View source) {
    this.target = target;

    // The Utils lookups fail with an exception naming the field if a view is missing, so every id
    // must be in the bound layout.
    target.btn_resend_verification = Utils.findRequiredViewAsType(source, R.id.btn_resend_verification, "field 'btn_resend_verification'", Button.class);
    target.tv_verify_account = Utils.findRequiredViewAsType(source, R.id.tv_verify_account, "field 'tv_verify_account'", TextView.class);
    target.navigate_left = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    target.navigateTitle = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigateTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AccountResendActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_resend_verification = null;
    target.tv_verify_account = null;
    target.navigate_left = null;
    target.navigateTitle = null;
  }
}
