/*
 * Shows the first screen offering login or registration and sends the user to LoginActivity or
 * LocationActivity. create sets the theme and status bar, inflates login_choise, registers the
 * activity in ActivityStack, binds views, then attaches click handlers; destroy removes it from
 * ActivityStack. Registering clears the "is_need_login" cache entry first. Every key press is
 * consumed, and the back key opens a confirm dialog whose OK button finishes the activity.
 */
package com.zendevo.zendevo.module.login;

import android.app.Dialog;
import android.graphics.Paint;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.StatusBarUtils;

public class LoginChoiseActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "LoginChoise";
    private Unbinder unbinder;
    @BindView(R.id.btn_choise_login)
    Button btn_choise_login;
    @BindView(R.id.btn_choise_register)
    Button btn_choise_register;

    /**
     * Builds a confirm dialog from common_confirm_dialog; the content view is set before the
     * findViewById calls, so the three text views exist when they are looked up.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView tv_cancel = dialog.findViewById(R.id.delete_cancel);
        final TextView tv_ok = dialog.findViewById(R.id.delete_ok);
        final TextView tv_title = dialog.findViewById(R.id.tv_delete_title);
        //Set the content of the confirm button
        tv_ok.setText(R.string.s_ok);
        tv_cancel.setText(R.string.s_cancel);
        tv_title.setText(R.string.s_exit_message);
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Closing the dialog first, then finishing, ends this activity only; the user can
                // cancel and stay.
                finish();
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void create() {
        // The theme is applied before setContentView so the inflated layout uses it.
        setTheme(R.style.zendevo_app_pt);
        StatusBarUtils.applyStatusBar(this);
        this.setContentView(R.layout.login_choise);
        // Added here and removed in destroy, so ActivityStack.activities lists this screen only
        // while it is alive.
        com.zendevo.zendevo.ActivityStack.activities.add(this);
        // Fills the two @BindView buttons; initControl uses them, so binding must come first.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        com.zendevo.zendevo.ActivityStack.activities.remove(this);
    }

    public void initControl() {
        /* Underline the text of the login button */
        btn_choise_login.setPaintFlags(btn_choise_login.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        btn_choise_login.setOnClickListener(this);
        btn_choise_register.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_choise_login:
                ActivityNavigator.startActivity(this, LoginActivity.class, true, true);
                break;
            case R.id.btn_choise_register:
                // Stores false under "is_need_login" before moving on to the location screen,
                // which is the only step this branch adds over the login branch.
                ZendevoApplication.getInstance().putCache("is_need_login",false);
                ActivityNavigator.startActivity(this, LocationActivity.class, false, true);
                break;
        }
    }

    /**
     * Returns true for every key, so the system's default back handling never runs and leaving
     * goes only through the dialog.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                showExitDialog();
            default:
                break;
        }
        return true;
    }
}
