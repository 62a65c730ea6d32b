/*
 * Shows and changes the prompt light setting of the currently cached camera through an on/off
 * radio group. create loads the camera and an SDK wrapper, inflates and binds the layout, and then
 * initControl sends cmd=getBellLightConfig. The reply string is scanned for tagged numbers, and
 * alarmRecordSecs decides which radio button becomes checked. openBellLight and closeBellLight
 * send their commands and only log the reply. onSetVisionSwitchSuccess and onSetVisionSwitchFail
 * re-check the last confirmed button. Every request shows progress before it is sent and hides it
 * in each of its three callbacks.
 */
package com.zendevo.zendevo.module.ringbell;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zendevo.zendevo.ZendevoApplication;
import com.zendevo.zendevo.base.BaseActivity;
import com.zendevo.zendevo.common.sdk.FosSDKMethodImpl;
import com.zendevo.zendevo.common.sdk.CameraCallback;
import com.zendevo.zendevo.entity.Camera;
import com.zendevo.zendevo.entity.EWhiteLightMode;
import com.ivyiot.IvySmart.R;

import log.Logger2;

/**
 * 提示灯
 */
public class RingbellPromptLightActivity extends BaseActivity implements View.OnClickListener {

    private final String TAG = "NightLightActivity";
    /**
     * Id of the radio button last confirmed by onSetVisionSwitchSuccess; onSetVisionSwitchFail
     * re-checks it to undo the user's choice.
     */
    private int curr_vision_check_id;

    /**
     * Filled from the getBellLightConfig reply when their tags are present; otherwise they keep
     * their earlier values, 0 at first.
     */
    int isEnablePreRecord = 0;
    int preRecordSecs = 0;

    /**
     * Assigned by ButterKnife.bind in create; null before that and after the binding's unbind.
     */
    @BindView(R.id.rg_vision_status)
    RadioGroup rg_vision_status;
    @BindView(R.id.rb_vision_on)
    RadioButton rb_vision_on;
    @BindView(R.id.rb_vision_off)
    RadioButton rb_vision_off;

    private Camera currCam;
    private FosSDKMethodImpl _fosSDKMethod;

    @Override
    public void destroy() {
    }

    @Override
    public void create() {
        // The camera is whatever the application cached under "global_current_camera"; the cast
        // assumes a Camera was stored there.
        currCam = (Camera) ZendevoApplication.getInstance().getCache("global_current_camera", false);
        _fosSDKMethod = new FosSDKMethodImpl();

        // setContentView must come before ButterKnife.bind, which looks the ids up in the inflated
        // layout, and bind must come before initControl, which uses rg_vision_status.
        setContentView(R.layout.ringbell_prompt_light_activity);
        ButterKnife.bind(this);
        initControl();
    }

    public void onSetVisionSwitchSuccess(EWhiteLightMode state) {
        hideProgress("");

        // OPEN maps to the on button and CLOSE to the off button; any other mode leaves
        // curr_vision_check_id as it was, so the previously confirmed button is checked again.
        switch (state) {
            case OPEN:
                curr_vision_check_id = R.id.rb_vision_on;
                break;
            case CLOSE:
                curr_vision_check_id = R.id.rb_vision_off;
                break;
            default:
                break;
        }
        RadioButton rb = (RadioButton) findViewById(this.curr_vision_check_id);
        rb.setChecked(true);
    }

    public void onSetVisionSwitchFail() {
        hideProgress("");

        // Re-checking the last confirmed button returns the group to its state before the switch
        // that failed.
        RadioButton rb = (RadioButton) findViewById(this.curr_vision_check_id);
        rb.setChecked(true);
    }


    private void initControl() {

        TextView tv_Title = (TextView) findViewById(R.id.navigate_title);
        tv_Title.setText(R.string.prompt_light);

        // The request starts at once; the buttons reflect the device only after the reply arrives.
        getBellLightConfig(currCam, "cmd=getBellLightConfig");

        // Every change of checked button shows progress, including the programmatic checks made in
        // getAlarmRecordConfig.
        rg_vision_status.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                showProgress();
            }
        });

    }



    @Override
    @OnClick
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_navigate_left: {
                finish();
                // Called right after finish, this sets the closing animation to slide in from the
                // left and out to the right.
                overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            }
            break;
        }
    }

    public void getBellLightConfig(Camera camera, String command) {
        showProgress();
        // Each of the three callback outcomes hides the progress shown just above.
        _fosSDKMethod.doCgi(camera, command, new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                String jsonResult = o.toString();
                Logger2.debug("","getBellLightConfig"+jsonResult);
                int alarmRecordSecs = 0;

                try {

                    // The reply is scanned as text for tag pairs: for
                    // "<alarmRecordSecs>30</alarmRecordSecs>" the substring from the end of the
                    // opening tag to the start of the closing tag is "30", which parses to 30.
                    if (jsonResult.contains("<alarmRecordSecs>") && jsonResult.contains("</alarmRecordSecs>"))
                        alarmRecordSecs = Integer.parseInt(jsonResult.substring(jsonResult.indexOf("<alarmRecordSecs>") + "<alarmRecordSecs>".length(), jsonResult.indexOf("</alarmRecordSecs>")));
                    if (jsonResult.contains("<isEnablePreRecord>") && jsonResult.contains("</isEnablePreRecord>"))
                        isEnablePreRecord = Integer.parseInt(jsonResult.substring(jsonResult.indexOf("<isEnablePreRecord>") + "<isEnablePreRecord>".length(), jsonResult.indexOf("</isEnablePreRecord>")));
                    if (jsonResult.contains("<preRecordSecs>") && jsonResult.contains("</preRecordSecs>"))
                        preRecordSecs = Integer.parseInt(jsonResult.substring(jsonResult.indexOf("<preRecordSecs>") + "<preRecordSecs>".length(), jsonResult.indexOf("</preRecordSecs>")));
                } catch (Exception e) {
                    // A non-numeric value stops parsing of the remaining tags; alarmRecordSecs
                    // keeps what was parsed before, or 0.
                    e.printStackTrace();
                }
                // Runs even when parsing failed; with 0 no button changes.
                getAlarmRecordConfig(alarmRecordSecs);
            }

            @Override
            public void onError(Object o, int errorCode) {
                hideProgress("");
            }
        });
    }

    private void getAlarmRecordConfig(int alarmRecordSecs) {
        // Only 30 and 60 select a button, 30 checking on and 60 checking off; any other value,
        // including the default 0, leaves the group unchanged.
        switch (alarmRecordSecs) {
            case 30:
                rb_vision_on.setChecked(true);
                break;

            case 60:
                rb_vision_off.setChecked(true);
                break;
        }
        // Checking a button above fires the group listener, which shows progress again, so the
        // indicator is hidden after the switch.
        hideProgress("");
    }



    /**
     * Sends cmd=openBellLight; the reply is only logged, and the radio buttons are not updated
     * here.
     */
    public void openBellLight(Camera camera) {
        showProgress();
        _fosSDKMethod.doCgi(camera, "cmd=openBellLight", new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                String result = o.toString();
                Logger2.debug("","openBellLight"+result);

            }

            @Override
            public void onError(Object o, int errorCode) {
                hideProgress("");
            }
        });
    }

    /**
     * Same flow as openBellLight, with cmd=closeBellLight.
     */
    public void closeBellLight(Camera camera) {
        showProgress();
        _fosSDKMethod.doCgi(camera, "cmd=closeBellLight", new CameraCallback() {

            @Override
            public void onFailure() {
                hideProgress("");
            }

            @Override
            public void onSuccess(Object o) {
                hideProgress("");
                String result = o.toString();
                Logger2.debug("","closeBellLight"+result);
            }

            @Override
            public void onError(Object o, int errorCode) {
                hideProgress("");
            }
        });
    }
}
