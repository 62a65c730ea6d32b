/*
 * Starts account deletion for the stored user name, by asking SMSSDK for a code when that name is
 * a phone number and by requesting an email otherwise. initControl sets the texts for that mode at
 * creation, and the confirm button repeats the same isPhoneNumber test to choose the send path. A
 * sent SMS code raises the shared counter in AppSettings and opens DeleteAccountValidCodeActivity,
 * while a sent email is handed to CommonUtils.showDeleteEmailTip. Progress is shown before either
 * request and hidden in every callback.
 */
package com.zendevo.zendevo.module.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.sms.SMSSDK;
import cn.jpush.sms.listener.SmscodeListener;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import request.DeleteAccountEmailRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import prefs.AppSettings;

public class DeleteAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.btn_delete_account_confirm)
    Button btn_delete_account_confirm;
    @BindView(R.id.tv_delete_account_confirm1)
    TextView tv_delete_account_confirm1;
    @BindView(R.id.tv_delete_account_confirm2)
    TextView tv_delete_account_confirm2;
    @BindView(R.id.tv_delete_account_confirm3)
    TextView tv_delete_account_confirm3;

    private void initControl(){

        // The title has no bound field, so it is looked up directly, which only works after
        // setContentView.
        TextView navigate_title = (TextView) this.findViewById(R.id.navigate_title);
        navigate_title.setText(R.string.delete_account);

        if (CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
            tv_delete_account_confirm1.setText(R.string.delete_account_send_phone_tip1);
            tv_delete_account_confirm2.setText(R.string.delete_account_send_phone_tip2);
            tv_delete_account_confirm3.setText(R.string.delete_account_send_phone_tip3);
            btn_delete_account_confirm.setText(R.string.s_send_the_verification_code);
        } else {
            String account = Account.getInstance().getUserName();
            String tip1 = getString(R.string.delete_account_send_email_tip1, account);
            tv_delete_account_confirm1.setText(tip1);
            btn_delete_account_confirm.setText(R.string.s_send_email);
        }
    }




    @Override
    public void create() {
        setContentView(R.layout.activity_delete_account);
        // Binding must come before initControl, because initControl writes to the bound text
        // views.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * This method is also the View.OnClickListener override; it dispatches on the view id, so only
     * the two listed ids do anything.
     */
    @OnClick({R.id.btn_delete_account_confirm,R.id.btn_navigate_left})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_delete_account_confirm:

                showProgress();

                // The same test as in initControl, so the send path matches the texts on screen.
                if (CommonUtils.isPhoneNumber(Account.getInstance().getUserName())) {
                    SMSSDK.getInstance().getSmsCodeAsyn(Account.getInstance().getUserName(), "1", new SmscodeListener() {
                        @Override
                        public void getCodeFail(int errCode, final String errMsg) {
                            hideProgress("");
                            // Errors are shown through popwindow and are dropped without a message
                            // when it is null.
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.forgetpwd_request_valid_err);
                            }
                        }

                        @Override
                        public void getCodeSuccess(String msg) {
                            hideProgress("");

                            AppSettings appSettings = new AppSettings(DeleteAccountActivity.this);
                            // This is the same counter that BindingAccountActivity checks against
                            // its limit of 10 before sending.
                            appSettings.increaseSmsCodeAsynNumber();

                            ActivityNavigator.startActivity(DeleteAccountActivity.this, DeleteAccountValidCodeActivity.class, false);
                        }
                    });


                } else {
                    // The event is logged before the request is sent, so it records attempts
                    // whether or not the email goes out.
                    AnalyticsTracker.getInstance().logCameraEvent("T_del_acc_Sd_email",null,null);
                    DeleteAccountEmailRequest bindEmailRequest = new DeleteAccountEmailRequest(Account.getInstance().getUserName());
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo request, int responseCode, String errMsg) {
                            hideProgress(0);
                            if (popwindow != null) {
                                popwindow.showMessage(ly_include, R.string.network_error);
                            }
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo request, Object response) {
                            hideProgress(0);
                            // Success does not open another screen; the activity stays open and
                            // hands over to showDeleteEmailTip.
                            CommonUtils.showDeleteEmailTip(DeleteAccountActivity.this, false);
                        }
                    }, bindEmailRequest).build());
                }

                break;
        }
    }
}
