/*
 * Collects an email address or phone number for password recovery, looks up the account's zone,
 * and requests a verification code before opening the second step. A click on the code button runs
 * isEmailorPhoneValidate, which stores the trimmed input in strEmail, and then starts an
 * AccountZoneHandle lookup whose callback does the rest. Phone numbers get their code through the
 * SMS SDK, limited by a send counter kept in AppSettings. Email addresses go through a
 * GetActivateCodeRequest whose reply arrives at callback. On success ForgetPwdActivity_2 is opened
 * with the address under forget_cloud_email. Failures show a tip through setErrorTipView, and
 * setTipView hides it again on the next input or click.
 */
package com.zendevo.zendevo.module.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import prefs.AppSettings;

import request.GetActivateCodeRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * 忘记密码(1)
 */
public class ForgetPwdActivity_1 extends BaseActivity implements View.OnClickListener {
    final String TAG = "ForgetPwd1";
    /**
     * 发送获取验证码短信请求Tag
     */
    private String ForgetOneGetActiveCodeTag = "ForgetOneGetActiveCodeTag";
    private String ForgetOneGetZoneTag = ForgetOneGetActiveCodeTag;

    @BindView(R.id.et_email)
    CommonEditText et_email;
    @BindView(R.id.btn_validatecode)
    Button btn_validatecode;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_forgetpwd_error_tip;

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_left)
    View navigate_left;

    /**
     * Set only by isEmailorPhoneValidate and read later by the asynchronous zone, SMS and server
     * callbacks, so those callbacks see the value from the last click.
     */
    private String strEmail;

    @Override
    public void create() {
        // Added here and removed in destroy, so the shared ActivityStack list holds this screen
        // only while it is alive.
        ActivityStack.activities.add(this);
        setContentView(R.layout.forgetpwd_1);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout, and has to come before initControl, which uses the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {
        navigate_title.setText(R.string.login_forgot_password);

        navigate_left.setVisibility(View.VISIBLE);
        navigate_left.setOnClickListener(this);

        // A username passed by the caller pre-fills the field; a null or empty extra leaves it
        // blank.
        String strUserName = getIntent().getStringExtra("forget_pwd_username");
        if (null != strUserName && !TextUtils.isEmpty(strUserName)) {
            et_email.setText(strUserName);
        }

        btn_validatecode.setOnClickListener(this);
        // The button starts enabled only when the field already has text, for example from the
        // extra above; haveInput keeps it in step afterwards.
        if (TextUtils.isEmpty(et_email.getText())) {
            btn_validatecode.setEnabled(false);
        } else {
            btn_validatecode.setEnabled(true);
        }

        et_email.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
            @Override
            public void visibleTip() {

            }

            @Override
            public void focusValidate(String json) {
            }

            @Override
            public void haveInput(boolean flag) {
                //隐藏错误提示
                setTipView();
                // Each input change first clears any error tip, then copies flag onto the button's
                // enabled state.
                if (!flag) {
                    btn_validatecode.setEnabled(false);
                } else {
                    btn_validatecode.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Every click clears any toast, hides the error tip and closes the keyboard first, so
        // nothing from a previous attempt stays on screen.
        ToastUtil.cancelToast();
        setTipView();
        CommonUtils.hideSoftKeyboard(this);

        switch (view.getId()) {
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;
            case R.id.btn_validatecode:
                // On false, validation has already shown its own error; on true, strEmail holds
                // the trimmed input used by every callback below.
                if (isEmailorPhoneValidate()) {
                    showProgress();
                    AccountZoneHandle handle = new AccountZoneHandle(new AccountZoneHandle.AccountZoneCallback() {
                        @Override
                        public void onZoneResult(EFosCloudZone account, int errCode) {
                            // Zone codes 0 and 2 both go on to request a code. Any other value is
                            // passed to getString as a string resource id for the error tip.
                            if (errCode == 0 || errCode == 2) {
                                // Input that fails the email pattern passed validation as a phone
                                // number, so it takes the SMS path; an email falls through to the
                                // server request below.
                                if (!strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
                                    AppSettings options = new AppSettings(ForgetPwdActivity_1.this);
                                    int smsNumber = options.getSmsCodeAsynNumber();
                                    // The stored count of sent SMS codes blocks a new send at 10
                                    // or more; for example, a count of 9 still sends and 10 shows
                                    // the limit tip.
                                    if (smsNumber > 10 || smsNumber == 10) {
                                        hideProgress("");
                                        setErrorTipView(getString(R.string.messages_number_upper_limit));
                                        return;
                                    }

                                    SMSSDK.getInstance().getSmsCodeAsyn(strEmail, "1", new SmscodeListener() {
                                        @Override
                                        public void getCodeSuccess(String s) {
                                            hideProgress("");

                                            AppSettings options = new AppSettings(ForgetPwdActivity_1.this);
                                            // The counter is raised only after a successful send,
                                            // so failed sends don't count toward the limit.
                                            options.increaseSmsCodeAsynNumber();

                                            Map<String, String> map = new HashMap<>();
                                            map.put("forget_cloud_email", strEmail);
                                            // Opens step 2 with the address under
                                            // forget_cloud_email, the extra that
                                            // ForgetPwdActivity_2 reads.
                                            ActivityNavigator.startActivity(ForgetPwdActivity_1.this, ForgetPwdActivity_2.class, false, map, true);
                                            setTipView();
                                        }

                                        @Override
                                        public void getCodeFail(int i, String s) {
                                            hideProgress("");
                                            et_email.showErrorState();
                                            setErrorTipView(getString(R.string.forgetpwd_request_valid_err));
                                        }
                                    });
                                    // This return keeps the phone path from also sending the email
                                    // request below.
                                    return;
                                }
                                GetActivateCodeRequest request = new GetActivateCodeRequest(strEmail);
                                // Enqueued under ForgetOneGetActiveCodeTag; its result arrives in
                                // callback's onResponseSucceed or onResponseFailed.
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, request).build(), ForgetOneGetActiveCodeTag);
                            } else {
                                hideProgress("");
                                et_email.showErrorState();
                                setErrorTipView(getString(errCode));
                                // When the lookup also returns a zone, the error is shown first
                                // and then AccountResendActivity opens with the address and the
                                // zone's toString value.
                                if (null != account) {
                                    Map<String, String> map = new HashMap<>();
                                    map.put("register_email", strEmail);
                                    map.put("register_zone", account.toString());
                                    ActivityNavigator.startActivity(ForgetPwdActivity_1.this, AccountResendActivity.class, false, map, true);
                                    setTipView();
                                }
                            }
                        }

                        @Override
                        public void onError(int errCode) {
                            hideProgress("");
                            // An empty message is passed, so for codes whose branch prints
                            // errorMsg only the field's error state appears.
                            errorResultProcess(errCode, "");
                        }
                    });
                    // Starts the asynchronous zone lookup; all of the work above runs later in its
                    // callbacks.
                    handle.checkAccount(strEmail);
                }

                break;
        }
    }

    /**
     * 错误结果处理
     */
    private void errorResultProcess(int errCode, String errorMsg) {
        // Codes 66, 20010 and 20080 show the given message. Because setErrorTipView ignores empty
        // text, these codes show only the field's error state when errorMsg is empty.
        switch (errCode) {
            case 66:
                et_email.showErrorState();
                setErrorTipView(errorMsg);
                break;
            case 20010:
                et_email.showErrorState();
                setErrorTipView(errorMsg);
                break;
            case 20080:
                et_email.showErrorState();
                setErrorTipView(errorMsg);
                break;
            case 1244:
                // For 1244 the tip depends on connectivity: a request-error tip when a network is
                // available, a network-error tip when it is not.
                if (CommonUtils.isNetworkAvailable(ForgetPwdActivity_1.this)) {
                    et_email.showErrorState();
                    setErrorTipView(getString(R.string.forgetpwd_request_valid_err));
                } else {
                    et_email.showErrorState();
                    setErrorTipView(getString(R.string.register_network_exception));
                }
                break;
            default:
                et_email.showErrorState();
                // Other codes show a fallback tip only when no message is given; a non-empty
                // errorMsg is not displayed in this branch.
                if (TextUtils.isEmpty(errorMsg)) {
                    if (CommonUtils.isNetworkAvailable(ForgetPwdActivity_1.this)) {
                        setErrorTipView(getString(R.string.forgetpwd_request_valid_err));
                    } else {
                        setErrorTipView(getString(R.string.register_network_exception));
                    }
                }
                break;
        }
    }


    /**
     * Receives results of requests enqueued by this screen; on success the progress is hidden, and
     * only the GetActivateCodeEntity name leads on to step 2.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseSucceed(ResponseInfo info, Object data) {
            hideProgress("");
            switch (info.getRequestName()) {
                case "GetActivateCodeEntity":
                    //跳转到忘记密码2
                    Map<String, String> map = new HashMap<>();
                    map.put("forget_cloud_email", strEmail);
                    ActivityNavigator.startActivity(ForgetPwdActivity_1.this, ForgetPwdActivity_2.class, false, map, true);
                    setTipView();
                    break;
            }
        }

        @Override
        public void onResponseFailed(ResponseInfo requestInfo, int errorCode, String errorMsg) {
            hideProgress("");
            // Server failures share errorResultProcess with the zone error path, here with the
            // server's own message.
            errorResultProcess(errorCode, errorMsg);
        }
    };

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * 校验输入的邮箱地址 或 手机框
     */
    private boolean isEmailorPhoneValidate() {
        // The input is trimmed before the checks, so text made only of spaces counts as empty.
        strEmail = et_email.getText().trim();

        if (TextUtils.isEmpty(strEmail)) {
            et_email.showErrorState();
            setErrorTipView(getString(R.string.register_email_is_null));
            return false;
        }

        if (strEmail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")) {
            return true;
        } else {
            if (CommonUtils.isPhoneNumber(strEmail)) {
                return true;
            }
            et_email.showErrorState();
            setErrorTipView(getString(R.string.account_format_is_incorrect));
            return false;
        }
    }


    /**
     * 隐藏错误提示信息
     */
    private void setTipView() {
        // The null check lets this run when the tip view is not bound.
        if (null != tv_forgetpwd_error_tip) {
            tv_forgetpwd_error_tip.setVisibility(View.GONE);
            et_email.setInputErrorEditStyle(0);
        }
    }

    /**
     * 显错误示信息
     */
    private void setErrorTipView(String msg) {
        // Empty messages are ignored, so the tip keeps whatever state it already had.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (tv_forgetpwd_error_tip != null) {
            tv_forgetpwd_error_tip.setVisibility(View.VISIBLE);
            tv_forgetpwd_error_tip.setText(msg);
        }
    }
}
