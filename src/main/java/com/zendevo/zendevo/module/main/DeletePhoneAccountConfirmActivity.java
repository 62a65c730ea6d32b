/*
 * Final step of deleting a phone-number account, reached after the SMS code check. Continue shows
 * progress and enqueues a DeleteAccountRequest through RequestManager. On success the user is sent
 * to login; on failure either a DeletePhoneAccountDialog or a network-error message is shown.
 * Cancel clears the stored user info and closes the screen, and the back arrow just closes it.
 */
package com.zendevo.zendevo.module.main;

import app.dialog.DeletePhoneAccountDialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import request.DeleteAccountRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class DeletePhoneAccountConfirmActivity extends BaseActivity implements View.OnClickListener {

    private final static String TAG = "DeleteAccountConfirmActivity";

    private void initControl() {

        TextView title = findViewById(R.id.navigate_title);
        title.setText(R.string.delete_account);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_delete_phone_account_confirm);
        // No fields are bound here, so binding only wires the three click handlers.
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();

    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    @OnClick({R.id.btn_delete_account_continue, R.id.btn_delete_account_cancel, R.id.btn_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_delete_account_continue:
                showProgress();
                // The response comes back on the listener below, and both branches hide the
                // progress first.
                DeleteAccountRequest request =new DeleteAccountRequest();
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo response, int error, String message) {
                        hideProgress(0);
                        // Error 1104 gets its own dialog instead of the generic message; either
                        // one is shown only when popwindow is set.
                        if (error == 1104) {
                            if(popwindow!=null)
                            {
                                DeletePhoneAccountDialog deletePhoneAccountDialog = new DeletePhoneAccountDialog(DeletePhoneAccountConfirmActivity.this,R.style.wifi_dialog);
                                deletePhoneAccountDialog.show();
                            }
                        } else {
                            if(popwindow!=null)
                            {
                                popwindow.showMessage(ly_include, R.string.network_error);
                            }
                        }
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo response, Object data) {
                        hideProgress(0);
                        // A successful delete leaves this flow for the login screen.
                        CommonUtils.navigateToLogin(DeletePhoneAccountConfirmActivity.this, false);
                    }
                },request).build());

                break;
            case R.id.btn_delete_account_cancel:
                // Cancel here is more than a back step: it clears the stored user info before
                // closing.
                CommonUtils.clearUserInfo();
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Repeats the removal done in destroy(), so the activity also leaves
        // ActivityStack.activities on this path.
        ActivityStack.activities.remove(this);

    }
}
