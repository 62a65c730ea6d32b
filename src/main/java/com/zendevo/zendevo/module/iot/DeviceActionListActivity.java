/*
 * Lists the actions a device offers for a rule and returns the one the user taps under
 * "iot_device_action" with result code 3. The device detail and rule mode arrive as intent extras,
 * and the actions feed an ActionAdapter. A tap looks up the action's function by id in the
 * device's function map. If that function's first input is an enum, an options picker asks for a
 * value, writes it into the action's first input and then returns the action. A missing function,
 * no inputs or a non-enum type return the action unchanged. An action with no configuration
 * message is ignored. mFunction carries the tapped action from the tap to the picker callback and
 * to onActivityResult.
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

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.EIOTEventMode;
import com.zendevo.zendevo.entity.IOTDeviceFuncDetail;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.zendevo.zendevo.entity.RuleEngineDeviceDetail;
import com.zendevo.zendevo.entity.rule.Action;
import com.zendevo.zendevo.entity.rule.Configuration;
import com.zendevo.zendevo.entity.rule.Input;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.Function;
import com.zendevo.zendevo.entity.tsl.FunctionInput;
import com.zendevo.zendevo.entity.tsl.ValueType;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;
import adapter.ActionAdapter;

import pickerview.OptionsPickerBuilder;
import pickerview.OptionsPickerView;
import pickerview.OnOptionsSelectListener;

import java.util.HashMap;
import java.util.List;

public class DeviceActionListActivity extends BaseFragmentActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;
    @BindView(R.id.lv_function_list)
    ListView lv_function_list;

    /**
     * Request codes that onActivityResult matches to tell the two child screens apart.
     */
    private static final int REQUEST_OPTION_CODE = 1;
    private static final int REQUEST_PRESETNAME_CODE = 3;
    /**
     * Public result code, value 3, that marks a chosen action; onActivityResult also expects this
     * value from the child screens.
     */
    public static final int RESULT_CODE = 3;
    private static final int RESULT_CODE_AUTOMATION = 3;

    /**
     * Rule mode handed to ActionAdapter; it stays null when the launching intent lacks the extra.
     */
    private EIOTEventMode mEiotEventMode;

    /**
     * Device detail from the launching intent; it supplies both the action list and the function
     * map used on a tap.
     */
    private RuleEngineDeviceDetail deviceFuncDetail;
    private List<Action> iotDeviceFunctions;
    /**
     * Action from the most recent tap; the picker callback edits and returns this same object.
     */
    private Action mFunction;

    private void initControl() {
        ButterKnife.bind(this);

        navigate_title.setText(R.string.add_execute_title);

        // Extras can be missing; then both fields stay null and the list gets no adapter.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            deviceFuncDetail = (RuleEngineDeviceDetail) extras.getSerializable("iot_device_func_detail");
            mEiotEventMode = (EIOTEventMode) extras.getSerializable("iot_device_rule_mode");
        }


        // The assignment inside the condition keeps the action list only when the detail exists;
        // if the list is null, no adapter is set and taps do nothing.
        if (deviceFuncDetail != null && null != (iotDeviceFunctions = deviceFuncDetail.getDeviceFunctions())) {
            ActionAdapter adapter = new ActionAdapter(this, iotDeviceFunctions, mEiotEventMode);
            lv_function_list.setAdapter(adapter);
        }
        // The listener is set even without an adapter, and the null check on iotDeviceFunctions
        // keeps taps from doing anything in that case.
        lv_function_list.setOnItemClickListener((parent, view, position, id) -> {
            if (null != iotDeviceFunctions) {
                // The position indexes the same list that was given to the adapter, one row per
                // action in list order.
                mFunction = iotDeviceFunctions.get(position);

                if (null != deviceFuncDetail) {
                    HashMap<String, Function> functionMap = deviceFuncDetail.getIvyTSLMode().getFunctions();
                    // Without a configuration message there is no function id to look up, so the
                    // tap is ignored and the screen stays open.
                    if (mFunction.getConfiguration() == null || mFunction.getConfiguration().getMessage() == null) {
                        return;
                    }
                    // Finds the function definition by the action's function id; an id missing
                    // from the map gives null.
                    Function function = functionMap.get(mFunction.getConfiguration().getMessage().getFunctionId());

                    // With no definition there is no input metadata to ask about, so the action
                    // goes back unchanged.
                    if (null == function) {
                        Intent intent = new Intent();
                        intent.putExtra("iot_device_action", mFunction);
                        setResult(RESULT_CODE, intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        return;
                    }
                    List<FunctionInput> functionInputs = function.getInputs();

                    // A function with no inputs needs no value chosen, so the action is returned
                    // as is.
                    if (null == functionInputs || functionInputs.size() <= 0) {
                        Intent intent = new Intent();
                        intent.putExtra("iot_device_action", mFunction);
                        setResult(RESULT_CODE, intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        return;
                    }

                    // Only the first input is checked; later inputs are never offered in the
                    // picker.
                    ValueType valueType = functionInputs.get(0).getValueType();
                    if (null == valueType) {
                        Intent intent = new Intent();
                        intent.putExtra("iot_device_action", mFunction);
                        setResult(RESULT_CODE, intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        return;
                    }

                    // Only enum inputs have a fixed list of values to show, so any other type
                    // returns the action without asking for a value.
                    if (ETSLValueType.ENUM != valueType.getValueType()) {
                        Intent intent = new Intent();
                        intent.putExtra("iot_device_action", mFunction);
                        setResult(RESULT_CODE, intent);
                        finish();
                        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        return;
                    }

                    // The cast depends on every ENUM-typed value type being an EnumType instance.
                    EnumType enumType = (EnumType) valueType;
                    List<Element> elements = enumType.getElementList();

                    // Let the user pick one enum element as the action's input value
                    OptionsPickerView permPicker = new OptionsPickerBuilder(DeviceActionListActivity.this, new OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View clickedView) {
                            // options1 is the row index in elements, because only one column is
                            // filled; picking the second row, for example, takes
                            // elements.get(1).getValue().
                            String value = elements.get(options1).getValue();
                            Configuration configuration = mFunction.getConfiguration();
                            if (configuration != null) {
                                // The chosen value goes into the action's first input, the same
                                // position as the function input the choices came from.
                                List<Input> inputs = configuration.getMessage().getInputs();
                                inputs.get(0).setValue(value);
                            }
                            Intent intent = new Intent();
                            intent.putExtra("iot_device_action", mFunction);
                            setResult(RESULT_CODE, intent);
                            finish();
                            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                        }
                    }).setOnOptionsSelectChangeListener((options1, options2, options3) -> {
                    }).setSubmitText(getString(R.string.s_confirm)).setCancelText(getString(R.string.s_cancel)).setSubCalSize(18).setTitleSize(20).setTitleColor(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3)).setSubmitColor(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1)).setCancelColor(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6)).setTitleBgColor(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg)).setBgColor(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg)).setDividerColor(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1)).setTextColorCenter(this.getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90)).setCyclic(false, false, false).setSelectOptions(0, 0, 0).setOutSideCancelable(true).setTouchable(false).setItemsVisibleCount(4).build();


                    // The builder above uses light colours when
                    // ActivityStack.themeConfig.themeStyle is 0 and dark ones otherwise. It starts
                    // on the first element and closes on an outside touch, which leaves this
                    // screen open with no result. The second and third option lists are null, so
                    // options2 and options3 mean nothing in the callback.
                    permPicker.setPicker(elements, null, null);
                    permPicker.show();
                }
            }
        });
    }


    /**
     * Opens the preset name screen for a result; onActivityResult handles its reply under
     * REQUEST_PRESETNAME_CODE.
     */
    private void performPresetNameChose(IOTDeviceFuncDetail funcDetail) {
        Intent intent = new Intent(DeviceActionListActivity.this, IOTPresetNameChoseActivity.class);
        intent.putExtra("iot_device_func_detail", funcDetail);
        startActivityForResult(intent, REQUEST_PRESETNAME_CODE);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    /**
     * Opens the secondary option screen for a result; onActivityResult handles its reply under
     * REQUEST_OPTION_CODE.
     */
    private void performSecOption(IOTDeviceFunction function) {
        Intent intent = new Intent(DeviceActionListActivity.this, IOTFunctionOptionSecActivity.class);
        intent.putExtra("iot_device_func_option", function);
        startActivityForResult(intent, REQUEST_OPTION_CODE);
        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public void create() {
        ActivityNavigator.configureActivity(this, true, false);
        // Uses the same layout as DeviceTriggerListActivity; both bind navigate_title and
        // lv_function_list from it.
        setContentView(R.layout.iot_function_option_view);

        // initControl binds views, so it must run after setContentView.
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
        // A preset name reply with code 3 finishes this screen and returns mFunction under
        // "iot_device_functions".
        if (REQUEST_PRESETNAME_CODE == requestCode && RESULT_CODE == resultCode) {
            String presetName = data.getStringExtra("iot_preset_name");
            Intent intent = new Intent();
            intent.putExtra("iot_device_functions", mFunction);
            setResult(RESULT_CODE, intent);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        } else if (REQUEST_OPTION_CODE == requestCode && RESULT_CODE == resultCode) {
            // -1 is the default when the extra is absent, so only a reply that actually carries a
            // second option closes this screen.
            int iot_rule_second_option = data.getIntExtra("extra_iot_rule_second_option", -1);
            if (iot_rule_second_option != -1) {
                Intent intent = new Intent();
                intent.putExtra("iot_device_functions", mFunction);
                setResult(RESULT_CODE, intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
        }
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            // The back button closes the screen without setting any result.
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }
}
