/*
 * Asks for a device account when the stored one fails, then retries the login for a camera, base
 * station or NVR. The "live_device_type" extra decides which cached device initControl loads, how
 * the fields are labelled, and which of loginDevice, loginStation or loginNVR the connect button
 * runs. Each login writes the typed pair onto the cached device and keeps the previous pair in
 * old_username and old_password, which are put back when the SDK or the server rejects the new
 * pair. After an SDK success, a camera or station must have admin permission, and the pair is then
 * sent to the server in a queued request. A hot-spot camera stores its pair locally instead, and a
 * station or NVR that comes back with an empty password opens an account-change screen.
 */
package com.zendevo.zendevo.module.live;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.AddDeviceReset;
import com.zendevo.zendevo.module.add.AddNVRReset;
import com.zendevo.zendevo.module.add.AddStationReset;
import com.zendevo.zendevo.module.add.ModifyStationAccountActivity;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import prefs.AppSettings;

import java.util.HashMap;
import java.util.Map;

import request.NvrCredentialsRequest;
import request.StationCredentialsRequest;
import request.CameraCredentialsRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * 填写账号的提示页面<br/>
 * <li>包括对camera、station和NVR的账号密码填写时的提示处理</li>
 */

public class LiveAccountConfirmActivity extends BaseActivity {


    /**
     * ButterKnife fills these views when initControl calls ButterKnife.bind, through
     * LiveAccountConfirmActivity_ViewBinding; they are null before that call and after unbind.
     */
    @BindView(R.id.et_add_camera_username)
    CommonEditText et_add_camera_username;
    @BindView(R.id.et_add_camera_password)
    CommonEditText et_add_camera_password;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.forget_psw_username)
    TextView forget_psw_username;
    @BindView(R.id.tv_add_camera_tip)
    TextView mTvAddCameraTip;

    /**
     * Created in initControl. _fosSDKMethod logs cameras in and releases them, _ifosNVRMethod logs
     * base stations in and out, and _fosNVRSDK logs NVRs in and out.
     */
    private CameraSdkApi2 _fosSDKMethod;
    private BaseStationSdkApi _ifosNVRMethod;
    private CameraSdkApi _fosNVRSDK;
    /**
     * Only one of play_camera, station and curr_nvr is read from the application cache, chosen by
     * deviceType. The other two stay null, and onClick never runs their login paths because it
     * branches on the same value.
     */
    public Camera play_camera;
    public BaseStation station;
    /**
     * Raw value of the "live_device_type" extra, defaulting to the camera value. Both initControl
     * and onClick treat a value of 4 the same way as the NVR value.
     */
    private int deviceType = -1;


    /**
     * Value of the "add_camera_type" extra, defaulting to the IPC ordinal; it is only forwarded to
     * AddDeviceReset when the reset link is tapped for a camera.
     */
    private int add_camera_type;


    private NVR curr_nvr;


    @Override
    public void create() {
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        setContentView(R.layout.add_camera_modifyaccount);
        // initControl binds views with ButterKnife, so it has to run after setContentView; before
        // that call the required views cannot be found.
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initControl() {
        ButterKnife.bind(this);
        _fosSDKMethod = new FosSDKMethodImpl();
        _ifosNVRMethod = new FosNVRMethodImpl();
        _fosNVRSDK = new FosNVRMethodImplToNVR();
        navigate_title.setText(R.string.setting_security_settings);
        btn_navigate_right.setVisibility(View.GONE);
        // The device kind sets the screen text. A station gets station hints, and an NVR gets
        // hints that depend on whether its UID uses a device account. Any other value is treated
        // as a camera and keeps the layout's default text.
        deviceType = getIntent().getIntExtra("live_device_type", EDeviceType.CAMERA.getValue());
        //如果是为基站时，获取基站对象
        if (deviceType == EDeviceType.BASE_STATION.getValue()) {
            station = (BaseStation) ZendevoApplication.getInstance().getCache("global_current_station", false);
            mTvAddCameraTip.setText(getString(R.string.add_station_username_psw_input_note));
            et_add_camera_password.setHint(getString(R.string.basestation_password));
            et_add_camera_username.setHint(getString(R.string.basestation_user_name));
            forget_psw_username.setText(getResources().getString(R.string.add_camera_forget));
        } else if (deviceType == EDeviceType.NVR.getValue() || deviceType == 4) {
            curr_nvr = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
            if (curr_nvr != null) {
                // When the NVR does not use a device account, the username is fixed to "admin" and
                // the field is disabled, unless isLTNVR or isHHNVR is true, in which case the user
                // types the name.
                if (!CommonUtils.usesDeviceAccount(curr_nvr.getUid())) {
                    mTvAddCameraTip.setText(getString(R.string.add_nvr_enter_username_password));
                    if (curr_nvr.isLTNVR() || curr_nvr.isHHNVR()) {
                        et_add_camera_username.setHint(getResources().getString(R.string.s_device_usrname));
                    } else {
                        et_add_camera_username.setText("admin");
                        et_add_camera_username.setEnabled(false);
                    }
                    et_add_camera_username.setHint(getResources().getString(R.string.s_device_usrname));
                    et_add_camera_password.setHint(getResources().getString(R.string.add_nvr_confirm_psw_hint));
                } else {
                    mTvAddCameraTip.setText(getString(R.string.add_station_username_psw_input_note));
                    et_add_camera_username.setHint(getResources().getString(R.string.s_device_usrname));
                    et_add_camera_password.setHint(getResources().getString(R.string.s_device_password));
                }
            }
            // This runs even when no NVR was cached, so the reset link still reads as the NVR one.
            forget_psw_username.setText(getResources().getString(R.string.add_nvr_forget_password));
        } else {
            play_camera = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        }

        // 设置AlertDlg的内容
        popwindow.showMessage(ly_include, R.string.user_pwd_is_error);

    }


    /**
     * Only the username is required. An empty or whitespace-only name focuses that field and shows
     * a toast, while an empty password is allowed and passed on to the login.
     */
    private boolean checkNamePass() {
        if (TextUtils.isEmpty(et_add_camera_username.getText().trim())) {
            et_add_camera_username.requestFocus();
            ToastUtil.showLongToast(R.string.live_video_input_camera_username);
            return false;
        }
        return true;
    }

    /**
     * All three login paths share these fields. Each attempt overwrites them with the device's
     * current pair before applying the typed one, so only the latest attempt can be rolled back.
     */
    private String old_username = "";
    private String old_password = "";

    /**
     * The typed pair is written onto the station before the SDK call, because that call receives
     * only the station object. Every outcome below hides the progress that onClick showed.
     */
    private void loginStation() {
        if (station != null) {
            final String password = et_add_camera_password.getText().trim();
            final String tempUsername = et_add_camera_username.getText().trim();
            //记录旧密码
            old_username = station.getUser();
            old_password = station.getPwd();
            station.setUser(tempUsername);
            station.setPwd(password);
            _ifosNVRMethod.loginStation(station, new BaseStationCallback() {
                @Override
                public void onSuccess(Object o) {
                    final BaseStation baseStation = (BaseStation) o;
                    if (baseStation == null) {
                        hideProgress("");
                        return;
                    }
                    // Only admin accounts may continue. Any other permission level gets a toast,
                    // and the returned station gets its previous pair back.
                    if (baseStation.getPermission() != ECameraPermission.ADMIN) {
                        hideProgress("");
                        ToastUtil.showLongToast(R.string.fs_setup_permission_err);
                        baseStation.setUser(old_username);
                        baseStation.setPwd(old_password);
                        return;
                    }
                    // An empty password after login stores the station in
                    // ActivityStack.currentStation and opens ModifyStationAccountActivity instead
                    // of sending a request.
                    if (baseStation.getPwd().equals("")) {
                        hideProgress("");
                        ActivityStack.currentStation = baseStation;
                        ActivityNavigator.startActivity(LiveAccountConfirmActivity.this, ModifyStationAccountActivity.class, true);
                    } else {
                        // Otherwise the pair is sent with StationCredentialsRequest, and the
                        // screen finishes only after the server accepts it.
                        StationCredentialsRequest loginTask = new StationCredentialsRequest(baseStation);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo response, Object data) {
                                hideProgress(0);
                                finish();
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo response, int errorCode, String errorMessage) {
                                if (baseStation != null) {
                                    baseStation.setUser(old_username);
                                    baseStation.setPwd(old_password);
                                }
                                // The pair is restored before the message is chosen. For example,
                                // errorCode 30041 shows s_login_expired, while an unlisted code
                                // such as 1 falls to camera_list_update_dev_name_fail.
                                switch (errorCode) {
                                    case 1244:
                                        hideProgress(R.string.camera_list_loadding_err);
                                        break;
                                    case 66:
                                        hideProgress(R.string.fs_system_upgrade);
                                        break;
                                    case 30041:
                                        hideProgress(R.string.s_login_expired);
                                        break;
                                    default:
                                        hideProgress(R.string.camera_list_update_dev_name_fail);
                                        break;
                                }
                            }

                        }, loginTask).build());
                    }
                }

                // A failed login only rolls back the pair and leaves the screen open, so the user
                // can try again.
                @Override
                public void onFailure(Object o, int i) {
                    hideProgress("");
                    station.setUser(old_username);
                    station.setPwd(old_password);
                }

                // Unlike onFailure, an error also logs the station out and closes this screen with
                // a back-style animation.
                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    if (station != null) {
                        station.setUser(old_username);
                        station.setPwd(old_password);
                        _ifosNVRMethod.logoutStation(station);
                    }

                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            });
        } else {
            hideProgress("");
        }
    }


    /**
     * 监听事件
     *
     * @param view
     */
    @OnClick(value = {R.id.btn_navigate_left,// 返回
            R.id.btn_conn,// 连接
            R.id.btn_cancel,// 取消
            R.id.forget_psw_username// 跳转重置摄像机账号密码
    })
    public void onClick(View view) {
        switch (view.getId()) {
            // The on-screen back button and cancel act the same way: both prepare the return to
            // main and open MainActivity.
            case R.id.btn_navigate_left:
                CommonUtils.prepareReturnToMain();
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                break;
            case R.id.btn_conn:
                // Progress is shown before dispatch, and each login path hides it on every
                // outcome, including a null device. Each device type goes to one of the three
                // login paths, matching how initControl set up the screen.
                if (checkNamePass()) {
                    showEnbleProgress();
                    if (deviceType == EDeviceType.BASE_STATION.getValue()) {
                        loginStation();
                    } else if (deviceType == EDeviceType.NVR.getValue() || deviceType == 4) {
                        loginNVR();
                    } else {
                        loginDevice();
                    }
                }
                break;
            case R.id.btn_cancel:
                CommonUtils.prepareReturnToMain();
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                break;
            // The camera reset screen receives the add type and, if a camera was cached, its UID.
            // The station and NVR reset screens get no extra data.
            case R.id.forget_psw_username:
                //点击跳转到重置摄像机页面
                if (deviceType == EDeviceType.BASE_STATION.getValue()) { //如果是基站类型
                    ActivityNavigator.startActivity(LiveAccountConfirmActivity.this, AddStationReset.class, false);
                } else if (deviceType == EDeviceType.NVR.getValue() || deviceType == 4) {
                    ActivityNavigator.startActivity(LiveAccountConfirmActivity.this, AddNVRReset.class, false);
                } else {
                    Map<String, Object> data = new HashMap<>();
                    data.put("add_camera_type", add_camera_type);
                    if (play_camera != null) {
                        data.put("add_device_uid", play_camera.getIpcUid());
                    }
                    ActivityNavigator.startActivity(LiveAccountConfirmActivity.this, AddDeviceReset.class, false, data);
                }
                break;

        }
    }


    /**
     * System back simply finishes this screen with the back animation, unlike the on-screen back
     * button, which opens MainActivity.
     */
    @Override
    public void onBackPressedCompat() {
        finish();
        CommonUtils.prepareReturnToMain();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
    }


    /**
     * Follows the same rollback pattern as loginStation for a camera. onFailure only restores the
     * pair. onSuccess checks admin permission and saves the credentials. onError restores the
     * pair, releases the camera and maps the SDK code to a message.
     */
    private void loginDevice() {
        if (play_camera != null) {
            // These are captured as final locals so the callback can use them; the hot-spot branch
            // stores this exact typed pair.
            final String username = et_add_camera_username.getText().trim();
            final String password = et_add_camera_password.getText().trim();
            //记录旧密码
            old_username = play_camera.getUsername();
            old_password = play_camera.getPassword();
            play_camera.setUsername(username);
            play_camera.setPassword(password);
            _fosSDKMethod.loginCamera(play_camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    hideProgress("");
                    play_camera.setUsername(old_username);
                    play_camera.setPassword(old_password);
                }


                @Override
                public void onSuccess(Object o) {
                    Camera camera = (Camera) o;
                    if (camera == null) {
                        hideProgress("");
                        return;
                    }
                    if (camera.getPermission() != ECameraPermission.ADMIN) {
                        hideProgress("");
                        ToastUtil.showLongToast(R.string.fs_setup_permission_err);
                        camera.setUsername(old_username);
                        camera.setPassword(old_password);
                        return;
                    }
                    // A support flag is copied onto the camera only when the helper reports 1; any
                    // other value leaves the camera's current setting as it is.
                    if (1 == CommonUtils.getRichMediaSupport(camera)) {
                        camera.setSupportRichMedia(CommonUtils.getRichMediaSupport(camera));
                    }
                    if (1 == CommonUtils.getStoreSupport(camera)) {
                        camera.setSupportStore(CommonUtils.getStoreSupport(camera));
                    }
                    // A hot-spot camera skips the server request. Its typed pair, UID and MAC are
                    // saved as JSON under its MAC address in AppSettings, after progress is hidden
                    // and finish is called.
                    if (camera.isHotSpotDevice()) {
                        hideProgress(0);
                        finish();
                        // 保存到本地
                        AppSettings settings = new AppSettings(ZendevoApplication.getInstance());
                        Gson json = new Gson();
                        settings.setHotSpotDevice(camera.getMacAddr(), json.toJson(new HotSpotDevice(username, password, camera.getIpcUid(), camera.getMacAddr())));
                    } else {
                        CameraCredentialsRequest loginTask = new CameraCredentialsRequest(camera);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo response, Object data) {
                                hideProgress(0);
                                finish();
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo response, int errorCode, String errorMessage) {
                                // The camera returned by the SDK is the object rolled back here,
                                // before an errorCode is matched the same way as in the station
                                // path.
                                camera.setUsername(old_username);
                                camera.setPassword(old_password);
                                switch (errorCode) {
                                    case 1244:
                                        hideProgress(R.string.camera_list_loadding_err);
                                        break;
                                    case 66:
                                        hideProgress(R.string.fs_system_upgrade);
                                        break;
                                    case 30041:
                                        hideProgress(R.string.s_login_expired);
                                        break;
                                    default:
                                        hideProgress(R.string.camera_list_update_dev_name_fail);
                                        break;
                                }

                            }

                        }, loginTask).build());
                    }
                }


                @Override
                public void onError(Object o, int errorCode) {
                    // A null camera only hides progress, so play_camera keeps the typed pair.
                    Camera camera = (Camera) o;
                    if (camera == null) {
                        hideProgress("");
                        return;
                    }
                    // The camera is rolled back and released before the message is chosen. For
                    // example, errorCode 3 shows s_err_userorpwd, while an unlisted code such as 2
                    // shows s_login_fail.
                    camera.setUsername(old_username);
                    camera.setPassword(old_password);
                    _fosSDKMethod.releaseCamera(camera, null);
                    switch (errorCode) {
                        case 3:
                            hideProgress(R.string.s_err_userorpwd);
                            break;
                        case 16:
                            hideProgress(R.string.fs_setup_permission_err);
                            break;
                        case 11:
                            hideProgress(R.string.s_login_timeout);
                            break;
                        case 8:
                            hideProgress(R.string.s_exceed_max_user);
                            break;
                        case 6:
                            hideProgress(R.string.s_err_login_refused);
                            break;
                        case 14:
                            hideProgress(R.string.s_camera_outline);
                            break;

                        default:
                            hideProgress(R.string.s_login_fail);
                            break;
                    }
                }

            });
        } else {
            hideProgress("");
        }

    }


    /**
     * NVR login uses the same rollback pattern but has no admin permission check. The SDK reports
     * back through onResult, onError and onLoginError.
     */
    private void loginNVR() {
        if (curr_nvr != null) {
            final String username = et_add_camera_username.getText().trim();
            final String password = et_add_camera_password.getText().trim();
            //记录旧密码
            old_username = curr_nvr.getUserName();
            old_password = curr_nvr.getPassword();
            curr_nvr.setUserName(username);
            curr_nvr.setPassword(password);
            _fosNVRSDK.loginNVR(curr_nvr, new SdkCallback() {

                @Override
                public void onResult(Object o) {
                    NVR nvr = (NVR) o;
                    if (nvr == null) {
                        hideProgress("");
                        return;
                    }
                    // An empty returned password puts the NVR in the cache under
                    // "global_current_nvr" and opens ModifyNVRAccountActivity instead of sending a
                    // request.
                    if (nvr.getPassword().equals("")) {
                        hideProgress("");
                        ZendevoApplication.getInstance().putCache("global_current_nvr", nvr);
                        ActivityNavigator.startActivity(LiveAccountConfirmActivity.this, ModifyNVRAccountActivity.class, true);
                    } else {//                                修改密码

                        // Unlike the station and camera requests, which get only the device
                        // object, NvrCredentialsRequest is also given the typed pair directly.
                        NvrCredentialsRequest loginTask = new NvrCredentialsRequest(nvr, username, password);
                        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseSucceed(ResponseInfo response, Object data) {
                                hideProgress(0);
                                finish();
                            }

                            @Override
                            public void onResponseFailed(ResponseInfo response, int errorCode, String errorMessage) {
                                // The rollback targets curr_nvr, the cached object, not the nvr
                                // returned by the SDK.
                                if (curr_nvr != null) {
                                    curr_nvr.setUserName(old_username);
                                    curr_nvr.setPassword(old_password);
                                }
                                switch (errorCode) {
                                    case 1244:
                                        hideProgress(R.string.camera_list_loadding_err);
                                        break;
                                    case 66:
                                        hideProgress(R.string.fs_system_upgrade);
                                        break;
                                    case 30041:
                                        hideProgress(R.string.s_login_expired);
                                        break;
                                    default:
                                        hideProgress(R.string.camera_list_update_dev_name_fail);
                                        break;
                                }
                            }

                        }, loginTask).build());
                    }


                }

                // After the rollback the screen stays open for a retry.
                @Override
                public void onError(Object o, int errorCode) {
                    hideProgress("");
                    curr_nvr.setUserName(old_username);
                    curr_nvr.setPassword(old_password);
                }

                // Unlike onError, this rolls back the pair, logs the NVR out and closes the
                // screen.
                @Override
                public void onLoginError(Object o, int errorCode) {
                    if (curr_nvr != null) {
                        curr_nvr.setUserName(old_username);
                        curr_nvr.setPassword(old_password);

                        _fosNVRSDK.logoutNVR(curr_nvr);
                    }
                    hideProgress("");
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);

                }
            });
        } else {
            hideProgress("");
        }

    }


}
