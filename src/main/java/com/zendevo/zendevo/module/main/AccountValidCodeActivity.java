/*
 * Runs the verification-code step for either an email address or a phone number, with the mode
 * chosen from values read from the application cache when the screen is created. initControl sets
 * the texts and starts a countdown that keeps the resend button disabled; the resend path restarts
 * that same timer, and the verify path sends the entered code and, on success, clears user info
 * and closes the screen. Email codes go through the app's request queue and phone codes through
 * the SMS SDK, where a successful SMS check is followed by a server request. Every click first
 * hides the error tip, and destroy cancels the timer.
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
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import request.BindEmailRequest;
import request.VerifyEmailCodeRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import prefs.AppSettings;

public class AccountValidCodeActivity extends BaseActivity {
    /**
     * Countdown length in milliseconds, set in initControl: 120000 for email and 90000 for phone,
     * so the resend button stays locked for two minutes or 90 seconds.
     */
    private long TOTAL_TIME;
    /**
     * Defaults to email when the cache holds no mode.
     */
    private boolean isEmail = true;
    /**
     * Target address or number; it stays empty if the cache has no entry and is then sent as-is in
     * every request.
     */
    private String EmailorPhone ="";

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

    private CountDownTimer timer;



    private void initControl() {
        // A missing cache entry leaves the field defaults in place instead of casting null.
        Object object = ZendevoApplication.getInstance().getCache("isbingemil",false);
        if(object != null)
        {
            isEmail = (boolean) object;
        }
        Object object1 = ZendevoApplication.getInstance().getCache("register_email",false);
        if(object1 != null)
        {
            EmailorPhone = (String) object1 ;
        }
        if(isEmail)
        {
            navigateTitle.setText(R.string.email);
            tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_email);
            TOTAL_TIME = 120*1000;
        }else
        {
            TOTAL_TIME = 90*1000;
            navigateTitle.setText(R.string.phone_number);
            tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_phone);
        }

        // The button starts disabled, and only onFinish enables it again.
        btn_resend_activate_email.setEnabled(false);
        // Ticks every 1000 ms; the button text shows whole seconds left, so 119500 ms remaining is
        // shown as 119.
        timer = new CountDownTimer(TOTAL_TIME,1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The field may already be null if the bindings were cleared before the timer
                // stopped.
                if (btn_resend_activate_email != null) {
                    String btnStr = String.format(getResources().getString(R.string.forgetpwd_resend_activate_email), "" + millisUntilFinished / 1000);
                    btn_resend_activate_email.setText(btnStr);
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
        // Editing the code hides any error tip left from a previous attempt.
        etValidcode.setEditExpandFuncListener(new ShareDeviceCodeInput.EditExpandListener() {
            @Override
            public void onEditExpand() {
                setTipView();
            }
        });
    }


    /**
     * Two overloads: one takes a string resource id and the other a message text from the server;
     * both do nothing once the view is unbound.
     */
    private void setErrorTipView(int errorTip) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(errorTip);
        }
    }
    private void setTipView() {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }
    private void setErrorTipView(String errorTip) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(errorTip);
        }
    }
    /**
     * Resends a code for the current mode; once past the phone limit check, the button is disabled
     * and the countdown restarted before the request goes out.
     */
    public  void ResendActivateEmail(){
        if(isEmail){
            btn_resend_activate_email.setEnabled(false);
            if (timer != null) {
                timer.start();
            }
            showProgress();
            BindEmailRequest bindEmailRequest = new BindEmailRequest(EmailorPhone);
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo request, int errorNo, String errorMsg) {
                    hideProgress("");
                    setErrorTipView(errorMsg);
                }

                @Override
                public void onResponseSucceed(ResponseInfo request, Object data) {

                    hideProgress("");
                    // Success only shows a notice; the restarted countdown keeps the button locked
                    // until it ends.
                    ToastUtil.showCenterToast(R.string.forget_psw_validcode_notice);
                }
            };
            RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener,bindEmailRequest).build());
        }else {
            AppSettings appSettings = new AppSettings(this);
            // The stored counter only grows in getCodeSuccess, so failed SMS requests don't count
            // toward the limit.
            int smsNmuber = appSettings.getSmsCodeAsynNumber();
            // No more codes once ten SMS have been requested
            if(smsNmuber>10 || smsNmuber==10){
                setErrorTipView(R.string.messages_number_upper_limit);
                return;
            }
            btn_resend_activate_email.setEnabled(false);
            if (timer != null) {
                timer.start();
            }
            showProgress();
            SMSSDK.getInstance().getSmsCodeAsyn(EmailorPhone, "1", new SmscodeListener() {
                @Override
                public void getCodeFail(int i, String s) {
                    setErrorTipView(R.string.forgetpwd_request_valid_err);
                    hideProgress("");
                }

                @Override
                public void getCodeSuccess(String s) {

                    AppSettings appSettings = new AppSettings(AccountValidCodeActivity.this);
                    appSettings.increaseSmsCodeAsynNumber();
                    hideProgress("");
                    ToastUtil.showCenterToast(R.string.verification_code_has_been_sent_to_your_phone);

                }
            });
        }
    }

    /**
     * Verifies the entered code; an empty code is rejected locally without any request. On success
     * in either mode the screen ends through onBackPressedOnAndroid.
     */
    public void VerifyAuthCode(){
        String validcode = etValidcode.getText();
        if(TextUtils.isEmpty(validcode)){
            setErrorTipView(R.string.forgetpwd_err_activate_code_null);
            return;
        }
        if(isEmail){
            showProgress();

            Map<String,Object> map = new HashMap<>();
            map.put("email",EmailorPhone);
            map.put("passCode",validcode);
            // Email mode sends the address and the code, keyed as email and passCode.
            VerifyEmailCodeRequest verifyEmailCodeRequest = new VerifyEmailCodeRequest(map);
            ResponseListener responseListener = new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo request, int errorNo, String errorMsg) {

                    hideProgress("");
                    setErrorTipView(errorMsg);

                }

                @Override
                public void onResponseSucceed(ResponseInfo request, Object data) {

                    hideProgress("");
                    onBackPressedOnAndroid();
                }
            };
            RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener,verifyEmailCodeRequest).build());
        }else {
            showProgress();
            // Phone mode checks the code with the SMS SDK first and only then asks the server,
            // keying the number as phone; the progress indicator stays up across both steps and is
            // hidden by whichever step fails or by the final success.
            SMSSDK.getInstance().checkSmsCodeAsyn(EmailorPhone, validcode, new SmscheckListener() {
                @Override
                public void checkCodeFail(int i, String s) {
                    hideProgress("");
                    setErrorTipView(R.string.forgetpwd_valid_invalid);
                }

                @Override
                public void checkCodeSuccess(String s) {
                        Map<String,Object> hasmap = new HashMap<>();
                        hasmap.put("phone",EmailorPhone);
                        hasmap.put("passCode",validcode);
                        VerifyEmailCodeRequest verifyemailcoderequest = new VerifyEmailCodeRequest(hasmap);
                        ResponseListener responseListener = new ResponseListener() {
                            @Override
                            public void onResponseFailed(ResponseInfo request, int errorNo, String errorMsg) {

                                hideProgress("");
                                setErrorTipView(errorMsg);

                            }

                            @Override
                            public void onResponseSucceed(ResponseInfo request, Object data) {

                                hideProgress("");
                                onBackPressedOnAndroid();
                            }
                        };
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener,verifyemailcoderequest).build());
                }
            });
        }
    }
    @Override
    public void create() {
        setContentView(R.layout.activity_account_valid_code);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy(){
        // Removes this screen from the shared activity list and stops the countdown so no tick
        // runs after the screen is gone.
        ActivityStack.activities.remove(this);
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Clears stored user info and closes the screen; it is called after a code is accepted.
     */
    public  void onBackPressedOnAndroid(){
        ZendevoApplication.getInstance().getCache("isbingemil");
        ZendevoApplication.getInstance().getCache("register_email");
        CommonUtils.clearUserInfo();
        finish();
    }

    @OnClick
    public void onViewClicked(View view) {
        // Every click hides the error tip first, so any tip shown afterwards belongs to this
        // click's action.
        setTipView();
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                // Back only closes the screen, without clearing user info as a successful
                // verification does.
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
}
