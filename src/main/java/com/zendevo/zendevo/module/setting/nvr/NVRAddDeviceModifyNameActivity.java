/*
 * Confirms a camera's name before adding it to the current NVR. It shows the name from the intent
 * in a disabled field and validates it on Next. If no username was supplied, it forwards the same
 * intent to NVRAddDeviceActivity; otherwise it sends the bind request itself with the intent's
 * stored credentials. initControl loads the NVR from the application cache, and every outcome of
 * the bind request refreshes the device list, shows a toast and closes the screen.
 */
package com.zendevo.zendevo.module.setting.nvr;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosNVRMethodImplToNVR;
import com.zendevo.zendevo.common.sdk.SdkCallback;
import com.zendevo.zendevo.common.userwidget.CommonEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.nvr.NVR;
import com.ivyiot.IvySmart.R;

import app.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class NVRAddDeviceModifyNameActivity extends BaseActivity {
    private NVR mNVR;
    @BindView(R.id.et_add_camera_username)
    CommonEditText et_add_camera_username;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ly_help)
    View ly_help;

    @Override
    public void create() {
        setContentView(R.layout.activity_nvradd_device_modify_name);
        ButterKnife.bind(this);
        ActivityStack.activities.add(this);
        initControl();
    }

    private void initControl() {
        Intent intent = getIntent();
        String devname = intent.getStringExtra("devName");
        ly_help.setVisibility(View.VISIBLE);
        et_add_camera_username.setText(devname);
        // The field is disabled, so the name checked on Next is whatever the intent supplied.
        et_add_camera_username.setEnabled(false);
        mNVR = (NVR) ZendevoApplication.getInstance().getCache("global_current_nvr", false);
        navigateTitle.setText(R.string.add_device);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        } else if (id == R.id.btn_next) {
            String devName = et_add_camera_username.getText().toString().trim();
            if (TextUtils.isEmpty(devName)) {
                ToastUtil.showLongToast(R.string.camera_list_new_device_name);
                return;
            } else if (!devName.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
                ToastUtil.showLongToast(R.string.alexa_devicename);
                return;
            }
            Intent intent = getIntent();
            int channel = intent.getIntExtra("channel", 0);
            String ip = intent.getStringExtra("ip");
            String usr = intent.getStringExtra("usr");
            String pwd = intent.getStringExtra("pwd");
            String mac = intent.getStringExtra("mac");
            int productType = intent.getIntExtra("productType", 1);
            // Without stored credentials the user has to enter them on the next screen.
            if (TextUtils.isEmpty(usr)) {
                // The same intent is reused with its channel, ip, mac, devName and productType
                // extras, so NVRAddDeviceActivity reads them unchanged; this activity stays open
                // beneath it.
                intent.setClass(this, NVRAddDeviceActivity.class);
                startActivity(intent);
            } else {
                JSONObject param = new JSONObject();
                try {
                    param.put("channel", channel);
                    param.put("ip", ip);
                    param.put("usrName", Base64.encodeToString(usr.getBytes(), Base64.NO_WRAP));
                    // Credentials are Base64 encoded with NO_WRAP, as in NVRAddDeviceActivity,
                    // while devName is the trimmed field text.
                    param.put("usrPwd", Base64.encodeToString(pwd.getBytes(), Base64.NO_WRAP));
                    param.put("devName", devName);
                    param.put("mac", mac);
                    param.put("protocol", 0);
                    param.put("productType", productType);
                    NVRAddIPC(param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    public void NVRAddIPC(JSONObject param) {
        // With no cached NVR nothing happens and no progress appears.
        if (mNVR != null && param != null) {
            showProgress();
            FosNVRMethodImplToNVR fosNVR = new FosNVRMethodImplToNVR();
            fosNVR.bindDeviceChannels(mNVR.getSDKHandler(), param, new SdkCallback() {
                @Override
                public void onResult(Object o) {
                    hideProgress("");
                    CommonUtils.refreshDeviceList();
                    ToastUtil.showLongToast(R.string.s_camera_added_successfully);
                    finish();
                }

                @Override
                public void onError(Object o, int i) {
                    hideProgress("");
                    CommonUtils.refreshDeviceList();
                    ToastUtil.showLongToast(R.string.s_add_setup_failed);
                    finish();
                }

                @Override
                public void onLoginError(Object o, int i) {
                    hideProgress("");
                    CommonUtils.refreshDeviceList();
                    ToastUtil.showLongToast(R.string.s_add_setup_failed);
                    finish();
                }
            });
        }
    }

}
