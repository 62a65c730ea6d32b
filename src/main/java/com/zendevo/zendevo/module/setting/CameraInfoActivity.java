/*
 * Shows a device's details (name, UID, MAC, IP and port, firmware versions, ICCID, product name),
 * lets the user rename it and renders its QR code. create binds the views and calls initControl,
 * which reads the device type from the intent, takes either an NVR or a camera from the
 * application cache, fills the fields at once and starts asynchronous SDK queries whose callbacks
 * later refresh the firmware, IP and port rows. Saving a changed name first sends a name request
 * to the server; only after that succeeds is the name passed to the SDK, and only when it fits the
 * SDK's character pattern. oldName keeps the loaded name, so saving an unchanged name just closes
 * the screen.
 */
package com.zendevo.zendevo.module.setting;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.entity.nvr.NVRIPCInfo;
import com.ivyiot.IvySmart.R;

import java.util.List;

import log.Logger2;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import request.CameraNameRequest;
import request.NVRNameRequest;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

public class CameraInfoActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "CameraInfoActivity";
    /**
     * Request code handed to PermissionRequest when asking for storage access before the QR code
     * is rendered on older Android versions.
     */
    private final int PERMISSIONS_CODE_SDCARD = 1;

    @BindView(R.id.et_camera_name)
    EditText et_camera_name;

    @BindView(R.id.tv_ipc_ip)
    TextView tv_ipc_ip;  //ip地址

    @BindView(R.id.tv_ipc_ip_title)
    TextView tv_ipc_ip_title;  //ip地址

    @BindView(R.id.tv_ipc_Port)
    TextView tv_ipc_Port; //ip端口

    @BindView(R.id.tv_ipc_Port_title)
    TextView tv_ipc_Port_title; //ip端口

    @BindView(R.id.tv_camera_name)
    TextView tv_camera_name;

    @BindView(R.id.tv_model)
    TextView tv_model;

    @BindView(R.id.tv_model_title)
    TextView tv_model_title;

    @BindView(R.id.tv_uid)
    TextView tv_uid;

    @BindView(R.id.tv_uid_title)
    TextView tv_uid_title;

    @BindView(R.id.tv_firmware_version)
    TextView tv_firmware_version;

    @BindView(R.id.tv_firmware_version_title)
    TextView tv_firmware_version_title;

    @BindView(R.id.tv_ipc_firmware_version)
    TextView tv_ipc_firmware_version;

    @BindView(R.id.tv_ipc_firmware_version_title)
    TextView tv_ipc_firmware_version_title;

    @BindView(R.id.tv_macid)
    TextView tv_macid;

    @BindView(R.id.tv_iccid)
    TextView tv_iccid;

    @BindView(R.id.tv_iccid_title)
    TextView tv_iccid_title;


    @BindView(R.id.tv_product_name_title)
    TextView tv_product_name_title;

    @BindView(R.id.tv_product_name)
    TextView tv_product_name;

    @BindView(R.id.tv_ipc_setting_name_tip)
    TextView tv_ipc_setting_name_tip;


    @BindView(R.id.ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;
    @BindView(R.id.ly_ipc_save_qrcode)
    View ly_ipc_save_qrcode;

    /**
     * Only one of currNVR and currCam is filled, chosen by mDeviceType in initControl; the other
     * stays null for the life of the screen.
     */
    private NVR currNVR;
    private Camera currCam;
    private int mDeviceType;
    /**
     * Baseline for change detection in the save paths; it is overwritten with the cached device's
     * name in initControl, and an unchanged edit finishes the screen without a request.
     */
    private String oldName = "";
    /**
     * Declared as CameraSdkApi but always assigned a FosNVRMethodImplToNVR in initControl;
     * loadDeviceInfo uses it for the NVR login and info calls.
     */
    private CameraSdkApi fosNVRSDKMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Fills the screen from cached data, then starts the asynchronous lookups. Any device_type
     * other than the NVR value takes the camera branch, including the -1 default when the extra is
     * missing. If the cache holds no NVR or camera, the labels are set but every data field keeps
     * its layout default.
     */
    private void initControl() {
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.s_device_info));
        mDeviceType = getIntent().getIntExtra("device_type", -1);
        // The field must be set before loadDeviceInfo runs below, because loadDeviceInfo calls
        // loginNVR and getDevInfo on it.
        FosNVRMethodImplToNVR fosNVRSDKMethod = new FosNVRMethodImplToNVR();
        this.fosNVRSDKMethod = fosNVRSDKMethod;
        if (mDeviceType == EDeviceType.NVR.getValue()) {
            tv_ipc_firmware_version_title.setText(getResources().getString(R.string.ipcinfo_firmware_version));

            currNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);

            if (currNVR != null) {
                ((TextView) findViewById(R.id.tv_name)).setText(CommonUtils.isBaseStation(currNVR.getUid()) ? R.string.station_info_name : R.string.nvr_info_name);
                tv_firmware_version_title.setText(CommonUtils.isBaseStation(currNVR.getUid()) ? R.string.station_firmware_version : R.string.nvrinfo_firmware_version);
                oldName = currNVR.getDeviceName();
                et_camera_name.setText(currNVR.getDeviceName());
                // loadDeviceInfo may finish later through callbacks, but the model row below is
                // decided now: it appears only if device info was already cached on the NVR and is
                // not refreshed when the lookup completes.
                loadDeviceInfo(currNVR);
                Logger2.debug(TAG, "currNVR.productType---->" + currNVR.productType);
                if (currNVR.getDevInfo() != null) {
                    tv_model_title.setVisibility(View.VISIBLE);
                    tv_model.setVisibility(View.VISIBLE);
                    tv_model.setText(currNVR.getDevInfo().productName);
                }
                tv_uid.setText(currNVR.getUid());
                tv_macid.setText(currNVR.getMacAddr());
            }
        } else {
            tv_ipc_firmware_version_title.setText(getResources().getString(R.string.nvr_ipc_firmware_version));
            tv_firmware_version_title.setText(getResources().getString(R.string.camera_info_firmware_version));
            ((TextView) findViewById(R.id.tv_name)).setText(getResources().getString(R.string.camera_info_name));

            currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
            if (currCam != null) {
                // A channel camera under an NVR has no UID, port or naming tip here, and its
                // firmware row is built from its own fields as "appVer _ sysVer" instead of
                // querying the camera.
                if (currCam instanceof NVRIPCInfo) {
                    NVRIPCInfo info = (NVRIPCInfo) currCam;
                    tv_uid.setVisibility(View.GONE);
                    tv_uid_title.setVisibility(View.GONE);
                    tv_ipc_Port_title.setVisibility(View.GONE);
                    tv_ipc_setting_name_tip.setVisibility(View.GONE);
                    tv_firmware_version_title.setVisibility(View.VISIBLE);
                    tv_firmware_version.setVisibility(View.VISIBLE);
                    tv_firmware_version.setText(info.appVer + " _ " + info.sysVer);
                } else {
                    // Starts the asynchronous address lookup, while the checks below show whatever
                    // IP and port the cached camera already holds, so the rows can appear at once
                    // and be refreshed by the callback.
                    GetDeviceIPAndPort(currCam);
                    if (!TextUtils.isEmpty(currCam.getIp())) {
                        tv_ipc_ip_title.setVisibility(View.VISIBLE);
                        tv_ipc_ip.setVisibility(View.VISIBLE);
                        tv_ipc_ip.setText(currCam.getIp());
                    }

                    if (!TextUtils.isEmpty("" + currCam.getIpPort())) {
                        tv_ipc_Port_title.setVisibility(View.VISIBLE);
                        tv_ipc_Port.setVisibility(View.VISIBLE);
                        tv_ipc_Port.setText("" + currCam.getIpPort());
                    }

                    // Starts an asynchronous info query; the block below shows cached device info
                    // now, and the callback in getDevInfo redraws the same rows when the query
                    // returns.
                    getDevInfo(currCam);
                    if (currCam.getDeviceInfo() != null) {
                        tv_firmware_version_title.setVisibility(View.VISIBLE);
                        tv_firmware_version.setVisibility(View.VISIBLE);

                        String str = currCam.getDeviceInfo().hardwareVer;
                        // The row is shown whenever device info exists, but its text is replaced
                        // only for a real hardware version; hardwareVer "1.2" with firmwareVer
                        // "2.5" gives "1.2 _ 2.5", while null, empty or "-1" leaves the layout
                        // text.
                        if (str != null && !TextUtils.isEmpty(str) && !str.equals("-1")) {
                            tv_firmware_version.setText(currCam.getDeviceInfo().hardwareVer + " _ " + currCam.getDeviceInfo().firmwareVer);
                        }
                    } else {
                        tv_firmware_version_title.setVisibility(View.GONE);
                        tv_firmware_version.setVisibility(View.GONE);

                    }
                    tv_uid.setText(currCam.getIpcUid());
                    tv_ipc_setting_name_tip.setVisibility(View.VISIBLE);
                }
                oldName = currCam.getDeviceName();
                et_camera_name.setText(currCam.getDeviceName());
                // Prefers the MAC ID and falls back to the MAC address only when the ID is empty.
                if (TextUtils.isEmpty(currCam.getMacId())) {
                    tv_macid.setText(currCam.getMacAddr());
                } else {
                    tv_macid.setText(currCam.getMacId());
                }

                if (!TextUtils.isEmpty(currCam.getICCIDNumber())) {
                    tv_iccid_title.setVisibility(View.VISIBLE);
                    tv_iccid.setVisibility(View.VISIBLE);
                    tv_iccid.setText(currCam.getICCIDNumber());
                }

                tv_product_name_title.setVisibility(View.VISIBLE);
                tv_product_name.setVisibility(View.VISIBLE);
                tv_product_name.setText(currCam.getProductName());
                // The QR save entry is offered only when the camera has an IPC UID to encode.
                ly_ipc_save_qrcode.setVisibility(TextUtils.isEmpty(currCam.getIpcUid()) ? View.GONE : View.VISIBLE);
            }
        }
    }


    //获取IPC的IP 地址和port 端口号
    private void GetDeviceIPAndPort(final Camera ipc) {
        // Returns without a lookup for a null camera, leaving the IP and port rows in their
        // current state.
        if (ipc == null) {
            return;
        }
        FosSDKMethodImpl fosSDKMethod = new FosSDKMethodImpl();
        fosSDKMethod.loginAndFetchAddressAsync(ipc, new CameraCallback() {

            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object resultObj) {
                // The callback reads currCam rather than ipc; initControl passes currCam, so both
                // are the same object. The null check keeps the callback from touching a view
                // field that is not bound.
                if (!TextUtils.isEmpty(currCam.getIp()) && tv_ipc_ip_title != null) {
                    tv_ipc_ip_title.setVisibility(View.VISIBLE);
                    tv_ipc_ip.setVisibility(View.VISIBLE);
                    tv_ipc_ip.setText(currCam.getIp());
                }

                if (!TextUtils.isEmpty(currCam.getIpPort() + "") && tv_ipc_Port_title != null) {
                    tv_ipc_Port_title.setVisibility(View.VISIBLE);
                    tv_ipc_Port.setVisibility(View.VISIBLE);
                    tv_ipc_Port.setText(currCam.getIpPort() + "");
                }
            }

            @Override
            public void onError(Object resultObj, int methodNo) {

            }
        });
    }

    private void hideProgress() {
        hideProgress("");
    }

    /**
     * Renames a regular camera. The edit is trimmed, so "  Yard  " is compared and sent as "Yard";
     * an empty result shows a toast and stays on the screen.
     */
    private void updateCamName() {
        if (currCam == null) {
            return;
        }
        final String name = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }

        if (!oldName.equals(name)) {
            // The device-support check only decides later whether a name outside the plain ASCII
            // pattern is still passed to the device through the Unicode setter.
            boolean isSpecialDevice = CommonUtils.supportsUnicodeName(currCam);
            updateCameraDeviceName(isSpecialDevice, name);
        } else {
            this.finish();
        }
    }

    /**
     * The server rename comes first; the device-side SDK call happens only in the success
     * callback, so a failed request leaves the device name unchanged and keeps the screen open
     * with a message.
     */
    private void updateCameraDeviceName(final boolean isSpecialDevice, final String name) {
        showProgress();
        CameraNameRequest request = new CameraNameRequest(currCam.getId(), name, currCam.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int error_code, String msg) {
                hideProgress();
                // This one error code shows the camera_alexa_modification_failed message; every
                // other failure shows the generic rename failure.
                if (error_code == 20216) {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                    }
                } else {
                    if (popwindow != null) {
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    }
                }

            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (isSpecialDevice) {
                    // Matches 1 to 20 characters drawn from ASCII letters, digits, underscore,
                    // hyphen and whitespace; "Front Door" matches and goes to the plain setter,
                    // while a name with CJK characters or "+" goes to the Unicode setter.
                    if (name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
                        fosSDKMethodImpl.setDeviceNameAsync(currCam.getHandlerNO(), name, null);
                    } else {
                        FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
                        fosSDKMethodImpl.setDeviceNameUnicode(currCam, name, null);
                    }
                } else {
                    // Without Unicode support only names matching the ASCII pattern reach the
                    // device; other names are changed on the server alone.
                    if (name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
                        fosSDKMethodImpl.setDeviceNameAsync(currCam.getHandlerNO(), name, null);
                    }
                }
                hideProgress();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }, request).build());
    }

    /**
     * Renames a channel camera under an NVR; handlerNo and channel come from the NVRIPCInfo in
     * onClick and are captured by the success callback for the per-channel SDK call.
     */
    private void updateNVRIPCName(int handlerNo, int channel) {
        String name = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(name) || this.currCam == null) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }

        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }

        if (!oldName.equals(name)) {
            showProgress();
            final String nvripcName = name;
            CameraNameRequest request = new CameraNameRequest(currCam.getId(), name, currCam.getIvid());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo info, int error_code, String msg) {
                    hideProgress();
                    if (error_code == 20216) {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                        }
                    } else {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                        }
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    hideProgress();
                    finish();
                    // Updates the cached camera object's name so that any other code holding it
                    // sees the new name once the server accepts it.
                    currCam.setDeviceName(nvripcName);
                    if (nvripcName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        FosNVRMethodImplToNVR fosNVRSDKMethod = new FosNVRMethodImplToNVR();
                        fosNVRSDKMethod.setDeviceNameByChannel(handlerNo, channel, nvripcName, null);
                    }
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }, request).build());
        } else {
            this.finish();
        }
    }

    //更新NVR昵称
    private void updateNVRName() {

        String name = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(name) || this.currNVR == null) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }

        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }

        if (!oldName.equals(name)) {
            showProgress();
            final String nvrName = name;
            NVRNameRequest request = new NVRNameRequest(currNVR, name, currNVR.getDeviceUsage());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo info, int error_code, String msg) {
                    hideProgress();
                    if (error_code == 20216) {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                        }
                    } else {
                        if (popwindow != null) {
                            popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                        }
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo info, Object data) {
                    // Only names of ASCII letters, digits, underscore, hyphen and whitespace, 1 to
                    // 20 characters, are pushed to the NVR; a name that also contains "+" or CJK
                    // characters is renamed on the server only.
                    if (nvrName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        FosNVRMethodImplToNVR fosNVRSDKMethod = new FosNVRMethodImplToNVR();
                        fosNVRSDKMethod.setDeviceName(currNVR.getSDKHandler(), nvrName, null);
                    }
                    hideProgress();
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }
            }, request).build());
        } else {
            this.finish();
        }
    }

    @Override
    public void create() {
        setContentView(R.layout.camera_info);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_rightsave, R.id.ly_ipc_save_qrcode})
    @Override
    public void onClick(View v) {
        // Save checks the NVR type first, then a channel camera, then whether the camera is still
        // logging in; only a regular, idle camera logs the analytics event and takes the
        // updateCamName path.
        switch (v.getId()) {
            case R.id.ly_navigate_rightsave:
                if (mDeviceType == EDeviceType.NVR.getValue()) {
                    updateNVRName();
                } else {
                    if (currCam instanceof NVRIPCInfo) {
                        NVRIPCInfo info = (NVRIPCInfo) this.currCam;
                        updateNVRIPCName(info.getHandlerNO(), info.channel);
                    } else if (CommonUtils.isLoggingIn(currCam)) {
                        popwindow.showMessage(ly_include, R.string.setting_logining_device);
                    } else {
                        AnalyticsTracker.getInstance().logCameraEvent("mo_cainfo", null, currCam);
                        updateCamName();
                    }
                }
                break;
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_ipc_save_qrcode:
                // On API levels above Q (29) the QR data is set directly; on Q and earlier,
                // WRITE_EXTERNAL_STORAGE is requested first and the QR data is set only in
                // onGranted.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    if (currCam != null) {
                        ipc_info_qr_code.setIPCData(currCam);
                    }
                } else {
                    final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    permissionRequest.setRequestCode(PERMISSIONS_CODE_SDCARD)
                            .setRationale(new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_write_external_storage_permission_tip)))
                            .setShowRationale(true)
                            .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .setCallback(new PermissionCallback() {
                                @Override
                                public boolean onDenied(int requestCode, List<String> permissions) {
                                    // On denial a second rationale built from the no-permission
                                    // strings is shown and the QR view is not filled.
                                    if (permissionRequest != null) {
                                        permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                                "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_storage_no_permission_des)));
                                    }
                                    return true;
                                }

                                @Override
                                public void onGranted(int requestCode) {
                                    super.onGranted(requestCode);
                                    if (currCam != null) {
                                        ipc_info_qr_code.setIPCData(currCam);
                                    }
                                }
                            });
                    permissionRequest.request();
                }
                break;
            default:
                break;
        }
    }


    /**
     * Queries device info for a camera; on success the firmware rows are rebuilt from
     * camera.getDeviceInfo() with the same rules as in initControl, and on failure both rows are
     * hidden. onError does nothing, so the rows keep their current state.
     */
    public void getDevInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        FosSDKMethodImpl fosSDKMethod = new FosSDKMethodImpl();
        fosSDKMethod.getDevInfo(camera, new CameraCallback() {

            @Override
            public void onFailure() {
                // The view fields are checked first, so the callback returns without touching the
                // views when they are not bound.
                if (tv_firmware_version_title == null)
                    return;
                tv_firmware_version_title.setVisibility(View.GONE);
                tv_firmware_version.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Object resultObj) {
                if (tv_firmware_version_title == null)
                    return;
                if (camera.getDeviceInfo() != null) {
                    tv_firmware_version_title.setVisibility(View.VISIBLE);
                    tv_firmware_version.setVisibility(View.VISIBLE);

                    String str = camera.getDeviceInfo().hardwareVer;
                    if (str != null && !TextUtils.isEmpty(str) && !str.equals("-1")) {
                        tv_firmware_version.setText(camera.getDeviceInfo().hardwareVer + " _ " + camera.getDeviceInfo().firmwareVer);
                    }
                } else {
                    tv_firmware_version_title.setVisibility(View.GONE);
                    tv_firmware_version.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Object resultObj, int methodNo) {

            }
        });
    }

    /**
     * The nvr argument must be non-null. With cached device info the rows are filled at once;
     * otherwise it logs in, then requests device info, and any failure along the way, login or
     * query, ends in loadDevInfo(false), which hides the firmware rows.
     */
    public void loadDeviceInfo(final NVR nvr) {
        if (nvr.getDevInfo() == null) {
            Logger2.debug(TAG, "loadDeviceInfo loginNVR 1:");
            fosNVRSDKMethod.loginNVR(nvr, new SdkCallback() {

                @Override
                public void onResult(Object resultObj) {
                    Logger2.debug(TAG, "loadDeviceInfo loginNVR succ:");
                    // The info query is nested in the login success callback, so it runs only
                    // after a successful login to the NVR.
                    fosNVRSDKMethod.getDevInfo(nvr, new SdkCallback() {
                        @Override
                        public void onResult(Object resultObj) {
                            Logger2.debug(TAG, "loadDeviceInfo getDevInfo succ:");
                            loadDevInfo(true);
                        }

                        @Override
                        public void onError(Object resultObj, int resultMethodNo) {
                            Logger2.debug(TAG, "loadDeviceInfo getDevInfo fail 2:");
                            loadDevInfo(false);
                        }

                        @Override
                        public void onLoginError(Object resultObj, int resultMethodNo) {
                            Logger2.debug(TAG, "loadDeviceInfo getDevInfo fail 1:");
                            loadDevInfo(false);
                        }
                    });
                }

                @Override
                public void onError(Object resultObj, int resultMethodNo) {
                    Logger2.debug(TAG, "loadDeviceInfo loginNVR fail 2:");
                    loadDevInfo(false);
                }

                @Override
                public void onLoginError(Object resultObj, int resultMethodNo) {
                    Logger2.debug(TAG, "loadDeviceInfo loginNVR fail 1:" + resultMethodNo);
                    loadDevInfo(false);
                }
            });

        } else {
            loadDevInfo(true);
        }

    }

    /**
     * Shows or hides the firmware rows for currNVR. With loaded true it relies on
     * currNVR.getDevInfo() being non-null, which is the case on the cached path and expected after
     * a successful query.
     */
    private void loadDevInfo(boolean loaded) {
        if (tv_firmware_version == null)
            return;
        if (loaded) {
            tv_firmware_version_title.setVisibility(View.VISIBLE);
            tv_firmware_version.setVisibility(View.VISIBLE);
            String strHard = currNVR.getDevInfo().hardwareVersion;
            if (strHard != null && !TextUtils.isEmpty(strHard) && !strHard.equals("-1")) {
                tv_firmware_version.setText(strHard + " _ " + currNVR.getDevInfo().firmwareVersion);
            }
            // The NVR type decides the channel row: for one kind the per-channel firmware row is
            // always hidden, for the others it lists the channels when there are any.
            if (currNVR.isFosNVR()) {
                tv_ipc_firmware_version_title.setVisibility(View.GONE);
                tv_ipc_firmware_version.setVisibility(View.GONE);
            } else {
                // With no channel cameras the row keeps whatever visibility and text it already
                // had.
                if (currNVR.getNvripcInfos().size() > 0) {
                    tv_ipc_firmware_version_title.setVisibility(View.VISIBLE);
                    tv_ipc_firmware_version.setVisibility(View.VISIBLE);
                    StringBuffer buffer = new StringBuffer();
                    // Channels are shown one-based, one line each; channel 0 with sysVer "2.1.0"
                    // and the same appVer gives "channel1: 2.1.0", and with appVer "1.0" gives
                    // "channel1: 2.1.0 _ 1.0".
                    for (NVRIPCInfo item : currNVR.getNvripcInfos()) {
                        String str = item.sysVer;
                        //跳过为空、-1 或 unknow 的版本号
                        if (str != null && !TextUtils.isEmpty(str) && !str.equals("-1") && !str.equals("unknow")) {
                            //sysVer 与appVer相同时，取一个，不同时才展示_
                            if (str.equals(item.appVer)) {
                                buffer = buffer.append("channel" + (item.channel + 1) + ": " + str + "\n");
                            } else {
                                buffer = buffer.append("channel" + (item.channel + 1) + ": " + str + " _ " + item.appVer + "\n");
                            }
                        }
                    }
                    // If every channel was skipped, the buffer is empty and the row is shown with
                    // no text.
                    tv_ipc_firmware_version.setText(buffer.toString());
                }
            }
        } else {
            // Also reached from every failed login or query step in loadDeviceInfo.
            tv_firmware_version_title.setVisibility(View.GONE);
            tv_firmware_version.setVisibility(View.GONE);
        }

    }

}
