/*
 * Edits one device property's value as text. The property arrives in the intent extra
 * "iot_tsl_data", is shown in an IotEditText added to the menu container, and is returned on save.
 * For string properties whose value type has expands with encode type "base64", the value is
 * decoded for display and re-encoded before saving. When the "is_iot_object" extra is false, save
 * sends a SetPropertyRequest and returns the updated property only if the request succeeds. When
 * it is true, save returns the edited property at once without a request. In both cases the result
 * uses SET_IOT_PROPERTY_RESULT and the same extra key.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.userwidget.IotEditText;
import com.zendevo.zendevo.common.userwidget.ToastUtil;
import com.zendevo.zendevo.entity.tsl.ETSLValueType;
import com.zendevo.zendevo.entity.tsl.PropertyValue;
import com.zendevo.zendevo.entity.tsl.StringType;
import com.ivyiot.IvySmart.R;

import request.SetPropertyRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IOTTslBasicTypeActivity extends BaseActivity {


    /**
     * This is null when the intent lacks the extra. In that case no editor is added and save does
     * nothing.
     */
    private PropertyValue ivyProperty;

    private boolean is_iot_object = false;


    /**
     * The result code the caller receives along with the updated property.
     */
    private static final int SET_IOT_PROPERTY_RESULT = 0x2;

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.ll_iot_menu_display)
    LinearLayout ll_iot_menu_display;


    @BindView(R.id.ly_navigate_save)
    View ly_navigate_save;

    @BindView(R.id.tv_navigate_save)
    TextView tv_navigate_save;

    /**
     * Created only when the property has a value type, and stays null otherwise.
     */
    private IotEditText iotEditText;


    private void initControl() {

        // Both extras are read once, at setup.
        ivyProperty = (PropertyValue) getIntent().getSerializableExtra("iot_tsl_data");
        is_iot_object = getIntent().getBooleanExtra("is_iot_object", false);

        if (ivyProperty != null) {
            navigateTitle.setText(ivyProperty.getPropertyName());

            if (ivyProperty.getTslProperty() != null && ivyProperty.getTslProperty().getValueType() != null) {

                iotEditText = new IotEditText(this);
                // For a STRING property the value type is cast to StringType, so STRING properties
                // are expected to carry that type.
                if (ETSLValueType.STRING == ivyProperty.getType()) {
                    StringType stringType = (StringType) ivyProperty.getTslProperty().getValueType();
                    if (stringType != null && stringType.getExpands() != null && "base64".equals(stringType.getExpands().getEncodeType())) {
                        // Example: a stored value of "aGk=" is shown as "hi".
                        iotEditText.setText(new String(Base64.decode(ivyProperty.getValue(), Base64.DEFAULT)));
                    } else {
                        iotEditText.setText(ivyProperty.getValue());
                    }
                } else {
                    iotEditText.setText(ivyProperty.getValue());
                }
                ll_iot_menu_display.addView(iotEditText);
            }
        }


        // The save button is shown in both modes. In object mode its label changes to the confirm
        // text.
        ly_navigate_save.setVisibility(View.VISIBLE);
        if(is_iot_object) {
            tv_navigate_save.setText(R.string.s_confirm);
        }

    }

    @Override
    public void create() {
        setContentView(R.layout.iot_tsl_basic_type_view);
        ButterKnife.bind(this);
        initControl();
    }

    @Override
    public void destroy() {

    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;

            case R.id.ly_navigate_save:
                // the editor is only created when the property has a value type
                if (ivyProperty == null || iotEditText == null) {
                    return;
                }

                // The edited text is the value to save, unless base64 encoding applies below.
                String value = iotEditText.getText();
                if (ETSLValueType.STRING == ivyProperty.getType()) {
                    StringType tslProperty = (StringType) ivyProperty.getTslProperty().getValueType();
                    if (tslProperty != null && tslProperty.getExpands() != null) {
                        if ("base64".equals(tslProperty.getExpands().getEncodeType())) {
                            // NO_WRAP keeps the encoded value on one line. For example, "hi"
                            // becomes "aGk=".
                            value = Base64.encodeToString(iotEditText.getText().getBytes(), Base64.NO_WRAP);
                        }
                    }
                }

                if(!is_iot_object) {
                    showProgress();
                    SetPropertyRequest request = new SetPropertyRequest(ivyProperty.getDeviceId(), ivyProperty.getProperty(), value);
                    // An effectively final copy, so the anonymous listener can read the value to
                    // store.
                    String finalValue = value;
                    ResponseListener listener = new ResponseListener() {
                        @Override
                        public void onResponseFailed(ResponseInfo info, int errorCode, String errorMsg) {
                            hideProgress("");
                            ToastUtil.showCenterToast(R.string.set_fail);
                            // On failure the editor is reset to the last stored value, decoded
                            // again for base64 string properties, so the user sees the value that
                            // was not changed.
                            if (ivyProperty != null && iotEditText != null) {
                                String shown = ivyProperty.getValue();
                                StringType stringType = ETSLValueType.STRING == ivyProperty.getType() ? (StringType) ivyProperty.getTslProperty().getValueType() : null;
                                if (stringType != null && stringType.getExpands() != null && "base64".equals(stringType.getExpands().getEncodeType())) {
                                    shown = new String(Base64.decode(shown, Base64.DEFAULT));
                                }
                                iotEditText.setText(shown);
                            }
                        }

                        @Override
                        public void onResponseSucceed(ResponseInfo info, Object result) {
                            hideProgress("");
                            if (ivyProperty != null && iotEditText != null) {
                                // The property's value is updated only after the request succeeds.
                                // The activity then closes and hands the property back.
                                ivyProperty.setValue(finalValue);
                                Intent intent = new Intent();
                                intent.putExtra("iot_tsl_data", ivyProperty);
                                setResult(SET_IOT_PROPERTY_RESULT, intent);
                                finish();
                                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                            }
                        }
                    };
                    // The request is queued and its callbacks arrive later. The progress indicator
                    // stays shown until one of them hides it.
                    RequestManager.getInstance().enqueue(RequestManager.createRequest(2, listener, request).build());
                }
                else
                {
                    // Object mode skips the network and hands the edited value, encoded if base64
                    // applies, straight back to the caller.
                    ivyProperty.setValue(value);
                    Intent intent = new Intent();
                    intent.putExtra("iot_tsl_data", ivyProperty);
                    setResult(SET_IOT_PROPERTY_RESULT, intent);
                    finish();
                    overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                }

                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

}
