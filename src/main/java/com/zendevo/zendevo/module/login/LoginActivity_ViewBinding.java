/*
 * Binds fourteen views of a LoginActivity, found by id in a source view tree, into that activity's
 * fields, with no click handlers attached. The constructor casts each view to the field's declared
 * type, and ly_protocol and ly_bg are the only two left as plain View. unbind runs once and nulls
 * every field it filled. Because the activity gets no listeners here, any tap handling for these
 * buttons has to be set up by LoginActivity itself after binding.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableButton02;
import com.ivyiot.IvySmart.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from source or the view is not of the requested
        // class, so a layout change that drops or retypes a view fails here, not later on a null.
        target.ei_username = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.ei_username, "field 'ei_username'", CommonEditText.class);
        target.pi_pwd = (CommonEditText) Utils.findRequiredViewAsType(source, R.id.pi_pwd, "field 'pi_pwd'", CommonEditText.class);
        target.btn_login = (VariableButton01) Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btn_login'", VariableButton01.class);
        target.btn_register = (VariableButton02) Utils.findRequiredViewAsType(source, R.id.btn_register, "field 'btn_register'", VariableButton02.class);
        target.btn_forget = (TextView) Utils.findRequiredViewAsType(source, R.id.btn_forget, "field 'btn_forget'", TextView.class);
        target.tv_login_error_tip = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_login_error_tip, "field 'tv_login_error_tip'", TextView.class);
        target.tv_login_with_other_way = (TextView) Utils.findRequiredViewAsType(source, R.id.tv_login_with_other_way, "field 'tv_login_with_other_way'", TextView.class);
        // Typed as LinearLayout, so the layout must declare this id as a LinearLayout or a
        // subclass, or the lookup throws.
        target.ly_verification_code_login = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.ly_verification_code_login, "field 'ly_verification_code_login'", LinearLayout.class);
        target.iv_left_arrow = (ImageView) Utils.findRequiredViewAsType(source, R.id.iv_left_arrow, "field 'iv_left_arrow'", ImageView.class);
        target.chk_agree = (CheckedTextView) Utils.findRequiredViewAsType(source, R.id.chk_agree, "field 'chk_agree'", CheckedTextView.class);
        target.btn_privacy_notices = (TextView) Utils.findRequiredViewAsType(source, R.id.btn_privacy_notices, "field 'btn_privacy_notices'", TextView.class);
        target.btn_protocol = (TextView) Utils.findRequiredViewAsType(source, R.id.btn_protocol, "field 'btn_protocol'", TextView.class);
        // Only a plain View is needed for these two, so findRequiredView is used and no class
        // check is made.
        target.ly_protocol = Utils.findRequiredView(source, R.id.ly_protocol, "field 'ly_protocol'");
        target.ly_bg = Utils.findRequiredView(source, R.id.ly_bg, "field 'ly_bg'");
    }

    @Override
    public void unbind() {
        LoginActivity target = this.target;
        // Throws on a second call; target is cleared before the fields so a repeat call is caught
        // by this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field lets the views be collected even if the activity object
        // outlives its layout.
        target.ei_username = null;
        target.pi_pwd = null;
        target.btn_login = null;
        target.btn_register = null;
        target.btn_forget = null;
        target.tv_login_error_tip = null;
        target.tv_login_with_other_way = null;
        target.ly_verification_code_login = null;
        target.iv_left_arrow = null;
        target.chk_agree = null;
        target.btn_privacy_notices = null;
        target.btn_protocol = null;
        target.ly_protocol = null;
        target.ly_bg = null;
    }
}
