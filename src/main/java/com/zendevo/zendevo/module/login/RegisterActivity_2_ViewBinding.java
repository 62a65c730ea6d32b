/*
 * Binds RegisterActivity_2's layout views to its fields by id and routes clicks on its five
 * buttons to the activity's onViewClicked. The constructor looks up each required view in the
 * source view and casts it to the field's type. For each clickable view, it also keeps the view in
 * a private field and sets a DebouncingOnClickListener. unbind reverses this by nulling the
 * activity's view fields, removing the listeners and dropping the stored views, and it works only
 * once.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;
import com.ivyiot.IvySmart.R;

public class RegisterActivity_2_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null value afterwards marks the bindings as cleared.
     */
    private RegisterActivity_2 target;

    /**
     * These five views are kept only so that unbind can detach their click listeners.
     */
    private View viewRegisterReturnLogin;
    private View viewResendRegisterEmail;
    private View viewNavigateLeft;
    private View viewVerifyAuthCode;
    private View viewResendActivateEmail;

    @UiThread
    public RegisterActivity_2_ViewBinding(RegisterActivity_2 target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_register_return_login, "field 'btn_register_return_login' and method 'onViewClicked'");
        target.btn_register_return_login = Utils.castView(view, R.id.btn_register_return_login, "field 'btn_register_return_login'", TextView.class);
        viewRegisterReturnLogin = view;
        // The debouncing listener filters rapid repeat clicks and forwards the rest to
        // onViewClicked, which switches on the view id to pick the action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resend_regitser_activate_email, "field 'btn_resend_regitser_activate_email' and method 'onViewClicked'");
        target.btn_resend_regitser_activate_email = Utils.castView(view, R.id.btn_resend_regitser_activate_email, "field 'btn_resend_regitser_activate_email'", Button.class);
        viewResendRegisterEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // navigate_title is bound without a listener, while navigate_left is stored as a plain
        // View because only its click matters.
        target.navigate_title = Utils.findRequiredViewAsType(source, R.id.navigate_title, "field 'navigate_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_navigate_left, "field 'navigate_left' and method 'onViewClicked'");
        target.navigate_left = view;
        viewNavigateLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.et_validcode = Utils.findRequiredViewAsType(source, R.id.et_validcode, "field 'et_validcode'", VerificationCodeInput.class);
        // The error tip field is bound to the id tv_forgetpwd_error_tip, and both setErrorTipView
        // overloads and setTipView write through it.
        target.tv_register2_error_tip = Utils.findRequiredViewAsType(source, R.id.tv_forgetpwd_error_tip, "field 'tv_register2_error_tip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code' and method 'onViewClicked'");
        target.btn_verify_auth_code = Utils.castView(view, R.id.btn_verify_auth_code, "field 'btn_verify_auth_code'", Button.class);
        viewVerifyAuthCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email' and method 'onViewClicked'");
        target.btn_resend_activate_email = Utils.castView(view, R.id.btn_resend_activate_email, "field 'btn_resend_activate_email'", Button.class);
        viewResendActivateEmail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        // The two panels are bound last; initControl toggles their visibility, so both must exist
        // in the layout.
        target.register2 = Utils.findRequiredViewAsType(source, R.id.register2, "field 'register2'", LinearLayout.class);
        target.register1 = Utils.findRequiredViewAsType(source, R.id.register1, "field 'register1'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        RegisterActivity_2 target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_register_return_login = null;
        target.btn_resend_regitser_activate_email = null;
        target.navigate_title = null;
        target.navigate_left = null;
        target.et_validcode = null;
        target.tv_register2_error_tip = null;
        target.btn_verify_auth_code = null;
        target.btn_resend_activate_email = null;
        target.register2 = null;
        target.register1 = null;

        // Removing the listeners lets the views drop the listener objects, which reach the
        // activity through the captured target.
        viewRegisterReturnLogin.setOnClickListener(null);
        viewRegisterReturnLogin = null;
        viewResendRegisterEmail.setOnClickListener(null);
        viewResendRegisterEmail = null;
        viewNavigateLeft.setOnClickListener(null);
        viewNavigateLeft = null;
        viewVerifyAuthCode.setOnClickListener(null);
        viewVerifyAuthCode = null;
        viewResendActivateEmail.setOnClickListener(null);
        viewResendActivateEmail = null;
    }
}
