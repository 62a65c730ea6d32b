/*
 * Runs the naming step shown after a gateway sub-device has been added. create reads a
 * GatewaySensor from the application cache, shows a success line built from its type name, and
 * lets the user type a name or pick one from a FlowLayout of check boxes. On commit,
 * performUpdaeInfo checks the name and enqueues an UpdateSensorNameRequest through RequestManager.
 * On success the cached sensor gets the new name and the screen closes; on failure a message is
 * shown and the screen stays open. mSensor is the state that create sets and the commit path
 * reads.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.GatewaySensor;
import com.ivyiot.IvySmart.R;

import request.UpdateSensorNameRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddGwSubDeviceActivity extends BaseActivity {
    private static final String TAG = AddGwSubDeviceActivity.class.getSimpleName();
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.tv_add_gw_sub_device_success)
    TextView tv_add_gw_sub_device_success;
    @BindView(R.id.et_gateway_sub_device_name)
    EditText et_gateway_sub_device_name;
    @BindView(R.id.fl_gateway_name)
    FlowLayout fl_gateway_name;
    private GatewaySensor mSensor;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_gw_sub_device);
        ButterKnife.bind(this);
        navigate_title.setText(R.string.gateway_add_sub_device);
        // The sensor comes from the application cache under "extra_gateway_sensor". The null check
        // covers the success text; the commit path checks mSensor again before sending.
        mSensor = (GatewaySensor) ZendevoApplication.getInstance().getCache("extra_gateway_sensor", false);

        if (mSensor != null) {
            tv_add_gw_sub_device_success.setText(String.format("%s %s", mSensor.getDeviceTypeName(this), getString(R.string.add_iot_device_success_tip)));
        }

        // Choosing a check box copies its label into the edit text, so the commit step reads one
        // field however the name was entered.
        fl_gateway_name.setOnCheckChangeListener((view, pos) -> et_gateway_sub_device_name.setText(((CheckBox) view).getText().toString()));
    }

    @OnClick({R.id.btn_navigate_left, R.id.btn_gw_sub_device_name_commit})
    public void onClick(View view) {
        // The @OnClick annotation wires only these two ids, so any other id falls through and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_gw_sub_device_name_commit:
                performUpdaeInfo();
                break;
        }
    }

    private void performUpdaeInfo() {
        String name = et_gateway_sub_device_name.getText().toString().trim();
        // trim runs first, so an all-whitespace entry also falls back to the default sensor name,
        // which then goes through the same pattern check.
        if (TextUtils.isEmpty(name)) {
            name = getString(R.string.s_my_sensor);
        }
        if (!name.matches("[ 0-9a-zA-Z+_\\-\\s\u4e00-\u9fa5]{1,20}")) {
            ToastUtil.showLongToast(R.string.alexa_devicename);
            return;
        }
        if (mSensor == null) {
            ToastUtil.showLongToast(R.string.camera_list_update_dev_name_fail);
            return;
        }
        // Both callbacks below hide this progress indicator.
        showProgress();
        UpdateSensorNameRequest request = new UpdateSensorNameRequest(mSensor.getIvid(), name);
        // name is reassigned above, so it is not effectively final; this copy is what the
        // anonymous listener captures.
        String finalName = name;
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                hideProgress("");
                // The failure message is shown only when both inherited views exist; otherwise
                // only the progress is hidden.
                if (null != popwindow && null != ly_include) {
                    ly_include.setVisibility(View.VISIBLE);
                    popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object result) {
                // The name is written onto the same sensor instance taken from the cache, so other
                // holders of that cached object see the change.
                mSensor.setDeviceName(finalName);
                hideProgress("");
                finish();
                // Called after finish so this exit uses the left-to-right transition.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }, request).build());
    }

    @Override
    public void destroy() {

    }
}
