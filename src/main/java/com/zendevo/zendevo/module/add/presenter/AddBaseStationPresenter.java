/*
 * Drives adding one base station to the account. init stores the station, add type and start time
 * and builds an event listener. fetchDeviceInfo registers that listener, logs into the station,
 * reads its device info and checks for admin permission. The station is then either confirmed by a
 * LAN discovery MAC match or sent straight to the server add request. Each stage only raises the
 * progress shown by the view (5, 20, 40, 60), so the bar never moves back. A server success stores
 * the returned id and unregisters the listener; checkStationBinding then binds, starts payment
 * activation and saves the station before a device-list request confirms success, while every
 * failure goes through onAddFailed.
 */
package com.zendevo.zendevo.module.add.presenter;

import event.BaseStationEventListener;
import event.BaseStationEventManager;

import android.text.TextUtils;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.common.sdk.BaseStationCallback;
import com.zendevo.zendevo.common.sdk.BaseStationSdkApi;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImpl;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.ECameraPermission;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.basestation.BpiInfo;
import com.zendevo.zendevo.entity.basestation.DevInfoModel;
import com.zendevo.zendevo.entity.basestation.EventVideoStateCHG;
import com.zendevo.zendevo.module.add.AddStationWlanSearch;
import com.zendevo.zendevo.sdk.basestation.ISyncBaseStationSDKAll;
import com.fossdk.sdk.nvr.NVR_Node;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import app.db.CameraPersistence;
import log.AddReport;
import log.Logger2;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import view.AddBaseStationView;

import request.StationAddRequest;
import request.DeviceListRequest;
import request.StationUnbindRequest;
import request.StationBindRequest;

import com.google.gson.Gson;

import net.ActivateResultCallback;
import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;
import net.StationPaymentHelper;
import net.UrlBuilder;

/**
 * 描述 添加基站presenter
 */
public class AddBaseStationPresenter {
    /**
     * The station being added, set by init and changed in place as login, device info and server
     * responses arrive, so init must run before any other public method.
     */
    private BaseStation mStation;
    /**
     * 添加基站视图
     */
    private AddBaseStationView mView;
    /**
     * 基站sdk接口
     */

    private BaseStationSdkApi sdk;
    /**
     * 添加进度值
     */
    private int mProgress = 0;
    /**
     * 添加开始时间
     */
    private long mStartTime;
    /**
     * 添加类型
     */
    private int mAddType;
    /**
     * Tag passed to Logger2 for this presenter's debug output.
     */
    private String logTag = "AddBaseStationPresenter";
    /**
     * 基站消息监听器,同时监控wifi强度和IPC上下线
     */
    private BaseStationEventListener stationListener;

    /**
     * Each presenter creates its own SDK wrapper, and the view receives every progress, success
     * and failure update.
     */
    public AddBaseStationPresenter(AddBaseStationView view) {
        mView = view;
        sdk = new FosNVRMethodImpl();
    }

    /**
     * 保存基站
     */
    private void saveStation(BaseStation station) {
        // Excluded devices are kept out of the shared in-memory list, but the success report below
        // still runs for them; index 0 puts a new station at the head of the list.
        if (!CommonUtils.isExcludedDevice(station)) {
            ActivityStack.stations.add(0, station);
        }
        reportAddSuccess(station);
    }

    /**
     * 从内存中删除基站
     */
    private void removeStation(BaseStation station) {
        // Releases the SDK-side resources before dropping the station from the shared list; used
        // on the old local copy when the server says the station was already added.
        sdk.releaseStation(station);
        ActivityStack.stations.remove(station);
    }


    /**
     * 添加失败
     */
    private void onAddFailed(int errorMsg) {

        // Undoes the registration made in fetchDeviceInfo so the listener stops updating a station
        // whose add failed. The raw value 1 is the one code that skips releasing the station in
        // the SDK; every other value, resource ids included, releases it before the view shows the
        // failure.
        BaseStationEventManager.getInstance().removeStation(mStation);
        BaseStationEventManager.getInstance().unregisterListener(stationListener);
        if (errorMsg != 1) {
            sdk.releaseStation(mStation);
        }
        mView.showAddFailUI(errorMsg);
    }

    /**
     * 添加到服务器
     */
    private void addToServer() {
        StationAddRequest request = new StationAddRequest(mStation);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {

            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                Logger2.debug(logTag, "添加到云成功------------------------->>>>>>>>>>>");
                // The success result is the new station id as a String; a result of any other type
                // would throw ClassCastException here.
                String stationId = (String) result;
                onAddToServerSuccess(stationId);
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int code, String errorMsg) {
                Logger2.debug(logTag, "添加失败---------------------->>>>>>>>>errorCode=" + code);
                // 1401 and 20042 mean already added, 30041 passes raw 2 to the view, 20040 and
                // 20045 try to reuse a local station with the same MAC, and anything else is a
                // generic add error. Each path that ends in failure records the MAC against the
                // current user and reports the milliseconds elapsed since mStartTime.
                switch (code) {
                    case 1401:
                    case 20042:
                        //已经添加
                        onAddFailed(R.string.station_has_been_added);
                        CameraPersistence.recordAddFailure(mStation.getMacAddr(), Account.getInstance().getUserName());
                        AddReport.addFailure(mAddType, mStation, "addCameraToServer", code, System.currentTimeMillis() - mStartTime);
                        break;
                    case 30041:
                        onAddFailed(2);
                        CameraPersistence.recordAddFailure(mStation.getMacAddr(), Account.getInstance().getUserName());
                        AddReport.addFailure(mAddType, mStation, "addCameraToServer", code, System.currentTimeMillis() - mStartTime);
                        break;
                    case 20040:
                    case 20045:
                        //添加过的设备,从本地获取
                        BaseStation station = getStationByMac(mStation.getMacAddr());
                        if (station != null) {
                            onAddToServerSuccess(station.getStationId());
                            removeStation(station);
                        } else {
                            onAddFailed(R.string.station_already_exists);
                            CameraPersistence.recordAddFailure(mStation.getMacAddr(), Account.getInstance().getUserName());
                            AddReport.addFailure(mAddType, mStation, "addCameraToServer", code, System.currentTimeMillis() - mStartTime);
                        }
                        break;
                    default:
                        onAddFailed(R.string.s_err_add_device);
                        CameraPersistence.recordAddFailure(mStation.getMacAddr(), Account.getInstance().getUserName());
                        AddReport.addFailure(mAddType, mStation, "addCameraToServer", code, System.currentTimeMillis() - mStartTime);
                        break;
                }
            }
        }, request).build());
    }

    /**
     * 获取本地基站对象
     */
    public BaseStation getStationByMac(String cameraMac) {
        // Lookup is delegated; null means no local station has this MAC.
        return CommonUtils.findStationByMac(cameraMac);
    }

    /**
     * 添加成功
     */
    private void onAddToServerSuccess(String stationId) {
        // The guard keeps the bar from stepping back: the view is only updated when an earlier
        // stage showed less than 60, though mProgress is set to 60 either way.
        if (mProgress < 60) {
            mView.setAddingUI(60, R.string.s_add_device);
        }
        mProgress = 60;
        mStation.setStationId(stationId);
        // After the view hears of server success, the listener and station registered in
        // fetchDeviceInfo are removed; binding and saving follow separately through
        // checkStationBinding.
        mView.addToServerSuccess();
        BaseStationEventManager.getInstance().removeStation(mStation);
        BaseStationEventManager.getInstance().unregisterListener(stationListener);
    }

    /**
     * 在局域网连接搜索,只有mac一致才认认证成功,否则失败
     */
    private void searchStationOnLan() {
        sdk.discoverNvrs(10, new ISyncBaseStationSDKAll() {
            @Override
            public void onDiscovery(int startType, Integer lHandle, NVR_Node[] node) {
                // Only the first arrayLen entries reported by filterBpi are checked. The MAC match
                // ignores case using Locale.US, so "AA:BB:CC" equals "aa:bb:cc", and entries with
                // an empty MAC, or an empty station MAC, are skipped. The first match sends the
                // add request and stops the loop; no match, including arrayLen 0, fails the add,
                // so exactly one of the two runs per callback.
                boolean canAdd = false;
                int arrayLen = AddStationWlanSearch.filterBpi(node);
                for (int i = 0; i < arrayLen; i++) {
                    NVR_Node mNVR_Node = node[i];
                    if (TextUtils.isEmpty(mNVR_Node.mac) || TextUtils.isEmpty(mStation.getMacAddr())) {
                        continue;
                    }
                    if (mStation.getMacAddr().toLowerCase(Locale.US).equals(mNVR_Node.mac.toLowerCase(Locale.US))) {
                        canAdd = true;
                        addToServer();
                        break;
                    } else {
                        canAdd = false;
                    }
                }
                if (!canAdd) {
                    onAddFailed(R.string.add_device_guide_tip);
                }
            }

        });
    }

    /**
     * 获取出厂状态,出厂状态或默认admin空密码需先在局域网搜索验证,否则直接添加到服务器
     */
    private void verifyLogin() {
        if (mStation == null) {
            return;
        }
        int handle = mStation.getSDKHandler();
        sdk.getFactoryState(handle, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                // The factory state arrives as text and is parsed to an int. A value of 0 leads to
                // the LAN MAC check, and so does -3 while the station still uses user admin with
                // an empty password; any other state goes straight to the server. Example: factory
                // -3 with password "1234" skips the LAN search.
                int factory = Integer.parseInt(result.toString());
                if (factory == 0 || (factory == -3 &&
                        "admin".equals(mStation.getUser()) &&
                        "".equals(mStation.getPwd()))) {
                    searchStationOnLan();
                } else {
                    addToServer();
                }
            }

            @Override
            public void onFailure(Object errorInfo, int errorMsg) {
                // When the factory state can't be read, the credentials alone decide: admin with
                // an empty password searches the LAN, anything else is sent to the server.
                if ("admin".equals(mStation.getUser()) &&
                        "".equals(mStation.getPwd())) {
                    searchStationOnLan();
                } else {
                    addToServer();
                }
            }

            @Override
            public void onError(Object errorInfo, int errorMsg) {
                // An SDK error here ends the add with the setup-guide message.
                onAddFailed(R.string.add_device_guide_tip);
            }
        });
    }

    /**
     * 登陆基站
     * 1.内部非管理员权限的基站禁止用户添加
     */
    private void loginStation() {
        // Only stations reporting admin permission may be added; any other permission fails before
        // progress reaches 40.
        if (mStation.getPermission() != ECameraPermission.ADMIN) {
            onAddFailed(R.string.no_permisson);
            return;
        }
        if (mProgress < 40) {
            mView.setAddingUI(40, R.string.add_camera_ipc_logining);
        }
        mProgress = 40;
        verifyLogin();
    }

    private void reportAddSuccess(BaseStation station) {
        // A null station does nothing, so neither success nor failure reaches the view. The
        // device-list request must succeed before the view shows success and the add is reported
        // with its elapsed time; if it fails, the add is reported as failed even though the
        // station was already bound and saved.
        if (station != null) {
            DeviceListRequest request = new DeviceListRequest();
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo requestInfo, Object result) {
                    mView.showAddSuccessUI();
                    AddReport.addSuccess(mAddType, station, System.currentTimeMillis() - mStartTime);
                }

                @Override
                public void onResponseFailed(ResponseInfo requestInfo, int errorCode, String errorMsg) {
                    onAddFailed(R.string.s_err_add_device);
                }
            }, request).build());
        }
    }

    /**
     * 设置基站访问云url
     */
    public void setCloudServerUrl() {
        // The portal host is the base URL with everything up to and including the https scheme
        // prefix cut off: indexOf finds where the prefix starts and adding its 8 characters skips
        // past it, so a base URL starting with the prefix keeps only host and path. Needs a
        // station that already has an SDK handle.
        sdk.setAccessPortal(mStation.getSDKHandler(),
                Account.getInstance().getUserId(),
                1,
                UrlBuilder.baseUrl.substring(UrlBuilder.baseUrl.indexOf("https://") + 8),
                null);

    }

    /**
     * 登录-获取基站信息-校验mac
     */
    public void fetchDeviceInfo() {
        // Progress starts at 5. The listener and station are registered before login so
        // video-state events during the add update mStation's channel info; both the success path
        // and onAddFailed unregister them.
        if (mProgress < 5) {
            mView.setAddingUI(5, R.string.add_camera_ipc_logining);
        }
        mProgress = 5;
        BaseStationEventManager.getInstance().registerListener(stationListener);
        BaseStationEventManager.getInstance().addStation(mStation);
        sdk.loginStation(mStation, new BaseStationCallback() {
            @Override
            public void onSuccess(Object result) {
                //登陆成功-获取基站信息
                if (mProgress < 20) {
                    mView.setAddingUI(20, R.string.add_camera_ipc_logining);
                }
                mProgress = 20;
                // Device info is read through the handle that login just produced.
                sdk.getDeviceInfo(mStation.getSDKHandler(), new BaseStationCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        // A null result returns without advancing or failing the add.
                        if (result == null) {
                            return;
                        }
                        try {
                            // Fields are copied only when present and non-null, so missing ones
                            // keep the station's earlier values. devName arrives Base64 encoded
                            // and is decoded with the platform default charset. A JSONException is
                            // only printed; the MAC check below still decides whether to go on.
                            JSONObject json = (JSONObject) result;
                            if (!json.isNull("channels")) {
                                mStation.setChannelCount(json.getInt("channels"));
                            }
                            if (!json.isNull("mac")) {
                                mStation.setMacAddr(json.getString("mac"));
                            }
                            DevInfoModel model = new DevInfoModel();
                            model.result = "";
                            if (!json.isNull("devName")) {
                                String devName = json.getString("devName");
                                byte[] name = android.util.Base64.decode(devName, android.util.Base64.DEFAULT);
                                devName = new String(name);
                                mStation.setDeviceName(devName);
                                model.devName = devName;
                            }
                            if (!json.isNull("productName")) {
                                model.productType = json.getString("productName");
                            }
                            if (!json.isNull("firmwareVersion")) {
                                model.firmwareVersion = json.getString("firmwareVersion");
                            }
                            if (!json.isNull("hardwareVersion")) {
                                model.hardwareVersion = json.getString("hardwareVersion");
                            }
                            mStation.setDevInfo(model);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // A MAC is needed for the LAN match and the server request; without one
                        // the add fails with the device-info error.
                        if (!TextUtils.isEmpty(mStation.getMacAddr())) {
                            loginStation();
                        } else {
                            onAddFailed(R.string.manual_ddns_ip_get_station_dev_fail);
                        }
                    }

                    @Override
                    public void onFailure(Object errorInfo, int errorMsg) {
                        onAddFailed(R.string.manual_ddns_ip_get_station_dev_fail);
                    }

                    @Override
                    public void onError(Object errorInfo, int errorMsg) {
                    }
                });
            }

            @Override
            public void onFailure(Object errorInfo, int errorMsg) {
            }

            @Override
            public void onError(Object errorInfo, int errorMsg) {
                // Login error codes choose the message; for 3, 8 and 7 the session is logged out
                // first, and 3 passes raw 0 to the view. Every branch records the failure with its
                // elapsed time.
                if (errorMsg == 3) {
                    sdk.logoutStation(mStation);
                    onAddFailed(0);
                } else if (errorMsg == 8) {
                    sdk.logoutStation(mStation);
                    onAddFailed(R.string.exceed_max_user);
                } else if (errorMsg == 16) {
                    onAddFailed(R.string.access_deny);
                } else if (errorMsg == 7) {
                    sdk.logoutStation(mStation);
                    onAddFailed(R.string.user_is_locked);
                } else {
                    onAddFailed(R.string.login_fail);
                }
                AddReport.addFailure(mAddType, mStation, "LoginIpc", errorMsg, System.currentTimeMillis() - mStartTime);
            }
        });
    }

    /**
     * 解绑基站
     */
    public void unbindStation() {
        // With a null station nothing is sent. The request is enqueued with no listener, so its
        // outcome is never seen here.
        if (mStation == null) {
            return;
        }
        StationUnbindRequest request = new StationUnbindRequest(mStation);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(null, request).build());
    }

    public void init(BaseStation station, int type, long time) {
        // The start time stored here feeds every elapsed-time report. The listener built below is
        // what fetchDeviceInfo registers, so init must come first.
        mStartTime = time;
        mStation = station;
        mAddType = type;
        stationListener = new BaseStationEventListener() {
            @Override
            public void onVideoStateChanged(EventVideoStateCHG eventVideoStateCHG, byte[] nvrId, String data) {
                super.onVideoStateChanged(eventVideoStateCHG, nvrId, data);
                Logger2.debug("onNVREventVideoStateCHG", "data=" + (new String(nvrId)));
                // Keeps the station seen at event time, so the background task below writes that
                // station even if mStation changes later.
                final BaseStation current = mStation;
                if (eventVideoStateCHG != null && current != null) {
                    // Gson snapshots of the per-channel info are taken before and after the update
                    // and compared as JSON strings to detect any change. The loop runs up to
                    // getChannelCount(), so the info array and every event array must hold at
                    // least that many entries.
                    String lastMacs = new Gson().toJson(current.getBpiInfos());
                    int onlineDevice = 0;
                    for (int i = 0; i < current.getChannelCount(); i++) {
                        if (current.getBpiInfos()[i] == null) {
                            current.getBpiInfos()[i] = new BpiInfo();
                        }
                        //通道变化
                        if (eventVideoStateCHG.mac[i] != null && !current.getBpiInfos()[i].getMacAddr().trim().equals(eventVideoStateCHG.mac[i].trim())
                                && eventVideoStateCHG.enCh[i] == 1) {
                            current.setNeedUpdateBpiInfo(true);
                        }
                        // A disabled channel (enCh 0) is marked offline with -1 and keeps its
                        // other fields. An enabled channel counts as online and copies state, MAC,
                        // name, Wi-Fi level, battery, power status and temperature from the event.
                        // Example: 4 channels with enCh {1,0,1,1} gives a device count of 3.
                        if (eventVideoStateCHG.enCh[i] == 0) {
                            current.getBpiInfos()[i].setOnline(-1);
                            current.getBpiInfos()[i].setChannel(i);
                            current.getBpiInfos()[i].setUserId(Account.getInstance().getUserName());
                            current.getBpiInfos()[i].setStation_mac(current.getMacAddr());
                        } else {
                            onlineDevice++;
                            current.getBpiInfos()[i].setOnline(eventVideoStateCHG.state[i]);
                            current.getBpiInfos()[i].setMacAddr(eventVideoStateCHG.mac[i]);
                            current.getBpiInfos()[i].setChannel(i);
                            current.getBpiInfos()[i].setDeviceName(eventVideoStateCHG.name[i]);
                            current.getBpiInfos()[i].setWifi_level(eventVideoStateCHG.wifiLevel[i]);
                            current.getBpiInfos()[i].getBatteryInfo().setLevel(eventVideoStateCHG.battery_level[i]);
                            current.getBpiInfos()[i].getBatteryInfo().setStatus(eventVideoStateCHG.power_status[i]);
                            current.getBpiInfos()[i].setTemperature(eventVideoStateCHG.temperature[i]);
                            current.getBpiInfos()[i].setUserId(Account.getInstance().getUserName());
                            current.getBpiInfos()[i].setStation_mac(current.getMacAddr());
                        }
                    }
                    String curMacs = new Gson().toJson(current.getBpiInfos());

                    // Only a real change on a non-excluded station triggers the database write and
                    // device-list refresh, which run on the background executor rather than the
                    // event thread.
                    if (!curMacs.equals(lastMacs) && !CommonUtils.isExcludedDevice(current)) {
                        ActivityStack.backgroundExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                Logger2.debug(logTag, "需要更新数据库");
                                CameraPersistence.updateBpiInfos(current.getBpiInfos(), Account.getInstance().getUserName());
                                CommonUtils.refreshDeviceList();
                            }
                        });
                    }
                    // The enabled-channel count is stored whether or not anything changed.
                    current.setDeviceCount(onlineDevice);
                }
            }
        };
    }

    public void checkStationBinding() {
        // With a null station nothing is sent. A successful bind starts payment activation and
        // saves the station in both of its outcomes, while a failed bind saves it directly. The
        // service query runs right after activation starts, with no callback.
        if (mStation != null) {
            StationBindRequest request = new StationBindRequest(mStation);
            RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                @Override
                public void onResponseSucceed(ResponseInfo requestInfo, Object object) {
                    StationPaymentHelper payHelper = new StationPaymentHelper();
                    payHelper.activate(mStation, true, new ActivateResultCallback() {
                        @Override
                        public void onSuccess() {
                            saveStation(mStation);
                        }

                        @Override
                        public void onFailure() {
                            saveStation(mStation);
                        }
                    });
                    payHelper.queryService(mStation, null);
                }

                @Override
                public void onResponseFailed(ResponseInfo requestInfo, int code, String errorMsg) {
                    saveStation(mStation);
                }
            }, request).build());
        }
    }
}
