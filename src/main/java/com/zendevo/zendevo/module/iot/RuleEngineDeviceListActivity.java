/*
 * Builds the list of IoT devices a rule can use, then returns the user's pick to the screen that
 * opened it. handleIvyMode turns each active camera's and ringbell's TSL model into one
 * RuleEngineDeviceDetail. Functions flagged for rule execution become Actions, and events flagged
 * as rule conditions become Triggers. The "upload" extra picks the mode: a tapped row opens a
 * trigger list (conditions) or an action list (execution) for that device. onActivityResult then
 * passes the returned Trigger or Action back to this screen's caller under a distinct result code
 * and finishes.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.ActionMessage;
import com.zendevo.zendevo.entity.rule.Configuration;
import com.zendevo.zendevo.entity.rule.Input;
import com.zendevo.zendevo.entity.rule.ShakeLimit;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.zendevo.zendevo.entity.rule.TriggerDevice;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Event;
import com.zendevo.zendevo.entity.tsl.Expand;
import com.zendevo.zendevo.entity.tsl.Function;
import com.zendevo.zendevo.entity.tsl.FunctionInput;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import app.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.iot.widget.RuleDeviceAdapter;

import log.Logger2;

public class RuleEngineDeviceListActivity extends BaseFragmentActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    @BindView(R.id.lv_iot_device_list)
    ListView lv_iot_device_list;

    @BindView(R.id.iv_no_device)
    ImageView iv_no_device;

    @BindView(R.id.tv_no_device)
    TextView tv_no_device;

    /**
     * Filled only by handleIvyMode during initControl; the adapter shows this same list, so list
     * positions index straight into it.
     */
    List<RuleEngineDeviceDetail> deviceFuncDetails = new ArrayList<>();

    /**
     * The entry most recently tapped, kept while the trigger or action list screen is open.
     */
    private RuleEngineDeviceDetail mDeviceFuncDetail;

    /**
     * True means the user is choosing a rule condition (trigger); false means choosing an action
     * to execute.
     */
    private boolean mUpload;

    public static final int REQUEST_CODE = 1;
    private static final int RESULT_TRIGGER_CODE = 2;
    private static final int RESULT_ACTION_CODE = 3;
    private static final String EXECUTOR = "device-message-sender";

    private int RESULT_EXECUTE = 2;

    @Override
    public void create() {
        ActivityNavigator.configureActivity(this,true,false);
        // The contains check keeps the activity from being registered twice; destroy removes it
        // again.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }
        setContentView(R.layout.iot_device_option_view);
        initControl();
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    private void initControl() {
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        if (null!=extras) {
            // Bundle.getInt returns 0 and getBoolean returns false when the key is absent, so a
            // missing "upload" extra gives action mode.
            RESULT_EXECUTE = extras.getInt("add_rule_execute");
            mUpload = extras.getBoolean("upload");
        }
        if (mUpload) {
            navigate_title.setText(R.string.add_condition_title);
        } else {
            navigate_title.setText(R.string.add_execute_title);
        }
        // The cast needs ActivityStack.activeDevices to be an ArrayList of Camera at runtime.
        ArrayList<Camera> cameras = (ArrayList<Camera>) ActivityStack.activeDevices;
        for (Camera camera: cameras) {
            IvyTSLMode ivyTSLMode = camera.getIvyTSLMode();
            handleIvyMode(ivyTSLMode,camera);
        }
        ArrayList<Ringbell> ringbells = (ArrayList<Ringbell>) ActivityStack.ringbellList;
        for (Ringbell ringbell: ringbells) {
            IvyTSLMode ivyTSLMode = ringbell.getIvyTSLMode();
            // Ringbells pass a null camera, so the preset and white-light support checks in
            // handleIvyMode are skipped for them.
            handleIvyMode(ivyTSLMode,null);
        }
        if (null!=deviceFuncDetails) {
            RuleDeviceAdapter iotDeviceAdapter = new RuleDeviceAdapter(RuleEngineDeviceListActivity.this, deviceFuncDetails);
            lv_iot_device_list.setAdapter(iotDeviceAdapter);
            // An empty result hides the list and shows the no-device image and text instead.
            if (deviceFuncDetails.size()==0) {
                iv_no_device.setVisibility(View.VISIBLE);
                tv_no_device.setVisibility(View.VISIBLE);
                lv_iot_device_list.setVisibility(View.GONE);
            } else {
                iv_no_device.setVisibility(View.GONE);
                tv_no_device.setVisibility(View.GONE);
                lv_iot_device_list.setVisibility(View.VISIBLE);
            }
        }
        // Both branches send the tapped entry under "iot_device_func_detail" with REQUEST_CODE,
        // which onActivityResult matches on.
        lv_iot_device_list.setOnItemClickListener((parent, view, position, id) -> {
            if (null!= deviceFuncDetails) {
                if (mUpload) {
                    Intent intent = new Intent(RuleEngineDeviceListActivity.this, DeviceTriggerListActivity.class);
                    mDeviceFuncDetail = deviceFuncDetails.get(position);
                    intent.putExtra("iot_device_func_detail", mDeviceFuncDetail);
                    startActivityForResult(intent, REQUEST_CODE);
                    RuleEngineDeviceListActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(RuleEngineDeviceListActivity.this, DeviceActionListActivity.class);
                    mDeviceFuncDetail = deviceFuncDetails.get(position);
                    intent.putExtra("iot_device_func_detail", mDeviceFuncDetail);
                    startActivityForResult(intent, REQUEST_CODE);
                    RuleEngineDeviceListActivity.this.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                }
            }
        });
    }

    /**
     * A null model adds nothing; any other model adds exactly one entry, even when none of its
     * functions or events qualify. The device name is set to the product id.
     */
    private void handleIvyMode(IvyTSLMode ivyTSLMode, Camera camera) {
        if (null==ivyTSLMode) {
            return;
        }
        RuleEngineDeviceDetail iotDeviceDetail = new RuleEngineDeviceDetail();
        iotDeviceDetail.setProductId(ivyTSLMode.getProductId());
        iotDeviceDetail.setDeviceId(ivyTSLMode.getDeviceId());
        iotDeviceDetail.setDeviceName(ivyTSLMode.getProductId());
        iotDeviceDetail.setIvyTSLMode(ivyTSLMode);
        if (null!= ivyTSLMode.getFunctions()) {
            HashMap<String, Function> functions = ivyTSLMode.getFunctions();
            for (String key: functions.keySet()) {
                Function function = functions.get(key);
                if (null!=function) {
                    Expand expand = function.getExpand();
                    if (null != expand) {
                        // Camera-specific functions are only offered when the camera supports them
                        if (expand.isRuleExec() &&
                                (null==camera || (("LinkPreset".equals(function.getId())?CommonUtils.isPresetSupported(camera.getProductAllInfo()):true) &&
                                ("LinkWhitelight".equals(function.getId())?CommonUtils.isWhiteLightSupported(camera):true))) ) {
                            // Reached only for functions with isRuleExec set. For a camera, a
                            // function with id "LinkPreset" is dropped when isPresetSupported is
                            // false, and "LinkWhitelight" is dropped when isWhiteLightSupported is
                            // false; every other id passes both checks.
                            Action action = new Action();
                            action.setExecutor(EXECUTOR);
                            String name;
                            // Custom names are keyed by product id and function key joined with no
                            // separator, e.g. "P1" and "Light" give "P1Light". TextUtils.isEmpty
                            // treats a missing (null) entry as empty, so the TSL name is used
                            // then.
                            if (TextUtils.isEmpty((CharSequence) ActivityStack.customNames.get(ivyTSLMode.getProductId()+key))) {
                                name = function.getName();
                            } else {
                                name = ActivityStack.customNames.get(ivyTSLMode.getProductId()+key);
                            }
                            action.setName(name);
                            Configuration configuration = new Configuration();
                            configuration.setProductId(ivyTSLMode.getProductId());
                            configuration.setDeviceId(ivyTSLMode.getDeviceId());
                            action.setConfiguration(configuration);
                            ActionMessage message = new ActionMessage();
                            message.setFunctionId(function.getId());
                            // getInputs must return a non-null list, or the loop below throws.
                            List<FunctionInput> inputs = function.getInputs();
                            List<Input> inputList = new ArrayList<>();
                            for (FunctionInput functionInput : inputs) {
                                // Input labels are keyed as productId + key + "." + inputId. When
                                // that name is empty, the input gets the function's name, not its
                                // own id.
                                String name1 = ActivityStack.customNames.get(ivyTSLMode.getProductId() + key + "." + functionInput.getId());
                                if (TextUtils.isEmpty(name1)) {
                                    name1 = function.getName();
                                }
                                // Sets the name on the FunctionInput object from the function's
                                // input list.
                                functionInput.setName(name1);
                                if (ETSLValueType.ENUM == functionInput.getValueType().getValueType()) {
                                    EnumType enumType = (EnumType) functionInput.getValueType();
                                    for (Element element : enumType.getElementList()) {
                                        // Enum element labels add a further "." plus the element
                                        // value to the key. An element's text is replaced only
                                        // when a non-empty custom name exists.
                                        String text = ActivityStack.customNames.get(ivyTSLMode.getProductId() + key + "." + functionInput.getId() + "." + element.getValue());
                                        if (!TextUtils.isEmpty(text)) {
                                            element.setText(text);
                                        }
                                    }
                                }
                                // The Input stores the input id as its name and an empty value.
                                Input input = new Input();
                                input.setName(functionInput.getId());
                                input.setValue("");
                                inputList.add(input);
                            }
                            message.setInputs(inputList);
                            message.setMessageType("INVOKE_FUNCTION");
                            configuration.setMessage(message);
                            iotDeviceDetail.setDeviceFunctions(action);
                        }
                    }
                }
            }
        }
        // Events are read whether or not the functions map is present; a null events map adds no
        // triggers.
        HashMap<String, Event> events = ivyTSLMode.getEvents();
        if (null != events) {
            for (String key : events.keySet()) {
                Trigger trigger = new Trigger();
                Event event = events.get(key);
                if (null != event) {
                    Expand expand = event.getExpand();
                    // Events without an Expand, or not flagged as rule conditions, are skipped
                    // before setDeviceEvents is reached.
                    if (null == expand || !expand.isRuleCondition()) {
                        continue;
                    }
                    trigger.setTrigger("device");
                    String name;
                    if (TextUtils.isEmpty((CharSequence) ActivityStack.customNames.get(ivyTSLMode.getProductId() + key))) {
                        name = event.getName();
                    } else {
                        name = ActivityStack.customNames.get(ivyTSLMode.getProductId() + key);
                    }
                    trigger.setName(name);
                    TriggerDevice triggerDevice = new TriggerDevice();
                    // The trigger refers to the event by its id as model id, with no filters and a
                    // default ShakeLimit.
                    triggerDevice.setType("event");
                    triggerDevice.setShakeLimit(new ShakeLimit());
                    triggerDevice.setDeviceId(ivyTSLMode.getDeviceId());
                    triggerDevice.setProductId(ivyTSLMode.getProductId());
                    triggerDevice.setFilters(new ArrayList<>());
                    triggerDevice.setModelId(event.getId());
                    trigger.setDevice(triggerDevice);
                }
                iotDeviceDetail.setDeviceEvents(trigger);
            }
        }
        deviceFuncDetails.add(iotDeviceDetail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE==requestCode && RESULT_TRIGGER_CODE==resultCode) {
            Trigger trigger = (Trigger) data.getSerializableExtra("iot_device_trigger");
            Intent intent = new Intent();
            intent.putExtra("iot_device_trigger", trigger);
            setResult(RESULT_ACTION_CODE, intent);
            finish();
        } else if (REQUEST_CODE==requestCode && RESULT_ACTION_CODE==resultCode) {
            Action action = (Action) data.getSerializableExtra("iot_device_action");
            // Logs the action serialized to JSON with Gson.
            Logger2.debug("", "onActivityResult2 action:" + new Gson().toJson(action));
            Intent intent = new Intent();
            intent.putExtra("iot_device_action", action);
            setResult(5, intent);
            finish();
        }
    }

    @OnClick
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_navigate_left) {
            finish();
        }
    }
}
