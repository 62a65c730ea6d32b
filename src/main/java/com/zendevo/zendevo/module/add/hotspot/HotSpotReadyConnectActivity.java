/*
 * Checks whether the phone is already on the camera's hotspot. If it is not, the user is sent to
 * Wi-Fi settings with the hotspot password on the clipboard. On Android 8.0 and newer, the connect
 * button first requests fine location through PermissionRequest, and the system's answer comes
 * back through onRequestPermissionsResult into PermissionManager. After a grant the flow goes on
 * only when GPS is on; otherwise a dialog offers location settings. After a denial, LocationHelper
 * is asked to get location enabled. dealForPage then reads the current SSID and moves to the
 * connecting screen when the SSID starts with the hotspot prefix.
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
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import location.LocationHelper;

import permission.PermissionCallback;
import permission.PermissionRequest;
import permission.PermissionManager;

import rationale.PermissionRationale;

import java.util.List;

public class HotSpotReadyConnectActivity extends BaseActivity_Add {
    private static final String TAG = "HotSpotDeviceReset";

    /**
     * Any SSID starting with this prefix counts as the camera's hotspot; the match is
     * case-sensitive.
     */
    private static final String CONNECTED_SSID = "Cam_";// 设备热点名称前缀
    private static final String UNKNOW_SSID = "<unknown ssid>";


    /**
     * Request code for the Wi-Fi settings screen launched from dealForPage.
     */
    private static final int WIFI_SETTING_REQUEST_CODE = 1;
    /**
     * Used both as the permission request code and as the request code for the location settings
     * screen opened from the GPS dialog.
     */
    private static final int PERMISSIONS_WIFI_SSID = 2;//请求WiFi获取权限

    @BindView(R.id.navigate_title)
    TextView navigate_title;


    private void initControl() {
        navigate_title.setText(R.string.hot_spot_connect_title);
    }

    @Override
    public void create() {
        setContentView(R.layout.hot_spot_ready_connect_view);
        ButterKnife.bind(this);
        initControl();
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_hot_spot_connect})
    public void onViewClicked(View view) {
        int viewId = view.getId();
        switch (viewId) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_hot_spot_connect:
                // Below Android 8.0, the page goes straight to the SSID check without asking for
                // location.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    PermissionRequest permissionRequest = PermissionRequest.getInstance();
                    // With setShowRationale(true), an explanation built from the title, the quoted
                    // app name and the location tip is shown along with the request.
                    permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(
                            new PermissionRationale(getString(R.string.request_permission_title), "“" + getString(com.qq.e.R.string.app_name) + "”" + getString(R.string.request_location_permission_tip))
                    ).setShowRationale(true).setPermissions(
                            Manifest.permission.ACCESS_FINE_LOCATION
                    ).setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> grantedPermissions) {
                            // On denial the flow does not reach dealForPage; instead
                            // LocationHelper is asked to get location turned on.
                            LocationHelper.ensureEnabled(HotSpotReadyConnectActivity.this);
                            return true;
                        }

                        @Override
                        public void onGranted(int i) {
                            super.onGranted(i);
                            // Even with permission granted, the SSID check runs only when the GPS
                            // provider is on; otherwise isGPSOpening has already shown the
                            // settings dialog.
                            if (isGPSOpening()) {
                                dealForPage();
                            }
                        }
                    });
                    permissionRequest.request();
                } else {
                    dealForPage();
                }
                break;
        }
    }

    private void dealForPage() {
        final String wifiInfo = getCurrWifiInfo();
        // An empty result covers both no Wi-Fi and an unreadable SSID. For example, Cam_1A2B
        // (after quote stripping) goes on to the connecting screen, while HomeNet or an empty
        // result sends the user to settings.
        if (TextUtils.isEmpty(wifiInfo) || !wifiInfo.startsWith(CONNECTED_SSID)) {//当前WIFI不是热点
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            final String hotSpotPassword = "12345678";// 热点密码
            // The password is put on the clipboard before leaving, so the user can paste it when
            // joining the hotspot in system settings; the toast then confirms the copy.
            cmb.setPrimaryClip(ClipData.newPlainText("Label", hotSpotPassword));
            // 给出提示：密码已复制
            ToastUtil.showCenterToast(R.string.hot_spot_wifi_password_copied);
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // Started for a result with WIFI_SETTING_REQUEST_CODE, so the return from Wi-Fi
            // settings can be told apart from the return from location settings.
            startActivityForResult(intent, WIFI_SETTING_REQUEST_CODE);
        } else {//已经连着热点了
            ActivityNavigator.startActivity(this, HotSpotConnectingActivity.class, false);
        }
    }

    /**
     * 获取当前WiFi信息
     */
    private String getCurrWifiInfo() {
        if (NetManager.isWifiConnected(HotSpotReadyConnectActivity.this)) {
                WifiInfo info = NetManager.getWifiInfo(HotSpotReadyConnectActivity.this);
                // A null WifiInfo falls through to the empty result without any toast.
                if (info != null) {
                    String ssid = info.getSSID();
                    // WifiInfo.getSSID wraps a UTF-8 name in double quotes, so these are stripped:
                    // "Cam_01" becomes Cam_01. A name without both quotes comes back unchanged.
                    return ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
                }
        } else {
            // When not on Wi-Fi, the user is told Wi-Fi is off, and the empty result makes
            // dealForPage open Wi-Fi settings.
            ToastUtil.showToastText(getResources().getString(R.string.camera_list_no_open_wifi));
        }
        return "";
    }

    /**
     * 判断GPS是否开启
     */
    private boolean isGPSOpening() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A missing LocationManager counts as GPS off, and no dialog is shown.
        if (locationManager != null) {
            // Only the GPS provider is checked, so network-based location being on does not count.
            boolean isLocationEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isLocationEnabled) {
                showSetGPSGuideDialog();
            }
            return isLocationEnabled;
        }
        return false;
    }

    /**
     * GPS引导对话框
     */
    private void showSetGPSGuideDialog() {
        // Reuses the shared confirm-dialog layout, so its delete_* views are relabeled as
        // settings, cancel and the GPS tip.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.setting);
        delete_cancel.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.add_camera_wifi_config_gps_open_tip);
        delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent locationIntent = new Intent();
                locationIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Opens location settings under PERMISSIONS_WIFI_SSID, the same code the
                // permission request uses.
                startActivityForResult(locationIntent, PERMISSIONS_WIFI_SSID);

            }
        });
        delete_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system's answer to PermissionManager, which handles the request started in
        // onViewClicked.
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, this);
    }
}
