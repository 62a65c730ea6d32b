/*
 * Edits the name of the current camera or NVR, chosen by the device_type extra, and saves it to
 * the server and, for cameras, also to the device. initControl takes the device from the
 * application cache and fills the text box. The save button validates the trimmed text and queues
 * a rename request. On success the screen closes with a slide animation; on failure the popup
 * shows a message, a special one for error code 20216. For a camera, a successful server rename is
 * followed by a device-side rename through the camera SDK when the name fits the format that path
 * accepts.
 */
package com.zendevo.zendevo.module.setting;

import android.content.Intent;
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
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import request.CameraNameRequest;
import request.NVRNameRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

/**
 * 设备名称修改界面
 */
public class DeviceUsageSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    @BindView(R.id.tv_name)
    TextView tv_camera_name; // 显示名称
    @BindView(R.id.tv_ipc_setting_name_tip)
    TextView tv_ipc_setting_name_tip;

    private final String TAG = "DeviceUsageSettingActivity";
    private Camera currCam;
    private NVR currNVR;

    private CameraSdkApi fosNVRSDKMethod;

    /**
     * Holds the device_type extra, or -1 when it is absent; any value other than the NVR type is
     * handled as a camera.
     */
    private int mDeviceType;

    private String oldName = "";

    private void hideProgress() {
        hideProgress("");
    }

    /**
     * Initialize Control
     */
    private void initControl() {
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.navigate_title)).setText(getResources().getString(R.string.s_device_name));
        Intent intentfref = getIntent();
        mDeviceType = intentfref.getIntExtra("device_type", -1);

        fosNVRSDKMethod = new FosNVRMethodImplToNVR();

        if (mDeviceType == EDeviceType.NVR.getValue()) {
            tv_ipc_setting_name_tip.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_name)).setText(getResources().getString(R.string.nvr_info_name));
            currNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
            if (currNVR != null) {
                oldName = currNVR.getDeviceName();
                et_camera_name.setText(currNVR.getDeviceName());
            }
        } else {
            tv_ipc_setting_name_tip.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_name)).setText(getResources().getString(R.string.camera_info_name));
            currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
            if (currCam != null) {
                oldName = currCam.getDeviceName();
                et_camera_name.setText(currCam.getDeviceName());
            }
        }
    }

    /**
     * 更改相机名称
     */
    private void updateCamName() {
        if (null == currCam) return;
        // Any handle state other than 2 stops the rename and shows the offline message before the
        // text is checked at all.
        if (2 != currCam.getcheckHandle()) {
            if (null != popwindow)
                popwindow.showMessage(ly_include, R.string.device_is_offline);
            return;
        }
        String newName = et_camera_name.getText().toString().trim();

        // The check runs after trimming, so a name made only of spaces counts as empty.
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }
        if (!CommonUtils.isUnicodeNameSupported(currCam)) {
            if (!newName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                ToastUtil.showLongToast(R.string.alexa_devicename);
                return;
            }
        }
        // With Unicode support no pattern check runs, so any non-empty name reaches the server.
        updateCameraDeviceName(CommonUtils.isUnicodeNameSupported(currCam), newName);
    }

    /**
     * 修改 IPC 远程名称
     * isSDK 为 true 时不符合 ASCII 规则的名称也通过 sdk 接口设置
     * name 要修改的名字
     */
    private void updateCameraDeviceName(boolean isSDK, String name) {
        showProgress();
        // The server rename happens first; the device is renamed only from the success callback
        // below.
        CameraNameRequest cameraRequest = new CameraNameRequest(currCam.getId(), name, currCam.getIvid());
        ResponseListener httpResponseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int response, String error) {
                hideProgress();
                if (response == 20216) {//说明被alexa锁住了
                    if (null != popwindow)
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                } else {
                    if (null != popwindow)
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object obj) {
                if (isSDK) {
                    // Names made only of spaces, letters, digits, _ and - go through the plain
                    // setter keyed by handle number; any other name, such as one with + or Chinese
                    // characters, uses the Unicode setter.
                    if (name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        new FosSDKMethodImpl().setDeviceNameAsync(currCam.getHandlerNO(), name, null);
                    } else {
                        new FosSDKMethodImpl().setDeviceNameUnicode(currCam, name, null);
                    }

                } else {
                    // A name that passed the earlier check but contains + or Chinese characters,
                    // for example "Cam+1", is changed on the server only, and no device call is
                    // made.
                    if (name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                        new FosSDKMethodImpl().setDeviceNameAsync(currCam.getHandlerNO(), name, null);
                    }
                }
                hideProgress();
                // The screen closes on server success without checking the result of the
                // device-side call.
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(httpResponseListener, cameraRequest).build());
    }

    /**
     * 更改录像机名称
     */
    private void updateNVRName() {
        String newName = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(newName)) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }
        // A missing NVR shows the same prompt as an empty name, and is checked only after the
        // emptiness test.
        if (currNVR == null) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }
        // NVR names always go through this pattern; there is no Unicode path for them.
        if (!newName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        showProgress();

        // The NVR's current device usage is sent unchanged with the new name.
        NVRNameRequest nvrNameRequest = new NVRNameRequest(currNVR, newName, currNVR.getDeviceUsage());
        ResponseListener httpResponseListener = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int response, String error) {
                hideProgress();
                if (response == 20216) {//说明被alexa锁住了
                    if (null != popwindow)
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                } else {
                    if (null != popwindow)
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object obj) {
                hideProgress();
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(httpResponseListener, nvrNameRequest).build());
    }

    /**
     * Initialize
     */
    @Override
    public void create() {
        setContentView(R.layout.device_usage_setting_view);
        ButterKnife.bind(this);
        initControl();
    }

    /**
     * 销毁
     */
    @Override
    public void destroy() {

    }

    @OnClick
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (id == R.id.ly_navigate_rightsave) {
            if (mDeviceType == EDeviceType.NVR.getValue()) {
                updateNVRName();
            } else {
                // The event is logged on every camera save tap, before validation, so rejected or
                // offline attempts are counted too.
                AnalyticsTracker.getInstance().logCameraEvent("mo_cainfo", null, currCam);
                updateCamName();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
