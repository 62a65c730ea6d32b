/*
 * Drives the second registration screen, showing either a code-entry panel or an activation-email
 * panel depending on the account string passed in the launching Intent. initControl reads the
 * Intent extras, picks the panel and the countdown length, and starts one CountDownTimer that both
 * resend buttons share. Entering a full code or pressing verify runs validateInputCode. That
 * method chains an SMS code check, a register request, a login request and an init request before
 * it opens the main screen. Resend presses restart the shared timer and either ask for a new code
 * or re-send the activation email, and every error appears in the same tip view.
 */
package com.zendevo.zendevo.module.login;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscheckListener;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VerificationCodeInput;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.RegisterCountry;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CodecUtils;
import app.util.CommonUtils;

import request.InitRequest;
import request.LoginRequest;
import request.RegisterRequest;
import request.ResendEmailRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import log.Logger2;

import prefs.AppSettings;

/**
 * 如果注册邮箱时，
 * 跳转到注册邮箱验证的界面
 */
public class RegisterActivity_2 extends BaseActivity {

    private final String TAG = "Register_2";

    /**
     * Countdown length in milliseconds, set in initControl before the timer is built: 90000 when
     * CommonUtils.hasEmail accepts strEmail, otherwise 120000.
     */
    private long TOTAL_TIME; //邮箱120s倒计时 ，手机90s倒计时

    @BindView(R.id.btn_register_return_login)
    TextView btn_register_return_login;

    @BindView(R.id.btn_resend_regitser_activate_email)
    Button btn_resend_regitser_activate_email;

    @BindView(R.id.btn_navigate_left)
    View navigate_left;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.register1)
    RelativeLayout register1;

    @BindView(R.id.register2)
    LinearLayout register2;

    /**
     * Tag passed along when the resend-email request is enqueued.
     */
    private String ResendEmailTag = "resend_email_tag";

    private CountDownTimer timer;

    private RegisterCountry mRegisterCountry;

    /**
     * strEmail, strPwd and strZone are filled from Intent extras in initControl; strEmail is the
     * account used for the SMS code calls and for the register, login and resend requests.
     */
    private String strEmail = null, strPwd = null, strZone = null, strValidCode = null;
    private Unbinder unbinder;
    @BindView(R.id.et_validcode)
    VerificationCodeInput et_validcode;
    @BindView(R.id.tv_forgetpwd_error_tip)
    TextView tv_register2_error_tip;
    @BindView(R.id.btn_verify_auth_code)
    Button btn_verify_auth_code;
    /**
     * Tag passed along when the register request is enqueued.
     */
    private String Register_2_Tag = "Register_2_Tag";
    @BindView(R.id.btn_resend_activate_email)
    Button btn_resend_activate_email;

    /**
     * Single click handler for the five bound buttons. Each press first cancels any toast, hides
     * the error tip and closes the soft keyboard, so a stale message never stays next to a new
     * action.
     */
    @OnClick({R.id.btn_register_return_login, R.id.btn_resend_regitser_activate_email,
            R.id.btn_resend_activate_email, R.id.btn_navigate_left, R.id.btn_verify_auth_code})
    public void onViewClicked(View view) {
        ToastUtil.cancelToast();
        setTipView();
        CommonUtils.hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_register_return_login:
                //跳转邮箱登录界面
                new AppSettings(this).setCloudUsername(CodecUtils.encode(strEmail));
                new AppSettings(this).setCloudPwd("");
                new AppSettings(this).setCloudRemberPwd(true);
                ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", Boolean.TRUE);
                Account account = Account.getInstance();
                account.setUserName(strEmail);
                account.setIsLogin(false);
                account.writeSharePreference(this);
                // Navigation happens only after the account and settings above have been stored.
                ActivityNavigator.startActivity(this, LoginActivity.class, true, true);
                break;

            case R.id.btn_resend_regitser_activate_email:

                // The button stays disabled until the shared timer's onFinish re-enables it;
                // restarting the timer also restarts the countdown text on both resend buttons.
                btn_resend_regitser_activate_email.setEnabled(false);

                if (timer != null) {
                    timer.start();
                }

                //重发激活邮件
                showProgress();
                resendActivationEmail();
                break;
            case R.id.btn_navigate_left:
                onBackPressedCompat();
                break;

            case R.id.btn_verify_auth_code:
                String validCode = et_validcode.getCurrentInputContent();
                validateInputCode(validCode); //验证并注册
                break;

            case R.id.btn_resend_activate_email:  //重发验证码
                // Counter kept in AppSettings that only grows in getCodeSuccess below, so failed
                // sends do not count toward the limit. For example, after ten successful requests
                // the value 10 blocks the eleventh press before any request is made.
                int resendActivateEmail = new AppSettings(this).getSmsCodeAsynNumber();
                if (resendActivateEmail > 10 || resendActivateEmail == 10) { //超过10次不再发送
                    setErrorTipView(R.string.messages_number_upper_limit);
                    return;
                }

                btn_resend_activate_email.setEnabled(false);
                if (timer != null) {
                    timer.start();
                }
                showProgress();
                // Requests a new code for strEmail. The callbacks only hide the progress dialog
                // and either show an error or raise the counter, and the button stays disabled
                // until the timer ends.
                SMSSDK.getInstance().getSmsCodeAsyn(strEmail, "1", new SmscodeListener() {
                    @Override
                    public void getCodeFail(int errorCode, String errorMsg) {
                        hideProgress("");
                        setErrorTipView(R.string.forgetpwd_request_valid_err); //重发验证码错误
                    }

                    @Override
                    public void getCodeSuccess(String uuid) {
                        new AppSettings(RegisterActivity_2.this).increaseSmsCodeAsynNumber();
                        hideProgress("");
                    }
                });
                break;
        }
    }

    @Override
    public void create() {
        // The activity is added to ActivityStack here and removed in destroy. Binding must come
        // before initControl because initControl reads the bound views.
        ActivityStack.activities.add(this);
        setContentView(R.layout.register_2);
        ButterKnife.bind(this);
        initControl();
    }


    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onDestroy() {
        // Cancelling the timer stops onTick and onFinish from touching views once the activity is
        // gone.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onStop() {
        // Hides any open progress dialog when the screen leaves the foreground.
        hideProgress("");
        super.onStop();
    }

    // 跳转到主页面
    private void goToMain() {
        // The progress dialog is hidden before navigation. The cached register form entries are
        // cleared after the navigation call; the logged-in account stays.
        hideProgress("");
        ActivityNavigator.startActivity(this, MainActivity.class, true, true);
        CommonUtils.clearUserInfo();
    }

    // 初始化控件
    private void initControl() {
        // Reads the data handed over by the previous registration step. validateInputCode relies
        // on the RegisterCountry extra being present, because it reads that object's code and
        // zone.
        Intent intent = this.getIntent();
        mRegisterCountry = (RegisterCountry) intent
                .getSerializableExtra("RegisterCountry");
        strZone = intent.getStringExtra("register_zone");
        strEmail = intent.getStringExtra("register_email");
        strPwd = intent.getStringExtra("register_pwd");
        // When CommonUtils.hasEmail accepts strEmail, the code-entry panel register2 is shown;
        // otherwise the activation-email panel register1 is shown.
        if(CommonUtils.hasEmail(strEmail)){
            register2.setVisibility(View.VISIBLE);
            register1.setVisibility(View.GONE);
            TOTAL_TIME = 90 * 1000;
        }else{
            TOTAL_TIME = 120 * 1000;
            register2.setVisibility(View.GONE);
            register1.setVisibility(View.VISIBLE);
        }

        navigate_left.setVisibility(View.VISIBLE);
        navigate_title.setText(R.string.register_createAccount_title);

        // Both resend buttons start disabled because the timer starts at once, as if a send had
        // just happened.
        btn_resend_regitser_activate_email.setEnabled(false);
        btn_resend_activate_email.setEnabled(false);
        // One timer ticking every second serves both panels and updates both buttons. The seconds
        // shown come from integer division; for example, millisUntilFinished 89500 shows 89.
        timer = new CountDownTimer(TOTAL_TIME, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The null checks keep a tick from failing if the bound view fields have been
                // cleared.
                if (btn_resend_regitser_activate_email != null) {
                    String msg = String.format(
                            getResources().getString(
                                    R.string.forgetpwd_resend_activate_email),
                            millisUntilFinished / 1000 + "");
                    btn_resend_regitser_activate_email.setText(msg);
                }

                if (btn_resend_activate_email != null) {
                    String msg = String.format(
                            getResources().getString(
                                    R.string.forgetpwd_resend_activate_email),
                            millisUntilFinished / 1000 + "");
                    btn_resend_activate_email.setText(msg);
                }

            }

            @Override
            public void onFinish() {
                if (btn_resend_regitser_activate_email != null) {
                    btn_resend_regitser_activate_email
                            .setText(getString(R.string.forgetpwd_resend_activate_email_resend));

                    btn_resend_regitser_activate_email.setEnabled(true);
                }
                if (btn_resend_activate_email != null) {
                    btn_resend_activate_email
                            .setText(getString(R.string.forgetpwd_resend_activate_email_resend));

                    btn_resend_activate_email.setEnabled(true);
                }
            }
        }.start();

        // A full code triggers validation on its own, without the verify button. onChange clears
        // the error tip.
        et_validcode.setOnCompleteListener(new VerificationCodeInput.OnCompleteListener2() {
            @Override
            public void onComplete(String str) {
                Logger2.debug("Register_2","完成输入");
                validateInputCode(str);
            }

            @Override
            public void onChange() {
                setTipView();
            }
        });
    }

    //重发邮件
    private void resendActivationEmail() {
        // An empty strEmail sends no request.
        if (TextUtils.isEmpty(strEmail)) {
            return;
        } else {
            showProgress();
            ResendEmailRequest resendEmailRequest = new ResendEmailRequest(
                    strEmail, strZone);
            // The response is handled by the shared callback field below.
            RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, resendEmailRequest).build(),
                    ResendEmailTag);
        }
    }


    /**
     * Handles the resend-activation-email response. Success and error code 20012 both show the
     * same success toast. Code 1244, and any failure with an empty message, shows a failure or
     * network toast depending on connectivity. Any other failure shows a send-failed toast without
     * using the message text.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
            hideProgress("");
            ToastUtil.showLongToast(R.string.register_register_succ);
        }

        @Override
        public void onResponseFailed(ResponseInfo requestInfo, int errorCode, String msg) {
            hideProgress("");
            switch (errorCode) {
                case 20012:
                    ToastUtil.showLongToast(R.string.register_register_succ);
                    break;
                case 1244:
                    if (CommonUtils
                            .isNetworkAvailable(RegisterActivity_2.this)) {
                        ToastUtil.showLongToast(R.string.register_register_fail);
                    } else {
                        ToastUtil.showLongToast(R.string.register_network_exception);
                    }
                    break;
                default:
                    if (TextUtils.isEmpty(msg)) {
                        if (CommonUtils
                                .isNetworkAvailable(RegisterActivity_2.this)) {
                            ToastUtil.showLongToast(R.string.register_register_fail);
                        } else {
                            ToastUtil.showLongToast(R.string.register_network_exception);
                        }
                    } else {
                        ToastUtil.showCenterToast(R.string.s_send_email_fail);
                    }
                    break;
            }
        }
    };


    /**
     * Checks a code and, if it is accepted, creates the account and logs into it. Each stage
     * starts only inside the success callback of the stage before it, and the progress dialog
     * shown here stays up until the chain ends in a failure or in goToMain.
     */
    private void validateInputCode(String validCode) {
        //判断输入框是否为空
        if (TextUtils.isEmpty(validCode)) {
            tv_register2_error_tip.setVisibility(View.VISIBLE);
            tv_register2_error_tip.setText(R.string.forgetpwd_err_activate_code_null);
            return;
        }
        //请求是否是系统验证码
        showProgress();
        SMSSDK.getInstance().checkSmsCodeAsyn(strEmail, validCode, new SmscheckListener() {

            @Override
            public void checkCodeSuccess(String uuid) {

                // The register request uses the country code and zone from the RegisterCountry
                // extra; the empty strings and boolean flags are passed as they stand.
                RegisterRequest registerRequest = new RegisterRequest(
                        strEmail, strPwd,
                        mRegisterCountry.getCode(),
                        "",
                        "", false,

                        mRegisterCountry.getZone(), true);
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo request, int errCode, String error) {
                        hideProgress("");
                        setErrorTipView(error);
                    }

                    @Override
                    public  void onResponseSucceed(ResponseInfo request, Object result) {
                        // Login takes its zone from Account.getInstance(), not from strZone.
                        LoginRequest loginRequest = new LoginRequest(RegisterActivity_2.this, strEmail, strPwd,
                                Account.getInstance().getZone(), "");//注册邮箱后直接登录
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo request, Object result) {
                                hideProgress("");
                                // Stores the login state before navigating: it clears the
                                // third-party flag, saves the encoded account and sets the account
                                // name.
                                new AppSettings(ZendevoApplication.getInstance()).setNewThirdPartyLogin(false);
                                new AppSettings(ZendevoApplication.getInstance())
                                        .setSpUsername(CodecUtils.encode(strEmail));

                                Account.getInstance().setUserName(strEmail);
                                InitRequest initRequest = new InitRequest();
                                // The init request is enqueued with no listener, so goToMain runs
                                // without waiting for its result.
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(null, initRequest).build());
                                goToMain();
                            }


                            @Override
                            public void onResponseFailed(ResponseInfo request, int errCode, String error) {
                                hideProgress("");
                                setErrorTipView(error);
                            }
                        }, loginRequest).build());
                    }
                }, registerRequest).build(), Register_2_Tag);
            }

            @Override
            public void checkCodeFail(int errCode, String errMsg) {
                hideProgress("");
                // Every check failure shows the same invalid-code tip; errCode and errMsg are not
                // shown.
                setErrorTipView(R.string.forgetpwd_valid_invalid); //验证码错误
            }
        });
    }

    /**
     * The two overloads show the tip with either a server text or a string resource; the null
     * check skips the update when the view field has been cleared.
     */
    private void setErrorTipView(String error) {
        if (tv_register2_error_tip != null) {
            tv_register2_error_tip.setVisibility(View.VISIBLE);
            tv_register2_error_tip.setText(error);
        }
    }

    private void setErrorTipView(int error) {
        if (tv_register2_error_tip != null) {
            tv_register2_error_tip.setVisibility(View.VISIBLE);
            tv_register2_error_tip.setText(error);
        }
    }

    /**
     * INVISIBLE hides the tip but keeps its layout space, so the screen does not shift when it
     * comes back.
     */
    private  void setTipView() {
        if (tv_register2_error_tip != null) {
            tv_register2_error_tip.setVisibility(View.INVISIBLE);
        }

    }


}
