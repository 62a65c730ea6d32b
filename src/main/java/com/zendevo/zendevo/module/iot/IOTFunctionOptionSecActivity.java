/*
 * Lists the second-level options of the IOTDeviceFunction passed in the intent extras. It returns
 * the tapped position to the caller with result code 2. The back button closes the screen without
 * setting a result.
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
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import adapter.OptionAdapter;

public class IOTFunctionOptionSecActivity extends BaseFragmentActivity {
    @BindView(R.id.navigate_title)
    TextView navigateTitle;
    @BindView(R.id.lv_sec_option_list)
    ListView lv_sec_option_list;

    private boolean isRun;
    private static final int REQUEST_CODE = 1;
    /**
     * Sent with the chosen option in place of RESULT_OK, so callers must compare the result code
     * against 2.
     */
    private static final int RESULT_CODE = 2;
    private IOTDeviceFunction iotDeviceFunction;

    /**
     * Binding here relies on create() having already called setContentView.
     */
    private void initControl() {
        isRun = true;
        ButterKnife.bind(this);
        Bundle bundle = this.getIntent().getExtras();
        // A missing bundle, a missing function or an empty option array leaves the list without an
        // adapter and with no rows.
        if (null != bundle) {
            iotDeviceFunction = (IOTDeviceFunction) bundle.getSerializable("iot_device_func_option");
        }
        if (null != iotDeviceFunction) {
            String[] iotDeviceFunctionOptions = iotDeviceFunction.getSecondOptions();
            if (null != iotDeviceFunctionOptions && iotDeviceFunctionOptions.length > 0) {

                OptionAdapter adapter = new OptionAdapter(this, iotDeviceFunctionOptions);
                lv_sec_option_list.setAdapter(adapter);
            }
        }
        // i is the index into getSecondOptions(). For example, tapping the third row returns 2
        // under extra_iot_rule_second_option.
        lv_sec_option_list.setOnItemClickListener((adapterView, view, i, l) -> {
            Intent intent = new Intent();
            intent.putExtra("extra_iot_rule_second_option", i);
            setResult(RESULT_CODE, intent);
            finish();
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        });
    }

    @OnClick({R.id.btn_navigate_left})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
        }
    }

    @Override
    public void create() {
        ActivityNavigator.configureActivity(this, true, false);
        setContentView(R.layout.activity_iot_function_option_sec);
        initControl();
    }

    @Override
    public void destroy() {
        isRun = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
