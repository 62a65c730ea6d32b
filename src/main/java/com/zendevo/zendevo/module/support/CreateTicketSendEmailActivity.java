/*
 * Last step of the ticket flow: the user writes a description and an email address, and the screen
 * sends them together with the topic and MAC list cached by the two earlier screens. initControl
 * reads both cache entries once, so they must be set before this activity starts. A send goes
 * through RequestManager under the tag FEED_BACK_SEND_EMAIL, which destroy cancels. The response
 * listener either shows success and finishes with result 3 after one second, or shows a failure
 * through showSendFailure and keeps the screen open for another try.
 */
package com.zendevo.zendevo.module.support;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.EditTextWatcher;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.ivyiot.IvySmart.R;

import log.Logger2;

import request.SendEmailRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class CreateTicketSendEmailActivity extends BaseActivity implements View.OnClickListener {

    private String TAG = "CreateTicketSendEmailActivity";

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.et_create_ticket_input_problem)
    EditText et_create_ticket_input_problem;

    @BindView(R.id.et_create_ticket_input_email)
    EditText et_create_ticket_input_email;

    /**
     * Tag passed to enqueue and to cancelRequest, so both calls use this same value.
     */
    private String FEED_BACK_SEND_EMAIL = "getFeedBackSendEmail";

    private String mailTopic = "";
    private String mailMacs = "";

    @Override
    public void create() {
        setContentView(R.layout.create_ticket_send_email);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
        // Dismisses the progress dialog and cancels a pending send by its tag.
        hideProgress("");
        RequestManager.getInstance().cancelRequest(FEED_BACK_SEND_EMAIL);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        navigate_title.setText(R.string.create_ticket);
        // Prefilled with the account user name, which the user can edit before sending.
        et_create_ticket_input_email.setText(Account.getInstance().getUserName());
        et_create_ticket_input_problem.addTextChangedListener(new EditTextWatcher(et_create_ticket_input_problem));

        // The topic is the problem label tapped on the first screen, and the MACs are the
        // comma-joined string built on the camera screen.
        mailTopic = (String) ZendevoApplication.getInstance().getCache(Constant.CREATE_TICKET_PROBLEM, false);
        mailMacs = (String) ZendevoApplication.getInstance().getCache(Constant.CREATE_TICKET_MACS, false);
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_send_email:
                String mailContent = et_create_ticket_input_problem.getText().toString();
                String mailTo = et_create_ticket_input_email.getText().toString();

                if (TextUtils.isEmpty(mailTo)) {
                    // no address entered: nothing is sent
                } else if (mailContent.length() >= 3000) {
                    // A description of 3000 characters or more is refused before any request, so
                    // 2999 characters are sent and 3000 are not. The progress dialog is shown
                    // first and then carries the over-length message.
                    showProgress();
                    showSendFailure(R.string.create_ticket_sendemail_over_numbers);
                } else {
                    // The dialog stays up until one of the listener callbacks replaces it with a
                    // message.
                    showProgress();

                    Logger2.debug(TAG, "btn_send_email--mailTo->" + mailTo);
                    Logger2.debug(TAG, "btn_send_email--mailTopic->" + mailTopic);
                    Logger2.debug(TAG, "btn_send_email--mailContent->" + mailContent);
                    Logger2.debug(TAG, "btn_send_email--mailMacs->" + mailMacs);
                    sendEmailToServer(mailTo, mailTopic, mailContent, mailMacs);
                }
                break;

            default:
                break;
        }
    }

    private void sendEmailToServer(String mailTo, String mailTopic, String mailContent, String mailMacs) {
        SendEmailRequest request = new SendEmailRequest(mailTo, mailTopic, mailContent, mailMacs);

        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorType,
                                                 String responseContent) {
                        // Any network or server failure shows this message.
                        showSendFailure(R.string.about_check_app_version_faild);
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object responseObject) {
                        // The response object is cast to String and compared as a code.
                        String result = (String) responseObject;

                        // Only "0" shows the success message and closes the screen, after one
                        // second. Any other code shows a failure message and the screen stays open.
                        if (result.equals("0")) {
                            CreateTicketSendEmailActivity.this.hideProgress(R.string.create_ticket_sendemail_submit_success, true);
                            // The one-second delay leaves the success message visible. Finishing
                            // then returns control to the camera screen, which finishes with
                            // result 4.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    CreateTicketSendEmailActivity.this.setResult(3);
                                    CreateTicketSendEmailActivity.this.finish();
                                }
                            }, 1000L);
                        } else if (result.equals("001701")) {
                            // too many tickets sent
                            showSendFailure(R.string.create_ticket_sendemail_over_times);
                        } else {
                            showSendFailure(R.string.about_check_app_version_faild);
                        }
                    }
                }, request).build(), FEED_BACK_SEND_EMAIL);
    }

    /**
     * Shows the failure message, and the dialog closes after one second; the screen stays open for
     * a retry. The 1000 ms delay keeps the message on screen before the dialog is dismissed.
     */
    private void showSendFailure(int message) {
        hideProgress(message, false);
        dismissProgress();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                connectionProgress.dismiss();
            }
        }, 1000L);
    }

}
