/*
 * Lets the user set a new username and password on a ring bell taken from the application cache. A
 * tap on the save button runs valInput, which checks the fields in order and stops at the first
 * failure with a toast. Only when every check passes does saveNewPwd build an account JSON body
 * and enqueue a DeviceConfigRequest for the bell's ivid. On success the Ringbell is updated and
 * the user is sent to ZendevoRingBellActivity; on failure set_fail is shown through popwindow when
 * one exists. isRun is raised in onResume and lowered in onStop.
 */
package com.zendevo.zendevo.module.ringbell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.PopWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Ringbell;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeviceConfigRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class RingBellModifyAccountActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.et_password1)
    CommonEditText et_password1;
    @BindView(R.id.et_password2)
    CommonEditText et_password2;
    @BindView(R.id.et_username)
    CommonEditText et_username;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    Ringbell ringbell;
    private boolean isRun = false;

    private void initControl() {
        // Binding must run after setContentView in create, because it looks the annotated ids up
        // in the inflated layout.
        ButterKnife.bind(this);
        this.navigate_title.setText(R.string.ringbell_modify_account_password_title);
        // The right-hand navigation button is hidden and takes no space.
        this.btn_navigate_right.setVisibility(View.GONE);
    }

    private void saveNewPwd() {
        if (valInput()) {
            this.isRun = true;
            showProgress();
            final String user = this.et_username.getText().trim();
            final String pwd = this.et_password1.getText().trim();
            if (this.isRun) {
                // The body sent is {"account":{"password":pwd,"user":user}}, with both values
                // trimmed.
                JSONObject paramsTmp = new JSONObject();
                JSONObject paramsTmpAccount = new JSONObject();
                try {
                    paramsTmp.put("password", pwd);
                    paramsTmp.put("user", user);
                    paramsTmpAccount.put("account", paramsTmp);
                } catch (JSONException e) {
                    e.printStackTrace();
                    hideProgress("");
                    PopWindow popWindow = this.popwindow;
                    if (popWindow != null) {
                        popWindow.showMessage(this.ly_include, R.string.set_fail);
                        return;
                    }
                    return;
                }
                DeviceConfigRequest request = new DeviceConfigRequest(this.ringbell.getIvid(), paramsTmpAccount.toString());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo response, Object obj) {
                        // The bell's name is set to the new username and its reset flag is cleared
                        // before moving to the ring bell screen; finish then removes this screen
                        // from the back stack.
                        RingBellModifyAccountActivity.this.ringbell.setDeviceName(user);
                        RingBellModifyAccountActivity.this.ringbell.setPassword(pwd);
                        RingBellModifyAccountActivity.this.ringbell.setResetStatus(false);
                        RingBellModifyAccountActivity.this.hideProgress("");
                        Intent intent = new Intent(RingBellModifyAccountActivity.this, ZendevoRingBellActivity.class);
                        RingBellModifyAccountActivity.this.startActivity(intent);
                        RingBellModifyAccountActivity.this.finish();
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo response, int code, String errorMessage) {
                        RingBellModifyAccountActivity.this.hideProgress("");
                        if (RingBellModifyAccountActivity.this.popwindow != null) {
                            RingBellModifyAccountActivity.this.popwindow.showMessage(RingBellModifyAccountActivity.this.ly_include, R.string.set_fail);
                        }
                    }
                }, request).build());
            }
        }
    }

    /**
     * Returns true only when every check passes. Each failure focuses the offending field where
     * one is named and shows a toast. All three fields are trimmed first, so surrounding spaces
     * are ignored.
     */
    private boolean valInput() {
        String user = this.et_username.getText().trim();
        String pwd1 = this.et_password1.getText().trim();
        String pwd2 = this.et_password2.getText().trim();
        if (user.equals("")) {
            this.et_username.requestFocus();
            ToastUtil.showLongToast(R.string.activity_ringbell_security_setting_security_input_username);
            return false;
        } else if (!user.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            this.et_username.requestFocus();
            ToastUtil.showLongToast(R.string.security_username_tip);
            return false;
        } else if (pwd1.equals("")) {
            this.et_password1.requestFocus();
            ToastUtil.showLongToast(R.string.activity_ringbell_security_setting_security_input_password);
            return false;
        } else if (!pwd1.equals(pwd2)) {
            this.et_password1.requestFocus();
            ToastUtil.showLongToast(R.string.register_err_pwd_diffrent);
            return false;
        } else if (!pwd1.matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            ToastUtil.showToastMessage("" + getResources().getString(R.string.live_video_pwd_format_err));
            return false;
        } else if (!pwd1.matches("^[0-9]{1,}$") && !pwd1.matches("^[a-zA-Z]{1,}$") && !pwd1.matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            return true;
        } else {
            ToastUtil.showToastMessage(getResources().getString(R.string.s_cloud_pw_strength_weak));
            return false;
        }
    }

    @Override
    public void create() {
        this.ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.ringbell_modify_account);
        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isRun follows visibility: it is true from onResume until onStop.
        this.isRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        this.isRun = false;
    }

    @Override
    public void onBackPressedCompat() {
        // Cancels any toast left by validation so it does not stay on screen after leaving.
        ToastUtil.cancelToast();
        super.onBackPressedCompat();
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int resId = view.getId();
        if (resId == R.id.btn_modify_save) {
            saveNewPwd();
        } else if (resId == R.id.btn_navigate_left) {
            finish();
        }
    }
}
