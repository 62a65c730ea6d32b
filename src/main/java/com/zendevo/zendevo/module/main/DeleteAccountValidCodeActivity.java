/*
 * Checks an SMS code sent to the account's phone number before account deletion can continue.
 * create() registers the activity, binds the views and starts a 90-second countdown that keeps the
 * resend button disabled. Each click first hides any error tip, then goes back, asks the SMS SDK
 * for a new code, or checks the typed code. A successful check opens
 * DeletePhoneAccountConfirmActivity; failures and limits are reported in the shared error tip, and
 * destroy() cancels the countdown.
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

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ShareDeviceCodeInput;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import prefs.AppSettings;

public class DeleteAccountValidCodeActivity extends BaseActivity {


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
     * One timer is created in initControl and reused: resend restarts it and destroy cancels it.
     */
    private CountDownTimer timer;
    /**
     * Countdown length in milliseconds, set to 90,000 in initControl; the timer ticks every 1,000.
     */
    private long TOTAL_TIME;


    private void initControl() {
        TOTAL_TIME = 1000 * 90;
        navigateTitle.setText(R.string.phone_number);
        tvEmailPhone.setText(R.string.verification_code_has_been_sent_to_your_phone);
        // The resend button starts disabled, and only onFinish enables it again.
        btn_resend_activate_email.setEnabled(false);
        timer = new CountDownTimer(TOTAL_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // The null check covers ticks that arrive after the bound button field has been
                // cleared.
                if (btn_resend_activate_email != null) {
                    String format = getResources().getString(R.string.forgetpwd_resend_activate_email);
                    // Integer division drops the fraction, so 45,600 ms left shows as 45.
                    String result = String.format(format, "" + millisUntilFinished / 1000);
                    btn_resend_activate_email.setText(result);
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

        // Hides the error tip whenever the code input reports its expand event.
        etValidcode.setEditExpandFuncListener(new ShareDeviceCodeInput.EditExpandListener() {
            @Override
            public void onEditExpand() {
                setTipView();
            }
        });

    }

    public void ResendActivateEmail() {
        // Stored count of requested codes, read from AppSettings; it grows only in getCodeSuccess,
        // so failed requests do not count toward the limit.
        int s = new AppSettings(this).getSmsCodeAsynNumber();
        // no more codes once 10 have been requested
        if (s > 10 || s == 10) {
            setErrorTipView(R.string.messages_number_upper_limit);
        } else {
            // The button is disabled and the countdown restarted before the request goes out, so
            // after a failure the user still waits for the countdown to end before trying again.
            btn_resend_activate_email.setEnabled(false);
            if (timer != null) {
                timer.start();
            }
            showProgress();
            // The code goes to the account's user name, used here as the phone number; the reply
            // arrives asynchronously, and each branch hides the progress shown above.
            SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
                @Override
                public void getCodeSuccess(String uuid) {
                    AppSettings settings = new AppSettings(DeleteAccountValidCodeActivity.this);
                    settings.increaseSmsCodeAsynNumber();
                    hideProgress("");
                    ToastUtil.showLongToast(R.string.verification_code_has_been_sent_to_your_phone);
                }

                @Override
                public void getCodeFail(int errCode, String msg) {
                    setErrorTipView(R.string.forgetpwd_request_valid_err);
                    hideProgress("");
                }
            });
        }
    }

    private void setErrorTipView(int resId) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(resId);
        }
    }

    public void VerifyAuthCode() {
        String inputCode = etValidcode.getText();
        // An empty entry shows the empty-code tip without calling the SDK.
        if (TextUtils.isEmpty(inputCode)) {
            setErrorTipView(R.string.forgetpwd_err_activate_code_null);
            return;
        }


        showProgress();
        SMSSDK.getInstance().checkSmsCodeAsyn(Account.getInstance().getUserName(), inputCode, new SmscheckListener() {
            @Override
            public void checkCodeSuccess(String uuid) {
                hideProgress("");
                // Only a successful check moves on to the final confirmation screen.
                ActivityNavigator.startActivity(DeleteAccountValidCodeActivity.this, DeletePhoneAccountConfirmActivity.class, true);
            }

            @Override
            public void checkCodeFail(int errCode, String msg) {
                hideProgress("");
                setErrorTipView(R.string.forgetpwd_valid_invalid);
            }
        });
    }

    @Override
    public void create() {
        // Here registration comes before setContentView, but bind must still follow it and precede
        // initControl, which uses the bound views.
        ActivityStack.activities.add(this);
        setContentView(R.layout.activity_login_authentication_code);
        ButterKnife.bind(this);
        initControl();

    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
        if (timer != null) {
            // Cancelling stops further ticks, so the timer no longer updates the button after the
            // screen is gone.
            timer.cancel();
        }
    }


    @OnClick({R.id.btn_verify_auth_code, R.id.btn_resend_activate_email, R.id.btn_navigate_left})
    public void onViewClicked(View v) {
        // Clearing the tip first means any error shown afterwards comes from the current click.
        setTipView();
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_resend_activate_email:
                ResendActivateEmail();
                break;
            case R.id.btn_verify_auth_code:
                VerifyAuthCode();
                break;
            default:
                break;
        }
    }

    /**
     * Same as the resource-id version, but for text that is already resolved.
     */
    private void setErrorTipView(String msg) {
        if (tvErrorTip != null) {
            tvErrorTip.setVisibility(View.VISIBLE);
            tvErrorTip.setText(msg);
        }
    }


    private void setTipView() {
        if (tvErrorTip != null) {
            // INVISIBLE rather than GONE keeps the tip's space, so the layout does not shift when
            // it reappears.
            tvErrorTip.setVisibility(View.INVISIBLE);
        }
    }


}
