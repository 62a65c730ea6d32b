/*
 * Connects the third forgot-password screen to its layout. Each of its six view fields is looked
 * up by id in the root view and assigned, and unbind nulls them all. The fields are usable only
 * after construction, and unbind is allowed only once.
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

public class ForgetPwdActivity_3_ViewBinding implements Unbinder {
  private ForgetPwdActivity_3 target;

  @UiThread
  public ForgetPwdActivity_3_ViewBinding(ForgetPwdActivity_3 target, View source) {
    this.target = target;

    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", CommonEditText.class);
    target.et_pwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd2, "field 'et_pwd2'", CommonEditText.class);
    target.tv_forgetpwd_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_forgetpwd_error_tip'", TextView.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    // The back control is found without a type check, since its field is declared as a plain View.
    target.navigate_left = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    target.btn_chgpwd = Utils.findRequiredViewAsType(source, R.id.btn_chgpwd, "field 'btn_chgpwd'", Button.class);
  }

  @Override
  public void unbind() {
    ForgetPwdActivity_3 target = this.target;
    // The target is nulled first, so a repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_pwd1 = null;
    target.et_pwd2 = null;
    target.tv_forgetpwd_error_tip = null;
    target.navigate_title = null;
    target.navigate_left = null;
    target.btn_chgpwd = null;
  }
}
