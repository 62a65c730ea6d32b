/*
 * Shows a tip screen for the device whose uid arrives in the intent, and lets the user return to
 * the device list or continue adding it. initControl looks the uid up with
 * CommonUtils.findDeviceByUid, shows the device name, and for cameras picks the tip text by share
 * type, hiding the continue button for shared ones. On continue, ring bells first query
 * RingbellRequest and fall back to the MQTT lookup in selectOldIOTRingBell when that fails or
 * returns an empty type; other devices go to dealWithIvyPageForward. The uid and device fields set
 * during create are what the click handler reads later.
 */
package com.zendevo.zendevo.module.add;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.base.Device;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.common.userwidget.VariableButton02;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EIotDeviceType;
import com.zendevo.zendevo.entity.ESharedType;
import com.zendevo.zendevo.entity.basestation.EDeviceType;
import com.zendevo.zendevo.module.iot.add.AddRingBellEndActivity;
import com.zendevo.zendevo.module.iot.add.AddRingBellStep1Activity;
import com.ivyio.sdk.DiscoveryNode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import request.MqttRequest;
import request.RingbellRequest;
import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddDeviceErrorTipActivity extends BaseActivity {
    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.add_device_error_tip)
    TextView add_device_error_tip;
    @BindView(R.id.add_device_name)
    TextView add_device_name;
    @BindView(R.id.continue_to_add)
    VariableButton02 continue_to_add;

    public final int NORMAL_UID_LENGTH = 20;
    String uid;
    /**
     * Null when no known device matches the uid; the screen then shows no name and the continue
     * click does nothing.
     */
    Device device;

    @Override
    public void create() {
        setContentView(R.layout.activity_add_device_error_tip);
        // Binding must follow setContentView so the annotated views exist, and initControl reads
        // the bound fields, so these calls must stay in this order.
        ButterKnife.bind(this);

        initControl();
        // Paired with the removal in destroy; dropping either side leaves the shared list out of
        // step with the live activity.
        ActivityStack.activities.add(this);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private void initControl() {
        navigate_title.setText(R.string.add_device);

        uid = getIntent().getStringExtra("uid_result");

        device = CommonUtils.findDeviceByUid(uid);
        if (device != null) {
            add_device_name.setText(device.getDeviceName());
            // Only cameras get a tip text here; any other type keeps the layout's default tip and
            // a visible continue button.
            if(device.getType() == EDeviceType.CAMERA){
                Camera camera = (Camera) device;
                // A shared camera cannot be continued from here because its continue button is
                // removed, so the continue path runs only for unshared cameras and non-camera
                // devices.
                if (camera.getShareType() == ESharedType.SHARED) {
                    add_device_error_tip.setText(R.string.activity_add_device_error_tip_2);
                    continue_to_add.setVisibility(View.GONE);
                } else {
                    add_device_error_tip.setText(R.string.activity_add_device_error_tip_1);
                }
            }

        }
    }

    @OnClick({R.id.btn_navigate_left, R.id.back_to_device_list, R.id.continue_to_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.back_to_device_list:
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(this, MainActivity.class, true);
                break;
            case R.id.continue_to_add:
                // With no matching device the click is ignored; ring bells take the HTTP-then-MQTT
                // route, every other type goes to dealWithIvyPageForward with true as its flag.
                if (device != null) {
                    if (device.getType() == EDeviceType.RINGBELL) {
                        dealWithRingbellForward(uid);
                    } else {
                        dealWithIvyPageForward(uid, true);
                    }
                }
                break;
        }
    }

    /**
     * The answer arrives asynchronously in the listener. The returned string only decides the
     * route: null or empty is handled like a failed request and falls back to
     * selectOldIOTRingBell, while a non-empty value opens the end step if the SDK has already
     * discovered the device, otherwise step 1, both with the same ivid as parameter.
     */
    private void dealWithRingbellForward(final String iot_device_ivid) {
        RingbellRequest ringbellRequest = new RingbellRequest(iot_device_ivid);
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String responseString) {
                selectOldIOTRingBell(iot_device_ivid);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object beanResult) {
                String deviceType = (String) beanResult;
                if (!TextUtils.isEmpty(deviceType)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("iot_device_ivid", iot_device_ivid);

                    FosSDKMethodImpl fosSDKMethod = new FosSDKMethodImpl();
                    DiscoveryNode discoveryNode = fosSDKMethod.findDiscoveryNode(iot_device_ivid);
                    if(discoveryNode != null) {//this device has already been discovered
                        ActivityNavigator.startActivity(AddDeviceErrorTipActivity.this, AddRingBellEndActivity.class, false, params);
                    } else {
                        ActivityNavigator.startActivity(AddDeviceErrorTipActivity.this, AddRingBellStep1Activity.class, false, params);
                    }
                } else {
                    selectOldIOTRingBell(iot_device_ivid);

                }
            }
        }, ringbellRequest).build());
    }

    // looks up the ring bell through the old mqtt interface
    private void selectOldIOTRingBell(final String iot_device_mac) {
        MqttRequest mqttRequest = new MqttRequest(iot_device_mac, "mqtt");
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int statusCode, String responseString) {
                // A request failure shows the same s_err_uid_reg_err toast as an incomplete or
                // malformed response below.
                ToastUtil.showCenterToast(R.string.s_err_uid_reg_err);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object beanResult) {
                try {
                    JSONObject beanResult1 = (JSONObject) beanResult;
                    String FID = null;
                    // isNull is true for a missing key and for a JSON null alike, so absent fields
                    // leave FID and iot_device_ip null and port at 0 instead of throwing.
                    if (!beanResult1.isNull("ivid")) {
                        FID = beanResult1.getString("ivid");
                    }
                    String iot_device_ip = null;
                    int port = 0;
                    if (!beanResult1.isNull("devServerInfo")) {
                        JSONObject jobjDevService = beanResult1.getJSONObject("devServerInfo");
                        if (!jobjDevService.isNull("ipOrHost")) {
                            iot_device_ip = jobjDevService.getString("ipOrHost");
                        }
                        if (!jobjDevService.isNull("port")) {
                            port = jobjDevService.getInt("port");
                        }

                    }

                    // Port 0 counts as missing. For example a response with "ivid" but no
                    // "devServerInfo" keeps ip null and port 0 and ends in the error toast rather
                    // than navigation.
                    if (TextUtils.isEmpty(FID) || TextUtils.isEmpty(iot_device_ip) || port == 0) {
                        ToastUtil.showCenterToast(R.string.s_err_uid_reg_err);
                    } else {
                        Map<String, Object> params = new HashMap<>();
                        // The ivid sent on is the one from the response, while iot_device_mac
                        // keeps the id this method was called with.
                        params.put("iot_device_ivid", FID);
                        params.put("iot_device_ip", iot_device_ip);
                        params.put("iot_device_port", port);
                        params.put("iot_device_mac", iot_device_mac);


                        FosSDKMethodImpl fosSDKMethod = new FosSDKMethodImpl();
                        DiscoveryNode discoveryNode = fosSDKMethod.findDiscoveryNode(iot_device_mac);
                        // Stored as an ordinal, so the receiving screens must compare against
                        // EIotDeviceType ordinals.
                        params.put("iot_device_type", EIotDeviceType.TYPE_RINGBELL.ordinal());

                        if (discoveryNode != null) {
                            // Only the discovered branch sets an add method;
                            // AddRingBellTip2Activity gets the same parameters without it.
                            params.put("iot_device_add_method", 3);
                            ActivityNavigator.startActivity(AddDeviceErrorTipActivity.this, AddRingbellActivity.class, false, params);
                        } else { //can not find device
                            ActivityNavigator.startActivity(AddDeviceErrorTipActivity.this, AddRingBellTip2Activity.class, false, params);
                        }
                    }
                } catch (JSONException e) {
                    // Raised when a present field has the wrong JSON type, for example a
                    // non-numeric port, since getInt and getJSONObject throw rather than return
                    // defaults.
                    ToastUtil.showCenterToast(R.string.s_err_uid_reg_err);
                    e.printStackTrace();
                }
            }
        }, mqttRequest).build());
    }
}
