/*
 * A screen that changes the login credentials of the NVR cached as the current one. The user first
 * retypes the current username and password; valInput checks them against the cached NVR and then
 * checks the new username and password rules. If those checks pass, submitting sends the new
 * credentials to the device through the SDK. On success it logs in to the NVR again and enqueues a
 * server request with the same credentials, and the activity closes when that request succeeds.
 * isRun, true between onResume and onStop, makes the async callbacks skip toasts and navigation
 * while the screen is not visible, and all five inputs survive recreation through the saved-state
 * Bundle.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import request.NvrCredentialsRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class NVRSecuritySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys for the five input texts, written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    public static final String ET_CAMERA_USERNAME_TEXT = "et_camera_username_text";
    public static final String ET_CAMERA_PASSWORD_TEXT = "et_camera_password_text";
    public static final String ET_CAMERA_USERNAME_NEW_TEXT  = "et_camera_username_new_text";
    public static final String ET_CAMERA_PASSWORD_NEW1_TEXT = "et_camera_password_new1_text";
    public static final String ET_CAMERA_PASSWORD_NEW2_TEXT = "et_camera_password_new2_text";

    @BindView(R.id.et_camera_username)
    CommonEditText et_camera_username;
    @BindView(R.id.et_camera_password)
    CommonEditText et_camera_password;
    @BindView(R.id.et_camera_username_new)
    CommonEditText et_camera_username_new;
    @BindView(R.id.et_camera_password_new1)
    CommonEditText et_camera_password_new1;
    @BindView(R.id.et_camera_password_new2)
    CommonEditText et_camera_password_new2;

    /**
     * True from onResume to onStop; the SDK and network callbacks check it before showing results
     * or navigating.
     */
    private boolean isRun = false;
    /**
     * The NVR read from the application cache in initControl; valInput compares against its user
     * name and password, and the submit flow sends its new credentials for it.
     */
    private NVR mNVR;

    /**
     * Uses the bound edit fields, so it has to run after ButterKnife.bind, as create does.
     */
    private void initControl() {
        this.mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting_security_settings));
        et_camera_username.editText.setHint(R.string.basestation_user_name);
        et_camera_password.editText.setHint(R.string.basestation_password);
    }

    /**
     * Returns true only if the current credentials match the cached NVR and the new ones pass
     * every rule. On the first failure it focuses that field, marks its error or shows a toast,
     * and returns false. It needs mNVR and its user name and password to be non-null.
     */
    private boolean valInput() {
        // Both current fields must equal the cached NVR's stored values exactly, case included,
        // before any of the new input is checked.
        if (this.mNVR.getUserName().equals(et_camera_username.getText()) && this.mNVR.getPassword().equals(et_camera_password.getText())) {
            if (et_camera_username_new.getText().equals("")) {
                et_camera_username_new.requestFocus();
                et_camera_username_new.setInputErrorEditStyle(R.string.activity_ringbell_security_setting_security_input_username);
                return false;
            }
            // Accepts 1 to 20 letters, digits or _-@$* and rejects names that begin with admin in
            // any case followed by a word boundary. For example, Admin and admin-x are rejected,
            // while admin1 passes because no boundary follows the n.
            if (!et_camera_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
                et_camera_username_new.requestFocus();
                et_camera_username_new.setInputErrorEditStyle(R.string.security_username_tip);
                return false;
            }
            if (et_camera_password_new1.getText().equals("")) {
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(R.string.activity_ringbell_security_setting_security_input_password);
                return false;
            }
            // The whole new password must be 6 to 12 characters, all from letters, digits and the
            // listed symbols; 5 or 13 characters fail here.
            if (!et_camera_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(R.string.live_video_pwd_format_err);
                return false;
            }
            // Rejects a password made of only one character kind. For example, 123456 and abcdef
            // count as weak, while abc123 gets through.
            if (et_camera_password_new1.getText().matches("^[0-9]{1,}$")
                    || et_camera_password_new1.getText().matches("^[a-zA-Z]{1,}$")
                    || et_camera_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(R.string.s_cloud_pw_strength_weak);
                return false;
            }
            // The confirmation field must match exactly; this failure shows a toast rather than
            // marking a field.
            if (!et_camera_password_new1.getText().equals(et_camera_password_new2.getText())) {
                ToastUtil.showTipToast(this, getResources().getString(R.string.security_password_not_match));
                return false;
            }
            return true;
        } else {
            // Current credentials do not match: setInputErrorEditStyle(0) is applied to both
            // current fields, and a toast is shown only when popwindow is non-null. Both paths
            // return false.
            et_camera_username.setInputErrorEditStyle(0);
            et_camera_password.setInputErrorEditStyle(0);
            if (null == popwindow) {
                return false;
            } else {
                ToastUtil.showTipToast(this, getResources().getString(R.string.security_username_password_not_match));
                return false;
            }
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_security_setting);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                if (!valInput()) {
                    return;
                }
                // The progress indicator shown here is hidden on every callback path below,
                // whether or not the screen is still running.
                showProgress();
                new FosNVRMethodImplToNVR().setNvrLogin(this.mNVR, et_camera_username_new.getText(), et_camera_password_new1.getText(), new SdkCallback() {
                    @Override
                    public void onError(Object object, int errorCode) {
                        // Both SDK failure kinds give the same set_fail toast, and only while the
                        // activity is between onResume and onStop.
                        if (isRun) {
                            hideProgress(0);
                            ToastUtil.showTipToast(NVRSecuritySettingActivity.this,getResources().getString(R.string.set_fail));
                        }
                    }

                    @Override
                    public void onLoginError(Object object, int errorCode) {
                        if (isRun) {
                            hideProgress(0);
                            ToastUtil.showTipToast(NVRSecuritySettingActivity.this,getResources().getString(R.string.set_fail));
                        }
                    }

                    @Override
                    public void onResult(Object object) {
                        // If the cached NVR was cleared while the call was running, the progress
                        // is hidden and neither the re-login nor the server request runs.
                        if (mNVR == null){
                            hideProgress("");
                            return;
                        }
                        // A null callback means the outcome of this re-login is not awaited; the
                        // server request is sent right away.
                        new FosNVRMethodImplToNVR().loginNVR(mNVR, null);

                        // Sends the same new username and password to the server for this NVR. The
                        // activity finishes only after this request succeeds.
                        NvrCredentialsRequest request = new NvrCredentialsRequest(mNVR, et_camera_username_new.getText(), et_camera_password_new1.getText());
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo responseInfo, Object response) {
                                if (isRun) {
                                    // Sleeps one second before hiding progress and closing with
                                    // the reverse slide animation.
                                    SystemClock.sleep(1000);
                                    hideProgress(0);
                                    finish();
                                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                                }else{
                                    hideProgress("");
                                }
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String msg) {
                                if (isRun) {
                                    // Each known error code gets its own message through
                                    // hideProgress, and any other code gets the generic
                                    // update-failure message.
                                    switch (errorCode){
                                        case 66:
                                            hideProgress(R.string.fs_system_upgrade);
                                            break;
                                        case 1244:
                                            hideProgress(R.string.camera_list_loadding_err);
                                            break;
                                        case 30041:
                                            hideProgress(R.string.s_login_expired);
                                            // For 30041 the stored account is cleared and
                                            // LoginActivity is opened, passing true to
                                            // ActivityNavigator.
                                            Account.getInstance().cleanAccountInfo(NVRSecuritySettingActivity.this);
                                            ActivityNavigator.startActivity(NVRSecuritySettingActivity.this, LoginActivity.class, true);
                                            break;
                                        default:
                                            hideProgress(R.string.camera_list_update_dev_name_fail);
                                            break;
                                    }
                                } else {
                                    // When the screen is not visible, the progress is hidden with
                                    // no message and no navigation, for both success and failure.
                                    hideProgress("");
                                }
                            }
                        }, request).build());

                    }

                });
                break;
            // Back closes the screen with the same slide-out animation used after a successful
            // save.
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        String camera_username = savedInstanceState.getString(ET_CAMERA_USERNAME_TEXT);
        String camera_password = savedInstanceState.getString(ET_CAMERA_PASSWORD_TEXT);
        String camera_username_new = savedInstanceState.getString(ET_CAMERA_USERNAME_NEW_TEXT);
        String camera_password_new1 = savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW1_TEXT);
        String camera_password_new2 = savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW2_TEXT);

        et_camera_username.editText.setText(camera_username);
        et_camera_password.editText.setText(camera_password);
        et_camera_username_new.editText.setText(camera_username_new);
        et_camera_password_new1.editText.setText(camera_password_new1);
        et_camera_password_new2.editText.setText(camera_password_new2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.isRun = true;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        String camera_username = et_camera_username.editText.getText().toString();
        String camera_password = et_camera_password.editText.getText().toString();
        String camera_username_new = et_camera_username_new.editText.getText().toString();
        String camera_password_new1 = et_camera_password_new1.editText.getText().toString();
        String camera_password_new2 = et_camera_password_new2.editText.getText().toString();

        outState.putString(ET_CAMERA_USERNAME_TEXT,camera_username);
        outState.putString(ET_CAMERA_PASSWORD_TEXT,camera_password);
        outState.putString(ET_CAMERA_USERNAME_NEW_TEXT,camera_username_new);
        outState.putString(ET_CAMERA_PASSWORD_NEW1_TEXT,camera_password_new1);
        outState.putString(ET_CAMERA_PASSWORD_NEW2_TEXT,camera_password_new2);

    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isRun = false;
    }
}
