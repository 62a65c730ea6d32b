/*
 * Changes the account on a ring bell after the user re-enters the current one. A submit tap in
 * onClick first needs a cached Ringbell. valInput then compares the entered current username and
 * password with the bell's stored values and checks the new username and password. Only after that
 * is an account JSON body sent with a DeviceConfigRequest for the bell's ivid. A successful
 * response copies the new credentials into the Ringbell and closes the screen with a slide-out
 * animation. All five text fields are saved to and restored from the instance-state bundle under
 * the ET_ keys.
 */
package com.zendevo.zendevo.module.ringbell;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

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

public class RingBellSecuritySettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Bundle keys for the five fields; onSaveInstanceState and onRestoreInstanceState repeat the
     * same strings as literals, so a change here must be made there too.
     */
    public static final String ET_CAMERA_PASSWORD_NEW1_TEXT = "et_camera_password_new1_text";
    public static final String ET_CAMERA_PASSWORD_NEW2_TEXT = "et_camera_password_new2_text";
    public static final String ET_CAMERA_PASSWORD_TEXT = "et_camera_password_text";
    public static final String ET_CAMERA_USERNAME_NEW_TEXT = "et_camera_username_new_text";
    public static final String ET_CAMERA_USERNAME_TEXT = "et_camera_username_text";
    @BindView(R.id.et_camera_password)
    CommonEditText et_camera_password;
    @BindView(R.id.et_camera_password_new1)
    CommonEditText et_camera_password_new1;
    @BindView(R.id.et_camera_password_new2)
    CommonEditText et_camera_password_new2;
    @BindView(R.id.et_camera_username)
    CommonEditText et_camera_username;
    @BindView(R.id.et_camera_username_new)
    CommonEditText et_camera_username_new;
    Ringbell ringbell;

    private void initControl() {
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.setting_security_settings));
    }

    private boolean valInput() {
        // The current credentials are compared with equals as getText returns them; nothing here
        // trims them.
        if (this.ringbell.getUserName().equals(this.et_camera_username.getText())) {
            if (this.ringbell.getPassword().equals(this.et_camera_password.getText())) {
                if (this.et_camera_username_new.getText().equals("")) {
                    this.et_camera_username_new.requestFocus();
                    // Errors for the new fields are shown inline on the field through
                    // setInputErrorEditStyle rather than as a toast.
                    this.et_camera_username_new.setInputErrorEditStyle(R.string.activity_ringbell_security_setting_security_input_username);
                    return false;
                } else if (!this.et_camera_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
                    this.et_camera_username_new.requestFocus();
                    this.et_camera_username_new.setInputErrorEditStyle(R.string.security_username_tip);
                    return false;
                } else if (this.et_camera_password_new1.getText().equals("")) {
                    this.et_camera_password_new1.requestFocus();
                    this.et_camera_password_new1.setInputErrorEditStyle(R.string.activity_ringbell_security_setting_security_input_password);
                    return false;
                } else if (!this.et_camera_password_new1.getText().matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
                    this.et_camera_password_new1.requestFocus();
                    this.et_camera_password_new1.setInputErrorEditStyle(R.string.live_video_pwd_format_err);
                    return false;
                } else if (this.et_camera_password_new1.getText().matches("^[0-9]{1,}$") || this.et_camera_password_new1.getText().matches("^[a-zA-Z]{1,}$") || this.et_camera_password_new1.getText().matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
                    this.et_camera_password_new1.requestFocus();
                    this.et_camera_password_new1.setInputErrorEditStyle(R.string.s_cloud_pw_strength_weak);
                    return false;
                } else if (!this.et_camera_password_new1.getText().equals(this.et_camera_password_new2.getText())) {
                    ToastUtil.showTipToast(this, getResources().getString(R.string.security_password_not_match));
                    return false;
                } else {
                    return true;
                }
            }
        }
        // Reached when the current username or password differs from the bell's. Both current
        // fields get setInputErrorEditStyle(0). The tip toast appears only when popwindow is set,
        // and false is returned either way.
        this.et_camera_username.setInputErrorEditStyle(0);
        this.et_camera_password.setInputErrorEditStyle(0);
        if (this.popwindow != null) {
            ToastUtil.showTipToast(this, getResources().getString(R.string.security_username_password_not_match));
            return false;
        }
        return false;
    }

    @Override
    public void create() {
        this.ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.activity_ringbell_security_setting);
        // Binding comes after setContentView so the annotated ids resolve against this layout;
        // initControl then sets the title.
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {
    }

    @Override
    @OnClick
    public void onClick(View view) {
        int resId = view.getId();
        if (resId != R.id.btn_navigate_left) {
            if (resId != R.id.btn_submit) {
                return;
            }
            // valInput reads the bell's stored credentials, so without a cached Ringbell a submit
            // tap does nothing.
            if (this.ringbell == null) {
                return;
            }
            if (valInput()) {
                showProgress();
                JSONObject paramsTmp = new JSONObject();
                JSONObject paramsTmpAccount = new JSONObject();
                try {
                    // The body is {"account":{"password":new1,"user":new username}}, built from
                    // the new fields as entered.
                    paramsTmp.put("password", this.et_camera_password_new1.getText());
                    paramsTmp.put("user", this.et_camera_username_new.getText());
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
                        // The new values are read from the fields again when the response arrives;
                        // they are not captured when the request is sent.
                        RingBellSecuritySettingActivity.this.ringbell.setUserName(RingBellSecuritySettingActivity.this.et_camera_username_new.getText());
                        RingBellSecuritySettingActivity.this.ringbell.setPassword(RingBellSecuritySettingActivity.this.et_camera_password_new1.getText());
                        RingBellSecuritySettingActivity.this.hideProgress("");
                        RingBellSecuritySettingActivity.this.finish();
                        RingBellSecuritySettingActivity.this.overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo response, int code, String errorMessage) {
                        RingBellSecuritySettingActivity.this.hideProgress("");
                        if (RingBellSecuritySettingActivity.this.popwindow != null) {
                            RingBellSecuritySettingActivity.this.popwindow.showMessage(RingBellSecuritySettingActivity.this.ly_include, R.string.set_fail);
                        }
                    }
                }, request).build());
            }
        } else {
            finish();
            // overridePendingTransition after finish selects the slide-out animation for leaving
            // this screen.
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Text is read from each widget's inner editText, so it is saved exactly as typed.
        outState.putString("et_camera_username_text", this.et_camera_username.editText.getText().toString());
        outState.putString("et_camera_password_text", this.et_camera_password.editText.getText().toString());
        outState.putString("et_camera_username_new_text", this.et_camera_username_new.editText.getText().toString());
        outState.putString("et_camera_password_new1_text", this.et_camera_password_new1.editText.getText().toString());
        outState.putString("et_camera_password_new2_text", this.et_camera_password_new2.editText.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restoring needs the widgets already bound. getString returns null for a missing key, and
        // setText then shows the field as empty.
        this.et_camera_username.editText.setText(savedInstanceState.getString("et_camera_username_text"));
        this.et_camera_password.editText.setText(savedInstanceState.getString("et_camera_password_text"));
        this.et_camera_username_new.editText.setText(savedInstanceState.getString("et_camera_username_new_text"));
        this.et_camera_password_new1.editText.setText(savedInstanceState.getString("et_camera_password_new1_text"));
        this.et_camera_password_new2.editText.setText(savedInstanceState.getString("et_camera_password_new2_text"));
    }
}
