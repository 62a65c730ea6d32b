/*
 * Runs the add-a-device flow for AddIOTDeviceActivity2 as a chain of callbacks: startConnect picks
 * a LAN or P2P login strategy, login reacts to success or error codes, and readDevInfo fills the
 * camera from DevInfo and hands it to the screen. The public addCameraToServer then binds it and
 * updateDeviceName renames it. Failures either go back to the screen for a delayed reconnect,
 * counted by retryCount, or end in fail or retryOrFail, which log the camera out, report the
 * failure with the time elapsed since startTime and show the failure screen. progress and
 * boundCamera carry state between these steps.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.module.add.AddIOTDeviceActivity2;
import com.zendevo.zendevo.module.add.LoginCameraInLanStrategy;
import com.zendevo.zendevo.module.add.LoginCameraStrategy;
import com.fossdk.sdk.ipc.DevInfo;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import java.util.Locale;

import app.util.CommonUtils;
import callback.AddDeviceCallback;
import contract.LoginStrategy;
import log.AddReport;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import request.AddCameraRequest;
import request.CameraNameRequest;

/**
 * Drives AddIOTDeviceActivity2: logs in to the device whose UID the intent carries, binds it to
 * the account, and renames it. Progress moves forward only: 5 (searching), 20 (logging in),
 * 60 (device info read), 80 (binding) and 100 (bound).
 */
public class AddPresenter {
    private final AddDeviceCallback view;
    private final CameraSdkApi2 sdkMethods = new FosSDKMethodImpl();
    private AddIOTDeviceActivity2 activity;
    private LoginStrategy loginStrategy;
    private final Camera camera = new Camera();
    /** The bound camera; updateDeviceName renames it once it has a server id. */
    private Camera boundCamera;
    private final int addType;
    private long startTime;
    private int retryCount;
    private int progress;

    public AddPresenter(AddDeviceCallback view, Intent intent) {
        this.view = view;
        addType = intent.getIntExtra("add_device_type", 0);
        String uid = intent.getStringExtra("add_device_uid");
        // Every camera starts with the admin user name; the password is replaced below only when
        // the UID matches the pattern.
        camera.setUsername("admin");
        camera.setPassword("");
        if (!TextUtils.isEmpty(uid)) {
            camera.setIpcUid(uid);
            // Devices whose UID has a PIR or low-power marker at position 23 use a password
            // derived from the UID.
            if (uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHhCcDdEeFfIiJj][0-9A-Za-z]+$")) {
                camera.setPassword(IvyCryptoJni.generatePassword(uid));
            }
        }
    }

    private void setProgress(int value, int messageId) {
        // Progress only rises: once at 60, a reconnect's setProgress(20) neither lowers the value
        // nor redraws the screen.
        if (progress < value) {
            progress = value;
            view.setAddingUI(value, messageId);
        }
    }

    /** Looks for the device on the LAN first; otherwise logs in through the P2P strategy. */
    public void startConnect(AddIOTDeviceActivity2 activity, long startTime) {
        this.activity = activity;
        this.startTime = startTime;
        retryCount = 0;
        // Reset before the first setProgress, otherwise a second run after reaching 100 would
        // never show 5 or 20 again.
        progress = 0;
        setProgress(5, R.string.add_camera_ipc_logining);
        // An empty UID skips the LAN lookup and goes straight to the P2P strategy.
        DiscoveryNode node = TextUtils.isEmpty(camera.getIpcUid()) ? null : sdkMethods.findDiscoveryNode(camera.getIpcUid());
        if (node != null) {
            // The camera is updated from the found node before the LAN strategy logs in with it.
            CommonUtils.applyDiscoveryNode(camera, node);
            loginStrategy = new LoginCameraInLanStrategy();
        } else {
            loginStrategy = new LoginCameraStrategy();
        }
        login(camera);
    }

    /** Called by the screen one second after a failed attempt asked it to reconnect. */
    public void reconnect(Camera c) {
        login(c);
    }

    /** Logs in again with the user name and password the user just entered. */
    public void retryLogin(Camera c) {
        // Fresh credentials get a full retry budget; the null check covers a retry before
        // startConnect has chosen a strategy.
        retryCount = 0;
        if (loginStrategy == null) {
            loginStrategy = new LoginCameraStrategy();
        }
        login(c);
    }

    private void login(final Camera c) {
        // reconnect and retryLogin pass on the camera the screen gives them, and a null one stops
        // the flow here.
        if (c == null) {
            return;
        }
        setProgress(20, R.string.add_camera_ipc_logining);
        loginStrategy.login(c, new CameraCallback() {
            @Override
            public void onFailure() {
                retryOrFail(c, -1);
            }

            @Override
            public void onSuccess(Object obj) {
                // A successful login may hand back its own Camera; any other result falls back to
                // the camera that was passed in.
                readDevInfo(obj instanceof Camera ? (Camera) obj : c);
            }

            @Override
            public void onError(Object obj, int err) {
                final Camera failed = obj instanceof Camera ? (Camera) obj : c;
                // Codes 6, 8, 14 and 16 end the add at once with their own message and no retry; 3
                // asks for credentials; every other code goes through retryOrFail.
                switch (err) {
                    case 3:
                        // Wrong user name or password: log out, then ask for new credentials.
                        sdkMethods.releaseCamera(failed, new CameraCallback() {
                            @Override
                            public void onFailure() {
                            }

                            @Override
                            public void onSuccess(Object o) {
                                view.onLoginUsernamePasswordErr(failed);
                            }

                            @Override
                            public void onError(Object o, int e) {
                            }
                        });
                        break;
                    case 6:
                        fail(failed, R.string.access_deny, err);
                        break;
                    case 8:
                        fail(failed, R.string.s_exceed_max_user, err);
                        break;
                    case 14:
                        fail(failed, R.string.s_camera_outline, err);
                        break;
                    case 16:
                        fail(failed, R.string.no_permisson, err);
                        break;
                    default:
                        retryOrFail(failed, err);
                        break;
                }
            }
        });
    }

    /** Retries up to the strategy's cap through the screen's delayed reconnection. */
    private void retryOrFail(Camera c, int err) {
        // loginStrategy.getType() serves as the retry cap: with a value of 2 the first two
        // failures reconnect and the third reports failure. Without an activity there is no way to
        // reconnect, so it fails at once.
        if (loginStrategy != null && retryCount < loginStrategy.getType() && activity != null) {
            retryCount++;
            activity.reConnectionIPC(c);
        } else {
            // No callback is passed, so the failure screen shows without waiting for the logout.
            sdkMethods.releaseCamera(c, null);
            AddReport.addFailure(addType, c, "AddIOTDevice", err, System.currentTimeMillis() - startTime);
            view.setAddFaildUI(false);
        }
    }

    private void fail(Camera c, int messageId, int err) {
        sdkMethods.releaseCamera(c, null);
        AddReport.addFailure(addType, c, "AddIOTDevice", err, System.currentTimeMillis() - startTime);
        view.setAddFaildUI(messageId);
    }

    /** Reads the MAC, product and name the server binding needs, then reports the login. */
    private void readDevInfo(final Camera c) {
        sdkMethods.getDevInfo(c, new CameraCallback() {
            @Override
            public void onFailure() {
                retryOrFail(c, -1);
            }

            @Override
            public void onSuccess(Object param) {
                // If the result is not a DevInfo the camera keeps its earlier fields and the flow
                // still moves on to 60.
                if (param instanceof DevInfo) {
                    DevInfo devInfo = (DevInfo) param;
                    c.setDeviceInfo(devInfo);
                    c.setProductName(devInfo.productName);
                    c.setDeviceName(devInfo.devName);
                    c.setMacAddr(devInfo.mac);
                    c.setOemCode(devInfo.oemCode);
                }
                setProgress(60, R.string.s_add_device);
                view.loginIPCSucc(c, addType);
            }

            @Override
            public void onError(Object param, int err) {
                retryOrFail(c, err);
            }
        });
    }

    /** Binds the logged-in device to the account. */
    public void addCameraToServer(final Camera c) {
        setProgress(80, R.string.s_add_device);
        AddCameraRequest request = new AddCameraRequest(c, true);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                if (resultData != null) {
                    // The server's result becomes the camera's id, which updateDeviceName needs; a
                    // null result leaves the id as it was.
                    c.setId(resultData.toString());
                }
                boundCamera = c;
                // An older entry for the same MAC is logged out and dropped; the loop stops at
                // once after removing it.
                String mac = c.getMacAddr() == null ? "" : c.getMacAddr().toLowerCase(Locale.US);
                for (Camera old : ActivityStack.activeDevices) {
                    if (old.getMacAddr() != null && old.getMacAddr().toLowerCase(Locale.US).equals(mac)) {
                        sdkMethods.releaseCamera(old, null);
                        ActivityStack.activeDevices.remove(old);
                        break;
                    }
                }
                AddReport.addSuccess(addType, c, System.currentTimeMillis() - startTime);
                // Set directly rather than through setProgress, and shown through setAddSuccUI
                // instead of setAddingUI.
                progress = 100;
                view.setAddSuccUI(100);
                view.addCameraToServerSucc(c);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                switch (errorCode) {
                    // 20042 and 1401 share the repeat-add message; 30041 also tells the screen its
                    // access token has expired, after the failure UI.
                    case 20042:
                    case 1401:
                        fail(c, R.string.add_camera_setup_add_repeat_tip, errorCode);
                        break;
                    case 30041:
                        fail(c, R.string.s_err_add_device, errorCode);
                        view.authAccesstokenExpried();
                        break;
                    default:
                        fail(c, R.string.s_err_add_device, errorCode);
                        break;
                }
            }
        }, request).build());
    }

    /** Renames the bound device on the server, then on the device when the name is plain. */
    public void updateDeviceName(final String name) {
        final Camera c = boundCamera;
        // Renaming needs the camera bound by addCameraToServer with a server id; otherwise it
        // fails at once with -1 and sends no request.
        if (c == null || TextUtils.isEmpty(c.getId())) {
            view.onUpdateNameFail(-1);
            return;
        }
        CameraNameRequest request = new CameraNameRequest(c.getId(), name, c.getIvid());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object resultData) {
                c.setDeviceName(name);
                // A name of 1 to 20 letters, digits, spaces, underscores or hyphens, e.g. Front
                // Door, goes to the device as a plain name; others, such as names with accented
                // letters, reach the device only when it supports Unicode names, otherwise only
                // the server copy changes.
                if (name.matches("[ 0-9a-zA-Z_\\-\\s]{1,20}")) {
                    new FosSDKMethodImpl().setDeviceNameAsync(c.getHandlerNO(), name, null);
                } else if (CommonUtils.isSupportUnicodeName(c)) {
                    new FosSDKMethodImpl().setDeviceNameUnicode(c, name, null);
                }
                view.onUpdateNameSuccess();
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMessage) {
                view.onUpdateNameFail(errorCode);
            }
        }, request).build());
    }
}
