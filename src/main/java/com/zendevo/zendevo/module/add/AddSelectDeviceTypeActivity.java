/*
 * Entry screen for choosing between adding a camera and adding an NVR, driven by the uid and add
 * type carried in the launching intent. create reads both extras, and onViewClicked branches on
 * the tapped view. Camera taps are routed by add type, by whether the SDK has already discovered
 * the uid, and by the uid's length and character pattern. NVR taps build an NVR record and put it
 * in the application cache before AddFosNVRControl starts. The activity adds itself to
 * ActivityStack.activities on create and removes itself on destroy.
 */
package com.zendevo.zendevo.module.add;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity_Add;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import java.util.HashMap;
import java.util.Map;

/**
 * 选择添加的设备类型
 */

public class AddSelectDeviceTypeActivity extends BaseActivity_Add {

    @BindView(R.id.navigate_title)
    TextView mNavigateTitle;

    /**
     * Base uid length; both the length test and the regex prefixes below are built from it.
     */
    public static final int NORMAL_UID_LENGTH = 20;
    private int addType;
    private String uid = "";


    private void initControl() {
        mNavigateTitle.setText(getString(R.string.add_device));
    }

    @Override
    public void create() {
        setContentView(R.layout.activity_add_select_device_type);

        ButterKnife.bind(this);

        Intent intent = getIntent();
        uid = intent.getStringExtra("add_device_uid");
        // Defaults to 0 when the extra is absent, which falls into the generic branch of both
        // click cases.
        addType = intent.getIntExtra("add_device_type", 0);
        initControl();

        // Paired with the removal in destroy, so the shared list only holds screens that are still
        // alive.
        ActivityStack.activities.add(AddSelectDeviceTypeActivity.this);

    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(AddSelectDeviceTypeActivity.this);
    }

    @OnClick({R.id.btn_navigate_left, R.id.ly_add_camera, R.id.ly_add_nvr})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_add_camera:
                // Types 5, 6 and 7 forward the original intent unchanged, so every extra it
                // carries reaches AddCameraControl.
                if (addType == 5 || addType == 6 || addType == 7) {
                    Intent intent = getIntent();
                    intent.setClass(this, AddCameraControl.class);
                    startActivity(intent);
                } else {
                    Map<String, Object> hashMap = new HashMap<>();
                    hashMap.put("add_device_uid", uid);
                    hashMap.put("add_camera_type", EAddCameraType.TYPE_IPC.ordinal());
                    // A uid already found by SDK discovery skips the uid pattern checks and is
                    // added as type 3.
                    if (new FosSDKMethodImpl().findDiscoveryNode(uid) != null) {
                        hashMap.put("add_device_type", 3);
                        ActivityNavigator.startActivity(this, AddCameraControl.class, false, hashMap);
                    } else {
                        // isIPCUID is false for a uid of exactly 20 characters, or for a longer
                        // one whose 21st character is A, a, B, b, 2 or 3 and is followed by more
                        // letters or digits; e.g. a 19-character uid counts as IPC and goes to
                        // AddCameraChooseWay.
                        boolean isIPCUID = !(uid.length() == NORMAL_UID_LENGTH || (uid.length() > NORMAL_UID_LENGTH && uid.matches("^[0-9A-Za-z]{" + NORMAL_UID_LENGTH + "}[AaBb23][0-9A-Za-z]+$")));
                        if (!isIPCUID) {
                            Intent intent = new Intent();
                            Bundle bundle = new Bundle();
                            if (!TextUtils.isEmpty(uid)) {
                                bundle.putString("add_device_uid", uid);
                            }
                            bundle.putInt("add_device_type", 4);
                            intent.putExtras(bundle);
                            String addExternalReg = "^[0-9A-Za-z]{" + NORMAL_UID_LENGTH + "}[AaBb23][0-9A-Za-z]+$";
                            String aduRegex = "^[0-9A-Za-z]{22}[468AaCcEeGgIi][0-9A-Za-z]+$";
                            // Both patterns match only uids of at least 24 characters with one of
                            // AaBb23 at index 20 and one of 468AaCcEeGgIi at index 22; a plain
                            // 20-character uid fails the first pattern and goes to the wired-way
                            // screen.
                            if (uid.matches(addExternalReg) && uid.matches(aduRegex)) {
                                intent.setClass(this, AddOutdoorGuide1.class);
                            } else {
                                intent.setClass(this, AddCameraWiredWayActivity.class);
                            }
                            startActivity(intent);
                        } else {
                            hashMap.put("add_device_type", 1);//添加IPC
                            ActivityNavigator.startActivity(this, AddCameraChooseWay.class, false, hashMap);
                        }
                    }
                }
                break;
            case R.id.ly_add_nvr:
                NVR fosNVR = new NVR();
                // Type 5 and the default case identify the NVR by uid, type 6 by IP address and
                // type 7 by DDNS host, and each port defaults to 88 when its extra is missing.
                if(addType == 5){
                    fosNVR.setUid(uid);
                }else if(addType == 6){
                    fosNVR.setIp(getIntent().getStringExtra("add_device_ip"));
                    fosNVR.setIpPort(getIntent().getIntExtra("add_device_ipport", 88));
                }else if(addType == 7){
                    fosNVR.setDdns(getIntent().getStringExtra("add_device_ddns"));
                    fosNVR.setDdnsPort(getIntent().getIntExtra("add_device_ddnsport", 88));
                } else{
                    fosNVR.setUid(uid);
                }
                fosNVR.setAddNvrType(addType);
                ZendevoApplication.getInstance().getCache("add_nvr_type_method_info");
                // The record is stored under this key before AddFosNVRControl starts, replacing
                // any earlier entry under the same key.
                ZendevoApplication.getInstance().putCache("add_nvr_type_method_info", fosNVR);
                ActivityNavigator.startActivity(this, AddFosNVRControl.class, false);
                break;
        }
    }
}
