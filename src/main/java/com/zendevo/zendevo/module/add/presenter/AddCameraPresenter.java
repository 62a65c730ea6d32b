/*
 * Drives adding one camera to the account: it logs into the device over the LAN or P2P, reads its
 * UID, DDNS, port, device and product information through the SDK, registers it with the cloud
 * server, then activates grants and checks WiFi before reporting success to the view. Work moves
 * through chained asynchronous callbacks. startAddCamera or a connector picks a login strategy and
 * calls dispatchConnect, and tryLoginCamera ends at view.loginIPCSucc. checkPermission resumes the
 * chain through connectByUid and DevInfoCallback, which ends in either bindCloudAccount (which
 * polls the server) or addCameraToServer, while fetchCloudGrant and updateCameraName are public
 * later stages. State shared across these callbacks includes retryCount, connectStrategy,
 * isP2pDevice, the MQTT device server host and port, currentCamera and the static devicePassword
 * that the repeat-UID callbacks also read and write; one progress timer drives the adding UI, and
 * each stage cancels and restarts it with its own range.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.CloudRecordService;
import com.zendevo.zendevo.entity.CurrentCloudServcer;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.EFosCloudZone;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.entity.RepeatUidInfo;
import com.zendevo.zendevo.module.add.AddCameraControl;
import com.zendevo.zendevo.module.add.AddDeviceReset;
import com.zendevo.zendevo.module.add.LoginCameraInLanStrategy;
import com.zendevo.zendevo.module.add.LoginCameraStrategy;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.fossdk.sdk.ipc.DDNSConfig;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.P2PInfo;
import com.fossdk.sdk.ipc.PortInfo;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.fossdk.sdk.ipc.WifiConfig;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AesTool;
import app.util.CommonUtils;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import contract.AddCameraView;
import contract.LoginStrategy;

import log.AddReport;
import log.Logger2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import request.ActivateGrantRequest;
import request.AddCameraRequest;
import request.CloudGrantRequest;
import request.MqttRequest;
import request.RichMediaActivateRequest;
import request.DeviceInfoRequest;
import request.MigratedUidRequest;
import request.DeviceListRequest;
import request.CameraNameRequest;
import request.TrafficTrialCheckRequest;
import request.FirstBindStatusRequest;
import request.StationUnbindRequest;

import prefs.AppSettings;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class AddCameraPresenter {
    /**
     * Package-private so DevInfoCallback and RepeatUidCallback issue their SDK calls through the
     * same instance the presenter uses.
     */
    CameraSdkApi2 cameraSdk;
    /**
     * Created with no Looper argument, so it posts to the looper of the thread that constructs the
     * presenter; pollTask and RetryConnectTask both run through it, and their 2 s and 3 s delays
     * are measured on that looper.
     */
    Handler mainHandler = new Handler();
    /**
     * 新添加的设备（未来得及添加至服务器, 仅临时产生的实例）
     */
    private Camera newCamera;
    /**
     * 已经添加至服务器的设备
     */
    private Camera currentCamera;
    /**
     * Add method taken from the intent, 0 when the extra is missing; the code branches on 1 (view
     * EZLink connection), 2 (LAN search), 4, 6 (IP), 7 (DDNS) and 8 (MAC plus IP), and the value
     * also goes into the add reports and view.loginIPCSucc.
     */
    private int addDeviceType;
    private AddCameraControl addControl;
    private AddCameraView view;
    /**
     * Static, so it is shared by every presenter instance and by RepeatUidLoginCallback, which
     * overwrites it; the constructor resets it to empty before any UID-based derivation, and
     * searchWlanForPassword, startAddCamera and the repeat-UID path replace it when a UID matches.
     */
    static String devicePassword = "";
    /**
     * Connectors for the WiFi, QR and AP add methods; each start method replaces its field, and
     * stopConnectors stops whichever are non-null.
     */
    private WifiConnector mainConnector;
    private QrConnector secondConnector;
    private ApConnector thirdConnector;
    /**
     * Reconnect attempts made so far; retryOrFail and tryLoginCamera compare it with
     * connectStrategy.getType() as the limit, and once it is above 0 dispatchConnect hands
     * reconnection to the view instead of logging in itself.
     */
    private int retryCount;
    /**
     * The single running progress timer, or null; startProgressTimer ignores calls while it is
     * non-null, so each stage cancels it before starting its own range.
     */
    private CountDownTimer progressTimer;
    /**
     * Ticks counted by the current timer, added to the stage's start progress and capped so one
     * timer adds at most 100.
     */
    private int tickCount;
    /**
     * Login strategy for the next attempt: LoginCameraInLanStrategy when a discovery node for the
     * device is found, LoginCameraStrategy otherwise or after a connector succeeds. It stays null
     * until a start method picks one, and tryLoginCamera then fails with -103.
     */
    private LoginStrategy connectStrategy;
    /**
     * Set only on the search path (add type 2) and passed to view.setAddFaildUI on each failure
     * that goes through onAddFailed.
     */
    private boolean isSearchMode = false;
    /**
     * Time given to startAddCamera; the add-success and add-failure reports send the milliseconds
     * elapsed since it.
     */
    private long startTime;
    private boolean isDirectLogin = false;


    /**
     * Read only by finishAddFlow; while it is null the flow skips the free cloud offer and reports
     * the name change directly.
     */
    private CurrentCloudServcer cloudServer;

    /**
     * Builds the unsaved newCamera from intent extras with username admin, the empty or
     * UID-derived password and the address fields for the add type; nothing is sent to the device
     * or server here.
     */
    public AddCameraPresenter(AddCameraView view, Intent intent) {
        this.view = view;
        cameraSdk = new FosSDKMethodImpl();
        retryCount = 0;
        tickCount = 0;
        devicePassword = "";
        addDeviceType = intent.getIntExtra("add_device_type", 0);
        newCamera = new Camera();
        String uid = intent.getStringExtra("add_device_uid");
        newCamera.setUsername("admin");
        newCamera.setPassword(devicePassword);
        if (!TextUtils.isEmpty(uid)) {
            //第一步拿到UID
            newCamera.setIpcUid(uid);
            // 无感登录
            if (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                    || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                // Both patterns need 22 alphanumerics, a 23rd character from the listed set and at
                // least one more character, so only UIDs of 24 or more characters qualify; e.g. a
                // UID with A at index 22 matches the first pattern and one with C the second. A
                // match replaces the empty default with a password generated from the UID.
                devicePassword = IvyCryptoJni.generatePassword(uid);
                Logger2.debug("", "有感无感设备");
                newCamera.setPassword(devicePassword);
            }
        }
        // Manual address types fill different fields: 6 sets IP and web port, 7 sets DDNS host and
        // port, 8 sets MAC, IP and port. Missing port extras default to 88, and applyPortInfo
        // later leaves any port above 0 untouched.
        if (addDeviceType == 6) {
            newCamera.setIp(intent.getStringExtra("add_device_ip"));
            newCamera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
        } else if (addDeviceType == 7) {
            newCamera.setDdns(intent.getStringExtra("add_device_ddns"));
            newCamera.setDdnsPort(intent.getIntExtra("add_device_ddnsport", 88));
        } else if (addDeviceType == 8) {
            newCamera.setMacAddr(intent.getStringExtra("add_device_mac"));
            newCamera.setIp(intent.getStringExtra("add_device_ip"));
            newCamera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
            if (newCamera != null) {
                // For MAC-based adds the preference stored under this MAC is overwritten with an
                // empty string before the flow starts.
                new AppSettings(ZendevoApplication.getInstance()).putStringValue(
                        newCamera.getMacAddr(), "");
            }
        }
    }

    /**
     * 1.获取到uid，获取DDNS配置
     * 2.若不存在DDNS信息，继续获取设备信息fetchDevInfo
     * 3.若存在DDNS信息，获取端口配置信息
     */
    private void applyDdnsConfig(DDNSConfig ddnsConfig, Camera camera) {
        if (ddnsConfig != null) {
            // The factory DDNS name is used when ddnsServer is 0 and the configured host name
            // otherwise; with a resulting DDNS name the port configuration is read next, without
            // one the flow goes straight to fetchDevInfo.
            if (ddnsConfig.ddnsServer == 0) {
                camera.setDdns(ddnsConfig.factoryDDNS);
            } else {
                camera.setDdns(ddnsConfig.hostName);
            }
            String ipcUid = camera.getIpcUid();
            //打印日志
            String pre = CommonUtils.getLogKeyPrefix(2);
            String key = pre + ipcUid;
            // Step reports share one key format, MAC + ':' + log prefix + UID; the _0 suffix is
            // sent on the success path, and failure strings are reported by retryOrFail.
            AddReport.report(camera.getMacAddr() + ":" + key, "logAddDeviceFailedConfig", "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG_0");
            if (!TextUtils.isEmpty(camera.getDdns())) {
                //第三步获取到ddns信息，开始获取端口信息
                cameraSdk.getPortInfo(camera, new CameraCallback() {
                    @Override
                    public void onFailure() {//失败时重试或上报
                        // A port failure counts as a connection attempt, so retryOrFail either
                        // reconnects or ends the add with -101.
                        retryOrFail(camera, "getPortInfo:IVY_CTRL_MSG_GET_DDNS_CONFIG");
                    }

                    @Override
                    public void onSuccess(Object result) {
                        PortInfo portInfo = (PortInfo) result;
                        if (portInfo != null) {
                            // Ports are filled before device info is fetched so the camera carries
                            // them into the following steps.
                            applyPortInfo(portInfo, camera);
                            //获取设备信息
                            fetchDevInfo(camera);
                        }
                    }

                    @Override
                    public void onError(Object result, int code) {
                    }
                });
            } else {
                fetchDevInfo(camera);
            }
        }
    }

    /**
     * 将DevInfo中的信息填充到Camera
     *
     * @param camera  需要填充的camera
     */
    final void fillDeviceInfo(DevInfo devInfo, Camera camera) {
        camera.setDeviceInfo(devInfo);
        camera.setProductName(devInfo.productName);
        camera.setDeviceName(devInfo.devName);

        // macAddr, the key for MAC lookups in activeDevices and reports, prefers devId and falls
        // back to the hardware MAC, while macId is set to the hardware MAC in both branches; e.g.
        // an empty devId and mac X gives X in both fields.
        if (TextUtils.isEmpty(devInfo.devId)) {
            camera.setMacAddr(devInfo.mac);
            camera.setMacId(devInfo.mac);
        } else {
            camera.setMacAddr(devInfo.devId);
            camera.setMacId(devInfo.mac);
        }
        camera.setOemCode(devInfo.oemCode);
    }

    private void applyPortInfo(PortInfo portInfo, Camera camera) {
        if (portInfo != null) {
            // Each port is taken from the device only when the camera has none yet (0 or
            // negative), so ports supplied through the intent survive; the web port feeds both the
            // DDNS port and the IP port.
            if (camera.getIpMediaPort() <= 0) {
                camera.setIpMediaPort(portInfo.mediaPort);
            }
            if (camera.getDdnsPort() <= 0) {
                camera.setDdnsPort(portInfo.webPort);
            }
            if (camera.getIpPort() <= 0) {
                camera.setIpPort(portInfo.webPort);
            }
        }
    }

    /**
     * Precondition: productAllInfo is already set, since isEnableKvs is read from it; both callers
     * store it just before calling. When KVS is enabled (1) the KVS configuration starts without
     * waiting for its result.
     */
    final void applyProductCapabilities(Camera camera) {
        if (CommonUtils.hasUserTag(camera)) {
            camera.setHasusertag(2);
        } else {
            camera.setHasusertag(0);
        }
        camera.setSupportRichMedia(CommonUtils.getRichMediaSupport(camera));
        camera.setSupportStore(CommonUtils.getStoreSupport(camera));//支持云存储
        camera.setSupportKvs(camera.getProductAllInfo().isEnableKvs);
        if (1 == camera.getProductAllInfo().isEnableKvs) {
            cameraSdk.activeKVSConfig(camera, null);
        }
    }

    /**
     * 绑定云账号
     */
    final void bindCloudAccount(Camera camera) {
        // Stored so updateCameraName acts on this camera. The device gets its handle, the account
        // open ID, the ivid and the MQTT device server; success starts server polling instead of a
        // direct add request, and failure ends the add with -1.
        currentCamera = camera;
        // devServerHost and devServerPort come from the MQTT query in queryMqttServerInfo. If that query
        // failed or lacked the fields, they stay null and 0.
        cameraSdk.setIotAccountInfo(camera.getHandlerNO(), Account.getInstance().getOpenID(), camera.getIvid(),
                devServerHost, devServerPort, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        onAddFailed(camera, -1);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        postPollTask();
                    }

                    @Override
                    public void onError(Object result, int code) {
                    }
                });
    }

    /**
     * Worked example: startAddCamera passes (30, 0, 50), giving 30000 ms split into 600 ms ticks,
     * so progress climbs from 1 toward 50; later stages use (20, 50, 25) at 800 ms, (10, 75, 15)
     * at 666 ms and (20, 90, 10) at 2000 ms. The interval uses integer division of the total
     * milliseconds.
     */
    private void startProgressTimer(int timeoutSeconds, int startProgress, int timesOfProgressSteps) {
        //同类型的计时器已在运行时，不重新开启
        if (progressTimer == null) {
            int totalTime = timeoutSeconds * 1000;
            long countDownInterval = totalTime / timesOfProgressSteps;
            tickCount = 0;
            progressTimer = new CountDownTimer(totalTime, countDownInterval) {
                @Override
                public void onFinish() {
                    cancelProgressTimer();
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (view == null) {
                        return;
                    }
                    // tickCount stops at 100, so a timer never adds more than 100 to its start
                    // value.
                    if (tickCount <= 99) {
                        tickCount++;
                        int progress = startProgress + tickCount;
                        // Labels switch at 60: below it the login label is shown, from 60 upward
                        // the add label.
                        if (progress >= 60) {
                            view.setAddingUI(progress, R.string.s_add_device);
                        } else {
                            view.setAddingUI(progress, R.string.setting_logining_device);
                        }

                    }
                }
            }.start();
        }
    }

    /**
     * Nulling the field is what lets the next startProgressTimer call create a timer; onFinish
     * calls this too, so an expired timer frees the slot.
     */
    private void cancelProgressTimer() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }
    }

    /**
     * 判断二次连接uid和设备返回uid是否一致的判断
     *
     * @param repeatUidInfo 重复uid列表对象
     * @param uid           获取到的设备uid
     * @return 是否一致， true：不一致，false:一致
     */
    final boolean isRepeatUidMismatch(RepeatUidInfo repeatUidInfo, String uid) {
        if (repeatUidInfo == null || TextUtils.isEmpty(uid)) {
            return false;
        }
        String repeated_uid = repeatUidInfo.getReal_uid();
        if (!TextUtils.isEmpty(repeated_uid)) {
            // Only the part of real_uid before the first @ is compared, ignoring case: real_uid
            // abc123@x against uid ABC123 gives false, abc999@x gives true. A null info, empty uid
            // or empty real_uid all give false, so no data means no mismatch.
            if (!repeated_uid.split("@")[0].toUpperCase(Locale.US).equals(uid.toUpperCase(Locale.US))) {
                return true;
            }
        }
        return false;
    }


    /**
     * 上报添加到云端的结果日志
     *
     * @param error 错误码
     */
    private void logAddFailure(ResponseInfo responseInfo, int error, String errorMessage, Camera camera) {
        String ipcUid = camera.getIpcUid();
        //打印日志
        String pre = CommonUtils.getLogKeyPrefix(2);
        String key = pre + ipcUid;
        // addCameraToServer also calls this on success with error 0, which reports AddCloud_0.
        String content = "AddCloud_" + error;
        // Code -1 carries the server's message text appended after the code.
        if (error == -1 && !TextUtils.isEmpty(errorMessage)) {
            //服务器返回异常错误码，直接上报错误信息
            content += "_" + errorMessage;
        }
        // For code 6 the response's encryptData is decrypted with the account key and the ipcUid
        // query value is replaced by the log key, e.g. a=1&ipcUid=U1&b=2 becomes
        // a=1&ipcUid=<key>&b=2; String.replace swaps every occurrence of that value, and a
        // decryption error leaves the appended text empty.
        if (6 == error && null != responseInfo && null != responseInfo.getParams()) {
            String encryptData = (String) responseInfo.getParams().get("encryptData");
            String decryptData = "";
            try {
                decryptData = AesTool.decrypt(Account.getInstance().getAutoEncryptKey(), encryptData);
                decryptData = decryptData.replace(decryptData.split("ipcUid=")[1].split("&")[0], key);
            } catch (GeneralSecurityException e) {
                e.printStackTrace();
            }
            content += "_" + decryptData;
        }
        AddReport.report(camera.getMacAddr() + ":" + key, "logAddDeviceFailedConfig", content);
    }

    /**
     * Filled by queryMqttServerInfo from the MQTT response and read by bindCloudAccount.
     */
    private String devServerHost = null;
    private int devServerPort = 0;

    /**
     * 激活下载服务
     */
    private void activateCloudRecord(Camera cameraInl) {
        if (null == cameraInl) {
            return;
        }
        // Runs only when the grant lists cloud record services. KVS is configured on the device
        // first, and only after that succeeds is each service with status GRANT_STATUS_TO_ACTIVATE
        // activated by a request sent without a listener; finishing the add is left to
        // activateRichMedia.
        if (cameraInl.getActiveGrant() != null
                && cameraInl.getActiveGrant().getCloudRecordServiceList().size() > 0) {
            cameraSdk.activeKVSConfig(cameraInl, new CameraCallback() {
                @Override
                public void onFailure() {
                }

                @Override
                public void onSuccess(Object result) {
                    for (CloudRecordService service : cameraInl.getActiveGrant()
                            .getCloudRecordServiceList()) {
                        if (Constant.GRANT_STATUS_TO_ACTIVATE.equals(service.get_grantStatus())) {
                            //激活录像权益包
                            ActivateGrantRequest activateGrant = new ActivateGrantRequest(service.get_grantID(), cameraInl.getMacAddr());
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, activateGrant).build());
                        }
                    }
                }

                @Override
                public void onError(Object result, int code) {

                }
            });
        }
    }

    /**
     * 激活直播服务
     */
    private void activateRichMedia(Camera cameraInl) {
        if (null == cameraInl) {
            return;
        }
        // Without a user tag the device gets no RTMP setup and the add proceeds straight to saving
        // and the WiFi check.
        if (!CommonUtils.hasUserTag(cameraInl)) {
            saveCameraAndCheckWifi(cameraInl);
            return;
        }
        // Both branches configure cloud RTMP on the device and, on success, send a rich media
        // activate request with 2 as its second argument; only this branch, for devices supporting
        // rich media with rich media grants, also activates each to-activate grant. Every callback
        // in either branch ends in saveCameraAndCheckWifi, so an RTMP failure does not block
        // completion.
        if (1 == cameraInl.getSupportRichMedia() && cameraInl.getActiveGrant() != null
                && cameraInl.getActiveGrant().getRichMediaServiceList().size() > 0) {
            cameraSdk.setCloudRtmp(cameraInl, new CameraCallback() {
                @Override
                public void onFailure() {
                    saveCameraAndCheckWifi(cameraInl);
                }

                @Override
                public void onSuccess(Object result) {
                    RichMediaActivateRequest richMediaActive = new RichMediaActivateRequest(cameraInl,
                            2);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                        }

                        @Override
                        public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                        }
                    }, richMediaActive).build());
                    for (CloudRecordService service : cameraInl.getActiveGrant()
                            .getRichMediaServiceList()) {
                        if (Constant.GRANT_STATUS_TO_ACTIVATE.equals(service.get_grantStatus())) {
                            ActivateGrantRequest activateGrant = new ActivateGrantRequest(service.get_grantID(), cameraInl.getMacAddr());
                            RequestManager.getInstance().enqueue(RequestManager.createRequest(null, activateGrant).build());
                        }
                    }
                    saveCameraAndCheckWifi(cameraInl);
                }

                @Override
                public void onError(Object result, int code) {
                    saveCameraAndCheckWifi(cameraInl);
                }
            });
        } else {
            cameraSdk.setCloudRtmp(cameraInl, new CameraCallback() {
                @Override
                public void onFailure() {
                    saveCameraAndCheckWifi(cameraInl);
                }

                @Override
                public void onSuccess(Object result) {
                    RichMediaActivateRequest richMediaActive = new RichMediaActivateRequest(cameraInl,
                            2);
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(null, richMediaActive).build());
                    saveCameraAndCheckWifi(cameraInl);
                }

                @Override
                public void onError(Object result, int code) {
                    saveCameraAndCheckWifi(cameraInl);
                }
            });
        }
    }

    /**
     * 添加当前设备到云端
     */
    final void addCameraToServer(final Camera newCam, boolean isP2PCamera) {
        // Restarts the progress range at 75 for this stage. currentCamera is set before the
        // request so updateCameraName targets this camera once it has an id.
        cancelProgressTimer();
        startProgressTimer(10, 75, 15);
        currentCamera = newCam;
        AddCameraRequest addCameraRequest = new AddCameraRequest(newCam, isP2PCamera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                // The string form of resultData becomes the camera's server id.
                newCam.setId(resultData.toString());

                // Any existing entry with the same MAC (ignoring case) is released and dropped
                // from activeDevices; breaking right after remove keeps the for-each iterator from
                // continuing over the changed list.
                for (Camera camera : ActivityStack.activeDevices) {
                    if (camera.getMacAddr().toLowerCase(Locale.US).equals(newCam.getMacAddr().toLowerCase(Locale.US))) {
                        cameraSdk.releaseCamera(camera, null);
                        ActivityStack.activeDevices.remove(camera);
                        break;
                    }
                }
                // Clears the per-MAC outdoor frequency flag if it was set.
                if (new AppSettings(ZendevoApplication.getInstance()).getBoolean("set_frequency_outdoor_" + newCam.getMacAddr(), false)) {
                    new AppSettings(ZendevoApplication.getInstance()).putBoolean("set_frequency_outdoor_" + newCam.getMacAddr(), false);
                }
                view.addCameraToServerSucc(newCam);

                AddReport.addSuccess(addDeviceType, newCam, System.currentTimeMillis() - startTime);
                // Success goes through the same AddCloud_ report channel with code 0.
                logAddFailure(responseInfo, 0, "", newCam);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                if (addControl != null) {
                    addControl.isCanBack = false;
                }
                logAddFailure(responseInfo, errorCode, errorMessage, newCam);
                // Server errors: 1244 and unlisted codes fail plainly; 20042 and 1401 show the
                // repeat tip, with 20042 also passing its code to the view; 30041 fails and tells
                // the view the access token expired; 20040 is handled as success against an
                // existing list entry.
                switch (errorCode) {
                    case 1244:
                        onAddFailed(newCam, errorCode);
                        break;
                    case 20042:
                    case 1401:
                        onAddFailedWithTip(newCam, R.string.add_camera_setup_add_repeat_tip, errorCode);
                        break;
                    case 30041:
                        onAddFailed(newCam, errorCode);
                        view.authAccesstokenExpried();
                        break;
                    case 20040:
                        // For 20040 the activeDevices entry with the same MAC (ignoring case) is
                        // released, and once that succeeds it takes over the new handle,
                        // credentials, device and product info and permission, while newCam adopts
                        // its id. If no entry matches, the view still gets addCameraToServerSucc
                        // with newCam as it is.
                        Camera cameraInl;
                        for (Camera camera : ActivityStack.activeDevices) {
                            if (camera.getMacAddr().toLowerCase(Locale.US).equals(newCam.getMacAddr().toLowerCase(Locale.US))) {
                                cameraInl = camera;
                                final Camera finalCameraInl = cameraInl;
                                cameraSdk.releaseCamera(camera, new CameraCallback() {
                                    @Override
                                    public void onFailure() {
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        finalCameraInl.setHandlerNO(newCam.getHandlerNO());
                                        finalCameraInl.setUsername(newCam.getUsername());
                                        finalCameraInl.setPassword(newCam.getPassword());
                                        if (newCam.getDeviceInfo() != null) {
                                            finalCameraInl.setDeviceInfo(newCam.getDeviceInfo());
                                        }
                                        if (newCam.getProductAllInfo() != null) {
                                            finalCameraInl.setProductAllInfo(newCam.getProductAllInfo());
                                        }
                                        finalCameraInl.setPermission(newCam.getPermission());
                                        newCam.setId(finalCameraInl.getId());
                                    }

                                    @Override
                                    public void onError(Object result, int code) {
                                    }
                                });
                                break;
                            }
                        }
                        view.addCameraToServerSucc(newCam);
                        break;
                    default:
                        onAddFailed(newCam, errorCode);
                        break;
                }
            }
        }, addCameraRequest).build());
    }

    /**
     * True when CheckHandle returns 11 for the logged-in handle; set in tryLoginCamera, cleared by
     * both failure handlers, passed to AddCameraRequest and read by DevInfoCallback and the poll
     * task.
     */
    boolean isP2pDevice = false;

    /**
     * 添加失败后的处理
     */
    private void onAddFailed(Camera camera, int errorCode) {
        // Releases the device connection and sends the failure report with the elapsed time. Local
        // codes reaching here: -1 from a failed IoT bind, -100 from the search timeout, -101 from
        // exhausted retries, -103 when no strategy is set or the device is missing after the list
        // refresh.
        if (camera != null) {
            cameraSdk.releaseCamera(camera, null);
            AddReport.addFailure(addDeviceType, camera, "AddCamera", errorCode,
                    System.currentTimeMillis() - startTime);
        }
        isP2pDevice = false;
        view.setAddFaildUI(isSearchMode);
    }

    final void onAddFailedWithTip(Camera camera, int failReason, int errorCode) {
        if (camera != null) {
            cameraSdk.releaseCamera(camera, null);
            AddReport.addFailure(addDeviceType, camera, "AddCamera", errorCode,
                    System.currentTimeMillis() - startTime);
        }
        isP2pDevice = false;
        // Only 20042 uses the view overload that also receives the error code.
        if (20042 == errorCode) {
            view.setAddFaildUI(failReason, errorCode);
        } else {
            view.setAddFaildUI(failReason);
        }
    }

    /**
     * 登录设备成功后调用
     * 查询mqtt服务信息，获取ivid
     */
    private void queryMqttServerInfo(Camera camera) {
        // Runs right after login. Missing fields leave devServerHost, devServerPort and the ivid
        // unchanged and a JSON error is swallowed; the view gets loginIPCSucc on success and
        // failure alike. Without an ivid the product step later picks addCameraToServer over
        // bindCloudAccount.
        MqttRequest request = new MqttRequest(camera.getIpcUid(), "mqtt");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                try {
                    JSONObject jsonObject = (JSONObject) resultData;
                    if (!jsonObject.isNull("devServerInfo")) {
                        JSONObject devServerInfo = jsonObject.getJSONObject("devServerInfo");
                        if (!devServerInfo.isNull("ipOrHost")) {
                            devServerHost = devServerInfo.getString("ipOrHost");
                        }
                        if (!devServerInfo.isNull("port")) {
                            devServerPort = devServerInfo.getInt("port");
                        }
                    }
                    if (!jsonObject.isNull("ivid")) {
                        String ivid = jsonObject.getString("ivid");
                        camera.setIvid(ivid);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                view.loginIPCSucc(camera, addDeviceType);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                view.loginIPCSucc(camera, addDeviceType);
            }
        }, request).build());
    }


    /**
     * 在局域网中搜索本ipc，uid与mac都匹配时更新camera的uid，并按uid推导初始密码
     *
     * @param uid 设备uid
     */
    private void searchWlanForPassword(String uid, Camera newCamera) {
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        // The LAN scan runs synchronously; a node counts only when its MAC maps, through the map
        // built from uid, to a UID equal to the node's own UID. Results go to the camera passed
        // in, which dispatchConnect supplies as the presenter's newCamera.
        HashMap<String, String> m = CommonUtils.getMacUidMap(uid);
        //获取扫描状态
        int discoveryState = FosSdkJNI.GetDiscoveryState();
        Logger2.error("AddCameraPresenter", "FosSdkJNI.GetDiscoveryState=" + discoveryState);
        // A discovery state of 1 triggers a restart before the node list is read.
        if (1 == discoveryState) {
            FosSdkJNI.RestartDiscovery();
        }
        // The node buffer holds 50 entries; when the SDK reports more than that the method returns
        // without checking any node.
        DiscoveryNode[] nodes = new DiscoveryNode[50];//创建一个具有50个元素的数组
        int count = FosSdkJNI.Discovery2(nodes, 50);//获取发现的摄像机列表
        Logger2.error("AddCameraPresenter", "FosSdkJNI.Discovery2:，搜索到的ipc数为：" + count);
        int mCount = 50;
        DiscoveryNodeList list = new DiscoveryNodeList();
        list.nodeList = nodes;
        list.nodeCount = count;
        if (mCount < list.nodeCount) {
            return;
        } else {
            for (int i = 0; i < list.nodeCount; i++) {
                DiscoveryNode cameraIpc = list.nodeList[i];
                Logger2.info("AddCameraPresenter",
                        "searchCameraInWLAN  name" + cameraIpc.name + "  type" + cameraIpc.type);
                //内网接口返回的结果mac信息可能为空，故需进行判断
                if (TextUtils.isEmpty(cameraIpc.uid) || TextUtils.isEmpty(cameraIpc.mac)) {
                    continue;
                }
                String mapUid = m.get(cameraIpc.mac);
                if (TextUtils.isEmpty(mapUid)) {
                    continue;
                }
                // Both checks must pass: the node's MAC must be in the map and the mapped UID must
                // equal the node's UID ignoring case; the stored UID keeps the map's spelling, and
                // the password is derived with the same patterns as the constructor.
                if (mapUid.toUpperCase(Locale.US).equals(cameraIpc.uid.toUpperCase(Locale.US))) {
                    newCamera.setIpcUid(mapUid);
                    // 无感登录
                    if (mapUid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                            || mapUid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                        devicePassword = IvyCryptoJni.generatePassword(mapUid);
                        Logger2.debug("", "有感无感设备");
                        newCamera.setPassword(devicePassword);
                    }
                }
            }
        }
    }

    /**
     * 显示免费云服务或直接提示改名成功
     */
    private void finishAddFlow(String nickName) {
        // The free cloud offer needs a cloud server, a UID that CommonUtils.isCloudUnsupported
        // does not flag and the account zone COM; a null zone counts as not COM. Every other case
        // reports the name change as successful.
        if (cloudServer != null && !CommonUtils.isCloudUnsupported(newCamera.getIpcUid())) {
            boolean isFreeCloudGrant = Account.getInstance().getZone() != null ? Account.getInstance().getZone() == EFosCloudZone.COM : false;
            if (isFreeCloudGrant) {
                view.showActiveFreeCloudService(cloudServer);
            } else {
                view.onUpdateNameSuccess(nickName);
            }
        } else {
            view.onUpdateNameSuccess(nickName);
        }
    }

    /**
     * 查找DiscoveryNode列表内对应的uid对象
     *
     * @return uid对应的DiscoveryNode，未找到为null
     */
    final DiscoveryNode findDiscoveryNode(String findUid) {

        // Empty input returns null without asking the SDK; callers pass UIDs, a possibly empty
        // migrated UID, a MAC and, for IP adds, an IP address.
        if (!TextUtils.isEmpty(findUid)) {
            return cameraSdk.findDiscoveryNode(findUid);
        }
        return null;

    }

    /**
     * 根据UID连接摄像机
     */
    private void connectByUid(final Camera camera) {
        //1.首先判断是否获取到uid
        if (TextUtils.isEmpty(camera.getIpcUid())) {
            //2.没有uid，首先获取P2P相关的配置信息
            fetchP2pInfo(camera);
        } else {
            //3.已获取到uid，判断uid类型
            if (IvyIoSdkJni.getDeviceUidType(camera.getIpcUid()) != 0) {
                //4.未找到ddns信息时，需获取ddns信息，否则直接获取devInfo
                if (TextUtils.isEmpty(camera.getDdns())) {
                    resolveDdns(camera);
                } else {
                    fetchDevInfo(camera);
                }
            } else {
                // UID type 0 skips DDNS resolution even when no DDNS name is known.
                fetchDevInfo(camera);
            }
        }
    }

    /**
     * 获取DDNS配置，成功后交给applyDdnsConfig处理
     */
    private void resolveDdns(Camera camera) {
        if (camera == null) {
            return;
        }
        // Failure and error both count as one failed attempt with the same report string; success
        // hands the config to applyDdnsConfig.
        cameraSdk.getDDNSConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                retryOrFail(camera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG_1");
            }

            @Override
            public void onSuccess(Object result) {
                DDNSConfig ddnsConfig = (DDNSConfig) result;
                applyDdnsConfig(ddnsConfig, camera);
            }

            @Override
            public void onError(Object result, int code) {
                retryOrFail(camera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG_1");
            }
        });
    }

    /**
     * 获取设备信息
     */
    private void fetchDevInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        // DevInfoCallback holds this presenter and the camera and continues the chain from the
        // returned device info.
        cameraSdk.getDevInfo(camera, new DevInfoCallback(this, camera));
    }

    /**
     * 获取区域标志：2、户外设备 1、国家码在列表中 0、其他
     */
    private int computeCountryFlag(ProductAllInfo productAllInfo) {
        // Returns 2 for outdoor products whatever the country; otherwise 1 when the account
        // country code, compared ignoring case, is one of the 16 listed codes and 0 if not, e.g.
        // indoor with jp gives 1 and indoor with DE gives 0. setCameraRegion sends the result as
        // the power frequency setting.
        int foreignModuleFlag = 0;
        String[] countryArry = {"US", "BR", "CA", "CO", "CR", "GT", "JP", "KR", "MX", "PA", "PE", "PH", "SA", "SR", "TW", "VE"};
        if (productAllInfo.outdoorFlag == 1) {
            foreignModuleFlag = 2;
        } else {
            for (String country : countryArry) {
                if (country.toUpperCase(Locale.US).equals(Account.getInstance().getCountryCode().toUpperCase(Locale.US))) {
                    foreignModuleFlag = 1;
                    break;
                } else {
                    foreignModuleFlag = 0;
                }
            }
        }
        return foreignModuleFlag;
    }

    /**
     * 获取P2P相关的配置信息
     */
    private void fetchP2pInfo(final Camera camera) {
        if (camera == null) {
            return;
        }
        // Used when the camera has no UID yet; the P2P info supplies it and the rule from
        // connectByUid applies: a non-zero UID type without DDNS resolves DDNS, everything else
        // fetches device info. A null result counts as a failed attempt.
        cameraSdk.getP2PInfo(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                retryOrFail(camera, "getP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onSuccess(Object result) {
                P2PInfo p2PInfo = (P2PInfo) result;
                if (p2PInfo == null) {
                    retryOrFail(camera, "getP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
                } else {
                    camera.setIpcUid(p2PInfo.uid);
                    if (IvyIoSdkJni.getDeviceUidType(camera.getIpcUid()) != 0 && TextUtils.isEmpty(camera.getDdns())) {
                        resolveDdns(camera);
                    } else {
                        fetchDevInfo(camera);
                    }
                }
            }

            @Override
            public void onError(Object result, int code) {
                retryOrFail(camera, "getP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    private PaidConversionConfig getPaidConversionConfig() {
        // Returns null without an account instance, otherwise that account's paid conversion
        // configuration.
        Account account = Account.getInstance();
        if (account == null) {
            return null;
        } else {
            return account.getPaidConversionConfig();
        }
    }

    /**
     * 第二步：获取产品信息
     */
    final void fetchProductInfo(final Camera camera) {
        // Reached from DevInfoCallback when the firmware version passes its check, so the device
        // can report full product info.
        if (camera == null) {
            return;
        }
        cameraSdk.getProductAllInfo(camera, new CameraCallback() {
            @Override
            public void onFailure() {
                retryOrFail(camera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onSuccess(Object result) {
                ProductAllInfo productAllInfo = (ProductAllInfo) result;
                if (productAllInfo != null) {
                    String ipcUid = camera.getIpcUid();
                    //打印日志
                    String pre = CommonUtils.getLogKeyPrefix(2);
                    String key = pre + ipcUid;
                    AddReport.report(camera.getMacAddr() + ":" + key, "logAddDeviceFailedConfig", "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO_0");
                    // productAllInfo is stored before applyProductCapabilities, which reads it.
                    camera.setProductAllInfo(productAllInfo);
                    applyProductCapabilities(camera);

                    // An ivid from the MQTT query selects the IoT bind with server polling;
                    // without one the camera is added by a direct server request that also
                    // receives isP2pDevice.
                    if (!TextUtils.isEmpty(camera.getIvid())) {
                        bindCloudAccount(camera);
                    } else {
                        addCameraToServer(camera, isP2pDevice);
                    }
                }
            }

            @Override
            public void onError(Object result, int code) {
                retryOrFail(camera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }


    /**
     * 首次绑定
     *
     * @param isFirstBind 是否首次绑定
     */
    private void checkPaidConversion(Camera cameraInl, boolean isFirstBind, String newDeviceName) {
        // The paid conversion check needs a camera, a first bind, the feature enabled and at least
        // 2 entries in activeDevices; otherwise, and when the trial request fails, the flow
        // finishes through finishAddFlow.
        if (cameraInl != null && isFirstBind && CommonUtils.isPaidConversionEnabled()
                && ActivityStack.activeDevices.size() >= 2) {
            TrafficTrialCheckRequest trafficTrialCheckRequest = new TrafficTrialCheckRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                    PaidConversionConfig paidConversionConfig = getPaidConversionConfig();
                    // A config with match 1 and a URL for the current language opens a web dialog
                    // over the view's activity; a view that is not an Activity, a missing URL or a
                    // null dialog each fall back to finishAddFlow.
                    if (paidConversionConfig != null && 1 == paidConversionConfig.getMatch()) {
                        if (TextUtils.isEmpty(paidConversionConfig.getUrl(true))) {//当前语言未配置
                            finishAddFlow(newDeviceName);
                        } else {
                            if (!(view instanceof Activity)) {
                                finishAddFlow(newDeviceName);
                                return;
                            }
                            Activity activity = (Activity) view;

                            Dialog dialog = CommonUtils.showWebDialog(activity, paidConversionConfig.getUrl());
                            if (dialog == null) {
                                finishAddFlow(newDeviceName);
                                return;
                            }
                            // While the dialog shows, the shared isPaidConversionShowing flag is
                            // set, and dismissing it returns to the main screen instead of
                            // finishing through finishAddFlow.
                            Constant.isPaidConversionShowing = true;
                            dialog.setOnDismissListener(dialog1 -> onDialogDismiss(activity, dialog1));
                        }
                    } else {
                        finishAddFlow(newDeviceName);
                    }
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                    finishAddFlow(newDeviceName);
                }
            }, trafficTrialCheckRequest).build());
        } else {
            finishAddFlow(newDeviceName);
        }
    }

    /**
     * Prepares the return through CommonUtils and starts MainActivity; the dialog argument is not
     * used.
     */
    private static void onDialogDismiss(Activity activity, DialogInterface dialogInterface) {
        CommonUtils.prepareReturnToMain();
        ActivityNavigator.startActivity(activity, MainActivity.class, true);
    }

    /**
     * 如果失败，判断是否重试
     */
    final void retryOrFail(Camera camera, String errorString) {
        // The value from connectStrategy.getType() is the retry limit: if it were 2, the first two
        // failures reconnect and the third ends the add with -101, and only that final failure
        // sends errorString to the report. A retry runs dispatchConnect, which with retryCount
        // above 0 asks the view to reconnect.
        if (retryCount >= connectStrategy.getType()) {
            onAddFailed(camera, -101);
            String ipcUid = camera.getIpcUid();
            //打印日志
            String pre = CommonUtils.getLogKeyPrefix(2);
            String key = pre + ipcUid;
            AddReport.report(camera.getMacAddr() + ":" + key, "logAddDeviceFailedConfig", errorString);
        } else {
            retryCount++;
            dispatchConnect(camera);
        }
    }

    private Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            // Looks the device up by the ivid of the presenter's newCamera. Success releases any
            // same-MAC entry in activeDevices, stores the returned id and makes newCamera current
            // before telling the view.
            DeviceInfoRequest deviceInfoRequest = new DeviceInfoRequest(newCamera.getIvid());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                    for (Camera camera : ActivityStack.activeDevices) {
                        if (camera.getMacAddr().toLowerCase(Locale.US).equals(newCamera.getMacAddr().toLowerCase(Locale.US))) {
                            cameraSdk.releaseCamera(camera, null);
                            ActivityStack.activeDevices.remove(camera);
                            break;
                        }
                    }
                    newCamera.setId(resultData.toString());
                    currentCamera = newCamera;
                    view.addCameraToServerSucc(newCamera);
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                    // Polling repeats every 2 s for 100 s (100 * 1000 ms) from postPollTask while
                    // the server answers 30001, or 20042 for a P2P handle; a 20042 that does not
                    // qualify (after 100 s, or from a non-P2P handle) shows the reset tip, and any
                    // other code, including 30001 after the window, fails the add.
                    if (System.currentTimeMillis() - lastRequestTime < 100 * 1000
                            && (30001 == errorCode
                            || (20042 == errorCode && isP2pDevice))) {
                        //未超时前每2秒轮询一次
                        mainHandler.postDelayed(pollTask, 2000);
                    } else if (20042 == errorCode) {
                        onAddFailedWithTip(newCamera, R.string.add_iot_reset_tip, errorCode);
                    } else {
                        onAddFailed(newCamera, errorCode);
                    }
                }
            }, deviceInfoRequest).build());
        }
    };

    /**
     * Start of the current polling window, set by postPollTask.
     */
    private long lastRequestTime;

    private void postPollTask() {
        // Resetting the start time before posting gives each bind a full 100 s window.
        lastRequestTime = System.currentTimeMillis();
        mainHandler.post(pollTask);
    }


    private void finishWithWifiCheck(Camera cameraInl) {
        if (cameraInl == null) {
            return;
        }
        // Final step before the success UI. A camera with an ivid goes straight to the WiFi check;
        // one without first refreshes the device list and copies the id from the activeDevices
        // entry with the same MAC, failing with -103 when none matches.
        if (!TextUtils.isEmpty(cameraInl.getIvid())) {
            if (CommonUtils.isSupportWifiConfig(cameraInl)) {
                cameraSdk.getWifiConfig(cameraInl, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        view.setAddSuccUI(100);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        WifiConfig config = (WifiConfig) result;
                        // Only a returned config with an empty SSID sends the user to network
                        // setup; a null config, an error or a failure all show 100 percent
                        // success.
                        if (config != null && TextUtils.isEmpty(config.ssid)) {
                            //未配置WiFi，进入配网页面
                            view.gotoNetwork(cameraInl);
                        } else {
                            view.setAddSuccUI(100);
                        }
                    }

                    @Override
                    public void onError(Object result, int code) {
                        view.setAddSuccUI(100);
                    }
                });
            } else {
                view.setAddSuccUI(100);
            }
        } else {
            DeviceListRequest deviceListRequest = new DeviceListRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                    for (Camera camera : ActivityStack.activeDevices) {
                        if (camera.getMacAddr().toLowerCase(Locale.US).equals(cameraInl.getMacAddr().toLowerCase(Locale.US))) {
                            cameraInl.setId(camera.getId());
                            if (CommonUtils.isSupportWifiConfig(cameraInl)) {
                                cameraSdk.getWifiConfig(cameraInl, new CameraCallback() {
                                    @Override
                                    public void onFailure() {
                                        view.setAddSuccUI(100);
                                    }

                                    @Override
                                    public void onSuccess(Object result) {
                                        WifiConfig config = (WifiConfig) result;
                                        // Same WiFi rule as the ivid branch: only an empty SSID in
                                        // a returned config leads to network setup.
                                        if (config != null && TextUtils.isEmpty(config.ssid)) {
                                            //未配置WiFi，进入配网页面
                                            view.gotoNetwork(cameraInl);
                                        } else {
                                            view.setAddSuccUI(100);
                                        }
                                    }

                                    @Override
                                    public void onError(Object result, int code) {
                                        view.setAddSuccUI(100);
                                    }
                                });
                            } else {
                                view.setAddSuccUI(100);
                            }
                            return;
                        }
                    }
                    onAddFailed(cameraInl, -103);
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                    Logger2.debug("AddCameraPresenter", "onResponseFailed errorCode=" + errorCode + " error=" + errorMessage);
                    onAddFailed(cameraInl, errorCode);
                }
            }, deviceListRequest).build());
        }
    }

    /**
     * 查询(ipc , uid)的绑定关系
     *
     * @param newDeviceName 设备列表中显示的名字
     */
    private void queryFirstBind(Camera camera, String newDeviceName) {
        // A non-Boolean result counts as not a first bind, and a failed query skips the paid
        // conversion check and finishes through finishAddFlow.
        FirstBindStatusRequest firstBindStatusRequest = new FirstBindStatusRequest(camera.getId());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                boolean isFirstBind = false;
                if (resultData instanceof Boolean) {
                    isFirstBind = (Boolean) resultData;
                }
                Logger2.debug("AddCameraPresenter", "queryFirstBindStatus isFirstBind=" + isFirstBind);
                checkPaidConversion(camera, isFirstBind, newDeviceName);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                Logger2.debug("AddCameraPresenter", "queryFirstBindStatus onResponseFailed errorCode=" + errorCode);
                finishAddFlow(newDeviceName);
            }
        }, firstBindStatusRequest).build());
    }

    public void sendCloudSubToken(Camera camera) {
        // Skips null cameras and cameras CommonUtils flags as unsupported or excluded for sub
        // tokens; the account's sub token is sent on the device handle without a callback.
        if (camera == null || CommonUtils.isSubTokenUnsupported(camera) || CommonUtils.isSubTokenExcluded(camera)) {
            return;
        }
        cameraSdk.setCloudConfig(camera.getHandlerNO(), Account.getInstance().getSubToken(), null);
    }

    public void setCameraRegion(Camera camera) {
        // Does nothing until product info is known, since computeCountryFlag reads its outdoor
        // flag.
        if (camera.getProductAllInfo() != null) {
            cameraSdk.setPowerFrequency(camera.getHandlerNO(), null, computeCountryFlag(camera.getProductAllInfo()));
        }
    }

    /**
     * WiFi添加设备
     */
    public void startWifiAdd(Context context, String keySn, String deviceSn, String snNum, final Camera camera) {
        // The connector runs WiFi provisioning; on success the device is logged in with
        // LoginCameraStrategy, and an error ends the add with the connector's code.
        mainConnector = new WifiConnector(context, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object result) {
                connectStrategy = new LoginCameraStrategy();
                dispatchConnect(camera);
            }

            @Override
            public void onError(Object result, int code) {
                onAddFailed(camera, code);
            }
        });
        mainConnector.setParams(snNum, keySn, deviceSn);
        mainConnector.start();
    }

    public void startApAdd(Context context, String keySn, String deviceSn, String snNum, byte encryptMode, final Camera camera) {
        // Same pattern as startWifiAdd, with the encryption mode passed to the AP connector.
        thirdConnector = new ApConnector(context, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object result) {
                connectStrategy = new LoginCameraStrategy();
                dispatchConnect(camera);
            }

            @Override
            public void onError(Object result, int code) {
                onAddFailed(camera, code);
            }
        });
        thirdConnector.setParams(snNum, keySn, deviceSn, encryptMode);
        thirdConnector.start();
    }

    /**
     * 二维码添加设备
     */
    public void startQrAdd(Context context, String keySn, String deviceSn, String snNum, byte encryptMode, final Camera camera) {
        // Same pattern as startWifiAdd, with the encryption mode passed to the QR connector.
        secondConnector = new QrConnector(context, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object result) {
                connectStrategy = new LoginCameraStrategy();
                dispatchConnect(camera);
            }

            @Override
            public void onError(Object result, int code) {
                onAddFailed(camera, code);
            }
        });
        secondConnector.setParams(snNum, keySn, deviceSn, encryptMode);
        secondConnector.start();
    }

    public void cancelCameraSetup(Camera cameraInl) {
        if (cameraInl == null) {
            return;
        }
        // Releases the device connection without sending a report or updating the UI.
        cameraSdk.releaseCamera(cameraInl, null);
    }

    public void updateCameraName(String newDeviceName) {
        // Needs currentCamera with a server id, which addCameraToServer or the poll task provide;
        // otherwise nothing is sent.
        if (currentCamera != null && !TextUtils.isEmpty(currentCamera.getId())) {
            CameraNameRequest cameraNameRequest = new CameraNameRequest(currentCamera.getId(), newDeviceName, currentCamera.getIvid());
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                    // The server name goes through currentCamera, while the device name is written
                    // through newCamera's handle. Names of 1 to 20 letters, digits, spaces,
                    // underscores or hyphens use the plain setter, e.g. Front-Door_2; other names
                    // use the Unicode setter when supported and are not written to the device
                    // otherwise.
                    boolean iSUnicode = CommonUtils.isSupportUnicodeName(newCamera);
                    if (iSUnicode) {//unicode
                        if (newDeviceName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                            new FosSDKMethodImpl().setDeviceNameAsync(newCamera.getHandlerNO(), newDeviceName, null);
                        } else {
                            new FosSDKMethodImpl().setDeviceNameUnicode(newCamera, newDeviceName, null);
                        }
                    } else {//不需要编码
                        if (newDeviceName.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                            new FosSDKMethodImpl().setDeviceNameAsync(newCamera.getHandlerNO(), newDeviceName, null);
                        }
                    }
                    //判断首次绑定
                    queryFirstBind(currentCamera, newDeviceName);
                }

                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                    view.onUpdateNameFail(errorCode);
                }
            }, cameraNameRequest).build());
        }
    }

    /**
     * 判断admin权限
     */
    public void checkPermission(final Camera camera) {
        if (camera == null) {
            return;
        }
        // A non-admin login counts as a failed attempt, so it reconnects until the retry limit and
        // then fails with -101.
        if (ECameraPermission.ADMIN != camera.getPermission()) {
            retryOrFail(camera, "device not ECameraPermission.ADMIN");
        } else {
            connectByUid(camera);
        }
    }

    public void tryLoginCamera(final Camera mCamera) {
        // Without a strategy the add fails at once with -103.
        if (connectStrategy == null) {
            onAddFailed(mCamera, -103);
            return;
        }
        connectStrategy.login(mCamera, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object result) {
                Camera camera = (Camera) result;
                if (camera != null) {
                    // Login success moves the progress range to start at 50 for 20 s.
                    cancelProgressTimer();
                    startProgressTimer(20, 50, 25);

                    if (!TextUtils.isEmpty(mCamera.getIpcUid()) && mCamera.getIpcUid().matches("^[0-9A-Za-z]{22}[GgHhIiJj][0-9A-Za-z]+$")) {
                        if (findDiscoveryNode(mCamera.getIpcUid()) != null) {
                            cameraSdk.setDeviceBindInfo(mCamera, null, Account.getInstance().getZone(), null);
                        }
                    }

                    // Checked on the returned camera's handle; the flag later steers
                    // AddCameraRequest, the repeat-UID path and the poll retry rule.
                    isP2pDevice = 11 == FosSdkJNI.CheckHandle(camera.getHandlerNO());
                    CommonUtils.isCloudUnsupported(camera.getIpcUid());
                    // Continues at the MQTT query, which hands off to view.loginIPCSucc.
                    queryMqttServerInfo(camera);
                }
            }

            @Override
            public void onError(Object result, int code) {
                Camera camera = (Camera) result;
                // Login error codes: 3 depends on the UID, 8, 6, 16 and 14 fail with fixed tips,
                // and 10, 11 and unlisted codes retry until the limit.
                switch (code) {
                    case 3:
                        if (camera != null && !TextUtils.isEmpty(camera.getIpcUid())
                                && (camera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$"))) {
                            if (camera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
                                    && camera.getIpcUid().matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
                                //跳转到设备重置页面
                                Map<String, Object> param = new HashMap<>();
                                param.put("add_device_uid", mCamera.getIpcUid());
                                param.put("add_device_type", 4);
                                param.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                                param.put("AddDeviceReset_GO", "NewAddDeviceChoiceActivity");
                                ActivityNavigator.startActivity((Activity) view, AddDeviceReset.class,
                                        true, param);
                            } else {
                                onAddFailedWithTip(camera, R.string.add_camera_setup_add_repeat_tip, code);
                            }
                        } else if (camera != null) {
                            cameraSdk.releaseCamera(camera, new CameraCallback() {
                                @Override
                                public void onFailure() {
                                }

                                @Override
                                public void onSuccess(Object result) {
                                    view.onLoginUsernamePasswordErr(camera);
                                }

                                @Override
                                public void onError(Object result, int code) {
                                }
                            });
                        }
                        break;
                    case 8:
                        onAddFailedWithTip(camera, R.string.s_exceed_max_user, code);
                        break;
                    case 10:
                    case 11:
                        // Once retries are exhausted the reset page opens when either UID test
                        // passes (&& binds tighter than ||): index 20 in A, B, 2, 3 with index 22
                        // in 4, 6, 8, A, C, E, G, I, or add type 4 with a 24-character UID whose
                        // last four characters, uppercased, are UY8M. Otherwise the add fails with
                        // the login code; before the limit retryCount grows and dispatchConnect
                        // runs again.
                        if (retryCount >= connectStrategy.getType()) {
                            if (!TextUtils.isEmpty(mCamera.getIpcUid()) && mCamera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
                                    && mCamera.getIpcUid().matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")
                                    || 4 == addDeviceType && !TextUtils.isEmpty(mCamera.getIpcUid())
                                    && mCamera.getIpcUid().length() == 24 && "UY8M".equals(mCamera.getIpcUid().toUpperCase().substring(20, 24))) {
                                //跳转到设备重置页面
                                Map<String, Object> param = new HashMap<>();
                                param.put("add_device_uid", mCamera.getIpcUid());
                                param.put("add_device_type", 4);
                                param.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                                param.put("AddDeviceReset_GO", "NewAddDeviceChoiceActivity");
                                ActivityNavigator.startActivity((Activity) view, AddDeviceReset.class,
                                        true, param);
                            } else {
                                onAddFailed(camera, code);
                            }
                        } else {
                            retryCount++;
                            if (camera != null) {
                                dispatchConnect(camera);
                            }
                        }
                        break;
                    case 6:
                        onAddFailedWithTip(camera, R.string.access_deny, code);
                        break;
                    case 16:
                        onAddFailedWithTip(camera, R.string.no_permisson, code);
                        break;
                    case 14:
                        onAddFailedWithTip(camera, R.string.s_camera_outline, code);
                        break;
                    default:
                        // Same exhaustion rule and reset-page test as codes 10 and 11.
                        if (retryCount >= connectStrategy.getType()) {
                            if (!TextUtils.isEmpty(mCamera.getIpcUid()) && mCamera.getIpcUid().matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
                                    && mCamera.getIpcUid().matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")
                                    || 4 == addDeviceType && !TextUtils.isEmpty(mCamera.getIpcUid())
                                    && mCamera.getIpcUid().length() == 24 && "UY8M".equals(mCamera.getIpcUid().toUpperCase().substring(20, 24))) {
                                Map<String, Object> param = new HashMap<>();
                                param.put("add_device_uid", mCamera.getIpcUid());
                                param.put("add_device_type", 4);
                                param.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                                param.put("AddDeviceReset_GO", "NewAddDeviceChoiceActivity");
                                ActivityNavigator.startActivity((Activity) view, AddDeviceReset.class,
                                        true, param);
                            } else {
                                onAddFailed(camera, code);
                            }
                        } else {
                            retryCount++;
                            if (camera != null) {
                                dispatchConnect(camera);
                            }
                        }
                        break;

                }
            }
        });
    }

    /**
     * 设备不在列表中时加入列表，然后检查WiFi配置
     */
    public void saveCameraAndCheckWifi(Camera camera) {
        if (camera != null) {
            // An entry is inserted at the head of activeDevices only when its MAC is non-empty and
            // no entry has exactly the same MAC; this comparison is case-sensitive, unlike the
            // other MAC lookups here. The WiFi check runs for any non-null camera.
            if (!TextUtils.isEmpty(camera.getMacAddr())) {
                boolean exists = false;
                for (Camera cameraInl : ActivityStack.activeDevices) {
                    if (cameraInl.getMacAddr().equals(camera.getMacAddr())) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    ActivityStack.activeDevices.add(0, camera);
                }
            }
            finishWithWifiCheck(camera);
        }
    }

    public void sendStationUnbind(Camera camera) {
        if (camera == null) {
            return;
        }
        StationUnbindRequest stationUnbindRequest = new StationUnbindRequest(camera);
        // Sent without a listener, so its outcome does not reach the view.
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, stationUnbindRequest).build());
    }

    public void queryWifiConfig(final Camera camera) {
        if (camera == null) {
            return;
        }
        // The view gets whether the SSID is empty plus the MAC only when a config comes back;
        // failures and errors make no call to the view.
        cameraSdk.getWifiConfig(camera, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object result) {
                WifiConfig config = (WifiConfig) result;
                if (config != null) {
                    view.onGetWifiConfigSucc(TextUtils.isEmpty(config.ssid), camera.getMacAddr());
                }
            }

            @Override
            public void onError(Object result, int code) {
            }
        });
    }

    /**
     * 开始添加设备：优先局域网登录，其次按添加方式选择连接方式
     */
    public void startAddCamera(AddCameraControl control, long time) {
        // Resets the flow for a new attempt: stores the control and start time and starts the
        // first progress range, 0 to about 50 over 30 s.
        addControl = control;
        startTime = time;
        isDirectLogin = false;
        startProgressTimer(30, 0, 50);
        // With a UID a LAN discovery node wins: its fields are copied in and the LAN strategy is
        // used. Otherwise type 1 hands off to the view's EZLink connection, type 2 searches the
        // LAN, and other types log in directly with LoginCameraStrategy.
        if (!TextUtils.isEmpty(newCamera.getIpcUid())) {
            DiscoveryNode node = findDiscoveryNode(newCamera.getIpcUid());
            if (node != null) {
                CommonUtils.fillFromDiscoveryNode(newCamera, node);
                connectStrategy = new LoginCameraInLanStrategy();
                dispatchConnect(newCamera);
            } else if (1 == addDeviceType) {
                view.startEzlinkConn(newCamera);
            } else if (2 == addDeviceType) {
                isSearchMode = true;
                if (addControl != null && addControl.getIntent() != null) {
                    addControl.isCanBack = false;
                    // A scan that already timed out (scanTimeOut extra) fails at once with -100 on
                    // the UI thread.
                    if (addControl.getIntent().getBooleanExtra("scanTimeOut", false)) {
                        String ipcUid = newCamera.getIpcUid();
                        AddReport.report(CommonUtils.getLogKeyPrefix(2) + ipcUid, "logAddDeviceFailedConfig", "Search0");
                        addControl.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onAddFailed(newCamera, -100);
                            }
                        });
                        return;
                    }
                }
                DeviceSearchTask searchTask = new DeviceSearchTask();
                searchTask.setUid(newCamera.getIpcUid());
                // A search failure falls back to P2P login with LoginCameraStrategy; a found node
                // stops the EZLink service and switches to LAN login.
                searchTask.start(new CameraCallback() {
                    @Override
                    public void onFailure() {
                        String ipcUid = newCamera.getIpcUid();
                        AddReport.report(CommonUtils.getLogKeyPrefix(2) + ipcUid, "logAddDeviceFailedConfig", "Search0");
                        Logger2.info("", "search fail switch to P2P login");
                        connectStrategy = new LoginCameraStrategy();
                        dispatchConnect(newCamera);
                    }

                    @Override
                    public void onSuccess(Object result) {
                        DiscoveryNode foundNode = (DiscoveryNode) result;
                        if (addControl != null && 2 == addDeviceType) {
                            addControl.sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
                        }
                        if (foundNode != null) {
                            CommonUtils.fillFromDiscoveryNode(newCamera, foundNode);
                            connectStrategy = new LoginCameraInLanStrategy();
                            dispatchConnect(newCamera);
                        }
                    }

                    @Override
                    public void onError(Object result, int code) {
                    }
                });
            } else {
                isDirectLogin = true;
                connectStrategy = new LoginCameraStrategy();
                dispatchConnect(newCamera);
            }
        } else {
            DiscoveryNode node;
            // Without a UID only IP adds (type 6) look for a discovery node, by IP; a node
            // supplies the UID, the derived password when the UID matches the constructor's
            // patterns, and LAN login.
            if (6 == addDeviceType) {
                node = findDiscoveryNode(newCamera.getIp());
            } else {
                node = null;
            }
            if (node != null) {
                CommonUtils.fillFromDiscoveryNode(newCamera, node);
                if (!TextUtils.isEmpty(node.uid)) {
                    newCamera.setIpcUid(node.uid);
                    if (node.uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                            || node.uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                        devicePassword = IvyCryptoJni.generatePassword(node.uid);
                        newCamera.setPassword(devicePassword);
                        Logger2.debug("AddCameraPresenter", "手动输入IP添加，命中有感/无感设备，已按uid推导初始密码");
                    }
                }
                connectStrategy = new LoginCameraInLanStrategy();
            } else {
                connectStrategy = new LoginCameraStrategy();
            }
            dispatchConnect(newCamera);
        }
    }

    public void dispatchConnect(final Camera mCamera) {
        if (mCamera == null) {
            return;
        }
        // The LAN scan runs on each attempt with a UID, and its matches update newCamera.
        if (!TextUtils.isEmpty(mCamera.getIpcUid())) {
            searchWlanForPassword(mCamera.getIpcUid(), newCamera);
        }
        // Only the first attempt logs in here; retries (retryCount above 0) go to the view through
        // reConnectionIPC.
        if (retryCount == 0) {
            // A UID with Z at index 21, or a 20-character UID, with no migrated UID yet first asks
            // the server for one; every outcome of that request, including a JSON error, ends in
            // tryLoginCamera.
            if (!TextUtils.isEmpty(mCamera.getIpcUid()) && (mCamera.getIpcUid().matches("^[0-9A-Za-z]{21}[Zz][0-9A-Za-z]+$") ||
                    mCamera.getIpcUid().length() == 20) && TextUtils.isEmpty(mCamera.getMigratedUid())) {
                //获取tutk的迁移uid
                Logger2.debug("", "TUTK的设备,获取迁移UID----------->>>>>>>>" + mCamera.getIpcUid());
                MigratedUidRequest migratedUidRequest = new MigratedUidRequest(mCamera.getIpcUid());
                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                        try {
                            JSONObject jsonObject = (JSONObject) resultData;
                            if (!jsonObject.isNull("data")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                if (jsonArray.length() > 0) {
                                    String oldUid = null;
                                    String migrateUid = null;

                                    // Only the first data entry is used, and its migrated UID is
                                    // kept only when oldUid equals the current UID ignoring case.
                                    JSONObject objData = jsonArray.getJSONObject(0);

                                    if (!objData.isNull("oldUid")) {
                                        oldUid = objData.getString("oldUid");
                                    }

                                    if (!objData.isNull("migratedUid")) {
                                        migrateUid = objData.getString("migratedUid");
                                    }
                                    if (!TextUtils.isEmpty(oldUid) && !TextUtils
                                            .isEmpty(migrateUid) && oldUid.equalsIgnoreCase(mCamera.getIpcUid())) {
                                        mCamera.setMigratedUid(migrateUid);
                                    }
                                }
                            }

                            // With no migrated UID stored, findDiscoveryNode returns null and the
                            // strategy stays as chosen; a LAN node for the migrated UID switches
                            // to LAN login.
                            DiscoveryNode disNode = findDiscoveryNode(mCamera.getMigratedUid());
                            if (disNode != null) {
                                //获取迁移UID设备的IP，MAC等信息填充到camera中
                                CommonUtils.fillFromDiscoveryNode(mCamera, disNode);
                                connectStrategy = new LoginCameraInLanStrategy();
                            }
                            tryLoginCamera(mCamera);
                        } catch (JSONException e) {
                            tryLoginCamera(mCamera);
                        }
                    }

                    @Override
                    public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                        tryLoginCamera(mCamera);
                    }
                }, migratedUidRequest).build());
            } else {
                tryLoginCamera(mCamera);
            }
        } else {
            //说明是重试机制
            view.reConnectionIPC(mCamera);
        }

    }

    public void fetchCloudGrant(Camera camera) {
        // The progress range moves to 90 before the null check, so a null camera still restarts
        // the timer. A grant response runs both rich media and cloud record activation; a failed
        // request runs only activateRichMedia, which still completes the add through
        // saveCameraAndCheckWifi.
        cancelProgressTimer();
        startProgressTimer(20, 90, 10);
        if (camera == null) {
            return;
        }
        CloudGrantRequest cloudGrantRequest = new CloudGrantRequest(camera);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                activateRichMedia(camera);
                activateCloudRecord(camera);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                activateRichMedia(camera);
            }
        }, cloudGrantRequest).build());
    }


    public void stopConnectors() {
        // Null connectors are skipped, so it can be called before any start method.
        if (secondConnector != null) {
            secondConnector.stop();
        }
        if (mainConnector != null) {
            mainConnector.stop();
        }
        if (thirdConnector != null) {
            thirdConnector.stop();
        }
    }
}
