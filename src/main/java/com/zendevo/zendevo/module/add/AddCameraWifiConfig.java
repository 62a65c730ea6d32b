/*
 * Collects the Wi-Fi SSID and password that a device being added should join, then hands them to
 * the next step of the add flow. Whenever the screen resumes, and after location permission is
 * granted, getCurrWifiInfo reads the connected network, works out its encryption type from the
 * scan results, and fills in the SSID and any stored password, unless the user has edited the SSID
 * by hand. The connect button runs getCurrWifiInfo(false), then valInput, then an optional 5G
 * warning, and finally continueNextStep and NextStep, which pick the next activity from addType,
 * add_camera_type, uid and token. The fields isManualChangeWifi, current_ssid and
 * wifi_encrypt_type carry state between these calls.
 */
package com.zendevo.zendevo.module.add;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.net.NetManager;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.module.add.view.AddCameraVideo;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyio.sdk.IvyIoSdkJni;
import com.ivyiot.IvySmart.R;

import app.dialog.AddDeviceAboutWifiDialog;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;

import permission.PermissionRequest;
import permission.PermissionCallback;

import rationale.PermissionRationale;

import log.AddReport;
import log.Logger2;

import prefs.AppSettings;

import java.util.List;

public class AddCameraWifiConfig extends BaseActivity_Add implements OnClickListener {

	/**
	 * Request code for the system Wi-Fi settings screen. It is the only code onActivityResult acts
	 * on.
	 */
	private static final int WIFI_SETTING_REQUEST_CODE = 0x1;
	/**
	 * The placeholder Android reports in WifiInfo.getSSID when it cannot reveal the network name.
	 * It is compared after quote stripping, so that no auto-fill happens for it.
	 */
	private static final String UNKNOW_SSID = "<unknown ssid>";
	/**
	 * Used both as the location-permission request code and as the request code for the location
	 * settings screen. onActivityResult does not handle it.
	 */
	private static final int PERMISSIONS_WIFI_SSID = 2; //申请Wifi权限
	/**
	 * Ordinal of an EAddCameraType, always compared through ordinal(). create defaults it to
	 * TYPE_IPC when the extra is absent.
	 */
	private int add_camera_type;
	/**
	 * Read in create with a default of 2. NextStep and loadEzlink2Video branch on the values 2 and
	 * 10.
	 */
	private int addType;
	private String uid;
	/**
	 * Filled in NextStep from the "add_iot_token" extra. A non-empty value is required for the
	 * AddIvyDeviceControlActivity route.
	 */
	private String token;
	@BindView(R.id.et_ssid)
	CommonEditText et_ssid;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.pwi_wifi_pwd)
	CommonEditText pwi_wifi_pwd;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.tv_how_add_camera)
	TextView tv_how_add_camera;
	@BindView(R.id.iv_wifi_config_guide)
	ImageView iv_wifi_config_guide;
	@BindView(R.id.iv_goto_wifi_list)
	ImageView iv_goto_wifi_list;
	@BindView(R.id.tv_add_camera_tip)
	TextView tv_add_camera_tip;
	@BindView(R.id.ly_include)
	View ly_include;
	@BindView(R.id.ly_navigate_right_livechat)
	RelativeLayout ly_navigate_right_livechat;
	@BindView(R.id.a_vv_add_camera_video)
	AddCameraVideo a_vv_add_camera_video;
	/**
	 * Stays -1 until getCurrWifiInfo finds a scan result matching the connected SSID. The values
	 * are 0 open/other, 1 WEP, 2 WPA, 3 WPA2 and 4 mixed WPA/WPA2. NextStep forwards it as a byte
	 * extra.
	 */
	private byte wifi_encrypt_type = -1; // 默认-1
	/**
	 * While true, getCurrWifiInfo leaves both input fields alone. The SSID listener sets it, and
	 * it is reset before opening Wi-Fi settings, when GPS is off, and when Wi-Fi is found disabled
	 * on return from settings.
	 */
	private boolean isManualChangeWifi = false;
	/**
	 * The SSID last auto-filled into et_ssid. While it is empty, the input listener never flags a
	 * manual change.
	 */
	private String current_ssid = "";
	/**
	 * Routes to the next screen by reusing this activity's own launching intent, so every incoming
	 * extra is forwarded along with the bundle. Branch order decides the route. For example, a
	 * doorbell whose uid passes isNewDevice and that has a token goes to
	 * AddIvyDeviceControlActivity, because that test comes before the doorbell/QR branch.
	 */
	private void NextStep() {
		Intent intent = getIntent();
		token = intent.getStringExtra("add_iot_token");
		Bundle bundle = new Bundle();
		bundle.putInt("add_device_type", addType);
		// The key is omitted rather than sent empty when there is no uid.
		if (!TextUtils.isEmpty(uid))
			bundle.putString("add_device_uid", uid);
		bundle.putInt("add_camera_type", add_camera_type);
		// The SSID and password are taken from what the fields hold at tap time, which may differ
		// from the detected network.
		bundle.putString("add_wifi_ssid", et_ssid.getText());
		bundle.putString("add_wifi_pwd", pwi_wifi_pwd.getText());
		bundle.putByte("add_wifi_encrypt_type", wifi_encrypt_type);
		if (getIntent() != null){
			bundle.putBoolean("is_new_iot_platform", getIntent().getBooleanExtra("is_new_iot_platform",false));
		}

		// Ring-bell devices get their network details forwarded. The port defaults to 0 when the
		// extra is missing.
		if (add_camera_type == EAddCameraType.TYPE_RINGBELL.ordinal() ) {
			if (getIntent() != null) {
				bundle.putString("iot_device_ivid", getIntent().getStringExtra("iot_device_ivid"));
				bundle.putString("iot_device_ip", getIntent().getStringExtra("iot_device_ip"));
				bundle.putString("iot_device_mac", getIntent().getStringExtra("iot_device_mac"));
				bundle.putInt("iot_device_port", getIntent().getIntExtra("iot_device_port", 0));
			}
			intent.putExtras(bundle);
			intent.setClass(this, RingbellSoundWaveActivity.class);

		} else if ( (10 == addType || CommonUtils.isNewDevice(uid))
				&& !TextUtils.isEmpty(token)) {
			intent.putExtras(bundle);
			intent.setClass(this, AddIvyDeviceControlActivity.class);

		} else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
			intent.putExtras(bundle);
			intent.setClass(this, AddDeviceGuideTip2Activity.class);

		} else if (add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal() || add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
			intent.putExtras(bundle);
			intent.setClass(this, AddDeviceGuideTip4Activity.class);

		}else if (2 == addType || add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()
				|| add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal() || add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal() || add_camera_type == EAddCameraType.TYPE_IPC_V5P .ordinal()
			    || add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
			intent.putExtras(bundle);
			intent.setClass(this, ScanGenerateQRActivity.class);
		} else {
			intent.putExtras(bundle);
			intent.setClass(this, AddCameraControl.class);
		}
		// The activity is not finished, so back from the next screen returns here with the fields
		// intact.
		startActivity(intent);
	}

	/**
	 * 无密码提示
	 */
	private void NoPasswordDialog() {
		// Non-cancelable, so the user must choose. "Fill in" only dismisses so the password can be
		// typed. "Leave blank" goes straight to NextStep.
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_no_password_tip_dialog);
		dialog.show();
		dialog.setCancelable(false);
		TextView fill_in_the_password = (TextView) dialog.findViewById(R.id.fill_in_the_password);
		TextView leave_it_blank = (TextView) dialog.findViewById(R.id.leave_it_blank);
		fill_in_the_password.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		leave_it_blank.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Calling NextStep directly skips the password storage, the SSID report and the
				// analytics event done in continueNextStep.
				NextStep();

			}
		});
	}

	/**
	 * wifi名称或密码中含有反斜杠或者等号
	 */
	private boolean containsBackslashOrEqual(String input) {
		// Null or empty input gives false. For example "a=b" and "a\b" give true, and "ab" gives
		// false.
		return !TextUtils.isEmpty(input) && (input.contains("\\") || input.contains("="));
	}

	/**
	 * Runs only after validation has passed. An empty password shows the no-password prompt
	 * instead of proceeding. Otherwise the password is saved under the typed SSID, a report is
	 * sent, and NextStep starts the next screen.
	 */
	private void continueNextStep() {
		String pwd = pwi_wifi_pwd.getText();
		if (TextUtils.isEmpty(pwd)) {
			NoPasswordDialog();
		} else {
			// The 5G report covers only uids longer than 20 characters that are not dual-band, and
			// only while Wi-Fi is connected.
			if (!TextUtils.isEmpty(uid) && uid.length() > 20) {
				if (!CommonUtils.isDualBandUid(uid) && NetManager.isWifiConnected(AddCameraWifiConfig.this)) {
					NetManager.getWifiInfo(AddCameraWifiConfig.this);
					// The test is on the name only and is case-sensitive: "Home_5G" matches and
					// "Home_5g" does not.
					if (et_ssid.getText().endsWith("5G")){
						AddReport.report(CommonUtils.getLogKeyPrefix(2)+uid, "logAddDeviceFailedConfig","device 2.4g" + " current 5g");
					}
				}
			}
			// Keyed by the typed SSID, so getCurrWifiInfo can prefill this password the next time
			// that SSID is detected.
			new AppSettings(ZendevoApplication.getInstance()).putStringValue(et_ssid.getText(), pwd);
			if (!TextUtils.isEmpty(et_ssid.getText())) {
				// NO_WRAP keeps the Base64 value on one line with no trailing newline.
				AddReport.report("DISS_A", Base64.encodeToString(et_ssid.getText().getBytes(), Base64.NO_WRAP), null);
			}

			NextStep();
			AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_Wifi", null, null);
		}
	}

	/**
	 * 获取wifi相关信息
	 * 
	 * @return 是否wifi已经打开
	 */
	private boolean getCurrWifiInfo(boolean autoFill) {
		// Returns false when Wi-Fi is not connected or the detected SSID is over 31 characters. In
		// every other case it returns true, including when no WifiInfo is available. autoFill true
		// may overwrite both fields. The connect button passes false, so only the encryption type
		// and the analytics event are refreshed.
		boolean wifiOpened = NetManager.isWifiConnected(AddCameraWifiConfig.this);
		if (!wifiOpened) {
			// Each branch shows a toast and returns false. Which toast appears depends on whether
			// the SSID field is empty.
			if (TextUtils.isEmpty(et_ssid.getText())) {
				et_ssid.requestFocus();
				et_ssid.setText("");
				ToastUtil.showToastText(getResources().getString(R.string.camera_list_no_open_wifi));
			} else {
				ToastUtil.showToastText(getResources().getString(R.string.add_camera_no_net_tip));
			}
			return false;
		}
		WifiInfo wifiInfo = NetManager.getWifiInfo(this);
		// With no WifiInfo the method reports success but skips detection and auto-fill, so
		// wifi_encrypt_type keeps its previous value.
		if (wifiInfo == null) {
			return true;
		}
		String ssid = wifiInfo.getSSID();
		// Android returns the SSID wrapped in double quotes when it decodes as UTF-8. For example
		// "\"Home\"" becomes "Home" here, so it can match ScanResult.SSID, which has no quotes.
		if (ssid.startsWith("\"") && ssid.endsWith("\"")) {
			ssid = ssid.substring(1, ssid.length() - 1);
		}

		// 判断当前网络的加密方式
		List<ScanResult> scanResults = NetManager.getScanResults(this);
		// The encryption type is left unchanged if scanning yields null or no entry has the same
		// SSID.
		if (scanResults != null) {
			for (ScanResult scanResult : scanResults) {
				// Only the first scan entry with this SSID is used.
				if (scanResult.SSID.equals(ssid)) {
					
					String capabilities = scanResult.capabilities;
					// The order and the trailing dashes matter. "[WPA2-PSK-CCMP]" does not contain
					// "WPA-", so it maps to 3. "[WPA-PSK-TKIP][WPA2-PSK-CCMP]" maps to 4, and
					// "[ESS]" maps to 0. WEP is tested first and wins over any other marker.
					if (capabilities.contains("WEP")) { // 兼容老的摄像机
						wifi_encrypt_type = 1;
					} else if (capabilities.contains("WPA2-") && capabilities.contains("WPA-")) {
						wifi_encrypt_type = 4;
					} else if (capabilities.contains("WPA2-")) { // wpa2
						wifi_encrypt_type = 3;
					} else if (capabilities.contains("WPA-")) { // wpa
						wifi_encrypt_type = 2;
					} else {
						wifi_encrypt_type = 0;
					}
					break;
				}
			}
		}

		// 未手动修改wifi时，自动填入当前wifi及其保存的密码
		if (!isManualChangeWifi) {
			// If the SSID cannot be read, a typed SSID is kept. The fields are only cleared when
			// the SSID field is already empty.
			if (!UNKNOW_SSID.equals(ssid)) {
				// With autoFill false, nothing in the fields changes here.
				if(autoFill){
					AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
					String storedPwd = appSettings.getStringValue(ssid);
					// The password field is cleared when nothing is stored, so a password from a
					// previously shown network does not stay beside a new SSID.
					if (!TextUtils.isEmpty(storedPwd)) {
						pwi_wifi_pwd.setText(storedPwd);
					} else {
						pwi_wifi_pwd.setText("");
					}
					// current_ssid is set before the text. If setText fires the input listener,
					// the text then equals current_ssid and is not counted as a manual change.
					current_ssid = ssid;
					et_ssid.setText(ssid);
				}
			} else {// 无法获取当前wifi名称
				if (!TextUtils.isEmpty(et_ssid.getText())) {
				} else {
					et_ssid.setText("");
					pwi_wifi_pwd.setText("");
				}
			}
		}

		// Checks the detected SSID, not the field. A 32-character name shows the too-long dialog
		// and blocks the connect flow.
		if (ssid.length() > 31) {
			ssidInvalidDialog();
			return false;
		}

		Bundle bundle = new Bundle();
		// The frequency sets "2.4G". An SSID ending in "5G" then overwrites the type whatever the
		// frequency, and with neither the event carries an empty bundle.
		if (is24GHzWifi(wifiInfo.getFrequency())) {
			bundle.putString("type", "2.4G");
		}
		if (et_ssid.getText().endsWith("5G")){
			bundle.putString("type", "5G");
		}
		AnalyticsTracker.getInstance().logCameraEvent("WIFI_type",bundle,null);
		return true;
	}

	/**
	 * Must run after setContentView so ButterKnife can bind the inflated views. The guide image
	 * and tip text come from the first matching branch, tested first by add_camera_type and then,
	 * in some branches, by uid pattern.
	 */
	private void initControl() {
		ButterKnife.bind(this);
		navigate_title.setText(R.string.add_camera_wifi_config);
		btn_navigate_right.setVisibility(View.GONE);
		// Gives both input layouts a 54dp height, converted to pixels for the current screen
		// density.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(this, 54.0F));
		et_ssid.inputLayout.setLayoutParams(params);
		pwi_wifi_pwd.inputLayout.setLayoutParams(params);
		if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_photo_doorbell_connection);
			tv_add_camera_tip.setText(R.string.wifi_config_photodoorbell);
		} else if (add_camera_type == EAddCameraType.TYPE_RINGBELL.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.add_ringbell_wifi_connection_5g);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
			if (CommonUtils.isDualUid(uid)) {
				iv_wifi_config_guide.setImageResource(R.drawable.add_device_step3_dual);
			} else {
				iv_wifi_config_guide.setImageResource(R.drawable.add_doorbell_wifi_connection_5g);
			}
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.add_spotcam_wifi_connection_5g);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));

		} else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.add_floodlight_wifi_connection_5g);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_pic_soundwave_r5);
			tv_add_camera_tip.setText(R.string.add_camera_sound_wave_wifi_config_tip);
		} else if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24))) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_uy8m_pic);
			tv_add_camera_tip.setText(R.string.add_camera_wifi_config_tip_5g);
		} else if(add_camera_type == EAddCameraType.TYPE_ALARM_HOST_1.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_alarm_host3);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if(add_camera_type == EAddCameraType.TYPE_ALARM_HOST_2.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_alarm_host2);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if(add_camera_type == EAddCameraType.TYPE_ALARM_HOST_3.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_alarm_host1);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		}  else if(add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_v5p_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if(add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_sd2h_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_c5m_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if(add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_sd8p_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		}else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_r8m_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_pd5_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if(add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) { //ivy新云平台设备WiFi联网配置
			LinearLayout.LayoutParams iv_wificonfig_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv_wificonfig_params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
			iv_wifi_config_guide.setLayoutParams(iv_wificonfig_params);
			if (!TextUtils.isEmpty(uid) && uid.length() > 20 && CommonUtils.isDualBandUid(uid)) { //双频
				iv_wifi_config_guide.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_wifi_config_pic2 : R.drawable.dm_wifi_config_pic2);
				tv_add_camera_tip.setText(R.string.add_device_wifi_config_tip_5g);
			} else { //单频
				iv_wifi_config_guide.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_wifi_config_pic1 : R.drawable.dm_wifi_config_pic1);
				tv_add_camera_tip.setText(R.string.add_device_wifi_config_4g_tip);
			}
		} else if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(20, 24)) ) {
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_uy8m_pic);
			tv_add_camera_tip.setText(R.string.add_device_wifi_config_input_password);
		} else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_bp4_pic);
			tv_add_camera_tip.setText(R.string.wifi_config_doorbell);
		} else if (!TextUtils.isEmpty(uid) && CommonUtils.isLowPowerUid(uid)){
			iv_wifi_config_guide.setImageResource(R.drawable.low_power_wifi_connection_pic);
			tv_add_camera_tip.setText(R.string.wifi_config_doorbell);
		} else if(add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_pic_soundwave_d8p);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		} else if(add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_pic_soundwave_l8m);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		}else if(add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_pd8_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		}else if(add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_c5w_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		}else if(add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()){
			iv_wifi_config_guide.setImageResource(R.drawable.wifi_connection_x5v7_r5v7_pic);
			tv_add_camera_tip.setText(getString(R.string.wifi_config_doorbell));
		}else {// 其他设备WiFi联网配置
			LinearLayout.LayoutParams iv_wificonfig_params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			iv_wificonfig_params.gravity = Gravity.CENTER_HORIZONTAL|Gravity.CENTER_VERTICAL;
			iv_wifi_config_guide.setLayoutParams(iv_wificonfig_params);
			if (!TextUtils.isEmpty(uid) && uid.length() > 20 && CommonUtils.isDualBandUid(uid)) { //双频
				iv_wifi_config_guide.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_wifi_config_pic2 : R.drawable.dm_wifi_config_pic2);
				tv_add_camera_tip.setText(R.string.add_device_wifi_config_tip_5g);
			} else { //单频
				iv_wifi_config_guide.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_wifi_config_pic1 : R.drawable.dm_wifi_config_pic1);
				tv_add_camera_tip.setText(R.string.add_device_wifi_config_4g_tip);
			}
		}

		// Flags a manual change once the field reports input and its text differs from the
		// auto-filled SSID. The flag is never cleared here.
		et_ssid.setEditExpandFuncListener(new CommonEditText.EditExpandFuncListener() {
			@Override
			public void haveInput(boolean isOpen) {
				if (isOpen && !TextUtils.isEmpty(current_ssid) && !et_ssid.getText().equals(current_ssid)){
					isManualChangeWifi = true;
				}
			}

			@Override
			public void visibleTip() {

			}

			@Override
			public void focusValidate(String type) {

			}
		});
	}

	/**
	 * Only the GPS provider is checked. When it is off, the manual-edit flag is reset and the
	 * location settings prompt is shown. When there is no LocationManager the result is false.
	 * Callers continue only on true.
	 */
	private boolean isGPSOpenning(){
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (locationManager != null){
			boolean isGPSProviderOpen = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
			if (!isGPSProviderOpen){
				isManualChangeWifi = false;
				showSetGPSGuideDialog();
			}
			return isGPSProviderOpen;
		}
		return false;
	}

	/**
	 * For addType 2 with one of the listed camera types nothing changes, so the how-to link and
	 * video keep their current visibility. Every other combination hides both.
	 */
	private void loadEzlink2Video() {
		if (2 == addType
				&& (add_camera_type == EAddCameraType.TYPE_IPC.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()
					|| add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()
					)) {

		} else {
			tv_how_add_camera.setVisibility(View.GONE);
			a_vv_add_camera_video.setVisibility(View.GONE);
		}
	}

	/**
	 * Listens on the app-local broadcast bus for the chat SDK's restore-id action. A failure is
	 * printed and swallowed.
	 */
	private void registerLiveChatReceiver() {
		try {
			Logger2.debug("","fix728 livechat " + "registerLiveChatReceiver...");
			IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
			LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * The location settings screen is opened with PERMISSIONS_WIFI_SSID. onActivityResult ignores
	 * that code, and the Wi-Fi details are refreshed on return by onResume instead.
	 */
	private void showSetGPSGuideDialog(){
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView dialog_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView dialog_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		dialog_ok.setText(R.string.setting);
		dialog_cancel.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.add_camera_wifi_config_gps_open_tip);
		dialog_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 进入系统定位设置界面
				Intent intent = new Intent();
				intent.setAction(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
				startActivityForResult(intent,PERMISSIONS_WIFI_SSID);
			}
		});
		dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shown when a device that is not dual-band is about to be set up on an SSID ending in "5G".
	 * Switching opens Wi-Fi settings, and cancel only dismisses. Neither choice continues the add
	 * flow.
	 */
	private void showTipDialog() {
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		TextView dialog_cancel = (TextView) dialog.findViewById(R.id.delete_cancel);
		TextView dialog_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		dialog_ok.setText(R.string.s_switch_wifi);
		dialog_cancel.setText(R.string.s_cancel);
		tv_delete_title.setText(R.string.device_not_support_5G_tip);
		dialog_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// 进入系统wifi设置界面
				startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS),WIFI_SETTING_REQUEST_CODE);
			}
		});
		dialog_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Hides the surrounding layout while the video is full-screen landscape and restores it in
	 * portrait. setActivity is called before show. The entry point is the how-to link listener set
	 * in onResume.
	 */
	private void showVideo() {
		a_vv_add_camera_video.setOnClickFullScreen(new AddCameraVideo.FullScreenListener() {
			@Override
			public void onPortrait() {
				if (ly_include != null) {
					ly_include.setVisibility(View.VISIBLE);
				}
			}
			@Override
			public void onLandscape() {
				if (ly_include != null) {
					ly_include.setVisibility(View.GONE);
				}
			}
		});
		a_vv_add_camera_video.setActivity(this);
		a_vv_add_camera_video.show();
	}

	/**
	 * wifi名称过长提示
	 */
	private void ssidInvalidDialog() {
		// Single-button notice: the cancel button and its divider are hidden, and OK only
		// dismisses.
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
		dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
		TextView dialog_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		dialog_ok.setText(R.string.s_yes);
		tv_delete_title.setText(R.string.wifi_ssid_too_long);
		dialog_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * 注销中会收到通知的广播
	 */
	private void unRegisterLiveChatReceiver() {
		try {
			// The field is nulled after unregistering, so a second call does nothing. Any
			// exception is printed and swallowed so destroy can go on.
			if (null != liveChatBroadcastReceiver) {
				LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
				liveChatBroadcastReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * An empty SSID fails silently apart from moving focus. An SSID containing a backslash or '='
	 * shows a dialog. The password rules below apply only while the password field is visible.
	 */
	private boolean valInput() {
		String ssid = et_ssid.getText();
		if (TextUtils.isEmpty(ssid)) {
			et_ssid.requestFocus();
			return false;
		}
		if (containsBackslashOrEqual(ssid)) {
			et_ssid.requestFocus();
			wifiPwdBackslashEqualInvalidDialog();
			return false;
		}

		if (pwi_wifi_pwd.getVisibility() == View.VISIBLE) {
			String wifiPwd = pwi_wifi_pwd.getText();
			// An empty password passes and is handled later by the no-password prompt. Lengths 1
			// to 7 and over 63 fail. For example "abc" is rejected and "abcdefgh" is accepted.
			if ((wifiPwd.length() > 0 && wifiPwd.length() < 8) || wifiPwd.length() > 63) {
				ToastUtil.showLongToast(R.string.wifi_pwd_format_error);
				return false;
			}
			if (containsBackslashOrEqual(wifiPwd)) {
				pwi_wifi_pwd.requestFocus();
				wifiPwdBackslashEqualInvalidDialog();
				return false;
			}

			if (!TextUtils.isEmpty(uid)) {
				// For uids the SDK reports as type 0, '[' is refused in the SSID or the password.
				if (IvyIoSdkJni.getDeviceUidType(uid) == 0) {
					if (ssid.contains("[") || (!TextUtils.isEmpty(wifiPwd) &&  wifiPwd.contains("["))) {
						pwi_wifi_pwd.requestFocus();
						ToastUtil.showLongToast(R.string.add_wifi_pwd_format_err_ivy);
						return false;
					}
				} else if (uid.matches("[a-zA-Z0-9]{20,}[AaCcEe5][a-zA-Z0-9]{3}")) {
					if (wifiPwd.contains("]")) {
						pwi_wifi_pwd.requestFocus();
						ToastUtil.showLongToast(R.string.add_wifi_pwd_format_err_mtkezlink);
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * wifi密码含有特殊字符的提示
	 */
	private void wifiPwdBackslashEqualInvalidDialog() {
		// Same single-button layout as ssidInvalidDialog, with text about backslashes and equals
		// signs.
		final Dialog dialog = new Dialog(this, R.style.myDialog);
		dialog.setContentView(R.layout.common_confirm_dialog);
		dialog.show();
		dialog.findViewById(R.id.delete_cancel).setVisibility(View.GONE);
		dialog.findViewById(R.id.view_midd_line).setVisibility(View.GONE);
		TextView dialog_ok = (TextView) dialog.findViewById(R.id.delete_ok);
		TextView tv_delete_title = (TextView) dialog.findViewById(R.id.tv_delete_title);
		dialog_ok.setText(R.string.s_yes);
		tv_delete_title.setText(R.string.add_wifi_pwd_format_err_ivy_backslash_equal);
		dialog_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * When the chat SDK announces a generated restore id, the id is read from the Freshchat user.
	 * It is kept on the Account singleton and persisted through AppSettings.
	 */
	BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
		// 注册成功会收到通知
		@Override
		public void onReceive(Context context, Intent intent) {
			String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
			Logger2.debug("", "fix728 livechat " + "registerLiveChatReceiver onReceive restoreId=" + restoreId);
			Account.getInstance().setFreeChatRestoreId(restoreId);
			AppSettings appSettings = new AppSettings(ZendevoApplication.getInstance());
			appSettings.setFreeChatRestoredId(restoreId);
		}
	};

	@Override
	public void create() {
		// The layout is set first because initControl binds views from it. The uid and type extras
		// are read before initControl, which branches on them.
		setContentView(R.layout.add_camera_wifi_config);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		Intent intent = getIntent();
		uid = intent.getStringExtra("add_device_uid");
		addType = intent.getIntExtra("add_device_type", 2);
		add_camera_type = intent.getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
		// The missing-uid warning is skipped for ring-bell, photo-doorbell and IoT camera types.
		// It is only a toast, so the screen still opens.
		if (TextUtils.isEmpty(uid) && add_camera_type != EAddCameraType.TYPE_RINGBELL.ordinal()
				&& add_camera_type != EAddCameraType.TYPE_PHOTODOOEBELL.ordinal() && add_camera_type != EAddCameraType.TYPE_IOT_IPC.ordinal()){
			ToastUtil.showLongToast(R.string.add_camera_uid_blank);
		}
		// destroy removes this entry again.
		ActivityStack.activities.add(this);
		initControl();
		tv_how_add_camera.setVisibility(View.GONE);
		// On Android 8.0 and later, fine location is requested before Wi-Fi details are read.
		// Granting refreshes the fields and adjusts the video section only when GPS is on. Denial
		// shows a second rationale. Older versions adjust the video section at once.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
			final PermissionRequest permissionRequest = PermissionRequest.getInstance();
			permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(getString(R.string.request_permission_title),
					"“" + getString(R.string.app_name) + "”" + getString(R.string.request_location_permission_tip))).setCancelable(true)
					.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
				//拒绝权限
				@Override
				public boolean onDenied(int requestCode, List<String> permissions) {
					if(null!=permissionRequest){
						permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_location_no_permission_title),
								"“" + getString(R.string.app_name) + "”" + getString(R.string.request_location_no_permission_des)));
					}
					return true;
				}
				//同意权限
				@Override
				public void onGranted(int requestCode) {
					super.onGranted(requestCode);
					getCurrWifiInfo(true);
					if(isGPSOpenning()){
						loadEzlink2Video();
					}
				}
			});
			permissionRequest.request();
		}else {
			loadEzlink2Video();
		}
	}
	/**
	 * Unregisters the chat receiver, releases the video and removes this screen from
	 * ActivityStack.activities, undoing create.
	 */
	@Override
	public void destroy() {
		// 注销接收ChatId的广播
		unRegisterLiveChatReceiver();
		if (null != a_vv_add_camera_video) {
			a_vv_add_camera_video.release();
		}
		ActivityStack.activities.remove(this);
	}

	/**
	 * Only the Wi-Fi settings return is handled here, and only when Wi-Fi is now disabled. In
	 * every case onResume runs afterwards and calls getCurrWifiInfo(true), so resetting the flag
	 * here lets that call auto-fill.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == WIFI_SETTING_REQUEST_CODE) { //跳至wifi设置页面，从该页面返回并检测wifi开关状态
			final WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			if (!wifiManager.isWifiEnabled()) {
				isManualChangeWifi = false;
				getCurrWifiInfo(true);
			}
		}


	}

	@Override
	public void onBackPressedCompat() {
		finish();
	}

	/**
	 * All listed view ids share this handler, and the switch dispatches on the tapped view's id.
	 */
	@OnClick({R.id.btn_conn, R.id.btn_navigate_left, R.id.iv_goto_wifi_list, R.id.tv_goto_wifi_list,
			R.id.ly_navigate_right_livechat, R.id.tv_add_device_about_wifi})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.btn_conn:
				AnalyticsTracker.getInstance().logCameraEvent("ScanQRCode_wireless",null,null);
				// getCurrWifiInfo(false) checks the connection and SSID length without touching
				// the fields. The && stops valInput running when it fails. For a device that is
				// not dual-band, an SSID ending in "5G" gets the warning dialog instead of
				// proceeding.
				if (getCurrWifiInfo(false) && valInput()) {
					if (!CommonUtils.isDualBandUid(uid) && NetManager.isWifiConnected(AddCameraWifiConfig.this)) {
						if (et_ssid.getText().endsWith("5G")){
							showTipDialog();
						} else {
							continueNextStep();
						}
					} else {
						continueNextStep();
					}
				}
				break;
			case R.id.btn_navigate_left:
				finish();
				break;
			// Both the icon and the text open the system Wi-Fi list. On Android 8.0 and later this
			// waits for location permission and GPS, and clears the manual-edit flag first so the
			// new network is auto-filled on return.
			case R.id.iv_goto_wifi_list:
			case R.id.tv_goto_wifi_list:
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
					final PermissionRequest permissionRequest = PermissionRequest.getInstance();
					permissionRequest.setRequestCode(PERMISSIONS_WIFI_SSID).setRationale(new PermissionRationale(getString(R.string.request_permission_title),
							"“" + getString(R.string.app_name) + "”" + getString(R.string.request_location_permission_tip))).setCancelable(true)
							.setPermissions(Manifest.permission.ACCESS_FINE_LOCATION).setCallback(new PermissionCallback() {
						//拒绝权限
						@Override
						public boolean onDenied(int requestCode, List<String> permissions) {
							if(null!=permissionRequest){
								permissionRequest.showDeniedRationale(new PermissionRationale(getString(R.string.request_location_no_permission_title),
										"“" + getString(R.string.app_name) + "”" + getString(R.string.request_location_no_permission_des)));
							}
							return true;
						}
						//同意权限
						@Override
						public void onGranted(int requestCode) {
							super.onGranted(requestCode);
							getCurrWifiInfo(true);
							if(isGPSOpenning()) {
								isManualChangeWifi = false;
								startActivityForResult(new Intent(
										android.provider.Settings.ACTION_WIFI_SETTINGS),WIFI_SETTING_REQUEST_CODE);
							}
						}
					});
					permissionRequest.request();
				}else {
					isManualChangeWifi = false;
					startActivityForResult(new Intent(
							android.provider.Settings.ACTION_WIFI_SETTINGS),WIFI_SETTING_REQUEST_CODE);
				}
				break;
			case R.id.ly_navigate_right_livechat:
				CommonUtils.openLiveChat(this, null);
				break;
			case R.id.tv_add_device_about_wifi:

				// Opens the informational Wi-Fi dialog. Nothing on this screen depends on its
				// result.
				AddDeviceAboutWifiDialog addDeviceAboutWifiDialog = new AddDeviceAboutWifiDialog(this, R.style.myDialog);
				addDeviceAboutWifiDialog.show();
				break;
			default:
				break;
		}
	}


	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		try {
			// 判断当前是横屏还是竖屏 横屏为 2 竖屏为1
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (null != a_vv_add_camera_video) {
					a_vv_add_camera_video.setViewLandscape(this);
				}
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				if (null != a_vv_add_camera_video) {
					a_vv_add_camera_video.setViewPortrait(this);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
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
	protected void onPause() {
		super.onPause();
		// The null check protects against a binding that has not happened.
		if (null != a_vv_add_camera_video) {
			a_vv_add_camera_video.pause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including returns from the Wi-Fi and location settings, so the
		// fields follow network changes unless the user edited the SSID. The link listener is
		// re-created each time, and the video and password field are refreshed.
		getCurrWifiInfo(true);
		tv_how_add_camera.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showVideo();
			}
		});
		if (null != a_vv_add_camera_video) {
			a_vv_add_camera_video.resume();
		}
		pwi_wifi_pwd.refresh();
	}

	@Override
	public void onStop() {
		// The pending toast is cancelled before super.onStop, and the video's checking stops
		// afterwards.
		ToastUtil.cancelToast();
		super.onStop();
		if (null != a_vv_add_camera_video) {
			a_vv_add_camera_video.stopChecking();
		}
	}

	/**
	 * Both bounds are exclusive: 2412 gives true, and 2400 or 2500 gives false.
	 */
	public boolean is24GHzWifi(int channelCenterFrequency) {
		return (channelCenterFrequency > 2400 && channelCenterFrequency < 2500);
	}

	/**
	 * Both bounds are exclusive: 5180 gives true, and 4900 or 5900 gives false.
	 */
	public boolean is5GHzWifi(int channelCenterFrequency) {
		return (channelCenterFrequency > 4900 && channelCenterFrequency < 5900);
	}
}
