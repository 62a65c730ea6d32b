/*
 * Adds one IoT camera to the user's account. The constructor builds a Camera from the launch
 * intent's extras. A login runs either from start(), after an optional LAN lookup or WLAN search,
 * or from the callback of a Wi-Fi, AP or QR provisioning task. All logins pass through
 * connectCamera and loginCamera. The separate public entry startAdd then walks the device queries:
 * P2P, DDNS config, ports, device info and product info. It then binds the cloud account on the
 * device and polls the server until the device is registered. retryCount, progress and
 * loginStrategy are shared across these asynchronous callbacks. Every failure ends in
 * showAddFailed or reportAddFailure, which release the SDK session and clear isHandleReady.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.ModelCapabilities;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.module.add.AddIotCameraActivity;
import com.zendevo.zendevo.module.add.LoginCameraInLanStrategy;
import com.zendevo.zendevo.module.add.LoginCameraStrategy;
import com.zendevo.zendevo.module.add.service.EZLinkService;
import com.fossdk.sdk.ipc.DDNSConfig;
import com.fossdk.sdk.ipc.DevInfo;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.fossdk.sdk.ipc.P2PInfo;
import com.fossdk.sdk.ipc.PortInfo;
import com.fossdk.sdk.ipc.ProductAllInfo;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import java.util.Locale;

import contract.AddCameraView;
import contract.LoginStrategy;

import log.AddReport;
import log.Logger2;

import request.CameraNameRequest;
import request.DeviceInfoRequest;
import request.DeviceListRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddCameraPresenter2 {
    private AddIotCameraActivity activity;
    private CameraSdkApi2 sdkMethods;
    private AddCameraView view;
    /**
     * The three provisioning tasks stay null until startWifiAdd, startApAdd or startQrAdd creates
     * them; they are kept in fields so stopTasks can stop whichever ones were started.
     */
    private WifiConnector primaryTask;
    private ApConnector secondaryTask;
    private QrConnector tertiaryTask;
    /**
     * Chosen in start() or in a provisioning success callback. Its getType() also serves as the
     * retry ceiling in handleConnectFailure and in loginCamera's default error branch.
     */
    private LoginStrategy loginStrategy;
    /**
     * Set by start(); reportAddFailure subtracts it from the current time to log how long the
     * attempt took.
     */
    private long startTime;
    /**
     * While this is 0, connectCamera logs in directly; once above 0 it hands reconnection to the
     * view. handleConnectFailure and loginCamera's default branch share this one counter.
     */
    private int retryCount;
    /**
     * Highest percentage shown so far. Each checkpoint (20, 40, 60) is guarded by "progress < n",
     * so a relogin after reaching 60 does not move the bar back to 20.
     */
    private int progress;
    /**
     * Read from the intent. 2 selects the WLAN-search path in start(); 6, 7 and 8 select which
     * address extras the constructor copies into camera.
     */
    private int addMethod;
    /**
     * Set only on the addMethod 2 path in start(), and passed to setAddFaildUI so the view can
     * pick its failure layout.
     */
    private boolean isScanMode = false;
    private boolean isLocalScan = false;
    /**
     * True only after a successful login whose handle check returns 11; every failure path resets
     * it to false.
     */
    private boolean isHandleReady = false;
    /**
     * ivid is sent by each poll request; ipAddress and port come from the intent and are passed
     * unchanged to setIotAccountInfo in bindCloudAccount.
     */
    private String ivid;
    private String ipAddress = "";
    private int port = 0;
    private Camera camera;
    /**
     * Set in bindCloudAccount; updateCameraName does nothing until this holds a camera with a
     * non-empty id.
     */
    private Camera savedCamera;
    /**
     * Static, so it is shared by all instances; the constructor clears it first so a password
     * derived for an earlier UID does not leak into the next add.
     */
    private static String generatedPassword = "";
    /**
     * Start of the 100-second polling window checked in pollRunnable's failure branch.
     */
    private long retryStartTime;
    /**
     * A no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * every poll and repost runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Each run sends one device-info request for ivid. Error 30001 inside the window reposts the
     * runnable after 2 s, giving roughly 50 attempts at most; any other outcome ends polling.
     */
    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            DeviceInfoRequest cameraNameRequest = new DeviceInfoRequest(ivid);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo ri, Object obj) {
                    // Before reporting success, any existing entry with the same MAC is released
                    // from the SDK and dropped from activeDevices, so the list does not keep a
                    // stale session.
                    for (Camera c : ActivityStack.activeDevices) {
                        // Both MACs are lowercased with Locale.US, so "AA:BB" matches "aa:bb"
                        // whatever the default locale's case rules are.
                        if (c.getMacAddr().toLowerCase(Locale.US).equals(camera.getMacAddr().toLowerCase(Locale.US))) {
                            sdkMethods.releaseCamera(c, null);
                            ActivityStack.activeDevices.remove(c);
                            // Breaking right after remove() is required: continuing the for-each
                            // after a structural change would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                    view.addCameraToServerSucc(camera);
                }

                @Override
                public void onResponseFailed(ResponseInfo ri, int errCode, String tag) {
                    // Continue polling for up to 100 seconds if error is 30001
                    if (System.currentTimeMillis() - retryStartTime < 100000 && errCode == 30001) {
                        handler.postDelayed(pollRunnable, 2000); // Poll every 2 seconds
                    } else {
                        showAddFailed(camera, -1);
                    }
                }
            }, cameraNameRequest).build());
        }
    };

    /**
     * Expects the intent's extras, not the activity; the handle-bearing state arrives later
     * through start() or a provisioning method.
     */
    public AddCameraPresenter2(AddCameraView view, Intent intent) {
        this.view = view;
        sdkMethods = new FosSDKMethodImpl();
        retryCount = 0;
        progress = 0;
        generatedPassword = "";

        addMethod = intent.getIntExtra("iot_device_add_method", 0);

        camera = new Camera();
        String uid = intent.getStringExtra("iot_device_uid");
        ivid = intent.getStringExtra("iot_device_ivid");
        ipAddress = intent.getStringExtra("iot_device_ip");
        port = intent.getIntExtra("iot_device_port", 0);
        camera.setUsername("admin");
        // The default password is the freshly cleared generatedPassword, which stays empty unless
        // the UID check below derives one.
        camera.setPassword(generatedPassword);
        if (!TextUtils.isEmpty(uid)) {
            camera.setIpcUid(uid);

            // Both patterns need 22 alphanumerics, a marker character from the listed set, then at
            // least one more alphanumeric, so UIDs shorter than 24 characters never match. For a
            // matching UID the password is derived from the UID through the native crypto call.
            boolean hasPir = uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$");
            if (hasPir || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                generatedPassword = IvyCryptoJni.generatePassword(uid);
                Logger2.debug("", "有感无感设备");
                camera.setPassword(generatedPassword);
            }
        }

        if (!TextUtils.isEmpty(ivid))
            camera.setIvid(ivid);

        // Method 6 copies IP and port, 7 copies DDNS host and port, and 8 copies MAC plus IP and
        // port; ports default to 88 when the extra is absent, and other methods leave all of these
        // unset.
        if (addMethod == 6) {
            camera.setIp(intent.getStringExtra("add_device_ip"));
            camera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
        } else if (addMethod == 7) {
            camera.setDdns(intent.getStringExtra("add_device_ddns"));
            camera.setDdnsPort(intent.getIntExtra("add_device_ddnsport", 88));
        } else if (addMethod == 8) {
            camera.setMacAddr(intent.getStringExtra("add_device_mac"));
            camera.setIp(intent.getStringExtra("add_device_ip"));
            camera.setIpPort(intent.getIntExtra("add_device_ipport", 88));
        }
    }

    /**
     * The UI call only receives isScanMode; the error argument is not forwarded.
     */
    private void showAddFailed(Camera newcamera, int error) {
        if (newcamera != null) {
            sdkMethods.releaseCamera(newcamera, null);
        }
        isHandleReady = false;
        view.setAddFaildUI(isScanMode);
    }

    /**
     * Unlike showAddFailed, this also logs the failure with addMethod, the error and the elapsed
     * time, and shows the given message resource. Logging happens only when a camera is passed.
     */
    private void reportAddFailure(Camera newcamera, int uiResId, int error) {
        if (newcamera != null) {
            sdkMethods.releaseCamera(newcamera, null);
            AddReport.addFailure(addMethod, newcamera, "AddCamera", error, System.currentTimeMillis() - startTime);
        }
        isHandleReady = false;
        view.setAddFaildUI(uiResId);
    }

    /**
     * Returns null for an empty UID; otherwise returns whatever the SDK's LAN discovery lookup
     * gives, which start() treats as "not on the LAN" when it is null.
     */
    private DiscoveryNode findNodeByUid(String uid) {
        if (!TextUtils.isEmpty(uid)) {
            return sdkMethods.findDiscoveryNode(uid);
        }
        return null;
    }

    /**
     * With no UID the device is asked for P2P info first, and getP2PInfo then makes the same DDNS
     * decision. With a UID but no DDNS host, the DDNS config is fetched unless the model is marked
     * unsupported. Otherwise it goes straight to device info.
     */
    private void selectAddPath(Camera newcamera) {
        if (TextUtils.isEmpty(newcamera.getIpcUid())) {
            getP2PInfo(newcamera);
        } else if (TextUtils.isEmpty(newcamera.getDdns())) {
            if (!CommonUtils.isDdnsUnsupported(newcamera)) {
                getDdnsConfig(newcamera);
            } else {
                getDevInfo(newcamera);
            }
        } else {
            getDevInfo(newcamera);
        }
    }

    private void getDdnsConfig(Camera newcamera) {
        if (newcamera == null)
            return;

        // Every failure callback goes to handleConnectFailure, so a failed query causes a relogin
        // while retries remain rather than an immediate error.
        sdkMethods.getDDNSConfig(newcamera, new CameraCallback() {

            @Override
            public void onFailure() {
                handleConnectFailure(newcamera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG");
            }

            @Override
            public void onSuccess(Object param) {
                // The cast assumes the SDK delivers a DDNSConfig for this request; a null result
                // reaches handleDdnsConfig, which then does nothing.
                DDNSConfig objConfig = (DDNSConfig) param;
                handleDdnsConfig(objConfig, newcamera);
            }

            @Override
            public void onError(Object param, int err) {
                handleConnectFailure(newcamera, "getDDNSConfig:IVY_CTRL_MSG_GET_DDNS_CONFIG");
            }
        });
    }

    private void getDevInfo(Camera updatecamera) {
        if (updatecamera == null)
            return;

        sdkMethods.getDevInfo(updatecamera, new CameraCallback() {
            @Override
            public void onFailure() {
                handleConnectFailure(updatecamera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onSuccess(Object param) {
                DevInfo devInfo = (DevInfo) param;
                if (null != devInfo) {
                    // Devices reporting OEM code "6069" are rejected at once with -104 and the
                    // not-supported message, with no retry.
                    if (devInfo.oemCode.equals("6069")) {
                        reportAddFailure(updatecamera, R.string.add_nosupport_ipc, -104);
                    } else {
                        applyDevInfo(devInfo, updatecamera);
                        if (devInfo.firmwareVer.matches("(\\d{2,}|[2-9])\\.\\d+\\.\\d+\\.\\d+(_[pP]\\d+)?")) {
                            getProductAllInfo(updatecamera);
                        } else {
                            String productName = updatecamera.getProductName();
                            ProductAllInfo modelCapabilities = ModelCapabilities.getProductInfo(productName);
                            updatecamera.setProductAllInfo(modelCapabilities);
                            applyCapabilities(updatecamera);
                            // This is the 60% checkpoint. The branch mirrors getProductAllInfo's
                            // success path, so both firmware routes converge on bindCloudAccount.
                            if (progress < 60) {
                                view.setAddingUI(60, R.string.s_add_device);
                                progress = 60;
                            }
                            bindCloudAccount(updatecamera);
                        }
                    }
                } else {
                    handleConnectFailure(updatecamera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
                }

            }

            @Override
            public void onError(Object param, int err) {
                handleConnectFailure(updatecamera, "getDevInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    /**
     * The UID reported by the device is stored before continuing. The branching that follows is
     * the same as selectAddPath's UID-present branches.
     */
    private void getP2PInfo(Camera mcamera) {
        if (mcamera == null)
            return;

        sdkMethods.getP2PInfo(mcamera, new CameraCallback() {
            @Override
            public void onFailure() {
                handleConnectFailure(mcamera, "GetP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onSuccess(Object p2pInfo) {
                P2PInfo p2P = (P2PInfo) p2pInfo;
                if (null != p2P) {
                    mcamera.setIpcUid(p2P.uid);
                    if (TextUtils.isEmpty(mcamera.getDdns())) {
                        if (!CommonUtils.isDdnsUnsupported(mcamera)) {
                            getDdnsConfig(mcamera);
                        } else {
                            getDevInfo(mcamera);
                        }
                    } else {
                        getDevInfo(mcamera);
                    }
                } else {
                    handleConnectFailure(mcamera, "GetP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
                }
            }

            @Override
            public void onError(Object obj, int err) {
                handleConnectFailure(mcamera, "GetP2PInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    private void getProductAllInfo(Camera updatecamera) {
        if (updatecamera == null)
            return;

        // Only reached for firmware that passes the version check in getDevInfo; its result
        // replaces the local capability table.
        sdkMethods.getProductAllInfo(updatecamera, new CameraCallback() {
            @Override
            public void onFailure() {
                handleConnectFailure(updatecamera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }

            @Override
            public void onSuccess(Object param) {
                ProductAllInfo productAllInfo = (ProductAllInfo) param;
                if (null != productAllInfo) {
                    updatecamera.setProductAllInfo(productAllInfo);
                    applyCapabilities(updatecamera);
                    if (progress < 60) {
                        view.setAddingUI(60, R.string.s_add_device);
                        progress = 60;
                    }
                    bindCloudAccount(updatecamera);
                } else {
                    handleConnectFailure(updatecamera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
                }
            }

            @Override
            public void onError(Object param, int err) {
                handleConnectFailure(updatecamera, "getProductAllInfo:IVY_CTRL_MSG_GET_DEVINFO");
            }
        });
    }

    /**
     * Used when the intent says the scan already timed out; fails with -100 without starting a
     * search.
     */
    private void onScanTimeout() {
        showAddFailed(camera, -100);
    }

    /**
     * With getType() returning N, up to N reconnections are allowed. For N = 2, the first two
     * failures raise retryCount to 1 and then 2; the third failure shows -101.
     */
    private void handleConnectFailure(Camera scanCamera, String errorSource) {

        if (retryCount >= loginStrategy.getType()) {
            showAddFailed(scanCamera, -101);
        } else {
            retryCount++;
            connectCamera(scanCamera);
        }
    }

    /**
     * The timestamp must be recorded before the first post, because the failure branch measures
     * the 100-second window from it.
     */
    private void startPolling() {
        retryStartTime = System.currentTimeMillis();
        handler.post(pollRunnable);
    }

    /**
     * The server response body is not read. Success depends only on whether activeDevices holds an
     * entry with this camera's MAC; insertCameraToList adds one just before calling this method.
     */
    private void checkCameraExists(Camera scanCamera) {
        if (scanCamera != null) {
            DeviceListRequest cameraNameRequest = new DeviceListRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo ri, Object obj) {
                    for (Camera c : ActivityStack.activeDevices) {
                        if (c.getMacAddr().toLowerCase(Locale.US).equals(scanCamera.getMacAddr().toLowerCase(Locale.US))) {
                            view.setAddSuccUI(100);
                            return;
                        }
                    }
                    // 如果找不到，说明添加失败
                    showAddFailed(scanCamera, -103);
                }

                @Override
                public void onResponseFailed(ResponseInfo ri, int errCode, String tag) {
                    showAddFailed(scanCamera, errCode);
                }
            }, cameraNameRequest).build());
        }
    }

    /**
     * 处理DDNS配置信息
     */
    private void handleDdnsConfig(DDNSConfig ddnsConfig, Camera updatecamera) {
        if (null != ddnsConfig) {
            // A ddnsServer of 0 uses the factory DDNS name; any other value uses the configured
            // host name.
            if (ddnsConfig.ddnsServer == 0) {
                updatecamera.setDdns(ddnsConfig.factoryDDNS);
            } else {
                updatecamera.setDdns(ddnsConfig.hostName);
            }
            // 获取端口信息
            if (!TextUtils.isEmpty(updatecamera.getDdns())) {
                sdkMethods.getPortInfo(updatecamera, new CameraCallback() {
                    @Override
                    public void onFailure() {
                        handleConnectFailure(updatecamera, "getPortInfo:IVY_CTRL_MSG_GET_DDNS_CONFIG");
                    }

                    @Override
                    public void onSuccess(Object obj) {
                        PortInfo info = (PortInfo) obj;

                        if (info != null) {
                            applyPortInfo(info, updatecamera);
                            getDevInfo(updatecamera);
                        }
                    }

                    @Override
                    public void onError(Object obj, int err) {
                        handleConnectFailure(updatecamera, "getPortInfo:IVY_CTRL_MSG_GET_DDNS_CONFIG");
                    }
                });
            } else {
                getDevInfo(updatecamera);
            }
        }
    }

    private void applyDevInfo(DevInfo devInfo, Camera updatecamera) {
        updatecamera.setDeviceInfo(devInfo);
        updatecamera.setProductName(devInfo.productName);
        updatecamera.setDeviceName(devInfo.devName);
        updatecamera.setMacAddr(devInfo.mac);
        updatecamera.setOemCode(devInfo.oemCode);
    }

    /**
     * Only ports that are still 0 or negative are filled, so ports from the intent win (for
     * example, IP port 88 under method 6). The web port fills both the DDNS port and the IP port.
     */
    private void applyPortInfo(PortInfo info, Camera updatecamera) {
        if (info != null) {
            if (updatecamera.getIpMediaPort() <= 0)
                updatecamera.setIpMediaPort(info.mediaPort);
            if (updatecamera.getDdnsPort() <= 0)
                updatecamera.setDdnsPort(info.webPort);
            if (updatecamera.getIpPort() <= 0)
                updatecamera.setIpPort(info.webPort);
        }
    }

    private void applyCapabilities(Camera updatecamera) {
        // The user-tag flag is stored as 2 or 0, not as a boolean.
        if (CommonUtils.hasUserTag(updatecamera))
            updatecamera.setHasusertag(2);
        else
            updatecamera.setHasusertag(0);

        updatecamera.setSupportRichMedia(CommonUtils.getRichMediaSupport(updatecamera));
        updatecamera.setSupportStore(CommonUtils.getStoreSupport(updatecamera));
    }

    private void bindCloudAccount(Camera updatecamera) {
        // savedCamera is stored before the asynchronous call so updateCameraName can use it even
        // while the bind is pending.
        savedCamera = updatecamera;
        // Sends the login handle, the account's openID, the camera's ivid and the intent's IP and
        // port. Success starts server polling; failure ends the add without retrying.
        sdkMethods.setIotAccountInfo(updatecamera.getHandlerNO(), Account.getInstance().getOpenID(), updatecamera.getIvid(), ipAddress, port, new CameraCallback() {
            @Override
            public void onFailure() {
                showAddFailed(updatecamera, -1);
            }

            @Override
            public void onSuccess(Object obj) {
                startPolling();
            }

            @Override
            public void onError(Object obj, int err) {
                showAddFailed(updatecamera, err);
            }
        });
    }

    public void startAdd(Camera newcamera) {
        if (newcamera == null)
            return;

        // A non-admin login goes through handleConnectFailure, so it relogs in until the retry
        // ceiling is reached instead of failing on the first try.
        if (newcamera.getPermission() != ECameraPermission.ADMIN) {
            handleConnectFailure(newcamera, "device not ECameraPermission.ADMIN");
            return;
        }

        selectAddPath(newcamera);
    }

    /**
     * Called on the first attempt by connectCamera; the view may call it again for reconnections.
     */
    public void loginCamera(Camera newcamera) {
        // 更新添加进度
        if (progress < 20) {
            view.setAddingUI(20, R.string.add_camera_ipc_logining);
            progress = 20;
        }

        // No strategy means neither start() nor a provisioning callback chose a login route, so
        // the add fails with -103.
        if (loginStrategy == null) {
            showAddFailed(newcamera, -103);
            return;
        }

        loginStrategy.login(newcamera, new CameraCallback() {

            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object obj) {
                Camera resp = (Camera) obj;
                if (null != resp) {
                    if (progress < 40) {
                        view.setAddingUI(40, R.string.add_camera_ipc_logining);
                        progress = 40;
                    }
                    // Records whether the SDK reports 11 for the new handle before the view is
                    // told the login succeeded.
                    isHandleReady = 11 == FosSdkJNI.CheckHandle(resp.getHandlerNO());
                    view.loginIPCSucc(resp, addMethod);
                }
            }

            @Override
            public void onError(Object obj, int err) {
                final Camera failedcamera = (Camera) obj;
                // Codes 6, 16, 8 and 14 each end the add with their own message and a report; 10
                // is ignored; 3 is handled below; any other code falls to the retry logic.
                switch (err) {
                    case 6:
                        reportAddFailure(failedcamera, R.string.access_deny, err);
                        break;
                    case 16:
                        reportAddFailure(failedcamera, R.string.no_permisson, err);
                        break;
                    // 超出了最大用户连接
                    case 8:
                        reportAddFailure(failedcamera, R.string.s_exceed_max_user, err);
                        break;
                    case 10:
                        // no action for this code
                        break;
                    case 14:
                        reportAddFailure(failedcamera, R.string.s_camera_outline, err);
                        break;
                    case 3:
                        // UIDs matching the second marker pattern turn error 3 into the
                        // already-added message. For other cameras the SDK session is released
                        // first, and the view is asked for credentials only after the release
                        // succeeds.
                        if (failedcamera != null && !TextUtils.isEmpty(failedcamera.getIpcUid()) && failedcamera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                            reportAddFailure(failedcamera, R.string.add_camera_setup_add_repeat_tip, err);
                        } else if (failedcamera != null) {
                            sdkMethods.releaseCamera(failedcamera, new CameraCallback() {
                                @Override
                                public void onFailure() {

                                }

                                @Override
                                public void onSuccess(Object obj) {
                                    view.onLoginUsernamePasswordErr(failedcamera);
                                }

                                @Override
                                public void onError(Object obj, int err) {

                                }
                            });
                        }
                        break;
                    default:
                        // Shares retryCount and the ceiling with handleConnectFailure, so login
                        // errors and query errors draw from the same retry budget.
                        if (retryCount >= loginStrategy.getType()) {
                            showAddFailed(failedcamera, err);
                        } else {
                            retryCount++;
                            if (failedcamera != null)
                                connectCamera(failedcamera);
                        }
                        break;
                }

            }
        });
    }

    /**
     * Inserting at index 0 puts the new camera at the front of activeDevices. The server check
     * that follows decides between the 100% success UI and a failure.
     */
    public void insertCameraToList(Camera resultCamera) {
        if (resultCamera != null) {
            ActivityStack.activeDevices.add(0, resultCamera);
            checkCameraExists(resultCamera);
        }
    }

    /**
     * The order of checks matters. A UID found on the LAN logs in through the LAN strategy. Method
     * 2 without a LAN hit runs a WLAN search. Any other method, or a camera without a UID, logs in
     * through the remote strategy.
     */
    public void start(AddIotCameraActivity activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
        // Reset on every start so a previous run's remote-path flag does not carry over.
        isLocalScan = false;
        if (!TextUtils.isEmpty(camera.getIpcUid())) {
            // 是否能在局域网搜索到该设备
            DiscoveryNode node = findNodeByUid(camera.getIpcUid());
            if (null != node) {
                CommonUtils.applyDiscoveryNode(camera, node);
                loginStrategy = new LoginCameraInLanStrategy();
                connectCamera(camera);
            } else {
                if (2 == addMethod) {
                    isScanMode = true;
                    view.setAddingUI(5, R.string.add_camera_ipc_logining);
                    if (null != this.activity && null != this.activity.getIntent()) {
                        // Back navigation is disabled while the WLAN search runs.
                        this.activity.isCanBack = false;
                        if (this.activity.getIntent().getBooleanExtra("scanTimeOut", false)) {
                            AddCameraPresenter2 that = this;
                            // The timeout is handled on the UI thread, and returning here ensures
                            // no search starts.
                            this.activity.runOnUiThread(() -> that.onScanTimeout());
                            return;
                        }
                    }
                    WlanSearchPresenter wlanSearchPresenter = new WlanSearchPresenter();
                    wlanSearchPresenter.setUid(camera.getIpcUid());
                    wlanSearchPresenter.startSearch(new CameraCallback() {
                        @Override
                        public void onFailure() {
                            showAddFailed(camera, -102);
                        }

                        @Override
                        public void onSuccess(Object obj) {
                            DiscoveryNode responseNode = (DiscoveryNode) obj;
                            if (null != activity && 2 == addMethod) {
                                // 通知 EZLinkService 停止
                                activity.sendBroadcast(new Intent(EZLinkService.STOP_ACTION));
                            }

                            if (null != responseNode) {
                                CommonUtils.applyDiscoveryNode(camera, responseNode);
                                loginStrategy = new LoginCameraInLanStrategy();
                                connectCamera(camera);
                            }
                        }

                        @Override
                        public void onError(Object obj, int err) {
                        }
                    });

                } else {
                    isLocalScan = true;
                    loginStrategy = new LoginCameraStrategy();
                    connectCamera(camera);
                }
            }
        } else {
            loginStrategy = new LoginCameraStrategy();
            connectCamera(camera);
        }

    }

    /**
     * Null input is ignored. Only retryCount decides between a direct login and handing
     * reconnection to the view.
     */
    public void connectCamera(Camera connectcamera) {
        if (connectcamera == null) {
            return;
        }
        if (retryCount == 0) {
            loginCamera(connectcamera);
        } else {
            view.reConnectionIPC(connectcamera);
        }

    }

    /**
     * Each task is stopped only if it was created; calling this more than once just repeats the
     * stop calls on the same objects.
     */
    public void stopTasks() {

        if (tertiaryTask != null) {
            tertiaryTask.stop();
        }

        if (primaryTask != null) {
            primaryTask.stop();
        }

        if (secondaryTask != null) {
            secondaryTask.stop();
        }
    }

    /**
     * On success the login uses c, not the constructor-built camera, and switches to the remote
     * login strategy; an error ends the add with the task's error code.
     */
    public void startWifiAdd(Context context, String devId, String devName, String ownerId, Camera c) {

        primaryTask = new WifiConnector(context, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object param) {
                loginStrategy = new LoginCameraStrategy();
                connectCamera(c);
            }

            @Override
            public void onError(Object param, int err) {
                showAddFailed(c, err);
            }
        });
        primaryTask.setParams(ownerId, devId, devName);
        primaryTask.start();
    }

    /**
     * Same flow as startWifiAdd, but with the AP task, which also takes the type byte.
     */
    public void startApAdd(Context context, String devId, String devName, String ownerId, byte type, Camera c) {

        secondaryTask = new ApConnector(context, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object param) {
                loginStrategy = new LoginCameraStrategy();
                connectCamera(c);
            }

            @Override
            public void onError(Object param, int err) {
                showAddFailed(c, err);
            }
        });

        secondaryTask.setParams(ownerId, devId, devName, type);
        secondaryTask.start();
    }

    /**
     * Same flow as startApAdd, but with the QR task.
     */
    public void startQrAdd(Context context, String devId, String devName, String ownerId, byte type, Camera c) {
        tertiaryTask = new QrConnector(context, new CameraCallback() {
            @Override
            public void onFailure() {
            }

            @Override
            public void onSuccess(Object param) {
                loginStrategy = new LoginCameraStrategy();
                connectCamera(c);
            }

            @Override
            public void onError(Object param, int err) {
                showAddFailed(c, err);
            }
        });
        tertiaryTask.setParams(ownerId, devId, devName, type);
        tertiaryTask.start();
    }

    /**
     * Renames the device on the server first and reports the outcome to the view.
     */
    public void updateCameraName(final String name) {

        if (savedCamera == null || TextUtils.isEmpty(savedCamera.getId()))
            return;

        String id = savedCamera.getId();
        String ivid = savedCamera.getIvid();
        CameraNameRequest cameraNameRequest = new CameraNameRequest(id, name, ivid);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo ri, Object obj) {
                // The name is pushed to the device only if it is 1–20 letters, digits, spaces,
                // underscores or hyphens. For example, "Front Door" is sent to the device, while a
                // longer name is stored on the server only; the view is told of success either
                // way.
                if (name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                    new FosSDKMethodImpl().setDeviceNameAsync(camera.getHandlerNO(), name, null);
                }
                view.onUpdateNameSuccess(name);
            }

            @Override
            public void onResponseFailed(ResponseInfo ri, int errCode, String tag) {
                view.onUpdateNameFail(errCode);
            }
        }, cameraNameRequest).build());
    }
}
