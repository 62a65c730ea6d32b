/*
 * Runs the cloud account sign-in screen, checking the typed account and password before a zone
 * lookup and then a login request. A successful login starts init and account-info requests and
 * then either opens the main screen or, for an account needing a second factor, offers to send a
 * verification code by email or SMS. Fingerprint or gesture unlock screens return through
 * onActivityResult, which replays the login with the stored encoded credentials and sets
 * ISFINGERPRINT so the second-factor prompt is skipped. Text listeners keep two input flags that
 * decide when the login button is enabled. The loading dialog's dismissal cancels requests under
 * the two tag strings.
 */
package com.zendevo.zendevo.module.login;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.common.userwidget.VariableButton02;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.LoadingDialog;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.main.LoginAuthenticationCodeActivity;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.zendevo.zendevo.module.security.FingerprintUnlockActivity;
import com.zendevo.zendevo.module.security.GestureUnlockActivity;
import com.ivyiot.IvySmart.R;

import app.util.StatusBarUtils;
import app.util.CodecUtils;
import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import prefs.AppSettings;

import request.LoginRequest;
import request.AccountInfoRequest;
import request.InitRequest;
import request.SendAuthCodeRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;
import net.UrlBuilder;

/**
 * Login screen that also acts as the click handler for every bound control, dispatching on the
 * view id in onClick.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_login)
    VariableButton01 btn_login;
    @BindView(R.id.btn_register)
    VariableButton02 btn_register;
    @BindView(R.id.btn_protocol)
    TextView btn_protocol;
    @BindView(R.id.btn_privacy_notices)
    TextView btn_privacy_notices;
    @BindView(R.id.chk_agree)
    CheckedTextView chk_agree;
    @BindView(R.id.btn_forget)
    TextView btn_forget;
    @BindView(R.id.ly_protocol)
    View ly_protocol;
    @BindView(R.id.tv_login_error_tip)
    TextView tv_login_error_tip;
    @BindView(R.id.tv_login_with_other_way)
    TextView tv_login_with_other_way;

    /**
     * The two tag strings are passed to cancelRequest in destroy and again whenever the loading
     * dialog is dismissed.
     */
    private String LoginTag = "loginTag";
    private String GetZoneTag = "getZoneTag";
    private LoadingDialog dialog_wait = null;
    private String userId = "";
    private String pwd = "";
    @BindView(R.id.iv_left_arrow)
    ImageView iv_left_arrow;
    /**
     * Set to true only by a successful fingerprint or gesture result and back to false by the
     * login button. On success it skips the authentication dialog and marks the account as logged
     * in.
     */
    private boolean ISFINGERPRINT;
    /**
     * Request codes are odd and result codes even. Each unlock screen is started with its request
     * code and is expected to answer with the matching result code.
     */
    private final static int REQUEST_CODE_FINGERPRINT_UNLOCK = 1;
    private final static int RESULT_CODE_FINGERPRINT = 2;
    private final static int REQUEST_CODE_GESTURE_UNLOCK = 3;
    private final static int RESULT_CODE_GESTURE = 4;
    /**
     * Passed unchanged as an extra to the verification code login screen.
     */
    private boolean ISONKEYLOGIN;
    /**
     * Public, so the verification code screen can reply with RESULT_CODE_ONKEY_LOGIN under this
     * request code.
     */
    public static final int REQUEST_CODE_ONKEY_LOGIN = 5;
    public static final int RESULT_CODE_ONKEY_LOGIN = 6;
    @BindView(R.id.ei_username)
    CommonEditText ei_username;
    @BindView(R.id.pi_pwd)
    CommonEditText pi_pwd;
    @BindView(R.id.ly_verification_code_login)
    LinearLayout ly_verification_code_login;
    @BindView(R.id.ly_bg)
    View ly_bg;
    /**
     * Input flags for the two text fields. The login button is enabled only while both are true.
     */
    private boolean email_has_input = false;
    private boolean psw_has_input = false;
    private boolean chk_agree_state = false;
    private Unbinder unbinder;

    /**
     * Shared listener for LoginRequest. On success it acts only when the request name is
     * "LoginFosCloud" and ignores any other name.
     */
    ResponseListener callback = new ResponseListener() {
        @Override
        public void onResponseSucceed(ResponseInfo responseInfo, Object data) {
            switch (responseInfo.getRequestName()) {
                case "LoginFosCloud":
                    // Persists state for a password login: the third-party flag is cleared, and
                    // the username is stored encoded in settings and plain in Account, both taken
                    // from the trimmed text field.
                    new AppSettings(
                            ZendevoApplication.getInstance())
                            .setNewThirdPartyLogin(false);
                    new AppSettings(
                            ZendevoApplication.getInstance())
                            .setSpUsername(CodecUtils.encode(ei_username.editText.getText().toString()
                                    .trim()));
                    Account.getInstance().setUserName(
                            ei_username.editText.getText().toString().trim());
                    // Both follow-up requests are built with a null listener, so their results are
                    // not handled on this screen.
                    InitRequest initRequest = new InitRequest();
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, initRequest).build());
                    AccountInfoRequest accountInfoRequest = new AccountInfoRequest();
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, accountInfoRequest).build());
                    // The check uses whatever authentication value Account holds at this point. A
                    // value of 2 on a typed-password login stops here and offers the code dialog
                    // instead of opening the main screen.
                    if (Account.getInstance().getAuthentication() == 2 && !ISFINGERPRINT) {
                        hideProgress();
                        showLoginAuthenticationDialog();
                    } else {
                        if (ISFINGERPRINT) {
                            // Fingerprint or gesture logins skip the code step, so the logged-in
                            // flag is written to shared preferences before leaving.
                            Account account = Account.getInstance();
                            account.setIsLogin(true);
                            account.writeSharePreference(ZendevoApplication.getInstance());
                        }
                        goToMain();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onResponseFailed(ResponseInfo responseInfo, int appErrorCode, String httpErrorBody) {
            // The spinner is removed first so the error toast is not shown behind it.
            hideProgress();
            errorResultProcess(appErrorCode, httpErrorBody);
        }
    };

    /**
     * The username Account already holds picks the channel. If it is not a phone number, the
     * server sends an email code; otherwise the SMS SDK requests a code for that number. Both
     * success paths open the code entry screen.
     */
    private void GotoLoginAuthenticationCodeActivity() {
        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            //邮箱
            showProgress();
            SendAuthCodeRequest sendAuthCodeRequest = new SendAuthCodeRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

                // Email path failure: the spinner is hidden and errorResultProcess is called with
                // the server's body text.
                @Override
                public void onResponseFailed(ResponseInfo responseInfo,
                                             int actionType,
                                             String responseString) {
                    hideProgress("");
                    errorResultProcess(R.string.forgetpwd_request_valid_err,
                            responseString);
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo,
                                              Object object) {
                    hideProgress("");
                    ActivityNavigator.startActivity(LoginActivity.this, LoginAuthenticationCodeActivity.class, false, true);
                }
            }, sendAuthCodeRequest).build());
        } else {
            //手机
            showProgress();
            // The stored username is passed directly as the phone number. The SDK reports back on
            // the listener below.
            SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String uuid) {
                    hideProgress("");
                    ActivityNavigator.startActivity(LoginActivity.this, LoginAuthenticationCodeActivity.class, false, true);
                }

                @Override
                public void getCodeFail(int errCode, String errMsg) {
                    // Phone path failure: the SDK's message goes in as the body, and the spinner
                    // is hidden afterwards.
                    errorResultProcess(R.string.forgetpwd_request_valid_err,
                            errMsg);
                    hideProgress("");
                }
            });
        }
    }

    /**
     * When show is true, the fingerprint label is used if the device supports fingerprint.
     * Otherwise the gesture label is used only if settings hold a non-empty value under the
     * unlock_user key, and the view is hidden if that value is empty. The null check covers calls
     * made before the view is bound.
     */
    private void controlOtherUnlockWayView(boolean show) {
        if (tv_login_with_other_way == null) return;
        if (show) {
            tv_login_with_other_way.setVisibility(View.VISIBLE);
            if (CommonUtils.isFingerprintSupported()) {
                tv_login_with_other_way.setText(R.string.sign_in_with_fingerprint);
            } else {
                String gestureInfo = new AppSettings(
                        ZendevoApplication.getInstance())
                        .getStringValue(unlock_user);
                if (TextUtils.isEmpty(gestureInfo)) {
                    tv_login_with_other_way.setVisibility(View.GONE);
                } else {
                    tv_login_with_other_way.setText(R.string.sign_in_with_gesture);
                }
            }
        } else {
            tv_login_with_other_way.setVisibility(View.GONE);
        }
    }

    /**
     * Loaded in initControl from getEnableUnlockUser. An empty value means no account is set up
     * for quick unlock. It is compared with the typed username and also used as a settings key.
     */
    private String unlock_user = "";

    /**
     * Opens the in-app web screen with the same two extra keys that the terms and privacy links
     * pass in onClick.
     */
    private void doRedirect(String url, String title) {
        Intent intent = new Intent();
        intent.setClass(this, ThirdWebActivity.class);
        intent.putExtra("redirectUrl", url);
        intent.putExtra("extar_third_web_tittle", title);
        startActivity(intent);
    }

    /**
     * Every failure is first logged as a "Login_EnterFail" analytics event carrying the code. The
     * code then picks which toast text is shown, and any code not listed falls to the generic
     * login-failure text.
     */
    private void errorResultProcess(int actionType, String responseString) {
        Bundle bundle = new Bundle();
        bundle.putInt("LoginFailResult", actionType);
        AnalyticsTracker.getInstance().logCameraEvent("Login_EnterFail", bundle, null);

        switch (actionType) {
            case 20010:
            case 30060:
            case 30061:
                setLoginErrorStyle(getString(R.string.foscloud_err_userorpwd));
                break;
            case 1244:
                setLoginErrorStyle(getString(R.string.s_login_fail));
                break;
            case 30010:
            case 30020:
                setLoginErrorStyle(getString(R.string.s_login_fail));
                break;
            case 30080:
                setLoginErrorStyle(getString(R.string.s_account_not_activation));
                break;
            // repeated wrong passwords: the response carries base64-encoded JSON with attempt counts
            case 30094:
            case 30095:
                try {
                    // Each counter stays 0 when its key is missing, so a body without
                    // failedAttempts shows the plain wrong-password text.
                    int maxTime = 0;
                    int failedAttempts = 0;
                    int remainingAttempts = 0;
                    int remainLockTimeMin = 0;
                    JSONObject jsonObject = new JSONObject(
                            new String(Base64.decode(responseString,
                                    Base64.DEFAULT)));
                    if (jsonObject.has("maxTime")) {
                        maxTime = jsonObject.getInt("maxTime");
                    }
                    if (jsonObject.has("failedAttempts")) {
                        failedAttempts = jsonObject.getInt("failedAttempts");
                    }
                    if (jsonObject.has("remainingAttempts")) {
                        remainingAttempts = jsonObject
                                .getInt("remainingAttempts");
                    }
                    if (jsonObject.has("remainLockTimeMin")) {
                        remainLockTimeMin = jsonObject
                                .getInt("remainLockTimeMin");
                    }
                    // The wrong-password text depends on failedAttempts. For example, 5 shows the
                    // plain text, 8 shows tip1 with remainingAttempts, and 10 shows tip2 with
                    // remainLockTimeMin.
                    if (failedAttempts <= 6) {
                        setLoginErrorStyle(R.string.s_wrong_password);
                    } else if (failedAttempts <= 9) {
                        setLoginErrorStyle(getString(R.string.s_login_wrong_password_tip1,
                                remainingAttempts + ""));
                    } else {
                        setLoginErrorStyle(getString(R.string.s_login_wrong_password_tip2,
                                remainLockTimeMin + ""));
                    }
                } catch (Exception e) {
                    // A body that fails base64 decoding or JSON parsing, including the empty
                    // string passed from onError, shows the plain wrong-password text.
                    setLoginErrorStyle(R.string.s_wrong_password);
                }
                break;
            default:
                setLoginErrorStyle(getString(R.string.s_login_fail));
                break;
        }
    }

    @Override
    public void create() {
        ActivityStack.activities.add(this);
        setContentView(R.layout.loginactivity);
        ButterKnife.bind(this);
        initControl();
        Constant.loginActivityShowing = true;
    }

    @Override
    public void destroy() {
        Constant.loginActivityShowing = false;
        ActivityStack.activities.remove(this);
        RequestManager.getInstance().cancelRequest(GetZoneTag);
        RequestManager.getInstance().cancelRequest(LoginTag);
    }

    /**
     * Hides the spinner, opens the main screen, then clears the cache.
     */
    private void goToMain() {
        hideProgress();
        ActivityNavigator.startActivity(this, MainActivity.class, true, true);
        CommonUtils.clearCache();
    }

    /**
     * Wires every click target, styles the links, loads the quick-unlock user and fills the
     * fields, then attaches the input listeners.
     */
    private void initControl() {
        // Theme style 0 gets the gradient background; any other value gets the dark background
        // colour.
        if (ActivityStack.themeConfig.themeStyle == 0) {
            ly_bg.setBackgroundResource(R.drawable.login_gradient_bg);
        } else {
            ly_bg.setBackgroundResource(R.color.dark_main_bg);
        }
        btn_login.setOnClickListener(this);
        btn_forget.setOnClickListener(this);
        btn_register.setOnClickListener(this);
        iv_left_arrow.setOnClickListener(this);
        ly_verification_code_login.setOnClickListener(this);
        btn_protocol.setOnClickListener(this);
        btn_privacy_notices.setOnClickListener(this);
        chk_agree.setOnClickListener(this);

        ly_protocol.setVisibility(View.GONE);
        // Adds underline and anti-alias flags to the terms link and an underline to the privacy
        // link.
        btn_protocol.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        btn_privacy_notices.setPaintFlags(btn_privacy_notices.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_login_with_other_way.setOnClickListener(this);

        // This must run before initControlValue, which compares the restored username with
        // unlock_user.
        unlock_user = new AppSettings(ZendevoApplication.getInstance()).getEnableUnlockUser();

        initControlValue();

        ei_username.setEditExpandFuncListener(
                new CommonEditText.EditExpandFuncListener() {

                    @Override
                    public void visibleTip() {

                    }

                    @Override
                    public void haveInput(boolean hasInput) {
                        email_has_input = hasInput;
                        if (hasInput && psw_has_input) {
                            btn_login.setEnabled(true);
                        } else {
                            btn_login.setEnabled(false);
                            controlOtherUnlockWayView(false);
                        }
                        if (hasInput) {
                            if (!TextUtils.isEmpty(unlock_user) && unlock_user.equals(ei_username.editText.getText().toString())) {
                                controlOtherUnlockWayView(true);
                            } else {
                                controlOtherUnlockWayView(false);
                            }
                        }
                        setTipView();
                    }

                    @Override
                    public void focusValidate(String str) {

                    }
                });

        pi_pwd.setEditExpandFuncListener(
                new CommonEditText.EditExpandFuncListener() {

                    @Override
                    public void visibleTip() {

                    }

                    // Password listener. It only updates the flag and the button; it never changes
                    // the quick-unlock option.
                    @Override
                    public void haveInput(boolean hasInput) {
                        psw_has_input = hasInput;
                        if (hasInput && email_has_input) {
                            btn_login.setEnabled(true);
                        } else {
                            btn_login.setEnabled(false);
                        }
                        setTipView();
                    }

                    @Override
                    public void focusValidate(String str) {

                    }
                });

        // Records in settings that the login view has been opened.
        new AppSettings(ZendevoApplication.getInstance()).setAppAlreadyOpenLoginView(true);
    }

    /**
     * Fills the username from the encoded value stored in settings and always clears the password,
     * then recomputes the input flags from the fields.
     */
    private void initControlValue() {
        String username = new AppSettings(
                ZendevoApplication.getInstance())
                .getCloudUsername();
        username = CodecUtils.decode(username);
        ei_username.editText.setText(username);
        pi_pwd.editText.setText("");

        email_has_input = !TextUtils.isEmpty(ei_username.editText.getText().toString());
        psw_has_input = !TextUtils.isEmpty(pi_pwd.editText.getText().toString());
        chk_agree_state = chk_agree.isChecked();

        if (email_has_input && psw_has_input) {
            btn_login.setEnabled(true);
        }
        // If the restored username is the quick-unlock user, the fingerprint or gesture option is
        // shown at once.
        if (!TextUtils.isEmpty(unlock_user) && unlock_user.equals(ei_username.editText.getText().toString())) {
            controlOtherUnlockWayView(true);
        }
    }

    private boolean isEmailorPhoneValidate(String mail) {
        if (TextUtils.isEmpty(mail)) {
            setLoginErrorStyle(getString(R.string.register_email_is_null));
            return false;
        }

        if (!mail.matches("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*")
                && !CommonUtils.isPhoneNumber(mail)) {
            setLoginErrorStyle(R.string.account_format_is_incorrect);
            return false;
        }
        return true;
    }

    /**
     * Only checks for emptiness. Length and content are left to the server.
     */
    private boolean isPwdValidate(String pwd) {
        if (TextUtils.isEmpty(pwd)) {
            setLoginErrorStyle(getString(R.string.input_pwd));
            return false;
        }
        return true;
    }

    /**
     * Validation failures return before the spinner is shown. After that, the account's zone is
     * resolved first, and only a zone result of 0 goes on to the actual login request.
     */
    private void loginCloudPlant(final String account, final String pwd) {
        if (!isEmailorPhoneValidate(account) || !isPwdValidate(pwd)) {
            return;
        }

        showProgress("");

        AccountZoneHandle handle = new AccountZoneHandle(new AccountZoneHandle.AccountZoneCallback() {

            @Override
            public void onZoneResult(EFosCloudZone zone, int errCode) {
                if (errCode == 0) {
                    // The request takes the zone held by Account, not the zone argument of this
                    // callback.
                    LoginRequest loginRequest = new LoginRequest(LoginActivity.this, account, pwd, Account.getInstance().getZone(), "1");
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(callback, loginRequest).build());
                } else if (errCode == 2) {
                    hideProgress();
                    ActivityNavigator.startActivity(LoginActivity.this, AccountsActivity.class, false, true);
                } else {
                    // Any other code clears the stored account info and shows that code as a
                    // string resource. A non-null zone also opens the resend screen with the
                    // trimmed email and the zone text.
                    Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
                    hideProgress();
                    setLoginErrorStyle(getString(errCode));

                    if (zone != null) {
                        //跳转到重新发送验证邮箱界面
                        Map<String, String> params = new HashMap<>();
                        params.put("register_email", ei_username.editText.getText().toString().trim());
                        params.put("register_zone", zone.toString());
                        ActivityNavigator.startActivity(LoginActivity.this, AccountResendActivity.class, false, params, true);
                    }
                }
            }

            @Override
            public void onError(int defaultErrCode) {
                hideProgress();
                errorResultProcess(defaultErrCode, "");
            }
        });

        handle.checkAccount(account);
    }

    /**
     * Reuses the shared confirm layout. OK closes the dialog and finishes this screen; Cancel only
     * closes the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        final TextView cancelBtn = (TextView) dialog
                .findViewById(R.id.delete_cancel);
        final TextView okBtn = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog
                .findViewById(R.id.tv_delete_title);

        okBtn.setText(R.string.s_ok);
        cancelBtn.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.s_exit_message);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Same layout as the exit dialog. The title uses the same phone-or-email test as
     * GotoLoginAuthenticationCodeActivity, and OK closes the dialog before sending the code.
     */
    private void showLoginAuthenticationDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        final TextView cancelBtn = (TextView) dialog.findViewById(R.id.delete_cancel);
        final TextView okBtn = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        okBtn.setText(R.string.forgetpwd_reset_password_send);
        cancelBtn.setText(R.string.s_cancel);
        if (!CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            tv_delete_title.setText(R.string.show_login_authentication_dialog_email);
        } else {
            tv_delete_title.setText(R.string.show_login_authentication_dialog_phone);
        }

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                GotoLoginAuthenticationCodeActivity();
            }
        });
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_FINGERPRINT_UNLOCK == requestCode || REQUEST_CODE_GESTURE_UNLOCK == requestCode || requestCode == REQUEST_CODE_ONKEY_LOGIN) {
            if (RESULT_CODE_FINGERPRINT == resultCode || RESULT_CODE_GESTURE == resultCode) {
                //解锁成功
                userId = new AppSettings(
                        ZendevoApplication.getInstance())
                        .getCloudUsername();
                // Username and password are stored encoded in settings, so each is decoded before
                // use. Unlike the login button path, the values are not trimmed.
                userId = CodecUtils.decode(userId);
                pwd = new AppSettings(
                        ZendevoApplication.getInstance())
                        .getCloudPwd();
                pwd = CodecUtils.decode(pwd);
                ISFINGERPRINT = true;
                loginCloudPlant(userId, pwd);
            } else if (RESULT_CODE_ONKEY_LOGIN == resultCode) {
                iv_left_arrow.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onBackPressedCompat() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        ToastUtil.cancelToast();
        setTipView();
        CommonUtils.hideSoftKeyboard(this);
        switch (v.getId()) {
            case R.id.btn_login:
                // A typed login trims both fields and clears ISFINGERPRINT, so a second-factor
                // account gets the code dialog.
                userId = ei_username.editText.getText().toString().trim();
                pwd = pi_pwd.editText.getText().toString().trim();
                ISFINGERPRINT = false;
                loginCloudPlant(userId, pwd);
                break;
            case R.id.btn_register:
                //跳转到注册界面
                ActivityNavigator.startActivity(LoginActivity.this, LocationActivity.class, false, true);
                AnalyticsTracker.getInstance().logCameraEvent("Login_Registration", null, null);
                break;
            case R.id.btn_forget:
                Map<String, String> params = new HashMap<>();
                params.put("forget_pwd_username", ei_username.editText.getText().toString().trim());
                ActivityNavigator.startActivity(this, ForgetPwdActivity_1.class, false, params, true);
                break;
            case R.id.chk_agree:
                // The checked state is toggled by hand here. Checking re-reads both fields and may
                // enable the login button, while unchecking only clears chk_agree_state and leaves
                // the button as it was.
                chk_agree.setChecked(!chk_agree.isChecked());
                if (chk_agree.isChecked()) {
                    chk_agree_state = true;
                    email_has_input = !TextUtils.isEmpty(ei_username.editText.getText().toString());
                    psw_has_input = !TextUtils.isEmpty(pi_pwd.editText.getText().toString());
                    if (email_has_input && psw_has_input) {
                        btn_login.setEnabled(true);
                    }
                } else {
                    chk_agree_state = false;
                }
                break;
            case R.id.btn_protocol:
                Map<String, String> paramUrl = new HashMap<>();
                // The link URL comes from UrlBuilder with the inverted domestic-region flag, and
                // the title is passed as the web screen's title extra.
                paramUrl.put("redirectUrl", UrlBuilder.getTermsUrl(!ActivityNavigator.isDomesticRegion()));
                paramUrl.put("extar_third_web_tittle", getString(R.string.terms_of_service_tittle));
                ActivityNavigator.startActivity(LoginActivity.this, ThirdWebActivity.class, false, paramUrl);
                break;
            case R.id.btn_privacy_notices:
                Map<String, String> privacy_param = new HashMap<>();
                privacy_param.put("redirectUrl", UrlBuilder.getPrivacyUrl(!ActivityNavigator.isDomesticRegion()));
                privacy_param.put("extar_third_web_tittle", getString(R.string.register_privacy_notices));
                ActivityNavigator.startActivity(LoginActivity.this, ThirdWebActivity.class, false, privacy_param);
                break;
            case R.id.ly_verification_code_login:
                Intent intent = new Intent(this, VerificationCodeLoginActivity.class);
                intent.putExtra("ISONKEYLOGIN", ISONKEYLOGIN);
                // Started for a result so the screen can answer with RESULT_CODE_ONKEY_LOGIN.
                startActivityForResult(intent, REQUEST_CODE_ONKEY_LOGIN);
                break;
            case R.id.tv_login_with_other_way:
                //其他方式登录
                if (CommonUtils.isFingerprintSupported()) {
                    //跳转到指纹界面
                    startActivityForResult(new Intent(LoginActivity.this, FingerprintUnlockActivity.class), REQUEST_CODE_FINGERPRINT_UNLOCK);
                } else {
                    //跳转到手势界面
                    startActivityForResult(new Intent(LoginActivity.this, GestureUnlockActivity.class), REQUEST_CODE_GESTURE_UNLOCK);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ei_username.editText.setText(savedInstanceState.getString("saved_username"));
        // The restored text replaces the blank password set in create. The password is not saved
        // by onSaveInstanceState, so it restores as blank.
        pi_pwd.editText.setText(savedInstanceState.getString("saved_password"));
    }

    @Override
    public void onResume() {
        super.onResume();
        initView();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("saved_username", ei_username.editText.getText().toString());
    }

    @Override
    public void onStop() {
        hideProgress();
        super.onStop();
    }

    /**
     * Does nothing if the loading dialog was never created.
     */
    public void hideProgress() {
        if (dialog_wait != null) {
            dialog_wait.dismiss();
        }
    }

    /**
     * The domestic region uses a phone-or-email hint and shows the verification code login row.
     * Other regions use an email hint, and the row keeps its layout visibility.
     */
    public void initView() {
        if (ActivityNavigator.isDomesticRegion()) {
            ei_username.editText.setHint(getString(R.string.phone_email));
            ei_username.editText.setHint(getString(R.string.phone_email));
            ly_verification_code_login.setVisibility(View.VISIBLE);

        } else {
            ei_username.editText.setHint(getString(R.string.email));
        }

        // Cache values, when present, must be Boolean, or the casts below throw; a missing value
        // counts as false.
        Object is_from_forget_pwd_to_login = ZendevoApplication.getInstance().getCache("is_from_forget_pwd_to_login");
        Object is_from_register_to_login = ZendevoApplication.getInstance().getCache("is_from_register_to_login");

        boolean is_from_forget_pwd_to_login_value = false;
        if (is_from_forget_pwd_to_login != null) {
            is_from_forget_pwd_to_login_value = (boolean) is_from_forget_pwd_to_login;
        }

        boolean is_from_register_to_login_value = false;
        if (is_from_register_to_login != null) {
            is_from_register_to_login_value = (boolean) is_from_register_to_login;
        }

        // Returning from either flow reloads the stored username and clears the password.
        if (is_from_forget_pwd_to_login_value || is_from_register_to_login_value) {
            initControlValue();
        }

        // After registering, the registered email replaces the username only when both the cached
        // email and password exist; the password is never filled in.
        if (is_from_register_to_login_value) {
            boolean has_register_email = false;
            Object register_email_object = ZendevoApplication.getInstance().getCache("register_email", has_register_email);
            Object register_pwd_object = ZendevoApplication.getInstance().getCache("register_pwd");
            if (register_email_object != null && register_pwd_object != null) {
                ei_username.editText.setText((String) register_email_object);
            }
        }

        // Flags are recomputed from the fields because the text may have changed above. The button
        // is only enabled here, never disabled.
        email_has_input = !TextUtils.isEmpty(ei_username.editText.getText().toString());
        psw_has_input = !TextUtils.isEmpty(pi_pwd.editText.getText().toString());
        chk_agree_state = chk_agree.isChecked();

        if (email_has_input && psw_has_input) {
            btn_login.setEnabled(true);
        }

        // Matches the status bar to the theme chosen in initControl: light with the gradient
        // colour for style 0, otherwise dark.
        if (ActivityStack.themeConfig.themeStyle == 0) {
            StatusBarUtils.setStatusBar(this, true, R.color.light_mine_user_gradient_bg_start);
        } else {
            StatusBarUtils.setStatusBar(this, false, R.color.dark_main_bg);
        }
    }

    /**
     * A resource id shows a centred toast; the String overload below shows a plain toast.
     */
    public void setLoginErrorStyle(int error) {
        ToastUtil.showCenterToast(error);
    }

    public void setLoginErrorStyle(String errorStrValue) {
        ToastUtil.showToastText(errorStrValue);
    }

    /**
     * Hides the inline error tip; errors are shown as toasts instead.
     */
    public void setTipView() {
        if (tv_login_error_tip != null) {
            tv_login_error_tip.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog is created once and reused, with its message replaced on each call. Its dismiss
     * listener, attached only at creation, cancels both tagged requests on every dismissal,
     * including those from hideProgress.
     */
    public void showProgress(String msg) {
        if (dialog_wait == null) {
            dialog_wait = new LoadingDialog(this, false);

            dialog_wait.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    RequestManager.getInstance().cancelRequest(GetZoneTag);
                    RequestManager.getInstance().cancelRequest(LoginTag);
                }
            });
        }
        dialog_wait.setMessage(msg);
        dialog_wait.show();
    }

}
