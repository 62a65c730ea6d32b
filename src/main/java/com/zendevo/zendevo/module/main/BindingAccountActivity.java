/*
 * Lets the user bind an email address or a phone number to the account, with the mode taken from
 * the cached "isbingemil" flag that initControl reads once. A tap on the bind button clears the
 * old error and validates the input. It then asks ExistsAccountHandle whether that account exists,
 * and only the not-exists result goes on to BindingAccount. That method either sends a bind-email
 * request or asks SMSSDK for a code, and on success opens AccountValidCodeActivity. Every failure
 * appears in the one tvBindingErrorTip view, which any edit of the input hides again.
 */
package com.zendevo.zendevo.module.main;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.module.login.ExistsAccountHandle;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.BindEmailRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import prefs.AppSettings;

public class BindingAccountActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.tv_email_phone)
    TextView tvEmailPhone;
    @BindView(R.id.et_email_phone)
    CommonEditText etEmailPhone;
    @BindView(R.id.btn_binding_account)
    Button btnBindingAccount;
    @BindView(R.id.tv_binding_error_tip)
    TextView tvBindingErrorTip;
    /**
     * Picks email or phone mode for the labels, the validation and the sending path; it stays true
     * unless the cache holds a value.
     */
    private boolean isEmail = true;

    private void initControl() {
        // A non-null cached value must be a Boolean, or the cast below throws ClassCastException;
        // when the value is absent, the email default is kept.
        Object isBindEmail = ZendevoApplication.getInstance().getCache("isbingemil",false);
        if (isBindEmail != null) {
            this.isEmail = (boolean) isBindEmail;
        }

        if (isEmail){
            etEmailPhone.setHint(getString(R.string.email));
            navigateTitle.setText(R.string.email);
            tvEmailPhone.setText(R.string.please_enter_the_email_to_bind_your_account);
            btnBindingAccount.setText(R.string.bind_email);
        }else {
            etEmailPhone.setHint(getString(R.string.phone_number));
            navigateTitle.setText(R.string.phone_number);
            tvEmailPhone.setText(R.string.please_enter_the_phone_number_to_bind_your_account);
            btnBindingAccount.setText(R.string.bind_phone_number);
        }
        // Any change to the input, empty or not, hides the error tip, so a message never outlives
        // the text it described.
        this.etEmailPhone.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
            @Override
            public void haveInput(boolean isHaveInput) {
                BindingAccountActivity.this.setTipView();
            }

            @Override
            public void focusValidate(String isnull) {

            }

            @Override
            public void visibleTip() {
            }
        });
    }


    /**
     * Returns false after showing the error for the first check that fails; in phone mode the
     * sent-code counter is tested last, only once the number is well formed.
     */
    private boolean isEmailorPhoneValidate() {
        String account = etEmailPhone.getText();
        if (isEmail) {

            if (TextUtils.isEmpty(account)){
                setErrorTipView(R.string.register_email_is_null);
                return false;
            }else {
                // String.matches needs the whole input to fit: word characters optionally joined
                // by -, + or ., then an @, then word groups joined by - or . with at least one dot
                // before a final word group, so text with no dot after the @ is refused.
                String pattern = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
                if (!account.matches(pattern)) {
                    setErrorTipView(R.string.account_format_is_incorrect);
                    return false;
                }
            }
        } else {
            if (TextUtils.isEmpty(account)){
                setErrorTipView(R.string.please_enter_the_phone_number_to_bind_your_account);
                return false;
            }else {
                if (!CommonUtils.isPhoneNumber(account)) {
                    setErrorTipView(R.string.account_format_is_incorrect);
                    return false;
                }
                // The counter is raised in getCodeSuccess of BindingAccount; once it reaches 10,
                // for example after ten codes sent, the next attempt is refused here before any
                // SMS request.
                int sms_number = new AppSettings(this).getSmsCodeAsynNumber();
                if (sms_number > 10 || sms_number == 10) {
                    setErrorTipView(R.string.messages_number_upper_limit);
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * Takes a string resource id, while the String overload below shows server text as is; both do
     * nothing when the view reference is null, as it is after the bindings are cleared.
     */
    private void setErrorTipView(int msg) {
        if (tvBindingErrorTip != null) {
            tvBindingErrorTip.setVisibility(View.VISIBLE);
            tvBindingErrorTip.setText(msg);
        }
    }

    private void setErrorTipView(String msg) {
        if (tvBindingErrorTip != null) {
            tvBindingErrorTip.setVisibility(View.VISIBLE);
            tvBindingErrorTip.setText(msg);
        }
    }


    /**
     * GONE rather than INVISIBLE, so the layout closes up the space the tip took.
     */
    private void setTipView() {
        if (null != tvBindingErrorTip) {
            tvBindingErrorTip.setVisibility(View.GONE);
        }
    }



    /**
     * Runs only after the existence check reports the account missing; the progress shown by
     * onViewClicked stays up until one of the callbacks here hides it.
     */
    public void BindingAccount(){
        String account = etEmailPhone.getText();
        if (isEmail){

            BindEmailRequest bindEmailRequest = new BindEmailRequest(account);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo request, int responseCode, String errMsg) {
                    hideProgress("");
                    setErrorTipView(errMsg);
                }

                @Override
                public void onResponseSucceed(ResponseInfo request, Object response) {
                    hideProgress("");
                    ActivityNavigator.startActivity(BindingAccountActivity.this, AccountValidCodeActivity.class, false);
                    setTipView();
                }
            }, bindEmailRequest).build());
        }else {
            // On success the shared send counter in AppSettings is raised before moving on, and
            // that is the value the limit in isEmailorPhoneValidate reads.
            SMSSDK.getInstance().getSmsCodeAsyn(account, "1", new SmscodeListener() {
                @Override
                public void getCodeFail(int errCode, final String errMsg) {
                    setErrorTipView(R.string.forgetpwd_request_valid_err);
                    hideProgress("");
                }

                @Override
                public void getCodeSuccess(String msg) {
                    hideProgress("");
                    AppSettings appSettings = new AppSettings(BindingAccountActivity.this);
                    appSettings.increaseSmsCodeAsynNumber();

                    ActivityNavigator.startActivity(BindingAccountActivity.this, AccountValidCodeActivity.class, false);

                    setTipView();
                }
            });
        }
        // Stored under "register_email" as soon as the request starts, in both modes and whatever
        // the outcome, even when the account is a phone number.
        ZendevoApplication.getInstance().putCache("register_email", account);
    }


    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, and bind must run before initControl,
        // which writes to the bound views.
        setContentView(R.layout.activity_binding_account);
        ActivityStack.activities.add(this);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_binding_account})
    public void onViewClicked(View view) {
        // For either button, the old error is cleared and the keyboard hidden before the switch.
        setTipView();
        CommonUtils.hideSoftKeyboard(this);
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_binding_account:
                if (!isEmailorPhoneValidate()) {
                    return;
                }
                String account = etEmailPhone.getText();
                // Progress stays visible across the existence check and, when that passes, across
                // the bind request too.
                this.showProgress();
                new ExistsAccountHandle(new ExistsAccountHandle.ExistsAccountCallback() {
                    @Override
                    public void onZoneResult(EFosCloudZone zone, int statusCode) {
                        // An account that already exists in any state cannot be bound
                        if (statusCode == 0) {
                            hideProgress("");
                            if (isEmail){
                                setErrorTipView(R.string.failed_to_email_already_registered);
                            }else {
                                setErrorTipView(R.string.failed_to_bind_phone_number);
                            }
                        } else  if (statusCode == 2) {
                            hideProgress("");
                            if (isEmail){
                                setErrorTipView(R.string.failed_to_email_already_registered);
                            }else {
                                setErrorTipView(R.string.failed_to_bind_phone_number);
                            }
                        } else if (statusCode == R.string.s_account_not_activation) {
                            hideProgress("");
                            if (isEmail){
                                setErrorTipView(R.string.failed_to_email_already_registered);
                            }else {
                                setErrorTipView(R.string.failed_to_bind_phone_number);
                            }

                        } else if (statusCode == R.string.forgetpwd_account_not_exists) {
                            // Only this result goes on to binding; a status code that matches no
                            // branch here takes no action.
                            BindingAccount();

                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        // A failed check hides progress and shows the s_login_fail text.
                        hideProgress("");
                        setErrorTipView(getString(R.string.s_login_fail));
                    }
                }).checkAccount(account);


                break;
        }
    }
}
