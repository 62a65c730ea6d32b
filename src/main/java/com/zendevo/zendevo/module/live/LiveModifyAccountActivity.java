/*
 * Validates a new camera user name and password, passes them to the SDK's modifyAccount, and then
 * completes the save according to the kind of device the SDK reports back. During setup the camera
 * is read from the application cache into the static play_camera, and the SDK callback returns the
 * Camera that the follow-up steps use. The isRun flag is raised in onResume and saveNewPwd and
 * cleared in onStop, and it decides whether a success result is still acted on after the screen
 * has stopped. Every outcome ends in hideProgress, and the screen closes itself only on the
 * success paths.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.module.login.LoginActivity;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import request.CameraCredentialsRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import prefs.AppSettings;

/**
 * Screen for changing the camera's account name and password. After the camera accepts the change,
 * a normal camera is logged in again through CameraCredentialsRequest. A hotspot device instead gets its
 * new credentials stored locally.
 */
public class LiveModifyAccountActivity extends BaseActivity implements
        View.OnClickListener {
    /**
     * Bound by LiveModifyAccountActivity_ViewBinding; its text is trimmed before it is checked or
     * sent.
     */
    @BindView(R.id.et_username)
    CommonEditText et_username;
    /**
     * The two password fields must match after trimming, and only et_password1's value is sent to
     * the camera.
     */
    @BindView(R.id.et_password1)
    CommonEditText et_password1;
    @BindView(R.id.et_password2)
    CommonEditText et_password2;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    /**
     * Static, so it is shared by every instance of this screen; AgainUpdateCamera and the SDK
     * calls in saveNewPwd read it.
     */
    public static Camera play_camera;
    private CameraSdkApi2 _fosSDKMethod;
    /**
     * True while a modifyAccount result may still change the screen; once onStop clears it, a late
     * success only hides the progress.
     */
    private boolean isRun = false;

    @Override
    public void create() {
        // The layout must be set before initControl, because ButterKnife.bind there looks up the
        // annotated views in it.
        this.setContentView(R.layout.live_video_modify_account);
        this.initControl();
    }

    @Override
    public void destroy() {
    }

    /**
     * Re-registers play_camera through a CameraCredentialsRequest on the shared RequestManager
     * queue. On success it waits one second, hides the progress, sets Constant.refreshCamera and
     * closes the screen. Unlike the request in saveNewPwd, here code 1244 shows
     * camera_list_loadding_err and any unlisted code shows camera_list_update_dev_name_fail.
     */
    private void AgainUpdateCamera() {
        CameraCredentialsRequest loginTask = new CameraCredentialsRequest(play_camera);
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener(){
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                        SystemClock.sleep(1000);
                        hideProgress(0);
                        Constant.refreshCamera = true;
                        finish();
                    }
                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
                        // Server error codes
                        switch (code) {
                            case 1244:
                                hideProgress(R.string.camera_list_loadding_err);
                                break;
                            // Code 30041 also discards the stored account info before opening
                            // LoginActivity.
                            case 30041:
                                hideProgress(R.string.s_login_expired);
                                Account.getInstance().cleanAccountInfo(LiveModifyAccountActivity.this);
                                ActivityNavigator.startActivity(
                                        LiveModifyAccountActivity.this, LoginActivity.class,
                                        true);
                                break;
                            case 66:
                                hideProgress(R.string.fs_system_upgrade);
                                break;
                            default:
                                hideProgress(R.string.camera_list_update_dev_name_fail);
                                break;
                        }

                    }
                }, loginTask).build());
    }

    private void initControl() {
        ButterKnife.bind(this);
        // Created here, before any click can reach saveNewPwd, which needs it for modifyAccount
        // and releaseCamera.
        _fosSDKMethod = new FosSDKMethodImpl();
        navigate_title.setText(R.string.live_video_username_password_title);
        et_username.setHint(getString(R.string.live_video_hint_camera_username));
        btn_navigate_right.setVisibility(View.GONE);

        // Reloaded from the shared cache each time the screen is set up, replacing any Camera a
        // previous instance left in the static field.
        play_camera = (Camera) ZendevoApplication.getInstance().getCache(
                "global_current_camera", false);
    }

    @OnClick
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.btn_navigate_left) {
            this.turn2DeviceList();

        } else if (i == R.id.btn_modify_save) {
            this.saveNewPwd();

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Runs only when valInput accepts the fields. It raises isRun, shows a progress indicator and
     * sends the trimmed name and first password to modifyAccount, whose callback decides the rest.
     */
    private void saveNewPwd() {

        if (valInput()) {
            isRun = true;
            showEnbleProgress();
            final String username = et_username.getText().trim();
            final String devicePwd = et_password1.getText().trim();
            _fosSDKMethod.modifyAccount(play_camera, username, devicePwd, new CameraCallback() {

                @Override
                public void onFailure() {
                    // After a plain failure, play_camera is released through the SDK with no
                    // callback before the message is shown.
                    _fosSDKMethod.releaseCamera(play_camera, null);
                    hideProgress(R.string.s_device_not_responding_setup_failed);
                }

                @Override
                public void onSuccess(Object obj) {
                    final Camera play_camera1 = (Camera) obj;
                    // A null result ends the wait with an empty message and no further work.
                    if (play_camera1 == null) {
                        hideProgress("");
                        return;
                    }
                    // If onStop has run since the save began, the result is dropped and only the
                    // progress is hidden.
                    if (isRun) {

                        // Each support flag is written back only when CommonUtils reports 1, so a
                        // camera reporting any other value keeps its current setting.
                        if (1 == CommonUtils.getRichMediaSupport(play_camera1)) {
                            play_camera1.setSupportRichMedia(CommonUtils
                                    .getRichMediaSupport(play_camera1));
                        }

                        if (1 == CommonUtils.getStoreSupport(play_camera1)) {
                            play_camera1.setSupportStore(CommonUtils.getStoreSupport(play_camera1));
                        }


                        // Non-hotspot cameras are re-registered with the new credentials before
                        // the screen closes; this request maps code 1244 and every unlisted code
                        // to net_work_error.
                        if (!play_camera1.isHotSpotDevice()) {
                            CameraCredentialsRequest loginTask = new CameraCredentialsRequest(play_camera1);
                            RequestManager.getInstance().enqueue(
                                    RequestManager.createRequest(new ResponseListener(){
                                        @Override
                                        public void onResponseSucceed(ResponseInfo responseInfo, Object obj) {
                                            SystemClock.sleep(1000);
                                            hideProgress(0);
                                            Constant.refreshCamera = true;
                                            finish();
                                        }
                                        @Override
                                        public void onResponseFailed(ResponseInfo responseInfo, int code, String msg) {
                                            // Server error codes
                                            switch (code) {
                                                case 1244:
                                                    hideProgress(R.string.net_work_error);
                                                    break;
                                                case 30041:
                                                    hideProgress(R.string.s_login_expired);
                                                    Account.getInstance().cleanAccountInfo(
                                                            LiveModifyAccountActivity.this);
                                                    ActivityNavigator.startActivity(
                                                            LiveModifyAccountActivity.this,
                                                            LoginActivity.class, true);
                                                    break;
                                                case 66:
                                                    hideProgress(R.string.fs_system_upgrade);
                                                    break;
                                                default:
                                                    hideProgress(R.string.net_work_error);
                                                    break;
                                            }
                                        }
                                    }, loginTask).build());

                        } else {
                            // The hotspot branch waits one second on the calling thread and closes
                            // first. finish only schedules the close, so the lines after it still
                            // run and store the new name, password, UID and MAC as JSON under the
                            // device's MAC address.
                            SystemClock.sleep(1000);
                            hideProgress(0);
                            Constant.refreshCamera = true;
                            finish();
                            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                            Gson gson = new Gson();
                            appSettings.setHotSpotDevice(play_camera1.getMacAddr(), gson.toJson(new HotSpotDevice(username, devicePwd, play_camera1.getIpcUid(), play_camera1.getMacAddr())));

                        }
                    } else {
                        hideProgress("");
                        return;
                    }
                }

                @Override
                public void onError(Object obj, int i) {
                    // The error callback reports which camera failed; when it reports none, only
                    // the progress is hidden.
                    Camera camera = (Camera) obj;
                    if (null == camera) {
                        hideProgress("");
                        return;
                    }
                    // Codes 3 and 11 and any unlisted code release the camera along with their
                    // message, while 14, 16, 6 and 8 only show a message. For example, code 8
                    // shows s_exceed_max_user and leaves the camera as it is.
                    switch (i) {
                        case 3:
                            hideProgress(R.string.s_err_userorpwd);
                            _fosSDKMethod.releaseCamera(camera, null);
                            break;
                        case 14:
                            hideProgress(R.string.s_camera_outline);
                            break;
                        case 16:
                            hideProgress(R.string.fs_setup_permission_err);
                            break;
                        case 6:
                            hideProgress(R.string.s_err_login_refused);
                            break;
                        case 11:
                            new FosSDKMethodImpl().releaseCamera(camera, null);
                            hideProgress(R.string.s_device_not_responding_setup_failed);
                            break;
                        case 8:
                            hideProgress(R.string.s_exceed_max_user);
                            break;
                        default:
                            new FosSDKMethodImpl().releaseCamera(camera, null);
                            hideProgress(R.string.s_device_not_responding_setup_failed);
                            break;
                    }
                }

            });

        }
    }

    /**
     * Runs CommonUtils.prepareReturnToMain and then opens MainActivity; both the back button and
     * the left navigation button come here.
     */
    private void turn2DeviceList() {
        CommonUtils.prepareReturnToMain();
        ActivityNavigator.startActivity(this, MainActivity.class, true);
    }

    /**
     * Checks the fields in order and stops at the first failure, showing its message and returning
     * false. Focus moves to the offending field only for the name, empty-password and mismatch
     * checks.
     */
    private boolean valInput() {
        final String username = et_username.getText().trim();
        final String devicePwd = et_password1.getText().trim();
        final String devicePwd2 = et_password2.getText().trim();
        if (username.equals("")) {
            et_username.requestFocus();
            ToastUtil.showLongToast(R.string.live_video_input_camera_username);
        } else if (!username.matches("^(?i)((?!admin\\b)[0-9a-zA-Z_\\-@$*]{1,20})$")) {
            et_username.requestFocus();
            ToastUtil.showLongToast(R.string.security_username_tip);
        } else if (devicePwd.equals("")) {
            et_password1.requestFocus();
            ToastUtil
                    .showLongToast(R.string.live_video_input_camera_password);
        } else if (!devicePwd.equals(devicePwd2)) {
            // The mismatch is checked before the format, so it is reported first even when the
            // first password is also badly formed.
            et_password1.requestFocus();
            ToastUtil
                    .showLongToast(R.string.register_err_pwd_diffrent);
        } else if (!devicePwd
                .matches("[0-9a-zA-Z~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{6,12}")) {
            ToastUtil.showToastMessage(""
                    + getResources().getString(
                    R.string.live_video_pwd_format_err));
        } else if (devicePwd.matches("^[0-9]{1,}$")
                || devicePwd.matches("^[a-zA-Z]{1,}$")
                || devicePwd
                .matches("^[~!@#%^*()_+{}:\"|<>?`\\-;'\\\\,./]{1,}$")) {
            ToastUtil.showToastMessage(getResources().getString(
                    R.string.s_cloud_pw_strength_weak));
        } else {
            return true;
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Raised again whenever the screen returns to the foreground, pairing with onStop clearing
        // it.
        isRun = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
    }

    @Override
    public void onBackPressedCompat() {
        // Any visible toast is dismissed before leaving for the device list.
        ToastUtil.cancelToast();
        this.turn2DeviceList();
    }

}
