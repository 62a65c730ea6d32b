/*
 * Binds each view field of RegisterActivity_1 from the inflated layout, and clears them again. The
 * constructor looks up each id in source and assigns the view to the matching field. unbind sets
 * all thirteen fields back to null, and only one unbind is allowed per binding.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.ivyiot.IvySmart.R;

public class RegisterActivity_1_ViewBinding implements Unbinder {
  private RegisterActivity_1 target;

  @UiThread
  public RegisterActivity_1_ViewBinding(RegisterActivity_1 target, View source) {
    // Kept so that unbind knows which activity to clear; it is set to null once unbinding is done.
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message; navigate_left uses findRequiredView because it is a plain View.
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", CommonEditText.class);
    target.et_pwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd1, "field 'et_pwd1'", CommonEditText.class);
    target.tv_register_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_register_error_tip, "field 'tv_register_error_tip'", TextView.class);
    target.chk_agree = Utils.findRequiredViewAsType(source, R.id.chk_agree, "field 'chk_agree'", CheckedTextView.class);
    target.btn_protocol = Utils.findRequiredViewAsType(source, R.id.btn_protocol, "field 'btn_protocol'", TextView.class);
    target.btn_protocol_new = Utils.findRequiredViewAsType(source, R.id.btn_protocol_new, "field 'btn_protocol_new'", TextView.class);
    target.btn_validate = Utils.findRequiredViewAsType(source, R.id.btn_validate, "field 'btn_validate'", Button.class);
    target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
    target.navigate_left = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left'");
    target.ll_subscribe_email = Utils.findRequiredViewAsType(source, R.id.ll_subscribe_email, "field 'll_subscribe_email'", LinearLayout.class);
    target.chk_subscribe_email_agree = Utils.findRequiredViewAsType(source, R.id.chk_subscribe_email_agree, "field 'chk_subscribe_email_agree'", CheckedTextView.class);
    target.btn_zendevo_email = Utils.findRequiredViewAsType(source, R.id.btn_zendevo_email, "field 'btn_zendevo_email'", TextView.class);
    target.btn_privacy_notices = Utils.findRequiredViewAsType(source, R.id.btn_privacy_notices, "field 'btn_privacy_notices'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity_1 target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's null check on tv_register_error_tip makes tip updates do nothing.
    target.et_email = null;
    target.et_pwd1 = null;
    target.tv_register_error_tip = null;
    target.chk_agree = null;
    target.btn_protocol = null;
    target.btn_protocol_new = null;
    target.btn_validate = null;
    target.navigate_title = null;
    target.navigate_left = null;
    target.ll_subscribe_email = null;
    target.chk_subscribe_email_agree = null;
    target.btn_zendevo_email = null;
    target.btn_privacy_notices = null;
  }
}
