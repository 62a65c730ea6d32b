/*
 * Shows a ringbell's common-function screen with a firmware-upgrade row and a red dot that marks
 * an available upgrade. create loads the layout, binds views, takes the Ringbell entity from the
 * application cache and, if one is there, asks the server for firmware info for its TSL mode's
 * device. The response callback shows or hides the red dot. A tap on the upgrade row opens the
 * upgrade screen only while the device reports itself online. The title is set again on every
 * resume.
 */
package com.zendevo.zendevo.module.iot;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.entity.IOTFirmwareUpgradeInfo;
import com.zendevo.zendevo.entity.Ringbell;
import com.zendevo.zendevo.entity.tsl.IvyTSLMode;
import com.ivyiot.IvySmart.R;

import util.ActivityNavigator;

import request.IotFirmwareRequest;

import network.RequestManager;
import network.ResponseInfo;
import network.ResponseListener;

public class IOTCommonFunctionListActivity extends BaseActivity {

    @BindView(R.id.navigate_title)
    TextView navigateTitle;

    @BindView(R.id.img_firmware_red_dot)
    ImageView firmware_red_dot;

    /**
     * Set once in create from the application cache; while null, the upgrade row ignores taps and
     * no firmware query is sent.
     */
    private Ringbell ringbell;

    @OnClick({R.id.btn_navigate_left, R.id.ll_firmware_upgrade })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_navigate_left:
                finish();
                break;
            case R.id.ll_firmware_upgrade:
                // A null ringbell means nothing was cached, so the tap is dropped silently.
                if (ringbell != null) {

                    if(ringbell.isIOTonline()){
                        ActivityNavigator.startActivity(this, IOTFirmwareUpgradeActivity.class, false);
                    }else{
                        // popwindow and ly_include are not declared here, so they come from
                        // BaseActivity.
                        popwindow.showMessage(ly_include, R.string.setting_logining_device);
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void create() {
        setContentView(R.layout.iot_common_function_list_view);
        ButterKnife.bind(this);
        ringbell = (Ringbell)ZendevoApplication.getInstance().getCache("extra_ringbell_entity", false);
        if (ringbell != null) {
            // The query is sent once per create, so the red dot reflects the state when the screen
            // was opened, not when it resumes.
            getNewIOTLastFirmware(ringbell.getIvyTSLMode());
        }
    }

    @Override
    public void destroy() {
        
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Setting the title here rather than in create reapplies it each time the activity comes
        // back to the foreground.
        initControl();
    }

    private void initControl(){
        navigateTitle.setText(R.string.ring_bell);
    }


    private void getNewIOTLastFirmware(IvyTSLMode ivyTSLMode) {
        // Without a TSL mode there is no device id to query, so the red dot keeps its layout
        // visibility.
        if (ivyTSLMode == null){
            return;
        }

        IotFirmwareRequest iotFirmwareRequest = new IotFirmwareRequest(ivyTSLMode.getDeviceId());
        RequestManager.getInstance().enqueue(RequestManager.createRequest(new ResponseListener() {
            @Override
            public void onResponseSucceed(ResponseInfo requestInfo, Object data) {
                // Any non-null result counts as an available upgrade; a null result hides the dot.
                IOTFirmwareUpgradeInfo info = (IOTFirmwareUpgradeInfo)data;
                if (info != null) {
                    // The view can be null if the response arrives after unbind has cleared the
                    // field, so each branch checks it first.
                    if(firmware_red_dot != null) {
                        firmware_red_dot.setVisibility(View.VISIBLE);
                    }
                } else {
                    if(firmware_red_dot != null) {
                        firmware_red_dot.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onResponseFailed(ResponseInfo requestInfo, int error, String msg) {
                // Failure is shown as no upgrade rather than as an error.
                if (firmware_red_dot != null) {
                    firmware_red_dot.setVisibility(View.GONE);
                }
            }
        }, iotFirmwareRequest).build());
    }
}
