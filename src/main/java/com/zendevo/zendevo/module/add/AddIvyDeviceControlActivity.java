/*
 * Drives the last stage of adding a camera. When the path is Bluetooth, it first sends Wi-Fi
 * credentials over Bluetooth. It then polls the server with the add token until the server returns
 * the device's MAC, and moves a two-phase timed progress bar while it waits. Once the device is
 * bound it shows a naming screen. The name submission and a parallel chain (device list refresh,
 * SDK login, random password change, credential upload) each set one flag, and gotoMian moves on
 * only when both are set. A first-bind query then picks the main page, the install guide, a
 * traffic-trial page or a paid-conversion dialog. A local WLAN search started at 80% can divert to
 * the WLAN add screen, while failures and the 100-second poll window lead to the failure screen.
 */
package com.zendevo.zendevo.module.add;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.IPCInfoQRCodeView;
import com.zendevo.zendevo.common.userwidget.VariableTextView;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.PaidConversionConfig;
import com.zendevo.zendevo.module.pay.ThirdWebActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import app.util.StringUtil;

import prefs.AppSettings;

import bluetooth.BluetoothConfigManager;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import request.AddInfoQueryRequest;
import request.CameraCredentialsRequest;
import request.CameraNameRequest;
import request.DeviceListRequest;
import request.FirstBindStatusRequest;
import request.TrafficTrialCheckRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;
import net.UrlBuilder;

public class AddIvyDeviceControlActivity extends BaseActivity {

    private static final String TAG = "AddIvyDeviceControlActivity";

    private static boolean is_run = false;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    /**
     * MAC returned by the server once the device is bound; empty until then. It is the device id
     * for the list lookup, the rename request and the first-bind query, and onRestart uses its
     * emptiness to tell whether adding is still running.
     */
    private String macAddr;

    // 查询ipc状态
    private long queryAddInfoStartTime;

    /**
     * Assigned only on the Bluetooth path in create(), so every release() call below checks it for
     * null first.
     */
    private BluetoothConfigManager bluetoothInSingleton ;

    private int addType;

    private final int REQUEST_SUCCESS = 1000;

    /**
     * True while the add is in progress: back presses are ignored and the left button asks for
     * confirmation. Set false by showAddSuccessUI and showAddFailUI.
     */
    private boolean is_add_connecting_status = true;

    /**
     * token comes from the intent and is passed to both the Bluetooth config and every
     * AddInfoQueryRequest. uid picks the Bluetooth path and feeds the QR code view.
     */
    private String token, uid;

    private int usageValue = 1;

    /**
     * Set by every exit of the login/password chain, whether it succeeds or fails, so a failed
     * device step never blocks navigation.
     */
    private boolean isUpdateDeveName = false;

    /**
     * Set only when the rename request succeeds; gotoMian needs this and isUpdateDeveName both
     * true.
     */
    private boolean isUpdateClodeName = false;

    /**
     * Name the user submitted; modifyPwd copies it onto the camera if the rename was sent before
     * the password change finished.
     */
    private String newDeviceName = "";

    @BindView(R.id.fl_camera_name)
    FlowLayout fl_camera_name;

    // -------- 添加设备 --------
    @BindView(R.id.ll_add_loading)
    View ll_add_loading;

    // 进度条 10%到100
    @BindView(R.id.pb_add_camera)
    ProgressBar pb_add_camera;

    // 进度百分比
    @BindView(R.id.tv_add_camera_progress)
    TextView tv_add_camera_progress;

    // 正在添加
    @BindView(R.id.iv_add_gateway_anim)
    ImageView iv_add_gateway_anim;

    @BindView(R.id.tv_add_gateway_tip)
    TextView tv_add_gateway_tip;

    // -------- 添加成功 --------
    @BindView(R.id.llAddGatewaySuccess)
    View llAddGatewaySuccess;

    @BindView(R.id.tv_registe_server_tip)
    TextView tv_registe_server_tip;

    // 我的摄像机
    @BindView(R.id.et_gateway_name)
    EditText et_gateway_name;

    @BindView(R.id.tb_open_qr_code_save)
    ToggleButton tb_open_qr_code_save;

    @BindView(R.id.ipc_info_qr_code)
    IPCInfoQRCodeView ipc_info_qr_code;

    @BindView(R.id.ll_save_uid_qr_code)
    View ll_save_uid_qr_code;

    @BindView(R.id.ll_add_gateway_reset)
    LinearLayout ll_add_gateway_reset;

    // -------- 添加失败 --------
    @BindView(R.id.llAddGatewayFaild)
    LinearLayout llAddGatewayFaild;

    // 失败描述
    @BindView(R.id.tv_add_fail_detail)
    TextView tv_add_fail_detail;

    @BindView(R.id.btn_navigate_left)
    RelativeLayout btn_navigate_left;

    /**
     * Set true on failure and on rename failure, when the left button is made visible again.
     */
    public boolean isCanBack;

    private CameraSdkApi2 sdkMethod;

    private final int PERMISSIONS_CODE_SDCARD = 1;

    /**
     * Set when the WLAN search diverts to another screen, so that a poll reply arriving later does
     * not show the success UI here.
     */
    private boolean isAlreadyGotoWlanAdd = false;

    /**
     * Set in destroy(); poll callbacks check it and stop rescheduling once the page is gone.
     */
    private boolean isPageDestroyed = false;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The codes come from the Bluetooth manager: 1 and 4 retry the Bluetooth config, and 2
            // ends the add as failed.
            switch (msg.what) {
                case 1:
                case 4:
                    bluetoothInSingleton.retry();
                    break;

                case 2:
                    // Polling is cancelled before the failure UI is shown, so a later poll reply
                    // cannot switch the screen to success.
                    mHandler.removeCallbacks(queryAddInfoTask);
                    showAddFailUI(R.string.add_device_fail_desc);
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Tick count of the current progress timer phase, not the percent shown; it is reset to 0 when
     * a phase starts and set to 100 only on success.
     */
    private int add_progress = 0;
    /**
     * Ensures the switch to the slow progress phase happens once per run; onStop clears it.
     */
    private boolean isNeedUpdateProgressType = false;

    // 查询设备状态的任务
    private Runnable queryAddInfoTask = new Runnable() {
        @Override
        public void run() {
            // 进度过半后切换为较慢的进度动画
            if (!isNeedUpdateProgressType && add_progress >= 50) {
                isNeedUpdateProgressType = true;
                stopLiveCountDown();
                startLiveCountDown(90, 60, 40);
            }

            // One status query per run; each reply either finishes the add or posts this same
            // runnable again after 2 seconds.
            AddInfoQueryRequest request = new AddInfoQueryRequest(token);
            RequestManager.getInstance().enqueue(
                    RequestManager.createRequest(new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo info, int errorCode, String errorDec) {
                            // The activity may already be gone when the reply arrives; returning
                            // here also stops the polling loop.
                            if (isPageDestroyed) return;
                            // 100 * 1000 ms is the 100-second window: inside it, a failed query
                            // retries after 2 s; outside it, the add fails.
                            if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                mHandler.postDelayed(queryAddInfoTask, 2000); // 继续查询状态
                            } else {
                                // After the window, error code 20042 neither retries nor shows the
                                // failure screen, so polling just stops.
                                if (errorCode != 20042) {
                                    showAddFailUI(R.string.add_device_fail_desc); // 超过最大时间，添加设备失败
                                }
                            }
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo info, Object obj) {
                            if (isPageDestroyed) return;
                            if (obj != null) {
                                Logger2.info(TAG, "BindDeviceCheckIsBoundEntity obj:" + obj.toString());
                                // A non-null reply is cast to JSONObject; a non-empty "data"
                                // string is the bound device's MAC.
                                JSONObject res = (JSONObject) obj;
                                try {
                                    if (!res.isNull("data")) {
                                        macAddr = res.getString("data");
                                        if (!TextUtils.isEmpty(macAddr)) {  // 设备绑定成功
                                            // Proceeds only while the bound views still exist; it
                                            // stops the timer and forces the bar to 100% before
                                            // anything else.
                                            if (tv_add_camera_progress != null) {
                                                stopLiveCountDown();
                                                add_progress = 100;
                                                tv_add_camera_progress.setText(add_progress + "%");
                                                pb_add_camera.setProgress(add_progress);
                                                // Binding is confirmed, so the local WLAN search
                                                // loop is no longer needed.
                                                mHandler.removeCallbacks(searchWlanDeviceRunnable);

                                                if (!isAlreadyGotoWlanAdd) {
                                                    // The success screen appears one second after 100%
                                                    // is shown, and only if the WLAN search has not
                                                    // already left for the WLAN add screen.
                                                    mHandler.postDelayed(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            showAddSuccessUI();
                                                            // Starts the device-side chain (login, password
                                                            // change, credential upload) while the user picks a
                                                            // name.
                                                            QueryDeviceList();
                                                        }
                                                    }, 1000);
                                                }
                                            }
                                        } else {
                                            // Empty "data" means the device is not bound yet; the
                                            // same 100-second rule decides between retrying and
                                            // failing.
                                            if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                                mHandler.postDelayed(queryAddInfoTask, 2000); // 继续查询状态
                                            } else {
                                                showAddFailUI(R.string.add_device_fail_desc); // 超过最大时间，添加设备失败
                                            }
                                        }
                                    } else {
                                        // Same retry-or-fail rule when the reply carries no "data"
                                        // at all.
                                        if (System.currentTimeMillis() - queryAddInfoStartTime < 100 * 1000) {
                                            mHandler.postDelayed(queryAddInfoTask, 2000); // 继续查询状态
                                        } else {
                                            showAddFailUI(R.string.add_device_fail_desc); // 超过最大时间，添加设备失败
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A malformed reply is only logged, and no further poll is
                                    // scheduled.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }, request).build()
            );
        }
    };

    /**
     * Looks up the newly bound camera in the shared device list. It records first-device and
     * outdoor-frequency settings for it, then either logs into it (IPC-style uid) or marks the
     * device step done and calls gotoMian.
     */
    private void QueryDeviceList() {
        Logger2.debug("","QueryDeviceList start");

        DeviceListRequest request = new DeviceListRequest();
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {

                    @Override
                    public void onResponseFailed(ResponseInfo info, int errorCode,
                                                 String errorDesc) {
                        // A failed list request still sets the device flag, so the rename can
                        // complete navigation by itself.
                        Logger2.debug("","QueryDeviceList onResponseFailed");
                        isUpdateDeveName = true;
                        gotoMian();
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object obj) {
                        // 在设备列表中查找刚添加的设备
                        List<Camera> camerasTmp = ActivityStack.activeDevices;
                        for (Camera item : camerasTmp) {
                            if (item.getId().equals(macAddr)) {

                                // Stores the match in the camera field, which gotoMainPage later
                                // uses to pick the install-guide route.
                                camera = item;
                                break;
                            }
                        }

                        if (null != camera) {

                            AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                            // Remembers this camera's MAC as the user's first added device only if
                            // none is recorded yet.
                            String appFirstAddDeviceMac = appSettings.getAppFirstAddDeviceMac(Account.getInstance().getUserName());
                            if (TextUtils.isEmpty(appFirstAddDeviceMac)) {
                                appSettings.setAppFirstAddDeviceMac(Account.getInstance().getUserName(), camera.getMacAddr());
                            }

                            // Any "set_frequency_outdoor_<mac>" flag left for this MAC is cleared,
                            // so the re-added device starts without it.
                            if (new AppSettings(ZendevoApplication.getInstance()).
                                    isFlagSet("set_frequency_outdoor_" + camera.getMacAddr())) {
                                new AppSettings(ZendevoApplication.getInstance()).
                                        setFlagByKey(
                                                "set_frequency_outdoor_" + camera.getMacAddr(), false);
                            }
                        }

                        if (camera != null && !TextUtils.isEmpty(camera.getIpcUid())
                                && camera.getIpcUid().matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {  // IPC账号
                            Logger2.debug("","QueryDeviceList end 111");
                            connCamera(camera);
                        } else {
                            Logger2.debug("","QueryDeviceList end 222");
                            isUpdateDeveName = true;
                            gotoMian();
                        }
                    }
                }, request).build());
    }


    /**
     * Filled by each WLAN search reply; cleared at the start of every reply so it only holds the
     * latest results.
     */
    ArrayList<DiscoveryNode>discoveryNodes = new ArrayList<>();
    /**
     * One-shot guard so that the first tick at or above 80% starts the WLAN search loop only once.
     */
    private boolean isLoadSearchWlanDevice = false;
    private Runnable searchWlanDeviceRunnable;

    {
        // Built in an instance initializer so the runnable can post itself again. Each run asks
        // the SDK for cameras on the local network.
        searchWlanDeviceRunnable = new Runnable() {
            @Override
            public void run() {
                // sdkMethod is created in create(); a run before that does nothing and does not
                // reschedule.
                if (sdkMethod == null) {
                    return;
                }
                sdkMethod.searchWlanCameraList(new CameraCallback() {
                    @Override
                    public void onSuccess(Object obj) {
                        DiscoveryNodeList list = (DiscoveryNodeList) obj;
                        discoveryNodes.clear();
                        // Reads only nodeCount entries, and only when nodeCount does not exceed
                        // the array length, so the loop never indexes past the end.
                        if (list != null && list.nodeList != null && list.nodeCount <= list.nodeList.length) {
                            for (int i = 0; i < list.nodeCount; i++) {
                                DiscoveryNode node = list.nodeList[i];
                                Logger2.debug(TAG, "searchCameraInWLAN  name" + node.name + "  type" +
                                        node.type);
                                // Keeps nodes with a valid uid, a non-empty MAC, and no existing
                                // device with that MAC.
                                if (CommonUtils.isValidUid(node.uid) && !TextUtils.isEmpty(node.mac) &&
                                        CommonUtils.findDeviceByMac(node.mac, true) == null) {
                                    discoveryNodes.add(node);
                                }
                            }
                        }

                        // Any new local camera diverts non-4G adds to the WLAN search screen and
                        // stops server polling. Otherwise, or for 4G cameras, the search repeats
                        // every 2 seconds.
                        if (!discoveryNodes.isEmpty() && add_camera_type != EAddCameraType.TYPE_4G_IPC.ordinal()) {
                            isAlreadyGotoWlanAdd = true;
                            mHandler.removeCallbacks(queryAddInfoTask);
                            Map<String, Object> param = new HashMap<>();
                            param.put("add_device_iot_to_wlan", true);
                            ActivityNavigator.startActivity(AddIvyDeviceControlActivity.this, AddDeviceWlanSearchActivity.class, false, param);
                        } else {
                            mHandler.postDelayed(searchWlanDeviceRunnable, 2000); // 继续查询状态
                        }
                    }

                    // Neither onError nor onFailure reschedules, so the search loop ends after
                    // either one.
                    @Override
                    public void onError(Object obj, int status) {

                    }

                    @Override
                    public void onFailure() {
                        Logger2.debug(TAG, "onDiscoveryFail");
                    }
                });
            }
        };
    }

   // 连接设备
    public void connCamera(Camera camera) {
        // Logs into the bound camera through the SDK. It continues to modifyPwd only when the
        // handle check returns 11; every other outcome marks the device step done and calls
        // gotoMian.
        if (null == camera)
            return;

        Logger2.debug("","connCamera start");
        // Clears any password stored under this MAC before a new one is generated.
        new AppSettings(ZendevoApplication.getInstance()).setUnfeelingPasswordToCloud(camera.getMacAddr(), "");
        sdkMethod.loginCamera(camera, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                // 11 is the only handle status that continues to the password change.
                if (11 == FosSdkJNI.CheckHandle(camera.getHandlerNO())) {
                    Logger2.debug("","connCamera end 111");
                    modifyPwd(camera);

                } else {
                    Logger2.debug("","connCamera end 222");
                    isUpdateDeveName = true;
                    gotoMian();
                }
            }

            @Override
            public void onError(Object obj, int errorNo) {
                Logger2.debug("","connCamera onFosSDKLoginError");
                isUpdateDeveName = true;
                gotoMian();
            }

            @Override
            public void onFailure() {
                Logger2.debug("","connCamera onFosSDKReturnFail");
                isUpdateDeveName = true;
                gotoMian();
            }
        });

    }

    // 为设备设置随机密码并上报
    private void modifyPwd(Camera camera) {
        // Sets a random 8-character password on the camera and uploads the new credentials. The
        // password is stored locally under the MAC until the server accepts it, and all outcomes
        // end in gotoMian with the device flag set.
        if (null == camera)
            return;
        Logger2.debug("","modifyPwd start");

        final String newPassword = StringUtil.randomString(8);
        sdkMethod.modifyAccount(camera, camera.getUsername(), newPassword, new CameraCallback() {
            @Override
            public void onSuccess(Object obj) {
                // The SDK returns the camera object; the new password is set on it before the
                // credentials request is built from it.
                final Camera resultCamera = (Camera) obj;
                resultCamera.setPassword(newPassword);
                // Time sync is started without waiting for it; it does not gate the upload.
                syncCameraTime(resultCamera);
                if (!TextUtils.isEmpty(newDeviceName)) {
                    resultCamera.setDeviceName(newDeviceName);
                }
                // Stored before the upload; if the request fails, it stays saved under this MAC.
                new AppSettings(ZendevoApplication.getInstance()).setUnfeelingPasswordToCloud(resultCamera.getMacAddr(), newPassword);
                final CameraCredentialsRequest cameraLoginTask = new CameraCredentialsRequest(resultCamera);
                RequestManager.getInstance().enqueue(
                        RequestManager.createRequest(new ResponseListener() {
                            @Override
                            public void onResponseFailed(ResponseInfo info, int errorCode,
                                                         String errorDesc) {
                                Logger2.debug("","modifyPwd onResponseFailed");
                                isUpdateDeveName = true;
                                gotoMian();
                            }

                            @Override
                            public void onResponseSucceed(ResponseInfo info, Object obj) {
                                Logger2.debug("","modifyPwd end");
                                if (resultCamera != null) {
                                    // The server now holds the credentials, so the locally kept
                                    // copy is cleared.
                                    new AppSettings(ZendevoApplication.getInstance()).setUnfeelingPasswordToCloud(resultCamera.getMacAddr(), "");
                                }

                                isUpdateDeveName = true;
                                gotoMian();
                            }
                        }, cameraLoginTask).build());
            }

            @Override
            public void onError(Object obj, int errorNo) {
                Logger2.debug("","modifyPwd onFosSDKLoginError");
                isUpdateDeveName = true;
                gotoMian();
            }

            @Override
            public void onFailure() {
                Logger2.debug("","modifyPwd onFosSDKReturnFail");
                isUpdateDeveName = true;
                gotoMian();
            }
        });
    }

    /**
     * Finds the camera whose id equals macAddr in the shared list; returns null when macAddr is
     * empty, the list is null, or nothing matches.
     */
    private Camera getAddedCamera() {
        if (!TextUtils.isEmpty(macAddr)) {
            List<Camera> cameras = ActivityStack.activeDevices;
            if (cameras != null) {
                for (Camera item : cameras) {
                    if (macAddr.equals(item.getId())) {
                        return item;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Reads the paid-conversion settings from the account singleton, or returns null when there is
     * no account.
     */
    private PaidConversionConfig getPaidConversionConfig() {
        Account account = Account.getInstance();
        return account == null ? null : account.getPaidConversionConfig();
    }

    /**
     * Last step of a finished add: doorbell and floodlight types go to the install video screen
     * with the camera cached, and every other type goes to the main screen.
     */
    private void gotoMainPage() {
        hideProgress("");
        CommonUtils.clearTempFiles();
        // Both conditions are needed: without a camera found in QueryDeviceList, even a doorbell
        // add goes to the main screen.
        if (camera != null && (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()
                || add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal())) {
            ZendevoApplication.getInstance().putCache("global_current_camera", camera);
            Map<String, Object> param = new HashMap<>();
            param.put("add_camera_type", add_camera_type);
            ActivityNavigator.startActivity(this, InstallDoorbellVideoActivity.class, true, param);
        } else {
            // Flag read elsewhere; it is set on every route to MainActivity in this class.
            Constant.isGoMainPage = true;
            ActivityNavigator.startActivity(this, MainActivity.class, true);
        }
    }

    /**
     * Opens the traffic query web page, built from the camera's OEM code and ICCID, instead of the
     * main screen.
     */
    private void gotoTrafficTrialPage(Camera camera) {
        hideProgress("");
        CommonUtils.clearTempFiles();
        Constant.isGoMainPage = true;
        Map<String, Object> params = new HashMap<>();
        params.put("extar_third_web_tittle", getString(R.string.s_traffic_query));
        params.put("redirectUrl", UrlBuilder.getTrafficQueryUrl(camera.getOemCode(), camera.getICCIDNumber()));
        ActivityNavigator.startActivity(this, ThirdWebActivity.class, true, params);
    }

    /**
     * Picks where to go after binding. A null camera or a non-first bind goes to the main page,
     * and a traffic-trial uid opens the trial page. Fewer than 2 devices or paid conversion being
     * disabled also go to the main page. Otherwise a server check decides whether the
     * paid-conversion dialog is shown.
     */
    private void handleFirstBindResult(Camera camera, boolean isFirstBind) {
        if (camera == null || !isFirstBind) {
            gotoMainPage();
            return;
        }

        if (CommonUtils.isTrafficTrialUid(camera.getIpcUid())) {
            gotoTrafficTrialPage(camera);
            return;
        }

        if (ActivityStack.activeDevices.size() < 2) {
            // 2台设备以上才触发付费转化
            gotoMainPage();
            return;
        }

        if (!CommonUtils.isPaidConversionEnabled()) {
            gotoMainPage();
            return;
        }

        // The reply body is not read; once the request succeeds, the decision uses the account's
        // paid-conversion config.
        TrafficTrialCheckRequest request = new TrafficTrialCheckRequest();
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo info, int errorCode, String errorDesc) {
                        gotoMainPage();
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object obj) {
                        PaidConversionConfig paidConversionConfig = getPaidConversionConfig();
                        // Only a match value of exactly 1 allows the dialog.
                        if (paidConversionConfig == null || 1 != paidConversionConfig.getMatch()) {
                            gotoMainPage();
                            return;
                        }
                        // The URL checked is getUrl(true), while the dialog below is given
                        // getUrl().
                        if (TextUtils.isEmpty(paidConversionConfig.getUrl(true))) {
                            gotoMainPage();
                            return;
                        }
                        // The progress indicator is hidden before the dialog opens; gotoMainPage
                        // would hide it again.
                        hideProgress("");
                        Dialog dialog = CommonUtils.showPaidConversionDialog(
                                AddIvyDeviceControlActivity.this, paidConversionConfig.getUrl());
                        if (dialog == null) {
                            gotoMainPage();
                            return;
                        }
                        // Navigation is deferred until the dialog is dismissed.
                        dialog.setOnDismissListener(di -> gotoMainPage());
                    }
                }, request).build());
    }

    /**
     * Join point of the two parallel flows. Whichever of the rename and the device chain finishes
     * second triggers navigation, and the first call does nothing.
     */
    private void gotoMian() {

        if (isUpdateDeveName && isUpdateClodeName) {
            // If the camera is not in the shared list, the first-bind query is skipped and the
            // main page opens.
            Camera targetCamera = getAddedCamera();
            if (targetCamera != null) {
                queryFirstBindStatus(targetCamera);
            } else {
                gotoMainPage();
            }
        }

    }

    // 查询服务器是否显示首次绑定，若是则过流量试用或弹框
    private void queryFirstBindStatus(Camera targetCamera) {
        // The query is keyed by macAddr, not by targetCamera; targetCamera is only passed on to
        // handleFirstBindResult.
        FirstBindStatusRequest request = new FirstBindStatusRequest(macAddr);
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo info, int errorCode, String errorDesc) {
                        Logger2.info(TAG, "queryFirstBindStatus onResponseFailed errorCode=" + errorCode);
                        gotoMainPage();
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object obj) {
                        // Any reply that is not a Boolean true counts as not a first bind.
                        boolean isFirstBind = obj instanceof Boolean && (boolean) obj;
                        Logger2.info(TAG, "queryFirstBindStatus isFirstBind=" + isFirstBind);
                        handleFirstBindResult(targetCamera, isFirstBind);
                    }
                }, request).build());
    }

    /**
     * Set in QueryDeviceList; null until a matching device is found.
     */
    Camera camera = null;
    /**
     * Ordinal of EAddCameraType; it selects the 4G failure text, blocks the WLAN diversion for 4G,
     * and routes doorbell and floodlight to the install guide.
     */
    private int add_camera_type;

    @Override
    public void create() {
        // ButterKnife.bind must run before any bound view is used, including the animation start
        // and queryAddInfo below.
        setContentView(R.layout.add_ivy_device_control_view);
        ButterKnife.bind(this);
        // Registers in the shared activity list; destroy() removes it.
        ActivityStack.activities.add(this);
        navigateTitle.setText(R.string.add_device);

        ((AnimationDrawable) iv_add_gateway_anim.getDrawable()).start();

        Intent intent = getIntent();
        token = intent.getStringExtra("add_iot_token");
        uid = intent.getStringExtra("add_device_uid");
        // Missing extras default to the TYPE_IPC ordinal and to add type 2.
        add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        addType = intent.getIntExtra("add_device_type", 2);
        // add type 10 or a Bluetooth uid sends Wi-Fi credentials over Bluetooth, with this
        // activity's handler receiving the retry and fail messages.
        if (10 == addType || CommonUtils.isBluetoothUid(uid)) {

            String wifiSSID = intent.getStringExtra("add_wifi_ssid");
            String wifiPwd = intent.getStringExtra("add_wifi_pwd");

            bluetoothInSingleton = BluetoothConfigManager.getInstance();
            bluetoothInSingleton.setHandler(mHandler);
            bluetoothInSingleton.startConfig(wifiSSID,wifiPwd,token);
        }

        // Must exist before polling starts, because the WLAN search and login callbacks use it.
        sdkMethod = new FosSDKMethodImpl();

        // Starts the progress timer and the first server poll immediately.
        queryAddInfo();
        List<String> tags = new ArrayList<>();
        tags.add(getString(R.string.s_living_room));
        tags.add(getString(R.string.s_doorway));
        tags.add(getString(R.string.s_corridor));
        tags.add(getString(R.string.s_garage));
        tags.add(getString(R.string.s_kitchen));
        tags.add(getString(R.string.s_balcony));
        tags.add(getString(R.string.s_bed_room));
        tags.add(getString(R.string.s_garden));

        // The suggested room names are shown together with the current devices.
        fl_camera_name.setData(tags, ActivityStack.activeDevices);
        fl_camera_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View buttonView, int positon) {
                CheckBox checkBox = (CheckBox) buttonView;
                // Tapping a tag copies its text into the name field.
                String tagName = (String) checkBox.getText();
                et_gateway_name.setText(tagName);
            }
        });

        AnalyticsTracker.getInstance().logCameraEvent("Adding", null, null);
    }

    // 退出Activity
    @Override
    public void destroy() {
        // Set first, so that network replies arriving after this point return early.
        isPageDestroyed = true;
        if(mHandler != null) {
            mHandler.removeCallbacks(queryAddInfoTask);
        }
        if(mHandler != null) {
            mHandler.removeCallbacks(searchWlanDeviceRunnable);
        }
        // Undoes the registration from create().
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        // Back is swallowed while adding; after success or failure the default back handling runs.
        if (!is_add_connecting_status) {
            is_run = false;
            super.onBackPressedCompat();
        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_cancel, R.id.btn_try_again, R.id.ly_bg, R.id.btn_add_gateway_name_commit,
            R.id.ll_add_camera_online_service, R.id.tb_open_qr_code_save, R.id.tv_other_contact_information})
    public void onClick(View v) {
        switch (v.getId()) {
            //退出
            case R.id.btn_navigate_left:
                // While adding, the left button asks for confirmation; otherwise it clears temp
                // files and opens the main screen directly.
                if (is_add_connecting_status) {
                    showExitDialog();
                } else {
                    finish();
                    CommonUtils.clearTempFiles();
                    Constant.isGoMainPage = true;
                    ActivityNavigator.startActivity(this, MainActivity.class, true);
                }
                break;

            //取消添加ipc
            case R.id.btn_cancel:
                AnalyticsTracker.getInstance().logCameraEvent("Failed_to_add_cancel", null, null);
                // Cancel only closes this screen; it does not open the main screen.
                finish();
                CommonUtils.clearTempFiles();
                break;

            // 重新添加ipc
            case R.id.btn_try_again:
                AnalyticsTracker.getInstance().logCameraEvent("Failed_to_add_tryagain", null, null);
                CommonUtils.clearTempFiles();
                // Try again restarts from the device type choice screen.
                ActivityNavigator.startActivity(this, AddIvyDeviceTypeChoiceActivity.class, true);
                break;

            // 提交摄像头名称
            case R.id.btn_add_gateway_name_commit:
                // Sends the chosen name; the success branch sets the rename flag and calls
                // gotoMian.
                performUpdateInfo();
                AnalyticsTracker.getInstance().logCameraEvent("Added_successfully", null, null);
                break;

            // 隐藏软键盘
            case R.id.ly_bg:
                CommonUtils.hideSoftKeyboard(this);
                break;

            case R.id.ll_add_camera_online_service:
                "US".equals(Account.getInstance().getIpCountry());
                break;

            case R.id.tb_open_qr_code_save:
                // Above Android Q the toggle state is saved directly. On Q and below, the storage
                // write permission must be granted first.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                    new AppSettings(ZendevoApplication.getInstance()).setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                    break;
                }
                final PermissionRequest permissionRequest = PermissionRequest.getInstance();
                permissionRequest
                        .setRequestCode(PERMISSIONS_CODE_SDCARD)
                        .setRationale(new
                                PermissionRationale(getString(R.string.request_permission_title), "“" + getString(R.string.app_name)+ "”" +
                                getString(R.string.request_write_external_storage_permission_tip)))
                        .setCancelable(true)
                        .setPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
                        .setCallback(new PermissionCallback() {
                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                                appSettings.setAppDeviceSaveQrCodeToLocal(tb_open_qr_code_save.isChecked());
                            }

                            @Override
                            public boolean onDenied(int requestCode, List<String> permissions) {
                                if (permissionRequest != null) {
                                    permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_storage_no_permission_title),
                                            "“" + getString(R.string.app_name) + "”" +
                                                    getString(R.string.request_storage_no_permission_des)));
                                }
                                // Returns true after showing the denied-permission rationale.
                                return true;
                            }
                        });
                permissionRequest.request();
                break;
            case R.id.tv_other_contact_information:
                CommonUtils.openCustomerService(this);
                break;
            default:
                break;
        }
    }

    // 更新摄像头名称
    private void performUpdateInfo() {
        // An empty field falls back to the default camera name string.
        String tagNewName = et_gateway_name.getText().toString();
        if (TextUtils.isEmpty(tagNewName))
            tagNewName = getString(R.string.s_my_camera);
        // The progress indicator stays up until navigation, or until the rename fails.
        showEnbleProgress();

        // Recorded before the request so modifyPwd can apply it even if the rename reply has not
        // come back yet.
        newDeviceName = tagNewName;
        final String newName = tagNewName;

        CameraNameRequest request = new CameraNameRequest(macAddr, tagNewName, null);
        RequestManager.getInstance().enqueue(
                RequestManager.createRequest(new ResponseListener() {
                    @Override
                    public void onResponseFailed(ResponseInfo info, int errorCode,
                                                 String errorDesc) {
                        hideProgress("");
                        // Error code 20216 gets its own message; every other error uses the
                        // generic rename failure text.
                        if (errorCode == 20216) {
                            if (popwindow != null && ly_include != null) {
                                ly_include.setVisibility(View.VISIBLE);
                                popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                            }
                        } else {
                            if (popwindow != null && ly_include != null) {
                                ly_include.setVisibility(View.VISIBLE);
                                popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                            }
                        }

                        // After a failed rename the left button is shown again so the user can
                        // leave; the name can be resubmitted.
                        btn_navigate_left.setVisibility(View.VISIBLE);
                        isCanBack = true;
                    }

                    @Override
                    public void onResponseSucceed(ResponseInfo info, Object obj) {
                        // The UID QR code is produced only when the save toggle is on and the view
                        // is bound.
                        if (tb_open_qr_code_save != null && tb_open_qr_code_save.isChecked() && ipc_info_qr_code != null) {

                            ipc_info_qr_code.showUidQrCode(uid, newName);
                        }
                        isUpdateClodeName = true;
                        gotoMian();
                    }
                }, request).build()
        );
    }

    /**
     * 显示退出对话框
     */
    private void showExitDialog() {
        // Confirmation dialog for leaving mid-add; OK finishes this screen and opens the main
        // screen, Cancel only closes the dialog.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        ok.setText(R.string.s_ok);
        cancel.setText(R.string.s_cancel);
        title.setText(R.string.add_device_exit_confirm);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();

                CommonUtils.clearTempFiles();
                Constant.isGoMainPage = true;
                ActivityNavigator.startActivity(AddIvyDeviceControlActivity.this, MainActivity.class, true);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    //-------------------------------------------------------------------------------
    // 查询设备状态 4G/ipc
    private void queryAddInfo() {
        // Sets the start of the 100-second poll window.
        queryAddInfoStartTime = System.currentTimeMillis(); // 开始查询时间
        // 设置进度
        tv_add_camera_progress.setText(add_progress + "%");
        pb_add_camera.setProgress(add_progress);
        // Fast phase: 10 s split into 50 steps of 200 ms, so the display goes from 11% up to about
        // 60%.
        startLiveCountDown(10, 10, 50); // 进度条从10%开始递增
        // The first poll runs at once; later polls are spaced 2 s apart by the reply handlers.
        mHandler.post(queryAddInfoTask);
    }

    // 进度条 10%-->100%

    private CountDownTimer mLoadingProgressTimer;

    /**
     * Starts a timer phase that runs totalTime seconds with max ticks and shows base plus the tick
     * count. max must be nonzero because it divides totalMsec.
     */
    private void startLiveCountDown(int totalTime, final int base, final int max) {
        // 计时器未运行时才开始
        if (mLoadingProgressTimer == null && tv_add_camera_progress != null) {
            int totalMsec = totalTime * 1000;
            // For example, (90, 60, 40) gives 90000 ms with a tick every 2250 ms.
            int propMsec = totalMsec / max;

            // Each phase restarts the tick count, so add_progress never holds the displayed
            // percent.
            add_progress = 0;
            mLoadingProgressTimer = new CountDownTimer(totalMsec, propMsec) {

                @Override
                public void onFinish() {
                    // A phase that ends with between 1 and 79 ticks nulls the timer, so the bar
                    // stays where it stopped and a new phase can start later.
                    if (add_progress > 0 && add_progress < 80) { // 如果该时间内是未完成的状态，进度条不再更新，阻塞住
                        stopLiveCountDown();
                    }
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    if (tv_add_camera_progress != null) {
                        add_progress++;

                        // In the slow phase (base 60), tick 20 shows 80%, about 45 s in, and that
                        // starts the WLAN search.
                        int showProgress = base + add_progress;
                        Logger2.debug("", "LoadingProgress=" + showProgress + "   add_progress=" + add_progress
                                + "   millisUntilFinished=" + millisUntilFinished);

                        // The timer never shows 100%; only a confirmed bind does.
                        if(showProgress >= 100){
                            showProgress = 99;
                        }
                        if (!isLoadSearchWlanDevice && showProgress >= 80) {
                            isLoadSearchWlanDevice = true;
                            mHandler.post(searchWlanDeviceRunnable);
                        }
                        tv_add_camera_progress.setText(showProgress + "%");
                        pb_add_camera.setProgress(showProgress);
                    }
                }
            }.start();
        }
    }

    /**
     * Cancelling and nulling the timer lets the next startLiveCountDown create a fresh one.
     */
    private void stopLiveCountDown() {
        if (mLoadingProgressTimer != null) {
            mLoadingProgressTimer.cancel();
            mLoadingProgressTimer = null;
        }
    }

    //-------------------------------------------------------------------------------
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also releases the Bluetooth manager if it was set up; release is called again on success
        // and failure.
        unRegisterLiveChatReceiver();
        if(bluetoothInSingleton != null){
            bluetoothInSingleton.release();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen drops the timer and both progress flags, so progress starts over from
        // the fast phase.
        add_progress = 0;
        isNeedUpdateProgressType = false;
        stopLiveCountDown();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen while the add is still running restarts the fast progress phase.
        if (is_add_connecting_status && TextUtils.isEmpty(macAddr)) {
            startLiveCountDown(10, 10, 50);
        }
    }


    // 添加成功
    public void showAddSuccessUI() {
        // Leaves the adding state, so back and the left button behave normally.
        is_add_connecting_status = false;

        et_gateway_name.requestFocus();
        et_gateway_name.setText(getString(R.string.s_my_camera));

        ll_add_loading.setVisibility(View.GONE);
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.VISIBLE);

        navigateTitle.setText(R.string.s_device_name);
        // Without a uid there is nothing to encode, so the QR option is hidden and turned off.
        if (TextUtils.isEmpty(uid)) {
            ll_save_uid_qr_code.setVisibility(View.GONE);
            tb_open_qr_code_save.setChecked(false);
        } else {
            ll_save_uid_qr_code.setVisibility(View.VISIBLE);
            // The saved toggle preference is restored above Q, or on Q and below only when the
            // storage permission is held.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                tb_open_qr_code_save.setChecked(appSettings.isAppDeviceSaveQrCodeToLocal());
            } else {
                if (PermissionRequest.getInstance().hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
                    tb_open_qr_code_save.setChecked(appSettings.isAppDeviceSaveQrCodeToLocal());
                } else {
                    tb_open_qr_code_save.setChecked(false);
                }
            }

        }

        // The Bluetooth config is no longer needed once the device is bound.
        if(bluetoothInSingleton != null){
            bluetoothInSingleton.release();
        }
    }

    public void showAddingUI() {
        ll_add_loading.setVisibility(View.VISIBLE);
        iv_add_gateway_anim.setVisibility(View.VISIBLE);
        tv_add_gateway_tip.setVisibility(View.VISIBLE);
        tv_registe_server_tip.setVisibility(View.VISIBLE);
        llAddGatewayFaild.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewaySuccess.setVisibility(View.GONE);
    }

    @BindView(R.id.ly_customer_service_email)
    View ly_customer_service_email;

    @BindView(R.id.ll_add_camera_online_service)
    LinearLayout ll_add_camera_online_service;

    @BindView(R.id.tv_other_contact_information)
    VariableTextView tv_other_contact_information;

    /**
     * Shows the failure screen and stops the WLAN search. It ends the adding state and releases
     * Bluetooth; the message comes from the argument, except for 4G adds, which get their own
     * text.
     */
    public void showAddFailUI(int faliErrTip) {
        mHandler.removeCallbacks(searchWlanDeviceRunnable);
        AnalyticsTracker.getInstance().logCameraEvent("Failed_to_add", null, null);
        is_add_connecting_status = false;

        isCanBack = true;
        ll_add_loading.setVisibility(View.GONE);
        iv_add_gateway_anim.setVisibility(View.GONE);
        tv_add_gateway_tip.setVisibility(View.GONE);
        tv_registe_server_tip.setVisibility(View.GONE);
        navigateTitle.setText(R.string.s_add_failed);
        llAddGatewaySuccess.setVisibility(View.GONE);
        ll_add_gateway_reset.setVisibility(View.GONE);
        llAddGatewayFaild.setVisibility(View.VISIBLE);

        if (add_camera_type == EAddCameraType.TYPE_4G_IPC.ordinal()) {
            tv_add_fail_detail.setText(R.string.add_device_4g_fail_desc);
        } else {
            tv_add_fail_detail.setText(faliErrTip);
        }

        if(bluetoothInSingleton != null){
            bluetoothInSingleton.release();
        }

        ly_customer_service_email.setVisibility("US".equals(Account.getInstance().getCountryCode())
                && TextUtils.isEmpty("7936") ? View.VISIBLE : View.GONE);

        // For every failure message other than the user-or-password one, the other-contact link is
        // made visible.
        if (faliErrTip != R.string.s_err_userorpwd) {
            "US".equals(Account.getInstance().getIpCountry());
            if (tv_other_contact_information != null) {
                tv_other_contact_information.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Syncs the camera clock. If product info is missing it is fetched first, and the sync runs
     * whatever the fetch result is.
     */
    private void syncCameraTime(final Camera camera) {
        if (null == camera)
            return;
        if (camera.getProductAllInfo() == null) {
            sdkMethod.getProductAllInfo(camera, new CameraCallback() {
                @Override
                public void onSuccess(Object obj) {
                    sdkMethod.syncCameraTime(camera);
                }

                @Override
                public void onError(Object obj, int errorNo) {
                    sdkMethod.syncCameraTime(camera);
                }

                @Override
                public void onFailure() {
                    sdkMethod.syncCameraTime(camera);
                }
            });
        } else {
            sdkMethod.syncCameraTime(camera);
        }

    }

    /**
     * Handles the chat library's restore-id broadcast by copying the user's restore id into the
     * account singleton and the app settings.
     */
    BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String restoredId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
            Logger2.info("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoredId);
            Account.getInstance().setFreeChatRestoreId(restoredId);
            new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoredId);
        }
    };

    /**
     * Registers the receiver with the local broadcast manager for the restore-id action; any
     * exception is logged and ignored.
     */
    private void registerLiveChatReceiver() {
        try {
            Logger2.info("", "fix728 livechat registerLiveChatReceiver...");
            IntentFilter intentFilter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
            LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unregisters the receiver and clears the field, so a second call does nothing; any exception
     * is logged and ignored.
     */
    private void unRegisterLiveChatReceiver() {
        try {
            if (liveChatBroadcastReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
                liveChatBroadcastReceiver = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
