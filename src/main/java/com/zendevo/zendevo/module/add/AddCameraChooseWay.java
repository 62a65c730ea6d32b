/*
 * Lets the user pick a wired or Wi-Fi way of adding a camera, deciding what to show from launch
 * extras. create reads the device type, camera type and UID, picks R5 or outdoor artwork, and
 * decides which choice panels are visible, with the only_wifi_mode extra overriding that result.
 * onClick then forwards the UID and camera type to the chosen next screen. The UID lives in a
 * static field shared by every instance.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * 添加摄像头之scan界面中选择设备添加方式的类
 *
 */
 public class AddCameraChooseWay extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.navigate_title)
	TextView navigate_title;
    @BindView(R.id.btn_navigate_right)
	View btn_navigate_right;

    /**
     * 显示有线连接
     */
	@BindView(R.id.ll_add_camera_wired)
	LinearLayout ll_add_camera_wired;
    /**
     * 显示无线连接、路由器连接
     */
	@BindView(R.id.ll_add_camera_wifi)
	LinearLayout ll_add_camera_wifi;
	@BindView(R.id.tv_add_camera_wifi_note)
	TextView tv_add_camera_wifi_note;
	@BindView(R.id.img_wifi)
	ImageView img_wifi;

	@BindView(R.id.img_wired)
	ImageView img_wired;
	/**
	 * From the add_device_type extra, or 2 if absent. Type 2 shows both panels, and only the Wi-Fi
	 * path passes this value on unchanged.
	 */
	private int addType;

    /**
     * EAddCameraType ordinal from the add_camera_type extra, TYPE_IPC's ordinal if absent; both
     * next screens receive it.
     */
    private int add_camera_type;

    /**
     * Static, so the value outlives this activity. Each launch resets it from the "add_device_uid"
     * extra, leaving it empty when that extra is missing or empty.
     */
    private static String uid = "";

    /**
     * Used both as a length and as the index of the first character after the leading twenty,
     * where the checks below read the UID's suffix.
     */
    public static final int NORMAL_UID_LENGTH = 20;


	private void initControl() {
		// Called from create after setContentView, which this lookup depends on.
		ButterKnife.bind(this);
		navigate_title.setText(R.string.add_camera_choose_title);
		btn_navigate_right.setVisibility(View.GONE);
        // Set after bind, so it replaces the debouncing listener the binding put on the back
        // button, and back clicks reach onClick directly.
        findViewById(R.id.btn_navigate_left).setOnClickListener(this);
	}
	@Override
	public void create() {
		setContentView(R.layout.add_camera_choose_way);
		initControl();
		ActivityStack.activities.add(this);
		addType = getIntent().getIntExtra("add_device_type", 2);
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
        String result = getIntent().getStringExtra("add_device_uid");
        uid = "";
        if (!TextUtils.isEmpty(result)){
            uid = result;
            if(add_camera_type==EAddCameraType.TYPE_IPC_R5.ordinal()) {
                // Theme style 0 picks the lm drawables; any other value picks the dm ones.
                img_wifi.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_setup_wifi_connection_r5 : R.drawable.dm_setup_wifi_connection_r5);
                img_wired.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_setup_wired_connection_r5 : R.drawable.dm_setup_wired_connection_r5);
            }
            else if (!TextUtils.isEmpty(uid)&&uid.length() == 24){
                // Reached only for a 24-character UID, so characters 20 to 23 exist. For example,
                // a UID ending in uy8m yields UY8M and selects the outdoor artwork.
                String substring = uid.toUpperCase().substring(NORMAL_UID_LENGTH, NORMAL_UID_LENGTH + 4);
                //室外款  -uy8m
                if ("UY8M".equals(substring)){
                    img_wifi.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_setup_wifi_connection_uy8m : R.drawable.dm_setup_wifi_connection_uy8m);
                    img_wired.setImageResource(ActivityStack.themeConfig.themeStyle == 0 ? R.drawable.lm_setup_wired_connection_uy8 : R.drawable.dm_setup_wired_connection_uy8m);
                }
            }
            // Type 2 always shows both panels; a UID whose 21st character is H or h also swaps in
            // the 5G sound note.
            if (2 == addType) {
                if (!TextUtils.isEmpty(uid) && uid.length() > NORMAL_UID_LENGTH
                        && (uid.charAt(NORMAL_UID_LENGTH) == 'H' || uid.charAt(NORMAL_UID_LENGTH) == 'h')) {
                    tv_add_camera_wifi_note.setText(R.string.scan_guide_note_sound_5g);
                }
                ll_add_camera_wired.setVisibility(View.VISIBLE);
                ll_add_camera_wifi.setVisibility(View.VISIBLE);
            } else {
                // For other types, the 21st character decides. A UID of exactly 20 characters, or
                // one with A, B, 2 or 3 after 20 alphanumerics, shows only wired. A 5, 9, P or S
                // there shows only Wi-Fi, for example twenty alphanumerics followed by S1.
                // Anything else shows both.
                if (uid.length() == NORMAL_UID_LENGTH || (uid.length() > NORMAL_UID_LENGTH && uid.matches("^[0-9A-Za-z]{20}[AaBb23][0-9A-Za-z]+$"))) {
                    ll_add_camera_wired.setVisibility(View.VISIBLE);
                    ll_add_camera_wifi.setVisibility(View.GONE);
                } else if (uid.length() > NORMAL_UID_LENGTH && uid.matches("^[0-9A-Za-z]{20}[59PpSs][0-9A-Za-z]+$")) {
                    ll_add_camera_wired.setVisibility(View.GONE);
                    ll_add_camera_wifi.setVisibility(View.VISIBLE);
                } else {
                    // 其它机器
                    ll_add_camera_wired.setVisibility(View.VISIBLE);
                    ll_add_camera_wifi.setVisibility(View.VISIBLE);
                }
            }
        } else {
            ll_add_camera_wired.setVisibility(View.VISIBLE);
            ll_add_camera_wifi.setVisibility(View.VISIBLE);
        }

        //仅wifi模式时隐藏有线连接
        if (getIntent().getBooleanExtra("only_wifi_mode",false)){
            ll_add_camera_wired.setVisibility(View.GONE);
            ll_add_camera_wifi.setVisibility(View.VISIBLE);
        }
	}

    @Override
    protected void onResume() {
        super.onResume();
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
	public void destroy() {
		ActivityStack.activities.remove(this);
	}
	@Override
	@OnClick
	public void onClick(View v) {
		Intent intent;
		Bundle bundle = new Bundle();
		switch (v.getId()) {
			case R.id.btn_navigate_left:
				finish();
				break;
			case R.id.ll_add_camera_wired:
				intent = new Intent();
				bundle = new Bundle();
				if(!TextUtils.isEmpty(uid)) {
					bundle.putString("add_device_uid", uid);
				}
				bundle.putInt("add_camera_type", add_camera_type);
				// The wired path always sends device type 4, whatever addType was.
				bundle.putInt("add_device_type", 4);
				intent.putExtras(bundle);
				//室外款
				if (!TextUtils.isEmpty(uid) && uid.length() == 24 && "UY8M".equals(uid.toUpperCase().substring(NORMAL_UID_LENGTH, NORMAL_UID_LENGTH + 4))){
					intent.setClass(AddCameraChooseWay.this, AddOutdoorGuide1.class);
				}else {
					intent.setClass(this, AddCameraWiredWayActivity.class);
				}
				startActivity(intent);
				break;
			case R.id.ll_add_camera_wifi:
				 Map<String, Object> finishAddCameraMap = new HashMap();
				if(!TextUtils.isEmpty(uid)) {
					finishAddCameraMap.put("add_device_uid",uid);
				}
				finishAddCameraMap.put("add_camera_type",add_camera_type);
                finishAddCameraMap.put("add_device_type", addType);
                // Unlike the wired path, this passes addType through rather than 4. The UID is
                // left out when empty, as on the wired path.
                ActivityNavigator.startActivity(this, AddCameraWifiWayActivity.class, false, finishAddCameraMap);
				break;
		}
	}


}
