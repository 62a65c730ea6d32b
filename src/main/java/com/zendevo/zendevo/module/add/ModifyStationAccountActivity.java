/*
 * Lets the user change the login name and password of the current base station. A save click
 * checks the three text fields, then asks the SDK object to change the credentials. On success the
 * station object takes the new values and logs in again, and a queued server request then closes
 * the screen or shows an error for its failure code. The isRun flag is set in onResume and cleared
 * in onStop, and it stops those late network callbacks from touching the UI once the screen has
 * stopped.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.StationCredentialsRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class ModifyStationAccountActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_username)
    CommonEditText et_username;
    @BindView(R.id.et_password1)
    CommonEditText et_password1;
    @BindView(R.id.et_password2)
    CommonEditText et_password2;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    public static Camera play_camera;
    private BaseStationSdkApi nvrMethod;
    /**
     * True from onResume until onStop; both response callbacks return at once when it is false.
     */
    private boolean isRun = false;
    /**
     * Read from ActivityStack.currentStation in initControl; while it is null the save button does
     * nothing.
     */
    private BaseStation mBaseStation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.live_video_modify_account);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onBackPressedCompat() {
        // Same exit as the left navigation button: cancel any toast, clear temp files, then
        // finish.
        ToastUtil.cancelToast();
        CommonUtils.clearTempFiles();
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
    }

    private void initControl() {
        // Must run first, because the calls below use the bound views, which stay null until
        // binding.
        ButterKnife.bind(this);
        nvrMethod = new FosNVRMethodImpl();

        navigate_title.setText(R.string.live_video_username_password_title);
        et_username.setHint(getString(R.string.new_basestation_username));
        btn_navigate_right.setVisibility(View.GONE);

        // Read once here, so a later change to ActivityStack.currentStation does not reach this
        // screen.
        mBaseStation = ActivityStack.currentStation;
    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_modify_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify_save:
                if (mBaseStation == null) {
                    return;
                }
                saveNewPwd();
                break;
            case R.id.btn_navigate_left:
                ToastUtil.cancelToast();
                CommonUtils.clearTempFiles();
                finish();
                break;
            default:
                break;
        }
    }

    private void saveNewPwd() {
        if (valInput()) {
            isRun = true;
            showProgress();
            // The trimmed values are sent, which are the same strings that valInput checked.
            final String username = et_username.getText().trim();
            final String password = et_password1.getText().trim();
            nvrMethod.changeCredentials(mBaseStation, username, password, new BaseStationCallback() {
                @Override
                public void onSuccess(Object data) {
                    if (null == mBaseStation) {
                        return;
                    }
                    // The station is released and given the new user and password before the new
                    // login. The request below is built from this updated station object.
                    mBaseStation.release();
                    mBaseStation.setUser(username);
                    mBaseStation.setPwd(password);
                    // No callback is passed, so the outcome of this login is not awaited or
                    // checked here.
                    nvrMethod.loginStation(mBaseStation, null);
                    StationCredentialsRequest getCount = new StationCredentialsRequest(mBaseStation);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo info, Object data) {
                            // The screen may have stopped while the request was in flight; if so,
                            // the UI is left alone.
                            if (!isRun) {
                                return;
                            }
                            // Waits one second before hiding the progress indicator and closing
                            // the screen.
                            SystemClock.sleep(1000);
                            hideProgress(0);
                            finish();
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo info, int errorCode, String errorType) {
                            if (!isRun) {
                                return;
                            }
                            // Codes 66 and 1244 each show their own message. Code 30041 also
                            // clears the saved account and opens LoginActivity. Any other code
                            // shows the generic update-failure message.
                            switch (errorCode) {
                                case 66:
                                    hideProgress(R.string.fs_system_upgrade);
                                    break;
                                case 1244:
                                    hideProgress(R.string.camera_list_loadding_err);
                                    break;
                                case 30041:
                                    hideProgress(R.string.s_login_expired);
                                    Account.getInstance().cleanAccountInfo(ModifyStationAccountActivity.this);
                                    ActivityNavigator.startActivity(ModifyStationAccountActivity.this, LoginActivity.class,
                                            true);
                                    break;
                                default:
                                    hideProgress(R.string.camera_list_update_dev_name_fail);
                                    break;
                            }
                        }
                    }, getCount).build());
                }

                @Override
                public void onError(Object data, int status) {

                }

                @Override
                public void onFailure(Object data, int errorCode) {
                    // The credential change itself failed, so no login or server request follows;
                    // the raw error code is also shown as a toast.
                    hideProgress(R.string.camera_list_update_dev_name_fail);
                    ToastUtil.showToastText("change fali errorCode=" + errorCode);
                }
            });
        }
    }

    /**
     * Builds a yes/no confirmation. The view with the cancel id is labelled yes and closes the
     * screen after clearing temp files. The view with the ok id is labelled no and only dismisses
     * the dialog.
     */
    private void showAddCameraGiveupDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancleBtn = dialog.findViewById(R.id.delete_cancel);
        TextView okBtn = dialog.findViewById(R.id.delete_ok);
        TextView tvTitle = dialog.findViewById(R.id.tv_delete_title);
        okBtn.setText(R.string.s_no);
        cancleBtn.setText(R.string.s_yes);
        tvTitle.setText(R.string.add_camera_give_up_title);
        okBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        cancleBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                CommonUtils.clearTempFiles();
                finish();
            }
        });
    }

    /**
     * Runs the checks in order and stops at the first failure, which shows a message and returns
     * false. The first four checks also move focus to the field at fault. It returns true only if
     * every check passes.
     */
    private boolean valInput() {
        String username = et_username.getText().trim();
        String pwd1 = et_password1.getText().trim();
        String pwd2 = et_password2.getText().trim();
        // Accepts 1 to 20 letters, digits or the symbols _ - @ $ *. Case is ignored, and a name
        // that starts with admin followed by a word boundary is refused. Example: admin, Admin and
        // admin-x fail, while admin1 passes, because there is no boundary between n and 1.
        String regEx = "^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$";
        if (username.equals("")) {
            et_username.requestFocus();
            ToastUtil.showCenterToast(R.string.live_video_input_camera_username);
            return false;
        } else if (!username.matches(regEx)) {
            et_username.requestFocus();
            ToastUtil.showCenterToast(R.string.security_username_tip);
            return false;
        } else if (pwd1.equals("")) {
            et_password1.requestFocus();
            ToastUtil.showCenterToast(R.string.live_video_input_camera_password);
            return false;
        } else if (!pwd1.equals(pwd2)) {
            et_password1.requestFocus();
            ToastUtil.showCenterToast(R.string.register_err_pwd_diffrent);
            return false;
        } else if (!pwd1.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            ToastUtil.showToastText(getResources().getString(R.string.live_video_pwd_format_err) + "\""
            );
            return false;
        } else if (pwd1.matches("^[0-9]{1,}$") || pwd1.matches("^[a-zA-Z]{1,}$")
                || pwd1.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")
        ) {
            ToastUtil.showToastText(getResources().getString(R.string.s_cloud_pw_strength_weak));
            return false;
        }

        return true;
    }
}
