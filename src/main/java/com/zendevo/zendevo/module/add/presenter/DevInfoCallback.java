/*
 * Continues the add chain once the device returns its information: a missing result or SDK failure
 * counts as a failed attempt through retryOrFail, and an unsupported OEM code ends the add. A
 * stored repeat-UID record that disagrees with the current UID either starts rewriting the UID on
 * a P2P device found on the LAN or fails with -103. Otherwise new enough firmware reads full
 * product info from the device, while older firmware takes capabilities from ModelCapabilities by
 * product name before binding or adding to the server.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.ModelCapabilities;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.fossdk.sdk.ipc.DevInfo;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import log.AddReport;

/**
 * 第一步：获取设备信息
 */
class DevInfoCallback implements CameraCallback {

    final AddCameraPresenter presenter;
    final Camera camera;


    DevInfoCallback(AddCameraPresenter presenter, Camera camera) {
        this.presenter = presenter;
        this.camera = camera;
    }

    @Override
    public void onFailure() {
        presenter.retryOrFail(camera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO_1");
    }

    @Override
    public void onSuccess(Object result) {
        DevInfo devInfo = (DevInfo) result;
        if (devInfo == null) {
            presenter.retryOrFail(camera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
        } else {
            String ipcUid = camera.getIpcUid();
            //打印日志
            String pre = CommonUtils.getLogKeyPrefix(2);
            String key = pre + ipcUid;
            AddReport.report(camera.getMacAddr() + ":" + key, "logAddDeviceFailedConfig", "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO_0");

            //不支持的设备
            if (devInfo.oemCode.equals("6069")) {
                presenter.onAddFailedWithTip(camera, R.string.add_nosupport_ipc, -104);
                return;
            }
            presenter.fillDeviceInfo(devInfo, camera);
            DiscoveryNode cameraIpc = presenter.findDiscoveryNode(devInfo.mac);
            // repeatUidMap is keyed by the device MAC; the real UID is rewritten only for a P2P
            // handle whose MAC is found on the LAN, since the write needs that node's IP and port.
            RepeatUidInfo repeatUidInfo = ActivityStack.repeatUidMap.get(devInfo.mac);
            final boolean isRepeatUidMismatch = presenter.isRepeatUidMismatch(repeatUidInfo, camera.getIpcUid());
            if (repeatUidInfo != null && isRepeatUidMismatch) {
                if (presenter.isP2pDevice && cameraIpc != null) {
                    //二次连接用实际的UID连接
                    String realUid = repeatUidInfo.getReal_uid();
                    presenter.cameraSdk.releaseCamera(camera, new RepeatUidCallback(this, cameraIpc, realUid));
                } else {
                    presenter.onAddFailedWithTip(camera,R.string.add_camera_repeat_uid_error_tip, -103);
                }
            } else {
                //第二步获取到设备信息，开始获取产品信息
                if (devInfo.firmwareVer.matches("(\\d{2,}|[2-9])\\.\\d+\\.\\d+\\.\\d+(_[pP]\\d+)?")) {
                    presenter.fetchProductInfo(camera);
                } else {
                    String name = camera.getProductName();
                    camera.setProductAllInfo(ModelCapabilities.getProductInfo(name));
                    presenter.applyProductCapabilities(camera);

                    if (!TextUtils.isEmpty(camera.getIvid())) {
                        presenter.bindCloudAccount(camera);
                    } else {
                        presenter.addCameraToServer(camera, presenter.isP2pDevice);
                    }
                }
            }
        }
    }

    @Override
    public void onError(Object result, int code) {
        presenter.retryOrFail(camera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO_1");
    }
}
