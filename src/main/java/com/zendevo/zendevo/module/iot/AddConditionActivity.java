/*
 * Shows the add-condition screen, where the user either goes on to choose a device condition or
 * picks tap-to-run, and reports the choice to the screen that opened it through setResult. The
 * device path opens IOTDeviceOptionActivity for a result. When that screen replies with code 2,
 * its function and product type are passed on under result code 3. Tap-to-run returns code 2 with
 * an empty intent. create() loads the layout, registers the activity in ActivityStack.activities
 * and binds views, and destroy() removes it from that list again.
 */
package com.zendevo.zendevo.module.iot;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ActivityStack;
import com.zendevo.zendevo.base.BaseFragmentActivity;
import com.zendevo.zendevo.entity.IOTDeviceFunction;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

public class AddConditionActivity extends BaseFragmentActivity {

    @BindView(R.id.navigate_title)
    TextView navigate_title;

    /**
     * Request code for IOTDeviceOptionActivity; onActivityResult checks it before it reads the
     * reply extras.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * Code expected back from IOTDeviceOptionActivity. It has the same value, 2, as
     * RESULT_CODE_TAP_TO_RUN, so the caller of this screen gets 2 for tap-to-run and 3 for a
     * device condition.
     */
    private static final int RESULT_CODE = 2;
    private static final int RESULT_CODE_TAP_TO_RUN = 2;
    private static final int RESULT_CODE_AUTOMATION = 3;

    private void initControl() {
        // Binding needs the views that setContentView inflates, so create() calls this only after
        // loading the layout.
        ButterKnife.bind(this);

        navigate_title.setText(R.string.add_condition_title);
    }

    @Override
    public void create() {
        ActivityNavigator.configureActivity(this, true, false);
        setContentView(R.layout.add_condition_view);

        // The contains check keeps this instance from being listed twice in the shared stack if
        // create() runs again.
        if (!ActivityStack.activities.contains(this)) {
            ActivityStack.activities.add(this);
        }

        initControl();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void destroy() {
        ActivityStack.activities.remove(this);
    }

    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_condition_devices: {
                Intent intent = new Intent(AddConditionActivity.this, IOTDeviceOptionActivity.class);
                intent.putExtra("upload", true);
                startActivityForResult(intent, REQUEST_CODE);
                overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
            }
            break;
            case R.id.ll_add_condition_tap_to_run:
                //点选场景规则
                Intent intent = new Intent();
                // The intent carries no extras; the caller can tell tap-to-run apart only by
                // result code 2.
                setResult(AddConditionActivity.RESULT_CODE_TAP_TO_RUN, intent);
                finish();
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
                break;
            case R.id.btn_navigate_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other reply, such as a cancelled option screen, leaves this screen open so the user
        // can choose again.
        if(REQUEST_CODE == requestCode && RESULT_CODE == resultCode) {
            IOTDeviceFunction function = (IOTDeviceFunction) data.getSerializableExtra("iot_device_functions");
            Intent intent = new Intent();
            intent.putExtra("iot_device_functions", function);
            intent.putExtra("iot_product_type", data.getStringExtra("iot_product_type"));
            setResult(RESULT_CODE_AUTOMATION, intent);
            finish();
        }
    }
}
