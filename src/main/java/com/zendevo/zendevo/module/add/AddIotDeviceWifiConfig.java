/*
 * Collects the Wi-Fi name, password and encryption type that a device should join, then passes
 * them to IotDeviceScanHelperActivity together with the device details from the starting intent.
 * create reads the intent extras and calls initControl. initControl binds the views, picks the
 * guide image from the UID and, on Android 8 and later, asks for fine location. Every onResume and
 * every connect tap re-reads the phone's current Wi-Fi through getCurrWifiInfo, which refills the
 * SSID field and wifi_encrypt_type. valInput then checks the fields, and an empty password must be
 * confirmed in a dialog before moving on.
 */
package com.zendevo.zendevo.module.add;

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
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.ivyiot.IvySmart.R;

import permission.PermissionCallback;
import permission.PermissionRequest;

import rationale.PermissionRationale;

import location.LocationHelper;

import java.util.Iterator;
import java.util.List;

public class AddIotDeviceWifiConfig extends BaseActivity_Add implements OnClickListener {
    /**
     * Text that Android's WifiInfo reports when the SSID is hidden from the app, for example when
     * location permission is missing. It is never copied into the SSID field.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";
    /**
     * Used both as the location permission request code and as the request code when opening the
     * system location settings.
     */
    private static final int PERMISSIONS_WIFI_SSID = 2;

    @BindView(R.id.et_ssid)
    CommonEditText et_ssid;

    @BindView(R.id.et_wifi_pwd)
    CommonEditText pwi_wifi_pwd;

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.btn_navigate_right)
    View btn_navigate_right;

    @BindView(R.id.iv_wifi_config_guide)
    ImageView iv_wifi_config_guide;

    @BindView(R.id.tv_add_camera_tip)
    TextView tv_add_camera_tip;

    @BindView(R.id.ly_include)
    View ly_include;

    /**
     * uid, ivid, ip, port, addMethod and deviceType are read from the starting intent in create
     * and are only passed on to the next screen.
     */
    private String uid, ivid, ip;

    private int addMethod, deviceType, port;

    /**
     * -1 means no scan result matched the current SSID yet. It is reset on each read of the
     * connected Wi-Fi info, so a value from an earlier call does not survive a later call.
     */
    private byte wifi_encrypt_type = -1;

    /**
     * Asks the user to confirm going on with an empty password. The view with id leave_it_blank
     * starts IotDeviceScanHelperActivity with the same extras the connect button sends. The view
     * with id fill_in_the_password only closes the dialog so a password can be typed.
     */
    private void NoPasswordDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_no_password_tip_dialog);
        dialog.show();
        // Because the dialog cannot be cancelled, back or an outside tap does not close it, and
        // one of the two buttons must be chosen.
        dialog.setCancelable(false);
        TextView leaveblankView = (TextView) dialog.findViewById(R.id.fill_in_the_password);
        TextView fillinthepassword = (TextView) dialog.findViewById(R.id.leave_it_blank);
        leaveblankView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        fillinthepassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("iot_device_add_method",addMethod);
                // When uid is null or empty the key is left out of the bundle entirely.
                if (!TextUtils.isEmpty(uid)) {
                    bundle.putString("iot_device_uid", uid);
                }
                bundle.putString("iot_device_ivid", ivid);
                bundle.putInt("iot_device_type", deviceType);
                bundle.putString("iot_device_ip", ip);
                bundle.putInt("iot_device_port", port);
                bundle.putString("add_wifi_ssid", et_ssid.getText().trim());
                bundle.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                intent.putExtras(bundle);
                intent.setClass(AddIotDeviceWifiConfig.this, IotDeviceScanHelperActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 获取当前连接wifi信息
     *
     * @return 是否获取当前连接wifi信息
     */
    private boolean getCurrWifiInfo() {
        // The return value is this connectivity check, so a connected phone whose WifiInfo is null
        // still counts as success. Only an SSID longer than 31 characters turns a connected result
        // into false.
        boolean bool = NetManager.isNetworkConnected(AddIotDeviceWifiConfig.this);
        if (bool) {
            // Reset first so that a network matched in an earlier call cannot leave a stale type
            // when the current SSID has no scan match.
            wifi_encrypt_type = -1;
            WifiInfo wifiInfo = NetManager.getWifiInfo(this);
            if (wifiInfo != null) {
                String ssid = wifiInfo.getSSID();
                // WifiInfo wraps a readable SSID in double quotes, so "Home" becomes Home here. An
                // unquoted name is kept as it is.
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                List<ScanResult> scanResults = NetManager.getScanResults(AddIotDeviceWifiConfig.this);
                if (scanResults != null) {
                    // The first scan result with the same SSID decides the type, and the break
                    // skips any later results with that name.
                    for (ScanResult scanResult : scanResults) {
                        if (scanResult.SSID.equals(ssid)) {
                            String capabilities = scanResult.capabilities;
                            // Checks run in this order: WEP gives 1, both WPA2- and WPA- give 4,
                            // only WPA2- gives 3, only WPA- gives 2, and anything else gives 0.
                            // For example, [WPA-PSK-CCMP][WPA2-PSK-CCMP][ESS] contains both tags
                            // and gives 4, because "WPA2-" alone never contains "WPA-".
                            if (capabilities.contains("WEP")) {
                                wifi_encrypt_type = 1;
                            } else {
                                if (capabilities.contains("WPA2-") && capabilities.contains("WPA-")) {
                                    wifi_encrypt_type = 4;
                                } else if (capabilities.contains("WPA2-")) {
                                    wifi_encrypt_type = 3;
                                } else if (capabilities.contains("WPA-")) {
                                    wifi_encrypt_type = 2;
                                } else wifi_encrypt_type = 0;
                            }
                            break;
                        }
                    }
                }
                // A known SSID overwrites whatever the field held. An unknown one enables the
                // field instead, so the user can type the name by hand.
                if (!UNKNOW_SSID.equals(ssid)) {
                    et_ssid.setText(ssid);
                } else{
                    et_ssid.setEnabled(true);
                }
                // The limit is checked after the field is filled, so a too-long name still appears
                // in the field while the dialog explains the problem and the caller stops.
                if(ssid.length() > 31){
                    ssidInvalidDialog();
                   return false;
                }
            }
        } else {
            // When the phone is not connected, an empty SSID field tells the user to turn on
            // Wi-Fi, and a filled one reports that there is no network. In both cases the method
            // returns false.
            if (TextUtils.isEmpty(et_ssid.getText().trim())) {
                et_ssid.requestFocus();
                ToastUtil.showToastText(getResources().getString(R.string.camera_list_no_open_wifi));
            } else {
                ToastUtil.showToastText(getResources().getString(R.string.add_camera_no_net_tip));
            }
        }
        return bool;
    }

    private void initControl() {
        // Must run before any bound view field is used, because those fields stay null until
        // binding.
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_wifi_config);
        btn_navigate_right.setVisibility(View.GONE);

        // The 21st UID character marks devices that get the 5G guide
        if (!TextUtils.isEmpty(uid) && uid.length() > 20 &&
                (uid.charAt(20) == 'H' || uid.charAt(20) == 'h' ||
                uid.charAt(20) == 'I' || uid.charAt(20) == 'i') ) {
            iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_step2_5g);
            tv_add_camera_tip.setText(R.string.add_camera_wifi_config_tip_5g);
        } else {
            // Any other UID gets the sound-wave guide and tip, including a null or empty UID and
            // one shorter than 21 characters.
            iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_step2_soundwave);
            tv_add_camera_tip.setText(R.string.add_camera_sound_wave_wifi_config_tip);
        }

        // Fine location is requested on Android 8 and later because reading the connected SSID and
        // scan results needs it there. Without it, getCurrWifiInfo only sees the unknown-SSID
        // placeholder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequest permissionRequest = PermissionRequest.getInstance();
            permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(
                    getString(R.string.request_permission_title),
                    "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_location_permission_tip))).
                    setCancelable(true).
                    setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).
                    setCallback(new PermissionCallback() {
                        @Override
                        public boolean onDenied(int requestCode, List<String> permissionList) {
                            // On denial, the activity is handed to LocationHelper.ensureEnabled
                            // and true is returned to the request.
                            LocationHelper.ensureEnabled(AddIotDeviceWifiConfig.this);
                            return true;
                        }

                        @Override
                        public void onGranted(int requestCode) {
                            super.onGranted(requestCode);
                            // Once permission is granted, GPS must also be on. The returned flag
                            // is not needed here because isGPSOpenning shows its own dialog when
                            // GPS is off.
                            isGPSOpenning();
                        }
                    });
            permissionRequest.request();
        }

    }

    /**
     * Returns true only when a LocationManager exists and its GPS provider is enabled. When GPS is
     * off it also opens the settings guide dialog. A missing LocationManager returns false without
     * any dialog.
     */
    private boolean isGPSOpenning() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        if (null != locationManager) {
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                return true;
            } else {
                showSetGPSGuideDialog();
                return false;
            }
        }
        return false;
    }


    /**
     * Reuses the shared confirm dialog layout and relabels its buttons. The settings button opens
     * the system location source screen. When the user comes back, onResume re-reads the Wi-Fi
     * info, so the SSID can appear once location is on.
     */
    private void showSetGPSGuideDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView delete_cancelBtn = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.setting);
        delete_cancelBtn.setText(R.string.s_cancel);
        tv_delete_title.setText(R.string.add_camera_wifi_config_gps_open_tip);
        delete_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, PERMISSIONS_WIFI_SSID);
            }
        });
        delete_cancelBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Shows a single-button notice: the cancel button and the divider between the buttons are
     * hidden, leaving one button that only closes the dialog.
     */
    private void ssidInvalidDialog(){
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
        TextView delete_ok = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        delete_ok.setText(R.string.s_yes);
        tv_delete_title.setText(R.string.wifi_ssid_too_long);
        delete_ok.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Returns false, leaving the screen unchanged, when the trimmed SSID is empty or the visible
     * password has a bad format. A hidden password field is not checked at all.
     */
    private boolean valInput() {

        if(TextUtils.isEmpty(et_ssid.getText().trim())) {
            et_ssid.requestFocus();
            return false;
        } else{
            if(pwi_wifi_pwd.getVisibility() == View.VISIBLE ){
                String wifiPwd = pwi_wifi_pwd.getText().trim();
                // An empty password is allowed here and is handled later by NoPasswordDialog.
                // Otherwise passwords of 8 to 63 characters pass, so a length of 7 or 64 is
                // rejected.
                if( (wifiPwd.length() > 0 && wifiPwd.length() < 8) || wifiPwd.length() > 63){
                    ToastUtil.showLongToast(R.string.wifi_pwd_format_error);
                    return false;
                }
                // The pattern matches a UID of at least 24 letters and digits whose
                // fourth-from-last character is A, C, E or 5 in either case, for example 20
                // characters, then E, then 3 more. For such UIDs, a password containing ']' is
                // rejected.
                if(!TextUtils.isEmpty(uid) && uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}") && wifiPwd.contains("]")){
                    pwi_wifi_pwd.requestFocus();
                    ToastUtil.showLongToast(R.string.add_wifi_pwd_format_err_mtkezlink);
                    return false;
                }
            }

        }

        return true;
    }


    @Override
    public void create() {
        setContentView(R.layout.add_iot_device_wifi_config);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Intent intent = getIntent();
        uid = intent.getStringExtra("iot_device_uid");
        ivid = intent.getStringExtra("iot_device_ivid");
        ip = intent.getStringExtra("iot_device_ip");
        // Defaults used when an extra is missing: port 0, add method 2 and the camera type
        // ordinal. ivid and ip stay null.
        port = intent.getIntExtra("iot_device_port", 0);
        addMethod = intent.getIntExtra("iot_device_add_method", 2);
        deviceType = intent.getIntExtra("iot_device_type", EIotDeviceType.TYPE_CAMERA.ordinal());
        // A missing UID only shows a toast. The screen still opens, and the uid key is later left
        // out of the outgoing extras.
        if (TextUtils.isEmpty(uid)) ToastUtil.showLongToast(R.string.add_camera_uid_blank);

        // Added to the shared ActivityStack list here and removed again in destroy, so the two
        // calls must stay paired.
        ActivityStack.activities.add(this);
        initControl();
    }


    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @Override
    public void onBackPressedCompat() {
        finish();
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_conn})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            case R.id.btn_conn:
                // getCurrWifiInfo runs first, so valInput only checks the fields after the SSID
                // and encryption type are refreshed. If the phone is offline or the SSID is too
                // long, nothing else runs.
                if (getCurrWifiInfo() && valInput()) {

                    // The empty-password path goes through NoPasswordDialog, which builds the same
                    // extras. The keys in both places must be kept in step.
                    if (TextUtils.isEmpty(pwi_wifi_pwd.getText().trim())) {
                        NoPasswordDialog();
                    } else {
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putInt("iot_device_add_method",addMethod);
                        if (!TextUtils.isEmpty(uid)) {
                            bundle.putString("iot_device_uid", uid);
                        }
                        bundle.putString("iot_device_ivid", ivid);
                        bundle.putString("iot_device_ip", ip);
                        bundle.putInt("iot_device_port", port);
                        bundle.putInt("iot_device_type", deviceType);
                        bundle.putString("add_wifi_ssid", et_ssid.getText().trim());
                        bundle.putString("add_wifi_pwd", pwi_wifi_pwd.getText().trim());
                        bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
                        intent.putExtras(bundle);
                        intent.setClass(this, IotDeviceScanHelperActivity.class);
                        startActivity(intent);
                    }
                }
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading here picks up network changes made while the activity was in the background,
        // such as after returning from location settings.
        getCurrWifiInfo();
        pwi_wifi_pwd.refresh();
    }

    @Override
    public void onStop() {
        // Cancels any toast still showing so it does not linger over the next screen.
        ToastUtil.cancelToast();
        super.onStop();
    }

}
