/*
 * Lets the user change a camera's login name and password. create loads the layout and binds
 * views, and initControl puts the cached current camera into currCam. The submit button logs an
 * analytics event and calls saveNewPwd, which runs valInput and, only if it passes, asks
 * FosSDKMethodImpl.modifyAccount to change the account. The callback either turns a camera error
 * code into a message, or on success sends a CameraCredentialsRequest for normal cameras or stores
 * the new credentials locally for hotspot devices, then closes the screen. isRun is set by
 * onResume and saveNewPwd and cleared by onStop, and it decides whether a late success still
 * completes.
 */
package com.zendevo.zendevo.module.setting;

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
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.util.AnalyticsTracker;

import request.CameraCredentialsRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

import prefs.AppSettings;

/**
 * Screen for editing camera credentials; view fields are filled by
 * SecuritySettingActivity_ViewBinding, and clicks on the back and submit buttons arrive at
 * onClick.
 */
public class SecuritySettingActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Camera whose credentials are edited; initControl sets it from the application cache, and
     * valInput, saveNewPwd and the analytics call all read it.
     */
    private Camera currCam;
    /**
     * True while the activity is resumed and set again at each save; onStop clears it, so a
     * success that arrives after the screen stops only hides progress.
     */
    private boolean isRun = false;

    /**
     * Bundle keys under which onSaveInstanceState stores the text of the two current-credential
     * fields, read back by onRestoreInstanceState.
     */
    public static final String ET_CAMERA_USERNAME_TEXT = "et_camera_username_text";
    public static final String ET_CAMERA_PASSWORD_TEXT = "et_camera_password_text";

    /**
     * Bundle keys for the new username field and the two new-password fields, used the same way.
     */
    public static final String ET_CAMERA_USERNAME_NEW_TEXT = "et_camera_username_new_text";
    public static final String ET_CAMERA_PASSWORD_NEW1_TEXT = "et_camera_password_new1_text";
    public static final String ET_CAMERA_PASSWORD_NEW2_TEXT = "et_camera_password_new2_text";
    /**
     * Package-private so the generated binding class in this package can assign them.
     */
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
     * 初始化控件
     */
    private void initControl() {
        TextView navigateTitle = findViewById(R.id.navigate_title);
        navigateTitle.setText(getResources().getString(R.string.setting_security_settings));
        // The cast assumes the "global_current_camera" cache entry is a Camera; if the entry is
        // absent, currCam is null.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
    }

    /**
     * 保存修改
     */
    private void saveNewPwd() {
        // When validation fails, the only effect is the error styling or toast that valInput
        // shows.
        if (valInput()) {
            // Set before the asynchronous call so that onSuccess proceeds unless onStop clears the
            // flag first.
            isRun = true;
            showEnbleProgress();
            // The new values are trimmed before they are sent; valInput checked the text without
            // trimming.
            String userName=et_camera_username_new.getText().trim();
            String pwd=et_camera_password_new1.getText().trim();
            new FosSDKMethodImpl().modifyAccount(currCam, userName, pwd, new CameraCallback() {
                @Override
                public void onFailure() {
                    // On failure the camera handle is released, then the progress dialog is
                    // replaced by the not-responding message.
                    new FosSDKMethodImpl().releaseCamera(currCam, null);
                    hideProgress(getResources().getString(R.string.s_device_not_responding_setup_failed));
                }

                @Override
                public void onSuccess(Object object) {
                    Camera newCam = (Camera) object;
                    // A null camera result hides progress with an empty message and stops.
                    if (newCam == null) {
                        hideProgress("");
                        return;
                    }
                    if (isRun) {
                        // For a non-hotspot camera, the new credentials go to the server through
                        // CameraCredentialsRequest, and the screen closes only when that request
                        // succeeds.
                        if (!newCam.isHotSpotDevice()) {
                            CameraCredentialsRequest cameraLoginTask = new CameraCredentialsRequest(newCam);
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                @Override
                                public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                                    // Each server failure code maps to a string resource; 1244 and
                                    // any unlisted code both show net_work_error.
                                    switch (i) {
                                        case 66:
                                            hideProgress(getResources().getString(R.string.fs_system_upgrade));
                                            break;
                                        case 30041:
                                            hideProgress(getResources().getString(R.string.s_login_expired));
                                            break;
                                        case 1244:
                                            hideProgress(getResources().getString(R.string.net_work_error));
                                            break;
                                        default:
                                            hideProgress(getResources().getString(R.string.net_work_error));
                                            break;
                                    }
                                }

                                @Override
                                public void onResponseSucceed(ResponseInfo responseInfo, Object o) {
                                    // Waits one second, hides progress, then closes with the
                                    // slide-out animation.
                                    SystemClock.sleep(1000L);
                                    hideProgress(0);
                                    finish();
                                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                                }

                            }, cameraLoginTask).build());
                        } else {
                            // A hotspot device skips the server request: the screen closes, and
                            // the new credentials are stored as JSON in AppSettings together with
                            // the camera's UID and MAC address, keyed by that MAC address.
                            SystemClock.sleep(1000L);
                            hideProgress(0);
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                            Gson gson = new Gson();
                            String deviceStr = gson.toJson(new HotSpotDevice(et_camera_username_new.getText(), et_camera_password_new1.getText(), currCam.getIpcUid(), currCam.getMacAddr()));
                            appSettings.setHotSpotDevice(currCam.getMacAddr(), deviceStr);
                        }
                    } else {
                        // Reached when onStop cleared isRun before the success arrived: progress
                        // is hidden, nothing is saved and the screen stays open.
                        hideProgress("");
                    }
                }

                @Override
                public void onError(Object object, int i) {
                    Camera newCam = (Camera) object;
                    if (newCam == null) {
                        hideProgress("");
                        return;
                    }
                    // Camera error codes map to messages; codes 3, 11 and any unlisted code also
                    // release the camera, while 6, 8, 14 and 16 leave it held.
                    switch (i) {
                        case 3:
                            hideProgress(getResources().getString(R.string.s_err_userorpwd));
                            new FosSDKMethodImpl().releaseCamera(newCam, null);
                            break;
                        case 6:
                            hideProgress(getResources().getString(R.string.s_err_login_refused));
                            break;
                        case 8:
                            hideProgress(getResources().getString(R.string.s_exceed_max_user));
                            break;
                        case 11:
                            new FosSDKMethodImpl().releaseCamera(newCam, null);
                            hideProgress(getResources().getString(R.string.s_device_not_responding_setup_failed));
                            break;
                        case 14:
                            hideProgress(getResources().getString(R.string.s_camera_outline));
                            break;
                        case 16:
                            hideProgress(getResources().getString(R.string.fs_setup_permission_err));
                            break;
                        default:
                            new FosSDKMethodImpl().releaseCamera(newCam, null);
                            hideProgress(getResources().getString(R.string.s_device_not_responding_setup_failed));
                            break;
                    }
                }
            });
        }
    }

    /**
     * 输入数据验证
     *
     * @return 返回valInput状态-boolean值
     */
    private boolean valInput() {
        // Checks run in order and stop at the first failure, which focuses the field at fault. The
        // current name and password must exactly equal the camera's stored values. Then come the
        // new username, the new password's format and strength, and finally whether the two
        // new-password fields agree.
        String currCamUsrName = currCam.getUsername();
        String currCamPwd = currCam.getPassword();
        String inputUsrName = et_camera_username.getText();
        String inputPwd = et_camera_password.getText();
        if (currCamUsrName.equals(inputUsrName) && currCamPwd.equals(inputPwd)) {
            if (et_camera_username_new.getText().equals("")) {
                et_camera_username_new.requestFocus();
                et_camera_username_new.setInputErrorEditStyle(R.string.live_video_input_camera_username);
                return false;
            }

            // Username must be 1 to 20 letters, digits or _ - @ $ *. The case-insensitive
            // lookahead rejects "admin" when a word boundary follows it: admin and ADMIN fail,
            // admin-x fails because - ends the word, but admin1 passes.
            if (!et_camera_username_new.getText().matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
                et_camera_username_new.requestFocus();
                et_camera_username_new.setInputErrorEditStyle(R.string.security_username_tip);
                return false;
            }
            if (et_camera_password_new1.getText().equals("")) {
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(R.string.live_video_input_camera_password);
                return false;
            }
            // New password must be 6 to 12 characters from digits, letters and the listed symbols;
            // abc12 fails on length, and abc 123 fails because of the space.
            String regEx = "[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(et_camera_password_new1.getText());
            if (!m.matches()) {
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(R.string.live_video_pwd_format_err);
                return false;
            }

            // A password built from a single character class counts as weak: 123456, abcdef and
            // !@#%^* are rejected, while abc123 passes.
            Matcher matcher2 = Pattern.compile("^[0-9]{1,}$").matcher(et_camera_password_new1.getText());
            Matcher matcher3 = Pattern.compile("^[a-zA-Z]{1,}$").matcher(et_camera_password_new1.getText());
            Matcher matcher4 = Pattern.compile("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")
                    .matcher(et_camera_password_new1.getText());
            if (matcher2.matches() || matcher3.matches() || matcher4.matches()){
                et_camera_password_new1.requestFocus();
                et_camera_password_new1.setInputErrorEditStyle(R.string.s_cloud_pw_strength_weak);
                return false;
            }

            // A mismatch between the two new-password fields shows a toast instead of styling a
            // field.
            if (!et_camera_password_new1.getText().equals(et_camera_password_new2.getText())) {
                ToastUtil.showTipToast(this, getResources().getString(R.string.security_password_not_match));
                return false;
            }

            return true;
        } else {
            // Wrong current credentials mark both current fields with error style 0; the toast
            // appears only when the inherited popwindow is non-null.
            et_camera_username.setInputErrorEditStyle(0);
            et_camera_password.setInputErrorEditStyle(0);
            if (popwindow!=null){
                ToastUtil.showTipToast(this, getResources().getString(R.string.security_username_password_not_match));
            }

            return false;
        }
    }


    @Override
    public void create() {
        // The layout must be set before ButterKnife.bind, because the binding looks up its views
        // in that layout.
        setContentView(R.layout.activity_security_setting);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnClick({R.id.btn_navigate_left, R.id.btn_submit})
    public void onClick(View v) {
        // The generated binding routes both the back button and the submit button here.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_submit:
                //埋点:安全设置修改密码
                AnalyticsTracker.getInstance().logCameraEvent("Securi_con", null, currCam);

                // The analytics event is logged before validation, so it records every submit tap,
                // including taps that valInput rejects.
                saveNewPwd();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        // Android calls this only when a saved state exists; text goes straight into each widget's
        // inner editText under the same keys that onSaveInstanceState writes.
        super.onRestoreInstanceState(savedInstanceState);
        // 还原数据
        et_camera_username.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_TEXT));
        et_camera_password.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_TEXT));
        et_camera_username_new.editText.setText(savedInstanceState.getString(ET_CAMERA_USERNAME_NEW_TEXT));
        et_camera_password_new1.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW1_TEXT));
        et_camera_password_new2.editText.setText(savedInstanceState.getString(ET_CAMERA_PASSWORD_NEW2_TEXT));
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存输入框数据
        outState.putString(ET_CAMERA_USERNAME_TEXT, et_camera_username.editText.getText().toString());
        // Raw field text, including the current and new passwords, is saved under the key
        // constants.
        outState.putString(ET_CAMERA_PASSWORD_TEXT, et_camera_password.editText.getText().toString());
        outState.putString(ET_CAMERA_USERNAME_NEW_TEXT, et_camera_username_new.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW1_TEXT, et_camera_password_new1.editText.getText().toString());
        outState.putString(ET_CAMERA_PASSWORD_NEW2_TEXT, et_camera_password_new2.editText.getText().toString());
    }
}
