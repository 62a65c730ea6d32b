/*
 * Shows the reset (or charging) guide screen of the add-device flow and decides where the flow
 * goes after it. create() reads the device UID, the camera type and the guide mode from the
 * launching intent, then initControl() picks an image, title and tip text for that combination.
 * onViewClicked() routes the next button by the AddDeviceReset_GO extra, forwarding the same
 * intent to the Wi-Fi or Bluetooth setup screen when asked. A local broadcast receiver copies the
 * chat SDK's restore id into the account and the app settings. The screen is added to
 * ActivityStack.activities on create and removed in destroy().
 */
package com.zendevo.zendevo.module.add;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.userwidget.VariableButton01;
import com.zendevo.zendevo.entity.Account;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.freshchat.consumer.sdk.Freshchat;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import prefs.AppSettings;

/**
 * 添加设备流程-设备重置界面
 */
public class AddDeviceReset extends BaseActivity_Add {
	private static final String TAG = "AddDeviceReset";
	@BindView(R.id.iv_add_doorbell_guide_anim)
	ImageView iv_add_doorbell_guide_anim;
	@BindView(R.id.navigate_title)
	TextView navigate_title;
	@BindView(R.id.btn_add_doorbell_guide_next)
	VariableButton01 btn_add_doorbell_guide_next;
	@BindView(R.id.tv_device_reset_tip)
	TextView tv_device_reset_tip;
	@BindView(R.id.ly_2_tip1)
	TextView ly_2_tip1;
	@BindView(R.id.ly_2_tip2)
	TextView ly_2_tip2;
	@BindView(R.id.device_type2)
	TextView device_type2;
	@BindView(R.id.device_type1)
	TextView device_type1;
	@BindView(R.id.ly_1)
	View ly_1;
	@BindView(R.id.ly_2)
	View ly_2;
	@BindView(R.id.ly_navigate_right_livechat)
	RelativeLayout ly_navigate_right_livechat;

	/**
	 * Device UID from the intent; checked with isUniversalUid, isSpecialUid and isBluetoothUid to
	 * pick images and the next screen.
	 */
	private String uid;
	/**
	 * Read with a default of 2; its only use is the comparison with 10 in onViewClicked.
	 */
	private int addType;
	/**
	 * 添加设备类型
	 */
	private int add_camera_type;
	/**
	 * 0 selects the charging guide and 1 the reset guide for the low-power and BP4 branches; it
	 * defaults to 1 when the extra is absent.
	 */
	private int type_guide_low_power;

	/**
	 * Stores the Freshchat restore id once the SDK has generated it.
	 */
	BroadcastReceiver liveChatBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The restore id is read from the SDK when the broadcast arrives, then written both to
			// the Account singleton and to persisted AppSettings so the in-memory and stored
			// copies match.
			String restoreId = Freshchat.getInstance(ZendevoApplication.getInstance()).getUser().getRestoreId();
			log.Logger2.info("", "fix728 livechat registerLiveChatReceiver onReceive restoreId=" + restoreId);
			Account.getInstance().setFreeChatRestoreId(restoreId);
			new AppSettings(ZendevoApplication.getInstance()).setFreeChatRestoredId(restoreId);
		}
	};

	@Override
	public void create() {
		addType = getIntent().getIntExtra("add_device_type", 2);
		uid = getIntent().getStringExtra("add_device_uid");
		type_guide_low_power = getIntent().getIntExtra("add_type_guide_low_power", 1);
		// Camera types travel as enum ordinals, so every branch below compares against ordinal();
		// changing the order of EAddCameraType changes which branch a given extra selects.
		add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
		// The layout must be set before initControl(), because ButterKnife.bind there looks the
		// views up in this content.
		setContentView(R.layout.add_device_reset);
		initControl();
		// Paired with the remove in destroy().
		ActivityStack.activities.add(this);
	}

	@SuppressLint("SetTextI18n")
	private void initControl() {
		log.Logger2.info(TAG, "initControl add_camera_type=" + add_camera_type);
		ButterKnife.bind(this);
		navigate_title.setText(getString(R.string.camera_advanced_setting_view_reset_device));
		// Default tip with "10" filled into the format string; some branches below overwrite it.
		String time = "10";
		String tip = getString(R.string.add_camera_reset_tip, time);
		tv_device_reset_tip.setText(tip);

		// The chain is tested top-down and the first match wins; for example a special UID with
		// type TYPE_IPC takes the IPC branch, and only reaches the low-power branch when its type
		// matches none of the earlier ones.
		if (add_camera_type == EAddCameraType.TYPE_DOORBELL.ordinal()) {
			if (CommonUtils.isUniversalUid(uid)) {
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_doorbell_universa_reset_anim);
			} else {
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_doorbell_reset_anim);
			}
			// The cast works only if the chosen drawable is an AnimationDrawable; this is the only
			// branch that starts an animation.
			AnimationDrawable anim = (AnimationDrawable) iv_add_doorbell_guide_anim.getDrawable();
			anim.start();
		} else if (add_camera_type == EAddCameraType.TYPE_BP4_IPC.ordinal()) {
			// Only 0 and 1 are handled; any other value leaves the default title, layout image and
			// visible next button.
			if (type_guide_low_power == 0) {
				navigate_title.setText(R.string.device_low_power_charging_title);
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.bp4_charging);
				btn_add_doorbell_guide_next.setVisibility(View.GONE);
				tv_device_reset_tip.setText(R.string.device_bp4_charging_tip);
			} else if (type_guide_low_power == 1) {
				navigate_title.setText(getString(R.string.camera_advanced_setting_view_reset_device));
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.bp4_device_reset);
				btn_add_doorbell_guide_next.setVisibility(View.GONE);
			}
		} else if (add_camera_type == EAddCameraType.TYPE_IPC.ordinal()) {
			String deviceUID = getIntent().getStringExtra("add_device_uid");
			// The length check runs first, so substring(20, 24) is taken only on a 24-character
			// UID and returns its last four characters; toUpperCase lets a UID ending in "uy8m"
			// match too.
			if (!TextUtils.isEmpty(deviceUID) && deviceUID.length() == 24 && "UY8M".equals(deviceUID.toUpperCase().substring(20, 24))) {
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_uy8m_reset);
			} else if (!TextUtils.isEmpty(deviceUID) && deviceUID.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$")
					&& deviceUID.matches("^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$")) {
				// Both patterns must match: the UID is all letters and digits, at least 24
				// characters long, with index 20 in A/B/2/3 and index 22 in 4/6/8/A/C/E/G/I
				// (either case); for example a 24-character UID with 'B' at index 20 and '6' at
				// index 22 gets the outdoor image.
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.outdoor_device_reset);
			} else {
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_ivy_camera_reset);
			}
		} else if (add_camera_type == EAddCameraType.TYPE_OUT_DOOR_WIRED_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.outdoor_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_SPOTLIGHT.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_spotcam_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_FLOODLIGHT.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_floodlight_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_RINGBELL.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.add_ringbell_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_IPC_R5.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.r5_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_PHOTODOOEBELL.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.reset_photo_doorbell);
			// Only the button label changes; its action is still chosen by the AddDeviceReset_GO
			// extra in onViewClicked.
			this.btn_add_doorbell_guide_next.setText(R.string.btn_return);
		} else if (CommonUtils.isSpecialUid(uid) || add_camera_type == EAddCameraType.TYPE_LOW_POWER.ordinal()) {
			if (type_guide_low_power == 0) {
				navigate_title.setText(R.string.device_low_power_charging_title);
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.low_power_charging);
				btn_add_doorbell_guide_next.setVisibility(View.GONE);
				tv_device_reset_tip.setText(R.string.device_low_power_charging_tip);
			} else if (type_guide_low_power == 1) {
				navigate_title.setText(getString(R.string.camera_advanced_setting_view_reset_device));
				iv_add_doorbell_guide_anim.setImageResource(R.drawable.low_power_reset);
				btn_add_doorbell_guide_next.setVisibility(View.GONE);
			}
		} else if (add_camera_type == EAddCameraType.TYPE_IPC_V5P.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.v5p_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_IPC_SDH.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.sd2h_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_C5M_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.c5m_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_SD8P_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.sd8p_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_IOT_IPC.ordinal()) {
			// Replaces the single-image layout with the two-step numbered tips, the same result as
			// the final fallback branch.
			ly_2.setVisibility(View.VISIBLE);
			ly_1.setVisibility(View.GONE);
			ly_2_tip1.setText("1." + getString(R.string.s_connect_the_device_to_power));
			ly_2_tip2.setText("2." + getString(R.string.add_sdh_device_reset_tip));
			device_type1.setText(getString(R.string.s_device_types) + "1");
			device_type2.setText(getString(R.string.s_device_types) + "2");
		} else if (add_camera_type == EAddCameraType.TYPE_R8M_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.r8m_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_PD5_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.pd5_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_D8P_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.d8p_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_L8M_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.l8m_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_PD8_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.outdoor_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_C5W_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.c5w_device_reset);
		} else if (add_camera_type == EAddCameraType.TYPE_X5V7_IPC.ordinal()) {
			iv_add_doorbell_guide_anim.setImageResource(R.drawable.x5v7_r5v7_device_reset);
		} else {
			// Fallback for any type not listed above.
			ly_2.setVisibility(View.VISIBLE);
			ly_1.setVisibility(View.GONE);
			ly_2_tip1.setText("1." + getString(R.string.s_connect_the_device_to_power));
			ly_2_tip2.setText("2." + getString(R.string.add_sdh_device_reset_tip));
			device_type1.setText(getString(R.string.s_device_types) + "1");
			device_type2.setText(getString(R.string.s_device_types) + "2");
		}
	}

	private void registerLiveChatReceiver() {
		try {
			// Subscribes to the SDK's restore-id action on the local broadcast manager; failures
			// are printed and not rethrown.
			log.Logger2.info("", "fix728 livechat registerLiveChatReceiver...");
			IntentFilter filter = new IntentFilter("com.freshchat.consumer.sdk.UserRestoreIdGenerated");
			LocalBroadcastManager.getInstance(this).registerReceiver(liveChatBroadcastReceiver, filter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unRegisterLiveChatReceiver() {
		try {
			if (liveChatBroadcastReceiver != null) {
				LocalBroadcastManager.getInstance(this).unregisterReceiver(liveChatBroadcastReceiver);
				// Clearing the field makes a second unregister call skip the unregister.
				liveChatBroadcastReceiver = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroy() {
		ActivityStack.activities.remove(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@OnClick({ R.id.btn_add_doorbell_guide_next, R.id.btn_navigate_left, R.id.ly_navigate_right_livechat })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.btn_add_doorbell_guide_next:// 下一步
			// Selects the next step; a missing or unrecognised value simply finishes this screen.
			String AddDeviceReGoType = getIntent().getStringExtra("AddDeviceReset_GO");
			if ("NewAddDeviceChoiceActivity".equals(AddDeviceReGoType)) {
				// Closes the earlier add-flow screens before restarting at the device choice
				// screen.
				CommonUtils.finishAddActivities();
				ActivityNavigator.startActivity(this, NewAddDeviceChoiceActivity.class, true);
			} else if ("GoBackActivity".equals(AddDeviceReGoType)) {
				onBackPressedCompat();
			} else if ("AddCameraWifiWayActivity".equals(AddDeviceReGoType)) {
				// Reuses this screen's intent, so every extra it was started with, including uid
				// and add_device_type, reaches the next screen.
				Intent intent = getIntent();
				// Goes to the Bluetooth flow when addType is 10 or the UID passes isBluetoothUid;
				// otherwise it goes to Wi-Fi configuration.
				if (10 == addType || CommonUtils.isBluetoothUid(uid)) {
					intent.setClass(this, AddBluetoothActivity.class);
				} else {
					intent.setClass(this, AddCameraWifiConfig.class);
				}
				startActivity(intent);
				// Finishing keeps this screen out of the back stack once the next step opens.
				finish();
			} else {
				finish();
			}
			break;
		case R.id.btn_navigate_left:
			finish();
			break;
		case R.id.ly_navigate_right_livechat:
			CommonUtils.openLiveChat(this, null);
			break;
		default:
			break;
		}
	}
}
