/*
 * Lets the user set a new password for an NVR that an earlier adding step cached under
 * "add_nvr_type_method_info"; the username is fixed to "admin" and cannot be edited. A click on
 * save checks the input in valInput, shows a progress indicator and sends the username and
 * password through the SDK's setNvrLogin. On success the cached NVR takes the new credentials, and
 * the activity finishes with RESULT_OK so the caller can continue. On failure the progress
 * indicator is replaced by a failure message and the screen stays open for another try.
 */
package com.zendevo.zendevo.module.add;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

public class AddNVRModifyAccountActivity extends BaseActivity implements View.OnClickListener {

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
    private NVR mNVR;
    private boolean isRun = false;
    private CameraSdkApi _fosIFosNVRMethod;

    /**
     * ButterKnife.bind needs the layout already set, so this must run after setContentView in
     * create.
     */
    private void initControl() {
        ButterKnife.bind(this);
        _fosIFosNVRMethod = new FosNVRMethodImplToNVR();
        // 初始化标题
        navigate_title.setText(R.string.nvr_setting_cameraInfo);
        et_username.setText("admin");
        et_username.setEnabled(false);
        btn_navigate_right.setVisibility(View.GONE);
        // Can be null if nothing is cached under the key; the save click checks for that and does
        // nothing.
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("add_nvr_type_method_info",true);

    }


    private void saveNewPwd() {
        if (valInput()) {
            isRun = true;
            showProgress();
            // The values are trimmed and captured as finals, so the callback stores exactly what
            // was sent even if the fields change in the meantime.
            final String username = et_username.getText().trim();
            final String password = et_password1.getText().trim();
            _fosIFosNVRMethod.setNvrLogin(mNVR, username, password, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    // If the cached NVR is gone when the reply arrives, the callback returns
                    // without hiding progress or finishing.
                    if (mNVR == null) {
                        return;
                    }
                    hideProgress("");
                    // release runs before the new credentials are set, so the stored NVR ends up
                    // holding the values just sent.
                    mNVR.release();
                    mNVR.setUserName(username);
                    mNVR.setPassword(password);
                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress(R.string.camera_list_update_dev_name_fail);
                    ToastUtil.showToastText("change fali errorCode=" + i);
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress(R.string.camera_list_update_dev_name_fail);

                }
            });
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_nvr_modify_account);
        initControl();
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

    @Override
    public void destroy() {

    }

    /**
     * Clicks arrive here from the generated binding, which wires only the back and save buttons;
     * any other id falls to default and is ignored.
     */
    @OnClick
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                ToastUtil.cancelToast();
                CommonUtils.onPageExit();
                finish();
                break;
            case R.id.btn_modify_save:
                if (mNVR == null) {
                    return;
                }
                saveNewPwd();
                break;
            default:
                break;
        }

    }

    @Override
    public void onBackPressedCompat() {
        ToastUtil.cancelToast();
        CommonUtils.onPageExit();
        finish();
    }

    /**
     * The checks run in order and stop at the first failure, each with its own toast: empty
     * username, empty password, mismatched confirmation, bad format, then weak strength. Only the
     * first three cases move focus to a field.
     */
    private boolean valInput() {
        String username = et_username.getText().trim();
        String password = et_password1.getText().trim();
        String password2 = et_password2.getText().trim();

        if (username.equals("")) {
            et_username.requestFocus();
            ToastUtil.showLongToast(R.string.live_video_input_camera_username);
            return false;
        } else if (password.equals("")) {
            et_password1.requestFocus();
            ToastUtil.showLongToast(R.string.live_video_input_camera_password);
            return false;
        } else if (!password.equals(password2)) {
            et_password1.requestFocus();
            ToastUtil.showLongToast(R.string.register_err_pwd_diffrent);
            return false;
        } else if (!(password.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}"))) {
            String formatErr = getResources().getString(R.string.live_video_pwd_format_err);
            ToastUtil.showToastMessage(formatErr + "\"");
            return false;
        } else if (password.matches("^[0-9]{1,}$") || password.matches("^[a-zA-Z]{1,}$") || password.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            ToastUtil.showToastMessage(getResources().getString(R.string.s_cloud_pw_strength_weak));
            return false;
        }
        return true;
    }
}
