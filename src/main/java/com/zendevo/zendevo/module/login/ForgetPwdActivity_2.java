/*
 * Second step of password recovery: takes the verification code sent to the address from step 1,
 * checks it, and lets the user resend once a countdown ends. The address arrives as the
 * forget_cloud_email extra. Phone numbers are checked and resent through the SMS SDK, and other
 * addresses through CheckActivateCodeRequest and GetActivateCodeRequest, whose results come back
 * through callback. A correct code opens ForgetPwdActivity_3 with the address and the code. A
 * CountDownTimer keeps the resend button disabled for 90 or 120 seconds and is cancelled in
 * onDestroy.
 */
package com.zendevo.zendevo.module.login;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import prefs.AppSettings;

import request.CheckActivateCodeRequest;
import request.GetActivateCodeRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import log.Logger2;

/**
 * 忘记密码(2)
 */
public class ForgetPwdActivity_2 extends BaseActivity implements View.OnClickListener {
    /**
     *发送获取验证码短信请求Tag
     */
    private String ForgetPwdTwoGetActiveCode = "ForgetPwdTwoGetActiveCode";
    /**
     * 验证验证码请求Tag
     */
    private String ForgetPwdTwoCheckActiveCode = "ForgetPwdTwoCheckActiveCode";

    @BindView(R.id.et_validcode)
    VerificationCodeInput et_validcode;
    @BindView(R.id.btn_verify_auth_code)
    Button btn_verify_auth_code;
    @BindView(R.id.btn_resend_activate_email)
    Button btn_resend_activate_email;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View navigate_left;
    @BindView(R.id.tvEmailPhone)
    TextView tvEmailPhone;

    /**
     * Holds the latest countdown so that onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * Set when a code is submitted, so callback can pass it on to step 3 after a successful server
     * check.
     */
    private String strValidCode = null;
    /**
     * Replaced in initControl by the forget_cloud_email extra, which is null when the caller sent
     * none.
     */
    private String strEmail = "";
    //倒计时总时长
    private long TOTAL_TIME;

    private void initControl() {
        navigate_title.setText(R.string.forgetpwd_forgetpwd3_title);

        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        strEmail = getIntent().getStringExtra("forget_cloud_email");

        // onComplete submits the code straight away; the verify button is a second way to run the
        // same check with the current input.
        et_validcode.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener2() {
            @Override
            public void onChange() {
                // Typing hides the tip with INVISIBLE, so the layout keeps its space.
                tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
                TextUtils.isEmpty(et_validcode.getCurrentInputContent());
            }

            @Override
            public void onComplete(String content) {
                Logger2.debug("", "完成输入");
                validateInputCode(content);
            }
        });

        btn_verify_auth_code.setOnClickListener(this);
        btn_resend_activate_email.setOnClickListener(this);
        // Resend stays disabled until the countdown's onFinish enables it.
        btn_resend_activate_email.setEnabled(false);
        // Without an address, the locale decides: country CN picks the 90-second phone wait and
        // text, any other country the 120-second email wait. With an address, its phone format
        // decides the same way.
        if (TextUtils.isEmpty(strEmail)){
            if (getResources().getConfiguration().locale.getCountry().equals("CN")) {
                TOTAL_TIME = 90000;
                tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_phone);
            }else {
                TOTAL_TIME = 120000;
                tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_email);
            }
        }else {
            if (CommonUtils.isPhoneNumber(strEmail)) {
                TOTAL_TIME = 90000;
                tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_phone);
            }else {
                TOTAL_TIME = 120000;
                tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_email);
            }
        }
        startCountDownTimer(TOTAL_TIME);
    }

    private void startCountDownTimer(long totalTime){
        // Ticks every 1000 ms, and each tick fills millisUntilFinished / 1000 as a string into the
        // button text; for example, 45300 ms left shows 45.
        timer = new CountDownTimer(totalTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks skip updates when the button field is not set.
                if (btn_resend_activate_email != null) {
                    String btnText = String.format(getResources().getString(R.string.forgetpwd_resend_activate_email), millisUntilFinished / 1000 + "");
                    btn_resend_activate_email.setText(btnText);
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
    }

    private void validateInputCode(String inputCode){
        // An empty code shows a tip and sends nothing.
        if (TextUtils.isEmpty(inputCode)) {
            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
            tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_activate_code_null);
        } else {
            showProgress();
            strValidCode = inputCode;
            // Phone numbers are checked by the SMS SDK and go to step 3 directly from its success
            // callback with the code just typed; the return keeps them off the server path.
            if (CommonUtils.isPhoneNumber(strEmail)){
                SMSSDK.getInstance().checkSmsCodeAsyn(strEmail, inputCode, new SmscheckListener() {
                    @Override
                    public void checkCodeSuccess(String s) {
                        hideProgress("");
                        Map<String, String> map = new HashMap<>();
                        map.put("forget_cloud_email", strEmail);
                        map.put("forget_cloud_validcode", inputCode);
                        ActivityNavigator.startActivity(ForgetPwdActivity_2.this, ForgetPwdActivity_3.class, true, map, true);
                    }

                    @Override
                    public void checkCodeFail(int i, String s) {
                        hideProgress("");
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_valid_invalid);
                    }
                });
                return;
            }
            // Other addresses are checked on the server, and the int result arrives in callback
            // under the name CheckActivateCode.
            CheckActivateCodeRequest request = new CheckActivateCodeRequest(inputCode, strEmail);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), ForgetPwdTwoCheckActiveCode);
        }
    }

    @Override
    public void create() {
        ActivityStack.activities.add(this);
        setContentView(R.layout.forgetpwd_2);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void onClick(View view) {
        ToastUtil.cancelToast();
        // Each click hides the tip and the keyboard first, so only the new outcome is shown.
        tv_forgetpwd_error_tip.setVisibility(View.INVISIBLE);
        CommonUtils.hideSoftKeyboard(this);

        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_resend_activate_email:
                // Nothing is sent when no address was passed in.
                if (!TextUtils.isEmpty(strEmail)) {
                    showProgress();
                    if (CommonUtils.isPhoneNumber(strEmail)) {
                        AppSettings options = new AppSettings(ForgetPwdActivity_2.this);
                        int smsNumber = options.getSmsCodeAsynNumber();
                        // Resend is refused only when the counter is above 10; for example, 10
                        // still sends and 11 shows the limit tip.
                        if (smsNumber > 10) {
                            hideProgress("");
                            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                            tv_forgetpwd_error_tip.setText(R.string.messages_number_upper_limit);
                            return;
                        }
                        SMSSDK.getInstance().getSmsCodeAsyn(strEmail, "1", new SmscodeListener() {
                            @Override
                            public void getCodeSuccess(String s) {
                                hideProgress("");
                                AppSettings options = new AppSettings(ForgetPwdActivity_2.this);
                                // Each successful send raises the counter, locks the button again
                                // and starts a new countdown of the same length.
                                options.increaseSmsCodeAsynNumber();
                                ToastUtil.showCenterToast(R.string.verification_code_has_been_sent_to_your_phone);
                                btn_resend_activate_email.setEnabled(false);
                                startCountDownTimer(TOTAL_TIME);
                            }

                            @Override
                            public void getCodeFail(int i, String s) {
                                hideProgress("");
                                tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                                tv_forgetpwd_error_tip.setText(R.string.forgetpwd_request_valid_err);
                            }
                        });
                        return;
                    }
                    GetActivateCodeRequest getActivateCodeRequest = new GetActivateCodeRequest(strEmail);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, getActivateCodeRequest).build(), ForgetPwdTwoGetActiveCode);
                }
                break;
            case R.id.btn_verify_auth_code:
                validateInputCode(et_validcode.getCurrentInputContent());
                break;
        }
    }

    /**
     * Handles both server requests of this screen, telling them apart by request name.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseSucceed(ResponseInfo info, Object data) {
            switch (info.getRequestName()) {
                case "GetActivateCodeEntity":
                    hideProgress("");
                    ToastUtil.showCenterToast(R.string.forget_psw_validcode_notice);
                    btn_resend_activate_email.setEnabled(false);
                    startCountDownTimer(TOTAL_TIME);
                    break;
                case "CheckActivateCode":
                    // data is cast straight to int, so this case expects the check request to
                    // deliver an Integer result.
                    int ret = (int) data;
                    // 0 moves on to step 3 with the saved address and code. Any other code
                    // shows an error tip.
                    if (ret == 0) {
                        hideProgress("");
                        Map<String, String> map = new HashMap<>();
                        map.put("forget_cloud_email", strEmail);
                        map.put("forget_cloud_validcode", strValidCode);
                        ActivityNavigator.startActivity(ForgetPwdActivity_2.this, ForgetPwdActivity_3.class, true, map, true);
                    } else if (ret == 1244) {
                        hideProgress("");
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                    } else if (ret == 20060) {
                        hideProgress("");
                        //验证码失效
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_valid_invalid);
                    } else {
                        hideProgress("");
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                    }
                    break;
            }
        }

        @Override
        public void onResponseFailed(ResponseInfo requestInfo, int errorCode, String errorMsg) {
            hideProgress("");
            // Failures are sorted first by code and then by request name; any other request name
            // only hides the progress.
            switch (errorCode) {
                case 1244:
                    if (requestInfo.getRequestName().equals("GetActivateCodeEntity")) {
                        //获取验证码
                        ToastUtil.showCenterToast(R.string.forgetpwd_request_valid_err);
                    } else if (requestInfo.getRequestName().equals("CheckActivateCode")) {
                        //验证验证码
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                    }
                    break;
                // For 66 and 20062 only a failed code check shows the server message; a failed
                // resend shows nothing.
                case 66:
                    if (requestInfo.getRequestName().equals("CheckActivateCode")) {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(errorMsg);
                    }
                    break;
                case 20062:
                    if (requestInfo.getRequestName().equals("CheckActivateCode")) {
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        tv_forgetpwd_error_tip.setText(errorMsg);
                    }
                    break;
                default:
                    // Other codes show the server message when there is one, or else a default: as
                    // a toast for a resend, or in the tip for a code check.
                    if (requestInfo.getRequestName().equals("GetActivateCodeEntity")) {
                        //获取验证码
                        if (TextUtils.isEmpty(errorMsg)) {
                            ToastUtil.showCenterToast(R.string.forgetpwd_request_valid_err);
                        } else {
                            ToastUtil.showToastText(errorMsg);
                        }
                    } else if (requestInfo.getRequestName().equals("CheckActivateCode")) {
                        //验证验证码
                        tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(errorMsg)) {
                            tv_forgetpwd_error_tip.setText(R.string.forgetpwd_err_chg_pwd_fail);
                        } else {
                            tv_forgetpwd_error_tip.setText(errorMsg);
                        }
                    }
                    break;
            }
        }
    };

    @Override
    public void destroy() {
        // Paired with the add in create, so the shared list drops this screen.
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from touching a destroyed screen, and setting the field
        // to null makes a repeated call do nothing.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
