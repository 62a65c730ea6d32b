/*
 * Lets the user rename a doorbell. create reads the cached Ringbell, binds the layout and prefills
 * the name field, and the save area runs updateCamName. That method trims and validates the name,
 * and finishes at once when the name equals the one shown on entry. Otherwise it sends a device
 * config request; success updates the cached entity's name and closes the screen.
 */
package com.zendevo.zendevo.module.ringbell;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.Ringbell;
import com.ivyiot.IvySmart.R;

import org.json.JSONException;
import org.json.JSONObject;

import request.DeviceConfigRequest;

import network.ResponseInfo;
import network.ResponseListener;
import network.RequestManager;

public class RingBellInfoActivity extends BaseActivity implements View.OnClickListener {
    private final String TAG = "CameraInfoActivity";
    @BindView(R.id.et_camera_name)
    EditText et_camera_name;
    Ringbell ringbell;

    private String oldName = "";

    private void initControl() {
        findViewById(R.id.ly_navigate_rightsave).setVisibility(View.VISIBLE);
        TextView title_v = (TextView) findViewById(R.id.navigate_title);
        title_v.setText(getResources().getString(R.string.s_device_name));
        if (ringbell != null) {
            oldName = ringbell.getDeviceName();
            et_camera_name.setText(oldName);
        }
    }

    private void updateCamName() {
        if (ringbell == null)return;
        // Trimming happens before both checks, so leading or trailing spaces neither fail
        // validation nor count as a change.
        String name = et_camera_name.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtil.showLongToast(R.string.camera_list_new_device_name);
            return;
        }
        // Allows 1 to 20 characters from letters, digits, space and other whitespace, plus,
        // underscore, hyphen and the common CJK ideograph block. For example, Front Door passes,
        // while Door#1 fails on the # and a 21-letter name fails on length.
        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        if (!name.equals(oldName)) {
            updateCameraDeviceName(name);
        }
        else {
            finish();
        }
    }

    private void updateCameraDeviceName(final String name) {
        // The progress indicator opened here is closed on every outcome: JSON failure, request
        // failure and success.
        showProgress();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceName", name);
        } catch (JSONException e) {
            e.printStackTrace();
            hideProgress("");
            if (popwindow != null) popwindow.showMessage(ly_include, R.string.set_fail);
            return;
        }
        // The body is the JSON text with deviceName as its only key, sent along with the device's
        // ivid.
        DeviceConfigRequest request = new DeviceConfigRequest(ringbell.getIvid(), jsonObject.toString());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                // On failure the screen stays open with the edited text, so the user can save
                // again.
                hideProgress("");
                if (popwindow != null) popwindow.showMessage(ly_include, R.string.set_fail);
            }

            @Override
            public void onResponseSucceed(ResponseInfo info, Object result) {
                // The cached entity's name changes only after the server accepts the request.
                ringbell.setDeviceName(name);
                hideProgress("");
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }, request).build());
    }

    @Override
    public void create() {
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        setContentView(R.layout.ringbell_info);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @Override
    @OnClick
    public void onClick(View v) {
        // The back button leaves without saving; only the save area runs validation and the
        // request.
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.ly_navigate_rightsave:
                updateCamName();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
