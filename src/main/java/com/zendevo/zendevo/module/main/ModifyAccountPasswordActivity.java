/*
 * Lets a signed-in user change the account password. Three CommonEditText fields, filled in by the
 * matching ViewBinding class, take the old password and the new one twice. create() inflates the
 * layout, binds the views and wires the two new-password fields so that editing either one clears
 * their error styling. On submit, validPassword() checks the new password locally, then a
 * ChangePasswordRequest is queued through RequestManager. Its listener then either wipes the
 * stored credentials and session and returns to login, marks the old-password field, or shows a
 * failure message.
 */
package com.zendevo.zendevo.module.main;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.CodecUtils;

import prefs.AppSettings;

import request.ChangePasswordRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class ModifyAccountPasswordActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_account_old_password)
    CommonEditText et_account_old_password;

    @BindView(R.id.et_account_new_password)
    CommonEditText et_account_new_password;

    @BindView(R.id.et_account_reenter_new_password)
    CommonEditText et_account_reenter_new_password;

    public ModifyAccountPasswordActivity() {
    }

    private void initControl() {
        // title
        ((TextView) this.findViewById(R.id.navigate_title)).setText(R.string.modify_account_change_password);

        // Revealing the tip or typing in either new-password field also resets the error style on
        // its partner field. A mismatch error shown on both fields therefore goes away as soon as
        // the user edits one of them. focusValidate is left empty, so nothing is checked when
        // focus changes.
        et_account_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {

            @Override
            public void visibleTip() {
                et_account_reenter_new_password.setInputErrorEditStyle(0);
            }

            @Override
            public void haveInput(boolean isInput) {
                et_account_new_password.setInputErrorEditStyle(0);
                et_account_reenter_new_password.setInputErrorEditStyle(0);
            }

            @Override
            public void focusValidate(String regex) {

            }
        });

        et_account_reenter_new_password.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {

            @Override
            public void visibleTip() {
                et_account_new_password.setInputErrorEditStyle(0);
            }

            @Override
            public void haveInput(boolean isInput) {
                et_account_new_password.setInputErrorEditStyle(0);
                et_account_reenter_new_password.setInputErrorEditStyle(0);
            }

            @Override
            public void focusValidate(String regex) {

            }

        });
    }

    /**
     * Reads only the two new-password fields. On failure it moves focus to the field at fault,
     * sets that field's error text and returns false. On success it clears the error style on the
     * first field and returns true.
     */
    private boolean validPassword() {
        String password = et_account_new_password.getText();
        String reEnterPassword = et_account_reenter_new_password.getText();
        // The first pattern needs 6 to 50 characters from the allowed digits, letters and symbols,
        // and the other three reject a password made of a single class. For example "abc123"
        // passes, "123456" fails as all digits, "abcdef" fails as all letters and "abc12" fails
        // for having only 5 characters.
        if (!password.matches("[0-9a-zA-Z~!@$#%^*()_+={}:\"|<>?`\\-;'\\,./]{6,50}") || password.matches("^[0-9]{1,}$") || password.matches("^[a-zA-Z]{1,}$")
                || password.matches("^[~!@$#%^*()_+={}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            et_account_new_password.requestFocus();
            et_account_new_password.setInputErrorEditStyle(R.string.password_regex);
            return false;
        } else if (!password.equals(reEnterPassword)) {
            // The mismatch is marked on both fields, but focus and the message go to the
            // confirmation field.
            et_account_new_password.showErrorState();
            et_account_reenter_new_password.requestFocus();
            et_account_reenter_new_password.setInputErrorEditStyle(R.string.register_err_pwd_diffrent);
            return false;
        }
        // 0 is passed where no error message applies, as in the listeners set up in initControl.
        et_account_new_password.setInputErrorEditStyle(0);
        return true;
    }

    @Override
    public void create() {
        // Inflation and ButterKnife binding must come before initControl, which dereferences the
        // bound fields and would otherwise throw a NullPointerException.
        setContentView(R.layout.modify_account_password);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_submit_account:
                AnalyticsTracker.getInstance().logCameraEvent("T_mo_chge_Pas_sum", null, null);
                if (validPassword()) {
                    showProgress();
                    String oldPwd = et_account_old_password.getText();
                    String newPwd = et_account_new_password.getText();
                    // The old password is sent as typed; only the new one was checked by
                    // validPassword.
                    ChangePasswordRequest request = new ChangePasswordRequest(oldPwd, newPwd);

                    //发送请求
                    RequestManager.Builder builder = RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                            hideProgress(0);
                            // A result that is not an Integer is ignored, apart from hiding the
                            // progress indicator.
                            if (result instanceof Integer) {
                                int errorCode = (int) result;
                                // Code 0 is treated as success. The encoded user name is stored,
                                // the value saved under the user name key is blanked, the saved
                                // cloud password is cleared, remember-password is turned on, the
                                // is_from_forget_pwd_to_login flag is put in the application cache
                                // and the common cache is cleared.
                                if (errorCode == 0) {
                                    if (!TextUtils.isEmpty(Account.getInstance().getUserName())) {
                                        new AppSettings(ModifyAccountPasswordActivity.this).setCloudUsername(CodecUtils.encode(Account.getInstance().getUserName()));
                                        new AppSettings(ModifyAccountPasswordActivity.this).putStringValue(Account.getInstance().getUserName(), "");
                                    }
                                    new AppSettings(ModifyAccountPasswordActivity.this).setCloudPwd("");
                                    new AppSettings(ModifyAccountPasswordActivity.this).setCloudRemberPwd(true);

                                    ZendevoApplication.getInstance().putCache("is_from_forget_pwd_to_login", true);
                                    CommonUtils.clearCache(null);

                                    // The login screen is started first. Then every activity
                                    // registered in ActivityStack is finished, the list is emptied
                                    // and the cached account info is cleared, so the user has to
                                    // sign in again with the new password.
                                    ActivityNavigator.startActivity(ModifyAccountPasswordActivity.this, LoginActivity.class, true);

                                    for (Activity activity : ActivityStack.activities) {
                                        activity.finish();
                                    }
                                    ActivityStack.activities.clear();
                                    //清除当前缓存用户信息
                                    Account.getInstance().cleanAccountInfo(ZendevoApplication.getInstance());
                                } else if (errorCode == 20030) {
                                    // The code answers 20030 by focusing and marking the
                                    // old-password field and showing the old_password_error toast.
                                    // Any other code gets the generic failure message.
                                    et_account_old_password.requestFocus();
                                    et_account_old_password.showErrorState();
                                    ToastUtil.showTipToast(ModifyAccountPasswordActivity.this, getString(R.string.old_password_error));
                                } else {
                                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                                }
                            }
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int error, String errorInfo) {
                            hideProgress(0);
                            // A failed request hides the progress indicator and shows the same
                            // message as an unknown error code.
                            popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                        }
                    }, request);
                    RequestManager.getInstance().enqueue(builder.build());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {

    }

}
