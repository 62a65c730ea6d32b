package com.zendevo.zendevo.module.doorbell.presenter;

import android.text.TextUtils;

import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeLink;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import log.Logger2;
import n3.FirmwareUpgradeView;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.CheckFirmwareVersionRequest;
import request.IotFirmwareUpgradeRequest;

/**
 * Firmware check and upgrade for the doorbell. The cloud says whether a newer firmware exists;
 * the upgrade sends its download address to the doorbell and records the task on the server, where
 * the screen then polls its status.
 */
public class FirmwareUpgradePresenter {
    private static final String TAG = "DoorbellFirmwareUpgrade";

    private FirmwareUpgradeView view;
    private final FosSDKMethodImpl sdk = new FosSDKMethodImpl();

    public void attachView(FirmwareUpgradeView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /** Asks the cloud for a firmware newer than the doorbell's; device info it lacks (as after an upgrade) is read first. */
    public void checkFirmware(final Camera camera) {
        if (camera != null && camera.getDeviceInfo() == null) {
            sdk.getDevInfo(camera, new CameraCallback() {
                @Override
                public void onFailure() {
                    if (view != null) {
                        view.noSupportUpgrade();
                    }
                }

                @Override
                public void onSuccess(Object obj) {
                    checkFirmware(camera);
                }

                @Override
                public void onError(Object obj, int err) {
                    onFailure();
                }
            });
            return;
        }
        if (camera == null || TextUtils.isEmpty(camera.getIvid())) {
            if (view != null) {
                view.noSupportUpgrade();
            }
            return;
        }
        CheckFirmwareVersionRequest request = new CheckFirmwareVersionRequest(camera.getIvid(),
                camera.getDeviceInfo().firmwareVer, camera.getDeviceInfo().hardwareVer);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                deliverCheckResult(view, data);
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                Logger2.error(TAG, "checkFirmware failed: " + errCode + " " + err);
                if (view != null) {
                    // 10120: the cloud has no firmware newer than this one.
                    if (errCode == 10120) {
                        view.isLatestVersion();
                    } else {
                        view.noSupportUpgrade();
                    }
                }
            }
        }, request).build());
    }

    /** Sends the download address to the doorbell, then records the upgrade task on the server. */
    public void upgradeFirmware(final Camera camera, String downloadUri, final String detailsId) {
        if (camera == null || TextUtils.isEmpty(downloadUri)) {
            if (view != null) {
                view.onFirmwareUpgradeFailed();
            }
            return;
        }
        camera.setIsFirmwareUpgrading(true);
        sdk.setOnlineUpgrade(camera, downloadUri, new CameraCallback() {
            @Override
            public void onFailure() {
                camera.setIsFirmwareUpgrading(false);
                if (view != null) {
                    view.onFirmwareUpgradeFailed();
                }
            }

            @Override
            public void onSuccess(Object obj) {
                recordUpgradeTask(camera.getIvid(), detailsId, view);
            }

            @Override
            public void onError(Object obj, int err) {
                onFailure();
            }
        });
    }

    /** Records on the server that the device runs upgrade task detailsId, and tells the view. */
    static void recordUpgradeTask(String ivid, String detailsId, final FirmwareUpgradeView target) {
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo info, Object data) {
                if (target != null) {
                    target.onFirmwareUpgradeSuccessed();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo info, int errCode, String err) {
                if (target != null) {
                    target.onFirmwareUpgradeFailed();
                }
            }
        }, new IotFirmwareUpgradeRequest(ivid, detailsId)).build());
    }

    /** Turns a CheckFirmwareVersionRequest result ({"data": [...]}) into a view call. */
    public static void deliverCheckResult(FirmwareUpgradeView target, Object data) {
        if (target == null) {
            return;
        }
        JSONArray list = null;
        if (data instanceof JSONObject) {
            list = ((JSONObject) data).optJSONArray("data");
        }
        if (list == null || list.length() <= 0) {
            target.isLatestVersion();
            return;
        }
        target.getNewerVersion(parseLink(list.optJSONObject(0)));
    }

    /** Reads one firmware entry of the cloud's list (FirmwareUpgradeLink's names); missing fields keep their defaults. */
    public static IOTFirmwareUpgradeLink parseLink(JSONObject object) {
        IOTFirmwareUpgradeLink link = new IOTFirmwareUpgradeLink();
        if (object == null) {
            return link;
        }
        try {
            if (!object.isNull("status")) link.status = object.getInt("status");
            if (!object.isNull("firmwareName")) link.firmwareName = object.getString("firmwareName");
            if (!object.isNull("downloadUri")) link.downloadUri = object.getString("downloadUri");
            if (!object.isNull("desfirmware")) link.desfirmware = object.getString("desfirmware");
            if (!object.isNull("id")) link.id = object.getInt("id");
            if (!object.isNull("detailsId")) link.detailsId = object.getInt("detailsId");
            if (!object.isNull("backupUri")) link.backupUri = object.getString("backupUri");
            if (!object.isNull("iotPrdTypeId")) link.iotPrdTypeId = object.getInt("iotPrdTypeId");
            if (!object.isNull("version")) link.firmwareVersion = object.getString("version");
            if (!object.isNull("path")) link.path = object.getString("path");
            if (!object.isNull("upgradeModel")) link.upgradeModel = object.getInt("upgradeModel");
            if (!object.isNull("type")) link.firmwareType = object.getInt("type");
            // "desc" holds the notes per language ({"en": …, "zh": …}); a CN phone falls back to "en".
            JSONObject desc = object.isNull("desc") ? new JSONObject() : new JSONObject(object.getString("desc"));
            link.desEnglish = desc.optString("en", null);
            link.desChinese = desc.optString("zh", link.desEnglish);
        } catch (JSONException e) {
            Logger2.error(TAG, "parseLink: " + e.getMessage());
        }
        return link;
    }
}
