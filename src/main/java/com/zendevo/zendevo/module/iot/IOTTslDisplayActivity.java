/*
 * Shows the child fields of one object-typed device property as a list, lets the user edit them,
 * and sends the combined result to the device. The parent property comes in through the intent, is
 * expanded into child values, and feeds the PropertyEditor list. Tapping a row opens a nested copy
 * of this screen for object children, an in-place picker for enum and date children, or
 * IOTTslBasicTypeActivity for any other type. Edits are written into the shared child objects, and
 * nothing reaches the server until Save. Save merges all children into one JSON object, sends it
 * as a single SetPropertyRequest, and on success returns the updated parent to the caller.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.Element;
import com.zendevo.zendevo.entity.tsl.EnumType;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.TSLModeParser;
import com.google.gson.Gson;
import com.ivyiot.IvySmart.R;

import app.iot.widget.PropertyEditor;
import app.util.CommonUtils;
import app.util.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

import request.SetPropertyRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

import pickerview.OptionsPickerBuilder;
import pickerview.TimePickerBuilder;

import pickerview.OnOptionsSelectListener;
import pickerview.OnTimeSelectListener;

import pickerview.OptionsPickerView;

public class IOTTslDisplayActivity extends BaseActivity implements PropertyEditor.SettingListener {

    private static final String TAG = "IOTTslDisplayActivity";
    /**
     * Request code for every child screen launched from the list; onActivityResult acts only when
     * it is paired with SET_IOT_PROPERTY_RESULT.
     */
    private static final int SET_IOT_PROPERTY_REQUEST = 1;
    /**
     * Result code set only after a successful save, so a parent screen copies the value back only
     * when the device accepted it.
     */
    private static final int SET_IOT_PROPERTY_RESULT = 2;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.lv_iot_function_list)
    ListView lv_iot_function_list;
    @BindView(R.id.ly_reboot_camera)
    View ly_reboot_camera;
    @BindView(R.id.ly_delete_camera)
    View ly_delete_camera;
    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;
    /**
     * Set to true while the list is built if any child with expand data is not read-only; it
     * decides whether the save bar is shown.
     */
    private boolean isNeedSaveBtn = false;

    private PropertyValue _propertyValue;
    private IvyTSLMode ivyTSLMode;
    private List<PropertyValue> properties;
    /**
     * Child values returned by TSLModeParser; properties holds the same objects, so a change made
     * through either one is seen by both.
     */
    HashMap<String, PropertyValue> propertyValues;
    private PropertyEditor iotCommonTSLAdapter;
    /**
     * Shared by the row click handler, the picker callbacks and onActivityResult, which always act
     * on the row that was tapped last.
     */
    private PropertyValue currentPropertyValue;//当前选择或者修改的PropertyValue

    /**
     * Reused as the date picker's range bounds and reset each time the picker opens.
     */
    Calendar startDate = Calendar.getInstance();
    Calendar endDate = Calendar.getInstance();


    private void initControl() {
        lv_iot_function_list.setDividerHeight(0);
        // The parent property always arrives under "iot_tsl_data", and the model under
        // "ivyTSLMode"; nested copies of this screen are given only the property.
        _propertyValue = (PropertyValue) getIntent().getSerializableExtra("iot_tsl_data");
        ivyTSLMode = (IvyTSLMode) getIntent().getSerializableExtra("ivyTSLMode");

        // With no parent property, properties stays null; the adapter then gets a null list and
        // the click handler does nothing.
        if (_propertyValue != null) {
            navigateTitle.setText(_propertyValue.getPropertyName());
            navigateTitle.setSelected(true);
            navigateTitle.setFocusable(true);
            navigateTitle.setFocusableInTouchMode(true);

            propertyValues = TSLModeParser.parsingObjectTSLMode(ivyTSLMode, _propertyValue);
            properties = new ArrayList<>();
            // HashMap iteration order is unspecified, so the row order follows the map's key order
            // and not the order the model defines.
            for (String property : propertyValues.keySet()) {
                PropertyValue propertyValue = propertyValues.get(property);
                if (propertyValue != null) {
                    properties.add(propertyValue);
                    // The save bar appears as soon as one writable child is found; children
                    // without expand data never enable it.
                    if (propertyValue.getTslProperty() != null && propertyValue.getTslProperty().getExpand() != null) {
                        if (!propertyValue.getTslProperty().getExpand().isReadOnly()) {
                            isNeedSaveBtn = true;
                        }
                    }
                }
            }
        }
        // The layout is shared with device screens, so the reboot and delete rows are hidden here.
        ly_reboot_camera.setVisibility(View.GONE);
        ly_delete_camera.setVisibility(View.GONE);
        // initControl is called from create, so the adapter is normally null here; the else branch
        // only refreshes the list of an existing adapter.
        if (iotCommonTSLAdapter == null) {
            iotCommonTSLAdapter = new PropertyEditor(this, properties, true);
        } else {
            iotCommonTSLAdapter.setProperties(properties);
        }
        iotCommonTSLAdapter.setSettingListener(this);

        lv_iot_function_list.setAdapter(iotCommonTSLAdapter);
        // Chooses the editor by the tapped child's type; position indexes properties, which is the
        // same list the adapter was given.
        lv_iot_function_list.setOnItemClickListener((parent, view, position, id) -> {
            final List elements;
            if (properties != null) {
                currentPropertyValue = (properties.get(position));
                if (currentPropertyValue != null) {
                    // Object children open another IOTTslDisplayActivity, so nested objects are
                    // edited one level at a time and each level saves its own JSON.
                    if (ETSLValueType.OBJECT == currentPropertyValue.getType()) {
                        Intent intent = new Intent(this, IOTTslDisplayActivity.class);
                        intent.putExtra("iot_tsl_data", currentPropertyValue);
                        startActivityForResult(intent, SET_IOT_PROPERTY_REQUEST);
                    } else if (ETSLValueType.ENUM == currentPropertyValue.getType()) {//针对enum选择功能
                        TextView tv_common_property_value = view.findViewById(R.id.tv_common_property_value);
                        if (currentPropertyValue.getTslProperty() != null) {
                            // Enum children are expected to carry an EnumType value type, whose
                            // element list is both the picker data and the source of the stored
                            // value.
                            elements = ((EnumType) currentPropertyValue.getTslProperty().getValueType()).getElementList();
                            OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                                @Override
                                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                                    //返回的分别是选择框的数据
                                    String value = ((Element) elements.get(options1)).getValue();
                                    // The element's value is stored as the raw value and its text
                                    // as the display value, and the row text is updated at once;
                                    // no request is sent until Save.
                                    String text = ((Element) elements.get(options1)).getText();
                                    tv_common_property_value.setText(text);
                                    if (currentPropertyValue != null) {
                                        currentPropertyValue.setValue(value);
                                        currentPropertyValue.setFormatValue(text);
                                    }
                                }
                            })
                                    .setOnOptionsSelectChangeListener((options1, options2, options3) -> {
                                    })
                                    .setSubmitText(getString(R.string.s_confirm))//确定按钮文字
                                    .setCancelText(getString(R.string.s_cancel))//取消按钮文字
                                    .setTitleText(currentPropertyValue.getPropertyName())//标题文字
                                    .setSubCalSize(14)//确定和取消文字大小
                                    .setTitleSize(16)//标题文字大小
                                    .setTitleColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3))//标题文字颜色
                                    .setSubmitColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))//确定按钮文字颜色
                                    .setCancelColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6))//取消按钮文字颜色
                                    .setTitleBgColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg))//标题背景颜色 Night mode
                                    .setBgColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg))//滚轮背景颜色 Night mode
                                    .setDividerColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                                    .setTextColorCenter(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90))//设置选中项文字颜色
                                    .setCyclic(false, false, false)//循环与否
                                    .setSelectOptions(0, 0, 0)  //设置默认选中项
                                    .setOutSideCancelable(true)//点击外部dismiss
                                    .setTouchable(false)//禁用触屏关闭
                                    .setItemsVisibleCount(4)
                                    .build();

                            // The picker is filled and shown first; the current value is then used
                            // to move the selection off the default index 0.
                            pvOptions.setPicker(elements, null, null);
                            pvOptions.show();

                            int selectedPosition = 0;
                            // Finds the element whose value equals the current value; for elements
                            // [off, on] and value "on" the loop stops at 1, and with no match it
                            // stays at 0.
                            for (int i = 0; i < elements.size(); i++) {
                                Element element = (Element) elements.get(i);
                                if (currentPropertyValue.getValue().equals(element.getValue())) {
                                    selectedPosition = i;
                                    break;
                                }
                            }
                            pvOptions.setSelectedPosition(selectedPosition);
                        }
                    } else if (ETSLValueType.DATE == currentPropertyValue.getType()) {//单独的时间跳转
                        // Date children are edited in place with a time picker that writes back
                        // into the tapped row.
                        TextView tv_common_property_value = view.findViewById(R.id.tv_common_property_value);
                        showTimePickerView(tv_common_property_value);
                    } else {
                        // Other types open IOTTslBasicTypeActivity with is_iot_object set; its
                        // result comes back through onActivityResult under the same request code.
                        Logger2.debug(TAG, "item onClick string=" + new Gson().toJson(currentPropertyValue));
                        Intent intent = new Intent(this, IOTTslBasicTypeActivity.class);
                        intent.putExtra("iot_tsl_data", currentPropertyValue);
                        intent.putExtra("is_iot_object", true);
                        startActivityForResult(intent, SET_IOT_PROPERTY_REQUEST);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    }
                }
            }
        });

        // Runs after the loop above, so the flag already reflects every child.
        ly_navigate_save.setVisibility(isNeedSaveBtn ? View.VISIBLE : View.GONE);
    }


    private void showTimePickerView(TextView tv_date) {
        /*===========================================DatePicker===========================================================*/
        startDate.set(2000, 0, 1);
        // Calendar months start at zero, so the range runs from 1 January 2000 to 31 December
        // 2021.
        endDate.set(2021, 11, 31);


        new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only hour and minute are kept, so picking 7:05 pm stores "19:05" as both the raw
                // and the display value.
                tv_date.setText(DateUtils.formatDate(date, "HH:mm"));
                if (null != currentPropertyValue) {
                    currentPropertyValue.setValue(DateUtils.formatDate(date, "HH:mm"));
                    currentPropertyValue.setFormatValue(DateUtils.formatDate(date, "HH:mm"));
                }
            }
        })
                .setTitleText("选择时间")
                .setType(new boolean[]{false, false, false, true, true, false})
                .setSubmitColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_3 : R.color.dark_text_style_3))
                .setTitleColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                .setCancelColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_text_style_6 : R.color.dark_text_style_6))
                .setTitleBgColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_navigate_bar_bg : R.color.dark_navigate_bar_bg))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_main_bg : R.color.dark_main_bg))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_app_theme_main_color_1 : R.color.dark_app_theme_main_color_1))
                .setTextColorCenter(getResources().getColor(ActivityStack.themeConfig.themeStyle == 0 ? R.color.light_reverse_90 : R.color.dark_reverse_90))//设置选中项文字颜色
                .setLineSpacingMultiplier(3)
                .setRangeDate(startDate, endDate)
                .setOutSideCancelable(true)
                .build()
                .show();
    }

    @Override
    public void create() {
        // ButterKnife.bind has to run before initControl, because initControl reads the bound
        // views.
        setContentView(R.layout.iot_common_list_view);
        ButterKnife.bind(this);

        initControl();
    }

    @Override
    public void destroy() {

    }

    /**
     * Called by PropertyEditor when a row starts its own setting; the progress shown here is
     * hidden in endIOTSetting.
     */
    @Override
    public void startIOTSetting(PropertyValue propertyValue) {
        showProgress();
    }

    @Override
    public void endIOTSetting(PropertyValue propertyValue) {
        // Hides the progress and redraws the list so the row shows the value the editor stored.
        hideProgress("");
        if (iotCommonTSLAdapter != null) {
            iotCommonTSLAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SET_IOT_PROPERTY_REQUEST == requestCode && SET_IOT_PROPERTY_RESULT == resultCode) {
            // A child screen sends its edited property back under the same "iot_tsl_data" key it
            // was started with.
            PropertyValue PropertyValue = (PropertyValue) data.getSerializableExtra("iot_tsl_data");
            if (PropertyValue != null) {
                if (currentPropertyValue != null) {
                    // The returned value is copied into the tapped row's object and not swapped
                    // in, so the list and map keep their existing objects.
                    currentPropertyValue.setValue(PropertyValue.getValue());

                    switch (currentPropertyValue.getType()) {
                        case STRING:
                        case NUMBER:
                            // For string and number children the matching map entry is found by
                            // the returned property key and updated as well.
                            PropertyValue property = propertyValues.get(PropertyValue.getProperty());
                            if (property != null) {
                                property.setValue(PropertyValue.getValue());
                            }
                            break;
                    }


                    if (iotCommonTSLAdapter != null) {
                        iotCommonTSLAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Back closes the screen without setting a result, so the caller ignores any edits made here.
     */
    @OnClick({R.id.btn_navigate_left, R.id.ly_navigate_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ly_navigate_save:
                if (_propertyValue != null && properties != null) {
                    final String value;
                    JSONObject jsonObjects1 = null;
                    try {
                        try {
                            // Starts from the parent's current JSON so that keys with no row here
                            // are kept; if that text does not parse, an empty object is used.
                            jsonObjects1 = new JSONObject(_propertyValue.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                            jsonObjects1 = new JSONObject();
                        }
                        for (PropertyValue propertyValue : properties) {
                            // Booleans and integers are stored as JSON types when CommonUtils
                            // accepts the text, and any other value is stored as a string; for
                            // {"a":1,"b":"x"} with NUMBER child a = "5" the result is
                            // {"a":5,"b":"x"}.
                            if (propertyValue.getType() == ETSLValueType.BOOLEAN && CommonUtils.isBoolean(propertyValue.getValue())) {
                                jsonObjects1.put(propertyValue.getProperty(), Boolean.parseBoolean(propertyValue.getValue()));
                            } else if (propertyValue.getType() == ETSLValueType.NUMBER && CommonUtils.isInteger(propertyValue.getValue())) {
                                jsonObjects1.put(propertyValue.getProperty(), Integer.parseInt(propertyValue.getValue()));
                            } else {
                                jsonObjects1.put(propertyValue.getProperty(), propertyValue.getValue());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // If put fails partway, the object built up to that point is still sent.
                    value = jsonObjects1.toString();
                    showProgress();
                    // The whole object is written as the parent property's value in one request
                    // for the parent's device.
                    SetPropertyRequest setPropertyRequest = new SetPropertyRequest(_propertyValue.getDeviceId(),
                            _propertyValue.getProperty(), value);

                    RequestManager.getInstance().enqueue(RequestManager.createRequest(
                            2, new ResponseListener() {
                                @Override
                                public void onResponseFailed(ResponseInfo responseInfo,
                                                             int statusCode, String errorMsg) {
                                    // On failure the screen stays open with the local edits
                                    // intact, so the user can try Save again.
                                    hideProgress("");
                                }

                                @Override
                                public void onResponseSucceed(ResponseInfo responseInfo,
                                                              Object obj) {
                                    hideProgress("");
                                    Intent intent = new Intent();
                                    // The parent keeps its new JSON only after success, and is
                                    // passed back so a parent screen can take it in through
                                    // onActivityResult.
                                    _propertyValue.setValue(value);
                                    intent.putExtra("iot_tsl_data", _propertyValue);
                                    setResult(IOTTslDisplayActivity.SET_IOT_PROPERTY_RESULT, intent);
                                    finish();
                                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                                }
                            }, setPropertyRequest).build());
                }
                break;
        }
    }


}
