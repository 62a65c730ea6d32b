/*
 * Finds devices on the local Wi-Fi and opens the add flow that matches the one the user picks. On
 * resume, showView either shows a no-WLAN panel or starts a radar that runs the SDK search two
 * seconds later. The search callback keeps only nodes whose uid passes validation, then shows them
 * in the list or shows a not-found panel. When the intent extra from is "AddCameraOtherWay", the
 * radar and the failure panels are skipped and the search runs at once. A tapped row goes, by its
 * node's type code, to a camera, NVR or base station flow, or to a ring bell flow that first needs
 * one or two server lookups.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.constant.Constant;
import com.zendevo.zendevo.entity.DiscoveryNodeList;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.zendevo.zendevo.module.add.adapter.DiscoveryNodeAdapter;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.util.NetworkUtils;
import com.lanrotro.DeviceCaptureActivity;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import log.Logger2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import request.MqttRequest;
import request.RingbellRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class AddDeviceWlanSearchActivity extends BaseActivity_Add {
    private static final String TAG = "AddDeviceWlanSearchActivity";
    /**
     * Created on the first non-empty result and wrapping discoveryNodes itself, so later searches
     * refresh it with notifyDataSetChanged instead of replacing it.
     */
    DiscoveryNodeAdapter adapter;
    @BindView(R.id.btn_navigate_refresh)
    View btn_navigate_refresh;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    /**
     * From the extra "add_device_iot_to_wlan"; when true, the back key and the left arrow ask for
     * confirmation and leave the whole add flow instead of just closing this screen.
     */
    private boolean isFromIOTAdd;
    @BindView(R.id.know_how_to_add_your_device)
    TextView know_how_to_add_your_device;
    @BindView(R.id.lv_camerasearch)
    ListView lv_camerasearch;
    @BindView(R.id.ly_no_camera_found)
    ScrollView lyNoCameraFound;
    @BindView(R.id.ly_no_wlan)
    LinearLayout lyNoWlan;
    @BindView(R.id.ly_radarView)
    LinearLayout lyRadarView;
    @BindView(R.id.ly_search)
    LinearLayout lySearch;
    /**
     * Intent extra "from". The value "AddCameraOtherWay" selects the direct search mode, with no
     * radar, no not-found panel and no reaction to failures.
     */
    private String mFrom;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    NetworkUtils networkUtils;
    @BindView(R.id.new_scan_the_qr_code)
    TextView new_scan_the_qr_code;
    @BindView(R.id.radar)
    RadarView radar;
    CameraSdkApi2 sdkMethod;
    /**
     * The one list the adapter shows; each accepted search result clears it and fills it again.
     */
    ArrayList<DiscoveryNode> discoveryNodes = new ArrayList<>();
    /**
     * Main-thread handler that runs the delayed search; destroy clears everything posted to it.
     */
    Handler handler = new Handler();
    /**
     * Set to true when the MQTT lookup in selectOldIOTRingBell starts, and set back to false on
     * either response.
     */
    boolean dealWithMac = false;

    /**
     * Writes to bound views, so it must run after ButterKnife.bind in create. It sets only fixed
     * state; the first search is started from onResume.
     */
    private void initControl() {
        this.mFrom = getIntent().getStringExtra("from");
        this.isFromIOTAdd = getIntent().getBooleanExtra("add_device_iot_to_wlan", false);
        this.sdkMethod = new FosSDKMethodImpl();
        this.navigate_title.setText(R.string.add_search_camera_list);
        this.btn_navigate_right.setVisibility(View.GONE);
        this.btn_navigate_refresh.setVisibility(View.VISIBLE);
        this.networkUtils = new NetworkUtils(this);
        this.new_scan_the_qr_code.setVisibility(View.GONE);
        this.know_how_to_add_your_device.setVisibility(View.GONE);
    }

    /**
     * The search is asynchronous and its results arrive in the callback. In "AddCameraOtherWay"
     * mode the error and failure callbacks change no view, so the current list stays on screen.
     */
    private void searchCameraInWLAN() {
        this.sdkMethod.searchWlanCameraList(new CameraCallback() {
            @Override
            public void onError(Object o, int id) {
                if (AddDeviceWlanSearchActivity.this.mFrom == null || !"AddCameraOtherWay".equals(AddDeviceWlanSearchActivity.this.mFrom)) {
                    AddDeviceWlanSearchActivity.this.showRadarView(false);
                    AddDeviceWlanSearchActivity.this.showSearchDeviceView(false);
                    AddDeviceWlanSearchActivity.this.showNoCameraFound(true);
                }
            }

            // The radar is hidden before validation, so it stops even when the result is rejected
            // below.
            @Override
            public void onSuccess(Object o) {
                AddDeviceWlanSearchActivity.this.showRadarView(false);
                DiscoveryNodeList nodeList = (DiscoveryNodeList) o;
                // nodeCount must not exceed the array length, so the loop cannot index past the
                // array. For example, nodeCount 3 with an array of 2 causes the whole result to be
                // ignored, leaving the list and panels as they were.
                if (nodeList != null && nodeList.nodeList != null && nodeList.nodeCount <= nodeList.nodeList.length) {
                    // The list is cleared only after the result passes the check, so a rejected
                    // result keeps the previous rows.
                    AddDeviceWlanSearchActivity.this.discoveryNodes.clear();
                    for (int i = 0; i < nodeList.nodeCount; i++) {
                        DiscoveryNode discoveryNode = nodeList.nodeList[i];
                        Logger2.error(AddDeviceWlanSearchActivity.TAG, "searchCameraInWLAN  name" + discoveryNode.name + "  type" + discoveryNode.type);
                        // Nodes whose uid fails isValidUid are logged but not listed. If 3 nodes
                        // come back and 1 has an invalid uid, 2 rows appear; if all fail, the
                        // result is handled like an empty one.
                        if (CommonUtils.isValidUid(discoveryNode.uid)) {
                            AddDeviceWlanSearchActivity.this.discoveryNodes.add(discoveryNode);
                        }
                    }
                    if (AddDeviceWlanSearchActivity.this.discoveryNodes.size() > 0) {
                        AddDeviceWlanSearchActivity.this.showSearchDeviceView(true);
                        BaseAdapter baseAdapter = AddDeviceWlanSearchActivity.this.adapter;
                        if (baseAdapter == null) {
                            AddDeviceWlanSearchActivity.this.adapter = new DiscoveryNodeAdapter(AddDeviceWlanSearchActivity.this, AddDeviceWlanSearchActivity.this.discoveryNodes);
                            AddDeviceWlanSearchActivity.this.lv_camerasearch.setAdapter(AddDeviceWlanSearchActivity.this.adapter);
                            return;
                        }
                        baseAdapter.notifyDataSetChanged();
                        return;
                    } else if (AddDeviceWlanSearchActivity.this.mFrom == null || !"AddCameraOtherWay".equals(AddDeviceWlanSearchActivity.this.mFrom)) {
                        AddDeviceWlanSearchActivity.this.showSearchDeviceView(false);
                        AddDeviceWlanSearchActivity.this.showNoCameraFound(true);
                        return;
                    } else {
                        if (AddDeviceWlanSearchActivity.this.adapter != null) {
                            AddDeviceWlanSearchActivity.this.adapter.notifyDataSetChanged();
                        }
                        return;
                    }
                }
            }

            @Override
            public void onFailure() {
                Logger2.error(AddDeviceWlanSearchActivity.TAG, "onDiscoveryFail");
                if (AddDeviceWlanSearchActivity.this.mFrom == null || !"AddCameraOtherWay".equals(AddDeviceWlanSearchActivity.this.mFrom)) {
                    AddDeviceWlanSearchActivity.this.showRadarView(false);
                    AddDeviceWlanSearchActivity.this.showSearchDeviceView(false);
                    AddDeviceWlanSearchActivity.this.showNoCameraFound(true);
                }
            }
        });
    }

    /**
     * Fallback lookup for a ring bell, keyed by its MAC. AddRingbellActivity opens only when the
     * reply holds a non-empty ivid, a non-empty host and a non-zero port. A missing value, a JSON
     * error or a failed request all show the same toast.
     */
    private void selectOldIOTRingBell(final String mac) {
        this.dealWithMac = true;
        MqttRequest request = new MqttRequest(mac, "mqtt");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                AddDeviceWlanSearchActivity.this.dealWithMac = false;
                try {
                    JSONObject jsonObject = (JSONObject) object;
                    String ivid = null;
                    String ip = null;
                    // port stays 0 when devServerInfo or its port is absent, and the check below
                    // treats 0 as missing.
                    int port = 0;
                    if (!jsonObject.isNull("ivid")) {
                        ivid = jsonObject.getString("ivid");
                    }
                    if (!jsonObject.isNull("devServerInfo")) {
                        JSONObject obj = jsonObject.getJSONObject("devServerInfo");
                        if (!obj.isNull("ipOrHost")) {
                            ip = obj.getString("ipOrHost");
                        }
                        if (!obj.isNull("port")) {
                            port = obj.getInt("port");
                        }
                    }
                    if (!TextUtils.isEmpty(ivid) && !TextUtils.isEmpty(ip) && port != 0) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("iot_device_ivid", ivid);
                        params.put("iot_device_ip", ip);
                        params.put("iot_device_port", port);
                        params.put("iot_device_mac", mac);
                        ActivityNavigator.startActivity(AddDeviceWlanSearchActivity.this, AddRingbellActivity.class, false, params);
                        return;
                    }
                    ToastUtil.showCenterToast(R.string.s_dev_info_mac_is_null);
                } catch (JSONException e) {
                    ToastUtil.showCenterToast(R.string.s_dev_info_mac_is_null);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int i, String s) {
                AddDeviceWlanSearchActivity.this.dealWithMac = false;
                ToastUtil.showCenterToast(R.string.s_dev_info_mac_is_null);
            }
        }, request).build());
    }

    /**
     * OK closes this screen, calls CommonUtils.finishAddActivities, sets Constant.isNeedRefresh
     * and opens MainActivity; Cancel only dismisses the dialog.
     */
    private void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        // The dialog reuses a generic confirm layout, and its delete_* views are relabelled here
        // as OK, Cancel and the exit question.
        TextView cancelTV = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView okTV = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView titleTV = (TextView) dialog.findViewById(R.id.tv_delete_title);
        okTV.setText(R.string.s_ok);
        cancelTV.setText(R.string.s_cancel);
        titleTV.setText(R.string.add_device_exit_confirm);
        okTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                AddDeviceWlanSearchActivity.this.finish();
                CommonUtils.finishAddActivities();
                Constant.isNeedRefresh = true;
                ActivityNavigator.startActivity(AddDeviceWlanSearchActivity.this, MainActivity.class, true);
            }
        });
        cancelTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Each time the not-found panel is shown, a "WLANSearch_nofound" event is logged, so every
     * failed search or refresh logs once more.
     */
    private void showNoCameraFound(boolean isShow) {
        if (isShow) {
            AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_nofound", null, null);
            this.lyNoCameraFound.setVisibility(View.VISIBLE);
            return;
        }
        this.lyNoCameraFound.setVisibility(View.GONE);
    }

    private void showNoWlan(boolean isShow) {
        if (isShow) {
            this.lyNoWlan.setVisibility(View.VISIBLE);
        } else {
            this.lyNoWlan.setVisibility(View.GONE);
        }
    }

    /**
     * Showing the radar is what starts a search: it posts searchCameraInWLAN 2000 ms later. Each
     * call posts another one, so two refreshes within two seconds run two searches.
     */
    private void showRadarView(boolean isShow) {
        if (isShow) {
            this.lyRadarView.setVisibility(View.VISIBLE);
            this.radar.start();
            this.handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AddDeviceWlanSearchActivity.this.searchCameraInWLAN();
                }
            }, 2000L);
            return;
        }
        // Hiding stops the animation only; a search that is already posted still runs, and only
        // destroy clears pending posts.
        this.radar.stop();
        this.lyRadarView.setVisibility(View.GONE);
    }

    private void showSearchDeviceView(boolean isShow) {
        if (isShow) {
            this.lySearch.setVisibility(View.VISIBLE);
        } else {
            this.lySearch.setVisibility(View.GONE);
        }
    }

    /**
     * With Wi-Fi, the list and both error panels are hidden and the radar starts the search.
     * Without Wi-Fi, the list, not-found panel and radar are hidden and only the no-WLAN panel
     * shows.
     */
    private void showView() {
        if (this.networkUtils.isWifiConnected()) {
            showSearchDeviceView(false);
            showNoWlan(false);
            showNoCameraFound(false);
            showRadarView(true);
            return;
        }
        showSearchDeviceView(false);
        showNoCameraFound(false);
        showRadarView(false);
        showNoWlan(true);
    }

    /**
     * initControl needs the views bound just before it, and the activity is then added to
     * ActivityStack.activities; destroy removes it again.
     */
    @Override
    public void create() {
        setContentView(R.layout.activity_add_device_wlan_search);
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        // A null token removes every callback and message on the handler, including a pending
        // delayed search, so no search starts after the screen is destroyed.
        this.handler.removeCallbacksAndMessages(null);
        ActivityStack.activities.remove(this);
    }

    /**
     * Same rule as the left arrow: the IoT add path asks before leaving, and any other path falls
     * back to the default back handling.
     */
    @Override
    public void onBackPressedCompat() {
        if (this.isFromIOTAdd) {
            showExitDialog();
        } else {
            super.onBackPressedCompat();
        }
    }

    /**
     * The row's tag holds its DiscoveryNode. Types 1000, 8, 4, 0, 1004, 1, 7 and 6 open
     * AddCameraControl. Type 2 opens AddNVRControl, 1001 opens AddFosNVRControl, 1002 opens
     * AddStationControl and 1005 starts the ring bell lookup; any other type opens nothing. The
     * analytics event after the branches is logged whatever the type, and any exception thrown
     * here is only logged.
     */
    @OnItemClick
    public void onItemClick(View view) {
        try {
            final DiscoveryNode node = (DiscoveryNode) view.getTag();
            int i = node.type;
            if (i != 1000 && i != 8 && i != 4 && i != 0 && i != 1004 && i != 1 && i != 7 && i != 6) {
                if (i != 2) {
                    if (i != 1001) {
                        if (i != 1002) {
                            if (i == 1005) {
                                RingbellRequest request = new RingbellRequest(node.mac);
                                // The ring bell is first looked up by its MAC. A non-empty string
                                // reply opens AddRingBellEndActivity with the MAC passed as the
                                // ivid; an empty reply or a failure falls back to
                                // selectOldIOTRingBell.
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
                                    @Override
                                    public void onResponseFailed(ResponseInfo responseInfo, int i2, String s) {
                                        AddDeviceWlanSearchActivity.this.selectOldIOTRingBell(node.mac);
                                    }

                                    @Override
                                    public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                                        if (!TextUtils.isEmpty((String) object)) {
                                            Map<String, Object> params = new HashMap<>();
                                            params.put("iot_device_ivid", node.mac);
                                            ActivityNavigator.startActivity(AddDeviceWlanSearchActivity.this, AddRingBellEndActivity.class, false, params);
                                            return;
                                        }
                                        AddDeviceWlanSearchActivity.this.selectOldIOTRingBell(node.mac);
                                    }
                                }, request).build());
                            }
                        } else {
                            BaseStation baseStation = new BaseStation();
                            baseStation.setMacAddr(node.mac);
                            baseStation.setUid(node.uid);
                            baseStation.setDeviceName(node.name);
                            baseStation.setIp(node.ip);
                            baseStation.setPort(node.port);
                            baseStation.setDdns(node.dns);
                            // The base station reaches AddStationControl through the static
                            // ActivityStack.currentStation, not through the intent parameters.
                            ActivityStack.currentStation = baseStation;
                            Map<String, Object> params = new HashMap<>();
                            // The same value 8 is passed as the add type in the camera, NVR and
                            // base station flows of this screen.
                            params.put("addStationType", 8);
                            ActivityNavigator.startActivity(this, AddStationControl.class, false, params);
                        }
                    } else {
                        // Types 1001 and 2 build the same NVR from the node and differ only in the
                        // activity they open.
                        NVR nvr = new NVR();
                        Logger2.debug(TAG, "nodeList.nodeList[i].mac=" + node.mac);
                        nvr.setMacAddr(node.mac);
                        Logger2.debug(TAG, "nodeList.nodeList[i].ip=" + node.ip);
                        nvr.setIp(node.ip);
                        Logger2.debug(TAG, "nodeList.nodeList[i].port=" + node.port);
                        nvr.setIpPort(node.port);
                        Logger2.debug(TAG, "nodeList.nodeList[i].name=" + node.name);
                        nvr.setDeviceName(node.name);
                        Logger2.debug(TAG, "nodeList.nodeList[i].type=" + node.type);
                        nvr.setDeviceType(node.type);
                        Logger2.debug(TAG, "nodeList.nodeList[i].uid=" + node.uid);
                        nvr.setUid(node.uid);
                        nvr.setAddNvrType(8);
                        ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                        // The NVR reaches the next screen through the application cache under
                        // "add_nvr_type_method_info", replacing any earlier entry; the intent
                        // carries no parameters.
                        ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                        ActivityNavigator.startActivity(this, AddFosNVRControl.class, false);
                    }
                } else {
                    NVR nvr = new NVR();
                    Logger2.debug(TAG, "nodeList.nodeList[i].mac=" + node.mac);
                    nvr.setMacAddr(node.mac);
                    Logger2.debug(TAG, "nodeList.nodeList[i].ip=" + node.ip);
                    nvr.setIp(node.ip);
                    Logger2.debug(TAG, "nodeList.nodeList[i].port=" + node.port);
                    nvr.setIpPort(node.port);
                    Logger2.debug(TAG, "nodeList.nodeList[i].name=" + node.name);
                    nvr.setDeviceName(node.name);
                    Logger2.debug(TAG, "nodeList.nodeList[i].type=" + node.type);
                    nvr.setDeviceType(node.type);
                    Logger2.debug(TAG, "nodeList.nodeList[i].uid=" + node.uid);
                    nvr.setUid(node.uid);
                    nvr.setAddNvrType(8);
                    ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                    ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
                    ActivityNavigator.startActivity(this, AddNVRControl.class, false);
                }
            } else {
                Map<String, Object> params2 = new HashMap<>();
                params2.put("add_device_mac", node.mac);
                params2.put("add_device_ip", node.ip);
                params2.put("add_device_ipport", node.port);
                params2.put("add_device_uid", node.uid);
                params2.put("add_device_type", 8);
                // The camera type is sent as the ordinal of the enum value
                // CommonUtils.getAddCameraType returns for the uid, so the receiver must read it
                // back against the same enum order.
                params2.put("add_camera_type", CommonUtils.getAddCameraType(node.uid).ordinal());
                ActivityNavigator.startActivity(this, AddCameraControl.class, false, params2);
            }
            AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_IPC", null, null);
        } catch (Exception e) {
            Logger2.error(TAG, "搜索设备列表的item点击错误：" + e.getMessage());
        }
    }

    /**
     * Runs on every return to this screen, for example after the Wi-Fi settings, so the search
     * repeats each time. In "AddCameraOtherWay" mode it searches at once and keeps both QR and
     * help links hidden; otherwise showView decides, based on Wi-Fi.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (this.mFrom != null && "AddCameraOtherWay".equals(this.mFrom)) {
            searchCameraInWLAN();
            this.new_scan_the_qr_code.setVisibility(View.GONE);
            this.know_how_to_add_your_device.setVisibility(View.GONE);
            return;
        }
        showView();
    }

    /**
     * Refresh follows the same mode split as onResume; both try-again buttons run showView again;
     * the two QR buttons open DeviceCaptureActivity and log an event; go_to_set opens the system
     * Wi-Fi settings.
     */
    @OnClick({R.id.btn_navigate_refresh, R.id.btn_navigate_left, R.id.new_scan_the_qr_code, R.id.go_to_set, R.id.scan_the_qr_code, R.id.on_wlan_try_again, R.id.on_device_try_again})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                if (this.isFromIOTAdd) {
                    showExitDialog();
                    return;
                } else {
                    finish();
                    return;
                }
            case R.id.btn_navigate_refresh:
                if (this.mFrom != null && "AddCameraOtherWay".equals(this.mFrom)) {
                    searchCameraInWLAN();
                    return;
                } else {
                    showView();
                    return;
                }
            case R.id.go_to_set:
                this.networkUtils.openWifiSettings();
                return;
            case R.id.new_scan_the_qr_code:
            case R.id.scan_the_qr_code:
                ActivityNavigator.startActivity(this, DeviceCaptureActivity.class, false);
                AnalyticsTracker.getInstance().logCameraEvent("WLANSearch_ScanQRCode", null, null);
                return;
            case R.id.on_device_try_again:
                showView();
                return;
            case R.id.on_wlan_try_again:
                showView();
                return;
            default:
                return;
        }
    }
}
