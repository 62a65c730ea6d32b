/*
 * Finds each view that ForgetPwdActivity_1 needs inside a source view, assigns it to the
 * activity's bound fields, and sets those fields back to null on unbind.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class ForgetPwdActivity_1_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null marks the bindings as cleared.
   */
  private ForgetPwdActivity_1 b;

  @UiThread
  public ForgetPwdActivity_1_ViewBinding(ForgetPwdActivity_1 target, View source) {
    this.b = target;

    // findRequiredViewAsType fails when the id is missing or has another type, and names the field
    // in its message.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", CommonEditText.class);
    target.btn_validatecode = Utils.findRequiredViewAsType(source, R.id.btn_validatecode, "field 'btn_validatecode'", Button.class);
    target.tv_forgetpwd_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.navigate_left = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
  }

  @Override
  public void unbind() {
    ForgetPwdActivity_1 target = this.b;
    // A second unbind throws, because the first one already set b to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.b = null;

    target.et_email = null;
    target.btn_validatecode = null;
    target.tv_forgetpwd_error_tip = null;
    target.navigate_title = null;
    target.navigate_left = null;
  }
}
