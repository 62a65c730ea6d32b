/*
 * Collects the home Wi-Fi SSID and password that the gateway should join. It forwards them, with
 * the network's security capabilities, to AddGatewayConfigGuideSecActivity. On Android 8.0+
 * creation requests fine location permission and, once granted, checks that GPS is on, offering
 * the location settings otherwise. Each resume fills the SSID from the current Wi-Fi connection
 * and looks up its capabilities in the scan results. The connect button reads that state again and
 * validates the input, then either forwards at once or, for an empty password, first asks the user
 * to confirm.
 */
package com.zendevo.zendevo.module.add;

import android.Manifest;
import android.app.Dialog;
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
import permission.PermissionRequest;

import rationale.PermissionRationale;

import location.LocationHelper;

import log.Logger2;

import java.util.List;

public class AddGatewayWifiConfig extends BaseActivity_Add implements View.OnClickListener {
    public interface ConnectCallback {
        public void onResult(boolean result);
    }

    /**
     * The placeholder the platform reports as the SSID when the real name is withheld; when it
     * appears, the field is made editable instead of filled.
     */
    private static final String UNKNOW_SSID = "<unknown ssid>";
    @BindView(R.id.et_ssid)
    CommonEditText et_ssid;
    @BindView(R.id.pwi_wifi_pwd)
    CommonEditText pwi_wifi_pwd;
    /**
     * Request code used when opening the location source settings from the GPS guide dialog.
     */
    private final static int PERMISSIONS_WIFI_SSID = 2;
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    /**
     * Capabilities string of the scan result whose SSID matches the connected network; it keeps
     * its last value, null at first, when no match is found.
     */
    private String capabilities;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_gateway_wifi_config);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ActivityStack.activities.add(this);
        ButterKnife.bind(this);
        navigate_title.setText(R.string.add_camera_wifi_config);
        // The permission request runs only on API 26 and above; on earlier versions onResume reads
        // the Wi-Fi info without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            PermissionRequest request = PermissionRequest.getInstance();
            request.setRequestCode(2).setRationale(new PermissionRationale(
                    getString(R.string.request_permission_title),
                    "\u201c" + getString(com.qq.e.R.string.app_name) + "\u201d" + getString(R.string.request_location_permission_tip))).setShowRationale(true)
                    .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
                            @Override
                            public boolean onDenied(int requestCode, List<String> permissions) {
                                // On denial the user is sent to the app's permission settings.
                                LocationHelper.openPermissionSettings(AddGatewayWifiConfig.this);
                                return true;
                            }

                            @Override
                            public void onGranted(int requestCode) {
                                super.onGranted(requestCode);
                                isGPSOpenning();
                            }
                        });
            request.request();
        }
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    /**
     * Returns whether the GPS provider is enabled and shows the guide dialog when it is not; a
     * missing LocationManager counts as off and shows no dialog.
     */
    private boolean isGPSOpenning() {
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager != null) {
            boolean gpsOpenning = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            if (!gpsOpenning) {
                showSetGPSGuideDialog();
            }
            return gpsOpenning;
        } else {
            return false;
        }
    }

    private void showSetGPSGuideDialog() {
        // The shared confirm layout is relabelled: delete_ok becomes the settings button and
        // delete_cancel the cancel button.
        final Dialog dialog = new Dialog(this, R.style.myDialog);

        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView btnCancel = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView btnSetting = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tv_delete_title);

        btnSetting.setText(R.string.setting);
        btnCancel.setText(R.string.s_cancel);
        tvContent.setText(R.string.add_camera_wifi_config_gps_open_tip);

        btnSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // Location settings open for a result, with PERMISSIONS_WIFI_SSID as the request
                // code.
                startActivityForResult(intent, PERMISSIONS_WIFI_SSID);
            }
        });
        btnCancel.setOnClickListener(v -> {
            dialog.dismiss();
        });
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
        // Read on every resume, so coming back from system settings refreshes the SSID and
        // capabilities.
        getCurrWifiInfo();
        pwi_wifi_pwd.refresh();
    }

    @Override
    public void onStop() {
        ToastUtil.cancelToast();
        super.onStop();
    }

    private boolean getCurrWifiInfo() {
        boolean isOn = NetManager.isWifiEnabled(this);
        if (isOn) {
            WifiInfo info = NetManager.getWifiInfo(this);
            if (info != null) {
                // getSSID can wrap the name in double quotes, while ScanResult.SSID has none, so
                // the quotes are stripped before comparing; for example "\"Home\"" becomes Home.
                String ssid = info.getSSID();
                if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
                    ssid = ssid.substring(1, ssid.length() - 1);
                }
                List<ScanResult> scanRessults = NetManager.getScanResults(this);
                if (scanRessults != null) {
                    for (ScanResult scanResult : scanRessults) {
                        // The first match wins, so several access points sharing one SSID all
                        // yield the first one's capabilities.
                        if (scanResult.SSID.equals(ssid)) {
                            capabilities = scanResult.capabilities;
                            Logger2.info("", "ssid:" + scanResult.SSID + ",,capabilities:" + capabilities);
                            break;
                        }
                    }
                }

                // For the unknown placeholder the field is only enabled and keeps whatever text it
                // already holds.
                if (!UNKNOW_SSID.equals(ssid)) {
                    et_ssid.setText(ssid);
                } else {
                    et_ssid.setEnabled(true);
                }
            }
        } else {
            // With Wi-Fi off, an empty SSID field gets focus and the no-Wi-Fi toast, while a
            // filled field gets the no-network tip.
            if (TextUtils.isEmpty(et_ssid.getText().trim())) {
                et_ssid.requestFocus();
                ToastUtil.showToastText(getResources().getString(R.string.camera_list_no_open_wifi));
            } else {
                ToastUtil.showToastText(getResources().getString(R.string.add_camera_no_net_tip));
            }
        }

        return isOn;
    }

    private boolean valInput() {
        if (TextUtils.isEmpty(et_ssid.getText().trim())) {
            et_ssid.requestFocus();
            return false;
        }
        if (pwi_wifi_pwd.getVisibility() == View.VISIBLE) {
            String pwd = pwi_wifi_pwd.getText().trim();
            // An empty password passes here as an open network, but lengths 1–7 or above 63 fail.
            // For example, "abc" (3 characters) is rejected and an 8-character password passes.
            // The check runs only while the password field is visible.
            if ((pwd.length() > 0 && pwd.length() < 8) || pwd.length() > 63) {
                ToastUtil.showLongToast(R.string.wifi_pwd_format_error);
                return false;
            }
        }
        return true;
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_conn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_conn:
                // Wi-Fi state and capabilities are refreshed at click time rather than taken from
                // the last onResume.
                boolean isWifiOn = getCurrWifiInfo();
                if (isWifiOn && valInput()) {
                    String pwd = pwi_wifi_pwd.getText().trim();
                    // A non-empty password forwards at once; an empty one first goes through
                    // NoPasswordDialog.
                    if (!TextUtils.isEmpty(pwd)) {
                        Intent intent = new Intent();
                        Bundle b1 = new Bundle();
                        // Both values are trimmed before they go to
                        // AddGatewayConfigGuideSecActivity under these keys, so surrounding spaces
                        // are dropped.
                        b1.putString("add_gateway_ssid", et_ssid.getText().trim());
                        b1.putString("add_gateway_pw", pwi_wifi_pwd.getText().trim());
                        b1.putString("add_gateway_capabilities", capabilities);
                        intent.putExtras(b1);
                        intent.setClass(this, AddGatewayConfigGuideSecActivity.class);
                        startActivity(intent);
                    } else {
                        NoPasswordDialog();
                    }
                }
                break;
        }
    }

    private void NoPasswordDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_no_password_tip_dialog);
        dialog.show();
        // The dialog is not cancelable, so the user must choose one of its two options.
        dialog.setCancelable(false);

        TextView fill_in_the_password = (TextView) dialog.findViewById(R.id.fill_in_the_password);
        TextView leave_it_blank = (TextView) dialog.findViewById(R.id.leave_it_blank);

        fill_in_the_password.setOnClickListener(v -> dialog.dismiss());
        // Leaving the password blank forwards the same three extras as the direct path, with an
        // empty password.
        leave_it_blank.setOnClickListener(v -> {
            dialog.dismiss();
            Intent intent = new Intent();
            Bundle b1 = new Bundle();
            b1.putString("add_gateway_ssid", et_ssid.getText().trim());
            b1.putString("add_gateway_pw", pwi_wifi_pwd.getText().trim());
            b1.putString("add_gateway_capabilities", capabilities);
            intent.putExtras(b1);
            intent.setClass(this, AddGatewayConfigGuideSecActivity.class);
            startActivity(intent);

        });
    }

    /**
     * Back finishes the activity, just like the left navigation button.
     */
    @Override
    public void onBackPressedCompat() {
        finish();
    }
}
