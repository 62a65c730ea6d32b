/*
 * Signs a user in with a phone number and an SMS code. create applies the theme's status bar,
 * registers the activity in ActivityStack, binds the views and sets up listeners; destroy cancels
 * the countdown and removes the activity again. Requesting a code validates the number, sends an
 * SMS request and, on success, runs a 90-second countdown on the request button. Logging in
 * validates both fields, sends a VerificationCodeLoginRequest and, on success, records that
 * password login was not used, fires an InitRequest and opens MainActivity.
 */
package com.zendevo.zendevo.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.StatusBarUtils;

import request.InitRequest;
import request.SmsVerificationCodeRequest;
import request.VerificationCodeLoginRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import prefs.AppSettings;

/**
 * 验证码登陆
 */
public class VerificationCodeLoginActivity extends BaseActivity {
    @BindView(R.id.ei_username)
    CommonEditText ei_username;

    @BindView(R.id.login_verification_code)
    EditText login_verification_code;

    @BindView(R.id.get_verification_code)
    VariableTextView get_verification_code;

    @BindView(R.id.btn_login)
    VariableButton01 btn_login;

    @BindView(R.id.tv_login_error_tip)
    TextView tv_login_error_tip;

    @BindView(R.id.ly_login_verification_code)
    LinearLayout ly_login_verification_code;

    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;

    @BindView(R.id.ly_bg)
    View ly_bg;

    private CountDownTimer timer;

    /**
     * Read from the launching intent; it only controls whether the back arrow is shown.
     */
    private boolean ISONKEYLOGIN = false;

    @Override
    public void create() {
        // themeStyle 0 is the light look with a gradient; any other value uses the dark
        // background.
        if (ActivityStack.themeConfig.themeStyle == 0) {
            StatusBarUtils.setStatusBar(this, true, R.color.light_mine_user_gradient_bg_start);
        } else {
            StatusBarUtils.setStatusBar(this, false, R.color.dark_main_bg);
        }
        ActivityStack.activities.add(this);
        setContentView(R.layout.activity_verification_code_login);
        // Binding must come before initControl, which uses the bound fields.
        ButterKnife.bind(this);
        initControl();
    }

    private void initControl() {


        if (ActivityStack.themeConfig.themeStyle == 0) {
            ly_bg.setBackgroundResource(R.drawable.login_gradient_bg);
        } else {
            ly_bg.setBackgroundResource(R.color.dark_main_bg);
        }


        ISONKEYLOGIN = getIntent().getBooleanExtra("ISONKEYLOGIN", false);
        iv_left_arrow.setVisibility(ISONKEYLOGIN ? View.VISIBLE : View.GONE);
        ei_username.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
            @Override
            public void focusValidate(String text) {

            }

            @Override
            public void haveInput(boolean bHave) {
                // The login button is enabled only while the trimmed username is a phone number;
                // the code field is checked later, in login().
                if (bHave) {
                    String strUsername = ei_username.getText().trim();
                    boolean b_match = CommonUtils.isPhoneNumber(strUsername);
                    if (b_match) {
                        btn_login.setEnabled(true);
                    } else {
                        btn_login.setEnabled(false);
                    }
                } else {
                    btn_login.setEnabled(false);
                }
            }

            @Override
            public void visibleTip() {

            }
        });

        login_verification_code.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Mirrors focus into the container's selected state so the row can style itself.
                ly_login_verification_code.setSelected(hasFocus);
            }
        });
    }

    @OnClick({R.id.get_verification_code, R.id.btn_login, R.id.iv_left_arrow, R.id.ly_verification_account_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_verification_code:
                SendVerificationCodeBySms();
                break;
            case R.id.btn_login:
                login();
                break;
            // Closes without setting a result, unlike the back arrow.
            case R.id.ly_verification_account_login:
                finish();
                break;
            case R.id.iv_left_arrow:
                // Hands result code 6 with an empty intent back to the starting activity.
                setResult(6, new Intent());
                finish();
                break;
        }
    }


    @Override
    public void destroy() {
        // Cancelling stops ticks from touching the views after the activity is gone.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        ActivityStack.activities.remove(this);
    }

    /**
     * 获取验证码
     */
    private void SendVerificationCodeBySms() {
        // Despite its name, email holds the phone number typed into the username field.
        final String email = ei_username.getText().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showCenterToast(R.string.s_please_enter_the_phone_number);
            return;
        }
        if (!CommonUtils.isPhoneNumber(email)) {
            ToastUtil.showCenterToast(R.string.s_please_enter_the_phone_number);
            return;
        }
        showProgress();
        // Disabled while the request runs; it is re-enabled on failure or when the countdown ends.
        get_verification_code.setEnabled(false);

        SmsVerificationCodeRequest request = new SmsVerificationCodeRequest(email);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                hideProgress("");
                // 90000 ms gives a 90-second wait before another code can be requested.
                startCountDownTimer(90000l);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int result, String errorString) {
                // Skips the UI work if the view reference has already been cleared.
                if (get_verification_code != null) {
                    hideProgress("");
                    get_verification_code.setEnabled(true);
                    ToastUtil.showCenterToast(R.string.forgetpwd_request_valid_err);
                }
            }
        }, request).build());
    }

    private void startCountDownTimer(long countDownTime) {
        // Ticks every 1000 ms; l / 1000 truncates, so 45600 ms left shows "45S".
        timer = new CountDownTimer(countDownTime, 1 * 1000) {
            @Override
            public void onTick(long l) {
                if (get_verification_code != null) {
                    String time = l / 1000 + "S";
                    get_verification_code.setText(time);
                }
            }

            @Override
            public void onFinish() {
                if (get_verification_code != null) {
                    // After the countdown, the button shows the resend text and can be pressed
                    // again.
                    get_verification_code.setText(getString(R.string.forgetpwd_resend_activate_email_resend));
                    get_verification_code.setEnabled(true);
                }
            }
        }.start();
    }

    private void login() {
        final String email = ei_username.getText().trim();
        // password holds the SMS code, not an account password.
        final String password = login_verification_code.getText().toString().trim();
        if (TextUtils.isEmpty(email)) {
            ToastUtil.showCenterToast(R.string.s_please_enter_the_phone_number);
            return;
        }
        if (!CommonUtils.isPhoneNumber(email)) {
            ToastUtil.showCenterToast(R.string.s_please_enter_the_phone_number);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showCenterToast(R.string.forgetpwd_err_activate_code_null);
            return;
        }
        showProgress();
        VerificationCodeLoginRequest loginRequest = new VerificationCodeLoginRequest(email, password);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                hideProgress("");
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                // Records that this session was opened by code rather than by password.
                appSettings.setPasswordLogin(false);

                //进入app
                InitRequest initRequest = new InitRequest();
                // Sent with no listener, so its result is not awaited before navigating.
                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, initRequest).build());
                ActivityNavigator.startActivity(VerificationCodeLoginActivity.this, MainActivity.class, true, true);
                CommonUtils.onLoginComplete();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int result, String errorString) {
                hideProgress("");
                // Every failure shows the same invalid-code toast; result and errorString are not
                // shown.
                ToastUtil.showCenterToast(R.string.forgetpwd_valid_invalid);
            }
        }, loginRequest).build());
    }
}
