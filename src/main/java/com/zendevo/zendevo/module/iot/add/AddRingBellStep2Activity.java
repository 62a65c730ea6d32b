/*
 * Collects the Wi-Fi name and password the ring bell should join, then starts
 * AddRingBellStep3Activity. It passes those values, the detected security type and the device
 * details from the incoming intent. On Android 8.0 and later it asks for fine location so the
 * connected SSID can be read, and prompts to turn on GPS when it is off. Each onResume reads the
 * current Wi-Fi, fills the SSID field and matches the network against scan results to set
 * wifi_encrypt_type. Pressing connect repeats that check and validates the password length. It
 * then proceeds directly, or first asks for confirmation when the password is empty.
 */
package com.zendevo.zendevo.module.iot.add;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.ivyiot.IvySmart.R;

import permission.PermissionCallback;
import permission.PermissionManager;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import location.LocationHelper;

import java.util.List;

public class AddRingBellStep2Activity extends BaseActivity_Add implements View.OnClickListener {

    /**
     * The placeholder getSSID returns when the network name cannot be read, for example without
     * location permission. In that case the SSID field is enabled for manual entry instead of
     * being filled.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";
    /**
     * Used both as the permission request code and as the request code when opening the location
     * settings screen.
     */
    private static final int PERMISSIONS_WIFI_SSID = 2;
    /**
     * 0 无密码
     * 1 WEP
     * 2 WPA-PSK
     * 3 WPA2-PSK
     * 4 混合WPA/WPA2加密方式 "[WPA-PSK" "[WPA2-PSK"
     */
    private byte wifi_encrypt_type = -1;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.ly_include)
    View ly_include;
    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;
    @BindView(R.id.et_ssid)
    CommonEditText et_ssid;
    @BindView(R.id.pwi_wifi_pwd)
    CommonEditText pwi_wifi_pwd;
    @BindView(R.id.iv_wifi_config_guide)
    ImageView iv_wifi_config_guide;
    @BindView(R.id.tv_how_add_camera)
    TextView tv_how_add_camera;
    @BindView(R.id.tv_add_camera_tip)
    TextView tv_add_camera_tip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pairs with the add to ActivityStack.activities in create.
     */
    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void create() {
        setContentView(R.layout.add_camera_wifi_config);
        // Keeps the display awake while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityStack.activities.add(this);

        // initControl binds the views, so it must run before the next line uses the bound
        // tv_how_add_camera.
        initControl();
        tv_how_add_camera.setVisibility(View.GONE);

        // Location permission is requested only from Android 8.0 (API 26) up; on older versions no
        // request is made here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequest testRequest = PermissionRequest.getInstance();
            testRequest.setRequestCode(PERMISSIONS_WIFI_SSID)
                    .setRationale(new PermissionRationale(getString(R.string.request_permission_title),
                            "“" +getString(R.string.app_name) + "”" + getString(R.string.request_location_permission_tip)))
                    .setShowRationale(true)
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> perms) {
                            LocationHelper.ensureEnabled(AddRingBellStep2Activity.this);
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            isGPSOpenning();
                        }
                    });
            testRequest.request();
        }
    }

    @Override
    public void onBackPressedCompat() {
        finish();
    }

    /**
     * 检查当前 WiFi 配置信息
     */
    private boolean getCurrWifiInfo() {
        // 获取当前的 Wifi 名称，并解析出当前 wifi Ssid的加密方式
        boolean isWifiConnected = NetManager.isWifiConnected(this);
        // Returns true only when Wi-Fi is connected. On a connected network, an SSID over 31
        // characters returns false after showing ssidInvalidDialog. If getWifiInfo returns null,
        // the result is still true and nothing is changed.
        if (isWifiConnected) {
            // 获取当前连接的 WiFi 的名称
            // 1. 将加密方式存到标记变量 wifi_encrypt_type
            // 2. ssid字符串若为 无法识别 SSID 则不显示，若为正常的信息，则显示
            WifiInfo wifiInfo = NetManager.getWifiInfo(this);
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // getSSID wraps names that decode as UTF-8 in double quotes. Stripping them turns
                // "HomeNet" into HomeNet, so the name can match ScanResult.SSID, which has no
                // quotes.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                // 通过 WiFi 名称解析出当前的加密方式
                List<ScanResult> scanResults = NetManager.getScanResults(this);
                if (scanResults != null) {
                    // Only the first scan result with the same name is used. When none matches,
                    // wifi_encrypt_type keeps whatever it held: -1 initially, or the value from an
                    // earlier call.
                    for (ScanResult scanResult : scanResults) {
                        if (scanResult.SSID.equals(ssid)) {
                            String capabilities = scanResult.capabilities;
                            // WEP is checked first, and the mixed case before WPA2-only, because a
                            // mixed network's capabilities also contain WPA2-.
                            // [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS] gives 4. [WPA2-PSK-CCMP][ESS]
                            // gives 3, since WPA2- does not contain the substring WPA-. A string
                            // with neither gives 0.
                            if (capabilities.contains("WEP")) {
                                wifi_encrypt_type = 1;
                            // 同时包含 WPA2- 与 WPA- 时为混合加密方式
                            } else if (capabilities.contains("WPA2-") && capabilities.contains("WPA-")) {
                                wifi_encrypt_type = 4;
                            } else if (capabilities.contains("WPA2-")) {
                                wifi_encrypt_type = 3;
                            } else if (capabilities.contains("WPA-")) {
                                wifi_encrypt_type = 2;
                            } else {
                                wifi_encrypt_type = 0;
                            }
                            break;
                        }
                    }
                }
                // UNKNOW_SSID 时允许手动输入，否则显示为正常网络名称
                if (!UNKNOW_SSID.equals(ssid)) {
                    et_ssid.setText(ssid);
                } else {
                    et_ssid.setEnabled(true);
                }
                // The name is written into the field before this check, so an overlong SSID stays
                // visible while the dialog is shown; 31 characters pass and 32 fail.
                if (ssid.length() > 31) {
                    ssidInvalidDialog();
                    return false;
                }
            }
        } else {
            // 当前网络无 Wi-Fi 连接，并且 et_ssid 无内容
            if (TextUtils.isEmpty(et_ssid.getText().trim())) {
                et_ssid.requestFocus();
                ToastUtil.showToastText(getResources().getString(R.string.camera_list_no_open_wifi));
            } else {
                // 当前网络无 Wi-Fi 连接
                ToastUtil.showToastText(getResources().getString(R.string.add_camera_no_net_tip));//SSID获取失败下的提示
            }
        }

        // Even when the SSID field already holds text, a phone without a Wi-Fi connection returns
        // false here, so connect never proceeds without Wi-Fi.
        return isWifiConnected;
    }

    private void initControl() {
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_wifi_config);
        // The right navigation button is hidden, and the guide image and tip are set to the ring
        // bell's Wi-Fi connection hints.
        btn_navigate_right.setVisibility(View.GONE);
        iv_wifi_config_guide.setImageResource(R.drawable.add_ringbell_wifi_connection_5g);
        tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
    }

    @Override
    public void onStop() {
        // A toast from this screen is cancelled once the screen is no longer visible.
        ToastUtil.cancelToast();
        super.onStop();
    }

    @OnClick({R.id.btn_conn, R.id.btn_navigate_left})
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // getCurrWifiInfo runs first and refreshes the SSID field and security type, so valInput
        // and the extras below see current values. The && skips validation when Wi-Fi is not
        // usable.
        if (id == R.id.btn_conn) {
            if (getCurrWifiInfo() && valInput()) {
                // An empty trimmed password passes valInput but goes through NoPasswordDialog for
                // confirmation before step 3 starts.
                if (TextUtils.isEmpty(pwi_wifi_pwd.getText().trim())) {
                    NoPasswordDialog();
                } else {
                    Intent intent = new Intent();
                    Bundle extra = new Bundle();
                    extra.putString("add_wifi_ssid", et_ssid.getText().trim());
                    extra.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                    extra.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                    // Device identity values are copied from the incoming intent. A missing string
                    // extra becomes null and a missing port becomes 0.
                    if (getIntent() != null) {
                        extra.putString("iot_device_ivid", getIntent().getStringExtra("iot_device_ivid"));
                        extra.putString("iot_device_ip", getIntent().getStringExtra("iot_device_ip"));
                        extra.putString("iot_device_mac", getIntent().getStringExtra("iot_device_mac"));
                        extra.putInt("iot_device_port",getIntent().getIntExtra("iot_device_port",0));
                    }
                    intent.putExtras(extra);
                    intent.setClass(this, AddRingBellStep3Activity.class);
                    startActivity(intent);
                }
            }
        } else if (id == R.id.btn_navigate_left) {
            finish();
        }
    }

    /**
     * 输入未填写密码提示界面
     */

    private void NoPasswordDialog() {
        // The dialog is not cancelable, so only its two buttons close it. Choosing to leave the
        // password blank starts step 3 with the same extras that onClick builds, with the password
        // as the empty trimmed text.
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_no_password_tip_dialog);
        dialog.show();
        dialog.setCancelable(false);
        TextView fill_in_the_password = dialog.findViewById(R.id.fill_in_the_password);
        TextView leave_it_blank = dialog.findViewById(R.id.leave_it_blank);
        fill_in_the_password.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        leave_it_blank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                    Bundle extra = new Bundle();
                    extra.putString("add_wifi_ssid", et_ssid.getText().trim());
                    extra.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                    extra.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                    if (getIntent() != null) {
                        extra.putString("iot_device_ivid", getIntent().getStringExtra("iot_device_ivid"));
                        extra.putString("iot_device_ip", getIntent().getStringExtra("iot_device_ip"));
                        extra.putString("iot_device_mac", getIntent().getStringExtra("iot_device_mac"));
                        extra.putInt("iot_device_port",getIntent().getIntExtra("iot_device_port",0));
                    }
                    intent.putExtras(extra);
                    intent.setClass(AddRingBellStep2Activity.this, AddRingBellStep3Activity.class);
                    startActivity(intent);
            }
        });

    }

    private boolean valInput() {
        // An empty SSID fails first; the field is focused and no toast is shown.
        if (TextUtils.isEmpty(et_ssid.getText().trim())) {
            et_ssid.requestFocus();
            return false;
        }

        // Password rules apply only while the field is visible. Length 0 passes and is handled by
        // NoPasswordDialog, 1 to 7 fail, 8 to 63 pass, and 64 or more fail. For example, abc
        // (length 3) shows the format error and returns false.
        if (pwi_wifi_pwd.getVisibility() == View.VISIBLE) {
            String strpwd = pwi_wifi_pwd.getText().trim();
            if ((strpwd.length() > 0 && strpwd.length() < 8) || strpwd.length() > 63) {
                ToastUtil.showLongToast(R.string.wifi_pwd_format_error);
                return false;
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, including coming back from location settings, so
        // the SSID field and security type reflect the current network.
        getCurrWifiInfo();
        pwi_wifi_pwd.refresh();

    }

    /**
     * 检查 GPS 是否开启，未开启时弹出设置引导
     */
    private boolean isGPSOpenning() {
        // Returns false when the location service is unavailable. Otherwise it returns whether the
        // GPS provider is enabled, and shows the guide dialog first when it is not.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (lm != null) {
            boolean isGPSOpening = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!isGPSOpening) {
                showSetGPSGuideDialog();
            }
            return isGPSOpening;
        }
        return false;
    }

    /**
     * 设置GPS选择弹窗
     */
    private void showSetGPSGuideDialog() {

        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        TextView btnCancel = dialog.findViewById(R.id.delete_cancel);
        TextView btnOk = dialog.findViewById(R.id.delete_ok);

        TextView textView = dialog.findViewById(R.id.tv_delete_title);
        btnOk.setText(R.string.setting);
        btnCancel.setText(R.string.s_cancel);
        textView.setText(R.string.add_camera_wifi_config_gps_open_tip);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Intent intent = new Intent();
                // Opens the system location settings; coming back runs onResume, which reads the
                // Wi-Fi info again.
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, PERMISSIONS_WIFI_SSID);
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    private void ssidInvalidDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        // The cancel button and its divider are hidden, so the shared confirm layout shows a
        // single OK button.
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView btnOk = dialog.findViewById(R.id.delete_ok);

        TextView textView = dialog.findViewById(R.id.tv_delete_title);
        btnOk.setText(R.string.s_yes);
        textView.setText(R.string.wifi_ssid_too_long);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result of the location request made in create is passed to PermissionManager
        // together with this activity and is not examined here.
        PermissionManager.getInstance().handleResult(requestCode, permissions, grantResults, this);
    }
}
