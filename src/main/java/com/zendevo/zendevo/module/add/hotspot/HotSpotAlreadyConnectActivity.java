/*
 * Guides the user onto a hotspot stored in app settings, then opens HotSpotConnectingActivity once
 * the phone's SSID starts with "Cam_" or equals the stored SSID. From Android O the connect button
 * first needs fine location granted and GPS on, and only then does dealForPage decide. On Q and
 * later it copies the hotspot password and opens system Wi-Fi settings, and onActivityResult
 * checks what the user did there. Earlier versions poll the SSID through checkWifiChangeSuccess on
 * mainHandler, joining the hotspot through WifiHelper. onResume and onStop switch isRun and cancel
 * the polling.
 */
package com.zendevo.zendevo.module.add.hotspot;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.HotSpot;
import com.zendevo.zendevo.entity.HotSpotDevice;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.WifiHelper;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import location.LocationHelper;

import java.util.List;

import prefs.AppSettings;

public class HotSpotAlreadyConnectActivity extends BaseActivity_Add {

  private static final String TAG = "HotSpotAlreadyConnectActivity";
  /**
   * 跳转到wifi设置页的requestCode
   */
  private static final int WIFI_SETTING_REQUEST_CODE = 1;

  private static final int PERMISSIONS_WIFI_SSID = 2;

  /**
   * Prefix compared case-sensitively with startsWith, so a name like "cam_1A2B" does not count.
   */
  private static final String CONNECTED_SSID = "Cam_";
  @BindView(R.id.navigate_title)
  TextView navigate_title;
  @BindView(R.id.tv_hot_spot_name)
  TextView tv_hot_spot_name;
  private WifiHelper wifiManager;
  /**
   * True from onResume until onStop. Once it is false the polling runnable stops rescheduling and
   * falls through to the ready-connect page.
   */
  private boolean isRun;
  private Handler mainHandler = new Handler();
  /**
   * Start of the current polling round, written by dealForPage just before the first post.
   * checkWifiChangeSuccess measures its 20-second window from it.
   */
  public long currentTime = 0;
  private static final String UNKNOW_SSID = "<unknown ssid>";
  /**
   * Read once in initControl and null when nothing is stored or the JSON is null, in which case
   * dealForPage returns at once.
   */
  private HotSpot hotSpot;
  private HotSpotDevice hotSpotDevice;

  /**
   * Each early return leaves the page unchanged with no message, apart from the toast
   * getCurrWifiInfo shows when Wi-Fi is not connected.
   */
  private void dealForPage() {
    if (hotSpot == null) {
      return;
    }
    if (!wifiManager.isWifiOpened()) {
      return;
    }
    String currWifiInfo = getCurrWifiInfo();
    if (TextUtils.isEmpty(currWifiInfo)) {
      return;
    }
    /**
     *  当前网络ssid以CAM_开头或者等于热点名字 跳转热点正在连接页，否则切换到热点
     */
    if (currWifiInfo.startsWith(CONNECTED_SSID) || currWifiInfo.equals(hotSpot.getSsid())) {
      // 跳转热点正在连接页
      ActivityNavigator.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotConnectingActivity.class, false);
    } else {
      // The spinner is cleared when polling finds the network, by the onFail path, or by onStop.
      showProgress(); // 圈圈转
      // 复制热点密码
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", hotSpot.getPassword());
        manager.setPrimaryClip(mClipData);
        ToastUtil.showCenterToast(R.string.hot_spot_wifi_password_copied);
        // 去打开WIFI设置界面
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, WIFI_SETTING_REQUEST_CODE);
      } else {
        // The time is stamped before posting because the runnable compares against it on its very
        // first run.
        currentTime = System.currentTimeMillis();
        mainHandler.post(checkWifiChangeSuccess);
      }
    }
  }

  /**
   * Polls about once a second until the SSID starts with "Cam_". As in dealForPage, an exact
   * match with hotSpot.getSsid() is also accepted here.
   */
  Runnable checkWifiChangeSuccess = new Runnable() {
    @Override
    public void run() {
      if (isRun) {
        long temp_time = System.currentTimeMillis();
        // Example: a round stamped at t=0 checks at about 0, 1, 2 … 19 s. The first run at or
        // after 20 s, or any run after isRun turns false, skips this block and reaches the
        // ready-connect navigation below.
        if (temp_time - currentTime < 20000) {
          String currWifiInfo = getCurrWifiInfo();
          if (!TextUtils.isEmpty(currWifiInfo) && (currWifiInfo.startsWith(CONNECTED_SSID) || currWifiInfo.equals(hotSpot.getSsid()))) {
            hideProgress("");
            ActivityNavigator.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotConnectingActivity.class, false);
          } else {
            // Below Q, every miss issues another connect attempt with the stored SSID and
            // password. The next check is posted whatever the connect outcome, and only onFail
            // leaves for HotSpotReadyConnectActivity.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
              wifiManager.connect(hotSpot.getSsid(), hotSpot.getPassword(), new WifiHelper.ConnectListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onFail() {
                  hideProgress("");
                  ActivityNavigator.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotReadyConnectActivity.class, false);
                }
              });
            }
            mainHandler.postDelayed(checkWifiChangeSuccess, 1000);
          }
          // Returning here keeps a check inside the window from also reaching the timeout
          // navigation.
          return;
        }
      }
      // 超时或页面已停止，跳转准备连接页
      ActivityNavigator.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotReadyConnectActivity.class, false);
    }
  };

  /**
   * Strips the double quotes WifiInfo.getSSID puts around a UTF-8 name, so "\"Cam_1A2B\"" becomes
   * Cam_1A2B. It returns an empty string when Wi-Fi is not connected (after a toast) or when no
   * WifiInfo is available.
   */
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

  /**
   * 初始化控件
   */
  private void initControl() {
    navigate_title.setText(R.string.hot_spot_connect_title);
    AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
    String hotSpotJson = appSettings.getHotSpot();
    Gson gson = new Gson();
    // Gson returns null for null input, which leaves hotSpot null and the name label unset.
    hotSpot = gson.fromJson(hotSpotJson, HotSpot.class);
    if (hotSpot != null) {
      // Per-device credentials are stored under the hotspot's MAC, the same key
      // HotSpotConnectingActivity writes them with.
      String hotSpotDevInfoJson = appSettings.getHotSpotDevice(hotSpot.getMac());
      hotSpotDevice = gson.fromJson(hotSpotDevInfoJson, HotSpotDevice.class);
      tv_hot_spot_name.setText(hotSpot.getSsid());
    }

    // dealForPage and the polling runnable both dereference this helper, so neither may run before
    // create has finished.
    this.wifiManager = new WifiHelper(this);

  }

  @Override
  public void create() {
    setContentView(R.layout.hot_spot_already_connect_view);
    ButterKnife.bind(this);
    initControl();
    // Added to the shared activity list here and removed in destroy.
    ActivityStack.activities.add(this);
  }

  @Override
  public void destroy() {
    ActivityStack.activities.remove(this);
  }

  @OnClick({R.id.btn_navigate_left, R.id.btn_connect_hot_spot, R.id.tv_goto_wifi_setting})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_goto_wifi_setting:
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        startActivityForResult(intent, WIFI_SETTING_REQUEST_CODE);
        break;
      case R.id.btn_navigate_left:
        finish();
        break;
      case R.id.btn_connect_hot_spot:
        // From O, dealForPage runs only after fine location is granted and GPS is on. A denial
        // opens the location settings instead, and GPS being off shows the guide dialog. Earlier
        // versions go straight to dealForPage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          PermissionRequest request = PermissionRequest.getInstance();
          request.setRequestCode(PERMISSIONS_WIFI_SSID)
                  .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                          "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_location_permission_tip)))
                  .setShowRationale(true)
                  .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                  .setCallback(new PermissionCallback() {

                    @Override
                    public boolean onDenied(int requestCode, List<String> permission) {
                      LocationHelper.openLocationSettings(HotSpotAlreadyConnectActivity.this);
                      return true;
                    }

                    @Override
                    public void onGranted(int requestCode) {
                      super.onGranted(requestCode);
                      // isGPSOpening shows the guide dialog itself when GPS is off, so this branch
                      // just stops and the user must tap connect again.
                      if (isGPSOpening()) {
                        dealForPage();
                      }
                    }

                  });
          request.request();
        } else {
          dealForPage();
        }
        break;
    }
  }

  /**
   * 是否gps打开
   */
  private boolean isGPSOpening() {
    LocationManager locationManager;
    // 得到系统的位置服务，判断GPS是否激活
    boolean state = false;
    // With no LocationManager the check reports false and, unlike a disabled GPS, shows no dialog.
    if ((locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE)) == null)
      return state;
    state = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
    if (!state) {
      showSetGPSGuideDialog();
    }
    return state;
  }

  /**
   * 显示设置gps引导对话框
   */
  private void showSetGPSGuideDialog() {
    final Dialog dialog = new Dialog(this, R.style.myDialog);
    dialog.setContentView(R.layout.common_confirm_dialog);
    dialog.show();
    TextView cancel_view = (TextView) dialog.findViewById(R.id.delete_cancel);
    TextView ok_view = (TextView) dialog.findViewById(R.id.delete_ok);
    TextView title_view = (TextView) dialog.findViewById(R.id.tv_delete_title);
    ok_view.setText(R.string.setting);
    cancel_view.setText(R.string.s_cancel);
    title_view.setText(R.string.add_camera_wifi_config_gps_open_tip);
    ok_view.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // This request code only reaches the SSID label refresh in onActivityResult and does not
        // resume dealForPage.
        startActivityForResult(intent, PERMISSIONS_WIFI_SSID);
      }
    });
    cancel_view.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dialog.dismiss();
      }
    });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Runs for every request code. If the phone is now on a "Cam_" network or the stored SSID, the
    // label shows the live SSID.
    String currWifiInfo = getCurrWifiInfo();
    if (!TextUtils.isEmpty(currWifiInfo)) {
      if (currWifiInfo.startsWith(CONNECTED_SSID) || (hotSpot != null && currWifiInfo.equals(hotSpot.getSsid()))) {
        tv_hot_spot_name.setText(currWifiInfo);
      }
    }

    // Back from Wi-Fi settings, Wi-Fi still disabled moves on to HotSpotReadyConnectActivity. With
    // Wi-Fi on the page stays and waits for another tap.
    if (requestCode == WIFI_SETTING_REQUEST_CODE) {
      //获取WifiManager
      WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
      if (!wifiManager.isWifiEnabled()) {
        ActivityNavigator.startActivity(HotSpotAlreadyConnectActivity.this, HotSpotReadyConnectActivity.class, false);
      }
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 分发权限请求结果
    PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, this);
  }

  @Override
  protected void onResume() {
    isRun = true;
    super.onResume();
  }

  @Override
  protected void onStop() {
    super.onStop();
    // isRun is cleared and the callback removed together, so a queued check neither runs nor
    // reposts. hideProgress drops any spinner left by dealForPage.
    isRun = false;
    mainHandler.removeCallbacks(checkWifiChangeSuccess);
    hideProgress("");
  }
}
