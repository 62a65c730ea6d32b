/*
 * Collects the verification code for an email or phone account and acts on it. The mode is fixed
 * at start from the user name, and a "updateAuthentication" extra decides the outcome. Without the
 * extra, a correct code completes login and opens MainActivity. With it, a correct code changes
 * the authentication setting and the screen closes. A countdown keeps the resend button disabled,
 * lasting 120 seconds for email and 90 seconds for phone. Phone sends go through the SMS SDK and
 * share a persistent limit of 10 successful sends.
 */
package com.zendevo.zendevo.module.main;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.SetAuthenticationRequest;
import request.SendAuthCodeRequest;
import request.VerifyAuthCodeRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import prefs.AppSettings;

public class LoginAuthenticationCodeActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_email_phone)
    TextView tvEmailPhone;
    @BindView(R.id.et_validcode)
    ShareDeviceCodeInput etValidcode;
    @BindView(R.id.btn_verify_auth_code)
    Button btnVerifyAuthCode;
    @BindView(R.id.btn_resend_activate_email)
    Button btn_resend_activate_email;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tvErrorTip;

    /**
     * One timer is created in initControl and restarted on each resend, so resend and destroy both
     * work on the same countdown.
     */
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds, set once in initControl.
     */
    private long TOTAL_TIME;
    /**
     * Null or empty when the screen was opened for login rather than for a settings change.
     */
    String updateAuthentication;

    /**
     * Starts true and becomes false only when the user name passes the phone-number check.
     */
    private boolean isEmail = true;
    private String EmailorPhone = "";

    @Override
    public void create() {
        setContentView(R.layout.activity_login_authentication_code);
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    public void destroy() {
        // The timer is cancelled here so that its callbacks stop touching the button once the
        // screen is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        ActivityStack.activities.remove(this);
    }

    private void initControl() {

        EmailorPhone = Account.getInstance().getUserName();
        updateAuthentication = getIntent().getStringExtra("updateAuthentication");
        if (CommonUtils.isPhoneNumber(EmailorPhone)) {
            isEmail = false;
        }
        if (isEmail) {
            navigateTitle.setText(R.string.email);
            tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_email);
            TOTAL_TIME = 120000L;
        } else {
            TOTAL_TIME = 90000L;
            navigateTitle.setText(R.string.phone_number);
            tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_phone);
        }
        // The button stays disabled until onFinish, which blocks an immediate resend.
        btn_resend_activate_email.setEnabled(false);
        timer = new CountDownTimer(TOTAL_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                if (btn_resend_activate_email != null) {
                    // Integer division gives whole seconds: 89,400 ms left shows "89".
                    String format = String.format(getResources().getString(R.string.forgetpwd_resend_activate_email), millisUntilFinished / 1000 + "");
                    btn_resend_activate_email.setText(format);
                }
            }

            @Override
            public void onFinish() {
                if (btn_resend_activate_email != null) {
                    btn_resend_activate_email.setText(getString(R.string.forgetpwd_resend_activate_email_resend));
                    btn_resend_activate_email.setEnabled(true);
                }

            }
        }.start();

        // Hides any shown error tip when the code input fires its expand callback.
        etValidcode.setEditExpandFuncListener(new ShareDeviceCodeInput.EditExpandListener() {

            @Override
            public void onEditExpand() {
                setTipView();
            }
        });

    }


    @OnClick({R.id.btn_navigate_left, R.id.btn_resend_activate_email, R.id.btn_verify_auth_code})
    public void onViewClicked(View view) {
        // Any click first hides the previous error, so a tip reflects only the latest action.
        setTipView();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_resend_activate_email:
                ResendActivateEmail();
                break;
            case R.id.btn_verify_auth_code:
                VerifyAuthCode();
                break;
        }
    }


    /**
     * Click button reSend Activate Email
     */
    public void ResendActivateEmail() {
        // In email mode the countdown restarts before the request and is not undone on failure, so
        // a failed send still waits the full 120 seconds.
        if (isEmail) {
            btn_resend_activate_email.setEnabled(false);
            if (timer != null) {
                timer.start();
            }
            showProgress();
            SendAuthCodeRequest sendAuthCodeRequest = new SendAuthCodeRequest();
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(new ResponseListener() {

                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object entity) {
                            hideProgress("");
                            ToastUtil.showLongToast(R.string.forget_psw_validcode_notice);
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int requestCode, String msg) {
                            hideProgress("");
                            setErrorTipView(msg);
                        }

                    }, sendAuthCodeRequest).build()
            );
        } else {
            int smscodeNumber = new AppSettings(this).getSmsCodeAsynNumber();
            // At 10 or more stored SMS sends, only the error tip is shown. The button keeps its
            // enabled state and the timer is not restarted.
            if (smscodeNumber > 10 || smscodeNumber == 10) {
                setErrorTipView(R.string.messages_number_upper_limit);
            } else {
                btn_resend_activate_email.setEnabled(false);
                if (timer != null) {
                    timer.start();
                }
                showProgress();
                SMSSDK.getInstance().getSmsCodeAsyn(EmailorPhone, "1", new SmscodeListener() {
                    @Override
                    public void getCodeFail(int errCode, String msg) {
                        setErrorTipView(R.string.forgetpwd_request_valid_err);
                        hideProgress("");
                    }

                    @Override
                    public void getCodeSuccess(String uuid) {
                        // Only successful sends are counted toward the limit of 10.
                        new AppSettings(LoginAuthenticationCodeActivity.this).increaseSmsCodeAsynNumber();
                        hideProgress("");
                        ToastUtil.showLongToast(R.string.verification_code_has_been_sent_to_your_phone);
                    }
                });
            }
        }
    }


    /**
     * Rejects an empty code locally, then verifies it by email or SMS and ends in either login or
     * a settings change.
     */
    public void VerifyAuthCode() {
        String strValidcode = etValidcode.getText();
        if (TextUtils.isEmpty(strValidcode)) {
            setErrorTipView(R.string.forgetpwd_err_activate_code_null);
            return;
        }

        if (isEmail) {
            showProgress();
            // In email mode the requested setting travels with the code, so a single request both
            // checks the code and applies the change.
            VerifyAuthCodeRequest verifyAuthCodeRequest = new VerifyAuthCodeRequest(updateAuthentication, strValidcode);
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(new ResponseListener() {

                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object entity) {
                            hideProgress("");
                            // TextUtils.isEmpty treats a missing extra (null) as empty, which
                            // routes to the login path.
                            if (TextUtils.isEmpty(updateAuthentication)) {
                                goToMain();
                            } else {
                                finish();
                            }
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int requestCode, String msg) {
                            hideProgress("");
                            setErrorTipView(R.string.forgetpwd_valid_invalid);
                        }
                    }, verifyAuthCodeRequest).build()
            );
        } else {
            showProgress();
            SMSSDK.getInstance().checkSmsCodeAsyn(EmailorPhone, strValidcode, new SmscheckListener() {

                @Override
                public void checkCodeFail(int errCode, String msg) {
                    hideProgress("");
                    setErrorTipView(R.string.forgetpwd_valid_invalid);

                }

                @Override
                public void checkCodeSuccess(String phone) {
                    // In phone mode the SDK only checks the code, so a settings change needs the
                    // separate request below. The progress indicator stays up until that request
                    // returns or goToMain hides it.
                    if (TextUtils.isEmpty(updateAuthentication)) {
                        goToMain();
                    } else {
                        //Set Authentication
                        SetAuthenticationRequest setAuthenticationRequest = new SetAuthenticationRequest(updateAuthentication);
                        RequestManager.getInstance().enqueue(
                                RequestManager.createRequest(new ResponseListener() {

                                    @Override
                                    public void onResponseSucceed(ResponseInfo responseInfo, Object entity) {
                                        hideProgress("");
                                        finish();
                                    }

                                    @Override
                                    public void onResponseFailed(ResponseInfo responseInfo, int requestCode, String msg) {
                                        hideProgress("");
                                        setErrorTipView(msg);
                                    }
                                }, setAuthenticationRequest).build()
                        );
                    }
                }
            });
        }

    }

    /**
     * Completes a code-gated login by marking the shared Account as logged in and writing it to
     * preferences before MainActivity starts.
     */
    private void goToMain() {
        hideProgress("");
        Account account = Account.getInstance();
        account.setIsLogin(true);
        ZendevoApplication zendevoApplication = ZendevoApplication.getInstance();
        account.writeSharePreference(zendevoApplication);
        ActivityNavigator.startActivity(LoginAuthenticationCodeActivity.this, MainActivity.class, true,
                true);
        CommonUtils.onLoginComplete();
    }


    /**
     * Both overloads skip the update when the tip view binding has been cleared.
     */
    private void setErrorTipView(int strResId) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(strResId);
        }
    }

    private void setErrorTipView(String messages) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(messages);
        }
    }

    /**
     * INVISIBLE keeps the tip's space in the layout, so hiding it does not shift the views below.
     */
    private void setTipView() {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }

}
