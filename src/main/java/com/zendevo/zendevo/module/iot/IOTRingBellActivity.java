/*
 * Shows and edits the properties of one ring bell device taken from the application cache, using a
 * list backed by PropertyEditor. create() loads the cached Ringbell, turns its property map into
 * the list, asks the server for newer firmware and subscribes to MQTT property reports that
 * overwrite list values in place. onResume() then binds the list and its click handling. Tapping a
 * row opens another screen for a result, shows an enum picker that sends a SetPropertyRequest, or
 * offers a factory reset; the header buttons reboot, unbind or open a further function list. The
 * MQTT listener added in create() is removed in destroy().
 */
package com.zendevo.zendevo.module.iot;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.MainActivity;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.OptionPopupWindow;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.TSLModeParser;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import app.iot.widget.PropertyEditor;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import mqtt.MqttManager;
import mqtt.MqttMessageListener;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.json.JSONException;
import org.json.JSONObject;

import request.DeleteCameraRequest;
import request.IotFirmwareRequest;
import request.RebootDeviceRequest;
import request.ResetDeviceRequest;
import request.SetPropertyRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import pickerview.OptionsPickerBuilder;
import pickerview.TimePickerBuilder;

import pickerview.OptionsPickerView;

import pickerview.OnTimeSelectListener;

import log.Logger2;

/**
 * Acts as the SettingListener of its own PropertyEditor, so edits made through the adapter show
 * and hide this screen's progress indicator.
 */
public class IOTRingBellActivity extends BaseActivity implements PropertyEditor.SettingListener{

    private static final String TAG = "IOTRingBellActivity";

    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;

    @BindView(R.id.img_red_dot)
    ImageView img_red_dot;    //是否有新版本红点
    
    /**
     * Model of the device, copied from ringbell in create(); its product and device ids build the
     * MQTT report topic, and it is passed to IOTTslDisplayActivity.
     */
    IvyTSLMode ivyTSLMode;

    /**
     * Bounds for the time picker range; both start as the current time and are overwritten in
     * showTimePickerView().
     */
    Calendar startDate = Calendar.getInstance();

    Calendar endDate = Calendar.getInstance();

    /**
     * Device entity read from the application cache under "extra_ringbell_entity"; when nothing
     * was cached it stays null and the device actions return early.
     */
    Ringbell ringbell;

    @BindView(R.id.ly_navigate_rightsave)
    View ly_navigate_rightsave;
    @BindView(R.id.tv_navigate_right_save)
    TextView tv_navigate_right_save;

    /**
     * Created on the first initControl() and reused on later resumes through setProperties().
     */
    private PropertyEditor iotCommonTSLAdapter;
    /**
     * Values of propertyValues in the map's iteration order; rows index into this list by
     * position, and its elements are the same objects the map holds, so changing one changes the
     * other.
     */
    private List<PropertyValue> properties;

    /**
     * Request code for both property screens; onActivityResult acts only when this code comes back
     * with SET_IOT_PROPERTY_RESULT.
     */
    private static final int SET_IOT_PROPERTY_REQUEST = 1;
    private static final int SET_IOT_PROPERTY_RESULT = 2;

    /**
     * Property map of the ringbell; onActivityResult finds an entry in it by the returned item's
     * getProperty().
     */
    private HashMap<String, PropertyValue> propertyValues;

    /**
     * Row last tapped; the enum picker, its request callbacks and onActivityResult all read and
     * change this field.
     */
    private PropertyValue currentPropertyValue;

    /**
     * Kept so that destroy() can unregister the report listener added in create().
     */
    private MqttMessageListener mqttMessageListener;

    @Override
    public void create() {
        setContentView(R.layout.iot_common_list_view);
        ButterKnife.bind(this);

        // Same key that onClick writes the entity back under before opening
        // IOTCommonFunctionListActivity.
        ringbell = (Ringbell) ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);

        if (ringbell != null) {
            propertyValues = ringbell.getPropertyValues();
            // The model and the map go to TSLModeParser first, so the list below is built after
            // parsing has run on the map.
            TSLModeParser.parsingTSLMode(ringbell.getIvyTSLMode(),propertyValues);
            // The list order is the HashMap's iteration order, not a sorted one.
            properties = new ArrayList<>();
            for (String key : propertyValues.keySet()) {
                properties.add(propertyValues.get(key));
            }

            ivyTSLMode = ringbell.getIvyTSLMode();
            if (ivyTSLMode != null)
            {
                // Runs once per create(); its only effect is to show or hide img_red_dot.
                getNewIOTLastFirmware(ringbell.getIvyTSLMode());     //检查新版本
                // Registered only when a model exists, because the topic below is built from its
                // ids; the listener is also stored in the field within this same expression.
                MqttManager.getInstance().addListener(mqttMessageListener = new MqttMessageListener() {
                    @Override
                    public void onSuccess(IMqttToken token) {

                    }

                    @Override
                    public void onFailure(IMqttToken asyncActionToken, Throwable exception) {

                    }

                    @Override
                    public void messageArrived(String topic, String message, int qos) {
                        // Example: product "p1" and device "d9" give
                        // "/device/p1/d9/message/property/report"; messages on any other topic are
                        // ignored.
                        String aky = "/device/" + ivyTSLMode.getProductId() + "/" + ivyTSLMode.getDeviceId() + "/" + "message/property/report";
                        if (aky.equals(topic)) {
                            if (ringbell.getPropertyValues() != null) {
                                try {
                                    JSONObject rjsonObject = new JSONObject(message);
                                    // A missing "properties" member and a JSON null one both skip
                                    // the update.
                                    if (!rjsonObject.isNull("properties")) {
                                        JSONObject jsonObjectTsl = rjsonObject.getJSONObject("properties");
                                        // Until onResume() has created the adapter, reports are
                                        // parsed but not applied to the rows.
                                        if (properties != null && iotCommonTSLAdapter != null) {
                                            for (PropertyValue item: properties) {
                                                if (!jsonObjectTsl.isNull(item.getProperty()))
                                                {
                                                    String value = jsonObjectTsl.getString(item.getProperty());
                                                    // Boolean properties report "0" or "1", which become
                                                    // "false" and "true"; any other text, even on a
                                                    // boolean row, is stored unchanged. Example: "1" on
                                                    // a BOOLEAN row sets "true", while "2" sets "2".
                                                    if (ETSLValueType.BOOLEAN == item.getType() && (value.equals("0") || value.equals("1"))) {
                                                        if (value.equals("0")) {
                                                            item.setValue("false");
                                                        }
                                                        if (value.equals("1")) {
                                                            item.setValue("true");
                                                        }
                                                    } else {
                                                        item.setValue(value);
                                                    }
                                                }
                                            }
                                            // One refresh after every matching row has been
                                            // updated.
                                            iotCommonTSLAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }

                    @Override
                    public void connectionLost(Throwable cause) {

                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {

                    }
                });
            }
        }
    }

    /**
     * Listens for every device in ActivityStack.ringbellList. Its online and offline topics set
     * that entity's online flag, and its report topic writes values into that entity's property
     * map. After the loop, this screen's own list is rebuilt from its ringbell and refreshed.
     */
    private void MQTTUpData() {
        MqttManager.getInstance().addListener(new MqttMessageListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {

            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
            }

            @Override
            public void messageArrived(String topic, String message, int qos) {
                // The loop variable shadows the field ringbell; after the loop the name refers to
                // the field again.
                for (Ringbell ringbell : ActivityStack.ringbellList) {
                    String onlineUrl = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/online";
                    String offlineUrl = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/offline";
                    String aky = "/device/" + ringbell.getProductId() + "/" + ringbell.getDeviceId() + "/" + "message/property/report";
                    if (onlineUrl.equals(topic)) {
                        ringbell.setIOTonline(true);
                    }
                    if (offlineUrl.equals(topic)) {
                        ringbell.setIOTonline(false);
                    }
                    if (aky.equals(topic)) {
                        if (ringbell.getPropertyValues() != null) {
                            HashMap<String, PropertyValue> propertyValues = ringbell.getPropertyValues();
                            try {
                                JSONObject rjsonObject = new JSONObject(message);
                                if (!rjsonObject.isNull("properties")) {
                                    JSONObject jsonObjectTsl = rjsonObject.getJSONObject("properties");
                                    // Values are stored as received, with no 0/1 to false/true
                                    // mapping. The break ends the key loop at the first key
                                    // present in the report, so one message updates at most one
                                    // entry per device.
                                    for (String key : propertyValues.keySet()) {
                                        if (!jsonObjectTsl.isNull(key)) {
                                            PropertyValue p = propertyValues.get(key);
                                            if (p != null) {
                                                String value = jsonObjectTsl.getString(key);
                                                p.setValue(value);
                                            }
                                            break;
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Runs for every message, whatever its topic, once the adapter exists.
                if (ringbell != null && iotCommonTSLAdapter != null) {
                    propertyValues = ringbell.getPropertyValues();
                    TSLModeParser.parsingTSLMode(ringbell.getIvyTSLMode(),propertyValues);
                    properties = new ArrayList<>();
                    for (String key : propertyValues.keySet()) {
                        properties.add(propertyValues.get(key));
                    }
                    iotCommonTSLAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void connectionLost(Throwable cause) {

            }

            @Override
            public void deliveryComplete(IMqttDeliveryToken token) {

            }
        });
    }

    //重启设备
    private void RebootDevice() {
        // Without an entity there is no device id, so nothing is sent and no progress is shown.
        if (ringbell == null) {
            return;
        }
        // Progress is shown before enqueueing and hidden again in both callbacks.
        showProgress();
        RebootDeviceRequest change_cmdHttpRequest = new RebootDeviceRequest(ringbell.getDeviceId());
        ResponseListener object = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                hideProgress("");
                // popwindow and ly_include are inherited; a failure shows a message there, while
                // success only hides the progress.
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                hideProgress("");
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(object, change_cmdHttpRequest).build());
    }

    //恢复出厂设置
    private void ResetDevice() {
        if (ringbell == null) {
            return;
        }
        showProgress();
        // Same flow as RebootDevice, with "deviceReset" passed along with the device id.
        ResetDeviceRequest change_cmdHttpRequest = new ResetDeviceRequest(ringbell.getDeviceId(),"deviceReset");
        ResponseListener object = new ResponseListener() {
            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                hideProgress("");
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.set_fail);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                hideProgress("");
            }
        };
        RequestManager.getInstance().enqueue(RequestManager.createRequest(object, change_cmdHttpRequest).build());
    }

    /**
     * Unbinding is keyed by ringbell.getId(), not the device id used by the other requests, and it
     * is queued with HIGH priority.
     */
    private void deleteIotDevice() {
        if (ringbell == null) {
            return;
        }
        DeleteCameraRequest deleteCamera = new DeleteCameraRequest(ringbell.getId());
        Request.Priority topPriority = Request.Priority.HIGH;
        ResponseListener deleteAdRemoteListene = new ResponseListener() {

            @Override
            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                if (popwindow != null) {
                    popwindow.showMessage(ly_include, R.string.s_err_remove_device);
                }
            }

            @Override
            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                // On success the app leaves for MainActivity instead of staying on the removed
                // device's screen.
                ActivityNavigator.startActivity(IOTRingBellActivity.this, MainActivity.class, true);
            }
        };
        RequestManager.Builder builder = RequestManager.createRequest(deleteAdRemoteListene, deleteCamera);
        builder.setPriority(topPriority);
        RequestManager.getInstance().enqueue(builder.build());
    }

    //获取最新固件
    private void getNewIOTLastFirmware(IvyTSLMode ivyTSLMode) {
        if (ivyTSLMode != null) {
            IotFirmwareRequest iotFirmwareRequest = new IotFirmwareRequest(ivyTSLMode.getDeviceId());
            ResponseListener object = new ResponseListener() {
                @Override
                public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                    // A failed check hides the dot.
                    if (img_red_dot != null) {
                        img_red_dot.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                    IOTFirmwareUpgradeInfo iotFirmwareUpgradeInfo = (IOTFirmwareUpgradeInfo) object;
                    // Any non-null upgrade info shows the dot; its contents are not inspected.
                    if (iotFirmwareUpgradeInfo != null) {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (img_red_dot != null) {
                            img_red_dot.setVisibility(View.GONE);
                        }
                    }
                }
            };
            RequestManager.getInstance().enqueue(RequestManager.createRequest(object, iotFirmwareRequest).build());
        }
    }

    /**
     * Called from onResume(), so it runs again each time the screen comes back, for example after
     * a property screen finishes. It sets the header, binds the adapter and installs the row click
     * handler.
     */
    private void initControl() {
        navigateTitle.setText(R.string.ring_bell);
        ly_navigate_rightsave.setVisibility(View.VISIBLE);
        tv_navigate_right_save.setText(R.string.wifi_more);

        // Reusing the adapter keeps it across resumes; setProperties gives it the current list
        // object.
        if (iotCommonTSLAdapter == null) {
            iotCommonTSLAdapter = new PropertyEditor(this, properties, false);
        } else {
            iotCommonTSLAdapter.setProperties(properties);
        }
        Logger2.info(TAG, " initControl properties=" + new Gson().toJson(properties));
        iotCommonTSLAdapter.setSettingListener(this);
        lv_iot_function_list.setAdapter(iotCommonTSLAdapter);

        IOTRingBellActivity activity = this;
        // Dispatches by value type: OBJECT opens IOTTslDisplayActivity with the model, ENUM shows
        // an in-place picker, FUNCTION asks to confirm a factory reset, and every other type opens
        // IOTTslBasicTypeActivity. Both screens answer through onActivityResult.
        lv_iot_function_list.setOnItemClickListener((parent, view, position, id) -> {
            if (properties != null) {
                currentPropertyValue = properties.get(position);
                if (currentPropertyValue != null) {
                    if (ETSLValueType.OBJECT == currentPropertyValue.getType()) {
                        Intent intent = new Intent(activity, IOTTslDisplayActivity.class);
                        intent.putExtra("iot_tsl_data", currentPropertyValue);
                        intent.putExtra("ivyTSLMode",ivyTSLMode);
                        startActivityForResult(intent, SET_IOT_PROPERTY_REQUEST);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    } else if (ETSLValueType.ENUM == currentPropertyValue.getType()) {
                        if (currentPropertyValue.getTslProperty() != null) {
                            // For ENUM rows the TSL value type is cast to EnumType, and its
                            // elements fill the only picker column.
                            EnumType enumType = (EnumType) currentPropertyValue.getTslProperty().getValueType();
                            List<Element> elementList = enumType.getElementList();
                            // v is the index chosen in the first column; that element's value is
                            // sent to the server and its text becomes the display value.
                            OptionsPickerView times = new OptionsPickerBuilder(activity, (v, v1, v2, x) -> {
                                // startIOTSetting shows progress, and both response branches end
                                // with endIOTSetting, which hides it and refreshes the list.
                                startIOTSetting(currentPropertyValue);
                                String setValue = elementList.get(v).getValue();
                                String formatValue = elementList.get(v).getText();
                                SetPropertyRequest myDeleteFromFirmware = new SetPropertyRequest(currentPropertyValue.getDeviceId(), currentPropertyValue.getProperty(), setValue);
                                ResponseListener browseHttpResultListener =
                                        new ResponseListener() {

                                            @Override
                                            public void onResponseFailed(ResponseInfo responseInfo, int errorCode, String errorString) {
                                                ToastUtil.showCenterToast(R.string.set_fail);
                                                if (currentPropertyValue != null) {
                                                    endIOTSetting(currentPropertyValue);
                                                }
                                            }

                                            @Override
                                            public void onResponseSucceed(ResponseInfo responseInfo, Object object) {
                                                if (currentPropertyValue != null) {
                                                    // The row changes only after the server accepts the
                                                    // value; on failure it keeps its old value.
                                                    currentPropertyValue.setValue(setValue);
                                                    currentPropertyValue.setFormatValue(formatValue);
                                                    endIOTSetting(currentPropertyValue);
                                                }
                                            }
                                        };
                                RequestManager.getInstance().enqueue(RequestManager.createRequest(2, browseHttpResultListener, myDeleteFromFirmware).build());

                            }).setOnOptionsSelectChangeListener((options1, options2, options3) -> {

                            }).setSubmitText(getString(R.string.s_confirm)).setCancelText(getString(R.string.s_cancel)).setTitleText("").setSubCalSize(14).setTitleSize(16)
                                    .setTitleColor(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3))
                                    .setSubmitColor(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                                    .setCancelColor(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6))
                                    .setTitleBgColor(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg))
                                    .setBgColor(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg))
                                    .setDividerColor(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                                    .setTextColorCenter(activity.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90))
                                    .setCyclic(false, false, false).setSelectOptions(0, 0, 0).setOutSideCancelable(true).setTouchable(false).setItemsVisibleCount(4).build();
                            // Only one column is used; the other two are passed as null.
                            times.setPicker(elementList, null, null);
                            times.show();
                            // Preselects the element whose value matches the row's current value,
                            // falling back to index 0. Example: values "0", "1", "2" with current
                            // "2" select index 2.
                            int selectIndex = 0;
                            for (int i = 0; i < elementList.size(); i++) {
                                Element data = elementList.get(i);
                                if (currentPropertyValue.getValue().equals(data.getValue())) {
                                    selectIndex = i;
                                    break;
                                }
                            }
                            times.setSelectedPosition(selectIndex);
                        }
                    } else if (ETSLValueType.FUNCTION == currentPropertyValue.getType()) {
                        // FUNCTION rows send no property; confirming the dialog leads to
                        // ResetDevice().
                        Logger2.debug(TAG, "item onClick function=" + new Gson().toJson(currentPropertyValue));
                        showResetCameraDialog();
                    } else {
                        // Covers every remaining type, and the result comes back through
                        // onActivityResult under SET_IOT_PROPERTY_REQUEST.
                        Intent intent = new Intent(activity, IOTTslBasicTypeActivity.class);
                        intent.putExtra("iot_tsl_data", currentPropertyValue);
                        startActivityForResult(intent, SET_IOT_PROPERTY_REQUEST);
                        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            }
        });
    }

    /**
     * Also called by PropertyEditor, since this activity is its SettingListener; here it only
     * shows the progress indicator.
     */
    @Override
    public void startIOTSetting(PropertyValue propertyValue) {
        showProgress();
    }

    @Override
    public void endIOTSetting(PropertyValue propertyValue) {
        // Hides progress and redraws the rows so that a changed value appears.
        hideProgress("");
        if (iotCommonTSLAdapter != null) {
            iotCommonTSLAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroy() {
        // Unregisters only the listener stored in mqttMessageListener.
        if (mqttMessageListener != null) {
            MqttManager.getInstance().removeListener(mqttMessageListener);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair of codes, such as a screen closed without a result, is ignored.
        if (SET_IOT_PROPERTY_REQUEST == requestCode && SET_IOT_PROPERTY_RESULT == resultCode) {
            PropertyValue item = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
            if (item != null && currentPropertyValue != null) {
                // The tapped row always takes the returned value. For STRING and NUMBER the map
                // entry named by the returned property is set too, which is the same object when
                // the names match.
                currentPropertyValue.setValue(item.getValue());
                switch (currentPropertyValue.getType()) {
                    case STRING:
                    case NUMBER:
                        PropertyValue p = propertyValues.get(item.getProperty());
                        if (p != null) {
                            p.setValue(item.getValue());
                        }
                        break;

                }
                if (iotCommonTSLAdapter != null) {
                    iotCommonTSLAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @OnClick({R.id.ly_delete_camera, R.id.btn_navigate_left,
            R.id.ly_navigate_rightsave,R.id.ly_reboot_camera})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ly_navigate_rightsave: {
                // Writes the entity back under the key create() reads, so the next screen can pick
                // it up from the cache.
                ZendevoApplication.getInstance().putCache("extra_ringbell_entity", ringbell);
                ActivityNavigator.startActivity(this, IOTCommonFunctionListActivity.class, false);
                break;
            }
            case R.id.btn_navigate_left:
                this.finish();
                break;
            case R.id.ly_delete_camera:
                showUnbindRingbellDialog();
                break;
            case R.id.ly_reboot_camera:
                // ringBellOffline returns true when the device is offline, and it has already
                // shown the message, so reboot is only offered to an online device.
                if (ringBellOffline ())
                {
                    return;
                }
                showRestartCameraDialog();
                break;
            default: break;
        }
    }

    /**
     * Asks for confirmation before rebooting; the shared confirm layout gets a reboot title, and
     * OK dismisses the dialog before calling RebootDevice().
     */
    private void showRestartCameraDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView okBtn = (TextView) dialog.findViewById(R.id.delete_ok);

        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        okBtn.setText(R.string.s_ok);
        cancelBtn.setText(R.string.s_cancel);
        title.setText(R.string.camera_advanced_setting_view_reboot_device);

        okBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                RebootDevice();
            }
        });

        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    /**
     * Same confirm layout with the reset tip; OK dismisses and leads to ResetDevice().
     */
    private void showResetCameraDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView okBtn = (TextView) dialog.findViewById(R.id.delete_ok);

        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);

        okBtn.setText(R.string.s_ok);
        cancelBtn.setText(R.string.s_cancel);
        title.setText(R.string.reset_device_dioalog_tip);

        okBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ResetDevice();
            }
        });

        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinding here lets the list show values changed while another screen was open.
        initControl();
    }

    /**
     * Builds a time picker limited to the range below, with colors chosen by the theme style; the
     * boolean array enables only the fourth and fifth of its six columns.
     */
    private void showTimePickerView() {
        //时间选择器
        //因为系统Calendar的月份是从0-11的,所以如果是调用Calendar的set方法来设置时间,月份的范围也要是从0-11
        startDate.set(2000, 0, 1);
        // With month 11, the range ends on the last day of that year.
        endDate.set(2021, 11, 31);
        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
            }
        }).setTitleText("").setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3))
                .setTitleColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                .setCancelColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6))
                .setTitleBgColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg))
                .setBgColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg))
                .setDividerColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                .setTextColorCenter(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90)).setLineSpacingMultiplier(3)
                .setRangeDate(startDate, endDate).setOutSideCancelable(true).build().show();
    }

    /**
     * Shows a bottom popup of options and writes the chosen one into target. If target already
     * holds an option, that index is preselected; with duplicates the last match wins, so
     * ["A","B","A"] with text "A" selects 2.
     */
    private void shwoPopupWin(final String[] options, final TextView target) {
        OptionPopupWindow popupWindow = new OptionPopupWindow(this, options);
        View ly = findViewById(R.id.ly);
        popupWindow.showAtLocation(ly, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // Dims the window behind the popup to half opacity.
        popupWindow.setBackgroundAlpha(this, 0.5f);
        popupWindow.setOnOptionSelectListener(new OptionPopupWindow.OnOptionSelectListener() {

            @Override
            public void onOptionSelect(int selectedIndex) {
                target.setText(options[selectedIndex]);
            }
        });

        String text = target.getText().toString();
        if (!TextUtils.isEmpty(text)) {
            for (int i = 0; i < options.length; i++) {
                if (text.equals(options[i])) {
                    popupWindow.setSelectedIndex(i);
                }
            }
        }
    }

    /**
     * Confirm dialog for unbinding; OK dismisses it and calls deleteIotDevice().
     */
    private void showUnbindRingbellDialog() {
        final Dialog dialog = new Dialog(this, R.style.myDialog);
        dialog.setContentView(R.layout.common_confirm_dialog);
        dialog.show();
        TextView cancelBtn = (TextView) dialog.findViewById(R.id.delete_cancel);
        TextView okBtn = (TextView) dialog.findViewById(R.id.delete_ok);
        TextView title = (TextView) dialog.findViewById(R.id.tv_delete_title);
        okBtn.setText(R.string.s_continue);
        cancelBtn.setText(R.string.s_cancel);
        title.setText(R.string.ringbell_unbing_tip_dialog);
        okBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                deleteIotDevice();
            }
        });
        cancelBtn.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 检查是否在线，离线提示并返回true
     */
    private boolean ringBellOffline() {
        // Online only when the entity exists and reports online; a null entity counts as offline
        // and also gets the message.
        if (ringbell != null && ringbell.isIOTonline()) {
            return false;
        }
        popwindow.showMessage(ly_include, R.string.setting_logining_device);
        return true;
    }
}
