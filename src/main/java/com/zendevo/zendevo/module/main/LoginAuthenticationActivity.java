/*
 * Lets the signed-in user switch login authentication on or off, but only after a verification
 * code is sent to their account. The toggle mirrors the account's authentication value, where 2
 * means on. A click does not change the toggle. It opens a confirm dialog, and accepting it sends
 * a code by email through the server or by SMS when the user name is a phone number. After a
 * successful send, LoginAuthenticationCodeActivity opens with the requested new value. onResume
 * asks the server for the current setting again and re-syncs the toggle from Account.
 */
package com.zendevo.zendevo.module.main;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import request.SendAuthCodeRequest;
import request.GetAuthenticationRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import prefs.AppSettings;

public class LoginAuthenticationActivity extends BaseActivity {

    /**
     * Checked exactly when Account reports authentication value 2; the send callbacks read this
     * state to decide which value to request.
     */
    @BindView(R.id.tb_login_authentication)
    ToggleButton tb_login_authentication;
    @BindView(R.id.tv_tip1)
    TextView tv_tip1;
    @BindView(R.id.tv_tip2)
    TextView tv_tip2;

    @Override
    public void destroy() {

    }

    @Override
    public void create() {
        setContentView(R.layout.activity_login_authentication);
        // Binding has to follow setContentView because the views are looked up in the inflated
        // layout, and initControl has to follow binding because the fields are null until then.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        tv_tip1.setText(CommonUtils.formatTipText(getString(R.string.activity_login_authentication_tip1)));
        ((TextView) findViewById(R.id.navigate_title)).setText(R.string.s_login_authentication);

        // Any value other than 2, such as 1 or 0, leaves the toggle off.
        tb_login_authentication.setChecked(Account.getInstance().getAuthentication() == 2);
    }

    @OnClick({R.id.btn_navigate_left, R.id.tb_login_authentication})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.tb_login_authentication: {
                // A ToggleButton flips its own checked state before the click handler runs, so
                // this flips it back; the visible state stays at the account's current setting
                // until a later refresh.
                tb_login_authentication.setChecked(!tb_login_authentication.isChecked());
                showLoginAuthenticationDialog();
                break;
            }
        }
    }

    /**
     * Builds the shared confirm dialog with send and cancel labels, and picks the title text by
     * whether the user name is a phone number.
     */
    private void showLoginAuthenticationDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        final TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.forgetpwd_reset_password_send);
        cancel.setText(R.string.s_cancel);
        if (CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            tv_delete_title.setText(R.string.show_login_authentication_dialog_phone);
        } else {
            tv_delete_title.setText(R.string.show_login_authentication_dialog_email);
        }
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog is dismissed before the send starts, so the progress indicator is the
                // only feedback while the request runs.
                GotoLoginAuthenticationCodeActivity();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; nothing needs undoing because the toggle was
                // already restored in onClick.
                dialog.dismiss();

            }
        });
    }

    /**
     * Sends a verification code over the channel that matches the user name, then opens the code
     * entry screen. Any user name that is not a phone number takes the server request path.
     */
    private void GotoLoginAuthenticationCodeActivity() {
        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            showProgress();
            SendAuthCodeRequest sendAuthCodeRequest = new SendAuthCodeRequest();
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                            // A null field means the view bindings were cleared, so no progress or
                            // toast work is done for a screen that is gone.
                            if (tb_login_authentication != null) {
                                hideProgress("");
                                ToastUtil.showCenterToast(R.string.forgetpwd_request_valid_err);
                            }
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                            hideProgress("");
                            if (tb_login_authentication != null) {
                                // Requests the opposite of the current state: checked (value 2)
                                // sends "1", and unchecked sends "2".
                                String updateAuthentication = "";
                                if (tb_login_authentication.isChecked()) {
                                    updateAuthentication = "1";
                                } else {
                                    updateAuthentication = "2";
                                }
                                Map<String, String> hashMap = new HashMap<>();
                                hashMap.put("updateAuthentication", updateAuthentication);

                                // LoginAuthenticationCodeActivity reads this map entry as the
                                // "updateAuthentication" string extra; a non-empty value makes it
                                // update the setting instead of completing a login.
                                ActivityNavigator.startActivity(LoginAuthenticationActivity.this, LoginAuthenticationCodeActivity.class,
                                        false, hashMap, true);
                            }
                        }
                    }, sendAuthCodeRequest).build()
            );
        } else {
            int smscodeNumber = new AppSettings(this).getSmsCodeAsynNumber();
            // A stored count of successful SMS sends caps the phone path: with a count of 9, one
            // more send is allowed and raises it to 10, and every later attempt only shows the
            // limit toast.
            if (smscodeNumber > 10 || smscodeNumber == 10) {
                ToastUtil.showCenterToast(R.string.messages_number_upper_limit);
            } else {
                showProgress();
                SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
                    @Override
                    public void getCodeFail(int errCode, String msg) {
                        if (tb_login_authentication != null) {
                            ToastUtil.showCenterToast(R.string.forgetpwd_request_valid_err);
                            hideProgress("");
                        }
                    }

                    @Override
                    public void getCodeSuccess(String uuid) {
                        hideProgress("");
                        // The count grows only on success, so failed SMS requests do not use up
                        // the limit.
                        new AppSettings(LoginAuthenticationActivity.this).increaseSmsCodeAsynNumber();
                        if (tb_login_authentication != null) {
                            String updateAuthentication = "";
                            if (tb_login_authentication.isChecked()) {
                                updateAuthentication = "1";
                            } else {
                                updateAuthentication = "2";
                            }
                            Map<String, String> hashMap = new HashMap<>();
                            hashMap.put("updateAuthentication", updateAuthentication);
                            ActivityNavigator.startActivity(LoginAuthenticationActivity.this, LoginAuthenticationCodeActivity.class,
                                    false, hashMap, true);
                        }
                    }
                });
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs on each return to the foreground, so the toggle is refreshed after the
        // code screen closes as well as on first start.
        GetAuthenticationRequest getAuthenticationRequest = new GetAuthenticationRequest();
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {

                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
                        if (tb_login_authentication != null) {
                            // Reads Account after the request succeeds, using the same value-2
                            // rule as initControl.
                            tb_login_authentication.setChecked(Account.getInstance().getAuthentication() == 2);
                        }
                    }
                }, getAuthenticationRequest).build()
        );

    }
}
