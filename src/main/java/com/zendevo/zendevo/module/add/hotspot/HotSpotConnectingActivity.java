/*
 * Finds the camera whose hotspot the phone is on, logs in to it and, on success, stores the
 * hotspot and opens live video. onResume sets isRun and starts the radar, which schedules
 * startDevSearch 2 seconds later on a background executor. The search runs native discovery until
 * a node's MAC yields "Cam_" plus its last four characters equal to the current SSID, or 120
 * seconds pass. Credentials come from stored device info or from defaults, and ConnectCallback
 * reports back through showRadarView and connectHotSpotSuccessProcess. onPause clears isRun, bumps
 * searchGeneration and drops pending handler work.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.common.sdk.CameraSdkApi2;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.RadarView;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.zendevo.zendevo.module.live.BinocularLiveVideoActivity;
import com.fossdk.sdk.ipc.FosSdkJNI;
import com.google.gson.Gson;
import com.ivyio.crypto.IvyCryptoJni;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.Locale;

import log.Logger2;

import prefs.AppSettings;

public class HotSpotConnectingActivity extends BaseActivity_Add {


  private static final String TAG = "HotSpotDeviceReset";
  /**
   * Two minutes in milliseconds, measured from the start of one search loop.
   */
  private static final int SEARCH_TIME_OUT = 120 * 1000;
  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.ly_radar_view)
  LinearLayout lyRadarView;
  @BindView(R.id.radar)
  RadarView radar;
  @BindView(R.id.ll_no_device_found)
  View ly_no_device_found;
  /**
   * Created in create and used by ConnectCallback to log in and release, so no login may start
   * before create.
   */
  CameraSdkApi2 sdkMethod;

  private Handler mainHandler = new Handler();

  private static final String IPC_USERNAME = "admin";
  private static final String DEFAULT_IPC_PASSWORD = "zendevo1";
  /**
   * Static and reassigned: holds the password used for the most recent connection in the process.
   */
  private static String IPC_PASSWORD = DEFAULT_IPC_PASSWORD;

  private static final String HOT_SPOT_PASSWORD = "12345678";

  private boolean isRun = false;

  /**
   * Each search captures the value at start, and onPause increments it. An older loop stops and
   * discards its result even when onResume has already set isRun back to true.
   */
  private volatile int searchGeneration = 0;

  /**
   * Retry goes to HotSpotAlreadyConnectActivity when a hotspot is stored, otherwise to
   * HotSpotFactoryConfig.
   */
  private void dealHotSpotPageForward() {
    // 判断是否已加过热点设备
    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
    String hotSpotJson = appSettings.getHotSpot();
    Gson gson = new Gson();
    HotSpot hotSpot = gson.fromJson(hotSpotJson, HotSpot.class);
    if (hotSpot != null) {
      ActivityNavigator.startActivity(HotSpotConnectingActivity.this, HotSpotAlreadyConnectActivity.class, false);
      return;
    }

    ActivityNavigator.startActivity(HotSpotConnectingActivity.this, HotSpotFactoryConfig.class, false);
  }


  private String getCurrWifiInfo() {
    String currentSsid = "";
    if (NetManager.isWifiConnected(this)) {
      WifiInfo wifiInfo = NetManager.getWifiInfo(this);
      if (wifiInfo != null) {
        currentSsid = wifiInfo.getSSID();
        if (currentSsid.startsWith("\"") && currentSsid.endsWith("\"")) {
          currentSsid = currentSsid.substring(1, currentSsid.length() - 1);
        }
      }
    } else {
      ToastUtil.showToastText(getResources().getString(R.string.camera_list_no_open_wifi));
    }
    return currentSsid;
  }

  private void initControl() {
    navigate_title.setText(R.string.hot_spot_connecting);
  }

  private void startDevSearch() {
    // The SSID is read once before the background task, so a network change during the search is
    // not seen.
    String ssid = getCurrWifiInfo();
    final int generation = searchGeneration;
    ActivityStack.backgroundExecutor.submit(() -> {
      DiscoveryNode node = null;
      long s = System.currentTimeMillis();
      long currentTime = System.currentTimeMillis();
      while (isRun && generation == searchGeneration) {
        DiscoveryNode discoveryNodes[] = new DiscoveryNode[50];
        int count = 0;
        // Up to 50 nodes per pass. A count outside 1..50 is treated as finding nothing.
        count = FosSdkJNI.Discovery2(discoveryNodes, 50);
        Logger2.debug(TAG, "FosSdkJNI.Discovery2:，搜索到的ipc数为：" + count);
        // currentTime is taken at the end of the previous pass, so once the limit is crossed the
        // last discovery runs but its nodes are not examined.
        if ((currentTime - s) >= SEARCH_TIME_OUT) {
          break;
        }
        Logger2.debug(TAG, "over search, device=" + count + ",spend time=" + (currentTime - s));
        if (count > 0 && count <= discoveryNodes.length) {
          for (int i = 0; i < count; i++) {
            DiscoveryNode discoveryNode = discoveryNodes[i];
            String macSrc = discoveryNode.mac;
            macSrc = macSrc.toUpperCase(Locale.US);
            // 热点名为 Cam_ 加 mac 地址后四位
            String key = "Cam_" + macSrc.substring(macSrc.length() - 4, macSrc.length());
            if (key.equals(ssid)) {
              node = discoveryNode;
              break;
            }
          }
        }

        if (node != null) {
          break;
        } else {
          SystemClock.sleep(20);
        }
        currentTime = System.currentTimeMillis();
      }

      // A changed generation means onPause happened, so the result is dropped without touching the
      // UI.
      if (generation != searchGeneration) {
        return;
      }
      DiscoveryNode discoveryNode = node;
      if (discoveryNode != null) {
        runOnUiThread(() -> {
          AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
          Gson gson = new Gson();
          Camera optCamera = new Camera();
          CommonUtils.fillCameraFromNode(optCamera, discoveryNode);
          optCamera.setDeviceName(getString(R.string.add_device_hot_spot));
          optCamera.setHotSpotDevice(true);
          String hotSpotDevInfo = appSettings.getHotSpotDevice(discoveryNode.mac);
          if (TextUtils.isEmpty(hotSpotDevInfo) || 1 == discoveryNode.state) {
            optCamera.setUsername(IPC_USERNAME);
            IPC_PASSWORD = DEFAULT_IPC_PASSWORD;
            optCamera.setPassword(IPC_PASSWORD);
            if (!TextUtils.isEmpty(discoveryNode.uid)) {
              optCamera.setIpcUid(discoveryNode.uid);
              if (discoveryNode.uid.matches("^[0-9A-Za-z]{22}[89AaBbGgHh][0-9A-Za-z]+$")
                      || discoveryNode.uid.matches("^[0-9A-Za-z]{22}[CcDdEeFfIiJj][0-9A-Za-z]+$")) {
                IPC_PASSWORD = IvyCryptoJni.generatePassword(discoveryNode.uid);
                Logger2.info("", "有感无感设备");
                optCamera.setPassword(IPC_PASSWORD);
              }
            }
            String mac = discoveryNode.mac;
            //保存ipc设备信息到 sharepreference
            HotSpotDevice hotSpotDevice = new HotSpotDevice(IPC_USERNAME, IPC_PASSWORD, discoveryNode.uid, mac);
            String json = gson.toJson(hotSpotDevice);
            appSettings.setHotSpotDevice(mac, json);
          } else {
            HotSpotDevice hotSpotDevice = gson.fromJson(hotSpotDevInfo, HotSpotDevice.class);
            IPC_PASSWORD = hotSpotDevice.getPassword();
            optCamera.setUsername(hotSpotDevice.getUserName());
            optCamera.setPassword(IPC_PASSWORD);
          }
          sdkMethod.loginCamera(optCamera, new ConnectCallback(this, optCamera, ssid));
        });
      } else {
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            showRadarView(false);
            ly_no_device_found.setVisibility(View.VISIBLE);
          }
        });
      }
    });
  }

  final void connectHotSpotSuccessProcess(Camera curr, String ssid) {
    // Returns once paused, so a late login result neither stores the hotspot nor opens live video.
    if (!isRun) {
      return;
    }
    // 热点连接成功后会进入直播页
    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
    Gson gson = new Gson();
    String hotSpotJson = appSettings.getHotSpot();
    HotSpot hotSpot = gson.fromJson(hotSpotJson, HotSpot.class);
    String json;
    // With no stored hotspot, the SSID is saved with the fixed hotspot password and the camera's
    // MAC. If the stored SSID differs, the same is saved, and then the camera's own AP info
    // overwrites it when it arrives. If the SSID matches, the stored SSID and password are kept
    // and only the MAC is updated.
    if (hotSpot != null) {
      if (!ssid.equals(hotSpot.getSsid())) {
        HotSpot spot = new HotSpot(ssid, HOT_SPOT_PASSWORD, curr.getMacAddr());
        json = gson.toJson(spot);
        appSettings.setHotSpot(json);
        sdkMethod.getWifiApInfo(curr, new CameraCallback() {
          @Override
          public void onFailure() {
          }

          @Override
          public void onSuccess(Object data) {
            HotSpot hotSpot = (HotSpot) data;
            if (hotSpot != null) {
              String json = gson.toJson(hotSpot);
              appSettings.setHotSpot(json);
            }
          }

          @Override
          public void onError(Object data, int errorCode) {
          }
        });
      } else {
        HotSpot spot = new HotSpot(hotSpot.getSsid(), hotSpot.getPassword(), curr.getMacAddr());
        json = gson.toJson(spot);
        appSettings.setHotSpot(json);
      }
    } else {
      HotSpot spot = new HotSpot(ssid, HOT_SPOT_PASSWORD, curr.getMacAddr());
      json = gson.toJson(spot);
      appSettings.setHotSpot(json);
    }

    Intent RealPlayActivity = new Intent(HotSpotConnectingActivity.this, BinocularLiveVideoActivity.class);
    RealPlayActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(RealPlayActivity);
    // The camera is cached under "global_current_camera" before this page finishes.
    ZendevoApplication.getInstance().putCache("global_current_camera", curr);
    finish();
  }

  final void showRadarView(boolean isPlay) {
    if (isPlay) {
      ly_no_device_found.setVisibility(View.GONE);
      lyRadarView.setVisibility(View.VISIBLE);
      radar.start();
      // The radar animates at once and the search starts 2 s later. onPause removes this delayed
      // post, and hiding the radar does not stop a search already running.
      mainHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          startDevSearch();
        }
      }, 2000);
    } else {
      radar.stop();
      lyRadarView.setVisibility(View.GONE);
    }
  }

  @Override
  public void create() {
    setContentView(R.layout.hot_spot_connecting_view);
    ButterKnife.bind(this);
    initControl();
    ActivityStack.activities.add(this);
    sdkMethod = new FosSDKMethodImpl();
  }

  @Override
  public void destroy() {
    ActivityStack.activities.remove(this);
  }

  @OnClick({R.id.btn_hot_spot_cancel, R.id.btn_hot_spot_retry, R.id.btn_navigate_left})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.btn_hot_spot_retry:
        // Both retry and cancel first call finishAddActivities, and retry then opens the page
        // chosen by dealHotSpotPageForward.
        CommonUtils.finishAddActivities();
        dealHotSpotPageForward();
        break;
      case R.id.btn_hot_spot_cancel:
        CommonUtils.finishAddActivities();
        break;
      case R.id.btn_navigate_left:
        finish();
        break;
    }
  }

  @Override
  protected void onPause() {
    isRun = false;
    searchGeneration++;
    mainHandler.removeCallbacksAndMessages(null);
    super.onPause();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // isRun is set before the search is scheduled, because the search loop and
    // connectHotSpotSuccessProcess both require it.
    isRun = true;
    showRadarView(true);
  }
}
