/*
 * Runs the screen that pairs one new accessory with an alarm host and then names it. The host
 * comes from the application cache. initControl subscribes to the host's MQTT topic, starts a
 * 30-second timeout and sends a device-info request. Any of three things ends the wait: a child id
 * the app does not already know arrives, the request fails, or the timeout fires. The last two
 * show the exit dialog. The commit button sends the name request, then sets the sensor-name
 * property and returns to the main screen after a delay. destroy undoes the timeout, the
 * subscription and the listener registration.
 */
package com.zendevo.zendevo.module.add;

import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.FlowLayout;
import com.zendevo.zendevo.entity.EAddCameraType;
import com.zendevo.zendevo.entity.iot.AlarmHostDevice;
import com.zendevo.zendevo.entity.iot.AudibleAlarmDevice;
import com.zendevo.zendevo.entity.iot.DoorSensorDevice;
import com.zendevo.zendevo.entity.iot.HumanBodySensorDevice;
import com.zendevo.zendevo.entity.iot.RemoteControlDevice;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;
import app.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import mqtt.MqttManager;
import mqtt.MqttMessageListener;

import log.Logger2;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import request.CameraNameRequest;
import request.DeviceInfoRequest;
import request.SetPropertyRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class AddAlarmHostAccessoriesActivity extends BaseActivity {

    private static final String TAG = "AddAlarmHostAccessoriesActivity";
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.iv_add_anim)
    ImageView iv_add_anim;
    @BindView(R.id.tv_add_device_guide_tip)
    TextView tv_add_device_guide_tip;
    @BindView(R.id.ll_add_loading)
    View ll_add_loading;
    @BindView(R.id.ll_add_device_success)
    View ll_add_device_success;
    @BindView(R.id.et_device_name)
    EditText et_device_name;
    @BindView(R.id.fl_device_name)
    FlowLayout fl_device_name;

    /**
     * Holds an EAddCameraType ordinal read from the intent. It selects the default name, the
     * trigger animation and the preset tag list, and performUpdateInfo reuses it for its fallback
     * name.
     */
    private int add_camera_type;
    /**
     * Cleared only for the remote control. That type's image is set but its animation is never
     * started.
     */
    private boolean mIsAnimation = true;
    private boolean is_add_connecting_status = true;
    /**
     * Read once in create. When it is null there is no subscription and no request, but the
     * 30-second timeout is still posted, so the screen ends with the failure dialog.
     */
    private AlarmHostDevice alarmHostDevice;

    /**
     * Created with the activity, so the timeout and the delayed navigation run on the thread that
     * built it.
     */
    private Handler handler = new Handler();

    /**
     * Assigned only inside subscribeAddSubDevice, when both the host and its TSL mode exist. It
     * stays null otherwise, which destroy checks for.
     */
    private MqttMessageListener mqttMessageListener;

    // 超时未发现新配件时，取消订阅并提示添加失败
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (alarmHostDevice != null) {
                IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
                if (ivyTSLMode != null) {
                    MqttManager.getInstance().unsubscribe(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
                }
            }

            // The dialog's OK button finishes this activity, so a timeout leads the user out of
            // the screen.
            showExitDialog();
        }
    };

    /**
     * Stays empty until messageArrived accepts a new child. performUpdateInfo sends whatever value
     * it holds to both requests.
     */
    String mChildDeviceId = "";

    @Override
    public void create() {
        // The key must match the one AddAlarmHostAccessoriesBindActivity uses in putCache before
        // starting this screen.
        alarmHostDevice = (AlarmHostDevice) ZendevoApplication.getInstance().getCache("extra_alarmhost_entity", false);
        ActivityStack.activities.add(this);
        setContentView(R.layout.activity_add_alarm_host_accessories);
        ButterKnife.bind(this);
        // Must follow ButterKnife.bind, because initControl reads and writes the bound views.
        initControl();
    }

    @Override
    public void destroy() {
        // Cancelling the pending timeout stops it from opening a dialog for a screen that is
        // already gone.
        handler.removeCallbacks(runnable);
        if (alarmHostDevice != null) {
            IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
            if (ivyTSLMode != null) {
                MqttManager.getInstance().unsubscribe(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
            }
        }
        // Null when no subscription was made, so there is nothing to remove.
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }
        ActivityStack.activities.remove(this);
    }

    private void initControl() {
        // The default doorbell ordinal matches none of the three branches below. For that type the
        // name field and the tag list stay empty.
        add_camera_type = getIntent().getIntExtra("add_camera_type", EAddCameraType.TYPE_DOORBELL.ordinal());
        navigateTitle.setText(R.string.add_device);


        if (add_camera_type == EAddCameraType.TYPE_DOOR_SENSOR.ordinal()) {
            et_device_name.setText(R.string.s_add_door_sensor);
            iv_add_anim.setImageResource(R.drawable.add_door_sensor_trigger_anim);
        } else if (add_camera_type == EAddCameraType.TYPE_REMOTE_CONTROL.ordinal()) {
            mIsAnimation = false;
            et_device_name.setText(R.string.s_add_remote_control);
            iv_add_anim.setImageResource(R.drawable.remote_control_sensor_trigger);
        } else if (add_camera_type == EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal()) {
            iv_add_anim.setImageResource(R.drawable.add_human_body_sensor_trigger_anim);
            et_device_name.setText(R.string.s_add_human_body_sensor);
        }

        // Preset room names shown as tags. Any other type gets an empty list.
        List<String> listTagName = new ArrayList<>();
        if (add_camera_type == EAddCameraType.TYPE_DOOR_SENSOR.ordinal()) {
            listTagName.add(getString(R.string.s_living_room));
            listTagName.add(getString(R.string.s_doorway));
            listTagName.add(getString(R.string.front_door));
            listTagName.add(getString(R.string.back_door));
            listTagName.add(getString(R.string.s_kitchen));
            listTagName.add(getString(R.string.s_bed_room));
        } else if (add_camera_type == EAddCameraType.TYPE_REMOTE_CONTROL.ordinal()) {
            listTagName.add(getString(R.string.s_living_room));
            listTagName.add(getString(R.string.s_sofa));
            listTagName.add(getString(R.string.s_table));
            listTagName.add(getString(R.string.s_cabinet));
        } else if (add_camera_type == EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal()) {
            listTagName.add(getString(R.string.front_door));
            listTagName.add(getString(R.string.back_door));
            listTagName.add(getString(R.string.s_toilet));
            listTagName.add(getString(R.string.s_stairs));
            listTagName.add(getString(R.string.s_bed_room));
        }
        fl_device_name.setItems(listTagName);
        // Tapping a tag replaces the whole name field with the tag text, discarding anything the
        // user typed.
        fl_device_name.setOnCheckChangeListener(new FlowLayout.OnCheckChangeListener() {
            @Override
            public void onCheckChanged(View view, int position) {
                CheckBox checkBox = (CheckBox) view;
                CharSequence tagName = checkBox.getText();
                et_device_name.setText(tagName);
            }
        });
        // The start is posted 10 ms later instead of running inline, so it happens after the
        // current setup pass has finished.
        if (mIsAnimation) {
            iv_add_anim.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnimationDrawable anim = (AnimationDrawable) iv_add_anim.getDrawable();
                    if (anim != null) {
                        anim.start();
                    }
                }
            }, 10);
        }
        // The subscription comes before the request, so a child report caused by the request
        // already has a listener waiting.
        subscribeAddSubDevice();
        // 30,000 ms is 30 seconds. Three things cancel it: a new child in messageArrived, a failed
        // request in addDevice, or destroy.
        handler.postDelayed(runnable, 30_000);

        addDevice();
    }

    /**
     * Sends a device-info request for the host. Success does nothing here. Failure clears the
     * subscription and the timeout and shows the exit dialog at once, without waiting 30 seconds.
     */
    private void addDevice() {
        if (alarmHostDevice == null) {
            return;
        }
        DeviceInfoRequest request = new DeviceInfoRequest(alarmHostDevice.getDeviceId());
        ResponseListener responseListener = new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object baseEntity) {

            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                if (alarmHostDevice != null) {
                    IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
                    if (ivyTSLMode != null) {
                        MqttManager.getInstance().unsubscribe(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
                    }
                    handler.removeCallbacks(runnable);
                    showExitDialog();
                }
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(2, responseListener, request).build());

    }

    /**
     * Gathers the ids of known accessories whose parent id equals this host's id, across four
     * ActivityStack lists. For example, if host H1 already owns door sensor D1, a later report
     * naming D1 is dropped and the wait goes on.
     */
    private List<String> getAllAlarmHostAccessoriesDeviceId() {
        List<String> list = new ArrayList<>();
        // Needs alarmHostDevice to be non-null. Its only caller is the listener, which is
        // registered only when the host exists.
        String deviceId = alarmHostDevice.getDeviceId();
        for (HumanBodySensorDevice humanBodySensorDevice : ActivityStack.humanBodySensorDevices) {
            if (deviceId.equals(humanBodySensorDevice.getParentId())) {
                list.add(humanBodySensorDevice.getDeviceId());
            }
        }
        for (DoorSensorDevice doorSensorDevice : ActivityStack.doorSensorDevices) {
            if (deviceId.equals(doorSensorDevice.getParentId())) {
                list.add(doorSensorDevice.getDeviceId());
            }
        }
        for (AudibleAlarmDevice audibleAlarmDevice : ActivityStack.audibleAlarmDevices) {
            if (deviceId.equals(audibleAlarmDevice.getParentId())) {
                list.add(audibleAlarmDevice.getDeviceId());
            }
        }
        for (RemoteControlDevice remoteControlDevice : ActivityStack.remoteControlDevices) {
            if (deviceId.equals(remoteControlDevice.getParentId())) {
                list.add(remoteControlDevice.getDeviceId());
            }
        }
        return list;
    }

    @OnClick({R.id.btn_navigate_left,
            R.id.btn_add_device_name_commit
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.btn_add_device_name_commit:
                // The commit button starts the two-step rename.
                performUpdateInfo();
                break;
        }
    }

    /**
     * An empty field falls back to the type's default name. If the type matches none of the three
     * branches, the empty string is sent. The plain name goes in CameraNameRequest, and only its
     * success triggers the property request with the Unicode-16 form.
     */
    private void performUpdateInfo() {
        String deviceName = et_device_name.getText().toString();
        if (TextUtils.isEmpty(deviceName)) {
            if (add_camera_type == EAddCameraType.TYPE_DOOR_SENSOR.ordinal()) {
                deviceName = getString(R.string.s_add_door_sensor);
            } else if (add_camera_type == EAddCameraType.TYPE_REMOTE_CONTROL.ordinal()) {
                deviceName = getString(R.string.s_add_remote_control);
            } else if (add_camera_type == EAddCameraType.TYPE_HUMAN_BODY_SENSOR.ordinal()) {
                deviceName = getString(R.string.s_add_human_body_sensor);
            }
        }
        showProgress();
        // Encoded before the request so the success callback can capture the value.
        String unicode16_deviceName = StringUtil.toUnicode16(deviceName);
        CameraNameRequest request = new CameraNameRequest(deviceName, mChildDeviceId);
        ResponseListener responseListener = new ResponseListener() {
            // Hides the progress, finishes the add-flow activities and opens MainActivity.
            private void goToMain() {
                hideProgress("");
                CommonUtils.finishAddActivities();
                ActivityNavigator.startActivity(AddAlarmHostAccessoriesActivity.this, MainActivity.class, true);
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object baseEntity) {
                Logger2.debug(TAG, "UpdateDeviceNameEntity " + TAG + " unicode16_deviceName:" + unicode16_deviceName);
                SetPropertyRequest propertyRequest = new SetPropertyRequest(mChildDeviceId, "dp_sensor_name", unicode16_deviceName);
                // No listener is passed, so the outcome of this property write is never checked.
                RequestManager.getInstance().enqueue(RequestManager.createRequest(2, null, propertyRequest).build());
                // 4 × 1000 = 4000 ms. The progress indicator stays up until then, and navigation
                // happens whatever the property request returns.
                handler.postDelayed(() -> goToMain(), 4 * 1000);
            }

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorMsg) {
                hideProgress("");
                // One specific server code selects its own failure message. Every other code shows
                // the generic rename-failed text.
                if (errorCode == 20216) {
                    // A message appears only when the base class's popwindow and ly_include both
                    // exist. If either is missing, the failure is silent.
                    if (popwindow != null && ly_include != null) {
                        ly_include.setVisibility(View.VISIBLE);
                        popwindow.showMessage(ly_include, R.string.camera_alexa_modification_failed);
                    }
                } else {
                    if (popwindow != null && ly_include != null) {
                        ly_include.setVisibility(View.VISIBLE);
                        popwindow.showMessage(ly_include, R.string.camera_list_update_dev_name_fail);
                    }
                }
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(responseListener, request).build());

    }

    /**
     * The dialog cannot be cancelled, so the back key cannot dismiss it. The cancel button is
     * hidden, leaving OK as the only way out, which closes the dialog and finishes the activity.
     */
    private void showExitDialog() {
        Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();

        // These lookups come after setContentView on the dialog, so the views exist.
        TextView tv_delete_cancel = dialog.findViewById(R.id.delete_cancel);
        tv_delete_cancel.setVisibility(View.GONE);
        TextView tv_delete_ok = dialog.findViewById(R.id.delete_ok);
        TextView tv_delete_title = dialog.findViewById(R.id.tv_delete_title);
        tv_delete_ok.setText(R.string.s_ok);
        tv_delete_ok.setBackgroundResource(R.drawable.shape_dialog_button_both_bg);
        tv_delete_title.setText(R.string.s_add_failed);
        tv_delete_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
    }

    private void subscribeAddSubDevice() {
        if (alarmHostDevice != null) {
            IvyTSLMode ivyTSLMode = alarmHostDevice.getIvyTSLMode();
            if (ivyTSLMode != null) {
                MqttManager.getInstance().subscribe(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
                // The assignment inside the call keeps the reference so destroy can remove this
                // same listener.
                MqttManager.getInstance().addListener(mqttMessageListener = new MqttMessageListener() {
                    @Override
                    public void onSuccess(IMqttToken iMqttToken) {

                    }

                    @Override
                    public void messageArrived(String topic, String message, int qos) {
                        Logger2.debug(TAG, "messageArrived topic:" + topic + " message:" + message + "qos:" + qos);
                        if (!TextUtils.isEmpty(topic)) {
                            // Accepts only topics that contain this host's children path. For
                            // product P and device D, a topic ending in
                            // /device/P/D/message/children/x passes, and anything else is ignored.
                            if (topic.contains("/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/message/children/")) {
                                try {
                                    JSONObject jsonObject = new JSONObject(message);
                                    // A message with a missing or null childDeviceId is skipped,
                                    // and the timeout keeps running.
                                    if (!jsonObject.isNull("childDeviceId")) {
                                        String childDeviceId = jsonObject.getString("childDeviceId");
                                        // 已添加过的配件不处理
                                        if (getAllAlarmHostAccessoriesDeviceId().contains(childDeviceId)) {
                                            return;
                                        }
                                        // Once a new child is accepted, the subscription and the
                                        // timeout are cleared so the failure dialog cannot appear
                                        // later. The listener itself stays registered until
                                        // destroy.
                                        MqttManager.getInstance().unsubscribe(ivyTSLMode.getProductId(), ivyTSLMode.getDeviceId());
                                        handler.removeCallbacks(runnable);
                                        mChildDeviceId = childDeviceId;
                                        // Swaps the loading panel for the success panel, which
                                        // holds the name field and the tags.
                                        ll_add_device_success.setVisibility(View.VISIBLE);
                                        ll_add_loading.setVisibility(View.GONE);
                                    }
                                } catch (JSONException e) {
                                    // Malformed JSON is only logged. The wait continues until the
                                    // timeout fires.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(IMqttToken iMqttToken, Throwable throwable) {

                    }

                    @Override
                    public void connectionLost(Throwable throwable) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {

                    }
                });
            }
        }
    }
}
