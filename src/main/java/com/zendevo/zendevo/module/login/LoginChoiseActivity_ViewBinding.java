/*
 * Binds LoginChoiseActivity's two buttons from a source view tree into its fields and, through
 * unbind, clears them again, with no listeners involved.
 */
package com.zendevo.zendevo.module.login;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ivyiot.IvySmart.R;

public class LoginChoiseActivity_ViewBinding implements Unbinder {
    private LoginChoiseActivity target;

    @UiThread
    public LoginChoiseActivity_ViewBinding(LoginChoiseActivity target, View source) {
        this.target = target;

        // Throws if either id is missing or is not a Button.
        target.btn_choise_login = (Button) Utils.findRequiredViewAsType(source, R.id.btn_choise_login, "field 'btn_choise_login'", Button.class);
        target.btn_choise_register = (Button) Utils.findRequiredViewAsType(source, R.id.btn_choise_register, "field 'btn_choise_register'", Button.class);
    }

    @Override
    public void unbind() {
        LoginChoiseActivity target = this.target;
        // A second call throws, because target is set to null right after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn_choise_login = null;
        target.btn_choise_register = null;
    }
}
