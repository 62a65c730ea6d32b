/*
 * Lists the events a device can raise as rule triggers and returns the tapped one with result code
 * 2, together with the device's product id. The device detail and rule mode come from intent
 * extras and feed a TriggerAdapter. A tap ends the screen at once without asking anything more.
 * mEvent keeps the last tapped trigger, which the replies built in onActivityResult reuse.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;
import com.zendevo.zendevo.entity.rule.Trigger;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import adapter.TriggerAdapter;

import java.util.List;

public class DeviceTriggerListActivity extends BaseFragmentActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.lv_function_list)
    ListView lv_function_list;

    private static final int REQUEST_OPTION_CODE = 1;
    private static final int REQUEST_PRESETNAME_CODE = 3;
    /**
     * Result code 2 marks a chosen trigger; onActivityResult also expects this value from the
     * child screens.
     */
    public static final int RESULT_CODE = 2;
    private static final int RESULT_CODE_AUTOMATION = 3;
    /**
     * Rule mode passed to TriggerAdapter; it stays null when the extra is absent.
     */
    private EIOTEventMode mEiotEventMode;

    private List<Trigger> iotDeviceFunctions;
    /**
     * Trigger from the latest tap; it is null until a row is tapped.
     */
    private Trigger mEvent;
    private RuleEngineDeviceDetail deviceFuncDetail;


    private void initControl() {
        ButterKnife.bind(this);

        // Shows the same title as AddConditionActivity.
        navigate_title.setText(R.string.add_condition_title);

        // Missing extras leave deviceFuncDetail and mEiotEventMode null, so no adapter is set.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceFuncDetail = (RuleEngineDeviceDetail) extras.getSerializable("iot_device_func_detail");
            mEiotEventMode = (EIOTEventMode) extras.getSerializable("iot_device_rule_mode");
        }


        // The event list is stored only when the detail exists, and the click handler relies on
        // that list not being null.
        if (deviceFuncDetail != null && null != (iotDeviceFunctions = deviceFuncDetail.getDeviceEvents())) {
            TriggerAdapter adapter = new TriggerAdapter(this, iotDeviceFunctions,mEiotEventMode);
            lv_function_list.setAdapter(adapter);
        }
        lv_function_list.setOnItemClickListener((parent, view, position, id) -> {
            // The list is set only when deviceFuncDetail was not null, so getProductId below
            // always has a detail.
            if (null != iotDeviceFunctions) {
                mEvent = iotDeviceFunctions.get(position);
                Intent intent = new Intent();
                intent.putExtra("iot_device_trigger", mEvent);
                // The product id travels with the trigger under "iot_product_type", so the caller
                // gets both in one reply.
                intent.putExtra("iot_product_type", deviceFuncDetail.getProductId());
                setResult(RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        });
    }


    /**
     * Opens the preset name screen for a result; its reply is handled under
     * REQUEST_PRESETNAME_CODE.
     */
    private void performPresetNameChose(IOTDeviceFuncDetail funcDetail) {
        Intent intent = new Intent(DeviceTriggerListActivity.this, IOTPresetNameChoseActivity.class);
        intent.putExtra("iot_device_func_detail", funcDetail);
        startActivityForResult(intent, REQUEST_PRESETNAME_CODE);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Opens the secondary option screen for a result; its reply is handled under
     * REQUEST_OPTION_CODE.
     */
    private void performSecOption(IOTDeviceFunction function) {
        Intent intent = new Intent(DeviceTriggerListActivity.this, IOTFunctionOptionSecActivity.class);
        intent.putExtra("iot_device_func_option", function);
        startActivityForResult(intent, REQUEST_OPTION_CODE);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void create() {
        ActivityNavigator.configureActivity(this, true, false);
        // Uses the same layout as DeviceActionListActivity.
        setContentView(R.layout.iot_function_option_view);

        initControl();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A preset name reply with code 2 finishes the screen, returning mEvent under
        // "iot_device_functions" together with the product id.
        if (REQUEST_PRESETNAME_CODE == requestCode && RESULT_CODE == resultCode) {
            String presetName = data.getStringExtra("iot_preset_name");
            Intent intent = new Intent();
            intent.putExtra("iot_device_functions", mEvent);
            intent.putExtra("iot_product_type", deviceFuncDetail.getProductId());
            setResult(RESULT_CODE, intent);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (REQUEST_OPTION_CODE == requestCode && RESULT_CODE == resultCode) {
            // -1 stands for an absent extra; only a reply that carries a second option finishes
            // the screen.
            int iot_rule_second_option = data.getIntExtra("extra_iot_rule_second_option", -1);
            if (iot_rule_second_option != -1) {
                Intent intent = new Intent();
                intent.putExtra("iot_device_functions", mEvent);
                setResult(RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // Closes the screen without setting a result.
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }
}
