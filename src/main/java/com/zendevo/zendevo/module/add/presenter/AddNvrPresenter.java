/*
 * Drives adding an NVR. init stores it and builds an event listener. startAdd registers that
 * listener when the MAC is known, may generate a password from the UID, logs in, checks the SDK
 * handle, reads device info and posts the add request. A server success stores the id, adds the
 * NVR to the shared list, refreshes the device list and animates progress 60, 85, 100 before
 * telling the view. Each failure goes through onAddFailed, which undoes the listener registration
 * and resets the flags.
 */
package com.zendevo.zendevo.module.add.presenter;

import android.os.Handler;
import android.text.TextUtils;

import event.DeviceEventListener;
import event.DeviceEventManager;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.CameraSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import log.Logger2;

import java.util.List;
import java.util.Locale;

import request.DeviceListRequest;
import request.NvrAddRequest;

import addview.AddDeviceView;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

/**
 * 描述 添加NVR
 */
public class AddNvrPresenter {
    /**
     * 设备信息
     */
    private NVR nvr;
    /**
     * NVR接口
     */
    private CameraSdkApi sdk;
    /**
     * 添加视图
     */
    private AddDeviceView view;
    /**
     * NVR监听器
     */
    private DeviceEventListener nvrListener;
    /**
     * 进度
     */
    private int progress = 0;
    /**
     * 登陆进度
     */
    private int loginProgress = 35;
    /**
     * 服务器进度
     */
    private int serverProgress = 85;
    /**
     * true: 监听NVR变化
     */
    private boolean listening;
    /**
     * true: 添加NVR中
     */
    private boolean adding;
    /**
     * 对象名称
     */
    private String logTag = "AddFosNvrPresenter";
    /**
     * 最后生成的密码
     */
    private static String lastGeneratedPassword = "";

    public AddNvrPresenter(AddDeviceView deviceView) {
        // Each presenter creates its own SDK wrapper, and the view receives every progress,
        // success and failure update.
        view = deviceView;
        sdk = new FosNVRMethodImplToNVR();
    }

    /**
     * 添加失败
     */
    private void onAddFailed(int errorMsg) {

        // The listener and NVR were registered only when startAdd saw a MAC, so they are removed
        // only then. Raw code 1 skips releasing the connection; every other value, resource ids
        // included, releases it.
        if (listening) {
            DeviceEventManager.getInstance().unregister(nvrListener);
            DeviceEventManager.getInstance().removeNvr(nvr);
        }
        if (errorMsg != 1) {
            sdk.releaseConnection(nvr);
        }

        view.showAddFailUI(errorMsg);
        adding = false;
        listening = false;
    }

    /**
     * 添加到服务器成功
     */
    private void onAddToServerSuccess(String nvrId) {
        // Excluded devices get their id but stay out of the shared list. The device-list request
        // has no listener, so its result is ignored.
        nvr.setNVRId(nvrId);
        if (!CommonUtils.isExcludedDevice(nvr)) {
            ActivityStack.nvrs.add(nvr);
        }
        DeviceListRequest request = new DeviceListRequest();
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());

        if (progress < 60) {
            view.setAddingUI(60, R.string.s_add_device);
        }
        progress = 60;
        // Each new Handler binds to the calling thread's Looper, so this must run on a thread that
        // has one. The posts chain: 200 ms to 85, another 200 ms to 100, then 400 ms before
        // addToServerSuccess, about 800 ms after reaching 60.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setAddingUI(85, R.string.s_add_device);
                progress = 85;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        view.setAddingUI(100, R.string.s_add_device);
                        progress = 100;
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view.addToServerSuccess();
                            }
                        }, 400);
                    }
                }, 200);
            }
        }, 200);
        // Listener removal runs at once, before the delayed progress steps finish.
        if (listening) {
            DeviceEventManager.getInstance().unregister(nvrListener);
            DeviceEventManager.getInstance().removeNvr(nvr);
        }
    }

    /**
     * 获取设备信息
     */
    private void fetchDeviceInfo(final NVR target) {
        sdk.getDevInfo(target, new SdkCallback() {
            @Override
            public void onResult(Object object) {
                // The callback's result object is not read; target's dev info is expected to be
                // filled by the SDK. An empty MAC fails the add, otherwise uid, MAC and name are
                // copied onto the NVR before the server request.
                if (TextUtils.isEmpty(target.getDevInfo().mac)) {
                    onAddFailed(R.string.s_dev_info_mac_is_null);
                } else {
                    target.setUid(target.getDevInfo().uid);
                    target.setMacAddr(target.getDevInfo().mac);
                    target.setDeviceName(target.getDevInfo().devName);
                    addToServer();
                }
            }

            @Override
            public void onLoginError(Object handle, int error) {

            }

            @Override
            public void onError(Object handle, int error) {
                onAddFailed(R.string.s_dev_info_mac_is_null);
            }

        });
    }

    /**
     * 添加到服务器
     */
    private void addToServer() {
        // Progress only moves forward, to 40, before the request goes out.
        if (progress < 40) {
            view.setAddingUI(40, R.string.add_camera_ipc_logining);
        }
        progress = 40;
        NvrAddRequest request = new NvrAddRequest(nvr);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                Logger2.debug(logTag, "添加到云成功------------------------->>>>>>>>>>>");
                String nvrId = (String) result;
                onAddToServerSuccess(nvrId);
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int code, String errorMsg) {
                Logger2.debug(logTag, "添加失败---------------------->>>>>>>>>errorCode=" + code);
                // 1401 and 20042 mean already added, 30041 passes raw 2 to the view, 20040 and
                // 20045 try to reuse a local NVR with the same MAC, and anything else is a generic
                // add failure.
                switch (code) {
                    case 1401:
                        onAddFailed(R.string.add_nvr_already_be_added);
                        break;
                    case 20042:
                        //已经添加
                        onAddFailed(R.string.add_nvr_already_be_added);
                        break;
                    case 20040:
                    case 20045:
                        //添加过的设备.需要从本地获取并进入视频预览或者提示添加过
                        NVR nvrs = getNvrByMac(nvr.getMacAddr());
                        if (nvrs != null) {
                            onAddToServerSuccess(nvrs.getNVRId());
                            removeNvr(nvrs);
                        } else {
                            onAddFailed(R.string.add_nvr_already_be_added);
                        }
                        break;
                    case 30041:
                        onAddFailed(2);
                        break;
                    default:
                        onAddFailed(R.string.add_device_fail_desc);
                        break;
                }
            }
        }, request).build());
    }

    /**
     * 删除销毁nvr
     */
    private void removeNvr(NVR nvr) {
        sdk.releaseConnection(nvr);
        ActivityStack.nvrs.remove(nvr);
    }

    /**
     * 获取本地客户端NVR对象
     */
    public NVR getNvrByMac(String nvrMac) {
        return CommonUtils.findNvrByMac(nvrMac);
    }

    public void init(NVR nvr) {
        this.nvr = nvr;
        nvrListener = new DeviceEventListener() {
            @Override
            public void onEvent(List result, String mac) {
                // Events after nvr is cleared are ignored. An event whose MAC matches, ignoring
                // case, stores its IPC list on the NVR; an event for any other MAC, or any event
                // while the NVR's MAC is empty, fails the add.
                if (AddNvrPresenter.this.nvr == null) {
                    return;
                }
                if (!TextUtils.isEmpty(AddNvrPresenter.this.nvr.getMacAddr())
                        && mac.toLowerCase(Locale.US).equals(AddNvrPresenter.this.nvr.getMacAddr().toLowerCase(Locale.US))) {
                    AddNvrPresenter.this.nvr.setNvripcInfos(result);
                } else {
                    onAddFailed(R.string.login_fail);
                }
            }
        };
    }

    /**
     * 开始添加
     */
    public void startAdd() {
        // The listener is registered only when a MAC is already known, and listening records this
        // so onAddFailed cleans up to match.
        if (!TextUtils.isEmpty(nvr.getMacAddr())) {
            listening = true;
            DeviceEventManager.getInstance().register(nvrListener);
            DeviceEventManager.getInstance().addNvr(nvr);
        }

        //如果密码为空并且是有感设备的话，添加时自动生成密码
        if (!TextUtils.isEmpty(nvr.getUid())) {
            String uid = nvr.getUid();
            // Both patterns need 22 letters or digits, then one letter from the listed set, then
            // at least one more letter or digit. If such a UID has no password, one is generated
            // from the UID, kept in the static field shared by all presenter instances, and set on
            // the NVR before login.
            if ((uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                    || uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) && TextUtils.isEmpty(nvr.getPassword())) {
                lastGeneratedPassword = IvyCryptoJni.generatePassword(uid);
                Logger2.debug("", "有感设备，已生成密码");
                nvr.setPassword(lastGeneratedPassword);
            }
        }
        view.setAddingUI(5, R.string.add_camera_ipc_logining);
        progress = 5;
        sdk.loginNVR(nvr, new SdkCallback() {
            @Override
            public void onResult(Object object) {
                if (progress < 20) {
                    view.setAddingUI(20, R.string.add_camera_ipc_logining);
                }
                progress = 20;
                // Even after a successful login the handle is checked; state 11 fails with raw
                // code 1, which skips releasing the connection.
                if (IvyIoSdkJni.checkHandle(nvr.getSDKHandler()) == 11) {
                    onAddFailed(1);
                    return;
                }
                fetchDeviceInfo(nvr);
            }

            @Override
            public void onLoginError(Object userId, int error) {
                Logger2.error(logTag, "loginNVR -----------result:" + error);
                switch (error) {
                    case 3: //密码错误
                        // A password error on a UID matching the second pattern shows the generic
                        // failure instead of raw code 0; code 15 passes raw 1.
                        if (nvr != null && !TextUtils.isEmpty(nvr.getUid())
                                && nvr.getUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                            onAddFailed(R.string.add_device_fail_desc);
                        } else {
                            onAddFailed(0);
                        }
                        break;
                    case 15:
                        onAddFailed(1);
                        break;
                    case 7: //帐号被锁定
                        onAddFailed(R.string.user_is_locked);
                        break;
                    case 8: //超过最大连接数
                        onAddFailed(R.string.exceed_max_user);
                        break;
                    case 16: //权限不足
                        onAddFailed(R.string.access_deny);
                        break;
                    default:
                        onAddFailed(R.string.add_device_fail_desc);
                        break;
                }
            }

            @Override
            public void onError(Object arg0, int result) {

                Logger2.error(logTag, "loginNVR -----------errorCode:" + result);
                // Any SDK error during login ends the add with the login-failed message.
                onAddFailed(R.string.login_fail);
            }
        });
    }
}
