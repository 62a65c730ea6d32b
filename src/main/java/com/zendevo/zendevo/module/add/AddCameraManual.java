/*
 * Lets the user add a device by typing one of three inputs, picked with a radio group: a UID, a
 * DDNS host with a port, or an IPv4 address with a port. Changing the radio choice clears and
 * disables every field and then enables only the chosen set; the connect button is enabled through
 * haveInput. On connect, gotoAddActivity checks the chosen input, fills a parameter map and tries
 * to find the device on the local network. gotoAddPageByUid then picks the next screen from the
 * UID. checkedId and add_device_type carry state between these steps, and the NVR and station
 * paths leave the device in the application cache or in a static field before starting the next
 * screen.
 */
package com.zendevo.zendevo.module.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.basestation.BaseStation;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.AnalyticsTracker;
import app.util.CommonUtils;
import log.Logger2;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 手动输入设备界面
 */
public class AddCameraManual extends BaseActivity_Add implements View.OnClickListener, CommonEditText.EditExpandFuncListener {
	private static final String TAG = "AddCameraManual";
	/**
	 * Request code checked in onActivityResult: a RESULT_OK reply carrying it closes this screen
	 * too, also with RESULT_OK.
	 */
	private final int ADD_CAMERA_MANUAL_FROM = 100004;
	@BindView(R.id.rg_add_camera_manual)
	RadioGroup rg_add_camera_manual;
	@BindView(R.id.et_add_camera_manual_uid)
	CommonEditText et_add_camera_manual_uid;
	@BindView(R.id.et_add_camera_manual_ddns)
	CommonEditText et_add_camera_manual_ddns;
	@BindView(R.id.et_add_camera_manual_ddnsport)
	CommonEditText et_add_camera_manual_ddnsport;
	@BindView(R.id.et_add_camera_manual_ip)
	CommonEditText et_add_camera_manual_ip;
	@BindView(R.id.et_add_camera_manual_ipport)
	CommonEditText et_add_camera_manual_ipport;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.tv_add_camera_manaul_example)
	TextView tv_add_camera_manaul_example;
	@BindView(R.id.tv_add_camera_manaul_title)
	TextView tv_add_camera_manaul_title;
	@BindView(R.id.btn_navigate_right)
	View btn_navigate_right;
	@BindView(R.id.ll_add_camera_manaul_example)
	LinearLayout ll_add_camera_manaul_example;
	@BindView(R.id.btn_manual_conn)
	Button btn_manual_conn;
	/**
	 * Radio choice currently in force, set only by setEditTextStyle. It starts as the UID option,
	 * so a connect before any change is checked as a UID.
	 */
	private int checkedId = R.id.rb_add_camera_manual_uid;
	/**
	 * Set by gotoAddActivity to 5 for UID, 7 for DDNS and 6 for IP input, and read later by
	 * gotoAddPageByUid and gotoNVRPage. It stays -1 until one of those branches runs.
	 */
	private int add_device_type = -1;

	/**
	 * 分析ddns输入
	 */
	private boolean analyseDdnsInput(String input) {
		return !TextUtils.isEmpty(input);
	}


	/**
	 * 分析ip输入,ip格式验证
	 */
	private boolean analyseIpInput(String input) {
		return !TextUtils.isEmpty(input) && input.matches("((?:(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d)))\\.){3}(?:25[0-5]|2[0-4]\\d|((1\\d{2})|([1-9]?\\d))))");
	}

	/**
	 * 分析端口输入
	 */
	private boolean analysePortInput(String input) {
		if (TextUtils.isEmpty(input)) {
			return false;
		}
		// Non-numeric text, or a number too large for an int, makes parseInt throw. The exception
		// is swallowed and the result stays false. Only ports from 1 to 65535 are accepted here.
		boolean result = false;
		try {
			int port = Integer.parseInt(input);
			result = port > 0 && port <= 65535;
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 分析UID输入，uid格式验证
	 */
	private boolean analyseUIDinput(String input) {
		// Needs at least 20 ASCII letters or digits and nothing else. A 19-character UID, or one
		// containing a dash, fails.
		return !TextUtils.isEmpty(input) && input.matches("[a-zA-Z0-9]{20,}");
	}

	/**
	 * Looks up a UID or IP on the local network, first through the camera SDK and, only if that
	 * finds nothing, through NVR discovery. Returns null for empty input, which is what the DDNS
	 * branch passes, since it leaves wlanIdorip null.
	 */
	private DiscoveryNode discoveryInWLAN(String idorip) {
		if (TextUtils.isEmpty(idorip)) return null;
		FosSDKMethodImpl fosSDKMethodImpl = new FosSDKMethodImpl();
		DiscoveryNode foundNode = fosSDKMethodImpl.findDiscoveryNode(idorip);
		if (null != foundNode) return foundNode;

		FosNVRMethodImplToNVR fosNVRMethodImplToNVR = new FosNVRMethodImplToNVR();
		return fosNVRMethodImplToNVR.discoverNode(idorip);
	}

	private void gotoAddActivity() {
		//添加UID后面需要用到的参数
		Map<String, Serializable> map = new HashMap<>();
		String wlanIdorip = null;
		// Each case checks its own fields and, on bad input, marks the field with an error and
		// returns, so nothing after the switch runs.
		switch (checkedId) {
			case R.id.rb_add_camera_manual_uid:// UID
				if (!analyseUIDinput(et_add_camera_manual_uid.getText())) {
					et_add_camera_manual_uid.setInputErrorEditStyle(R.string.add_camera_manual_uid_error);
					return;
				}
				// The format check runs first, so an ill-formed UID gets the format error rather
				// than the unsupported-device one.
				if (!CommonUtils.isSupportedUid(et_add_camera_manual_uid.getText())) {
					et_add_camera_manual_uid.setInputErrorEditStyle(R.string.s_qr_code_not_support);
					return;
				}
				add_device_type = 5;
				// Families are tested in this order and the first match wins; a UID that matches
				// none is treated as a plain IPC.
				if (CommonUtils.isDoorbellUid(et_add_camera_manual_uid.getText())) {
					//门铃的uid号
					map.put("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
				} else if (CommonUtils.isFloodlightUid(et_add_camera_manual_uid.getText())) {
					//FL设备的uid号
					map.put("add_camera_type", EAddCameraType.TYPE_FLOODLIGHT.ordinal());
				} else if (CommonUtils.isSpotlightUid(et_add_camera_manual_uid.getText())) {
					//HL设备的uid号
					map.put("add_camera_type", EAddCameraType.TYPE_SPOTLIGHT.ordinal());
				} else if (CommonUtils.isR5CameraUid(et_add_camera_manual_uid.getText())) {
					//R5相机的uid号
					map.put("add_camera_type", EAddCameraType.TYPE_IPC_R5.ordinal());
				} else {
					//IPC的uid号
					map.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
				}
				map.put("add_device_uid", et_add_camera_manual_uid.getText());
				wlanIdorip = et_add_camera_manual_uid.getText().trim();
				AnalyticsTracker.getInstance().logCameraEvent("Manual_UID", null, null);
				break;
			case R.id.rb_add_camera_manual_ddns: // ddns
				//去掉输入中的http://
				String temp1 = et_add_camera_manual_ddns.getText();
				if (temp1.contains("http://")) {
					temp1 = temp1.replace("http://", "");
				}
				if (!analyseDdnsInput(temp1)) {
					et_add_camera_manual_ddns.setInputErrorEditStyle(R.string.add_camera_manual_ddns_error);
					return;
				}
				if (!analysePortInput(et_add_camera_manual_ddnsport.getText())) {
					et_add_camera_manual_ddns.setInputErrorEditStyle(R.string.add_camera_manual_port_error);
					return;
				}
				map.put("add_device_ddns", temp1);
				// analysePortInput has just shown that this text parses, so parseInt cannot throw
				// here.
				map.put("add_device_ddnsport", Integer.parseInt(et_add_camera_manual_ddnsport.getText()));
				add_device_type = 7;
				AnalyticsTracker.getInstance().logCameraEvent("Manual_DDNS", null, null);
				break;
			case R.id.rb_add_camera_manual_ip://ip
				//去掉输入中的http://
				wlanIdorip = et_add_camera_manual_ip.getText();
				if (wlanIdorip.contains("http://")) {
					wlanIdorip = wlanIdorip.replace("http://", "");
				}
				if (!analyseIpInput(wlanIdorip)) {
					et_add_camera_manual_ip.setInputErrorEditStyle(R.string.add_camera_manual_ip_error);
					return;
				}
				if (!analysePortInput(et_add_camera_manual_ipport.getText())) {
					et_add_camera_manual_ip.setInputErrorEditStyle(R.string.add_camera_manual_port_error);
					return;
				}
				map.put("add_device_ip", wlanIdorip);
				map.put("add_device_ipport", Integer.parseInt(et_add_camera_manual_ipport.getText()));
				add_device_type = 6;
				AnalyticsTracker.getInstance().logCameraEvent("Manual_IP", null, null);
				break;
		}
		// Put after the switch so that every branch records its type; if checkedId matched no
		// case, the map gets -1 and wlanIdorip stays null.
		map.put("add_device_type", add_device_type);
		// 在局域网中查找设备
		DiscoveryNode node = discoveryInWLAN(wlanIdorip);
		// Uses the UID field text even in DDNS or IP mode, where setEditTextStyle has emptied it,
		// unless discovery returns a node that carries a UID.
		String uid = et_add_camera_manual_uid.getText().trim();
		if (node != null && !TextUtils.isEmpty(node.uid)) {
			uid = node.uid;
		}
		// Values found on the LAN replace the typed ones. For example, in IP mode the typed
		// address and port in the map are overwritten by node.ip and node.port.
		if (null != node) {
			if (!TextUtils.isEmpty(node.uid))
				map.put("add_device_uid", node.uid);
			map.put("add_device_mac", node.mac);
			map.put("add_device_ip", node.ip);
			map.put("add_device_ipport", node.port);
		}

		Logger2.debug(TAG, "gotoAddActivity addType=" + add_device_type + " foundInLan=" + (node != null));

		gotoAddPageByUid(uid, map, node);
	}

	private void gotoAddPageByUid(String uid, Map<String, Serializable> map, DiscoveryNode node) {
		//node从局域网发现
		if (node == null && (uid.length() == 20 || (add_device_type == 6 || add_device_type == 7)) && CommonUtils.isSelectDeviceTypeEnabled()) {
			//选择设备类型
			ActivityNavigator.startActivity(this, AddSelectDeviceTypeActivity.class, false, map);
			return;
		}

		// Station-family UIDs split into station NVRs and base stations. Other NVR UIDs choose
		// between the two NVR add screens, and everything else opens the IPC add screen.
		if (CommonUtils.isStationFamilyUid(uid)) {
			//NVR
			if (CommonUtils.isStationNvrUid(uid)) {
				gotoNVRPage(uid, map, node, AddNVRControl.class);
			} else {
				//BS
				gotoStationPage(uid, map, node);
			}
		} else if (CommonUtils.isNvrUid(uid)) {
			//NVR
			Class<? extends Activity> b = CommonUtils.isStandardNvrUid(uid) ? AddNVRControl.class : AddFosNVRControl.class;
			gotoNVRPage(uid, map, node, b);
		} else {
			//IPC
			ActivityNavigator.startActivity(this, AddCameraControl.class, false, map);
		}
	}

	/**
	 * Builds the NVR record and stores it in the application cache under add_nvr_type_method_info
	 * before starting the page, so the record is in place when the page opens.
	 */
	private void gotoNVRPage(String uid, Map<String, Serializable> map, DiscoveryNode node, Class<? extends Activity> pageClass) {
		NVR nvr = new NVR();
		nvr.setUid(uid);
		nvr.setAddNvrType(add_device_type);
		if (null != node) {
			nvr.setIp(node.ip);
			nvr.setIpPort(node.port);
			nvr.setMacAddr(node.mac);
		} else if (6 == add_device_type) {
			// 手动输入ip添加
			nvr.setIp( (String)map.get("add_device_ip"));
			Serializable serializable = map.get("add_device_ipport");
			if (serializable instanceof Integer)
				nvr.setIpPort((Integer) serializable);
		}

		ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", nvr);
		ActivityNavigator.startActivity(this, pageClass, false, map);
	}

	private void gotoStationPage(String uid, Map<String, Serializable> map, DiscoveryNode node) {
		// With a LAN node, the station is handed over through the static
		// ActivityStack.pendingStation together with addStationType 8. Otherwise only the UID goes
		// into the map, with addStationType 3.
		if (null != node) {
			ActivityStack.pendingStation = new BaseStation();
			ActivityStack.pendingStation.setUid(uid);
			ActivityStack.pendingStation.setMacAddr(node.mac);
			ActivityStack.pendingStation.setDeviceName(node.name);
			ActivityStack.pendingStation.setIp(node.ip);
			ActivityStack.pendingStation.setPort(node.port);
			map.put("addStationType", 8);
		} else {
			map.put("uid_result", uid);
			map.put("addStationType", 3);
		}
		ActivityNavigator.startActivity(this, AddStationControl.class, false, map);
	}

	@Override
	public void create() {
		setContentView(R.layout.add_camera_manual);
		initControl();
		// Paired with the removal in destroy, so the shared list holds this screen only while it
		// exists.
		ActivityStack.addDeviceActivities.add(this);
	}

	@Override
	public void destroy() {
		ActivityStack.addDeviceActivities.remove(this);
	}

	@Override
	@OnClick
	public void onClick(View v) {
		// The view binding wires only the back and connect buttons to this method.
		switch (v.getId()) {
			case R.id.btn_navigate_left://左键
				finish();
				break;
			case R.id.btn_manual_conn://连接
				gotoAddActivity();
				break;
		}
	}

	/**
	 * 控件参数的设置
	 */
	private void initControl() {
		// Binds the views; every field used below is null until this runs.
		ButterKnife.bind(this);
		navigate_title.setText(R.string.add_camera_manual_type);
		btn_navigate_right.setVisibility(View.GONE);
		rg_add_camera_manual.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				setEditTextStyle(checkedId);
			}
		});
		// Each field reports typing through haveInput and tip requests through visibleTip. Tapping
		// a field also checks its radio button, which fires setEditTextStyle and clears all the
		// fields.
		et_add_camera_manual_uid.setEditExpandFuncListener(this);
		et_add_camera_manual_uid.setEditActionDownListener(new CommonEditText.ActionDownListener() {
			@Override
			public void onActionDown() {
				AddCameraManual.this.rg_add_camera_manual.check(R.id.rb_add_camera_manual_uid);
			}
		});
		et_add_camera_manual_ddns.setEditExpandFuncListener(this);
		et_add_camera_manual_ddns.setEditActionDownListener(new CommonEditText.ActionDownListener() {
			@Override
			public void onActionDown() {
				AddCameraManual.this.rg_add_camera_manual.check(R.id.rb_add_camera_manual_ddns);
			}
		});
		et_add_camera_manual_ip.setEditExpandFuncListener(this);
		et_add_camera_manual_ip.setEditActionDownListener(new CommonEditText.ActionDownListener() {
			@Override
			public void onActionDown() {
				AddCameraManual.this.rg_add_camera_manual.check(R.id.rb_add_camera_manual_ip);
			}
		});
	}

	private void setEditTextStyle(int checkedId) {
		this.checkedId = checkedId;
		et_add_camera_manual_uid.setEnabled(false);
		et_add_camera_manual_uid.setText("");
		et_add_camera_manual_ddns.setEnabled(false);
		et_add_camera_manual_ddns.setText("http://");
		et_add_camera_manual_ddnsport.setEnabled(false);
		et_add_camera_manual_ddnsport.setText("");
		et_add_camera_manual_ip.setEnabled(false);
		et_add_camera_manual_ip.setText("http://");
		et_add_camera_manual_ipport.setEnabled(false);
		et_add_camera_manual_ipport.setText("");
		btn_manual_conn.setEnabled(false);
		switch (checkedId) {
			case R.id.rb_add_camera_manual_uid:
				et_add_camera_manual_uid.setEnabled(true);
				et_add_camera_manual_uid.setFocusable(true);
				break;
			case R.id.rb_add_camera_manual_ddns:
				et_add_camera_manual_ddns.setEnabled(true);
				et_add_camera_manual_ddnsport.setEnabled(true);
				et_add_camera_manual_ddns.setFocusable(true);
				break;
			case R.id.rb_add_camera_manual_ip:
				et_add_camera_manual_ip.setEnabled(true);
				et_add_camera_manual_ipport.setEnabled(true);
				et_add_camera_manual_ip.setFocusable(true);
				break;
		}
	}

	@Override
	public void focusValidate(String editString) {
	}

	@Override
	public void haveInput(boolean isHaveText) {
		// The button reference is null after unbind, so the check avoids a crash from a late
		// callback.
		if (btn_manual_conn != null) {
			btn_manual_conn.setEnabled(isHaveText);
		}
	}

	@Override
	public void visibleTip() {
		// Shows the format hint for the current mode; any other checkedId leaves the hint as it
		// was.
		switch (checkedId) {
			case R.id.rb_add_camera_manual_uid:
				ll_add_camera_manaul_example.setVisibility(View.VISIBLE);
				tv_add_camera_manaul_title.setText(R.string.add_camera_manual_uid_format);
				tv_add_camera_manaul_example.setText(R.string.add_camera_input_camera_example_uid);
				break;
			case R.id.rb_add_camera_manual_ddns:
				ll_add_camera_manaul_example.setVisibility(View.VISIBLE);
				tv_add_camera_manaul_title.setText(R.string.add_camera_manual_ddns_format);
				tv_add_camera_manaul_example.setText(R.string.add_camera_input_camera_example_ddns);
				break;
			case R.id.rb_add_camera_manual_ip:
				ll_add_camera_manaul_example.setVisibility(View.VISIBLE);
				tv_add_camera_manaul_title.setText(R.string.add_camera_manual_ip_format);
				tv_add_camera_manaul_example.setText(R.string.add_camera_input_camera_example_ip);
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Both conditions must hold; any other result is only passed on to the superclass.
		if (resultCode == RESULT_OK && requestCode == ADD_CAMERA_MANUAL_FROM) {
			setResult(RESULT_OK);
			finish();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
